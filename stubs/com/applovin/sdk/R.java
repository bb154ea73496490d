// Stand-in for the AppLovin SDK's generated R (com.applovin.sdk.R): the app reads AppCompat ids and strings through it,
// which in a merged build carry the same values as androidx.appcompat.R.
package com.applovin.sdk;

public final class R {
    public static final class id {
        public static final int image = androidx.appcompat.R.id.image;
        public static final int search_src_text = androidx.appcompat.R.id.search_src_text;
    }

    public static final class string {
        public static final int abc_search_hint = androidx.appcompat.R.string.abc_search_hint;
    }
}
