/*
 * Receives the AppLovin SDK initialization result and ignores the configuration it is given.
 */
package app.ads;

import app.ad.StringCipher;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {

    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration sdkConfig) {
        // The decoded strings are not used
        StringCipher.decrypt("");
        StringCipher.decrypt("");
    }
}
