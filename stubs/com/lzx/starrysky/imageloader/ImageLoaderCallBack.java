// Stand-in for the StarrySky music library (com.lzx.starrysky): ImageLoaderCallBack.
package com.lzx.starrysky.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ImageLoaderCallBack {

    /** The image loaded. */
    void onBitmapLoaded(Bitmap bitmap);

    /** The image failed to load. */
    void onBitmapFailed(Drawable errorDrawable);
}
