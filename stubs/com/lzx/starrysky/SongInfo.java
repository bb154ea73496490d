// Stand-in for the StarrySky music library (com.lzx.starrysky): its SongInfo, with the fields this app added,
// under the short names the app uses.
package com.lzx.starrysky;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

public class SongInfo implements Parcelable {

    public String b;        // song id
    public String c;        // play URL or local file path ("" means it still has to be resolved)
    public String d;        // title
    public String e;        // artist
    public String f_4;      // cover URL
    public String g;        // resolved stream / download URL
    public long i;          // duration, ms
    public String k;        // key the source resolves the song by (video id, page URL)
    public String l;        // source tag
    public boolean m;       // a copy is saved on the device
    public String n;        // album id
    public String o;        // album name
    public int q;           // track number or file size, as the loader fills it

    public SongInfo() {
    }

    public String getSongId() {
        return b;
    }

    /** The play path is a file that exists on the device. */
    public boolean c() {
        return !TextUtils.isEmpty(c) && new File(c).exists();
    }

    public void r(String songId) {
        b = songId;
    }

    public void t(String url) {
        c = url;
    }

    public void s(String title) {
        d = title;
    }

    public void m(String artist) {
        e = artist;
    }

    public void q(String coverUrl) {
        f_4 = coverUrl;
    }

    public void o(String streamUrl) {
        g = streamUrl;
    }

    /** Duration in ms, given as text (empty when unknown). */
    public void e(String duration) {
        i = TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
    }

    public void v(String key) {
        k = key;
    }

    public void u(String sourceTag) {
        l = sourceTag;
    }

    public void n(String albumId) {
        n = albumId;
    }

    public void j(String album) {
        o = album;
    }

    /** Two entries are the same song when their ids match. */
    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof SongInfo && b != null && b.equals(((SongInfo) other).b);
    }

    @Override
    public int hashCode() {
        return b != null ? b.hashCode() : System.identityHashCode(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(b);
        out.writeString(c);
        out.writeString(d);
        out.writeString(e);
        out.writeString(f_4);
        out.writeString(g);
        out.writeLong(i);
        out.writeString(k);
        out.writeString(l);
        out.writeInt(m ? 1 : 0);
        out.writeString(n);
        out.writeString(o);
        out.writeInt(q);
    }

    public static final Creator<SongInfo> CREATOR = new Creator<SongInfo>() {
        @Override
        public SongInfo createFromParcel(Parcel in) {
            SongInfo song = new SongInfo();
            song.b = in.readString();
            song.c = in.readString();
            song.d = in.readString();
            song.e = in.readString();
            song.f_4 = in.readString();
            song.g = in.readString();
            song.i = in.readLong();
            song.k = in.readString();
            song.l = in.readString();
            song.m = in.readInt() == 1;
            song.n = in.readString();
            song.o = in.readString();
            song.q = in.readInt();
            return song;
        }

        @Override
        public SongInfo[] newArray(int size) {
            return new SongInfo[size];
        }
    };
}
