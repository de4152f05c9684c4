/*
 * Robolectric tests of the camera plug-in, with AnimatorExample's Host playing the Dart side. The
 * first test follows a front-camera photo from opening the camera to the file path sent to Dart
 * and on to the restart. The second switches cameras and checks the answers the plug-in gives
 * after dispose. Before each test, the two shadow cameras are registered and then a fresh activity
 * is built. JUnit makes one instance per test method, so each test also gets its own Host.
 */
package com.example.animator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.selvenor.base.BaseApplication;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.widget.ImageView;

import io.flutter.plugin.platform.PlatformView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = AnimatorExample.DeviceCamera.class)
public class AnimatorPluginTest {
    /**
     * A new Host per test, so fromPlugin starts empty and no view factory carries over from
     * another test.
     */
    private final AnimatorExample.Host host = new AnimatorExample.Host();
    private Activity activity;

    @Before
    public void setUp() {
        // Cameras must be registered before the plug-in opens one; install adds id 0 at the back
        // and id 1 at the front.
        AnimatorExample.DeviceCamera.install();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void photoTakenOnFrontCameraReachesDartAsPath() {
        PlatformView view = host.createView(activity, 1);
        // createView passed cameraDirection 1, so opening the camera is expected to pick id 1, the
        // front camera.
        assertEquals("success null", host.call("apple_open_camera"));
        Camera front = AnimatorExample.DeviceCamera.opened;
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(front).isPreviewing());

        assertEquals("success null", host.call("apple_camera_take_photo"));
        // Nothing reaches Dart until a preview frame arrives; sendFrame delivers one grey frame.
        AnimatorExample.DeviceCamera.sendFrame();
        assertEquals(1, host.fromPlugin.size());
        String sent = host.fromPlugin.get(0);
        assertTrue(sent, sent.startsWith("AndroidPhoto {path="));
        // Strips the prefix and the map's closing brace to leave the bare file path.
        File photo = new File(sent.substring("AndroidPhoto {path=".length(), sent.length() - 1));
        // The 640x480 sensor frame of the front camera (mounted at 270) is saved upright.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), size);
        // The 640x480 frame turned by 270 degrees comes out 480 wide and 640 high.
        assertEquals(480, size.outWidth);
        assertEquals(640, size.outHeight);
        assertTrue(photo.delete());
        // The still stays on screen and the camera is closed until restart_camera.
        assertNotNull(((ImageView) view.getView().findViewById(R.id.image_preview)).getDrawable());
        assertTrue(shadowOf(front).isReleased());
        // Frames fed after the camera is released must not produce a second message.
        AnimatorExample.DeviceCamera.sendFrame();
        assertEquals(1, host.fromPlugin.size());

        // restart_camera opens a camera again, so the last opened one is previewing.
        assertEquals("success null", host.call("restart_camera"));
        assertTrue(shadowOf(AnimatorExample.DeviceCamera.opened).isPreviewing());
    }

    @Test
    public void switchesCameraAndAnswersDisposedAfterDispose() {
        PlatformView view = host.createView(activity, 0);
        host.call("apple_open_camera");
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        Camera back = AnimatorExample.DeviceCamera.opened;
        // Switching releases the back camera and opens id 1.
        assertEquals("success null", host.call("apple_update_camera_position"));
        assertTrue(shadowOf(back).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // A method the plug-in does not handle answers notImplemented.
        assertEquals("notImplemented", host.call("zoom"));

        view.dispose();
        assertTrue(shadowOf(AnimatorExample.DeviceCamera.opened).isReleased());
        // After dispose the channel still answers, but with error code DISPOSED.
        assertEquals("error DISPOSED", host.call("apple_camera_take_photo"));
    }
}
