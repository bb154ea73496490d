/*
 * Fetches one page of songs for the current keyword from a source addressed by item offset, using
 * a plain HttpURLConnection, and turns each item of the JSON reply into a SongInfo. The page field
 * holds an item offset, not a page number. resetPage sets it to 0, and fetchSongs moves it forward
 * only after a full reply. hasMore is set at the end of every fetch and is what the base class's
 * pagination checks before it asks for more. fetchSongs is run off the main thread by the base
 * class's load task.
 */
package app.music.online;

import com.lzx.starrysky.SongInfo;

import app.ad.StringCipher;
import app.data.PlayerUrls;
import app.music.online.base.SearchResultsFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class OffsetSearchFragment extends SearchResultsFragment {
    /**
     * Item offset placed in the URL, going 0, 50, 100 after successive full pages.
     */
    public int page = 0;
    public boolean hasMore = false;

    @Override
    public ArrayList<SongInfo> fetchSongs() {
        String keyword = this.keyword;
        int page = this.page;
        ArrayList<SongInfo> songs;
        HttpURLConnection conn = null;
        try {
            // The URL is the fallback base, then the offset, then a fixed piece and the keyword.
            // The keyword is URL-encoded as UTF-8 so that spaces and non-ASCII letters do not
            // break the query.
            URL url = new URL(PlayerUrls.fallbackUrl + page + StringCipher.decrypt("") + URLEncoder.encode(keyword, "UTF-8"));
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty(StringCipher.decrypt(""), StringCipher.decrypt(""));

            conn.setRequestProperty(StringCipher.decrypt(""), StringCipher.decrypt(""));

            conn.setRequestProperty(StringCipher.decrypt(""), StringCipher.decrypt(""));

            conn.connect();
            // Content-Encoding of the reply. It is null when the server sends none, which takes
            // the plain branch below.
            String ce = conn.getContentEncoding();
            StringBuffer sb = new StringBuffer();
            BufferedReader in;
            // Compressed responses are unpacked, anything else is read as is
            if (ce != null && ce.equals(StringCipher.decrypt(""))) {
                GZIPInputStream gZIPInputStream = new GZIPInputStream(conn.getInputStream());
                in = new BufferedReader(new InputStreamReader(gZIPInputStream));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    // readLine strips the line breaks, so lines are joined end to end. JSON
                    // parsing does not need them.
                    sb.append(new String(inputLine.getBytes(StringCipher.decrypt(""))));
                }
                in.close();
            }
            else {
                in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    sb.append(new String(inputLine.getBytes(StringCipher.decrypt(""))));
                }
                in.close();
            }
            conn.disconnect();

            JSONObject dataObject = new JSONObject(sb.toString());
            // The reply must hold both an array of items and a count. A missing key throws, and
            // the catch then makes the whole page null.
            JSONArray values = dataObject.getJSONArray(StringCipher.decrypt(""));
            long valueCount = dataObject.getLong(StringCipher.decrypt(""));
            songs = new ArrayList<>();
            for (int i = 0; i < values.length(); i++) {
                JSONObject item = values.getJSONObject(i);
                SongInfo songInfo = new SongInfo();
                songInfo.setSourceType(StringCipher.decrypt(""));
                songInfo.setSongName(item.getString(StringCipher.decrypt("")));
                songInfo.setSongCover(item.getString(StringCipher.decrypt("")));
                songInfo.setArtist(item.getString(StringCipher.decrypt("")));
                // The numeric id becomes the song id as its decimal text, e.g. 123456 gives
                // "123456".
                songInfo.setSongId(String.valueOf(item.getLong(StringCipher.decrypt(""))));
                songs.add(songInfo);
            }
        } catch (Throwable e) {
            // Any failure here (network, malformed JSON, a missing field) ends with songs null.
            // The base class then adds nothing, and hasMore below becomes false.
            e.getMessage();
            songs = null;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
        // The offset advances by a full page of 50 items
        if (songs != null && songs.size() == 50) {
            // Example: a reply of 50 items at offset 0 moves the offset to 50 for the next call. A
            // reply of 49 items, or a failure, stops pagination.
            this.page += 50;
            hasMore = true;
        } else {
            hasMore = false;
        }
        return songs;
    }

    @Override
    public void resetPage() {
        // search calls this before the first load, so a new keyword starts again from offset 0.
        page = 0;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
