// Stand-in for FlycoTabLayout's R (com.flyco.tablayout.R): the ids of the views in each tab, which the
// stand-in tab layout builds in code.
package com.flyco.tablayout;

import android.view.View;

public final class R {
    public static final class id {
        public static final int rtv_msg_tip = View.generateViewId();
        public static final int tv_tab_title = View.generateViewId();
    }
}
