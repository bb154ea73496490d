// Stand-in for the EasyFloat library (com.lzf.easyfloat): FloatConfig, the settings of one float.
package com.lzf.easyfloat.data;

import android.view.View;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashSet;
import java.util.Set;

import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import kotlin.Pair;

public class FloatConfig {

    private Integer layoutId;
    private String floatTag;
    private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
    private SidePattern sidePattern;
    private int gravity;
    private Pair<Integer, Integer> offsetPair = new Pair<>(0, 0);
    private final Pair<Integer, Integer> locationPair = new Pair<>(0, 0);
    private boolean widthMatch;
    private boolean heightMatch;
    private final Set<String> filterSet = new HashSet<>();
    private OnFloatCallbacks callbacks;
    private OnInvokeView invokeView;
    private View layoutView;

    public Integer getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Integer layoutId) {
        this.layoutId = layoutId;
    }

    public String getFloatTag() {
        return floatTag;
    }

    public ShowPattern getShowPattern() {
        return showPattern;
    }

    public void setShowPattern(ShowPattern showPattern) {
        this.showPattern = showPattern;
    }

    public SidePattern getSidePattern() {
        return sidePattern;
    }

    public void setSidePattern(SidePattern sidePattern) {
        this.sidePattern = sidePattern;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** Shift from the place the gravity gives, px. */
    public Pair<Integer, Integer> getOffsetPair() {
        return offsetPair;
    }

    public void setOffsetPair(Pair<Integer, Integer> offsetPair) {
        this.offsetPair = offsetPair;
    }

    /** A fixed place for the float; (0, 0) means none, and the gravity applies. */
    public Pair<Integer, Integer> getLocationPair() {
        return locationPair;
    }

    /** Fill the width / height of the screen or activity. */
    public boolean getWidthMatch() {
        return widthMatch;
    }

    public boolean getHeightMatch() {
        return heightMatch;
    }

    /** Activities (class names) in which an app float is hidden. */
    public Set<String> getFilterSet() {
        return filterSet;
    }

    public OnFloatCallbacks getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(OnFloatCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** The library's Kotlin-DSL callbacks; this stand-in takes callbacks through setCallbacks only. */
    public Object getFloatCallbacks() {
        return null;
    }

    public OnInvokeView getInvokeView() {
        return invokeView;
    }

    public void setInvokeView(OnInvokeView invokeView) {
        this.invokeView = invokeView;
    }

    public View getLayoutView() {
        return layoutView;
    }

    public void setLayoutView(View layoutView) {
        this.layoutView = layoutView;
    }
}
