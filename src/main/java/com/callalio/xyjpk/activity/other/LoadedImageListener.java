/*
 * Image-loading callback that records the URI of each image whose load completes with a bitmap,
 * once per URI. TabSettingFragment exposes an instance as its imageLoadingListener field.
 */
package com.callalio.xyjpk.activity.other;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class LoadedImageListener extends SimpleImageLoadingListener {
    final TabSettingFragment fragment;
    public final List<String> loadedUris = Collections
            .synchronizedList(new LinkedList<String>());

    LoadedImageListener(TabSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A completion that delivers a null bitmap is not recorded.
        if (loadedImage != null) {
            // The contains check keeps the list free of duplicates when the same URI completes
            // again.
            if (!loadedUris.contains(imageUri)) {
                loadedUris.add(imageUri);
            }
        }
    }
}
