/*
 * Shows two tabs, Video and Image, backed by a ViewPager holding a VideoStatusFragment and a
 * PhotoStatusFragment. The pager adapter uses the child fragment manager because its pages are
 * nested in this fragment. setupWithViewPager takes the tab labels from getPageTitle. Becoming
 * visible detaches and reattaches this fragment so its view and pager are built again.
 */
package app.media.list;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class StatusTabsFragment extends Fragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_fragment, container, false);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.viewpager);

        // fragments and titles are filled in pairs, so each index gives a page and its label.
        // getPageTitle reads titles by the same index that getItem uses for fragments.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.fragments.add(new VideoStatusFragment());
        pagerAdapter.titles.add("Video");
        pagerAdapter.fragments.add(new PhotoStatusFragment());
        pagerAdapter.titles.add("Image");

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        return view;
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than a new one; the state adapter may still
            // destroy that page's view when the page moves away from the current one.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Detaching and then attaching in one transaction rebuilds this fragment's view each
            // time the tab becomes visible.
            FragmentTransaction trans = getFragmentManager().beginTransaction();
            trans.detach(this);
            trans.attach(this);
            trans.commit();
            Log.i("IsRefresh", "Yes");
        }
    }
}
