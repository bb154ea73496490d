// Stand-in for the StarrySky music library (com.lzx.starrysky, shrunk to f.y.b): ImageLoaderStrategy, which the
// player uses to fetch the cover for its notification.
package f.y.b.j;

import android.content.Context;

public interface d_2 {

    void a(Context context, String url, c callback);
}
