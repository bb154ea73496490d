/*
 * Shows one ad recommendation as an icon overlay with a close button, added to and removed from an
 * activity's content view. onFinishInflate looks up the child views, bind attaches an AdItem and
 * starts one of two attention animations, and show and dismiss handle placement. The caller must
 * set activity before show, or nothing is added. Both click paths record the package with the
 * current time through MusicUtils. The icon click also removes the item from the AdManager picker
 * and opens the package.
 */
package com.dradaro;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.downloademp4.run.musicmp3.music.R;

import app.player.MusicUtils;

import ads.AdManager;
import app.recommend.anim.Rotate3dAnimation;
import ads.cache.IconPicker;
import ads.model.AdItem;

import java.util.Objects;

public class SmallRecommend extends FrameLayout {

    public ImageView iconView;

    public ImageView closeView;

    public SmallRecommend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public AdItem recommendation;

    public static final int FLIP_DEPTH_Z= 0;

    /**
     * Needs onFinishInflate to have run first, because iconView, closeView and rotatingView are
     * used here. nextInt(4) picks index 0 to 3, so primaryIcons needs at least four entries.
     * Returns this for chaining.
     */
    public SmallRecommend bind(final AdItem item) {
        recommendation = item;
        iconView.setImageResource(IconPicker.primaryIcons[IconPicker.RANDOM.nextInt(4)]);
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicUtils.savePackageTime(item.package_name, MusicUtils.currentTime());
                AdManager.getInstance().picker.remove(item);
                MusicUtils.openPackage(item.package_name);
                dismiss();
                Objects.requireNonNull(AdManager.getInstance());
            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                MusicUtils.savePackageTime(item.package_name, MusicUtils.currentTime());

                Objects.requireNonNull(AdManager.getInstance());
            }
        });
        // About half the time the icon gets a 3D flip; otherwise rotatingView wobbles.
        if (Math.random() >= 0.5) {
            // Half of 70 dp on both axes puts the pivot at the centre of a 70 dp square. The flip
            // turns 0 to 180 degrees over 2000 ms, and setRepeatCount(3) plays it four times in
            // all, holding the last frame.
            Rotate3dAnimation r3d = new Rotate3dAnimation(0, 180, IconPicker.dpToPx(AdManager.appContext, 70.0f) / 2.0f,
                IconPicker.dpToPx(AdManager.appContext, 70.0f) / 2.0f, FLIP_DEPTH_Z, true);
            r3d.setDuration(2000);
            r3d.setFillAfter(true);
            r3d.setRepeatCount(3);
            r3d.setInterpolator(new LinearInterpolator());
            iconView.startAnimation(r3d);
        } else {
            Animation animation = new RotateAnimation(0, 20, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // CycleInterpolator(7) swings the 0 to 20 degree turn back and forth seven times
            // across the 4000 ms, around the view's own centre.
            animation.setInterpolator(new CycleInterpolator(7));
            animation.setDuration(4000);
            rotatingView.startAnimation(animation);
        }

        return this;
    }

    /**
     * Removal needs both an activity and a parent. The view is hidden with GONE whether or not it
     * was removed, and any Throwable is only printed.
     */
    public void dismiss() {
        try {
            if (activity != null && getParent() != null) {
                ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(this);
            }
            setVisibility(View.GONE);
        } catch (Throwable e) {
           e.printStackTrace();
        }
    }

    /**
     * Removes any view already holding id xf from the content frame, then gives this view that id
     * and adds it. Repeated calls therefore do not stack copies. When activity is null the
     * hierarchy is left alone.
     */
    public void show() {
        try {
            if (activity != null) {
                View same = ((ViewGroup) activity.findViewById(android.R.id.content)).findViewById(R.id.xf);
                if (same != null) {
                    ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(same);
                }
                setId(R.id.xf);
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this);

            }
            Objects.requireNonNull(AdManager.getInstance());
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public Activity activity;

    public View rotatingView;


    /**
     * Dropping the activity reference means a later show adds nothing until activity is set again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rotatingView.clearAnimation();
        activity = null;
        iconView.clearAnimation();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.ut);
        closeView = findViewById(R.id.fo);
        rotatingView = findViewById(R.id.uu);
    }
}
