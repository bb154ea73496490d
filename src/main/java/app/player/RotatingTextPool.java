package app.player;

import java.util.ArrayList;

public class RotatingTextPool {
    public static final ArrayList<String> texts = new ArrayList<>();
    public static volatile int index = 0;

    public static String nextText() {
        try {
            String str = texts.get(index % texts.size());
            index++;
            return str;
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }
}
