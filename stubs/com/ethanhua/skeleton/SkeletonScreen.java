// Stand-in for Skeleton's SkeletonScreen (com.ethanhua.skeleton), which no registry serves.
// The app only declares a field of this type; no member is called.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
}
