// Stand-in for the StarrySky music library (com.lzx.starrysky, shrunk to f.y.b): ImageLoaderCallBack.
package f.y.b.j;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface c {

    /** The image loaded. */
    void a(Bitmap bitmap);

    /** The image failed to load. */
    void b(Drawable errorDrawable);
}
