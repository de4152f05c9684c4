package androidx.viewpager;

public final class R {
    private R() {}

    public static final class attr {
        public static int alpha = 2130903092;
        public static int font = 2130903320;
        public static int fontProviderAuthority = 2130903322;
        public static int fontProviderCerts = 2130903323;
        public static int fontProviderFetchStrategy = 2130903325;
        public static int fontProviderFetchTimeout = 2130903326;
        public static int fontProviderPackage = 2130903327;
        public static int fontProviderQuery = 2130903328;
        public static int fontStyle = 2130903330;
        public static int fontVariationSettings = 2130903331;
        public static int fontWeight = 2130903332;
        public static int ttcIndex = 2130903705;

        private attr() {}
    }

    public static final class color {
        public static int notification_action_color_filter = 2131034224;
        public static int notification_icon_bg_color = 2131034225;
        public static int ripple_material_light = 2131034237;
        public static int secondary_text_default_material_light = 2131034239;

        private color() {}
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131099750;
        public static int compat_button_inset_vertical_material = 2131099751;
        public static int compat_button_padding_horizontal_material = 2131099752;
        public static int compat_button_padding_vertical_material = 2131099753;
        public static int compat_control_corner_material = 2131099754;
        public static int compat_notification_large_icon_max_height = 2131099755;
        public static int compat_notification_large_icon_max_width = 2131099756;
        public static int notification_action_icon_size = 2131099790;
        public static int notification_action_text_size = 2131099791;
        public static int notification_big_circle_margin = 2131099792;
        public static int notification_content_margin_start = 2131099793;
        public static int notification_large_icon_height = 2131099794;
        public static int notification_large_icon_width = 2131099795;
        public static int notification_main_column_padding_top = 2131099796;
        public static int notification_media_narrow_margin = 2131099797;
        public static int notification_right_icon_size = 2131099798;
        public static int notification_right_side_padding_top = 2131099799;
        public static int notification_small_icon_background_padding = 2131099800;
        public static int notification_small_icon_size_as_large = 2131099801;
        public static int notification_subtext_size = 2131099802;
        public static int notification_top_pad = 2131099803;
        public static int notification_top_pad_large_text = 2131099804;

        private dimen() {}
    }

    public static final class drawable {
        public static int notification_action_background = 2131165343;
        public static int notification_bg = 2131165344;
        public static int notification_bg_low = 2131165345;
        public static int notification_bg_low_normal = 2131165346;
        public static int notification_bg_low_pressed = 2131165347;
        public static int notification_bg_normal = 2131165348;
        public static int notification_bg_normal_pressed = 2131165349;
        public static int notification_icon_background = 2131165350;
        public static int notification_template_icon_bg = 2131165352;
        public static int notification_template_icon_low_bg = 2131165353;
        public static int notification_tile_bg = 2131165354;
        public static int notify_panel_notification_icon_bg = 2131165355;

        private drawable() {}
    }

    public static final class id {
        public static int action_container = 2131296312;
        public static int action_divider = 2131296314;
        public static int action_image = 2131296317;
        public static int action_text = 2131296325;
        public static int actions = 2131296326;
        public static int async = 2131296346;
        public static int blocking = 2131296358;
        public static int chronometer = 2131296388;
        public static int forever = 2131296459;
        public static int icon = 2131296477;
        public static int icon_group = 2131296479;
        public static int info = 2131296493;
        public static int italic = 2131296496;
        public static int line1 = 2131296508;
        public static int line3 = 2131296509;
        public static int normal = 2131296534;
        public static int notification_background = 2131296536;
        public static int notification_main_column = 2131296537;
        public static int notification_main_column_container = 2131296538;
        public static int right_icon = 2131296575;
        public static int right_side = 2131296576;
        public static int tag_transition_group = 2131296651;
        public static int tag_unhandled_key_event_manager = 2131296652;
        public static int tag_unhandled_key_listeners = 2131296653;
        public static int text = 2131296657;
        public static int text2 = 2131296658;
        public static int time = 2131296664;
        public static int title = 2131296665;

        private id() {}
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131361799;

        private integer() {}
    }

    public static final class layout {
        public static int notification_action = 2131492920;
        public static int notification_action_tombstone = 2131492921;
        public static int notification_template_custom_big = 2131492928;
        public static int notification_template_icon_group = 2131492929;
        public static int notification_template_part_chronometer = 2131492933;
        public static int notification_template_part_time = 2131492934;

        private layout() {}
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131755145;

        private string() {}
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131820834;
        public static int TextAppearance_Compat_Notification_Info = 2131820835;
        public static int TextAppearance_Compat_Notification_Line2 = 2131820837;
        public static int TextAppearance_Compat_Notification_Time = 2131820840;
        public static int TextAppearance_Compat_Notification_Title = 2131820842;
        public static int Widget_Compat_NotificationActionContainer = 2131820954;
        public static int Widget_Compat_NotificationActionText = 2131820955;

        private style() {}
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903092, 2130903366};
        public static int[] FontFamily = {2130903322, 2130903323, 2130903324, 2130903325, 2130903326, 2130903327,
                2130903328, 2130903329};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903320, 2130903330,
                2130903331, 2130903332, 2130903705};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {}
    }
}
