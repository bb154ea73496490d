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
import app.media.loader.AlbumLoader;
import app.media.loader.SongLoader;
import app.media.loader.TrackItem;
import app.media.model.ContentType;
import app.media.model.Logger;
import app.media.model.MediaItem;
import app.media.model.MediaSourceItem;
import app.media.model.SongKind;
import app.media.model.SongRecord;
import app.model.PlayRecord;
import app.parse.config.Catalog;
import app.parse.config.entry.BaseEntry;
import app.parse.config.entry.RangedEntry;
import app.parse.config.entry.TaggedEntry;
import app.parse.config.entry.VersionedEntry;
import app.parse.marker.SignatureStreamResolver;
import app.player.SongLinkFetcher;
import app.player.PlayerController;
import app.player.cache.CacheChecker;
import app.search.PageToken;
import app.search.SearchEngine;
import app.search.SearchItem;
import app.search.SearchPage;
import app.search.engine.EngineFactory;
import app.search.result.PagedResult;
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
    public static PageToken pageToken;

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
                Response<Catalog> response;
                Catalog catalog;
                try {
                    catalog = resolver.fetchStreamInfo(sourceId, null);
                    response = Response.wrap(new ImmediateFuture<>(catalog));
                } catch (ApiException e) {
                    response = new Response<>(null, e);
                }
                catalog = response.getValue();
                if (catalog != null && catalog.findLatestRangedEntry() != null) {
                    String title = catalog.findLatestRangedEntry().name;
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
            Logger fileLog = Logger.create(EngineFactory.getEngine(0), id);
            List<MediaSourceItem> lists = fileLog.getSourceItems();
            if (lists != null && lists.size() > 0) {
                MediaSourceItem entry = lists.size() > 1 ? lists.get(1) : lists.get(0);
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

    public static Pair<PageToken, ArrayList<SongInfo>> searchSongs(String id, PageToken pt) throws Throwable {
        ArrayList<SongInfo> songInfos;
        searchKeywords.clear();
        searchKeywords.add(StringCipher.decrypt(""));
        songInfos = new ArrayList<>();
        List<SearchItem> items = null;
        PageToken nextPage = null;
        if (pt == null) {
            SearchPage pager = AlbumLoader.load(EngineFactory.getEngine(0),
                    EngineFactory.getEngine(0).queryFactory().createQuery(id, searchKeywords, ""));
            nextPage = pager.getPageToken();
            items = pager.getItems();
        } else {
            PagedResult result = AlbumLoader.loadPage(EngineFactory.getEngine(0),
                    EngineFactory.getEngine(0).queryFactory().createQuery(id, searchKeywords, ""), pt);
            nextPage = result.nextPage;
            items = result.items;
        }
        if (items != null) {
            for (SearchItem item : items) {
                SongRecord p;
                if ((p = (SongRecord) item).getKind() != SongKind.KIND_A &&
                        p.getKind() != SongKind.KIND_B &&
                        p.getKind() != SongKind.KIND_C) {
                    SongInfo info = new SongInfo();
                    info.setSourceType(StringCipher.decrypt(""));
                    info.setSongId(p.getId());
                    info.setSongName(p.getName());
                    info.setArtist(p.getArtist());
                    info.setSongCover(p.getCover());
                    info.setSourceKey(item.getId());
                    songInfos.add(info);
                }
            }
            return new Pair<>(nextPage, songInfos);
        }
        return null;
    }

    public static Pair<PageToken, ArrayList<PlayRecord>> searchAlbums(String keyword, PageToken pt) throws Throwable {
        ArrayList<PlayRecord> playRecords2;
        searchKeywords.clear();
        searchKeywords.add(StringCipher.decrypt(""));
        playRecords2 = new ArrayList<>();
        List<SearchItem> pager = null;
        PageToken nextPage = null;
        if (pt == null) {
            SearchPage pager0 = AlbumLoader.load(EngineFactory.getEngine(0),
                    EngineFactory.getEngine(0).queryFactory().createQuery(keyword, searchKeywords, ""));
            nextPage = pager0.getPageToken();
            pager = pager0.getItems();
        } else {
            PagedResult pager0 = AlbumLoader.loadPage(EngineFactory.getEngine(0),
                    EngineFactory.getEngine(0).queryFactory().createQuery(keyword, searchKeywords, ""), pt);
            nextPage = pager0.nextPage;
            pager = pager0.items;
        }
        if (pager != null) {
            for (SearchItem item : pager) {
                if (item instanceof TrackItem) {
                    PlayRecord playRecord = new PlayRecord();
                    playRecord.id = item.getId();
                    playRecord.name = item.getName();
                    playRecord.cover = item.getCover();
                    playRecord.count = (int) ((TrackItem) item).getDuration();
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
            List<SearchItem> items = null;
            if (pageToken == null) {
                SearchPage pager = AlbumLoader.load(EngineFactory.getEngine(1),
                        EngineFactory.getEngine(1).queryFactory().createQuery(name, fallbackKeywords, ""));
                pageToken = pager.getPageToken();
                items = pager.getItems();
            } else {
                PagedResult pager = AlbumLoader.loadPage(EngineFactory.getEngine(1),
                        EngineFactory.getEngine(1).queryFactory().createQuery(name, fallbackKeywords, ""), pageToken);
                pageToken = pager.nextPage;
                items = pager.items;
            }
            if (items != null) {
                ArrayList<SongInfo> infos = new ArrayList<>();
                for (SearchItem item : items) {
                    if (item instanceof SongRecord) {
                        SongInfo info = new SongInfo();
                        info.setSourceType(StringCipher.decrypt(""));
                        SongRecord songRecord = (SongRecord) item;
                        info.setSongId(songRecord.getId());
                        info.setSongName(songRecord.getName());
                        info.setArtist(songRecord.getArtist());
                        info.setSongCover(songRecord.getCover());
                        info.setSourceKey(item.getId());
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



    public static Pair<List<MediaItem>, List<MediaSourceItem>> loadPlayableSongs(String songKey) throws Throwable {
        try {
            String streamId = SongLinkFetcher.stripPrefix(songKey);
            SignatureStreamResolver streamResolver = (SignatureStreamResolver) apiClient.streamResolver;
            Objects.requireNonNull(streamResolver);
            Response<Catalog> streamInfo;
            try {
                Catalog value = streamResolver.fetchStreamInfo(streamId, null);
                streamInfo = Response.wrap(new ImmediateFuture<>(value));
            } catch (ApiException e) {
                streamInfo = new Response<>(null, e);
            }
            Catalog catalog = streamInfo.getValue();
            if (catalog != null) {
                List<MediaItem> mediaItems = new ArrayList<>();
                List<VersionedEntry> versionedEntries = new LinkedList<>();
                for (BaseEntry entry : catalog.entries) {
                    if (entry instanceof VersionedEntry) {
                        versionedEntries.add((VersionedEntry) entry);
                    }
                }
                for (VersionedEntry entry : versionedEntries) {
                    if (!TextUtils.isEmpty(entry.name)) {
                        ContentType type = ContentType.AUDIO;
                        String title = entry.name;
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
                        mediaItems.add(new MediaItem(id, title, true, null,
                                type, -1, null, null, null));
                    }
                }
                List<MediaSourceItem> sources = new ArrayList<>();
                List<TaggedEntry> taggedEntries = new LinkedList<>();
                for (BaseEntry entry : catalog.entries) {
                    if (entry instanceof TaggedEntry) {
                        taggedEntries.add((TaggedEntry) entry);
                    }
                }
                for (RangedEntry entry : taggedEntries) {
                    if (!TextUtils.isEmpty(entry.name)) {
                        ContentType contentType = ContentType.AUDIO;
                        String title = entry.name;
                        ContentType type = ContentType.AUDIO;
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
                        sources.add(new MediaSourceItem(id, title, true, null,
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
        Logger fileLog = Logger.create(EngineFactory.getEngine(0), songKey);
        List<MediaItem> lists = fileLog.getMediaItems();
        List<MediaSourceItem> lists1 = fileLog.getSourceItems();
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

    public static Pair<PageToken, ArrayList<SongInfo>> loadSongInfoPage(String keyword, PageToken pt) throws Throwable {
        ArrayList<SongInfo> songList = new ArrayList<>();
        PageToken nextPage = null;
        List p = null;
        if (pt == null) {
            SearchPage page = SongLoader.load(EngineFactory.getEngine(0), keyword);
            p = page.getItems();
            nextPage = page.getPageToken();
        } else {
            SearchEngine engine = EngineFactory.getEngine(0);
            PagedResult result = engine.listExtractor(engine.linkFactory().fromUrl(keyword)).getPage(pt);
            nextPage = result.nextPage;
            p = result.items;
        }
        if (p != null) {
            for (SongRecord record : (List<SongRecord>) p) {
                if (record.getKind() != SongKind.KIND_A &&
                        record.getKind() != SongKind.KIND_B) {
                    SongInfo info = new SongInfo();
                    info.setSourceType(StringCipher.decrypt(""));
                    info.setSongId(record.getId());
                    info.setSongName(record.getName());
                    info.setArtist(record.getArtist());
                    info.setSongCover(record.getCover());
                    info.setSourceKey(record.getId());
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
                    CacheChecker checker = StarrySky.config.cache.checker;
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
            Response<Catalog> streamInfo;
            try {
                Catalog catalog = resolver.fetchStreamInfo(vinylId, null);
                streamInfo = Response.wrap(new ImmediateFuture<>(catalog));
            } catch (ApiException e) {
                streamInfo = new Response<>(null, e);
            }
            Catalog catalog = streamInfo.getValue();
            if (catalog != null) {
                if (catalog.findLatestEntry() != null) {
                    String url = catalog.findLatestEntry().name;
                    if (!TextUtils.isEmpty(url)) {
                        DiskCache cacheT = DiskCache.open(MyApp.appContext);
                        StringBuilder sb = StringFormat.newBuilder(songKey);
                        sb.append(StringCipher.decrypt(""));
                        cacheT.write(sb.toString(), url);
                        return url;
                    }
                } else if (catalog.findLatestRangedEntry() != null) {
                    String url = catalog.findLatestRangedEntry().name;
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
        Logger fileLog = Logger.create(EngineFactory.getEngine(0), songKey);
        List<MediaItem> items = fileLog.getMediaItems();
        List<MediaSourceItem> sources = fileLog.getSourceItems();
        String entryUrl = "";
        if (items != null && items.size() > 0) {
            MediaItem item = items.get(0);
            entryUrl = item.getUrl();
        } else if (sources != null && sources.size() > 0) {
            MediaSourceItem entry = sources.get(0);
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
