/*
 * Fetches one page of songs for the current keyword with a blocking ANRequest, passing page and
 * keyword as query parameters, then strips unwanted substrings from titles and artist names before
 * building SongInfo entries. Each request carries a tag, so onDestroyView can cancel any still in
 * flight when the view goes away. Items without an id are skipped, but paging is judged on the raw
 * item count. A page of 40 items therefore advances page even when some were dropped. Covers do
 * not come from the reply; each song gets the next text from RotatingTextPool.
 */
package app.music.online;

import android.text.TextUtils;

import com.lzx.starrysky.SongInfo;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;
import com.androidnetworking.internal.ANRequestQueue;

import app.ad.StringCipher;
import app.data.LinkConstants;
import app.music.online.base.SearchResultsFragment;
import app.player.MusicUtils;
import app.player.RotatingTextPool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaggedSearchFragment extends SearchResultsFragment {
    public boolean hasMore = false;
    public int page = 1;
    @Override
    public ArrayList<SongInfo> fetchSongs() {
        String keyword = this.keyword;
        int page = this.page;
        ArrayList<SongInfo> songs;
        // Raw count of items in the reply, including any skipped later. The full-page test uses
        // this count.
        int read = 0;

        try {
            String targeturl = StringCipher.decrypt("");
            ANRequest.GetRequestBuilder requestBuilder = new ANRequest.GetRequestBuilder<>(targeturl);
            // LinkConstants' class name is the tag that onDestroyView passes to the queue's
            // cancel.
            requestBuilder.tag = LinkConstants.class.getName();
            // Requests go through the shared client from MusicUtils.
            requestBuilder.client = MusicUtils.httpClient;
            requestBuilder.addQueryParameter(StringCipher.decrypt(""), String.valueOf(page));
            requestBuilder.addQueryParameter(StringCipher.decrypt(""), keyword);
            requestBuilder.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
            requestBuilder.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
            // executeForJSONObject blocks until the reply arrives and parses it. An unsuccessful
            // reply makes this page null.
            ANResponse result = new ANRequest<>(requestBuilder).executeForJSONObject();
            if (result.isSuccess()) {
                JSONObject json = (JSONObject) result.result;
                // The item array sits one object deep. A missing key throws, and the catch returns
                // null for the page.
                JSONArray itemList = json.getJSONObject(StringCipher.decrypt("")).getJSONArray(StringCipher.decrypt(""));
                read = itemList.length();
                songs = new ArrayList<>();
                for(int z = 0; z<itemList.length(); z++) {

                    JSONObject itemObj = itemList.getJSONObject(z);
                    SongInfo song_1 = new SongInfo();
                    song_1.setSourceType(StringCipher.decrypt(""));
                    String id_song = itemObj.getString(StringCipher.decrypt(""));
                    // Each of the two substrings is removed only when present. replaceAll reads
                    // its first argument as a regular expression.
                    if(id_song.contains(StringCipher.decrypt("")))
                        id_song = id_song.replaceAll(StringCipher.decrypt(""),"");
                    if(id_song.contains(StringCipher.decrypt("")))
                        id_song = id_song.replaceAll(StringCipher.decrypt(""),"");

                    song_1.setSongName(id_song);
                    String id = itemObj.getString(StringCipher.decrypt(""));
                    // Items whose id is empty are skipped and never shown.
                    if (!TextUtils.isEmpty(id)) {
                        song_1.setSongId(id);
                        song_1.setAlbumName(itemObj.getString(StringCipher.decrypt("")));
                        String name = itemObj.getString(StringCipher.decrypt(""));
                        if(name.contains(StringCipher.decrypt("")))
                            name = name.replaceAll(StringCipher.decrypt(""),"");
                        if(name.contains(StringCipher.decrypt("")))
                            name = name.replaceAll(StringCipher.decrypt(""),"");
                        song_1.setArtist(name);
                        // Each added song takes one text from RotatingTextPool as its cover.
                        song_1.setSongCover(RotatingTextPool.nextText());
                        songs.add(song_1);
                    }
                }
            } else {
                songs = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            songs = null;
        }
        // A full page of 40 items means the next page may have more
        if (songs != null && read == 40) {
            // Example: 40 items on page 1 moves to page 2 with hasMore true. 39 items, or null
            // after a failure, stops paging.
            this.page++;
            hasMore = true;
        } else {
            hasMore = false;
        }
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels queued or running requests with this tag, including any other request tagged the
        // same way.
        ANRequestQueue.getInstance().cancel(LinkConstants.class.getName());
    }
}
