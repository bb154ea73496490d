package com.solrira.homemp3;

import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.VungleAds;
import app.player.MusicPlayerManager;
import app.promo.PromoManager;
import app.reward.AdRewardManager;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void onCreateHandsTheAppToTheClassesThatReadIt() {
        Application application = RuntimeEnvironment.getApplication();
        assertSame(application, app.ads.AdManager.context);
        assertSame(application, ads.AdManager.appContext);
        assertSame(application, VungleAds.context);
        assertSame(application, AdRewardManager.appContext);
        assertSame(application, MusicPlayerManager.appContext);
        assertSame(application, PromoManager.appContext);
    }
}
