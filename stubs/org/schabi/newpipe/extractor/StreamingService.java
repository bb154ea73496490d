// Stand-in for the stream extractor library (NewPipe Extractor, org.schabi.newpipe.extractor.StreamingService): one
// streaming service of the catalogue server; fetches its JSON pages through NewPipe.downloader. The nested classes
// stand in for the library's link handlers (linkhandler.*) and playlist extractor (playlist.PlaylistExtractor).
package org.schabi.newpipe.extractor;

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

import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.downloader.Request;
import org.schabi.newpipe.extractor.downloader.Response;

public class StreamingService {

    public final int serviceId;
    public final String baseUrl;

    public StreamingService(int serviceId, String baseUrl) {
        this.serviceId = serviceId;
        this.baseUrl = baseUrl;
    }

    /** The address of a search or of a list page. */
    public static class ListLinkHandler {
        public final String url;

        public ListLinkHandler(String url) {
            this.url = url;
        }
    }

    public class SearchQueryHandlerFactory {
        public ListLinkHandler fromQuery(String query, List<String> contentFilters, String sortFilter)
                throws UnsupportedEncodingException {
            StringBuilder filters = new StringBuilder();
            for (String filter : contentFilters) {
                filters.append(filters.length() > 0 ? "," : "").append(filter);
            }
            // Every service id yields a URL on the same catalogue server, and sortFilter is
            // dropped here, while the library keeps it in the handler it returns.
            return new ListLinkHandler(baseUrl + "/search?service=" + serviceId + "&q=" + URLEncoder.encode(query, "UTF-8")
                    + "&filter=" + URLEncoder.encode(filters.toString(), "UTF-8"));
        }
    }

    public class ListLinkHandlerFactory {
        public ListLinkHandler fromUrl(String url) {
            // Any string is wrapped as-is in this stub, whereas the library's factory throws
            // ParsingException for a URL the service does not accept.
            return new ListLinkHandler(url);
        }
    }

    public class PlaylistExtractor {
        public final ListLinkHandler link;

        public PlaylistExtractor(ListLinkHandler listLinkHandler) {
            this.link = listLinkHandler;
        }

        public InfoItemsPage getPage(Page page) throws Exception {
            return readPage(page.url);
        }
    }

    public SearchQueryHandlerFactory getSearchQHFactory() {
        return new SearchQueryHandlerFactory();
    }

    public ListLinkHandlerFactory getPlaylistLHFactory() {
        return new ListLinkHandlerFactory();
    }

    public PlaylistExtractor getPlaylistExtractor(ListLinkHandler listLinkHandler) {
        return new PlaylistExtractor(listLinkHandler);
    }

    public JSONObject fetch(String url) throws Exception {
        Map<String, List<String>> headers = new HashMap<>();
        if (NewPipe.preferredLocalization != null) {
            headers.put("Accept-Language", Collections.singletonList(NewPipe.preferredLocalization.languageCode));
        }
        Response response = NewPipe.downloader.execute(new Request("GET", url, headers, null));
        if (response.responseCode != 200) {
            throw new IOException("HTTP " + response.responseCode + " for " + url);
        }
        return new JSONObject(response.responseBody);
    }

    /** One page of songs and playlists, and the address of the next page if there is one. */
    public InfoItemsPage readPage(String url) throws Exception {
        JSONObject json = fetch(url);
        JSONArray array = json.getJSONArray("items");
        List<InfoItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            items.add("playlist".equals(item.getString("type")) ? new PlaylistInfoItem(item) : new StreamInfoItem(item));
        }
        return new InfoItemsPage(json.isNull("next") ? null : new Page(json.getString("next")), items);
    }
}
