package app.music.dialog;

import com.afollestad.materialdialogs.MaterialDialog;

// Holds a dialog for the click listeners of its own buttons, which are made before the dialog is built.
public class DialogHolder {
    public MaterialDialog dialog;
}
