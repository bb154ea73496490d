// Stand-in for the android-file-chooser library (com.obsez.android.lib.filechooser.ChooserDialog), under the
// obfuscated name its callers use: a dialog that browses folders over java.io.File (files too unless dirOnly)
// and hands the chosen path to the Result listener (OK picks the folder shown).
package f.b0.a.a.a;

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

public class i_2 {

    // ChooserDialog.Result
    public interface f_2 {
        void a(String path, File file);
    }

    public final Context context;
    // title, OK and cancel texts (withResources)
    public int p;
    public int q = android.R.string.ok;
    public int r = android.R.string.cancel;
    // withChosenListener
    public f_2 m;
    public boolean dirOnly;
    public boolean allowHidden;
    public File current;
    public final List<File> entries = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public AlertDialog dialog;

    public i_2(Context context) {
        this.context = context;
    }

    // withFilter(dirOnly, allowHidden)
    public i_2 f(boolean dirOnly, boolean allowHidden) {
        this.dirOnly = dirOnly;
        this.allowHidden = allowHidden;
        return this;
    }

    // withStartFile(path)
    public i_2 g(String path) {
        File file = new File(path);
        current = file.isDirectory() ? file : file.getParentFile();
        return this;
    }

    // build()
    public i_2 a() {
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
                .setPositiveButton(q, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        choose(current);
                    }
                })
                .setNegativeButton(r, null);
        if (p != 0) {
            builder.setTitle(p);
        }
        dialog = builder.create();
        open(current);
        return this;
    }

    // show()
    public i_2 d() {
        if (dialog == null) {
            a();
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
        m.a(file.getPath(), file);
    }
}
