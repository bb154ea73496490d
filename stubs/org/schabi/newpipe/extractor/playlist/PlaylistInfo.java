// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.playlist.PlaylistInfo): the first
// page of a playlist given by its URL.
package org.schabi.newpipe.extractor.playlist;

import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.ListInfo;

public class PlaylistInfo {

    public static ListInfo getInfo(StreamingService engine, String url) throws Exception {
        return new ListInfo(engine.readPage(engine.getPlaylistLHFactory().fromUrl(url).url));
    }
}
