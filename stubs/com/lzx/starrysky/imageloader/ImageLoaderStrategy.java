// Stand-in for the StarrySky music library (com.lzx.starrysky): ImageLoaderStrategy, which the
// player uses to fetch the cover for its notification.
package com.lzx.starrysky.imageloader;

import android.content.Context;

public interface ImageLoaderStrategy {

    void loadImage(Context context, String url, ImageLoaderCallBack callback);
}
