/*
 * Turns raw camera bytes into a compressed image file and reports it through a LiveData.
 * setFaceBasemap decodes and rotates the frame on an IO thread, saves it under
 * FileUtils.getFacePath() and passes the saved path to compression. compression runs Luban and
 * posts the compressed File, or null when it fails. The Rx Observable itself emits no items, so
 * results reach the caller only through the returned LiveData.
 */
package com.torravia.make;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseViewModel;
import com.selvenor.image.ImageUtil;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.LogPrint;
import com.luck.picture.lib.utils.DateUtils;

import io.reactivex.Observable;

import java.io.File;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class CameraViewModel extends BaseViewModel {

    public String TAG = "CameraViewModel";

    public CameraViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns a new LiveData on each call, so each capture is observed on its own. The value
     * arrives later from compression, or as null when decoding, saving or compression throws.
     */
    public MutableLiveData<File> setFaceBasemap(byte[] data, boolean isFront) {

        MutableLiveData<File> result = new MutableLiveData<>();

        ObservableOnSubscribe<File> observableOnSubscribe = new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<File> e) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    int rotationDegrees = 0;
                    // Only a landscape frame from the front camera gets rotation value 1; every
                    // other frame is passed through with 0. For example, a 1920x1080 front shot
                    // takes the first branch and a 1080x1920 one takes the second.
                    if (bitmap.getWidth() > bitmap.getHeight() && isFront) {
                        rotationDegrees = 1;
                        Bitmap adjustedBitmap = ImageUtil.adjustPhotoRotation(bitmap, rotationDegrees);
                        String facePath = ImageUtil.saveImgBitmap(adjustedBitmap, FileUtils.getFacePath());
                        LogPrint.logD(TAG, "-----facePath--=====" + facePath);
                        compression(facePath, FileUtils.getFacePath(), result);
                    } else {
                        Bitmap adjustedBitmap = ImageUtil.adjustPhotoRotation(bitmap, rotationDegrees);
                        String facePath = ImageUtil.saveImgBitmap(adjustedBitmap, FileUtils.getFacePath());
                        LogPrint.logD(TAG, "-----facePath--=====" + facePath);
                        compression(facePath, FileUtils.getFacePath(), result);
                    }

                } catch (Exception ex) {
                    result.setValue(null);
                }
            }
        };
        // Work is subscribed on Schedulers.io(). The emitter is never called, so onNext and
        // onComplete stay empty, and only onError sets a null result.
        Observable.create(observableOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull File s) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        result.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return result;
    }

    /**
     * synchronized serialises calls on one view model instance. A null path posts null at once,
     * without starting Luban.
     */
    public synchronized void compression(String path, String compressPath, final MutableLiveData<File> result) {
        if (path == null) {
            result.postValue(null);
            return;
        }
        Application application = getApplication();
        Luban.Builder builder = Luban.with(application);

        builder.load(path);

        builder.ignoreBy(200);

        builder.setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                // Keeps the extension after the last dot and renames the file with a CMP_ prefix.
                // For "/x/face.png" the name is CMP_ plus DateUtils.getCreateFileName's name plus
                // ".png"; a path with no dot gets ".jpg".
                int index = filePath.lastIndexOf(".");
                String postfix = index != -1 ? filePath.substring(index) : ".jpg";
                return DateUtils.getCreateFileName("CMP_") + postfix;
            }
        });
        builder.setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String source, File compressFile) {
                LogPrint.logD(TAG, "-----compressFile--=====" + compressFile.getAbsolutePath());

                // The compressed file is posted first, and then the uncompressed source is
                // deleted. Below 200 KB Luban hands back the source itself, which is kept.
                result.postValue(compressFile);
                try {
                    if (!TextUtils.isEmpty(path) && !compressFile.getPath().equals(path)) {
                        new File(path).delete();
                    }
                } catch (Exception e) {
                    result.postValue(null);
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                // A compression failure posts null, which CameraActivity shows as a failed photo.
                result.postValue(null);
            }
        });
        builder.launch();
    }

    /**
     * The lifecycle hooks of BaseViewModel are left empty here.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }
}
