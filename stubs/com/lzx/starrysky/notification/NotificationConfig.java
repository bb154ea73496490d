// Stand-in for the StarrySky music library (com.lzx.starrysky): NotificationConfig.
package com.lzx.starrysky.notification;

public class NotificationConfig {

    /** Class name of the activity that tapping the notification opens. */
    public final String targetClass;

    public NotificationConfig(Builder builder) {
        targetClass = builder.targetClass;
    }

    public static class Builder {

        /** Class name of the activity that tapping the notification opens. */
        public String targetClass;
    }
}
