// Stand-in for the StarrySky music library (com.lzx.starrysky): its SongInfo, with the fields this app added.
package com.lzx.starrysky;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

public class SongInfo implements Parcelable {

    public String songId;
    public String songUrl;        // play URL or local file path ("" means it still has to be resolved)
    public String songName;
    public String artist;
    public String songCover;      // cover URL
    public String downloadUrl;    // resolved stream / download URL
    public long duration;         // ms
    public String sourceKey;      // key the source resolves the song by (video id, page URL)
    public String sourceType;     // source tag
    public boolean downloaded;    // a copy is saved on the device
    public String albumId;
    public String albumName;
    public int trackOrSize;       // track number or file size, as the loader fills it

    public SongInfo() {
    }

    public String getSongId() {
        return songId;
    }

    /** The play path is a file that exists on the device. */
    public boolean hasLocalFile() {
        return !TextUtils.isEmpty(songUrl) && new File(songUrl).exists();
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setSongUrl(String url) {
        songUrl = url;
    }

    public void setSongName(String title) {
        songName = title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setSongCover(String coverUrl) {
        songCover = coverUrl;
    }

    public void setDownloadUrl(String url) {
        downloadUrl = url;
    }

    /** Duration in ms, given as text (empty when unknown). */
    public void setDuration(String duration) {
        this.duration = TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
    }

    public void setSourceKey(String key) {
        sourceKey = key;
    }

    public void setSourceType(String sourceTag) {
        sourceType = sourceTag;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String album) {
        albumName = album;
    }

    /** Two entries are the same song when their ids match. */
    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof SongInfo && songId != null && songId.equals(((SongInfo) other).songId);
    }

    @Override
    public int hashCode() {
        return songId != null ? songId.hashCode() : System.identityHashCode(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(songId);
        out.writeString(songUrl);
        out.writeString(songName);
        out.writeString(artist);
        out.writeString(songCover);
        out.writeString(downloadUrl);
        out.writeLong(duration);
        out.writeString(sourceKey);
        out.writeString(sourceType);
        out.writeInt(downloaded ? 1 : 0);
        out.writeString(albumId);
        out.writeString(albumName);
        out.writeInt(trackOrSize);
    }

    public static final Creator<SongInfo> CREATOR = new Creator<SongInfo>() {
        @Override
        public SongInfo createFromParcel(Parcel in) {
            SongInfo song = new SongInfo();
            song.songId = in.readString();
            song.songUrl = in.readString();
            song.songName = in.readString();
            song.artist = in.readString();
            song.songCover = in.readString();
            song.downloadUrl = in.readString();
            song.duration = in.readLong();
            song.sourceKey = in.readString();
            song.sourceType = in.readString();
            song.downloaded = in.readInt() == 1;
            song.albumId = in.readString();
            song.albumName = in.readString();
            song.trackOrSize = in.readInt();
            return song;
        }

        @Override
        public SongInfo[] newArray(int size) {
            return new SongInfo[size];
        }
    };
}
