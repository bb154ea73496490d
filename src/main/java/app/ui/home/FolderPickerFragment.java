/*
 * Shows the folder screen's song list and offers two ways to pick a folder on external storage.
 * The art image hands its click to ImportFolderClickListener, whose chooser reports to
 * ImportFileCallback. The floating button opens the same chooser wired to PathSelectCallback. Both
 * first pass REQUEST_CODE to MediaHelper.checkPermissions and open nothing when it returns false.
 * initData then shows any folder path saved in PrefsManager as the title.
 */
package app.ui.home;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.downloademp4.run.musicmp3.music.R;
import com.lzx.starrysky.SongInfo;
import com.obsez.android.lib.filechooser.ChooserDialog;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.data.store.MediaHelper;
import app.player.PrefsManager;
import app.task.FolderPickerPresenter;
import app.ui.adapter.SongListAdapter;
import app.ui.base.BindingInflatingFragment;
import app.ui.databinding.SongListBinding;

import java.util.ArrayList;

/**
 * Folders: the folder icon lists the songs saved under a chosen folder (FolderSongsSource), the button chooses the
 * folder that is kept in the settings and shown at the top (PathSelectCallback).
 */
public class FolderPickerFragment extends BindingInflatingFragment<FolderPickerPresenter, SongListBinding> {
    // storage permission request of the folder chooser
    public static int REQUEST_CODE = 102;

    /**
     * Handed to SongListAdapter in bindUI; nothing in this class adds to it.
     */
    public ArrayList<SongInfo> songs = new ArrayList<>();
    public SongListAdapter songAdapter;
    public View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.bp;
    }

    @Override
    public FolderPickerPresenter createPresenter() {
        return new FolderPickerPresenter();
    }

    @Override
    public void bindUI(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.nq);
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApp.appContext));
        songAdapter = new SongListAdapter(_mActivity, R.layout.fn, songs);
        recyclerView.setAdapter(songAdapter);
        emptyView = rootView.findViewById(R.id.a20);

        binding.artImage.setOnClickListener(new ImportFolderClickListener(this));
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkPermissions returns false the click ends here and no chooser is opened
                // for it.
                if (!MediaHelper.checkPermissions(_mActivity, REQUEST_CODE)) {
                    return;
                }
                ChooserDialog dialog = new ChooserDialog(_mActivity);
                dialog.titleRes = R.string.fi;
                dialog.okRes = R.string.m1;
                dialog.negativeRes = R.string.az;
                dialog.withFilter(true, false);
                // Browsing starts at the external storage root; the dialog settings match
                // ImportFolderClickListener's, and only the callback differs.
                dialog.withStartFile(Environment.getExternalStorageDirectory().getPath());
                dialog.chosenListener = new PathSelectCallback(FolderPickerFragment.this);
                dialog.build();
                dialog.show();
            }
        });
    }

    @Override
    public void initData() {
        // The key comes from StringCipher.decrypt and the default is null, so with no saved path
        // the title keeps its layout text.
        String path = PrefsManager.getInstance(MyApp.appContext).getString(StringCipher.decrypt(""), null);
        if (path != null) {
            binding.titleText.setText(path);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }
}
