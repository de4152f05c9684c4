/*
 * Builds the camera preview from the creation params, opens the camera through CameraHelper only
 * once the preview reports its measured size, and sends face counts and captured photos back to
 * Dart. Commands arrive in onMethodCall. Opening or flipping the camera releases the current
 * helper and rebuilds it through initCamera, and switchCamera makes the rebuilt helper start. A
 * photo request only sets photoGraph: the next preview frame is converted, rotated, saved, sent as
 * a path and shown as a still, and then the camera is stopped until restart_camera. The lock
 * orders helper creation, start, stop and release against dispose.
 */
package com.example.animator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.example.animator.camera.CameraHelper;
import com.example.animator.camera.CameraListener;
import com.example.animator.camera.CameraSurfaceView;
import com.selvenor.utils.FileUtils;
import com.example.animator.camera.ImageUtil;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flutter platform view that hosts the camera preview. It answers calls on "plugin_Android" and
 * reports faces and photos on "com.torravia.channel". Work on cameraHelper is guarded by lock, and
 * once isDisposed is set, later work is skipped.
 */
public class CameraView implements PlatformView, MethodChannel.MethodCallHandler {

    private final   Context                  mContext;
    private final   View                     view;
    private final   MethodChannel            methodChannel;//与Flutter通信，接流收传递
    private final   MethodChannel            toFlutterMethodChannel;
    private         CameraSurfaceView        cameraTexturePreview;
    private         ImageView                image_preview;
    private         CameraHelper             cameraHelper;
    /**
     * Overwritten by the "previewMode" param in the constructor and passed to the preview view; 1
     * is only the value before that.
     */
    private         int                      previewMode     = 1;//预览模式
    /**
     * Latest faces from onFaceDetection; stays null until the first detection, and once set it is
     * emptied rather than nulled on reopen or flip.
     */
    private         Camera.Face[]            mFaces          ;//人脸框数组
    private         boolean                  isFaceDetect    = true;//是否开启实时人脸检测
    private         Camera.Size              previewSize     ;//预览界面大小
    String TAG                = "CameraView";
    /**
     * Set by apple_camera_take_photo and cleared by the first onPreview that sees it, so one
     * request captures one frame.
     */
    private         boolean                  photoGraph      = false;//是否拍照
    /**
     * Id the helper actually opened, taken from onCameraOpened; the flip command derives the next
     * rgbCameraId from this value, not from rgbCameraId.
     */
    private         int                      mCameraId       = 1;//当前摄像头
    /**
     * Id requested when building the helper; initCamera falls back to 1 if it is null.
     */
    private         Integer                  rgbCameraId     = 1;//RGB摄像头id
    /**
     * Makes the next initCamera call start after init; without it initCamera only calls init.
     */
    private         boolean                  switchCamera    = false;//是否切换摄像头
    /**
     * Latch so the measure listener triggers initCamera once; later measures are ignored, and
     * reopening goes through the method calls instead.
     */
    private         boolean                  initCamera      = false;//是否已触发摄像头初始化
    private         boolean                  isDisposed      = false;//是否已释放
    private final   Object                   lock            = new Object();//同步锁

