/*
 * Carries a play-mode number; the option listeners post 1, 2 or 3.
 */
package app.event;

public class PlayModeEvent {
    public final int mode;

    public PlayModeEvent(int mode) {
        this.mode = mode;
    }
}
