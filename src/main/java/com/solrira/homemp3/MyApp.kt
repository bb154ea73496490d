/*
 * Sets up the app's own process at launch: crash reporting, a shared HTTP client, several ad and
 * analytics SDKs, and the StarrySky music player with its notification, playback interceptor and
 * Glide image loader, then a cache configuration. Before each song plays, StarrySky runs
 * PlaybackInterceptor.process. It resolves a missing play url and posts sticky PlayerStateEvent
 * loading states on EventBus, then continues or interrupts the request. Once the player service
 * binds, playerListener receives stage changes, shows a delayed loading state through
 * loadingRunnable, and writes each played song into the play-history content provider on a
 * background executor. appContext is assigned first in onCreate, and every later step that reads
 * it depends on that order.
 */
package com.solrira.homemp3

import android.app.ActivityManager
import android.content.ComponentCallbacks2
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
import android.widget.ImageView
import app.ad.StringCipher
import app.data.PlaybackFlags
import app.data.ReportTask
import app.data.SongSearchRepository
import app.data.store.PlayHistoryProjection
import app.data.store.MediaHelper
import app.event.PlayerStateEvent
import app.event.PlaylistChangedEvent
import app.event.SongEvent
import app.player.ActivityWatcher
import app.player.MusicUtils
import app.player.OkHttpFetcher
import app.player.PlayerSettings
import app.player.PrefsManager
import app.player.RotatingTextPool
import app.player.SongUrlResolver
import app.player.UnityAdsHelper
import app.reward.AdRewardManager
import ads.AdListeners
import app.ads.AppLovinInitListener
import app.ads.VungleAds
import app.ads.VungleInitListener
import app.cache.client.HttpClientHolder
import app.cache.meta.CacheEntry
import app.cache.storage.StoragePaths
import app.player.MusicPlayerManager
import app.promo.PromoManager
import com.applovin.sdk.AppLovinSdk
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory
import com.dueeeke.videoplayer.player.VideoViewConfig
import com.dueeeke.videoplayer.player.VideoViewManager
import com.norsarix.HomeRateActivity
import com.yuyh.library.imgsel.ISNav
import com.lzx.basecode.KtPreferences
import com.lzx.basecode.MainLooper
import com.lzx.starrysky.OnPlayerEventListener
import com.lzx.starrysky.SongInfo
import com.lzx.starrysky.StarrySky
import com.lzx.starrysky.StarrySkyConfig
import com.lzx.starrysky.imageloader.ImageLoaderCallBack
import com.lzx.starrysky.imageloader.ImageLoaderStrategy
import com.lzx.starrysky.intercept.InterceptorCallback
import com.lzx.starrysky.intercept.InterceptorService
import com.lzx.starrysky.intercept.SilentInterruptException
import com.lzx.starrysky.intercept.StarrySkyInterceptor
import com.lzx.starrysky.notification.NotificationConfig
import com.lzx.starrysky.playback.PlaybackStage
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.unity3d.ads.UnityAds
import com.vungle.warren.Vungle
import com.vungle.warren.VungleNativeAd
import com.solrira.homemp3.ui.activitys.CoolMusicPlayerActivity
import com.solrira.homemp3.ui.activitys.CoolMusicYTActivity
import com.solrira.homemp3.ui.activitys.SplashActivity
import androidx.multidex.MultiDexApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.functions.Consumer
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import io.reactivex.plugins.RxJavaPlugins
import java.io.InterruptedIOException
import java.net.Proxy
import java.util.concurrent.TimeUnit

/**
 * Registered as the listener of ads.AdManager in onCreate.
 */
class MyApp : MultiDexApplication(), AdListeners {

    @JvmField
    var nativeAd: VungleNativeAd? = null
    @JvmField
    var callback: AdListeners.OnLoadListener? = null

    // Shows the loading state when buffering lasts longer than a short delay
    val loadingRunnable: Runnable = Runnable {
        // Posted as sticky so a subscriber that registers after buffering began still receives the
        // loading state.
        EventBus.getDefault().postSticky(PlayerStateEvent(true, false, null))
    }