    /**
     * params must carry "frame", "previewMode", "isFaceDetect" and "cameraDirection"; the int and
     * boolean casts unbox, so a missing key throws here.
     */
    CameraView(Context context, BinaryMessenger messenger, int id, Map<String, Object> params) {
        mContext = context;
        List<Double> points = (List<Double>) params.get("frame");
        Log.d(TAG, "-----frame--=====" + points);
        previewMode = (int) params.get("previewMode");
        isFaceDetect = (boolean) params.get("isFaceDetect");

        // cameraDirection 1 selects camera id 1; any other value, such as 0 or 2, selects id 0.
        if ((int) params.get("cameraDirection") == 1) {
            rgbCameraId = 1;
        } else {
            rgbCameraId = 0;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.activity_camera_flutter, null, false);

        cameraTexturePreview = view.findViewById(R.id.camera_preview);
        // Only a frame list with at least four entries sets the frame, using the fourth value
        // truncated to int, e.g. 320.7 becomes 320; shorter lists leave the view's default.
        if (points.size() >= 4) {
            cameraTexturePreview.setFrame(points.get(3).intValue());
            initCamera = false;
        }
        cameraTexturePreview.setPreviewMode(previewMode);
        image_preview = view.findViewById(R.id.image_preview);
        // Incoming commands use one channel and outgoing events another, both on the same
        // messenger.
        methodChannel = new MethodChannel(messenger, "plugin_Android");
        methodChannel.setMethodCallHandler(this);

        toFlutterMethodChannel = new MethodChannel(messenger, "com.torravia.channel");
        // The camera is built here and not in the constructor because its preview size comes from
        // the view's measured width and height, which are zero until the view has been measured.
        cameraTexturePreview.setOnMeasureListener(new CameraSurfaceView.onMeasureListener() {
            @Override
            public void onWHRet(int width, int height) {
                if (!initCamera) {
                    initCamera = true;
                    initCamera();
                }
            }
        });
    }

    /**
     * Builds a fresh helper from the current rgbCameraId and measured size and inits it, all under
     * lock; callers release any old helper first. Exceptions are only logged, and a failure inside
     * init still leaves the new helper assigned.
     */
    private void initCamera() {
        synchronized (lock) {
            if (isDisposed) {
                Log.w(TAG, "initCamera: CameraView已被释放，取消初始化");
                return;
            }
            
            if (cameraTexturePreview == null) {
                Log.w(TAG, "initCamera: cameraTexturePreview为空");
                return;
            }
            
            try {
                Log.d(TAG, "initCamera: " + cameraTexturePreview.getMeasuredWidth() + "----====Height==" + cameraTexturePreview.getMeasuredHeight());
                CameraHelper.Builder builder = new CameraHelper.Builder()
                        .previewViewSize(new Point(cameraTexturePreview.getMeasuredWidth(), cameraTexturePreview.getMeasuredHeight()))
                        .rotation(0)
                        .specificCameraId(rgbCameraId != null ? rgbCameraId : 1)
                        .isMirror(false)
                        .previewOn(cameraTexturePreview);

                builder.cameraListener(cameraListener);

                cameraHelper = builder.build();

                cameraHelper.init();

                // Reset before start so one open or flip request starts the camera only once.
                if (switchCamera) {//如果需要切换摄像头
                    switchCamera = false;
                    cameraHelper.start();
                }
            } catch (Exception e) {
                Log.e(TAG, "initCamera异常: " + e.getMessage(), e);
            }
        }
    }

