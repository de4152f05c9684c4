package com.example.animator;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * Builds a CameraView for each "my_native_view" the Dart side creates. The creation params arrive
 * as a map decoded with the standard codec.
 */
public class CameraViewFactory extends PlatformViewFactory {
    private final BinaryMessenger messenger;

    public CameraViewFactory(BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
    }

    @Override
    @SuppressWarnings("unchecked")
    public PlatformView create(Context context, int viewId, Object args) {
        return new CameraView(context, messenger, viewId, (Map<String, Object>) args);
    }
}
