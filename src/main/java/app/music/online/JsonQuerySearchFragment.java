/*
 * Fetches one page of search results for keyword with a blocking GET that sends a JSON object of
 * request fields as a query parameter, and maps each returned item to a SongInfo. page and hasMore
 * keep the paging state between calls: a response carrying pagination moves page forward while the
 * reported total is greater, and resetPage goes back to page 1 for a new search. Any failure is
 * logged and returns the songs collected so far, which may be none.
 */
package app.music.online;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;
import com.lzx.starrysky.SongInfo;

import app.ad.StringCipher;
import app.music.online.base.SearchResultsFragment;
import app.player.RotatingTextPool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonQuerySearchFragment extends SearchResultsFragment {
    /**
     * Page sent with the next request, starting at 1 and raised by fetchSongs after it reads a
     * page.
     */
    public int page = 1;
    public boolean hasMore = false;

    @Override
    public ArrayList<SongInfo> fetchSongs() {
        ArrayList<SongInfo> songs = new ArrayList<>();
        try {
            JSONObject itemClass = new JSONObject();
            itemClass.put(StringCipher.decrypt(""), StringCipher.decrypt(""));
            itemClass.put(StringCipher.decrypt(""), 10);
            itemClass.put(StringCipher.decrypt(""), page);
            JSONArray ids = new JSONArray();
            itemClass.put(StringCipher.decrypt(""), ids);

            itemClass.put(StringCipher.decrypt(""), keyword);
            String rawUrl = StringCipher.decrypt("");
            String params = itemClass.toString();

            String targetUrl = StringCipher.decrypt("");
            ANRequest.GetRequestBuilder requestBuilder = new ANRequest.GetRequestBuilder<>(targetUrl);
            requestBuilder.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt(""));
            requestBuilder.addHeaders(StringCipher.decrypt(""), StringCipher.decrypt("") + keyword);
            requestBuilder.addQueryParameter(StringCipher.decrypt(""), StringCipher.decrypt(""));
            requestBuilder.addQueryParameter(StringCipher.decrypt(""), itemClass.toString());
            requestBuilder.addQueryParameter(StringCipher.decrypt(""), StringCipher.decrypt(""));

            // execute runs the request synchronously on the calling thread, so fetchSongs has to
            // be called off the main thread.
            ANResponse response = new ANRequest<>(requestBuilder).execute();

            if (response.isSuccess()) {
                // The body is parsed as a JSON string; a response that is not a success skips
                // parsing and returns an empty list.
                JSONObject responseObject = new JSONObject((String) response.result);
                JSONObject songIdsObject = responseObject.optJSONObject(StringCipher.decrypt(""));
                if (songIdsObject != null) {
                    JSONObject content = songIdsObject.optJSONObject(StringCipher.decrypt(""));
                    if (content != null) {
                        JSONObject paginationObj = content.optJSONObject(StringCipher.decrypt(""));
                        // With no pagination object, page and hasMore keep their previous values.
                        if(paginationObj != null) {
                            // Move on to the next page while the reported total is beyond the current one
                            int total = paginationObj.getInt(StringCipher.decrypt(""));
                            // Example: total 3 on page 1 sets page to 2 and hasMore to true; on
                            // page 3 with total 3, hasMore becomes false and page stays at 3.
                            if(total > page) {
                                page++;
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                        }
                    }

                    if (content != null) {
                        // A missing array throws into the outer catch; songs added before a
                        // failing item are kept and returned.
                        JSONArray songArr = content.getJSONArray(StringCipher.decrypt(""));
                        for (int i = 0; i < songArr.length(); i++) {
                            JSONObject item = songArr.getJSONObject(i);
                            SongInfo songinfo = new SongInfo();
                            // The cover is the next value from RotatingTextPool, not a value from
                            // the response.
                            songinfo.setSongCover(RotatingTextPool.nextText());
                            songinfo.setSongId(item.getString(StringCipher.decrypt("")));
                            songinfo.setSongName(item.getJSONObject(StringCipher.decrypt("")).getString(StringCipher.decrypt("")));
                            JSONArray img = item.getJSONArray(StringCipher.decrypt(""));
                            // Uses the last element of the array; an empty array gives index -1,
                            // which throws and ends the loop.
                            String image = img.getJSONObject(img.length()-1).getJSONObject(StringCipher.decrypt("")).getString(StringCipher.decrypt(""));
                            songinfo.setSongUrl(image);
                            // The same URL serves for both playback and download.
                            songinfo.setDownloadUrl(songinfo.songUrl);
                            songs.add(songinfo);
                        }
                    }
                }
            }


        } catch (Throwable e) {
            e.printStackTrace();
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
}
