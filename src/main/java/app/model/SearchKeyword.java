package app.model;

// A search-history keyword.
public class SearchKeyword {
    public String text;
}
