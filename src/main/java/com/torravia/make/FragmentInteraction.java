package com.torravia.make;

/**
 * What the photo picker hands to its host: the camera tile, the system album and the close.
 * PictureSelector has no such interface. SelectPhotoActivity joins the camera tile to
 * setCameraInterceptListener and the close to the result callback's onCancel; the picker has no
 * system album entry, so the screen's own Album button calls openSystemAlbum.
 */
public interface FragmentInteraction {

    void openCameraClick();

    void openSystemAlbum();

    void closeFragment();
}
