package com.dradaro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.downloademp4.run.musicmp3.music.R;

import base.util.AppUtils;

public class StarLeveView extends LinearLayout {

    public StarLeveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(int rating) {
        removeAllViews();
        if (rating == 0) rating = 5;
        for (int i = 0; i < 5; i++) {
            ImageView star = new ImageView(getContext());
            star.setPadding(AppUtils.dpToPx(getContext(), 2.0f), 0, AppUtils.dpToPx(getContext(), 2.0f), 0);
            LayoutParams lp = new LayoutParams(AppUtils.dpToPx(getContext(), 18.0f), AppUtils.dpToPx(getContext(), 18.0f));
            star.setImageResource(i < rating ? R.drawable.rc : R.drawable.rb);
            addView(star, lp);
        }
    }

}
