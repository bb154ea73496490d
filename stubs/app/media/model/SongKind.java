// Stand-in for the stream extractor library (NewPipe Extractor's API, renamed in this app): StreamType. The app
// leaves out KIND_A and KIND_B (live streams) and KIND_C (nothing to play); STREAM is a playable recording.
package app.media.model;

public enum SongKind {
    KIND_A, KIND_B, KIND_C, STREAM
}
