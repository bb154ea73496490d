// Stand-in for the StarrySky music library (com.lzx.starrysky, shrunk to f.y.b): NotificationConfig.
package f.y.b.l;

public class b {

    /** Class name of the activity that tapping the notification opens. */
    public final String targetClass;

    public b(a_2 builder) {
        targetClass = builder.a;
    }

    public static class a_2 {

        /** Class name of the activity that tapping the notification opens. */
        public String a;
    }
}
