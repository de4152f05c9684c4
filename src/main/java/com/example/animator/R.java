package com.example.animator;

public final class R {
    private R() {}

    public static final class drawable {
        public static int launch_background = 2131165333;

        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;
        public static int launch_image = 2131623938;

        private mipmap() {}
    }

    public static final class style {
        public static int LaunchTheme = 2131820712;
        public static int NormalTheme = 2131820727;

        private style() {}
    }

    public static final class color {
        public static int custom_color = 2131034191;

        private color() {}
    }

    public static final class layout {
        public static int activity_camera_flutter = 2131492892;

        private layout() {}
    }

    public static final class string {
        public static int default_web_client_id = 2131755096;
        public static int facebook_app_id = 2131755107;
        public static int facebook_client_token = 2131755108;
        public static int gcm_defaultSenderId = 2131755113;
        public static int google_api_key = 2131755114;
        public static int google_app_id = 2131755115;
        public static int google_crash_reporting_api_key = 2131755116;
        public static int google_storage_bucket = 2131755117;
        public static int project_id = 2131755136;

        private string() {}
    }

    public static final class xml {
        public static int backup_rules = 2131951617;
        public static int file_paths = 2131951619;

        private xml() {}
    }

    public static final class id {
        public static int camera_preview = 2131296376;
        public static int image_preview = 2131296485;

        private id() {}
    }
}
