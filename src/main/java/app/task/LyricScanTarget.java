package app.task;

import app.player.LocalFileScanner;

// What LocalFileScanner.scanLyricFiles looks for: lyrics other than the ones shown now, and where to show them.
public class LyricScanTarget implements LocalFileScanner.ScanTarget {
    public final String currentLyric;
    public final LyricDisplay display;

    public LyricScanTarget(String currentLyric, LyricDisplay display) {
        this.currentLyric = currentLyric;
        this.display = display;
    }
}
