// Stand-in for the Flutter embedding (io.flutter), which no registry serves: a native view that
// the host embeds in its Flutter UI.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {

    View getView();

    default void onFlutterViewAttached(View flutterView) {
    }

    default void onFlutterViewDetached() {
    }

    void dispose();
}
