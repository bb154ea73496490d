/*
 * Two link strings, each taken from StringCipher.decrypt once at class load.
 */
package app.data;

import app.ad.StringCipher;

public class LinkConstants {

    public static final String defaultUrl = StringCipher.decrypt("");

    public static final String fallbackUrl = StringCipher.decrypt("");
}
