/*
 * Loads URLs or local file paths into ImageViews through Glide, optionally cropping to the centre
 * and rounding the corners. corners() turns a dp radius into pixels and gives the options that the
 * radius overloads share. loadImageHome chains a second request for a still image shown while the
 * main one loads or after it fails. loadImageProgress attaches a listener that signals only
 * completion.
 */
package com.selvenor.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Glide loads of URLs and local file paths. The radius is in dp; 0 keeps square corners.
 */
public class ImageLoadUtil {

    /**
     * Example: radius 8 on a screen of density 2.75 gives round(22.0) = 22 px. CenterCrop runs
     * first, so the corners are rounded on the cropped bitmap.
     */
    private static RequestOptions corners(Context context, int radius) {
        // A zero or negative radius gives plain options with no crop, so the view's scale type
        // alone shapes the image.
        if (radius <= 0) {
            return new RequestOptions();
        }
        int px = Math.round(radius * context.getResources().getDisplayMetrics().density);
        // Math.max keeps the pixel radius at least 1, since RoundedCorners needs a value above
        // zero.
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, px)));
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int radius) {
        // The placeholder also serves as the error image, so a failed load leaves the placeholder
        // in the view.
        Glide.with(context)
                .load(url)
                .apply(corners(context, radius))
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * Loads url (the animated preview); until it is there, and if it fails, the image at
     * fallbackUrl is shown.
     */
    public static void loadImageHome(Context context, String url, ImageView imageView, String fallbackUrl, int radius) {
        // One options object serves all three requests, so the fallback image is cropped and
        // rounded the same way as the main one.
        RequestOptions options = corners(context, radius);
        // As a thumbnail, this request runs alongside the main one and its image shows until the
        // main image is ready.
        RequestBuilder<Drawable> fallback = Glide.with(context).load(fallbackUrl).apply(options);
        Glide.with(context)
                .load(url)
                .apply(options)
                .thumbnail(fallback)
                .error(Glide.with(context).load(fallbackUrl).apply(options))
                .into(imageView);
    }

    /**
     * No transform: the view's scale type alone decides how the image fits.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * Reports 100 on the main thread once the image is shown, whether it came from the network,
     * the cache or a local file.
     */
    public static void loadImageProgress(Context context, String url, ImageView imageView, int placeholder, final ProgressListener listener) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .listener(new RequestListener<Drawable>() {
                    // Returning false from both callbacks lets Glide still put the drawable, or
                    // the error state, into the view itself.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        // Failures report nothing, so a listener may never receive 100.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onProgress(100);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }
}
