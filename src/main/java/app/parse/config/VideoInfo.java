package app.parse.config;

import app.parse.config.entry.Format;
import app.parse.config.entry.AudioFormat;
import app.parse.config.entry.VideoWithAudioFormat;
import app.parse.filter.SubtitlesInfo;

import java.util.List;

/**
 * What a stream lookup found: the stream's details, its formats and its subtitles.
 */
public class VideoInfo {

    public final VideoDetails details;
    public final List<Format> formats;
    public final List<SubtitlesInfo> subtitles;

    public VideoInfo(VideoDetails details, List<Format> formats, List<SubtitlesInfo> subtitles) {
        this.details = details;
        this.formats = formats;
        this.subtitles = subtitles;
    }

    /**
     * @return the audio-only format with the highest bitrate, or null
     */
    public AudioFormat bestAudioFormat() {
        AudioFormat best = null;
        for (Format entry : formats) {
            if (entry instanceof AudioFormat && !(entry instanceof VideoWithAudioFormat)
                    && (best == null || entry.bitrate > best.bitrate)) {
                best = (AudioFormat) entry;
            }
        }
        return best;
    }

    /**
     * @return the format with both video and audio that has the highest bitrate, or null
     */
    public AudioFormat bestVideoWithAudioFormat() {
        AudioFormat best = null;
        for (Format entry : formats) {
            if (entry instanceof VideoWithAudioFormat && (best == null || entry.bitrate > best.bitrate)) {
                best = (VideoWithAudioFormat) entry;
            }
        }
        return best;
    }
}
