// Stand-in for a Fast Android Networking listener interface (com.androidnetworking.interfaces) of which the app uses no member.
package app.net;

public interface Listener {
}
