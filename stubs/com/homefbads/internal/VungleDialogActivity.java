// Stand-in for the ad module's Vungle dialog screen (com.homefbads.internal.VungleDialogActivity): the app only reads its flag d.
package com.homefbads.internal;

public class VungleDialogActivity {
    public static int d;
}
