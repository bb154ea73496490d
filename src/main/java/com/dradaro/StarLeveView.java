/*
 * Rebuilds a row of five 18 dp star images, using the filled image for positions below the rating
 * and the other image after it.
 */
package com.dradaro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.downloademp4.run.musicmp3.music.R;

import app.player.MusicUtils;

public class StarLeveView extends LinearLayout {

    public StarLeveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(int rating) {
        removeAllViews();
        // Zero counts as a full five stars. Values above 5 also fill all five, and negative values
        // fill none.
        if (rating == 0) rating = 5;
        for (int i = 0; i < 5; i++) {
            ImageView star = new ImageView(getContext());
            star.setPadding(MusicUtils.dpToPx(getContext(), 2.0f), 0, MusicUtils.dpToPx(getContext(), 2.0f), 0);
            LayoutParams lp = new LayoutParams(MusicUtils.dpToPx(getContext(), 18.0f), MusicUtils.dpToPx(getContext(), 18.0f));
            star.setImageResource(i < rating ? R.drawable.rc : R.drawable.rb);
            addView(star, lp);
        }
    }

}
