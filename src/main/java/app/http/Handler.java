package app.http;

public interface Handler<T> {

}
