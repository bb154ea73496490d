/*
 * Builds the floating player's bubble as a horizontal row: a square frame holds a progress ring,
 * with a round-clipped cover image set inside it by the ring's width, and a hidden row of five
 * icon buttons follows it. The nested Panel groups the DragHandler touch listener, the
 * ProgressRing and a settable controls object; each button click goes to that object only while it
 * is non-null. DragHandler moves this whole view through the player's window manager, snaps it
 * onto the trash circle when the two overlap, and dismisses the player when it is dropped there; a
 * tap expands or collapses it. Outside code drives the rotation, progress, play/pause icon and
 * cover through the public setters.
 */
package floatwindow;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewOutlineProvider;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The floating player's bubble: a round, turning cover inside a progress ring, and the row of controls that shows
 * when the bubble is opened.
 */
public class PlayerView extends LinearLayout {

    /**
     * The handle the owner uses to reach the drag handler and the ring, and to plug in the button
     * controls.
     */
    public final Panel panel;

    private final FloatingPlayer player;
    private final ImageView coverView;
    private final ImageView playPauseButton;
    private final LinearLayout controlsRow;
    /**
     * Spins the cover. It is built at the end of the constructor, and only startRotation and
     * stopRotation drive it.
     */
    private final ObjectAnimator rotation;

