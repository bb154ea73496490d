// Stand-in for the Unity Ads SDK's generated R (com.unity3d.ads.R): the app reads an AppCompat id through it, which in
// a merged build carries the same value as androidx.appcompat.R.
package com.unity3d.ads;

public final class R {
    public static final class id {
        public static final int title = androidx.appcompat.R.id.title;
    }
}
