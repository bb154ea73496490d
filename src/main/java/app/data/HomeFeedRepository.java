/*
 * Builds the home tab's list of sections from several remote JSON feeds, each fetched through
 * fetchCached so that a response stored on disk for a URL is reused instead of requested again.
 * Three page loaders each turn one feed into a list of PlayRecord objects paired with a next page
 * index. loadHomeSections parses its own feed, then calls those loaders and converts every record
 * into a SongCategory.CategoryItem. Each URL is built from the device locale's lowercase language
 * and country, plus the size and offset for the page feeds. Network calls block the caller, and
 * failures come back as null or an empty string rather than as exceptions.
 */
package app.data;

import android.text.TextUtils;
import android.util.Pair;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.model.PlayRecord;
import app.model.SongCategory;
import app.player.MusicUtils;
import app.player.RotatingTextPool;

import ads.cache.DiskCache;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

// Loaders for the home tab sections; raw responses are cached by request URL.
public class HomeFeedRepository {

    public static final String TAG;

    static {
        StringCipher.decrypt("");
        TAG = HomeFeedRepository.class.getSimpleName();
    }

    /**
     * Looks in the disk cache by URL first and returns a non-empty hit without any request. On a
     * miss it runs a synchronous GET, so it blocks the calling thread. A successful non-empty body
     * is written to the cache under the same URL before being returned. An empty successful body
     * is returned but not stored, so the next call goes to the network again. A failed response or
     * any thrown error yields an empty string.
     */
    public static String fetchCached(String url) {
        try {
            String cached = DiskCache.open(MyApp.appContext).read(url);
            if (!TextUtils.isEmpty(cached)) {
                StringCipher.decrypt("");
                return cached;
            }
            ANRequest.GetRequestBuilder req = new ANRequest.GetRequestBuilder<>(url);
            // Routes this request through the shared MusicUtils.httpClient instead of the
            // library's default client.
            req.client = MusicUtils.httpClient;
            ANResponse res = new ANRequest<>(req).execute();
            if (res.isSuccess()) {
                String result = (String) res.result;
                if (!TextUtils.isEmpty(result)) {
                    DiskCache.open(MyApp.appContext).write(url, result);
                }
                return result;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    /**
     * The offset is a page index, not an item count: a non-empty page at offset 0 gives next 1,
     * and the caller passes that value back as the next offset. pageSize only goes into the URL,
     * and the parsed list is not trimmed to it. The method returns null when the body is empty, or
     * when any entry lacks a field, because getString then throws and the catch falls through.
     */
    public static Pair<Integer, ArrayList<PlayRecord>> loadRecommendPage(int pageSize, int offset) {
        String url = StringCipher.decrypt("")
                + Locale.getDefault().getLanguage().toLowerCase() + StringCipher.decrypt("")
                + Locale.getDefault().getCountry().toLowerCase() + StringCipher.decrypt("") + pageSize
                + StringCipher.decrypt("") + offset + StringCipher.decrypt("");

        String respText = fetchCached(url);

        try {
            if (!TextUtils.isEmpty(respText)) {
                JSONArray tagList = new JSONObject(respText)
                        .getJSONObject(StringCipher.decrypt(""))
                        .getJSONArray(StringCipher.decrypt(""));

                ArrayList<PlayRecord> records = new ArrayList<>();
                for (int i = 0; i < tagList.length(); i++) {
                    JSONObject tag = tagList.getJSONObject(i);
                    PlayRecord rec = new PlayRecord();
                    rec.name = tag.getString(StringCipher.decrypt(""));
                    rec.cover = tag.getString(StringCipher.decrypt(""));
                    records.add(rec);
                }
                // -1 marks that there is no further page
                int next = tagList.length() > 0 ? offset + 1 : -1;
                return new Pair<>(next, records);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same paging result as loadRecommendPage, but reads id and name from a nested object
     * in each entry. It also collects an optional sub-array into SongItem entries that hold only a
     * name.
     */
    public static Pair<Integer, ArrayList<PlayRecord>> loadDetailPage(int pageSize, int offset) {
        String url = StringCipher.decrypt("")
                + Locale.getDefault().getLanguage().toLowerCase() + StringCipher.decrypt("")
                + Locale.getDefault().getCountry().toLowerCase() + StringCipher.decrypt("") + pageSize
                + StringCipher.decrypt("") + offset + StringCipher.decrypt("");

        String respText = fetchCached(url);

        try {
            if (!TextUtils.isEmpty(respText)) {
                JSONArray tagList = new JSONObject(respText)
                        .getJSONObject(StringCipher.decrypt(""))
                        .getJSONArray(StringCipher.decrypt(""));

                ArrayList<PlayRecord> records = new ArrayList<>();
                for (int i = 0; i < tagList.length(); i++) {
                    JSONObject tag = tagList.getJSONObject(i);
                    PlayRecord rec = new PlayRecord();

                    JSONObject info = tag.getJSONObject(StringCipher.decrypt(""));
                    rec.id = info.getString(StringCipher.decrypt(""));
                    rec.name = info.getString(StringCipher.decrypt(""));
                    // The cover is not taken from the response: each record takes the next value
                    // from RotatingTextPool, so records receive the pool's texts in parsing order.
                    rec.cover = RotatingTextPool.nextText();

                    JSONArray subList = tag.optJSONArray(StringCipher.decrypt(""));
                    // When the sub-array is absent, items is not assigned and keeps whatever
                    // PlayRecord starts it with.
                    if (subList != null) {
                        rec.items = new ArrayList<>();
                        for (int j = 0; j < subList.length(); j++) {
                            JSONObject item = subList.getJSONObject(j);
                            SongCategory.SongItem si = new SongCategory.SongItem();
                            si.name = item.getString(StringCipher.decrypt(""));
                            rec.items.add(si);
                        }
                    }
                    records.add(rec);
                }
                int next = tagList.length() > 0 ? offset + 1 : -1;
                return new Pair<>(next, records);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same paging as the other loaders, with id, name and cover all read directly from
     * each entry. A single missing field discards the whole page and returns null.
     */
    public static Pair<Integer, ArrayList<PlayRecord>> loadRankPage(int pageSize, int offset) {
        String url = StringCipher.decrypt("")
                + Locale.getDefault().getLanguage().toLowerCase() + StringCipher.decrypt("")
                + Locale.getDefault().getCountry().toLowerCase() + StringCipher.decrypt("") + pageSize
                + StringCipher.decrypt("") + offset + StringCipher.decrypt("");

        String respText = fetchCached(url);

        try {
            if (!TextUtils.isEmpty(respText)) {
                JSONArray tagList = new JSONObject(respText)
                        .getJSONObject(StringCipher.decrypt(""))
                        .getJSONArray(StringCipher.decrypt(""));

                ArrayList<PlayRecord> records = new ArrayList<>();
                for (int i = 0; i < tagList.length(); i++) {
                    JSONObject tag = tagList.getJSONObject(i);
                    PlayRecord rec = new PlayRecord();
                    rec.id = tag.getString(StringCipher.decrypt(""));
                    rec.name = tag.getString(StringCipher.decrypt(""));
                    rec.cover = tag.getString(StringCipher.decrypt(""));
                    records.add(rec);
                }
                int next = tagList.length() > 0 ? offset + 1 : -1;
                return new Pair<>(next, records);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Appends sections in a fixed order: banners (type 2), up to three single objects (type 11),
     * the detail feed (type 12), the recommend feed (type 3), then the rank feed (type 6). A
     * section whose data is absent is skipped, so the list can be shorter. An empty or unparsable
     * main feed makes the JSONObject constructor throw, and the whole method then returns null. A
     * failing sub-loader only drops its own section, because it catches its own errors and returns
     * null.
     */
    public static ArrayList<SongCategory> loadHomeSections() {
        String url = StringCipher.decrypt("")
                + Locale.getDefault().getLanguage().toLowerCase() + StringCipher.decrypt("")
                + Locale.getDefault().getCountry().toLowerCase() + StringCipher.decrypt("");

        String respText = fetchCached(url);

        try {
            JSONObject root = new JSONObject(respText).getJSONObject(StringCipher.decrypt(""));

            JSONArray banners = root.optJSONArray(StringCipher.decrypt(""));

            ArrayList<SongCategory> sections = new ArrayList<>();
            // count is only advanced in the rank loop, where it limits that section to six items.
            int count = 0;

            if (banners != null) {
                SongCategory cat = new SongCategory();
                cat.type = 2;
                cat.list = new ArrayList<>();
                for (int i = 0; i < banners.length(); i++) {
                    JSONObject b = banners.getJSONObject(i);
                    SongCategory.CategoryItem item = new SongCategory.CategoryItem();
                    item.id = b.getString(StringCipher.decrypt(""));
                    item.name = b.getString(StringCipher.decrypt(""));
                    item.thumbnails = b.getString(StringCipher.decrypt(""));
                    cat.list.add(item);
                }
                sections.add(cat);
            }

            JSONObject highlight = root.optJSONObject(StringCipher.decrypt(""));
            JSONObject ad = root.optJSONObject(StringCipher.decrypt(""));
            JSONObject promo = root.optJSONObject(StringCipher.decrypt(""));

            // All three optional objects go into a single type-11 section, in fixed order, so it
            // holds one to three items.
            if (highlight != null || ad != null || promo != null) {
                SongCategory cat = new SongCategory();
                cat.list = new ArrayList<>();
                cat.type = 11;

                if (highlight != null) {
                    SongCategory.CategoryItem item = new SongCategory.CategoryItem();
                    item.name = highlight.getString(StringCipher.decrypt(""));
                    item.id = highlight.getString(StringCipher.decrypt(""));
                    item.thumbnails = highlight.getString(StringCipher.decrypt(""));
                    cat.list.add(item);
                }
                if (ad != null) {
                    SongCategory.CategoryItem item = new SongCategory.CategoryItem();
                    item.name = ad.getString(StringCipher.decrypt(""));
                    item.id = ad.getString(StringCipher.decrypt(""));
                    item.thumbnails = ad.getString(StringCipher.decrypt(""));
                    cat.list.add(item);
                }
                if (promo != null) {
                    SongCategory.CategoryItem item = new SongCategory.CategoryItem();
                    item.name = promo.getString(StringCipher.decrypt(""));
                    item.id = promo.getString(StringCipher.decrypt(""));
                    item.thumbnails = promo.getString(StringCipher.decrypt(""));
                    cat.list.add(item);
                }
                sections.add(cat);
            }

            // Only the first detail page (size 20, offset 0) is loaded; its next page index is
            // ignored here.
            Pair<Integer, ArrayList<PlayRecord>> detailResult = loadDetailPage(20, 0);
            if (detailResult != null) {
                ArrayList<PlayRecord> dataList = detailResult.second;
                if (dataList != null) {
                    SongCategory cat = new SongCategory();
                    cat.list = new ArrayList<>();
                    cat.type = 12;
                    cat.name = MyApp.appContext.getString(R.string.ow);

                    for (PlayRecord rec : dataList) {
                        SongCategory.CategoryItem item = new SongCategory.CategoryItem();
                        item.thumbnails = rec.cover;
                        item.name = rec.name;
                        item.id = rec.id;
                        // The item holds the same SongItem list as the record, not a copy.
                        item.songInfoList = rec.items;
                        cat.list.add(item);
                    }
                    sections.add(cat);
                }
            }

            // recommend section (capped at 6)
            Pair<Integer, ArrayList<PlayRecord>> recommendResult = loadRecommendPage(6, 0);
            if (recommendResult != null) {
                ArrayList<PlayRecord> dataList = recommendResult.second;
                if (dataList != null) {
                    SongCategory cat = new SongCategory();
                    cat.list = new ArrayList<>();
                    cat.type = 3;
                    cat.name = MyApp.appContext.getString(R.string.ot);

                    // cap goes up before each item is added and is tested after it, so the loop
                    // stops right after the sixth item. With eight records, six are added.
                    int cap = 0;
                    for (PlayRecord rec : dataList) {
                        cap += 1;
                        SongCategory.CategoryItem item = new SongCategory.CategoryItem();
                        item.thumbnails = rec.cover;
                        item.name = rec.name;
                        cat.list.add(item);
                        if (cap == 6) break;
                    }
                    sections.add(cat);
                }
            }

            // rank list section (capped at 6)
            Pair<Integer, ArrayList<PlayRecord>> rankResult = loadRankPage(20, 0);
            if (rankResult != null) {
                ArrayList<PlayRecord> dataList = rankResult.second;
                if (dataList != null) {
                    SongCategory cat = new SongCategory();
                    cat.list = new ArrayList<>();
                    cat.type = 6;
                    cat.name = MyApp.appContext.getString(R.string.ov);

                    for (PlayRecord rec : dataList) {
                        count += 1;
                        SongCategory.CategoryItem item = new SongCategory.CategoryItem();
                        item.thumbnails = rec.cover;
                        item.name = rec.name;
                        item.id = rec.id;
                        cat.list.add(item);
                        // Trims a rank page of up to 20 records to six; count is still 0 when this
                        // loop starts because nothing earlier changes it.
                        if (count == 6) break;
                    }
                    sections.add(cat);
                    // Returns the same list the final return would, once the rank section is
                    // added.
                    return sections;
                }
            }

            return sections;
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
}
