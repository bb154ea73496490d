/*
 * Turns search queries, playlist URLs and song keys into SongInfo lists, PlayRecord playlists and
 * playable stream URLs. It uses the NewPipe extractor for search and paging, and the
 * SignatureStreamResolver held by the shared ApiClient for stream formats. Search methods take a
 * Page token, null for the first page, and return the next token with the mapped items, or null
 * when the extractor gives no item list. Stream methods try the resolver first and fall back to
 * StreamInfo from service 0 when it throws or yields nothing. Chosen URLs are stored in DiskCache
 * under songKey plus a suffix, and the static keyword lists and pageToken are shared across calls.
 */
package app.data;

import android.text.TextUtils;
import android.util.Pair;

import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.umeng.analytics.MobclickAgent;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.ApiException;
import app.http.ApiClient;
import app.http.result.ImmediateFuture;
import app.http.result.Response;
import org.schabi.newpipe.extractor.search.SearchInfo;
import org.schabi.newpipe.extractor.playlist.PlaylistInfo;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;
import org.schabi.newpipe.extractor.stream.DeliveryMethod;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.VideoStream;
import org.schabi.newpipe.extractor.stream.StreamType;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import app.model.PlayRecord;
import app.parse.config.VideoInfo;
import app.parse.config.entry.Format;
import app.parse.config.entry.AudioFormat;
import app.parse.config.entry.VideoWithAudioFormat;
import app.parse.config.entry.VideoFormat;
import app.parse.marker.SignatureStreamResolver;
import app.player.SongLinkFetcher;
import app.player.cache.CacheChecker;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListInfo;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.InfoItemsPage;
import app.util.StringFormat;
import ads.cache.DiskCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SongSearchRepository {
    static {
        StringCipher.decrypt("");
        StringCipher.decrypt("");
        StringCipher.decrypt("");
    }

    /**
     * Single-entry content filter passed to the service-0 search handler; searchSongs and
     * searchAlbums both clear and refill it on each call, so it always holds the filter of the
     * latest call.
     */
    public static final ArrayList<String> searchKeywords = new ArrayList<>(1);
    /**
     * Shared client whose streamResolver field every resolver-based method casts to
     * SignatureStreamResolver; if that field is null, requireNonNull throws and the surrounding
     * catch sends control to the extractor fallback.
     */
    public static final ApiClient apiClient = new ApiClient();
    /**
     * Paging cursor for searchSongList only: null means the next call fetches the first page,
     * otherwise the call asks for the page after it and stores the new token, so consecutive calls
     * walk forward through one result set.
     */
    public static Page pageToken;

    /**
     * Returns a URL for a stream that carries both video and audio, trying the disk cache, then
     * the resolver's best combined format, then the extractor's video list. It is synchronized, so
     * concurrent callers cannot race on the same cache key. Any Throwable escaping the steps
     * yields "".
     */
    public static synchronized String getVideoUrl(String songKey) {
        try {
            DiskCache sourceCache = DiskCache.open(MyApp.appContext);
            StringBuilder sb = StringFormat.newBuilder(songKey);
            sb.append(StringCipher.decrypt(""));
            // Cache key is songKey with a fixed suffix appended; the same key is rebuilt before
            // each write below so reads and writes match.
            String videoUrl = sourceCache.read(sb.toString());
            // A hit must be non-empty and also differ from one reserved value, which is treated as
            // a miss rather than returned.
            if (!TextUtils.isEmpty(videoUrl) && !StringCipher.decrypt("").equals(videoUrl)) {
                return videoUrl;
            }
            try {
                // The resolver takes the key without its prefix, while the extractor fallback
                // below is given the full songKey.
                String sourceId = SongLinkFetcher.stripPrefix(songKey);
                SignatureStreamResolver resolver = (SignatureStreamResolver) apiClient.streamResolver;
                Objects.requireNonNull(resolver);
                Response<VideoInfo> response;
                VideoInfo videoInfo;
                try {
                    videoInfo = resolver.fetchStreamInfo(sourceId, null);
                    // An ApiException is kept inside a Response instead of propagating, so a
                    // failed fetch and a fetch with no usable format both end in the extractor
                    // fallback.
                    response = Response.wrap(new ImmediateFuture<>(videoInfo));
                } catch (ApiException e) {
                    response = new Response<>(null, e);
                }
                videoInfo = response.getValue();
                if (videoInfo != null && videoInfo.bestVideoWithAudioFormat() != null) {
                    String url = videoInfo.bestVideoWithAudioFormat().url;
                    if (!TextUtils.isEmpty(url)) {
                        DiskCache cache = DiskCache.open(MyApp.appContext);
                        StringBuilder keyBuilder = StringFormat.newBuilder(songKey);
                        keyBuilder.append(StringCipher.decrypt(""));
                        // Resolver URLs are written with a timestamp argument of 120, while
                        // extractor URLs below use 300.
                        cache.writeWithTimestamp(keyBuilder.toString(), url, 120);
                        return url;
                    }
                }
            } catch (Throwable e) {
                // Errors from the resolver path are only printed, so control always reaches the
                // extractor fallback.
                e.printStackTrace();
            }
            // fall back to the extractor's source list, preferring the second entry
            StreamInfo streamInfo = StreamInfo.getInfo(NewPipe.getService(0), songKey);
            List<VideoStream> videoStreams = streamInfo.getVideoStreams();
            if (videoStreams != null && videoStreams.size() > 0) {
                // With exactly one stream the index falls back to 0, so a non-empty list always
                // yields a stream.
                VideoStream stream = videoStreams.size() > 1 ? videoStreams.get(1) : videoStreams.get(0);
                videoUrl = stream.getUrl();
                if (!TextUtils.isEmpty(videoUrl)) {
                    DiskCache cache = DiskCache.open(MyApp.appContext);
                    StringBuilder keyBuilder = StringFormat.newBuilder(songKey);
                    keyBuilder.append(StringCipher.decrypt(""));
                    cache.writeWithTimestamp(keyBuilder.toString(), videoUrl, 300);
                }
            }
            // If the extractor returns no video streams, this is still the value read from the
            // cache at the start, which may be empty or the reserved value.
            return videoUrl;
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Searches service 0 for one page of playable items and maps each to a SongInfo whose song id
     * and source key are both the item URL. Live, audio-live and NONE stream types are dropped, so
     * the returned list can be shorter than the page. Extractor failures propagate to the caller.
     */
    public static Pair<Page, ArrayList<SongInfo>> searchSongs(String query, Page pt) throws Throwable {
        ArrayList<SongInfo> songInfos;
        searchKeywords.clear();
        searchKeywords.add(StringCipher.decrypt(""));
        songInfos = new ArrayList<>();
        List<InfoItem> items = null;
        Page nextPage = null;
        // A null token starts a fresh search; otherwise the same query and filter are rebuilt and
        // the token selects the following page.
        if (pt == null) {
            ListInfo info = SearchInfo.getInfo(NewPipe.getService(0),
                    NewPipe.getService(0).getSearchQHFactory().fromQuery(query, searchKeywords, ""));
            nextPage = info.getNextPage();
            items = info.getRelatedItems();
        } else {
            InfoItemsPage result = SearchInfo.getMoreItems(NewPipe.getService(0),
                    NewPipe.getService(0).getSearchQHFactory().fromQuery(query, searchKeywords, ""), pt);
            nextPage = result.nextPage;
            items = result.items;
        }
        if (items != null) {
            for (InfoItem item : items) {
                StreamInfoItem stream;
                if ((stream = (StreamInfoItem) item).getStreamType() != StreamType.LIVE_STREAM &&
                        stream.getStreamType() != StreamType.AUDIO_LIVE_STREAM &&
                        stream.getStreamType() != StreamType.NONE) {
                    SongInfo info = new SongInfo();
                    info.setSourceType(StringCipher.decrypt(""));
                    info.setSongId(stream.getUrl());
                    info.setSongName(stream.getName());
                    info.setArtist(stream.getUploaderName());
                    info.setSongCover(stream.getThumbnailUrl());
                    info.setSourceKey(item.getUrl());
                    songInfos.add(info);
                }
            }
            // The next-page token is returned even when every item was filtered out, so the caller
            // can keep paging.
            return new Pair<>(nextPage, songInfos);
        }
        return null;
    }

    /**
     * Same paging pattern as searchSongs, but only PlaylistInfoItem entries are kept, each
     * becoming a PlayRecord with URL as id. The stream count is narrowed from long to int.
     */
    public static Pair<Page, ArrayList<PlayRecord>> searchAlbums(String keyword, Page pt) throws Throwable {
        ArrayList<PlayRecord> playlists;
        searchKeywords.clear();
        searchKeywords.add(StringCipher.decrypt(""));
        playlists = new ArrayList<>();
        List<InfoItem> items = null;
        Page nextPage = null;
        if (pt == null) {
            ListInfo info = SearchInfo.getInfo(NewPipe.getService(0),
                    NewPipe.getService(0).getSearchQHFactory().fromQuery(keyword, searchKeywords, ""));
            nextPage = info.getNextPage();
            items = info.getRelatedItems();
        } else {
            InfoItemsPage result = SearchInfo.getMoreItems(NewPipe.getService(0),
                    NewPipe.getService(0).getSearchQHFactory().fromQuery(keyword, searchKeywords, ""), pt);
            nextPage = result.nextPage;
            items = result.items;
        }
        if (items != null) {
            for (InfoItem item : items) {
                if (item instanceof PlaylistInfoItem) {
                    PlayRecord playRecord = new PlayRecord();
                    playRecord.id = item.getUrl();
                    playRecord.name = item.getName();
                    playRecord.cover = item.getThumbnailUrl();
                    playRecord.count = (int) ((PlaylistInfoItem) item).getStreamCount();
                    playlists.add(playRecord);
                }
            }
            return new Pair<>(nextPage, playlists);
        }
        return null;
    }

    /**
     * Filter list for the service-1 search, filled on the first call to searchSongList and reused
     * afterwards.
     */
    public static final ArrayList<String> fallbackKeywords = new ArrayList<>(1);
    /**
     * Searches service 1, not service 0, and pages with the static pageToken instead of a
     * caller-supplied token, so the name argument only affects the query, not where paging
     * resumes. All Throwables are swallowed and the method returns null, as it does when no item
     * list comes back.
     */
    public static ArrayList<SongInfo> searchSongList(String name) {
        try {
            if (fallbackKeywords.size() == 0) fallbackKeywords.add(StringCipher.decrypt(""));
            List<InfoItem> items = null;
            if (pageToken == null) {
                ListInfo info = SearchInfo.getInfo(NewPipe.getService(1),
                        NewPipe.getService(1).getSearchQHFactory().fromQuery(name, fallbackKeywords, ""));
                pageToken = info.getNextPage();
                items = info.getRelatedItems();
            } else {
                InfoItemsPage result = SearchInfo.getMoreItems(NewPipe.getService(1),
                        NewPipe.getService(1).getSearchQHFactory().fromQuery(name, fallbackKeywords, ""), pageToken);
                pageToken = result.nextPage;
                items = result.items;
            }
            if (items != null) {
                ArrayList<SongInfo> infos = new ArrayList<>();
                for (InfoItem item : items) {
                    // Unlike searchSongs, items are filtered by type here, so non-stream results
                    // are skipped, and stream types are not checked.
                    if (item instanceof StreamInfoItem) {
                        SongInfo info = new SongInfo();
                        info.setSourceType(StringCipher.decrypt(""));
                        StreamInfoItem streamInfoItem = (StreamInfoItem) item;
                        info.setSongId(streamInfoItem.getUrl());
                        info.setSongName(streamInfoItem.getName());
                        info.setArtist(streamInfoItem.getUploaderName());
                        info.setSongCover(streamInfoItem.getThumbnailUrl());
                        info.setSourceKey(item.getUrl());
                        infos.add(info);
                    }
                }
                return infos;
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        return null;
    }



    /**
     * Builds two parallel lists for one song: AudioStream objects from the resolver's VideoFormat
     * entries and VideoStream objects from its VideoWithAudioFormat entries. It returns both only
     * when each list is non-empty; otherwise it records a second analytics event and falls back to
     * the extractor, whose errors propagate.
     */
    public static Pair<List<AudioStream>, List<VideoStream>> loadPlayableSongs(String songKey) throws Throwable {
        try {
            String streamId = SongLinkFetcher.stripPrefix(songKey);
            SignatureStreamResolver streamResolver = (SignatureStreamResolver) apiClient.streamResolver;
            Objects.requireNonNull(streamResolver);
            Response<VideoInfo> response;
            try {
                VideoInfo value = streamResolver.fetchStreamInfo(streamId, null);
                response = Response.wrap(new ImmediateFuture<>(value));
            } catch (ApiException e) {
                response = new Response<>(null, e);
            }
            VideoInfo videoInfo = response.getValue();
            if (videoInfo != null) {
                List<AudioStream> mediaItems = new ArrayList<>();
                List<VideoFormat> videoFormats = new LinkedList<>();
                // Formats are first split by type into a LinkedList, then converted in a second
                // pass that skips entries with an empty URL.
                for (Format entry : videoInfo.formats) {
                    if (entry instanceof VideoFormat) {
                        videoFormats.add((VideoFormat) entry);
                    }
                }
                for (VideoFormat entry : videoFormats) {
                    if (!TextUtils.isEmpty(entry.url)) {
                        DeliveryMethod type = DeliveryMethod.PROGRESSIVE_HTTP;
                        String url = entry.url;
                        // The id is the current time in milliseconds, so entries created within
                        // the same millisecond share an id.
                        String id = String.valueOf(System.currentTimeMillis());
                        if (id == null) {
                            throw new IllegalStateException(StringCipher.decrypt(""));
                        }
                        if (url == null) {
                            throw new IllegalStateException(StringCipher.decrypt(""));
                        }
                        if (type == null) {
                            throw new IllegalStateException(StringCipher.decrypt(""));
                        }
                        // Every entry is built as progressive HTTP with -1 for the numeric
                        // argument and nulls for the remaining metadata.
                        mediaItems.add(new AudioStream(id, url, true, null,
                                type, -1, null, null, null));
                    }
                }
                List<VideoStream> sources = new ArrayList<>();
                List<VideoWithAudioFormat> videoWithAudioFormats = new LinkedList<>();
                for (Format entry : videoInfo.formats) {
                    if (entry instanceof VideoWithAudioFormat) {
                        videoWithAudioFormats.add((VideoWithAudioFormat) entry);
                    }
                }
                // The loop variable is typed as AudioFormat, which compiles because
                // VideoWithAudioFormat entries are assignable to it; only their url is read.
                for (AudioFormat entry : videoWithAudioFormats) {
                    if (!TextUtils.isEmpty(entry.url)) {
                        String url = entry.url;
                        DeliveryMethod type = DeliveryMethod.PROGRESSIVE_HTTP;
                        String id = String.valueOf(System.currentTimeMillis());
                        Boolean videoOnly = false;
                        if (id == null) {
                            throw new IllegalStateException(StringCipher.decrypt(""));
                        }
                        if (url == null) {
                            throw new IllegalStateException(StringCipher.decrypt(""));
                        }
                        if (type == null) {
                            throw new IllegalStateException(StringCipher.decrypt(""));
                        }
                        if (videoOnly == null) {
                            throw new IllegalStateException(StringCipher.decrypt(""));
                        }
                        // videoOnly is false because these formats carry audio as well, and the
                        // resolution argument is left as an empty string.
                        sources.add(new VideoStream(id, url, true, null,
                                type, "", videoOnly, null, null, null));
                    }
                }
                // Success requires both lists to be non-empty; one empty list sends the call to
                // the extractor path even if the other has entries.
                if (mediaItems.size() > 0 && sources.size() > 0) {
                    try {
                        Map<String, Object> properties = new HashMap<>();
                        properties.put(StringCipher.decrypt(""), songKey);
                        // The analytics call is wrapped in its own catch so a reporting failure
                        // cannot discard the lists already built.
                        MobclickAgent.onEventObject(MyApp.appContext, StringCipher.decrypt(""), properties);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return new Pair<>(mediaItems, sources);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put(StringCipher.decrypt(""), songKey);
            // This event is sent on every fallback, whether the resolver threw or simply produced
            // too few formats.
            MobclickAgent.onEventObject(MyApp.appContext, StringCipher.decrypt(""), properties);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        StreamInfo streamInfo = StreamInfo.getInfo(NewPipe.getService(0), songKey);
        List<AudioStream> audioStreams = streamInfo.getAudioStreams();
        List<VideoStream> videoStreams = streamInfo.getVideoStreams();
        // Returns both lists when both are non-empty, otherwise only the non-empty side with null
        // for the other, video checked first, and null when neither has entries.
        if (audioStreams == null || audioStreams.size() <= 0 || videoStreams == null || videoStreams.size() <= 0) {
            if (videoStreams != null && videoStreams.size() > 0) {
                return new Pair<>(null, videoStreams);
            } else if (audioStreams != null && audioStreams.size() > 0) {
                return new Pair<>(audioStreams, null);
            } else {
                return null;
            }
        } else {
            return new Pair<>(audioStreams, videoStreams);
        }
    }

    /**
     * Loads one page of a playlist from service 0: the first page through PlaylistInfo, later
     * pages through the playlist extractor with the given token. Items are cast wholesale to
     * StreamInfoItem, and live and audio-live entries are dropped before the name filter below.
     */
    public static Pair<Page, ArrayList<SongInfo>> loadSongInfoPage(String playlistUrl, Page pt) throws Throwable {
        ArrayList<SongInfo> songList = new ArrayList<>();
        Page nextPage = null;
        List items = null;
        if (pt == null) {
            ListInfo info = PlaylistInfo.getInfo(NewPipe.getService(0), playlistUrl);
            items = info.getRelatedItems();
            nextPage = info.getNextPage();
        } else {
            StreamingService engine = NewPipe.getService(0);
            InfoItemsPage result = engine.getPlaylistExtractor(engine.getPlaylistLHFactory().fromUrl(playlistUrl)).getPage(pt);
            nextPage = result.nextPage;
            items = result.items;
        }
        if (items != null) {
            for (StreamInfoItem record : (List<StreamInfoItem>) items) {
                if (record.getStreamType() != StreamType.LIVE_STREAM &&
                        record.getStreamType() != StreamType.AUDIO_LIVE_STREAM) {
                    SongInfo info = new SongInfo();
                    info.setSourceType(StringCipher.decrypt(""));
                    info.setSongId(record.getUrl());
                    info.setSongName(record.getName());
                    info.setArtist(record.getUploaderName());
                    info.setSongCover(record.getThumbnailUrl());
                    info.setSourceKey(record.getUrl());
                    String songName = record.getName();
                    // records without a name are skipped as well
                    boolean hasBothMarkers = true;
                    // A record is kept only when its lowercased name lacks at least one of the two
                    // marker strings; a name containing both is excluded.
                    if (songName != null) {
                        String lowerName = songName.toLowerCase();
                        hasBothMarkers = lowerName.contains(StringCipher.decrypt(""))
                                && lowerName.contains(StringCipher.decrypt(""));
                    }
                    if (!hasBothMarkers) {
                        songList.add(info);
                    }
                }
            }
            // Like the search methods, the next token is returned even when filtering leaves the
            // list empty.
            return new Pair<>(nextPage, songList);
        }
        return null;
    }

    /**
     * Returns a URL to play songKey, preferring audio. Unless forceFetch is true, a cached URL is
     * returned only when the player's cache checker exists and reports it cached. Otherwise the
     * resolver's best audio format, then its best combined format, is tried, and finally the
     * extractor's first audio or video stream.
     */
    public static String resolveSongUrl(String songKey, boolean forceFetch) throws Throwable {
        if (!forceFetch) {
            try {
                DiskCache cache = DiskCache.open(MyApp.appContext);
                StringBuilder sb = StringFormat.newBuilder(songKey);
                sb.append(StringCipher.decrypt(""));
                String cached = cache.read(sb.toString());
                // When the player config has no checker, a cached value is neither returned nor
                // deleted, so the method always refetches in that case.
                if (!TextUtils.isEmpty(cached)) {
                    CacheChecker checker = StarrySky.config.cache.checker;
                    if (checker != null) {
                        if (checker.isCached(cached)) {
                            return cached;
                        }
                        // drop the cached url once it is no longer cached by the player
                        DiskCache.open(MyApp.appContext).delete(
                                StringFormat.newBuilder(songKey).append(StringCipher.decrypt("")).toString());
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        try {
            String streamId = SongLinkFetcher.stripPrefix(songKey);
            SignatureStreamResolver resolver = (SignatureStreamResolver) apiClient.streamResolver;
            Objects.requireNonNull(resolver);
            Response<VideoInfo> response;
            try {
                VideoInfo videoInfo = resolver.fetchStreamInfo(streamId, null);
                response = Response.wrap(new ImmediateFuture<>(videoInfo));
            } catch (ApiException e) {
                response = new Response<>(null, e);
            }
            VideoInfo videoInfo = response.getValue();
            // If a best audio format exists but its URL is empty, the combined format is not
            // tried; control goes straight to the extractor fallback.
            if (videoInfo != null) {
                if (videoInfo.bestAudioFormat() != null) {
                    String url = videoInfo.bestAudioFormat().url;
                    if (!TextUtils.isEmpty(url)) {
                        DiskCache cache = DiskCache.open(MyApp.appContext);
                        StringBuilder sb = StringFormat.newBuilder(songKey);
                        sb.append(StringCipher.decrypt(""));
                        // Resolver results are written without a timestamp and even when
                        // forceFetch is true, so a forced call still refreshes the cache.
                        cache.write(sb.toString(), url);
                        return url;
                    }
                } else if (videoInfo.bestVideoWithAudioFormat() != null) {
                    String url = videoInfo.bestVideoWithAudioFormat().url;
                    if (!TextUtils.isEmpty(url)) {
                        DiskCache cache = DiskCache.open(MyApp.appContext);
                        StringBuilder sb = StringFormat.newBuilder(songKey);
                        sb.append(StringCipher.decrypt(""));
                        cache.write(sb.toString(), url);
                        return url;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Extractor errors here are not caught and propagate to the caller.
        StreamInfo streamInfo = StreamInfo.getInfo(NewPipe.getService(0), songKey);
        List<AudioStream> audioStreams = streamInfo.getAudioStreams();
        List<VideoStream> videoStreams = streamInfo.getVideoStreams();
        String entryUrl = "";
        if (audioStreams != null && audioStreams.size() > 0) {
            AudioStream stream = audioStreams.get(0);
            entryUrl = stream.getUrl();
        } else if (videoStreams != null && videoStreams.size() > 0) {
            VideoStream stream = videoStreams.get(0);
            entryUrl = stream.getUrl();
        }
        // The extractor result is cached only on non-forced calls, and an empty result is written
        // too; later reads treat it as a miss because the read checks isEmpty.
        if (!forceFetch) {
            DiskCache cache = DiskCache.open(MyApp.appContext);
            StringBuilder sb = StringFormat.newBuilder(songKey);
            sb.append(StringCipher.decrypt(""));
            cache.write(sb.toString(), entryUrl);
        }
        return entryUrl;
    }
}
