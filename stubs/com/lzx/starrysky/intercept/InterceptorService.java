// Stand-in for the StarrySky music library (com.lzx.starrysky): InterceptorService, the interceptor
// runner. It runs the
// configured interceptors one after the other on a worker thread and reports back on the main thread.
package com.lzx.starrysky.intercept;

import com.lzx.basecode.MainLooper;
import com.lzx.starrysky.SongInfo;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InterceptorService {

    private static final ExecutorService worker = Executors.newCachedThreadPool();

    /** What the player is told; proceed and stop arrive on the main thread. */
    public interface Outcome {
        void proceed(SongInfo songInfo, int request);

        void stop(SongInfo songInfo, Throwable reason, int request);

        boolean isStale(int request);
    }

    public static void doInterceptions(List<StarrySkyInterceptor> interceptors, final SongInfo songInfo, int request, Outcome outcome) {
        final RequestCallback chain = new RequestCallback(interceptors, request, outcome);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                chain.onContinue(songInfo);
            }
        });
    }

    /** The callback an interceptor gets: one per play request. */
    public static class RequestCallback implements InterceptorCallback {

        private final List<StarrySkyInterceptor> interceptors;
        private final int request;
        private final Outcome outcome;
        private final MainLooper mainLooper = new MainLooper();
        private int next;
        private SongInfo songInfo;

        RequestCallback(List<StarrySkyInterceptor> interceptors, int request, Outcome outcome) {
            this.interceptors = interceptors;
            this.request = request;
            this.outcome = outcome;
        }

        @Override
        public void onContinue(final SongInfo song) {
            songInfo = song;
            if (next < interceptors.size()) {
                try {
                    interceptors.get(next++).process(song, mainLooper, this);
                } catch (Throwable error) {
                    onInterrupt(error);
                }
                return;
            }
            mainLooper.post(new Runnable() {
                @Override
                public void run() {
                    outcome.proceed(song, request);
                }
            });
        }

        @Override
        public void onInterrupt(final Throwable reason) {
            final SongInfo song = songInfo;
            mainLooper.post(new Runnable() {
                @Override
                public void run() {
                    outcome.stop(song, reason, request);
                }
            });
        }

        /** A newer play request has come in since this one, so this song should not play. */
        public boolean isStale() {
            return outcome.isStale(request);
        }
    }
}
