/*
 * On subscription, emits in one onNext the songs that MusicUtils.querySongsByPath returns for
 * path, using the application context. The query runs on whichever thread the subscription is made
 * on.
 */
package app.task;

import com.solrira.homemp3.MyApp;

import app.player.MusicUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// Reads the songs saved under the chosen folder (off the main thread)
public final class FolderSongsSource implements ObservableOnSubscribe {
    public final FolderPickerPresenter presenter;
    public final String path;

    public FolderSongsSource(FolderPickerPresenter presenter, String path) {
        this.presenter = presenter;
        this.path = path;
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) {
        emitter.onNext(MusicUtils.querySongsByPath(MyApp.appContext, path));
    }
}
