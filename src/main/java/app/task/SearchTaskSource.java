package app.task;

import app.data.store.MediaHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// Emits the saved search history (read off the main thread)
public final class SearchTaskSource implements ObservableOnSubscribe {
    public static final SearchTaskSource instance = new SearchTaskSource();

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) {
        emitter.onNext(MediaHelper.loadSearchHistory());
    }
}
