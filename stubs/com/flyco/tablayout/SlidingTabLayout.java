// Stand-in for FlycoTabLayout (com.flyco.tablayout.SlidingTabLayout): a row of tabs over a ViewPager with an
// indicator under the current one; each tab holds a title and a hidden MsgView badge.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.widget.MsgView;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    public int mTabCount;
    public LinearLayout mTabsContainer;
    public SparseArray<Boolean> mInitSetMap = new SparseArray<>();
    public Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float mTextsize;
    public float mTabWidth = -1;
    public float mTabPadding;
    public int mHeight;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int currentTab;
    private float currentOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Only layout_height is read from the layout; the library's tl_ attributes for colors, sizes
     * and indicator style are ignored, so these values stay fixed.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTextsize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mTabPadding = dp2px(20);
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_height});
        mHeight = ta.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        ta.recycle();
        indicatorPaint.setColor(Color.WHITE);
    }

    /**
     * A null pager or adapter ends in a NullPointerException here, where the library throws an
     * IllegalStateException.
     */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        PagerAdapter adapter = pager.getAdapter();
        mTabsContainer.removeAllViews();
        mTabCount = adapter.getCount();
        for (int i = 0; i < mTabCount; i++) {
            // Each tab is built in code with the two ids of R, where the library inflates its own
            // tab layout.
            RelativeLayout tab = new RelativeLayout(getContext());
            TextView title = new TextView(getContext());
            title.setId(R.id.tv_tab_title);
            title.setText(adapter.getPageTitle(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextsize);
            title.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(title, titleParams);
            MsgView msg = new MsgView(getContext());
            msg.setId(R.id.rtv_msg_tip);
            msg.setVisibility(View.GONE);
            tab.addView(msg, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(mTabWidth > 0 ? (int) mTabWidth : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        currentTab = pager.getCurrentItem();
        updateTabSelection();
    }

    public int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentOffset = positionOffset;
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView title = mTabsContainer.getChildAt(i).findViewById(R.id.tv_tab_title);
            title.setTextColor(i == currentTab ? Color.WHITE : 0xAAFFFFFF);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentOffset > 0) {
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        // The indicator is always a tab-wide 2dp rectangle; the library also has triangle and
        // block styles and reads indicator width, margins and corner radius.
        canvas.drawRect(left, getHeight() - dp2px(2), right, getHeight(), indicatorPaint);
    }
}
