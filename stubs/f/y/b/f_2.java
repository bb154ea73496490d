// Stand-in for the StarrySky music library (com.lzx.starrysky, shrunk to f.y.b): StarrySkyConfig and its Builder.
package f.y.b;

import java.util.ArrayList;
import java.util.List;

import app.player.cache.CacheChecker;

public class f_2 {

    public final boolean isOpenNotification;
    public final f.y.b.l.b notificationConfig;
    public final boolean isOpenCache;
    public final List<f.y.b.k.e_2> interceptors;
    public final f.y.b.j.d_2 imageLoader;
    /** The media cache; this stand-in plays straight from the source and keeps none, so its checker stays unset. */
    public final Cache cache = new Cache();

    public f_2(a_2 builder) {
        isOpenNotification = builder.a;
        notificationConfig = builder.b;
        isOpenCache = builder.d;
        interceptors = new ArrayList<>(builder.g);
        imageLoader = builder.h;
    }

    public static class Cache {
        /** Tells whether a URL is wholly in the cache. */
        public CacheChecker checker;
    }

    public static class a_2 {

        /** Show a notification while playing. */
        public boolean a;
        public f.y.b.l.b b;
        /** Cache what is played. */
        public boolean d;
        /** Run before each song plays, in order. */
        public List<f.y.b.k.e_2> g = new ArrayList<>();
        /** Loads the notification's cover. */
        public f.y.b.j.d_2 h;

        public a_2() {
        }

        public a_2(f_2 config) {
            a = config.isOpenNotification;
            b = config.notificationConfig;
            d = config.isOpenCache;
            g = new ArrayList<>(config.interceptors);
            h = config.imageLoader;
        }
    }
}
