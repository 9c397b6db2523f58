/*
 * Glide-based image loading for the app and for PictureSelector's ImageEngine, reached through one
 * shared instance. Plain and placeholder loads go straight into an ImageView, and grid and folder
 * thumbnails are decoded down to fixed sizes. The preview load decodes a Bitmap and routes it
 * either to an ordinary ImageView or to a subsampling view, based on its proportions. It keeps a
 * loading indicator in step through the optional callback.
 */
package com.zjjy.comment.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 以 Glide 加载图片，同时作为 PictureSelector 的图片引擎。
 */
public class GlideEngine implements ImageEngine {
    /**
     * The engine holds no per-call state, so one shared instance can serve every caller.
     */
    private static final GlideEngine instance = new GlideEngine();

    public static GlideEngine getInstance() {
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        // The same drawable shows while loading and stays if the load fails.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 预览大图：长图交给 longImageView，其余显示在 imageView。
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The bitmap is needed whole, because its width and height decide the target view and
        // SubsamplingScaleImageView takes a Bitmap source.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                // The super call keeps ImageViewTarget's placeholder handling before the indicator
                // is shown.
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(Bitmap resource) {
                // The indicator is hidden before the null check, so it comes down even when no
                // bitmap arrives.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource == null) {
                    return;
                }
                // MediaUtils judges "long" from the two dimensions; after this, exactly one of the
                // two views is visible.
                boolean isLong = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
                imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
                if (isLong) {
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are decoded as 180 × 180 center-cropped bitmaps instead of at full size.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells get 200 × 200 center-cropped images.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
