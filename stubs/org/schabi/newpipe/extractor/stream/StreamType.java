// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.stream.StreamType). The
// app leaves out LIVE_STREAM and AUDIO_LIVE_STREAM (live streams) and NONE (nothing to play); VIDEO_STREAM is a
// playable recording.
package org.schabi.newpipe.extractor.stream;

public enum StreamType {
    LIVE_STREAM, AUDIO_LIVE_STREAM, NONE, VIDEO_STREAM
}
