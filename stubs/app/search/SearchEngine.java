// Stand-in for the stream extractor library (NewPipe Extractor's API, renamed in this app): one streaming service
// (StreamingService) of the catalogue server; fetches its JSON pages through EngineFactory.downloader.
package app.search;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.media.loader.TrackItem;
import app.media.model.SongRecord;
import app.search.engine.EngineFactory;
import app.search.result.PagedResult;

public class SearchEngine {

    public final int serviceId;
    public final String baseUrl;

    public SearchEngine(int serviceId, String baseUrl) {
        this.serviceId = serviceId;
        this.baseUrl = baseUrl;
    }

    /** The address of a search or of a list page. */
    public static class Link {
        public final String url;

        public Link(String url) {
            this.url = url;
        }
    }

    public class QueryFactory {
        public Link createQuery(String query, List<String> contentFilters, String sortFilter)
                throws UnsupportedEncodingException {
            StringBuilder filters = new StringBuilder();
            for (String filter : contentFilters) {
                filters.append(filters.length() > 0 ? "," : "").append(filter);
            }
            return new Link(baseUrl + "/search?service=" + serviceId + "&q=" + URLEncoder.encode(query, "UTF-8")
                    + "&filter=" + URLEncoder.encode(filters.toString(), "UTF-8"));
        }
    }

    public class LinkFactory {
        public Link fromUrl(String url) {
            return new Link(url);
        }
    }

    public class ListExtractor {
        public final Link link;

        public ListExtractor(Link link) {
            this.link = link;
        }

        public PagedResult getPage(PageToken page) throws Exception {
            return readPage(page.url);
        }
    }

    public QueryFactory queryFactory() {
        return new QueryFactory();
    }

    public LinkFactory linkFactory() {
        return new LinkFactory();
    }

    public ListExtractor listExtractor(Link link) {
        return new ListExtractor(link);
    }

    public JSONObject fetch(String url) throws Exception {
        Map<String, List<String>> headers = new HashMap<>();
        if (EngineFactory.localization != null) {
            headers.put("Accept-Language", Collections.singletonList(EngineFactory.localization.languageCode));
        }
        p.e.a.a.r.c response = EngineFactory.downloader.a(new p.e.a.a.r.b("GET", url, headers, null));
        if (response.responseCode != 200) {
            throw new IOException("HTTP " + response.responseCode + " for " + url);
        }
        return new JSONObject(response.responseBody);
    }

    /** One page of songs and playlists, and the address of the next page if there is one. */
    public PagedResult readPage(String url) throws Exception {
        JSONObject json = fetch(url);
        JSONArray array = json.getJSONArray("items");
        List<SearchItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            items.add("playlist".equals(item.getString("type")) ? new TrackItem(item) : new SongRecord(item));
        }
        return new PagedResult(json.isNull("next") ? null : new PageToken(json.getString("next")), items);
    }
}
