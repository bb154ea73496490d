package app.data;

import android.text.TextUtils;
import android.util.Pair;

import com.lzx.starrysky.SongInfo;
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
import app.player.PlayerController;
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

    public static final ArrayList<String> searchKeywords = new ArrayList<>(1);
    public static final ApiClient apiClient = new ApiClient();
    public static Page pageToken;

    public static synchronized String getCoverUrl(String id) {
        try {
            DiskCache sourceCache = DiskCache.open(MyApp.appContext);
            StringBuilder sb = StringFormat.newBuilder(id);
            sb.append(StringCipher.decrypt(""));
            String cover = sourceCache.read(sb.toString());
            if (!TextUtils.isEmpty(cover) && !StringCipher.decrypt("").equals(cover)) {
                return cover;
            }
            try {
                String sourceId = SongLinkFetcher.stripPrefix(id);
                SignatureStreamResolver resolver = (SignatureStreamResolver) apiClient.streamResolver;
                Objects.requireNonNull(resolver);
                Response<VideoInfo> response;
                VideoInfo videoInfo;
                try {
                    videoInfo = resolver.fetchStreamInfo(sourceId, null);
                    response = Response.wrap(new ImmediateFuture<>(videoInfo));
                } catch (ApiException e) {
                    response = new Response<>(null, e);
                }
                videoInfo = response.getValue();
                if (videoInfo != null && videoInfo.bestVideoWithAudioFormat() != null) {
                    String title = videoInfo.bestVideoWithAudioFormat().url;
                    if (!TextUtils.isEmpty(title)) {
                        DiskCache cacheT = DiskCache.open(MyApp.appContext);
                        StringBuilder keyBuilder = StringFormat.newBuilder(id);
                        keyBuilder.append(StringCipher.decrypt(""));
                        cacheT.writeWithTimestamp(keyBuilder.toString(), title, 120);
                        return title;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // fall back to the extractor's source list, preferring the second entry
            StreamInfo fileLog = StreamInfo.getInfo(NewPipe.getService(0), id);
            List<VideoStream> lists = fileLog.getVideoStreams();
            if (lists != null && lists.size() > 0) {
                VideoStream entry = lists.size() > 1 ? lists.get(1) : lists.get(0);
                cover = entry.getUrl();
                if (!TextUtils.isEmpty(cover)) {
                    DiskCache cacheT = DiskCache.open(MyApp.appContext);
                    StringBuilder keyBuilder = StringFormat.newBuilder(id);
                    keyBuilder.append(StringCipher.decrypt(""));
                    cacheT.writeWithTimestamp(keyBuilder.toString(), cover, 300);
                }
            }
            return cover;
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Pair<Page, ArrayList<SongInfo>> searchSongs(String id, Page pt) throws Throwable {
        ArrayList<SongInfo> songInfos;
        searchKeywords.clear();
        searchKeywords.add(StringCipher.decrypt(""));
        songInfos = new ArrayList<>();
        List<InfoItem> items = null;
        Page nextPage = null;
        if (pt == null) {
            ListInfo pager = SearchInfo.getInfo(NewPipe.getService(0),
                    NewPipe.getService(0).getSearchQHFactory().fromQuery(id, searchKeywords, ""));
            nextPage = pager.getNextPage();
            items = pager.getRelatedItems();
        } else {
            InfoItemsPage result = SearchInfo.getMoreItems(NewPipe.getService(0),
                    NewPipe.getService(0).getSearchQHFactory().fromQuery(id, searchKeywords, ""), pt);
            nextPage = result.nextPage;
            items = result.items;
        }
        if (items != null) {
            for (InfoItem item : items) {
                StreamInfoItem p;
                if ((p = (StreamInfoItem) item).getStreamType() != StreamType.LIVE_STREAM &&
                        p.getStreamType() != StreamType.AUDIO_LIVE_STREAM &&
                        p.getStreamType() != StreamType.NONE) {
                    SongInfo info = new SongInfo();
                    info.u(StringCipher.decrypt(""));
                    info.r(p.getUrl());
                    info.s(p.getName());
                    info.m(p.getUploaderName());
                    info.q(p.getThumbnailUrl());
                    info.v(item.getUrl());
                    songInfos.add(info);
                }
            }
            return new Pair<>(nextPage, songInfos);
        }
        return null;
    }

    public static Pair<Page, ArrayList<PlayRecord>> searchAlbums(String keyword, Page pt) throws Throwable {
        ArrayList<PlayRecord> playRecords2;
        searchKeywords.clear();
        searchKeywords.add(StringCipher.decrypt(""));
        playRecords2 = new ArrayList<>();
        List<InfoItem> pager = null;
        Page nextPage = null;
        if (pt == null) {
            ListInfo pager0 = SearchInfo.getInfo(NewPipe.getService(0),
                    NewPipe.getService(0).getSearchQHFactory().fromQuery(keyword, searchKeywords, ""));
            nextPage = pager0.getNextPage();
            pager = pager0.getRelatedItems();
        } else {
            InfoItemsPage pager0 = SearchInfo.getMoreItems(NewPipe.getService(0),
                    NewPipe.getService(0).getSearchQHFactory().fromQuery(keyword, searchKeywords, ""), pt);
            nextPage = pager0.nextPage;
            pager = pager0.items;
        }
        if (pager != null) {
            for (InfoItem item : pager) {
                if (item instanceof PlaylistInfoItem) {
                    PlayRecord playRecord = new PlayRecord();
                    playRecord.id = item.getUrl();
                    playRecord.name = item.getName();
                    playRecord.cover = item.getThumbnailUrl();
                    playRecord.count = (int) ((PlaylistInfoItem) item).getStreamCount();
                    playRecords2.add(playRecord);
                }
            }
            return new Pair<>(nextPage, playRecords2);
        }
        return null;
    }

    public static final ArrayList<String> fallbackKeywords = new ArrayList<>(1);
    public static ArrayList<SongInfo> searchSongList(String name) {
        try {
            if (fallbackKeywords.size() == 0) fallbackKeywords.add(StringCipher.decrypt(""));
            List<InfoItem> items = null;
            if (pageToken == null) {
                ListInfo pager = SearchInfo.getInfo(NewPipe.getService(1),
                        NewPipe.getService(1).getSearchQHFactory().fromQuery(name, fallbackKeywords, ""));
                pageToken = pager.getNextPage();
                items = pager.getRelatedItems();
            } else {
                InfoItemsPage pager = SearchInfo.getMoreItems(NewPipe.getService(1),
                        NewPipe.getService(1).getSearchQHFactory().fromQuery(name, fallbackKeywords, ""), pageToken);
                pageToken = pager.nextPage;
                items = pager.items;
            }
            if (items != null) {
                ArrayList<SongInfo> infos = new ArrayList<>();
                for (InfoItem item : items) {
                    if (item instanceof StreamInfoItem) {
                        SongInfo info = new SongInfo();
                        info.u(StringCipher.decrypt(""));
                        StreamInfoItem streamInfoItem = (StreamInfoItem) item;
                        info.r(streamInfoItem.getUrl());
                        info.s(streamInfoItem.getName());
                        info.m(streamInfoItem.getUploaderName());
                        info.q(streamInfoItem.getThumbnailUrl());
                        info.v(item.getUrl());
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



    public static Pair<List<AudioStream>, List<VideoStream>> loadPlayableSongs(String songKey) throws Throwable {
        try {
            String streamId = SongLinkFetcher.stripPrefix(songKey);
            SignatureStreamResolver streamResolver = (SignatureStreamResolver) apiClient.streamResolver;
            Objects.requireNonNull(streamResolver);
            Response<VideoInfo> streamInfo;
            try {
                VideoInfo value = streamResolver.fetchStreamInfo(streamId, null);
                streamInfo = Response.wrap(new ImmediateFuture<>(value));
            } catch (ApiException e) {
                streamInfo = new Response<>(null, e);
            }
            VideoInfo videoInfo = streamInfo.getValue();
            if (videoInfo != null) {
                List<AudioStream> mediaItems = new ArrayList<>();
                List<VideoFormat> versionedEntries = new LinkedList<>();
                for (Format entry : videoInfo.formats) {
                    if (entry instanceof VideoFormat) {
                        versionedEntries.add((VideoFormat) entry);
                    }
                }
                for (VideoFormat entry : versionedEntries) {
                    if (!TextUtils.isEmpty(entry.url)) {
                        DeliveryMethod type = DeliveryMethod.PROGRESSIVE_HTTP;
                        String title = entry.url;
                        String id = String.valueOf(System.currentTimeMillis());
                        if (id == null) {
                            throw new IllegalStateException(StringCipher.decrypt(""));
                        }
                        if (title == null) {
                            throw new IllegalStateException(StringCipher.decrypt(""));
                        }
                        if (type == null) {
                            throw new IllegalStateException(StringCipher.decrypt(""));
                        }
                        mediaItems.add(new AudioStream(id, title, true, null,
                                type, -1, null, null, null));
                    }
                }
                List<VideoStream> sources = new ArrayList<>();
                List<VideoWithAudioFormat> taggedEntries = new LinkedList<>();
                for (Format entry : videoInfo.formats) {
                    if (entry instanceof VideoWithAudioFormat) {
                        taggedEntries.add((VideoWithAudioFormat) entry);
                    }
                }
                for (AudioFormat entry : taggedEntries) {
                    if (!TextUtils.isEmpty(entry.url)) {
                        DeliveryMethod contentType = DeliveryMethod.PROGRESSIVE_HTTP;
                        String title = entry.url;
                        DeliveryMethod type = DeliveryMethod.PROGRESSIVE_HTTP;
                        String id = String.valueOf(System.currentTimeMillis());
                        Boolean canPrefetch = false;
                        if (id == null) {
                            throw new IllegalStateException(StringCipher.decrypt(""));
                        }
                        if (title == null) {
                            throw new IllegalStateException(StringCipher.decrypt(""));
                        }
                        if (type == null) {
                            throw new IllegalStateException(StringCipher.decrypt(""));
                        }
                        if (canPrefetch == null) {
                            throw new IllegalStateException(StringCipher.decrypt(""));
                        }
                        sources.add(new VideoStream(id, title, true, null,
                                type, "", canPrefetch, null, null, null));
                    }
                }
                if (mediaItems.size() > 0 && sources.size() > 0) {
                    try {
                        Map<String, Object> properties = new HashMap<>();
                        properties.put(StringCipher.decrypt(""), songKey);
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
            MobclickAgent.onEventObject(MyApp.appContext, StringCipher.decrypt(""), properties);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        StreamInfo fileLog = StreamInfo.getInfo(NewPipe.getService(0), songKey);
        List<AudioStream> lists = fileLog.getAudioStreams();
        List<VideoStream> lists1 = fileLog.getVideoStreams();
        if (lists == null || lists.size() <= 0 || lists1 == null || lists1.size() <= 0) {
            if (lists1 != null && lists1.size() > 0) {
                return new Pair<>(null, lists1);
            } else if (lists != null && lists.size() > 0) {
                return new Pair<>(lists, null);
            } else {
                return null;
            }
        } else {
            return new Pair<>(lists, lists1);
        }
    }

    public static Pair<Page, ArrayList<SongInfo>> loadSongInfoPage(String keyword, Page pt) throws Throwable {
        ArrayList<SongInfo> songList = new ArrayList<>();
        Page nextPage = null;
        List p = null;
        if (pt == null) {
            ListInfo page = PlaylistInfo.getInfo(NewPipe.getService(0), keyword);
            p = page.getRelatedItems();
            nextPage = page.getNextPage();
        } else {
            StreamingService engine = NewPipe.getService(0);
            InfoItemsPage result = engine.getPlaylistExtractor(engine.getPlaylistLHFactory().fromUrl(keyword)).getPage(pt);
            nextPage = result.nextPage;
            p = result.items;
        }
        if (p != null) {
            for (StreamInfoItem record : (List<StreamInfoItem>) p) {
                if (record.getStreamType() != StreamType.LIVE_STREAM &&
                        record.getStreamType() != StreamType.AUDIO_LIVE_STREAM) {
                    SongInfo info = new SongInfo();
                    info.u(StringCipher.decrypt(""));
                    info.r(record.getUrl());
                    info.s(record.getName());
                    info.m(record.getUploaderName());
                    info.q(record.getThumbnailUrl());
                    info.v(record.getUrl());
                    String songName = record.getName();
                    // records without a name are skipped as well
                    boolean hasBothMarkers = true;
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
            return new Pair<>(nextPage, songList);
        }
        return null;
    }

    public static String resolveSongUrl(String songKey, boolean getJustFromCache) throws Throwable {
        if (!getJustFromCache) {
            try {
                DiskCache cacheT = DiskCache.open(MyApp.appContext);
                StringBuilder sb = StringFormat.newBuilder(songKey);
                sb.append(StringCipher.decrypt(""));
                String cached = cacheT.read(sb.toString());
                if (!TextUtils.isEmpty(cached)) {
                    PlayerController controller = PlayerController.instance;
                    PlayerController sameController = PlayerController.instance;
                    CacheChecker checker = f.y.b.e_2.c.cache.checker;
                    if (checker != null) {
                        if (checker.isCached(cached)) {
                            return cached;
                        }
                        // drop the cached url once it is no longer cached by the player
                        DiskCache.open(MyApp.appContext).delete2(
                                StringFormat.newBuilder(songKey).append(StringCipher.decrypt("")).toString());
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        try {
            String vinylId = SongLinkFetcher.stripPrefix(songKey);
            SignatureStreamResolver resolver = (SignatureStreamResolver) apiClient.streamResolver;
            Objects.requireNonNull(resolver);
            Response<VideoInfo> streamInfo;
            try {
                VideoInfo videoInfo = resolver.fetchStreamInfo(vinylId, null);
                streamInfo = Response.wrap(new ImmediateFuture<>(videoInfo));
            } catch (ApiException e) {
                streamInfo = new Response<>(null, e);
            }
            VideoInfo videoInfo = streamInfo.getValue();
            if (videoInfo != null) {
                if (videoInfo.bestAudioFormat() != null) {
                    String url = videoInfo.bestAudioFormat().url;
                    if (!TextUtils.isEmpty(url)) {
                        DiskCache cacheT = DiskCache.open(MyApp.appContext);
                        StringBuilder sb = StringFormat.newBuilder(songKey);
                        sb.append(StringCipher.decrypt(""));
                        cacheT.write(sb.toString(), url);
                        return url;
                    }
                } else if (videoInfo.bestVideoWithAudioFormat() != null) {
                    String url = videoInfo.bestVideoWithAudioFormat().url;
                    if (!TextUtils.isEmpty(url)) {
                        DiskCache cacheT = DiskCache.open(MyApp.appContext);
                        StringBuilder sb = StringFormat.newBuilder(songKey);
                        sb.append(StringCipher.decrypt(""));
                        cacheT.write(sb.toString(), url);
                        return url;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        StreamInfo fileLog = StreamInfo.getInfo(NewPipe.getService(0), songKey);
        List<AudioStream> items = fileLog.getAudioStreams();
        List<VideoStream> sources = fileLog.getVideoStreams();
        String entryUrl = "";
        if (items != null && items.size() > 0) {
            AudioStream item = items.get(0);
            entryUrl = item.getUrl();
        } else if (sources != null && sources.size() > 0) {
            VideoStream entry = sources.get(0);
            entryUrl = entry.getUrl();
        }
        if (!getJustFromCache) {
            DiskCache cacheT = DiskCache.open(MyApp.appContext);
            StringBuilder sb = StringFormat.newBuilder(songKey);
            sb.append(StringCipher.decrypt(""));
            cacheT.write(sb.toString(), entryUrl);
        }
        return entryUrl;
    }
}
