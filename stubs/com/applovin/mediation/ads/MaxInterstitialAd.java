// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.ads.MaxInterstitialAd): the app only declares a field of it.
package com.applovin.mediation.ads;

public class MaxInterstitialAd {
}
