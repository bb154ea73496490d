package app.player;

import f.d.f.Listener;

public class NoOpCallback implements Listener {
}
