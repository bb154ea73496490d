/*
 * Base list fragment that loads its data through a LoaderManager loader and reloads whenever a
 * DataEvent is posted on EventBus. Subclasses supply the layout and set up views in initViews.
 * loaderId and loaderCallbacks must be set before onViewCreated reaches the loader call. The inner
 * LoaderCallbacks picks a loader class by id and fills it with the selection, arguments and sort
 * order from the subclass.
 */
package app.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.data.DataEvent;
import app.media.loader.AllSongsLoader;
import app.media.loader.ArtistLoader;
import app.media.loader.LocalSongLoader;
import app.media.loader.PlaylistMembersLoader;
import app.media.loader.RecentSongsLoader;
import app.media.loader.PlaylistsLoader;
import app.media.loader.SavedSongsLoader;
import app.media.loader.PlaylistSongsLoader;
import app.player.MusicUtils;

import lib.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class LoaderListFragment extends BaseFragment {

    public static final String TAG = LoaderListFragment.class.getSimpleName();

    /**
     * Chooses the loader type in LoaderCallbacks.onCreateLoader; 1, 3, 4, 5, 6, 7, 8 and 12 are
     * handled.
     */
    public int loaderId;
    public LoaderManager.LoaderCallbacks loaderCallbacks;

    public abstract int getLayoutId();

    public abstract void initViews(View root);

    public boolean hasToolbar() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a toolbar, the subclass layout is placed inside the R.id.fw frame of a wrapper
        // layout. container is passed only for layout parameters, with attachToRoot false.
        if (hasToolbar()) {
            View layout = inflater.inflate(R.layout.ep, null);
            FrameLayout flContent = layout.findViewById(R.id.fw);
            flContent.addView(inflater.inflate(getLayoutId(), container, false));
            return layout;
        } else {
            return inflater.inflate(getLayoutId(), container, false);
        }


    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        // If a loader with this id already exists, for example when the view is recreated while
        // the fragment is kept, it is restarted. The query then runs again with the current
        // callbacks instead of delivering the old result.
        Loader loader = LoaderManager.getInstance(this).getLoader(loaderId);
        if (loader == null) {
            LoaderManager.getInstance(this).initLoader(loaderId, null, loaderCallbacks);
        } else {
            LoaderManager.getInstance(this).restartLoader(loaderId, null, loaderCallbacks);
        }

        // Registered after the loader starts and unregistered in onDestroyView. A later DataEvent
        // restarts the loader through restartLoader.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(DataEvent dataEvent) {
        restartLoader();
    }

    /**
     * Maps the loader id to a loader class. Ids not listed, for example 2, make onCreateLoader
     * return null.
     */
    public abstract class LoaderCallbacks<D> implements LoaderManager.LoaderCallbacks<D> {

        public abstract String getSelection();

        public abstract String getSelectionArgs();

        public abstract String[] getProjection();

        public abstract String getSortOrder();

        @Override
        public Loader<D> onCreateLoader(int id, @Nullable Bundle args) {
            Loader loader = null;
            if (1 == id) {
                LocalSongLoader localLoader = new LocalSongLoader(MyApp.appContext);

                String selection = getSelection();
                // For ids 1 and 3 the selection arguments come from getProjection.
                String[] selectionArgs = getProjection();
                if (!TextUtils.isEmpty(selection) || selectionArgs != null) {
                    // Extra clauses and the current language tag are appended to the subclass
                    // selection before it is set on the loader.
                    selection = new StringBuilder().append(selection)
                            .append(StringCipher.decrypt(""))
                            .append(StringCipher.decrypt(""))
                            .append(StringCipher.decrypt(""))
                            .append(MusicUtils.getLanguageTag()).toString();
                    localLoader.selection = selection;
                    localLoader.selectionArgs = selectionArgs;
                }

                // The sort order is applied whether or not a selection was set.
                localLoader.sortOrder = getSortOrder();
                loader = localLoader;
            } else if (3 == id) {
                ArtistLoader artistLoader = new ArtistLoader(MyApp.appContext);
                artistLoader.sortOrder = getSortOrder();
                String selection = getSelection();
                String[] selectionArgs = getProjection();
                // Artist filtering needs both a non-empty selection and non-null arguments;
                // otherwise those fields are left unset here.
                if (!TextUtils.isEmpty(selection) && selectionArgs != null) {
                    artistLoader.selection = selection;
                    artistLoader.selectionArgs = selectionArgs;
                }
                loader = artistLoader;
            } else if (4 == id) {
                PlaylistSongsLoader playlistSongsLoader = new PlaylistSongsLoader(MyApp.appContext);
                // String.valueOf turns a null argument into the text "null".
                playlistSongsLoader.playlistId = String.valueOf(getSelectionArgs());
                loader = playlistSongsLoader;
            } else if (5 == id) {
                loader = new PlaylistsLoader(MyApp.appContext);
            } else if (7 == id) {
                loader = new RecentSongsLoader(MyApp.appContext, 1);
            } else if (8 == id) {
                loader = new SavedSongsLoader(MyApp.appContext, 1);
            } else if (6 == id) {
                loader = new AllSongsLoader(MyApp.appContext);
            } else if (12 == id) {
                // Playlist members use the same argument string, parsed to a long by
                // MusicUtils.parseLongSafe.
                loader = new PlaylistMembersLoader(MyApp.appContext,
                        MusicUtils.parseLongSafe(getSelectionArgs()));
            }
            return loader;
        }
    }

    public void restartLoader() {
        // Does nothing until loaderCallbacks is set, so a DataEvent that arrives earlier is
        // ignored.
        if (loaderCallbacks != null) {
            LoaderManager.getInstance(this)
                    .restartLoader(loaderId, null, loaderCallbacks);
        }
    }

}