    /**
     * Callbacks from the helper; only onCameraOpened takes lock, the others read isDisposed
     * directly.
     */
    CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror) {
            synchronized (lock) {
                if (isDisposed || camera == null) {
                    return;
                }
                
                try {
                    // previewSize must be set before any capture, because setFaceBasemap drops
                    // frames while it is null.
                    previewSize = camera.getParameters().getPreviewSize();
                    mCameraId = cameraId;
                    
                    // 重置人脸检测状态
                    if (mFaces != null) {
                        mFaces = new Camera.Face[0];
                    }
                    
                    // 启动人脸检测
                    if (isFaceDetect && cameraHelper != null) {
                        cameraHelper.startFace();
                    }
                    
                    // 延迟清空图像预览
                    if (image_preview != null) {
                        // The still from a previous capture stays visible for 500 ms after the
                        // camera reopens, then is cleared unless the view was disposed in the
                        // meantime.
                        image_preview.postDelayed(() -> {
                            if (!isDisposed && image_preview != null) {
                                image_preview.setImageBitmap(null);
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onCameraOpened异常: " + e.getMessage(), e);
                }
            }
        }

        @Override
        public void onPreview(byte[] nv21, Camera camera) {
            // Frames are ignored until a photo is requested; clearing the flag before converting
            // means frames that arrive during the save are skipped.
            if (isDisposed || !photoGraph || cameraTexturePreview == null) {
                return;
            }
            
            photoGraph = false;
            
            try {
                // Cloned so the later work uses its own copy of the frame; the measured view size
                // is the crop target for the on-screen still.
                setFaceBasemap(nv21.clone(), cameraTexturePreview.getMeasuredWidth(), cameraTexturePreview.getMeasuredHeight(), true);
            } catch (Exception e) {
                Log.e(TAG, "onPreview异常: " + e.getMessage(), e);
            }
        }

        @Override
        public void onCameraClosed() {
            Log.d(TAG, "onCameraClosed");
        }

        @Override
        public void onCameraError(Exception e) {
            Log.e(TAG, "onCameraError: " + e.getMessage(), e);
        }

        @Override
        public void onCameraConfigurationChanged(int cameraId, int displayOrientation) {
            Log.d(TAG, "onCameraConfigurationChanged: " + cameraId + "  " + displayOrientation);
        }

        @Override
        public void onFaceDetection(Camera.Face[] facesArray) {
            // Face counts are sent only while detection is enabled; a null array sends nothing,
            // while an empty one sends 0.
            if (isDisposed || !isFaceDetect || facesArray == null) {
                return;
            }
            
            try {
                mFaces = facesArray;
                // 发送人脸数量给Flutter
                toFlutterMethodChannel.invokeMethod("AndroidIsFace", facesArray.length);
            } catch (Exception e) {
                Log.e(TAG, "onFaceDetection异常: " + e.getMessage(), e);
            }
        }
    };

    /**
     * Decodes with previewSize, not with width and height; those two only size the crop shown in
     * image_preview when isWrite is true. For example, a 640x480 frame is decoded, rotated for
     * mCameraId, saved, and its path is sent as {"path": ...} under AndroidPhoto before the crop
     * to the view size.
     */
    public void setFaceBasemap(byte[] nv21, int width, int height, boolean isWrite) {
        if (isDisposed || previewSize == null || nv21 == null) {
            Log.w(TAG, "setFaceBasemap: 无法处理，视图已释放或数据无效");
            return;
        }
        
        try {
            Bitmap bitmap = ImageUtil.onYuvToImage(nv21, previewSize.width, previewSize.height);
            if (bitmap == null) {
                Log.w(TAG, "setFaceBasemap: bitmap转换失败");
                return;
            }
            
            // Rotation depends on which camera captured the frame, hence mCameraId as set in
            // onCameraOpened.
            Bitmap upright = ImageUtil.adjustPhotoRotation(bitmap, mCameraId);

            String pathImg = ImageUtil.saveImgBitmap(upright, FileUtils.getFacePath(), "cache_images");

            Log.d(TAG, "-----pathImg--=====" + pathImg);

            Map<String, Object> photoArgs = new HashMap<>();
            photoArgs.put("path", pathImg);

            toFlutterMethodChannel.invokeMethod("AndroidPhoto", photoArgs);

            if (isWrite && image_preview != null) {
                // Crops a mutable ARGB_8888 copy of the upright bitmap to the preview's measured
                // size.
                Bitmap croppedStill = ImageUtil.cropBitmap(upright.copy(Bitmap.Config.ARGB_8888, true), width, height);
                image_preview.setImageBitmap(croppedStill);
            }
            
            if (cameraTexturePreview != null) {
                // The stop is posted to the view's thread and rechecks isDisposed under lock,
                // because dispose may run before the post executes; the camera stays stopped until
                // restart_camera.
                cameraTexturePreview.post(() -> {
                    synchronized (lock) {
                        if (!isDisposed && cameraHelper != null) {
                            cameraHelper.stop();
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG, "setFaceBasemap异常: " + e.getMessage(), e);
        }
    }

    /**
     * Starts the existing helper again after a capture stopped it; it does nothing if no helper
     * exists, as after dispose or before the first measure.
     */
    public void restartCamera() {
        if (isDisposed || cameraTexturePreview == null) {
            Log.w(TAG, "restartCamera: 无法重启，视图已释放");
            return;
        }
        
        cameraTexturePreview.post(() -> {
            synchronized (lock) {
                if (!isDisposed && cameraHelper != null) {
                    try {
                        cameraHelper.start();
                    } catch (Exception e) {
                        Log.e(TAG, "restartCamera异常: " + e.getMessage(), e);
                    }
                }
            }
        });
    }


    @Override
    public void onFlutterViewDetached() {
        PlatformView.super.onFlutterViewDetached();
    }

    @Override
    public void onFlutterViewAttached(View flutterView) {
        PlatformView.super.onFlutterViewAttached(flutterView);
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Setting isDisposed under the same lock as initCamera and the posted stop and start keeps
     * them from using a helper after release; it also makes later method calls answer DISPOSED.
     */
    @Override
    public void dispose() {
        synchronized (lock) {
            isDisposed = true;
            try {
                // 释放相机资源
                if (cameraHelper != null) {
                    cameraHelper.release();
                    cameraHelper = null;
                }
                
                // 清空图像预览
                if (image_preview != null) {
                    image_preview.setImageBitmap(null);
                }
                
                Log.d(TAG, "dispose: CameraView已释放");
            } catch (Exception e) {
                Log.e(TAG, "dispose异常: " + e.getMessage(), e);
            }
        }
    }


    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Checked before the switch so a disposed view answers with an error instead of touching
        // the camera.
        if (isDisposed) {
            Log.w(TAG, "onMethodCall: 视图已释放，忽略调用 " + call.method);
            if (result != null) {
                result.error("DISPOSED", "CameraView已被释放", null);
            }
            return;
        }
        
        try {
            switch (call.method) {
                case "restart_camera":
                    restartCamera();
                    if (result != null) {
                        result.success(null);
                    }
                    break;
                // Reopens the camera with the current rgbCameraId: the old helper is released
                // before initCamera builds a new one, and switchCamera makes it start. The nested
                // lock in initCamera is reentrant, so this does not block.
                case "apple_open_camera":
                    synchronized (lock) {
                        if (cameraHelper != null) {
                            cameraHelper.release();
                            cameraHelper = null;
                        }
                        switchCamera = true;
                        if (cameraTexturePreview != null) {
                            cameraTexturePreview.invalidate();
                        }
                        initCamera();
                    }
                    if (result != null) {
                        result.success(null);
                    }
                    break;
                case "apple_update_camera_position":
                    synchronized (lock) {
                        if (cameraHelper != null) {
                            cameraHelper.release();
                            cameraHelper = null;
                        }
                        // Flips relative to the camera actually open: if mCameraId is 0 the next
                        // id is 1, and for any other id it is 0.
                        rgbCameraId = (mCameraId == 0) ? 1 : 0;
                        
                        // 重置人脸检测状态
                        if (mFaces != null) {
                            mFaces = new Camera.Face[0];
                        }
                        
                        switchCamera = true;
                        if (cameraTexturePreview != null) {
                            cameraTexturePreview.invalidate();
                        }
                        initCamera();
                        // Cleared at once here, while onCameraOpened clears it again after its
                        // delay.
                        if (image_preview != null) {
                            image_preview.setImageBitmap(null);
                        }
                    }
                    if (result != null) {
                        result.success(null);
                    }
                    break;
                case "apple_camera_take_photo":
                    // Only arms the capture; the photo path arrives later as an AndroidPhoto call,
                    // so success here does not mean a photo was taken.
                    photoGraph = true;
                    if (result != null) {
                        result.success(null);
                    }
                    break;
                default:
                    if (result != null) {
                        result.notImplemented();
                    }
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "onMethodCall异常: " + e.getMessage(), e);
            if (result != null) {
                result.error("ERROR", e.getMessage(), null);
            }
        }
    }
}
