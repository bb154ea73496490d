package app.ui.home.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.downloademp4.run.musicmp3.music.R;
import com.solrira.homemp3.ui.activitys.CoolMusicPlayerActivity;
import com.solrira.homemp3.ui.activitys.MobileDriveModeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class PlayerMoreMenuTest {

    @Test
    public void moreMenuOfThePlayerOpensDriveMode() {
        CoolMusicPlayerActivity activity = Robolectric.buildActivity(CoolMusicPlayerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.player_more).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = null;
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (findList(root) != null) {
                list = findList(root);
            }
        }
        list.performItemClick(null, 4, 0); // the fifth item, drive mode
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MobileDriveModeActivity.class.getName(), started.getComponent().getClassName());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
