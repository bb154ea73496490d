package app.model;

// A song row of the lite-mode lists; path is the file path or URL to play.
public class LiteSong {
    public String coverUrl;
    public String title;
    public String artist;
    public String path;
    public String albumId;
}
