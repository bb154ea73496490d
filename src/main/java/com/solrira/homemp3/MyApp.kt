package com.solrira.homemp3

import android.app.ActivityManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import android.webkit.WebView
import app.ad.StringCipher
import app.data.PlaybackFlags
import app.data.ReportTask
import app.data.SongSearchRepository
import app.data.store.GenreProjection
import app.data.store.MediaHelper
import app.music.core.events.PlayStateEvent
import app.music.core.events.PlaylistChangedEvent2
import app.music.core.events.SongEvent
import app.player.ActivityWatcher
import app.music.core.player.AppState
import app.player.MusicUtils
import app.player.OkHttpFetcher
import app.player.PlayerSettings
import app.player.PrefsManager
import app.player.RotatingTextPool
import app.player.SongUrlResolver
import app.player.UnityAdsHelper
import app.reward.AdRewardManager
import com.applovin.sdk.AppLovinSdk
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory
import com.dueeeke.videoplayer.player.VideoViewConfig
import com.dueeeke.videoplayer.player.VideoViewManager
import com.norsarix.HomeRateActivity
import com.lzx.starrysky.SongInfo
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.unity3d.ads.UnityAds
import com.vungle.warren.Vungle
import com.vungle.warren.VungleNativeAd
import com.solrira.homemp3.ui.activitys.CoolMusicPlayerActivity
import com.solrira.homemp3.ui.activitys.CoolMusicYTActivity
import com.solrira.homemp3.ui.activitys.SplashActivity
import e.u.b
import java.io.InterruptedIOException
import java.net.Proxy
import java.util.concurrent.TimeUnit

class MyApp : b(), f.r.a_2 {

    var nativeAd: VungleNativeAd? = null
    var callback: f.r.a_2.a_3? = null

    // Shows the loading state when buffering lasts longer than a short delay
    val loadingRunnable: Runnable = Runnable {
        p.a.a.c.b().i(PlayStateEvent(true, false, null))
    }

