package app.player;

import app.net.Listener;

public class NoOpCallback implements Listener {
}
