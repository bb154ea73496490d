// Stand-in for NoNonsense-FilePicker (com.nononsenseapps.filepicker.FilePickerActivity), directory mode: browse
// folders from the start path, optionally make a new one, and return the chosen folder as the library does,
// a content Uri "content://<package>.provider/root/<path>" in the result's data.
package com.nononsenseapps.filepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilePickerActivity extends Activity {
    public static final String EXTRA_START_PATH = "nononsense.intent.START_PATH";
    /**
     * The mode extra is never read in this stub, so only folders are listed and OK always returns
     * the folder shown, whereas the library's picker also has modes for picking files.
     */
    public static final String EXTRA_MODE = "nononsense.intent.MODE";
    public static final String EXTRA_ALLOW_CREATE_DIR = "nononsense.intent.ALLOW_CREATE_DIR";
    /**
     * Multiple selection is never read in this stub either, so one Uri always comes back in the
     * result's data, whereas the library can return several paths when this extra is true.
     */
    public static final String EXTRA_ALLOW_MULTIPLE = "android.intent.extra.ALLOW_MULTIPLE";
    public static final String EXTRA_PATHS = "nononsense.intent.PATHS";
    public static final int MODE_DIR = 1;

    private File current;
    private TextView pathText;
    private ArrayAdapter<String> adapter;
    private final List<File> dirs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pathText = new TextView(this);
        root.addView(pathText);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                show(dirs.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        if (getIntent().getBooleanExtra(EXTRA_ALLOW_CREATE_DIR, false)) {
            addButton(buttons, "+", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askNewFolder();
                }
            });
        }
        addButton(buttons, getString(android.R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        addButton(buttons, getString(android.R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = new Uri.Builder().scheme("content").authority(getPackageName() + ".provider")
                        .encodedPath("/root/" + Uri.encode(current.getAbsolutePath().substring(1), "/")).build();
                setResult(RESULT_OK, new Intent().setData(uri));
                finish();
            }
        });
        root.addView(buttons);
        setContentView(root);
        String start = getIntent().getStringExtra(EXTRA_START_PATH);
        show(new File(start == null ? "/" : start));
    }

    private void addButton(LinearLayout buttons, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    private void show(File dir) {
        current = dir;
        pathText.setText(dir.getAbsolutePath());
        dirs.clear();
        adapter.clear();
        if (dir.getParentFile() != null) {
            dirs.add(dir.getParentFile());
            adapter.add("..");
        }
        File[] children = dir.listFiles();
        if (children != null) {
            Arrays.sort(children);
            for (File child : children) {
                if (child.isDirectory()) {
                    dirs.add(child);
                    adapter.add(child.getName());
                }
            }
        }
    }

    private void askNewFolder() {
        final EditText name = new EditText(this);
        new AlertDialog.Builder(this).setView(name).setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File dir = new File(current, name.getText().toString());
                        if (dir.mkdirs()) {
                            show(dir);
                        }
                    }
                }).show();
    }
}
