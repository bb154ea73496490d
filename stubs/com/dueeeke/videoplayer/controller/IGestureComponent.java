// Stand-in for DKVideoPlayer (com.dueeeke.videoplayer): IGestureComponent, a component that shows a seek gesture.
package com.dueeeke.videoplayer.controller;

public interface IGestureComponent {

    void onStartSlide();

    void onPositionChange(int slidePosition, int duration);

    void onStopSlide();
}
