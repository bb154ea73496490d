// Stand-in for the StarrySky music library (com.lzx.starrysky, shrunk to f.y.b): the interceptor runner. It runs the
// configured interceptors one after the other on a worker thread and reports back on the main thread.
package f.y.b.k;

import com.lzx.starrysky.SongInfo;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class d_2 {

    private static final ExecutorService worker = Executors.newCachedThreadPool();

    /** What the player is told; proceed and stop arrive on the main thread. */
    public interface Outcome {
        void proceed(SongInfo songInfo, int request);

        void stop(SongInfo songInfo, Throwable reason, int request);

        boolean isStale(int request);
    }

    public static void run(List<e_2> interceptors, final SongInfo songInfo, int request, Outcome outcome) {
        final a chain = new a(interceptors, request, outcome);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                chain.a(songInfo);
            }
        });
    }

    /** The callback an interceptor gets: one per play request. */
    public static class a implements c {

        private final List<e_2> interceptors;
        private final int request;
        private final Outcome outcome;
        private final f.y.a.e_2 mainLooper = new f.y.a.e_2();
        private int next;
        private SongInfo songInfo;

        a(List<e_2> interceptors, int request, Outcome outcome) {
            this.interceptors = interceptors;
            this.request = request;
            this.outcome = outcome;
        }

        @Override
        public void a(final SongInfo song) {
            songInfo = song;
            if (next < interceptors.size()) {
                try {
                    interceptors.get(next++).a(song, mainLooper, this);
                } catch (Throwable error) {
                    b(error);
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
        public void b(final Throwable reason) {
            final SongInfo song = songInfo;
            mainLooper.post(new Runnable() {
                @Override
                public void run() {
                    outcome.stop(song, reason, request);
                }
            });
        }

        /** A newer play request has come in since this one, so this song should not play. */
        public boolean c() {
            return outcome.isStale(request);
        }
    }
}
