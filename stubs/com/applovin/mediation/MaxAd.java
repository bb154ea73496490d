// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxAd): a loaded ad; this stand-in never loads one.
package com.applovin.mediation;

public interface MaxAd {
}