    PlayerView(Context context, FloatingPlayer player) {
        super(context);
        this.player = player;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The bubble's full size comes from the player's radius. For example, a radius of 28 px
        // gives a 56 px square for the ring and the row's height.
        int diameter = (int) (2 * player.bubbleRadius);
        // The stroke width is rounded by dp(). At density 2, 3 dp becomes (int)(6 + 0.5) = 6 px.
        int ring = dp(3);

        FrameLayout coverFrame = new FrameLayout(context);
        ProgressRing progressView = new ProgressRing(context, ring);
        // The ring fills the whole frame, so its stroke runs along the frame's edge.
        coverFrame.addView(progressView, new FrameLayout.LayoutParams(diameter, diameter));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setBackground(oval(Color.DKGRAY));
        // Together with setClipToOutline below, this clips the square CENTER_CROP image to a
        // circle. Without it, the image's corners would cover the ring.
        coverView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        coverView.setClipToOutline(true);
        // The cover is shrunk by one ring width on each side, so the stroke stays visible around
        // it. A 56 px diameter with a 6 px ring gives a 44 px cover.
        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(diameter - 2 * ring, diameter - 2 * ring);
        coverParams.gravity = Gravity.CENTER;
        coverFrame.addView(coverView, coverParams);
        addView(coverFrame, new LayoutParams(diameter, diameter));

        // The Panel can only be built here, because it needs the ring created above. DragHandler
        // is an inner class, so it reads this view and the player directly.
        panel = new Panel(new DragHandler(), progressView);
        // The listener goes on the cover frame, not on the whole row. Touches on the buttons stay
        // plain clicks and never start a drag.
        coverFrame.setOnTouchListener(panel.dragHandler);

        controlsRow = new LinearLayout(context);
        controlsRow.setOrientation(HORIZONTAL);
        GradientDrawable rowBackground = new GradientDrawable();
        rowBackground.setColor(Color.argb(0xCC, 0x20, 0x20, 0x20));
        rowBackground.setCornerRadius(player.bubbleRadius);
        controlsRow.setBackground(rowBackground);
        // Each button forwards to panel.controls, which is read at click time. Clicks made before
        // the controls are set, or after they are cleared to null, are ignored.
        controlsRow.addView(button(android.R.drawable.ic_media_previous, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panel.controls != null) {
                    panel.controls.onPreviousClick();
                }
            }
        }));
        // The play/pause button is kept in a field so showPlayButton and showPauseButton can swap
        // its icon. It starts with the play symbol.
        playPauseButton = button(android.R.drawable.ic_media_play, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panel.controls != null) {
                    panel.controls.onPlayPauseClick();
                }
            }
        });
        controlsRow.addView(playPauseButton);
        controlsRow.addView(button(android.R.drawable.ic_media_next, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panel.controls != null) {
                    panel.controls.onNextClick();
                }
            }
        }));
        controlsRow.addView(button(android.R.drawable.ic_menu_view, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panel.controls != null) {
                    panel.controls.onOpenClick();
                }
            }
        }));
        controlsRow.addView(button(android.R.drawable.ic_menu_close_clear_cancel, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panel.controls != null) {
                    panel.controls.onCloseClick();
                }
            }
        }));
        // GONE, not INVISIBLE, so the collapsed view is only as wide as the bubble. setExpanded is
        // the only thing that shows the row.
        controlsRow.setVisibility(GONE);
        // The row is as tall as the bubble, so the buttons, which use MATCH_PARENT height, line up
        // with it.
        addView(controlsRow, new LayoutParams(LayoutParams.WRAP_CONTENT, diameter));

        // One full turn every 12 s, repeated forever. The linear interpolator keeps the speed the
        // same across each repeat, so the spin shows no pause at 360°.
        rotation = ObjectAnimator.ofFloat(coverView, "rotation", 0f, 360f);
        rotation.setDuration(12000L);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
    }

    /** The trash the bubble is dropped on to remove it: a red circle of the given radius, with room around it. */
    static View trash(Context context, float radius) {
        // The padding is half the radius, so the frame is 3 × radius wide. For a radius of 40 px,
        // that is an 80 px circle with 20 px on each side, 120 px in all. The circle's centre
        // therefore sits 1.5 × radius from the frame's top-left corner, the same offset
        // DragHandler adds to trashShownPoint.
        FrameLayout frame = new FrameLayout(context);
        int margin = (int) (radius / 2);
        frame.setPadding(margin, margin, margin, margin);
        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.ic_menu_delete);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        icon.setBackground(oval(Color.rgb(0xE5, 0x39, 0x35)));
        frame.addView(icon, new FrameLayout.LayoutParams((int) (2 * radius), (int) (2 * radius)));
        return frame;
    }

    /**
     * The ring redraws at once. Its public max must also be set, because while max is 0 only the
     * track is drawn.
     */
    public void setProgress(int progress) {
        panel.progressView.setProgress(progress);
    }

    public void startRotation() {
        // A paused animator still counts as started. After stopRotation, this resumes from the
        // current angle instead of jumping back to 0; start() runs only the first time.
        if (rotation.isStarted()) {
            rotation.resume();
        } else {
            rotation.start();
        }
    }

    public void stopRotation() {
        // Pausing leaves the cover at the angle where it stopped. If the animator was never
        // started, the call has no effect.
        rotation.pause();
    }

    /** Shows the play symbol (the player is paused). */
    public void showPlayButton() {
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /** Shows the pause symbol (the player is playing). */
    public void showPauseButton() {
        playPauseButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    /** Sets who hears the bubble's drag, tap and state events. */
    public void setCallback(FloatingPlayer.FloatingPlayerListener listener) {
        // The listener is stored on the drag handler. Null is allowed, because every call the
        // handler makes is guarded by a null check.
        panel.dragHandler.listener = listener;
    }

    public void setCoverDrawable(Drawable drawable) {
        coverView.setImageDrawable(drawable);
    }

    public void setCoverBitmap(Bitmap bitmap) {
        coverView.setImageBitmap(bitmap);
    }

    void setExpanded(boolean expanded) {
        // This only changes visibility. DragHandler reads player.isExpanded, not this row, to
        // decide between expand and collapse on a tap.
        controlsRow.setVisibility(expanded ? VISIBLE : GONE);
    }

    private ImageView button(int icon, OnClickListener listener) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(icon);
        view.setScaleType(ImageView.ScaleType.CENTER);
        view.setOnClickListener(listener);
        // Each button is 44 dp wide and as tall as the row, with its icon centred at its own size.
        view.setLayoutParams(new LayoutParams(dp(44), LayoutParams.MATCH_PARENT));
        return view;
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density
        // 2.625 gives 7.875 + 0.5, which becomes 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Both the drag handler and the ring are fixed for the view's lifetime. Only controls can be
     * replaced, and while it is null the buttons do nothing.
     */
    public static class Panel {
        public final DragHandler dragHandler;
        public FloatingPlayer.FloatingPlayerControls controls;
        public final ProgressRing progressView;

        Panel(DragHandler dragHandler, ProgressRing progressView) {
            this.dragHandler = dragHandler;
            this.progressView = progressView;
        }
    }

    /** Moves the bubble with the finger; a tap opens or closes it, a drop on the trash removes it. */
    public class DragHandler implements OnTouchListener {
        /**
         * Every call on it is guarded, so a null listener just means no events are reported.
         */
        public FloatingPlayer.FloatingPlayerListener listener;

        /**
         * The distance the finger must move from the down point before the touch counts as a drag
         * rather than a tap.
         */
        private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        /**
         * The raw screen point of the touch-down and the window's position at that moment. Each
         * move places the window at the start position plus the total offset, rather than adding
         * up small per-event steps, so rounding does not drift.
         */
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean dragging;
        private boolean inTrash;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            FloatingWindowManager windows = player.windowManager;
            // Window coordinates are the top-left corner of the view, so the bubble's centre is at
            // (x + radius, y + radius).
            int radius = (int) player.bubbleRadius;
            switch (event.getActionMasked()) {
                // Returning true on down is what lets the later move and up events reach this
                // listener. The flags are reset so a new gesture starts as a tap.
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = windows.x(PlayerView.this);
                    startY = windows.y(PlayerView.this);
                    dragging = false;
                    inTrash = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // The drag starts only once. For example, with a slop of 16, an offset of (10,
                    // 13) has length ≈ 16.4 and starts it. At that moment the bubble collapses,
                    // the trash slides in and onDragStart is sent.
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                        player.collapse();
                        windows.slideTrash(true);
                        if (listener != null) {
                            listener.onDragStart();
                        }
                    }
                    if (dragging) {
                        int x = startX + (int) dx;
                        int y = startY + (int) dy;
                        // The trash circle's centre: its shown top-left point plus 1.5 × its
                        // radius, matching the padding trash() adds.
                        int trashX = (int) (player.trashShownPoint.x + 1.5f * player.trashRadius);
                        int trashY = (int) (player.trashShownPoint.y + 1.5f * player.trashRadius);
                        // The circles overlap when their centres are closer than the sum of the
                        // two radii. With a bubble radius of 28 and a trash radius of 40, that is
                        // closer than 68 px.
                        boolean near = Math.hypot(x + radius - trashX, y + radius - trashY)
                                < player.trashRadius + player.bubbleRadius;
                        // Enter and exit are reported only when the state changes, not on every
                        // move inside or outside the trash.
                        if (near != inTrash) {
                            inTrash = near;
                            if (listener != null) {
                                if (near) {
                                    listener.onTrashEnter();
                                } else {
                                    listener.onTrashExit();
                                }
                            }
                        }
                        // While near the trash, the finger position is overridden so the bubble's
                        // centre sits exactly on the trash's centre.
                        if (near) {
                            x = trashX - radius;
                            y = trashY - radius;
                        }
                        windows.move(PlayerView.this, x, y);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A release without a drag is a tap, which toggles expansion and reports
                    // onBubbleClick. A cancel without a drag does nothing except consume the
                    // event.
                    if (!dragging) {
                        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                            if (listener != null) {
                                listener.onBubbleClick();
                            }
                            if (player.isExpanded) {
                                player.collapse();
                            } else {
                                player.expand();
                            }
                        }
                        return true;
                    }
                    // After a real drag, the trash is always hidden. A drop on it dismisses the
                    // player; any other drop reports the bubble's new centre. onDragEnd follows in
                    // both cases, even after a dismiss.
                    windows.slideTrash(false);
                    if (inTrash) {
                        player.dismiss(true);
                    } else if (listener != null) {
                        listener.onPositionChanged(windows.x(PlayerView.this) + radius, windows.y(PlayerView.this) + radius);
                    }
                    if (listener != null) {
                        listener.onDragEnd();
                    }
                    return true;
                default:
                    // Other actions, such as extra pointers, are not consumed.
                    return false;
            }
        }
    }

    /** The ring round the cover that fills as the song plays. */
    public static class ProgressRing extends View {
        /**
         * This is public and starts at 0. Until the owner sets it above 0, no progress arc is
         * drawn.
         */
        public int max;
        private int progress;
        private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        ProgressRing(Context context, int width) {
            super(context);
            for (Paint paint : new Paint[]{track, bar}) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(width);
            }
            track.setColor(Color.argb(0x55, 0xFF, 0xFF, 0xFF));
            bar.setColor(Color.WHITE);
        }

        void setProgress(int value) {
            progress = value;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Both paints share the same width. Insetting by half the stroke keeps the whole
            // stroke inside the view, because a stroke is centred on its path.
            float inset = bar.getStrokeWidth() / 2;
            oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawOval(oval, track);
            if (max > 0) {
                // The arc starts at 12 o'clock (−90°) and runs clockwise, with progress capped at
                // max. For example, with max 200, a progress of 50 sweeps 90°, and 250 sweeps the
                // full 360°. The integer product 360 × progress is taken before dividing by max.
                canvas.drawArc(oval, -90f, 360f * Math.min(progress, max) / max, false, bar);
            }
        }
    }
}
