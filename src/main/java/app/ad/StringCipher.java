package app.ad;

// The app hides some of its strings behind this call. No decoder exists here: each text stays as the code gives it.
public class StringCipher {
    public static String decrypt(String text) {
        return text;
    }
}
