/*
 * Static round-robin over texts. Each nextText call returns the entry at index modulo size, then
 * advances index. With an empty list the modulo throws ArithmeticException, which is caught and
 * returned as an empty string.
 */
package app.player;

import java.util.ArrayList;

public class RotatingTextPool {
    public static final ArrayList<String> texts = new ArrayList<>();
    public static volatile int index = 0;

    public static String nextText() {
        try {
            String text = texts.get(index % texts.size());
            index++;
            return text;
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }
}
