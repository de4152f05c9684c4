// Stand-in for the Flutter embedding (io.flutter), which no registry serves: where a plug-in
// registers its platform view factories; the host implements it.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {

    /** Returns false when a factory is already registered under the view type. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
