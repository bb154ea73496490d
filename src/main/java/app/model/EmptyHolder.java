package app.model;

// Used only as a request tag.
public class EmptyHolder {
}
