/*
 * Shows one album as a collapsing header above two tabbed pages. newInstance packs the id, cover
 * URL and name into the argument bundle, and onViewCreated reads them back into fields. It then
 * loads the cover, titles the toolbar and builds the pager, whose inner adapter passes those same
 * fields to a PlaylistSongsFragment and an AlbumRelatedFragment. A listener on the app bar fades
 * the cover as the header collapses.
 */
package app.music.playlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.downloademp4.run.musicmp3.music.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.solrira.homemp3.MyApp;

import app.player.MusicUtils;

import java.util.ArrayList;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import me.yokeyword.fragmentation.SupportFragment;

public class AlbumDetailFragment extends SupportFragment {

    public String albumId;
    public String albumName;
    public String thumbUrl;

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public AppBarLayout appBarLayout;
    public ImageView coverImage;

    /**
     * The keys "id", "thumb" and "name" must match the ones onViewCreated reads. A fragment
     * created without these arguments fails there, because getArguments() is dereferenced
     * directly.
     */
    public static AlbumDetailFragment newInstance(final String id, final String thumb, final String name) {
        final AlbumDetailFragment fragment = new AlbumDetailFragment();
        final Bundle extras = new Bundle();
        extras.putString("id", id);
        extras.putString("thumb", thumb);
        extras.putString("name", name);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the root is returned unattached and the fragment framework adds
        // it to the container.
        return inflater.inflate(R.layout.ai, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * As an inner class it reads albumId and albumName from the enclosing fragment when it is
     * constructed. It must therefore be created only after onViewCreated has assigned them, or
     * both pages get null arguments.
     */
    public class AlbumPagerAdapter extends FragmentPagerAdapter {

        public final String[] titles;

        public final ArrayList<Fragment> fragments = new ArrayList<Fragment>();

        public AlbumPagerAdapter(final FragmentManager fm, final int behavior) {
            super(fm, behavior);

            // Titles are matched to fragments by index, while getCount uses the fragment list's
            // size. Adding a page without a title here makes getPageTitle go out of bounds.
            this.titles = new String[] {
                    MyApp.appContext.getString(R.string.o9),
                    MyApp.appContext.getString(R.string.ag)
            };

            PlaylistSongsFragment songsFragment = new PlaylistSongsFragment();
            Bundle songsArgs = new Bundle();
            songsArgs.putString("id", albumId);
            songsArgs.putString("name", albumName);
            songsFragment.setArguments(songsArgs);
            fragments.add(songsFragment);

            AlbumRelatedFragment relatedFragment = new AlbumRelatedFragment();
            Bundle relatedArgs = new Bundle();
            relatedArgs.putString("id", albumId);
            relatedArgs.putString("name", albumName);
            relatedFragment.setArguments(relatedArgs);
            fragments.add(relatedFragment);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instances; FragmentPagerAdapter asks for an item only when the
            // child manager holds no fragment for that position.
            return this.fragments.get(position);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        albumId = getArguments().getString("id");
        thumbUrl = getArguments().getString("thumb");
        albumName = getArguments().getString("name");

        coverImage = (ImageView) view.findViewById(R.id.cx);
        MusicUtils.loadImageInto(thumbUrl, coverImage, R.drawable.fm);

        Toolbar toolbar = view.findViewById(R.id.a1f);
        toolbar.setTitle(albumName);
        toolbar.setNavigationOnClickListener(new AlbumNavigationListener(this));

        tabLayout = (TabLayout) view.findViewById(R.id.zk);
        viewPager = (ViewPager) view.findViewById(R.id.a2x);
        // This runs before any adapter exists, but TabLayout listens for adapter changes, so the
        // tabs are built from getPageTitle once setAdapter runs.
        tabLayout.setupWithViewPager(viewPager);

        // The child fragment manager owns the pages, so they share this fragment's lifecycle.
        // Behavior 0 is BEHAVIOR_SET_USER_VISIBLE_HINT.
        AlbumPagerAdapter pagerAdapter = new AlbumPagerAdapter(getChildFragmentManager(), 0);
        viewPager.setAdapter(pagerAdapter);

        CollapsingToolbarLayout collapsingToolbar = view.findViewById(R.id.ft);
        collapsingToolbar.setContentScrimColor(ContextCompat.getColor(_mActivity, R.color.c1));

        appBarLayout = (AppBarLayout) view.findViewById(R.id.da);
        // verticalOffset is 0 when the header is fully expanded and minus the total scroll range
        // when it is fully collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, int verticalOffset) {
                try {
                    // The last branch is reached only when 0 < |offset| < range, so the divisor
                    // there is always positive. A zero range sends every offset into the first two
                    // branches.
                    if (verticalOffset == 0) {
                        coverImage.setAlpha(1f); // Mở đầy đủ
                    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        coverImage.setAlpha(0f); // Đã cuộn tối đa
                    } else {
                        // The cover fades over the first two thirds of the range. With a range of
                        // 600 the divisor is 400, so an offset of -200 gives 1 - 200/400 = 0.5 and
                        // -400 gives 0.
                        float alpha = 1f - (Math.abs(verticalOffset * 1f) / (appBarLayout.getTotalScrollRange() / 3f * 2f));
                        coverImage.setAlpha(alpha); // Đang cuộn
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
