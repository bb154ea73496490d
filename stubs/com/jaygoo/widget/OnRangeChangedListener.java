// Stand-in for RangeSeekBar (com.jaygoo.widget): told when the user moves the thumb.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);
}
