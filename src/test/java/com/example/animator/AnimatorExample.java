package com.example.animator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.selvenor.base.BaseApplication;
import android.hardware.Camera;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part for the camera plug-in: an engine with its Dart side attaches the plug-in,
 * creates "my_native_view", sends the calls and prints what comes back. Robolectric's camera is
 * the device. Run: mvn -q test -Dtest=AnimatorExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = AnimatorExample.DeviceCamera.class)
public class AnimatorExample {

    @Test
    public void run() {
        DeviceCamera.install();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Host host = new Host();
        PlatformView view = host.createView(activity, 1);
        for (String method : new String[]{"apple_open_camera", "apple_camera_take_photo"}) {
            System.out.println(method + " -> " + host.call(method));
        }
        DeviceCamera.sendFrame();
        System.out.println("Dart got: " + host.fromPlugin);
        for (String method : new String[]{"restart_camera", "apple_update_camera_position", "zoom"}) {
            System.out.println(method + " -> " + host.call(method));
        }
        view.dispose();
        System.out.println("after dispose: restart_camera -> " + host.call("restart_camera"));
    }

    /** Robolectric's camera, keeping the one last opened so frames can be fed to it. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        static Camera opened;

        @Implementation
        protected static Camera open(int cameraId) {
            return opened = ShadowCamera.open(cameraId);
        }

        /** A back camera (id 0) and a front camera (id 1), mounted as on a phone. */
        static void install() {
            for (int id = 0; id < 2; id++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                info.facing = id;
                info.orientation = id == 0 ? 90 : 270;
                addCameraInfo(id, info);
            }
        }

        /** One grey NV21 frame of the current preview size. */
        static void sendFrame() {
            Camera.Size size = opened.getParameters().getPreviewSize();
            byte[] nv21 = new byte[size.width * size.height * 3 / 2];
            Arrays.fill(nv21, (byte) 128);
            shadowOf(opened).invokePreviewCallback(nv21);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** An engine with its Dart side: the message wire, the view registry, the plug-in attached. */
    static class Host {
        final Wire platform = new Wire();
        final Wire dart = new Wire();
        final Map<String, PlatformViewFactory> factories = new HashMap<>();
        final List<String> fromPlugin = new ArrayList<>();

        Host() {
            platform.other = dart;
            dart.other = platform;
            new FlutterPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(platform,
                    (type, factory) -> factories.putIfAbsent(type, factory) == null));
            new MethodChannel(dart, "com.torravia.channel").setMethodCallHandler((call, result) -> {
                fromPlugin.add(call.method + " " + call.arguments);
                result.success(null);
            });
        }

        /** As Dart creates the view: params encoded, decoded with the factory's codec, view laid out. */
        PlatformView createView(Activity activity, int cameraDirection) {
            Map<String, Object> params = new HashMap<>();
            params.put("frame", Arrays.asList(0.0, 0.0, 300.0, 400.0));
            params.put("previewMode", 1);
            params.put("isFaceDetect", true);
            params.put("cameraDirection", cameraDirection);
            PlatformViewFactory factory = factories.get("my_native_view");
            Object args = factory.getCreateArgsCodec().decodeMessage(StandardMessageCodec.INSTANCE.encodeMessage(params));
            PlatformView view = factory.create(activity, 0, args);
            activity.setContentView(view.getView());
            shadowOf(Looper.getMainLooper()).idle();
            return view;
        }

        /** A call on "plugin_Android" as Dart makes it; returns the answer. */
        String call(String method) {
            String[] answer = new String[1];
            new MethodChannel(dart, "plugin_Android").invokeMethod(method, null, new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    answer[0] = "success " + result;
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    answer[0] = "error " + errorCode;
                }

                @Override
                public void notImplemented() {
                    answer[0] = "notImplemented";
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
            return answer[0];
        }
    }

    /** One end of the engine's message wire: what it sends, the other end's handler answers. */
    static class Wire implements BinaryMessenger {
        final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
        Wire other;

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            BinaryMessageHandler handler = other.handlers.get(channel);
            BinaryReply reply = callback != null ? callback : r -> { };
            if (handler == null) {
                reply.reply(null);
            } else {
                handler.onMessage(message, reply);
            }
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            handlers.put(channel, handler);
        }
    }
}
