// Stand-in for the android-file-chooser library (com.obsez.android.lib.filechooser.ChooserDialog): a dialog that
// browses folders over java.io.File (files too unless dirOnly) and hands the chosen path to the Result listener
// (OK picks the folder shown).
package com.obsez.android.lib.filechooser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooserDialog {

    public interface Result {
        void onChoosePath(String path, File file);
    }

    public final Context context;
    // title, OK and cancel texts (withResources)
    public int titleRes;
    public int okRes = android.R.string.ok;
    public int negativeRes = android.R.string.cancel;
    // the listener of the chosen path (withChosenListener)
    public Result chosenListener;
    public boolean dirOnly;
    public boolean allowHidden;
    public File current;
    public final List<File> entries = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public AlertDialog dialog;

    public ChooserDialog(Context context) {
        this.context = context;
    }

    public ChooserDialog withFilter(boolean dirOnly, boolean allowHidden) {
        this.dirOnly = dirOnly;
        this.allowHidden = allowHidden;
        return this;
    }

    public ChooserDialog withStartFile(String path) {
        File file = new File(path);
        current = file.isDirectory() ? file : file.getParentFile();
        return this;
    }

    public ChooserDialog build() {
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = entries.get(position);
                if (file.isDirectory()) {
                    open(file);
                } else {
                    choose(file);
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(list)
                .setPositiveButton(okRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        choose(current);
                    }
                })
                .setNegativeButton(negativeRes, null);
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        dialog = builder.create();
        open(current);
        return this;
    }

    public ChooserDialog show() {
        if (dialog == null) {
            build();
        }
        dialog.show();
        return this;
    }

    // Lists the folder: ".." for its parent first, then its folders (and files) by name.
    public void open(File dir) {
        current = dir;
        entries.clear();
        adapter.clear();
        File parent = dir.getParentFile();
        if (parent != null) {
            entries.add(parent);
            adapter.add("..");
        }
        File[] children = dir.listFiles();
        if (children != null) {
            Arrays.sort(children);
            for (File child : children) {
                if ((child.isHidden() && !allowHidden) || (dirOnly && !child.isDirectory())) {
                    continue;
                }
                entries.add(child);
                adapter.add(child.isDirectory() ? child.getName() + "/" : child.getName());
            }
        }
        dialog.setMessage(dir.getPath());
    }

    public void choose(File file) {
        dialog.dismiss();
        chosenListener.onChoosePath(file.getPath(), file);
    }
}
