/*
 * Empty implementation of the networking library's Listener interface that adds no behavior.
 */
package app.player;

import com.androidnetworking.interfaces.Listener;

public class NoOpCallback implements Listener {
}
