// Stand-in for ImageSelector (com.yuyh.library.imgsel.ISNav): holds the image loader the app sets up.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

import com.yuyh.library.imgsel.common.ImageLoader;

public class ISNav {
    private static final ISNav instance = new ISNav();
    private ImageLoader loader;

    public static ISNav getInstance() {
        return instance;
    }

    public void init(ImageLoader loader) {
        this.loader = loader;
    }

    public void displayImage(Context context, String path, ImageView imageView) {
        if (loader != null) {
            loader.displayImage(context, path, imageView);
        }
    }
}
