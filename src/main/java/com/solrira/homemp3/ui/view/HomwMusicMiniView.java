/*
 * A horizontal progress bar fills the width, and a runnable calls a ProgressUpdater for this view
 * and reposts itself every 1000 ms. Attaching to a window starts that loop and detaching removes
 * the pending tick, so no tick runs after detach.
 */
package com.solrira.homemp3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.ui.widget.ProgressUpdater;

// The home mini player's progress line: shows how far the playing song is, updated each second while shown.
public class HomwMusicMiniView extends FrameLayout {

    private static final long TICK_MS = 1000L;

    public final ProgressBar progressBar;
    private final ProgressUpdater updater = new ProgressUpdater(this);
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updater.run();
            postDelayed(this, TICK_MS);
        }
    };

    public HomwMusicMiniView(Context context) {
        this(context, null);
    }

    public HomwMusicMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first update runs on the next pass of the message queue, not after a full second.
        post(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }
}
