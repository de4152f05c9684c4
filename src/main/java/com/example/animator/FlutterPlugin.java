/*
 * Registers the camera platform view factory under "my_native_view" when the plugin attaches to an
 * engine, handing it the engine's messenger so each CameraView can open its channels.
 */
package com.example.animator;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

class FlutterPlugin implements io.flutter.embedding.engine.plugins.FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        BinaryMessenger messenger = flutterPluginBinding.getBinaryMessenger();
        // 从 FlutterPlugin.FlutterPluginBinding 获取 PlatformViewRegistry
        PlatformViewRegistry registry = flutterPluginBinding.getPlatformViewRegistry();

        // 注册平台视图工厂
        registry.registerViewFactory("my_native_view", new CameraViewFactory(messenger));
    }

    /**
     * Nothing is torn down on detach; each view's dispose releases its own camera.
     */
    @Override
    public void onDetachedFromEngine(FlutterPluginBinding flutterPluginBinding) {

    }
}
