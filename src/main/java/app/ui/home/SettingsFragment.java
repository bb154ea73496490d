/*
 * Settings screen whose rows each read one stored preference when the view is created and write it
 * back on tap. Sort mode and save folder are picked from MaterialDialogs single-choice lists,
 * where the index chosen in a label array selects the value stored from a parallel value array.
 * Three switches toggle flags under PlayerSettings keys and a fourth toggles a flag under a key
 * produced by StringCipher.decrypt. The music folder row launches FilePickerActivity with request
 * code 102, and onActivityResult turns the returned Uri into a canonical file path, stores it and
 * shows it in pathText.
 */
package app.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.downloademp4.run.musicmp3.music.R;
import com.nononsenseapps.filepicker.FilePickerActivity;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.player.PlayerSettings;
import app.player.PrefsManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import me.yokeyword.fragmentation.SupportFragment;

public class SettingsFragment extends SupportFragment {
    /**
     * Music folder label, set in onViewCreated and refreshed from onActivityResult; it stays null
     * until the view has been created.
     */
    public TextView pathText;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the folder picker started with request code 102 is handled, and only when it
        // returns RESULT_OK; cancelled or other results are ignored.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            ArrayList<Uri> files = new ArrayList<>();
            // Both result shapes are accepted: a list of path strings under EXTRA_PATHS when the
            // result flags multiple selection, or else a single Uri from getData().
            if (data.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
                List<String> paths = data.getStringArrayListExtra(FilePickerActivity.EXTRA_PATHS);
                if (paths != null) {
                    for (String path : paths) {
                        Uri uri = Uri.parse(path);
                        files.add(uri);
                    }
                }
            } else {
                Uri uri = data.getData();
                files.add(uri);
            }
            for (Uri uri : files) {
                String encodedpath = uri.getEncodedPath();
                // The encoded path has the form /tag/rest, split at the first slash after position
                // 0; for /root/sdcard/Music the tag is root and the subpath is sdcard/Music. A
                // path with no second slash makes substring throw.
                int splitIndex = encodedpath.indexOf('/', 1);
                String tag = Uri.decode(encodedpath.substring(1, splitIndex));
                String subpath = Uri.decode(encodedpath.substring(splitIndex + 1));
                // Only Uris whose first segment is root, in any letter case, are accepted; any
                // other tag throws IllegalArgumentException out of onActivityResult.
                if (!"root".equalsIgnoreCase(tag)) {
                    throw new IllegalArgumentException(String.format("Can't decode paths to '%s', only for 'root' paths.", tag));
                }
                File root = new File("/");
                // The subpath is resolved against the filesystem root, so sdcard/Music becomes
                // /sdcard/Music.
                File file = new File(root, subpath);
                File canonicalFile = null;
                try {
                    // Canonicalising collapses . and .. segments and resolves symlinks before the
                    // prefix check below.
                    canonicalFile = file.getCanonicalFile();
                } catch (IOException e) {
                    throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
                }
                // The canonical path must begin with the root path, or a SecurityException is
                // thrown and nothing is stored.
                if (!canonicalFile.getPath().startsWith(root.getPath())) {
                    throw new SecurityException("Resolved path jumped beyond configured root");
                }
                // Every accepted folder is written to the same key, so if several Uris come back
                // the last one is the value that stays, and the label follows it.
                PrefsManager.getInstance(MyApp.appContext).put(StringCipher.decrypt(""), canonicalFile.getPath());

                // Guards the case where the result arrives while pathText has not been assigned.
                if (pathText != null)
                    pathText.setText(canonicalFile.getPath());
            }
        }
    }


    /**
     * Each row is wired here; the current values are read from PrefsManager once, when the view is
     * created, and written back on each tap.
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        Toolbar toolbar = rootView.findViewById(R.id.a1f);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        rootView.findViewById(R.id.ee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels come from R.array.c and stored values from R.array.f, matched by
                // position, so the two arrays must have the same order and length.
                final String[] sortModes = MyApp.appContext.getResources().getStringArray(R.array.f);
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(getActivity());
                dialogBuilder.items(MyApp.appContext.getResources().getStringArray(R.array.c));
                dialogBuilder.titleColor(Color.WHITE);
                dialogBuilder.title(R.string.aw);
                dialogBuilder.backgroundColor(ContextCompat.getColor(MyApp.appContext, R.color.c0));
                dialogBuilder.itemsColor(ContextCompat.getColor(MyApp.appContext, R.color.c8));
                // The stored sort mode is parsed as the preselected row, so saved values must be
                // decimal indexes into R.array.c; the default from StringCipher.decrypt must parse
                // as well or parseInt throws.
                int selectedIndex = Integer.parseInt(PrefsManager.getInstance(MyApp.appContext).getString(PlayerSettings.KEY_SORT_MODE, StringCipher.decrypt("")));
                MaterialDialog.ListCallbackSingleChoice choiceCallback = new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View v, int which, CharSequence text) {
                        String savedSortMode = sortModes[which];
                        // The chosen value is saved immediately; this row shows no current sort
                        // text, so nothing on screen needs refreshing.
                        PrefsManager.getInstance(MyApp.appContext).put(PlayerSettings.KEY_SORT_MODE, savedSortMode);
                        return false;
                    }
                };
                dialogBuilder.itemsCallbackSingleChoice(selectedIndex, choiceCallback);
                dialogBuilder.negativeText(MyApp.appContext.getString(R.string.az));
                dialogBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                MaterialDialog dialog = dialogBuilder.build();
                dialog.show();
            }
        });
        View pagerIndexView = rootView.findViewById(R.id.ll);
        final SwitchCompat pagerIndexSwitch = rootView.findViewById(R.id.lk);
        // The switch starts from KEY_PAGE_INDEX, default false; tapping the surrounding row flips
        // the switch and the stored flag together.
        pagerIndexSwitch.setChecked(PrefsManager.getInstance(MyApp.appContext).getBoolean(PlayerSettings.KEY_PAGE_INDEX, false));
        pagerIndexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch reads the switch's checked state, not the preference, to decide the
                // new value.
                if (pagerIndexSwitch.isChecked()) {
                    pagerIndexSwitch.setChecked(false);
                    PrefsManager.getInstance(MyApp.appContext).put(PlayerSettings.KEY_PAGE_INDEX, false);

                } else {
                    pagerIndexSwitch.setChecked(true);
                    PrefsManager.getInstance(MyApp.appContext).put(PlayerSettings.KEY_PAGE_INDEX, true);

                }
            }
        });
        View selectDirView = rootView.findViewById(R.id.dr);
        final TextView dirText = rootView.findViewById(R.id.gu);
        String[] dirs = MyApp.appContext.getResources().getStringArray(R.array.a);

        // R.array.a holds the folder labels, and getSavedDir() must return a decimal index into it
        // or parsing or indexing throws.
        dirText.setText(dirs[Integer.parseInt(PlayerSettings.getSavedDir())]);

        selectDirView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // R.array.b holds the values saved under KEY_DIR_PATH, and each must itself parse
                // as an index into R.array.a because the label is refreshed from the saved value;
                // picking row 1 saves saveDirs[1] and shows R.array.a[parseInt(saveDirs[1])].
                final String[] saveDirs = MyApp.appContext.getResources().getStringArray(R.array.b);

                String[] dirLabels = MyApp.appContext.getResources().getStringArray(R.array.a);
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(getActivity());
                dialogBuilder.items(dirLabels);
                dialogBuilder.titleColor(Color.WHITE);
                dialogBuilder.title(R.string.ap);
                dialogBuilder.backgroundColor(ContextCompat.getColor(MyApp.appContext, R.color.bt));
                dialogBuilder.itemsColor(ContextCompat.getColor(MyApp.appContext, R.color.c8));
                // Preselects the row matching the currently saved folder, using the same parse as
                // the label above.
                int selectedIndex = Integer.parseInt(PlayerSettings.getSavedDir());
                MaterialDialog.ListCallbackSingleChoice choiceCallback = new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View v, int which, CharSequence text) {
                        String savedDir = saveDirs[which];
                        PrefsManager.getInstance(MyApp.appContext).put(PlayerSettings.KEY_DIR_PATH, savedDir);
                        // The label array is fetched again here rather than reusing dirLabels,
                        // giving the same lookup by the saved value.
                        dirText.setText(MyApp.appContext.getResources().getStringArray(R.array.a)[Integer.parseInt(savedDir)]);

                        return false;
                    }
                };
                dialogBuilder.itemsCallbackSingleChoice(selectedIndex, choiceCallback);
                dialogBuilder.negativeText(MyApp.appContext.getString(R.string.az));
                dialogBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
                MaterialDialog dialog = dialogBuilder.build();
                dialog.show();
            }
        });
        View backView = rootView.findViewById(R.id.lb);
        final SwitchCompat backSwitch = rootView.findViewById(R.id.la);
        // Unlike the other switches, this one reads the raw SharedPreferences through prefs with a
        // default of true, while the rest use getBoolean with a default of false.
        backSwitch.setChecked(PrefsManager.getInstance(MyApp.appContext).prefs.getBoolean(StringCipher.decrypt(""), true));
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flip pattern as the other switches, writing under the StringCipher.decrypt
                // key.
                if (backSwitch.isChecked()) {
                    backSwitch.setChecked(false);
                    PrefsManager.getInstance(MyApp.appContext).put(StringCipher.decrypt(""), false);

                } else {
                    backSwitch.setChecked(true);
                    PrefsManager.getInstance(MyApp.appContext).put(StringCipher.decrypt(""), true);

                }
            }
        });


        View speedView = rootView.findViewById(R.id.st);
        final SwitchCompat speedSwitch = rootView.findViewById(R.id.su);
        // The speed switch mirrors KEY_SPEED, default false, and is toggled by tapping its row.
        speedSwitch.setChecked(PrefsManager.getInstance(MyApp.appContext).getBoolean(PlayerSettings.KEY_SPEED, false));
        speedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speedSwitch.isChecked()) {
                    speedSwitch.setChecked(false);
                    PrefsManager.getInstance(MyApp.appContext).put(PlayerSettings.KEY_SPEED, false);

                } else {
                    speedSwitch.setChecked(true);
                    PrefsManager.getInstance(MyApp.appContext).put(PlayerSettings.KEY_SPEED, true);

                }
            }
        });

        final RelativeLayout configView = rootView.findViewById(R.id.o0);
        final SwitchCompat configSwitch = rootView.findViewById(R.id.o1);
        // The config switch mirrors KEY_CONFIG_JSON, default false, with the same row-tap toggle.
        configSwitch.setChecked(PrefsManager.getInstance(MyApp.appContext).getBoolean(PlayerSettings.KEY_CONFIG_JSON, false));
        configView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (configSwitch.isChecked()) {
                    configSwitch.setChecked(false);
                    PrefsManager.getInstance(MyApp.appContext).put(PlayerSettings.KEY_CONFIG_JSON, false);

                } else {
                    configSwitch.setChecked(true);
                    PrefsManager.getInstance(MyApp.appContext).put(PlayerSettings.KEY_CONFIG_JSON, true);

                }
            }
        });

        // Row R.id.ua is hidden every time the view is created.
        rootView.findViewById(R.id.ua).setVisibility(View.GONE);

        rootView.findViewById(R.id.hl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens FilePickerActivity in directory mode with single choice and folder
                // creation allowed, starting at the current music folder; the result comes back to
                // onActivityResult under request code 102.
                Intent intent = new Intent(MyApp.appContext, FilePickerActivity.class);
                intent.putExtra(FilePickerActivity.EXTRA_ALLOW_MULTIPLE, false);
                intent.putExtra(FilePickerActivity.EXTRA_ALLOW_CREATE_DIR, true);
                intent.putExtra(FilePickerActivity.EXTRA_MODE, FilePickerActivity.MODE_DIR);
                String startPath = PlayerSettings.getMusicDir();
                intent.putExtra(FilePickerActivity.EXTRA_START_PATH, startPath);
                startActivityForResult(intent, 102);
            }
        });
        // Kept in a field so onActivityResult can update it after the picker returns.
        pathText = rootView.findViewById(R.id.hk);
        pathText.setText(PlayerSettings.getMusicDir());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means layout parameters on the XML root are not resolved
        // against any container.
        return inflater.inflate(R.layout.h9, null);
    }
}
