/*
 * Player screen built on a binding-and-presenter base activity, using a PlayerPresenter and a
 * PlayerBarBinding from layout a7. When the playback flags report busy it shows a tabbed pager
 * whose pages all stay alive; otherwise it hides pager and tabs and puts one PlayerFragment
 * straight into a container. Tapping the cover closes the screen with a custom exit animation.
 */
package com.solrira.homemp3.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.downloademp4.run.musicmp3.music.R;
import com.umeng.analytics.MobclickAgent;
import com.solrira.homemp3.MyApp;

import androidx.fragment.app.FragmentTransaction;

import app.ad.StringCipher;
import app.data.PlaybackFlags;
import app.task.PlayerPresenter;
import app.ui.base.BindingPresenterActivity;
import app.ui.databinding.PlayerBarBinding;
import app.ui.adapter.PlayerPagerAdapter;
import app.ui.home.player.PlayerFragment;

public class CoolMusicPlayerActivity extends BindingPresenterActivity {

    public static final int STATE_DEFAULT = 0;
    public PlayerPagerAdapter pagerAdapter;

    @Override
    public Object createPresenter() {
        return new PlayerPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a7;
    }

    @Override
    public void bindUI(View rootView) {

        // The flag is read once here, so a later change does not switch the layout.
        if (PlaybackFlags.getInstance().isBusy()) {
            // The offscreen limit is then set to the page count, so no page is destroyed while
            // swiping.
            pagerAdapter = new PlayerPagerAdapter(getSupportFragmentManager(), STATE_DEFAULT);
            ((PlayerBarBinding) binding).pager.setAdapter(pagerAdapter);
            ((PlayerBarBinding) binding).tabLayout.setupWithViewPager(((PlayerBarBinding) binding).pager);
            ((PlayerBarBinding) binding).pager.setOffscreenPageLimit(pagerAdapter.getCount());
        } else {
            ((PlayerBarBinding) binding).pager.setVisibility(View.GONE);
            ((PlayerBarBinding) binding).tabLayout.setVisibility(View.GONE);

            // Without tabs, the player fragment is placed directly into the container.
            try {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.wk, new PlayerFragment(), null);
                // commit() throws IllegalStateException once state is saved; the catch prints it
                // so the screen still opens, just without the fragment.
                transaction.commit();
            } catch (Throwable t) {
                t.printStackTrace();
            }

        }

        // An analytics event is logged each time the UI is bound.
        MobclickAgent.onEvent(MyApp.appContext, StringCipher.decrypt(""));
    }

    @Override
    public void initData() {
        ((PlayerBarBinding) binding).coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the finish override below, so the exit animation applies.
                finish();
            }
        });
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void finish() {
        super.finish();
        // Must follow finish: 0 gives the screen beneath no enter animation, R.anim.ar animates
        // this one out.
        overridePendingTransition(0, R.anim.ar);
    }

}
