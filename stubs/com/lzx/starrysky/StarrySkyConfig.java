// Stand-in for the StarrySky music library (com.lzx.starrysky): StarrySkyConfig and its Builder.
package com.lzx.starrysky;

import java.util.ArrayList;
import java.util.List;

import app.player.cache.CacheChecker;
import com.lzx.starrysky.imageloader.ImageLoaderStrategy;
import com.lzx.starrysky.intercept.StarrySkyInterceptor;
import com.lzx.starrysky.notification.NotificationConfig;

public class StarrySkyConfig {

    public final boolean isOpenNotification;
    public final NotificationConfig notificationConfig;
    public final boolean isOpenCache;
    public final List<StarrySkyInterceptor> interceptors;
    public final ImageLoaderStrategy imageLoader;
    /** The media cache; this stand-in plays straight from the source and keeps none, so its checker stays unset. */
    public final Cache cache = new Cache();

    public StarrySkyConfig(Builder builder) {
        isOpenNotification = builder.isOpenNotification;
        notificationConfig = builder.notificationConfig;
        isOpenCache = builder.isOpenCache;
        interceptors = new ArrayList<>(builder.interceptors);
        imageLoader = builder.imageLoaderStrategy;
    }

    public static class Cache {
        /** Tells whether a URL is wholly in the cache. */
        public CacheChecker checker;
    }

    public static class Builder {

        /** Show a notification while playing. */
        public boolean isOpenNotification;
        public NotificationConfig notificationConfig;
        /** Cache what is played. */
        public boolean isOpenCache;
        /** Run before each song plays, in order. */
        public List<StarrySkyInterceptor> interceptors = new ArrayList<>();
        /** Loads the notification's cover. */
        public ImageLoaderStrategy imageLoaderStrategy;

        public Builder() {
        }

        public Builder(StarrySkyConfig config) {
            isOpenNotification = config.isOpenNotification;
            notificationConfig = config.notificationConfig;
            isOpenCache = config.isOpenCache;
            interceptors = new ArrayList<>(config.interceptors);
            imageLoaderStrategy = config.imageLoader;
        }
    }
}
