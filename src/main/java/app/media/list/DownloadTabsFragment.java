/*
 * Builds a two-page tab screen: a view pager holds a video list page and an image page, and the
 * tab strip is bound to the pager so its titles come from the adapter. The pager adapter keeps
 * parallel lists of fragments and titles, filled through addFragment before the adapter is set, so
 * getCount, getItem and getPageTitle all index the same page. When the fragment becomes visible to
 * the user it is detached and re-attached, which rebuilds its view.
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

public class DownloadTabsFragment extends Fragment {
	public TabLayout tabLayout;
	public ViewPager viewPager;
	public TabsPagerAdapter mTabsPagerAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_download,container, false);

		tabLayout=view.findViewById(R.id.tab_layout);
		viewPager=view.findViewById(R.id.viewpager);

		// The child fragment manager is used because the pages are nested inside this fragment.
		mTabsPagerAdapter = new TabsPagerAdapter(getChildFragmentManager());
		mTabsPagerAdapter.addFragment(new VideoDownloadFragment(), "Video");
		mTabsPagerAdapter.addFragment(new DownloadFragment(), "Image");
		viewPager.setAdapter(mTabsPagerAdapter);
		tabLayout.setupWithViewPager(viewPager);
		viewPager.setCurrentItem(0);


		return view;

	}


	public class TabsPagerAdapter extends FragmentStatePagerAdapter {

		public final List<Fragment> mFragmentList = new ArrayList<>();
		public final List<String> mFragmentTitleList = new ArrayList<>();

		public TabsPagerAdapter(FragmentManager fm) {
			super(fm);
		}


		/**
		 * getCount() returns the page count, which equals the number of fragments added.
		 */
		public int getCount() {
			return mFragmentList.size();
		}

		/**
		 * Both lists are appended together, so index i in each refers to the same page.
		 */
		public void addFragment(Fragment fragment, String title) {
			mFragmentList.add(fragment);
			mFragmentTitleList.add(title);
		}
        /**
         * getPageTitle() gives the tab title for a position; a position outside the list throws.
         */
        public CharSequence getPageTitle(int position) {
			return mFragmentTitleList.get(position);
		}


        /**
         * getItem() returns the fragment at a position, and the same instance every time.
         */
        public Fragment getItem(int position) {
			return mFragmentList.get(position);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// detach and re-attach this fragment so its data is reloaded
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			// Detach tears down this fragment's view and attach recreates it, so onCreateView runs
			// again and builds a new adapter with new pages.
			ft.detach(this);
			ft.attach(this);
			ft.commit();
			Log.i("IsRefresh", "Yes");

		}
	}
}
