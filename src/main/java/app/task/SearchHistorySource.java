package app.task;

import app.data.store.MediaHelper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// Emits the saved search history (read off the main thread)
public final class SearchHistorySource implements ObservableOnSubscribe {
    public static final SearchHistorySource instance = new SearchHistorySource();

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) {
        emitter.onNext(MediaHelper.loadSearchHistory());
    }
}