    /**
     * Attached to StarrySky under logTag only after the player service connects; stages other than
     * BUFFERING, ERROR, PAUSE and PLAYING are ignored.
     */
    val playerListener: OnPlayerEventListener = object : OnPlayerEventListener {
        override fun onPlaybackStageChange(event: PlaybackStage) {
            when (event.stage) {
                // The 120 ms delay means a buffer that ends within that time never shows loading,
                // because PLAYING and ERROR both remove the pending runnable before it fires.
                PlaybackStage.BUFFERING -> app.util.ThreadUtils.runDelayed(loadingRunnable, 120L)
                PlaybackStage.ERROR -> {
                    // Cancelling first stops a pending loading post from landing after the cleared
                    // state below.
                    app.util.ThreadUtils.getMainHandler().removeCallbacks(loadingRunnable)
                    EventBus.getDefault().postSticky(PlayerStateEvent(false, false, null))
                    // Posting sticky and then removing it at once delivers the cleared state to
                    // current subscribers without replaying it to later ones.
                    EventBus.getDefault().removeStickyEvent(PlayerStateEvent::class.java)
                    MusicUtils.showToastRes(com.downloademp4.run.musicmp3.music.R.string.mk)
                    val song = event.songInfo
                    if (song != null) {
                        // Emptying the url makes PlaybackInterceptor see
                        // TextUtils.isEmpty(songUrl) on the next attempt and resolve a fresh url.
                        song.setSongUrl("")
                    }
                }
                // A pause posts an empty id, while PLAYING posts the playing song's id, so
                // subscribers can tell the two apart.
                PlaybackStage.PAUSE -> EventBus.getDefault().post(SongEvent(""))
                PlaybackStage.PLAYING -> {
                    val playing = event.songInfo
                    EventBus.getDefault().post(SongEvent(if (playing != null) playing.songId else ""))
                    app.util.ThreadUtils.getMainHandler().removeCallbacks(loadingRunnable)
                    // Reapplies the speed stored in PlayerSettings each time playback starts.
                    StarrySky.with().onDerailleur(false, PlayerSettings.getSpeed())
                    val current = StarrySky.with().getNowPlayingSongInfo()
                    if (current != null) {
                        // Record the song in the play history: update its time or insert a new row
                        MusicUtils.backgroundExecutor.execute {
                            try {
                                // An existing history row gets only one value updated, selected by
                                // the song id, so play time moves forward without duplicate rows.
                                // An unknown song gets a full row with its metadata.
                                if (MediaHelper.isInPlayHistory(current.songId)) {
                                    val values = ContentValues(1)
                                    values.put(StringCipher.decrypt(""), System.currentTimeMillis())
                                    appContext.contentResolver
                                        .update(PlayHistoryProjection.contentUri, values, StringCipher.decrypt(""),
                                            arrayOf(current.songId))
                                } else {
                                    val values = ContentValues()
                                    values.put(StringCipher.decrypt(""), System.currentTimeMillis())
                                    values.put(StringCipher.decrypt(""), current.songId)
                                    values.put(StringCipher.decrypt(""), current.songUrl)
                                    values.put(StringCipher.decrypt(""), current.albumName)
                                    values.put(StringCipher.decrypt(""), current.trackOrSize)
                                    values.put(StringCipher.decrypt(""), current.albumId)
                                    values.put(StringCipher.decrypt(""), current.artist)
                                    values.put(StringCipher.decrypt(""), current.sourceType)
                                    values.put(StringCipher.decrypt(""), current.songCover)
                                    values.put(StringCipher.decrypt(""), current.songName)
                                    values.put(StringCipher.decrypt(""), current.sourceKey)
                                    values.put(StringCipher.decrypt(""), if (current.downloaded) 1 else 0)
                                    val key: String
                                    val flag: Int
                                    // hasLocalFile() chooses which column receives the flag and
                                    // whether the flag is 1 or 0.
                                    if (current.hasLocalFile()) {
                                        key = StringCipher.decrypt("")
                                        flag = 1
                                    } else {
                                        key = StringCipher.decrypt("")
                                        flag = 0
                                    }
                                    values.put(key, flag)
                                    appContext.contentResolver.insert(PlayHistoryProjection.contentUri, values)
                                }
                            } catch (error: Throwable) {
                                error.message
                            }
                            // Posted from the background thread after the write attempt, whether
                            // it succeeded or not, so playlist views can refresh.
                            EventBus.getDefault().post(PlaylistChangedEvent())
                        }
                        val bus = EventBus.getDefault()
                        // Only when a sticky loading state is still present, for example one set
                        // by the interceptor, is it replaced by a cleared state that carries the
                        // now-playing song and then removed.
                        val sticky = bus.getStickyEvent(PlayerStateEvent::class.java)
                        if (sticky != null) {
                            EventBus.getDefault().postSticky(PlayerStateEvent(false, false, current))
                            EventBus.getDefault().removeStickyEvent(PlayerStateEvent::class.java)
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
        // Set before anything else because the listeners, background tasks and other classes read
        // appContext.
        appContext = this
        CrashReport.initCrashReport(this)
        MusicUtils.application = appContext.applicationContext
        val packageName = packageName
        // Only the main process continues initialising
        if (!TextUtils.isEmpty(packageName)) {
            val myPid = android.os.Process.myPid()
            val runningAppProcesses = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            var processName = ""
            // When the process list is null or has no entry for this pid, processName stays empty
            // and the mismatch below ends initialisation.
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
        // Locks the flags instance so the three flags load together with respect to other code
        // that synchronizes on it.
        synchronized(flags) {
            flags.primaryFlag = flags.prefs.getBoolean(PlaybackFlags.KEY_PRIMARY_FLAG, false)
            PrefsManager.getInstance(appContext).getBoolean(PlayerSettings.KEY_SETTING, false)
            flags.secondaryFlag = flags.prefs.getBoolean(PlaybackFlags.KEY_SECONDARY_FLAG, false)
            flags.tertiaryFlag = flags.prefs.getBoolean(PlaybackFlags.KEY_TERTIARY_FLAG, false)
        }
        MusicUtils.application = this

        // One client with 60-second connect, read and write timeouts, connection retry enabled and
        // no proxy is shared through MusicUtils.httpClient.
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(60L, unit)
        builder.readTimeout(60L, unit)
        builder.writeTimeout(60L, unit)
        builder.retryOnConnectionFailure(true)
        builder.proxy(Proxy.NO_PROXY)
        MusicUtils.httpClient = builder.build()

        app.ads.AdManager.context = this
        // A throwing ad SDK is caught here so the rest of onCreate still runs.
        try {
            AppLovinSdk.getInstance(this).setMediationProvider(StringCipher.decrypt(""))
            AppLovinSdk.initializeSdk(this, AppLovinInitListener())
        } catch (error: Throwable) {
            error.printStackTrace()
        }
        // From Android 28, each process other than the package's own must give WebView a distinct
        // data directory suffix before any WebView is created.
        if (Build.VERSION.SDK_INT >= 28) {
            var processName1: String? = null
            for (process in (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses) {
                if (process.pid == android.os.Process.myPid()) {
                    processName1 = process.processName
                    break
                }
            }
            if (appContext.packageName != processName1) {
                WebView.setDataDirectorySuffix(processName1!!)
            }
        }

        // A default config is built from an empty builder and then copied into a second builder so
        // that only the fields below change.
        val baseConfig = StarrySkyConfig(StarrySkyConfig.Builder())
        val configBuilder = StarrySkyConfig.Builder(baseConfig)
        configBuilder.isOpenCache = true
        // The playback notification is enabled only above API 22, and tapping it targets
        // SplashActivity.
        if (Build.VERSION.SDK_INT > 22) {
            configBuilder.isOpenNotification = true
            val notificationBuilder = NotificationConfig.Builder()
            notificationBuilder.targetClass = SplashActivity::class.java.name
            configBuilder.notificationConfig = NotificationConfig(notificationBuilder)
        } else {
            configBuilder.isOpenNotification = false
        }
        // This interceptor runs before each song is handed to the player; see
        // PlaybackInterceptor.process.
        configBuilder.interceptors.add(PlaybackInterceptor(appContext))
        configBuilder.imageLoaderStrategy = ImageLoader()
        val config = StarrySkyConfig(configBuilder)

        // The event listener is added only once the service has connected, so it registers against
        // a live player.
        val connection: ServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                StarrySky.with().addPlayerEventListener(playerListener, logTag)
            }

            override fun onServiceDisconnected(name: ComponentName) {
            }
        }

        val running = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
        var isMainProcess = false
        if (running != null) {
            for (process in running) {
                if (process.pid == android.os.Process.myPid()) {
                    // isMainProcess becomes true only when this pid's process name equals the
                    // package name; a null list leaves it false and nothing is bound.
                    isMainProcess = getPackageName() == process.processName
                    break
                }
            }
        }
        if (isMainProcess) {
            val player = StarrySky.INSTANCE
            StarrySky.config = config
            StarrySky.globalContext = this
            StarrySky.connection = connection
            if (KtPreferences.context == null) {
                KtPreferences.context = StarrySky.globalContext
            }
            try {
                // isBindService prevents a second bind. If binding throws, the flag is reset so a
                // later attempt can bind again.
                if (!StarrySky.isBindService) {
                    player.bindService()
                }
            } catch (error: Exception) {
                error.printStackTrace()
                StarrySky.isBindService = false
            }
        }

        // The image-selector library displays its images through Glide.
        ISNav.getInstance().init(object : com.yuyh.library.imgsel.common.ImageLoader {
            override fun displayImage(context: Context, path: String, imageView: ImageView) {
                Glide.with(context).load(path).into(imageView)
            }
        })
        val libraryBuilder = me.yokeyword.fragmentation.Fragmentation.FragmentationBuilder()
        // Fragmentation runs with debug off and an exception handler that overrides nothing.
        libraryBuilder.handler = object : me.yokeyword.fragmentation.helper.ExceptionHandler {}
        libraryBuilder.debug = false
        me.yokeyword.fragmentation.Fragmentation.INSTANCE = me.yokeyword.fragmentation.Fragmentation(libraryBuilder)
        ads.AdManager.appContext = this
        MusicUtils.prefsStore = getSharedPreferences(StringCipher.decrypt(""), 0)
        getSharedPreferences(StringCipher.decrypt(""), 0)
        ads.AdManager.getInstance().listener = this
        HomeRateActivity.threshold
        val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
        // This value is written on every launch, replacing whatever was stored before.
        editor.putInt(StringCipher.decrypt(""), 2)
        editor.apply()
        HomeRateActivity.listener = RateCallback()
        SongSearchRepository.searchKeywords
        // The same fetcher instance serves as NewPipe's downloader, with the default localization
        // and content country.
        val fetcher = OkHttpFetcher(OkHttpClient.Builder())
        OkHttpFetcher.instance = fetcher
        val localization = org.schabi.newpipe.extractor.localization.Localization.DEFAULT
        val country = org.schabi.newpipe.extractor.localization.ContentCountry.DEFAULT
        org.schabi.newpipe.extractor.NewPipe.downloader = fetcher
        org.schabi.newpipe.extractor.NewPipe.preferredLocalization = localization
        org.schabi.newpipe.extractor.NewPipe.preferredContentCountry = country

        // Vungle setup sits in its own try blocks so an SDK failure does not stop the code below.
        try {
            VungleAds.context = this
            try {
                Vungle.init("", this, VungleInitListener())
            } catch (error: Throwable) {
                error.printStackTrace()
            }
            VungleAds.playPlacementId = "YOUR_VUNGLE_PLACEMENT_ID"
            VungleAds.nativePlacementId = "YOUR_VUNGLE_NATIVE_PLACEMENT_ID"
        } catch (error: Throwable) {
            error.printStackTrace()
        }
        PromoManager.initItems(this)
        MusicUtils.application = this
        registerActivityLifecycleCallbacks(ActivityWatcher(CoolMusicPlayerActivity::class.java))
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build()
        )

        preferences = getSharedPreferences("", 0)
        val texts = RotatingTextPool.texts
        // The pool is cleared first, so the six entries below replace any earlier contents rather
        // than adding to them. Each entry embeds the package name.
        texts.clear()
        texts.add(StringCipher.decrypt("") + appContext.packageName + StringCipher.decrypt("") + "")
        texts.add(StringCipher.decrypt("") + appContext.packageName + StringCipher.decrypt("") + "")
        texts.add(StringCipher.decrypt("") + appContext.packageName + StringCipher.decrypt("") + "")
        texts.add(StringCipher.decrypt("") + appContext.packageName + StringCipher.decrypt("") + "")
        texts.add(StringCipher.decrypt("") + appContext.packageName + StringCipher.decrypt("") + "")
        texts.add(StringCipher.decrypt("") + appContext.packageName + StringCipher.decrypt("") + "")
        UnityAdsHelper.showPlacementId = "Interstitial_Android"
        UnityAdsHelper.loadPlacementId = "Rewarded_Android"
        UnityAds.initialize(appContext, "", false)
        // Umeng is only pre-initialised here, with the "google_play" channel and automatic page
        // collection.
        UMConfigure.preInit(appContext, "", "google_play")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        AdRewardManager.appContext = this
        MusicPlayerManager.appContext = this
        // ReportTask is submitted once per process, and only while the flags report busy;
        // syncStarted blocks a second submission.
        if (PlaybackFlags.getInstance().isBusy() && !syncStarted) {
            syncStarted = true
            MusicUtils.backgroundExecutor.execute(ReportTask())
        }

        // In RxJava 2, an error with no subscriber to receive it goes to the thread's
        // uncaught-exception handler, which can crash the app. This global handler absorbs it
        // instead.
        RxJavaPlugins.setErrorHandler(object : Consumer<Throwable> {
            override fun accept(error: Throwable) {
                error.message
            }
        })

        val cacheManager = HttpClientHolder.getInstance()
        cacheManager.context = this
        Handler(Looper.getMainLooper())
        val cacheBuilder = CacheEntry.Builder()
        // The cache root is StoragePaths.rootPath followed by the package name.
        cacheBuilder.url = StoragePaths.rootPath + cacheManager.context.packageName
        cacheBuilder.hitCount = 30
        cacheBuilder.missCount = 3600
        cacheBuilder.errorCount = 21600
        // 5242880 equals 5 × 1024 × 1024 and 20971520 equals 20 × 1024 × 1024.
        cacheBuilder.offset = 5242880L
        cacheBuilder.length = 5242880L
        cacheBuilder.lastModified = 20971520L
        cacheBuilder.version = -1
        cacheManager.cacheConfig = CacheEntry(cacheBuilder)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Only Glide's in-memory cache is dropped here.
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // When the UI is hidden, the Glide memory cache is cleared entirely. For every level,
        // Glide is then asked to trim in proportion.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }

    /**
     * Installed as HomeRateActivity.listener in onCreate and overrides nothing.
     */
    class RateCallback : HomeRateActivity.RateListener

    /**
     * StarrySky loads cover images through this strategy. Glide decodes a Bitmap, and the result
     * or failure goes back through ImageLoaderCallBack.
     */
    class ImageLoader : ImageLoaderStrategy {

        override fun loadImage(context: Context, url: String, callback: ImageLoaderCallBack) {
            val request = Glide.with(context).asBitmap().load(url)
            request.into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    try {
                        // An exception from the callback is caught so it does not propagate into
                        // Glide's target handling.
                        callback.onBitmapLoaded(resource)
                    } catch (error: Throwable) {
                        error.printStackTrace()
                    }
                }

                override fun onLoadFailed(drawable: Drawable?) {
                    try {
                        callback.onBitmapFailed(drawable)
                    } catch (error: Throwable) {
                        error.printStackTrace()
                    }
                }

                // The bitmap is handed to the callback and not kept, so there is nothing to
                // release when Glide clears the target.
                override fun onLoadCleared(drawable: Drawable?) {
                }
            })
        }
    }

    class PlaybackInterceptor(context: Context) : StarrySkyInterceptor {

        override fun process(song: SongInfo?, player: MainLooper?, callback: InterceptorCallback) {
            if (song == null) {
                return
            }
            // Drops any leftover loading state from an earlier song before this request sets its
            // own.
            EventBus.getDefault().removeStickyEvent(PlayerStateEvent::class.java)
            // A different song is about to play: stop the current one first
            if (song.songId != StarrySky.with().getNowPlayingSongId()) {
                // The stop is posted to the main handler rather than run inline, so this method
                // goes on to resolve the url without waiting for it.
                app.util.ThreadUtils.getMainHandler().post {
                    try {
                        StarrySky.with().stopMusic()
                    } catch (error: Throwable) {
                        error.printStackTrace()
                    }
                }
            }
            val bus: EventBus
            val event: PlayerStateEvent
            if (TextUtils.isEmpty(song.songUrl)) {
                // No play url yet: show the loading state and resolve it
                EventBus.getDefault().postSticky(PlayerStateEvent(true, true, song))
                // resolveSongUrl reports success as a Boolean. An InterruptedIOException
                // interrupts silently, clears the loading state and returns. Any other error shows
                // a toast and counts as a failure.
                val result = try {
                    SongUrlResolver.resolveSongUrl(song, false)
                } catch (exception: InterruptedIOException) {
                    exception.printStackTrace()
                    callback.onInterrupt(SilentInterruptException())
                    EventBus.getDefault().postSticky(PlayerStateEvent(false, false, song))
                    EventBus.getDefault().removeStickyEvent(PlayerStateEvent::class.java)
                    return
                } catch (error: Throwable) {
                    error.printStackTrace()
                    MusicUtils.showLongToastRes(com.downloademp4.run.musicmp3.music.R.string.nh)
                    false
                }
                // On failure the request is interrupted with an exception, and control falls
                // through to clear the loading state at the end.
                if (!result) {
                    callback.onInterrupt(RuntimeException(" play url get is failed "))
                    bus = EventBus.getDefault()
                    event = PlayerStateEvent(false, false, song)
                } else {
                    // Playback goes on only while CoolMusicYTActivity is not active and the
                    // request is not stale. Otherwise it is interrupted silently, so no error
                    // surfaces.
                    if (!CoolMusicYTActivity.isActive && !(callback as InterceptorService.RequestCallback).isStale()) {
                        callback.onContinue(song)
                        return
                    }
                    callback.onInterrupt(SilentInterruptException())
                    bus = EventBus.getDefault()
                    event = PlayerStateEvent(false, false, song)
                }
            } else {
                // The url is already known, so a loading state is shown only when the song differs
                // from the one now playing.
                if (song.songId != StarrySky.with().getNowPlayingSongId()) {
                    EventBus.getDefault().postSticky(PlayerStateEvent(false, true, song))
                }
                val chain = callback as InterceptorService.RequestCallback
                chain.isStale()
                // The same continue-or-interrupt rule as the resolved-url path applies here.
                if (!CoolMusicYTActivity.isActive && !chain.isStale()) {
                    chain.onContinue(song)
                    return
                }
                chain.onInterrupt(SilentInterruptException())
                bus = EventBus.getDefault()
                event = PlayerStateEvent(false, false, song)
            }
            // Every path that neither continued nor returned early ends here: the cleared state is
            // delivered once and then removed so it is not replayed.
            bus.postSticky(event)
            EventBus.getDefault().removeStickyEvent(PlayerStateEvent::class.java)
        }
    }

    companion object {
        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context

        /**
         * Assigned in onCreate; until then it is null.
         */
        @JvmField
        var preferences: SharedPreferences? = null

        /**
         * Volatile so that a value set on the main thread in onCreate is visible to other threads.
         */
        @Volatile
        @JvmField
        var syncStarted = false

        @Volatile
        @JvmField
        var enabled = true

        /**
         * Used as the tag under which playerListener is added to StarrySky.
         */
        @JvmField
        val logTag: String = MyApp::class.java.simpleName
    }
}
