/*
 * Background loader whose result is the list from MediaHelper.getRecentSongs as returned, with no
 * filtering or grouping.
 */
package app.media.loader;

import android.content.Context;

import app.data.store.MediaHelper;
import app.player.ResultLoader;

public class RecentSongsLoader extends ResultLoader {

    public RecentSongsLoader(Context context, int set) {
        super(context);
    }

    @Override
    public Object loadInBackground() {

        return MediaHelper.getRecentSongs();
    }

}
