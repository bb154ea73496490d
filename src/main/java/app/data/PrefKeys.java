package app.data;

import app.ad.StringCipher;

public class PrefKeys {

    public static final String key = StringCipher.decrypt("");

    // The last search keyword, sent along with some stream requests
    public static volatile String savedValue = "";
}
