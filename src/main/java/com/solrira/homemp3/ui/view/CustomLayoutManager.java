package com.solrira.homemp3.ui.view;

import android.content.Context;

import com.solrira.homemp3.utils.WrapContentLinearLayoutManager;

// The play-queue list's layout manager; the queue is refreshed while it is shown.
public class CustomLayoutManager extends WrapContentLinearLayoutManager {

    public CustomLayoutManager(Context context) {
        super(context);
    }
}
