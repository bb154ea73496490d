package app.model;

// A search-history keyword.
public class Tag {
    public String text;
}
