/*
 * Callback pair that reports whether loading a bitmap succeeded or failed; both calls receive a
 * bitmap argument.
 */
package app.player;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
    void onBitmapFailed(Bitmap bitmap);
}
