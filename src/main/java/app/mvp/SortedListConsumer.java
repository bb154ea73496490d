/*
 * Receives the loaded result from an Rx stream, reorders the song list presenter's items by a
 * stored sort preference, and pushes them to the attached view.
 */
package app.mvp;

import android.util.Pair;

import app.ad.StringCipher;
import app.player.PrefsManager;
import app.task.SongListPresenter;
import app.task.SavedTimeComparator;
import app.task.TitleComparator;
import app.ui.home.SongListView;

import com.solrira.homemp3.MyApp;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.Objects;

public final class SortedListConsumer implements Consumer {
    public final DataPresenter presenter;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Objects.requireNonNull(presenter);
        // The presenter must be a SongListPresenter and the emitted value a Pair, or accept ends
        // with a ClassCastException; the pair itself is not read after the cast.
        SongListPresenter songListPresenter = (SongListPresenter) presenter;
        Pair pair = (Pair) obj;
        if (songListPresenter.items != null) {
            PrefsManager.Prefs store = PrefsManager.getInstance(MyApp.appContext);
            // A missing preference gives 1, and every value other than 2 or 3 keeps the loaded
            // order.
            int sortMode = store.prefs.getInt(StringCipher.decrypt(""), 1);
            if (sortMode == 2) {
                Collections.sort(songListPresenter.items, new TitleComparator(songListPresenter));
            } else if (sortMode == 3) {
                Collections.sort(songListPresenter.items, new SavedTimeComparator(songListPresenter));
                // Reversing after the sort gives the opposite of SavedTimeComparator's order, so
                // if the comparator sorts ascending the list ends up descending.
                Collections.reverse(songListPresenter.items);
            }
        }
        // The update is skipped when the view was detached or collected, but the items stay
        // sorted.
        if (songListPresenter.getView() != null) {
            ((SongListView) songListPresenter.getView()).updateList(songListPresenter.tag, songListPresenter.items);
        }
    }

    public SortedListConsumer(DataPresenter dataPresenter) {
        this.presenter = dataPresenter;
    }
}
