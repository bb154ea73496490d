/*
 * Robolectric tests of the application's startup: one checks that the Application instance is
 * stored in six static context fields, and the other sends a real PNG file through StarrySky's
 * configured image loader and checks the decoded bitmap.
 */
package com.solrira.homemp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import app.ads.VungleAds;
import app.player.MusicPlayerManager;
import app.promo.PromoManager;
import app.reward.AdRewardManager;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.imageloader.ImageLoaderCallBack;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void onCreateHandsTheAppToTheClassesThatReadIt() {
        Application application = RuntimeEnvironment.getApplication();
        // assertSame demands the very same Application object, not just an equal one, in both
        // AdManager classes and in each of the other holders.
        assertSame(application, app.ads.AdManager.context);
        assertSame(application, ads.AdManager.appContext);
        assertSame(application, VungleAds.context);
        assertSame(application, AdRewardManager.appContext);
        assertSame(application, MusicPlayerManager.appContext);
        assertSame(application, PromoManager.appContext);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void playerImageLoaderHandsBackTheDecodedPicture() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        File file = new File(application.getCacheDir(), "cover.png");
        // A 64 by 64 picture filled with red; PNG ignores the quality argument of 100 because it
        // is lossless.
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A one-element array lets the anonymous callback hand the bitmap back to the test method.
        final Bitmap[] loaded = new Bitmap[1];
        StarrySky.config.imageLoader.loadImage(application, file.getPath(), new ImageLoaderCallBack() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                loaded[0] = bitmap;
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }
        });
        // Polls at most 200 rounds of 20 ms, about four seconds of real time, running the main
        // looper each round so the callback can be delivered.
        for (int i = 0; i < 200 && loaded[0] == null; i++) {
            Thread.sleep(20); // Glide decodes on its own threads and answers on the main thread
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(loaded[0]);
        assertEquals(64, loaded[0].getWidth());
        // The size and the centre pixel must match the saved picture, showing that the file was
        // decoded rather than replaced by a placeholder.
        assertEquals(Color.RED, loaded[0].getPixel(32, 32));
    }
}
