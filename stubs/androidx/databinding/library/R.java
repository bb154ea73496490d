// Stand-in for the androidx data binding runtime's R (androidx.databinding.library.R): the view tag key under
// which a root view holds its binding; the id itself is declared in the app's res (values/ids.xml).
package androidx.databinding.library;

public final class R {
    public static final class id {
        public static final int dataBinding = com.downloademp4.run.musicmp3.music.R.id.dataBinding;
    }
}
