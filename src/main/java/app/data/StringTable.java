package app.data;

import app.ad.StringCipher;

public class StringTable {

    // Base URL of a stream API
    public static final String values = StringCipher.decrypt("");
}
