package app.music.online;

import android.text.TextUtils;

import com.lzx.starrysky.SongInfo;

import app.net.HttpRequest;
import app.net.HttpResponse;
import app.net.RequestQueue;

import app.ad.StringCipher;
import app.data.LinkConstants;
import app.music.online.base.BaseSongLoader;
import app.player.MusicUtils;
import app.player.RotatingTextPool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongListLoader extends BaseSongLoader {
    public boolean hasMore = false;
    public int page = 1;
    @Override
    public ArrayList<SongInfo> fetchSongs() {
        String keyword = this.keyword;
        int page = this.page;
        String defaultUrl = LinkConstants.defaultUrl;
        ArrayList<SongInfo> songs;
        int read = 0;

        try {
            String targeturl = StringCipher.decrypt("");
            HttpRequest.GetRequest httpRequest = new HttpRequest.GetRequest<>(targeturl);
            httpRequest.tag = LinkConstants.class.getName();
            httpRequest.client = MusicUtils.httpClient;
            httpRequest.query(StringCipher.decrypt(""), String.valueOf(page));
            httpRequest.query(StringCipher.decrypt(""), keyword);
            httpRequest.header(StringCipher.decrypt(""), StringCipher.decrypt(""));
            httpRequest.header(StringCipher.decrypt(""), StringCipher.decrypt(""));
            HttpResponse result = new HttpRequest<>(httpRequest).executeForJSONObject();
            if (result.isSuccessful()) {
                JSONObject json = (JSONObject) result.body;
                JSONArray itemList = json.getJSONObject(StringCipher.decrypt("")).getJSONArray(StringCipher.decrypt(""));
                read = itemList.length();
                songs = new ArrayList<>();
                for(int z = 0; z<itemList.length(); z++) {

                    JSONObject itemObj = itemList.getJSONObject(z);
                    SongInfo song_1 = new SongInfo();
                    song_1.setSourceType(StringCipher.decrypt(""));
                    String id_song = itemObj.getString(StringCipher.decrypt(""));
                    if(id_song.contains(StringCipher.decrypt("")))
                        id_song = id_song.replaceAll(StringCipher.decrypt(""),"");
                    if(id_song.contains(StringCipher.decrypt("")))
                        id_song = id_song.replaceAll(StringCipher.decrypt(""),"");

                    song_1.setSongName(id_song);
                    String id = itemObj.getString(StringCipher.decrypt(""));
                    if (!TextUtils.isEmpty(id)) {
                        song_1.setSongId(id);
                        song_1.setAlbumName(itemObj.getString(StringCipher.decrypt("")));
                        String name = itemObj.getString(StringCipher.decrypt(""));
                        if(name.contains(StringCipher.decrypt("")))
                            name = name.replaceAll(StringCipher.decrypt(""),"");
                        if(name.contains(StringCipher.decrypt("")))
                            name = name.replaceAll(StringCipher.decrypt(""),"");
                        song_1.setArtist(name);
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
        String defaultUrl = LinkConstants.defaultUrl;
        RequestQueue.getInstance().cancel(LinkConstants.class.getName());
    }
}
