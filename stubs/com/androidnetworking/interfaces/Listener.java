// Stand-in for a Fast Android Networking listener interface (com.androidnetworking.interfaces; which one the app's
// NoOpCallback implements is not known) of which the app uses no member.
package com.androidnetworking.interfaces;

public interface Listener {
}
