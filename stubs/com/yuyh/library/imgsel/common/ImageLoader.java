// Stand-in for ImageSelector (com.yuyh.library.imgsel.common.ImageLoader): the app's way of showing an image file.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
