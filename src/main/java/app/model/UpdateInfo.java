package app.model;

// A song row of the lite-mode lists: versionCode = title, versionName = artist, md5 = path or URL to play,
// downloadUrl = cover URL, changelog = album id.
public class UpdateInfo {
    public String downloadUrl;
    public String versionCode;
    public String versionName;
    public String md5;
    public String changelog;
}
