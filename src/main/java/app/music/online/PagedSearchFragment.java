/*
 * Loads one numbered page of songs for the current keyword with a blocking ANRequest GET and maps
 * each JSON item to a SongInfo. page starts at 1 and goes up by one after a page of at least 20
 * songs. hasMore tells the base class whether to ask for another page. Unlike the other sources
 * shown, a failure returns an empty or partial list rather than null. Every fetch also stores the
 * keyword in PrefKeys.savedValue.
 */
package app.music.online;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;
import com.lzx.starrysky.SongInfo;

import app.ad.StringCipher;
import app.data.PrefKeys;
import app.music.online.base.SearchResultsFragment;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PagedSearchFragment extends SearchResultsFragment {
    public int page = 1;
    public boolean hasMore = false;

    @Override
    public ArrayList<SongInfo> fetchSongs() {
        String keyword = this.keyword;
        int page = this.page;

        // Stored before the request, so it holds this keyword even when the fetch fails.
        PrefKeys.savedValue = keyword;
        ArrayList<SongInfo> songs = new ArrayList<>();
        try {

            // The request URL is joined from fixed pieces, the page number and the URL-encoded
            // keyword.
            String saved = StringCipher.decrypt("") + page + StringCipher.decrypt("") + URLEncoder.encode(keyword, "UTF-8") + StringCipher.decrypt("");
            ANRequest.GetRequestBuilder httpRequest1 = new ANRequest.GetRequestBuilder<>(saved);
            // This header's value ends with the keyword as typed, without URL encoding.
            httpRequest1.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt("") + keyword);
            httpRequest1.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));

            // execute() blocks this background thread until the reply arrives. An unsuccessful
            // reply skips parsing and leaves the list empty.
            ANResponse result1 = new ANRequest<>(httpRequest1).execute();
            if (result1.isSuccess()) {
                String json = (String) result1.result;
                JSONObject objectSearch = new JSONObject(json);
                JSONArray dataSearch = objectSearch.getJSONArray(StringCipher.decrypt(""));
                for (int z = 0; z < dataSearch.length(); z++) {
                    SongInfo songInfo = new SongInfo();
                    JSONObject objectItemSearch = dataSearch.getJSONObject(z);
                    // An item missing any of the three keys throws, and the catch keeps only the
                    // songs added before it.
                    String idsSearch = objectItemSearch.getString(StringCipher.decrypt(""));
                    songInfo.setSongName(idsSearch);

                    String nameSongSearch = objectItemSearch.getString(StringCipher.decrypt(""));
                    songInfo.setSongCover(nameSongSearch);
                    String authorSong = objectItemSearch.getString(StringCipher.decrypt(""));
                    songInfo.setSongId(authorSong);

                    songInfo.setSourceType(StringCipher.decrypt(""));
                    songs.add(songInfo);
                }
            }
        } catch (Throwable t) {
            // The list is kept, so a failure partway through the array returns the songs parsed so
            // far. Paging is then judged on that partial count.
            t.printStackTrace();
        }
        // A full page means there may be more results
        hasMore = songs.size() >= 20;
        // Example: 20 or more songs on page 1 moves to page 2. Exactly 19 ends pagination.
        if(hasMore)
            this.page++;

        return songs;
    }

    @Override
    public void resetPage() {
        page = 1;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
