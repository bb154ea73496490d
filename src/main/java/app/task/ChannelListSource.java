package app.task;

import app.data.Channel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// Emits the channel list of ChannelListFragment (loaded off the main thread)
public final class ChannelListSource implements ObservableOnSubscribe {
    public static final ChannelListSource INSTANCE = new ChannelListSource();

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) {
        emitter.onNext(Channel.getItems());
    }
}
