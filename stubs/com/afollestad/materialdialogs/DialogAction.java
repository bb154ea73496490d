// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs): the button a dialog callback is for.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