    val playerListener: f.y.b.c = object : f.y.b.c {
        override fun a(event: f.y.b.m.m_2) {
            when (event.c) {
                "BUFFERING" -> f.d0.a.e_2.i(loadingRunnable, 120L)
                "ERROR" -> {
                    p.a.a.c.b().i(PlayStateEvent(false, false, null))
                    p.a.a.c.b().l(PlayStateEvent::class.java)
                    MusicUtils.showToastRes(com.downloademp4.run.musicmp3.music.R.string.mk)
                    val song = event.a
                    if (song != null) {
                        song.t("")
                    }
                }
                "PAUSE" -> p.a.a.c.b().f(SongEvent(""))
                "PLAYING" -> {
                    val playing = event.a
                    p.a.a.c.b().f(SongEvent(if (playing != null) playing.b else ""))
                    f.d0.a.e_2.d().c.removeCallbacks(loadingRunnable)
                    f.y.b.e_2.d().b(false, PlayerSettings.getSavedSetting())
                    val current = f.y.b.e_2.d().q()
                    if (current != null) {
                        // Record the song in the play history: update its time or insert a new row
                        MusicUtils.ioExecutor.execute {
                            val info = current
                            try {
                                if (MediaHelper.isInMediaStore(info.b)) {
                                    val values = ContentValues(1)
                                    values.put(StringCipher.decrypt(""), System.currentTimeMillis())
                                    appContext.contentResolver
                                        .update(GenreProjection.CONTENT_URI, values, StringCipher.decrypt(""),
                                            arrayOf(info.b))
                                } else {
                                    val values = ContentValues()
                                    values.put(StringCipher.decrypt(""), System.currentTimeMillis())
                                    values.put(StringCipher.decrypt(""), info.b)
                                    values.put(StringCipher.decrypt(""), info.c)
                                    values.put(StringCipher.decrypt(""), info.o)
                                    values.put(StringCipher.decrypt(""), info.q)
                                    values.put(StringCipher.decrypt(""), info.n)
                                    values.put(StringCipher.decrypt(""), info.e)
                                    values.put(StringCipher.decrypt(""), info.l)
                                    values.put(StringCipher.decrypt(""), info.f_4)
                                    values.put(StringCipher.decrypt(""), info.d)
                                    values.put(StringCipher.decrypt(""), info.k)
                                    values.put(StringCipher.decrypt(""), if (info.m) 1 else 0)
                                    val key: String
                                    val flag: Int
                                    if (info.c()) {
                                        key = StringCipher.decrypt("")
                                        flag = 1
                                    } else {
                                        key = StringCipher.decrypt("")
                                        flag = 0
                                    }
                                    values.put(key, flag)
                                    appContext.contentResolver.insert(GenreProjection.CONTENT_URI, values)
                                }
                            } catch (error: Throwable) {
                                error.message
                            }
                            p.a.a.c.b().f(PlaylistChangedEvent2())
                        }
                        val bus = p.a.a.c.b()
                        val sticky = synchronized(bus.c) {
                            PlayStateEvent::class.java.cast(bus.c[PlayStateEvent::class.java])
                        }
                        if (sticky != null) {
                            p.a.a.c.b().i(PlayStateEvent(false, false, current))
                            p.a.a.c.b().l(PlayStateEvent::class.java)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        CrashReport.initCrashReport(this)
        val context = appContext
        f.v.a.p_2.c
        e.b0.s.c_3 = context.applicationContext
        val packageName = packageName
        // Only the main process continues initialising
        if (!TextUtils.isEmpty(packageName)) {
            val myPid = android.os.Process.myPid()
            val runningAppProcesses = (getSystemService("activity") as ActivityManager).runningAppProcesses
            var processName = ""
            if (runningAppProcesses != null) {
                for (process in runningAppProcesses) {
                    if (process.pid == myPid) {
                        processName = process.processName
                        break
                    }
                }
            }
            if (packageName != processName) return
        }

        val flags = PlaybackFlags.getInstance()
        synchronized(flags) {
            flags.primaryFlag = flags.prefs.getBoolean(PlaybackFlags.KEY_PRIMARY_FLAG, false)
            PrefsManager.getInstance(appContext).getBoolean(PlayerSettings.KEY_SETTING, false)
            flags.secondaryFlag = flags.prefs.getBoolean(PlaybackFlags.KEY_SECONDARY_FLAG, false)
            flags.tertiaryFlag = flags.prefs.getBoolean(PlaybackFlags.KEY_TERTIARY_FLAG, false)
        }
        MusicUtils.application = this

        val builder = n.a0.b()
        val unit = TimeUnit.SECONDS
        builder.c(60L, unit)
        builder.d(60L, unit)
        builder.A = n.j0.e_2.c("timeout", 60L, unit)
        builder.w = true
        builder.b = Proxy.NO_PROXY
        MusicUtils.httpClient = n.a0(builder)

        f.q.a.c.b_3 = this
        try {
            AppLovinSdk.getInstance(this).setMediationProvider(StringCipher.decrypt(""))
            AppLovinSdk.initializeSdk(this, f.q.a.a_2())
        } catch (error: Throwable) {
            error.printStackTrace()
        }
        if (Build.VERSION.SDK_INT >= 28) {
            var processName1: String? = null
            for (process in (getSystemService("activity") as ActivityManager).runningAppProcesses) {
                if (process.pid == android.os.Process.myPid()) {
                    processName1 = process.processName
                    break
                }
            }
            if (appContext.packageName != processName1) {
                WebView.setDataDirectorySuffix(processName1)
            }
        }

        val baseConfig = f.y.b.f_2(f.y.b.f_2.a_2())
        val configBuilder = f.y.b.f_2.a_2(baseConfig)
        configBuilder.d = true
        if (Build.VERSION.SDK_INT > 22) {
            configBuilder.a = true
            val notificationBuilder = f.y.b.l.b.a_2()
            notificationBuilder.a = SplashActivity::class.java.name
            configBuilder.b = f.y.b.l.b(notificationBuilder)
        } else {
            configBuilder.a = false
        }
        configBuilder.g.add(PlaybackInterceptor(appContext))
        configBuilder.h = ImageLoader()
        val config = f.y.b.f_2(configBuilder)

        val connection: ServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                f.y.b.e_2.d().p(playerListener, logTag)
            }

            override fun onServiceDisconnected(name: ComponentName) {
            }
        }

        val running = (getSystemService("activity") as ActivityManager).runningAppProcesses
        var isMainProcess = false
        if (running != null) {
            for (process in running) {
                if (process.pid == android.os.Process.myPid()) {
                    isMainProcess = getPackageName() == process.processName
                    break
                }
            }
        }
        if (isMainProcess) {
            val player = f.y.b.e_2.a
            f.y.b.e_2.c = config
            f.y.b.e_2.d = this
            f.y.b.e_2.e = connection
            if (f.y.a.c.b == null) {
                f.y.a.c.b = f.y.b.e_2.d
            }
            try {
                if (!f.y.b.e_2.b) {
                    player.b()
                }
            } catch (error: Exception) {
                error.printStackTrace()
                f.y.b.e_2.b = false
            }
        }

        f.k0.b.a.a_2.b().a = object : f.k0.b.a.d.c {}
        val libraryBuilder = l.c.a.b.a_2()
        libraryBuilder.b = object : l.c.a.u.a_2 {}
        libraryBuilder.a = false
        l.c.a.b.d = l.c.a.b(libraryBuilder)
        f.r.c.c = this
        e.b0.s.b_3 = getSharedPreferences(StringCipher.decrypt(""), 0)
        f.s.a.f_2.a = this
        getSharedPreferences(StringCipher.decrypt(""), 0)
        f.r.c.b().b_3 = this
        HomeRateActivity.g
        val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
        editor.putInt(StringCipher.decrypt(""), 2)
        editor.apply()
        HomeRateActivity.i = object : HomeRateActivity.b {}
        SongSearchRepository.items
        val fetcher = OkHttpFetcher(n.a0.b())
        OkHttpFetcher.instance = fetcher
        val localization = p.e.a.a.v.g_2.b_3
        val country = p.e.a.a.v.e_2.b
        p.a.a.g_2.a_2.a = fetcher
        p.a.a.g_2.a_2.b_3 = localization
        p.a.a.g_2.a_2.c_3 = country

        try {
            f.q.a.f_2.b_3 = this
            try {
                Vungle.init("", this, f.q.a.e_2())
            } catch (error: Throwable) {
                error.printStackTrace()
            }
            f.q.a.f_2.c = "YOUR_VUNGLE_PLACEMENT_ID"
            f.q.a.f_2.d = "YOUR_VUNGLE_NATIVE_PLACEMENT_ID"
        } catch (error: Throwable) {
            error.printStackTrace()
        }
        f.q.a.h.a_2.e(this)
        AppState.application = this
        registerActivityLifecycleCallbacks(ActivityWatcher(CoolMusicPlayerActivity::class.java))
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build()
        )

        preferences = getSharedPreferences("", 0)
        val texts = RotatingTextPool.texts
        texts.clear()
        texts.add(StringCipher.decrypt("") + appContext.packageName + StringCipher.decrypt("") + "")
        texts.add(StringCipher.decrypt("") + appContext.packageName + StringCipher.decrypt("") + "")
        texts.add(StringCipher.decrypt("") + appContext.packageName + StringCipher.decrypt("") + "")
        texts.add(StringCipher.decrypt("") + appContext.packageName + StringCipher.decrypt("") + "")
        texts.add(StringCipher.decrypt("") + appContext.packageName + StringCipher.decrypt("") + "")
        texts.add(StringCipher.decrypt("") + appContext.packageName + StringCipher.decrypt("") + "")
        val unityContext = appContext
        UnityAdsHelper.showPlacementId = "Interstitial_Android"
        UnityAdsHelper.loadPlacementId = "Rewarded_Android"
        UnityAds.initialize(unityContext, "", false)
        UMConfigure.preInit(appContext, "", "google_play")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        AdRewardManager.application = this
        f.m0.a.a_2.a = this
        if (PlaybackFlags.getInstance().isBusy() && !syncStarted) {
            syncStarted = true
            MusicUtils.backgroundExecutor.execute(ReportTask())
        }

        MediaHelper.errorHandler = object : i.a.s.c<Throwable> {
            override fun accept(error: Throwable) {
                error.message
            }
        }

        val cacheManager = f.h0.a.d.a_2.a()
        cacheManager.e = this
        Handler(Looper.getMainLooper())
        val cacheBuilder = f.h0.a.c.a_2.a_3()
        cacheBuilder.a = f.h0.a.b.a_2.a + cacheManager.e.packageName
        cacheBuilder.b = 30
        cacheBuilder.c = 3600
        cacheBuilder.d = 21600
        cacheBuilder.e = 5242880L
        cacheBuilder.f = 5242880L
        cacheBuilder.g = 20971520L
        cacheBuilder.h = -1
        cacheManager.f = f.h0.a.c.a_2(cacheBuilder)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        f.i.a.b.c(this).b()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (level == 20) {
            f.i.a.b.c(this).b()
        }
        f.i.a.b.c(this).e(level)
    }

    class ImageLoader : f.y.b.j.d_2 {

        override fun a(context: Context, url: String, callback: f.y.b.j.c) {
            val request = f.i.a.b.f(context).i().C(url)
            request.A(object : f.i.a.r.k.c<Bitmap>() {
                override fun b(resource: Bitmap, transition: f.i.a.r.l.b<in Bitmap>?) {
                    try {
                        callback.a(resource)
                    } catch (error: Throwable) {
                        error.printStackTrace()
                    }
                }

                override fun d(drawable: Drawable?) {
                    try {
                        callback.b(drawable)
                    } catch (error: Throwable) {
                        error.printStackTrace()
                    }
                }

                override fun g(drawable: Drawable?) {
                }
            }, null, request, f.i.a.t.e_2.a)
        }
    }

    class PlaybackInterceptor(context: Context) : f.y.b.k.e_2 {

        override fun a(song: SongInfo?, player: f.y.a.e_2?, callback: f.y.b.k.c) {
            if (song == null) {
                return
            }
            p.a.a.c.b().l(PlayStateEvent::class.java)
            // A different song is about to play: stop the current one first
            if (song.b != f.y.b.e_2.d().s()) {
                f.d0.a.e_2.d().c.post {
                    try {
                        f.y.b.e_2.d().d()
                    } catch (error: Throwable) {
                        error.printStackTrace()
                    }
                }
            }
            val bus: p.a.a.c
            val event: PlayStateEvent
            if (TextUtils.isEmpty(song.c)) {
                // No play url yet: show the loading state and resolve it
                p.a.a.c.b().i(PlayStateEvent(true, true, song))
                val result = try {
                    SongUrlResolver.resolveSongUrl(song, false)
                } catch (exception: InterruptedIOException) {
                    exception.printStackTrace()
                    (callback as f.y.b.k.d_2.a).b(f.y.b.i.a_2())
                    p.a.a.c.b().i(PlayStateEvent(false, false, song))
                    p.a.a.c.b().l(PlayStateEvent::class.java)
                    return
                } catch (error: Throwable) {
                    error.printStackTrace()
                    MusicUtils.showLongToastRes(com.downloademp4.run.musicmp3.music.R.string.nh)
                    false
                }
                if (!result) {
                    (callback as f.y.b.k.d_2.a).b(RuntimeException(" play url get is failed "))
                    bus = p.a.a.c.b()
                    event = PlayStateEvent(false, false, song)
                } else {
                    if (!CoolMusicYTActivity.isActive && !(callback as f.y.b.k.d_2.a).c()) {
                        (callback as f.y.b.k.d_2.a).a(song)
                        return
                    }
                    (callback as f.y.b.k.d_2.a).b(f.y.b.i.a_2())
                    bus = p.a.a.c.b()
                    event = PlayStateEvent(false, false, song)
                }
            } else {
                if (song.b != f.y.b.e_2.d().s()) {
                    p.a.a.c.b().i(PlayStateEvent(false, true, song))
                }
                val chain = callback as f.y.b.k.d_2.a
                chain.c()
                if (!CoolMusicYTActivity.isActive && !chain.c()) {
                    chain.a(song)
                    return
                }
                chain.b(f.y.b.i.a_2())
                bus = p.a.a.c.b()
                event = PlayStateEvent(false, false, song)
            }
            bus.i(event)
            p.a.a.c.b().l(PlayStateEvent::class.java)
        }
    }

    companion object {
        lateinit var appContext: Context

        @JvmField
        var preferences: SharedPreferences? = null

        @Volatile
        @JvmField
        var syncStarted = false

        @Volatile
        @JvmField
        var enabled = true

        @JvmField
        val logTag: String = MyApp::class.java.simpleName
    }
}
