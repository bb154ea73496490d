package app.player;

public class CancelListener implements f.a.a.g_2.g_3 {

    @Override
    public void a(f.a.a.g_2 dialog, f.a.a.b which) {
        dialog.dismiss();
    }
}
