package app.music.online;

public class DismissDialogListener implements f.a.a.g_2.g_3 {
    public DismissDialogListener(SearchFragment fragment) {
    }

    @Override
    public void a(f.a.a.g_2 dialog, f.a.a.b which) {
        dialog.dismiss();
    }
}
