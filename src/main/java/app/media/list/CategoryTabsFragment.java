/*
 * Builds a tab strip and a swipeable pager with one page per entry of
 * MainApplication.categoryModels, each page a CategoryFragment given that category's name.
 * onCreateView inflates the layout and, only when MainApplication.allData holds entries, attaches
 * a CategoryPagerAdapter, adds one titled tab per category and links tabs to pager; otherwise it
 * shows the empty-data message. The adapter reads the same shared list for page count, titles and
 * page arguments, so a change to that list needs notifyDataSetChanged on the adapter.
 */
package app.media.list;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.MainApplication;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.categorymodel;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class CategoryTabsFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TextView emptyMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onvideo, container, false);

        tabLayout = view.findViewById(R.id.tabl_ayout);
        emptyMessage = view.findViewById(R.id.datanotfound);
        viewPager = view.findViewById(R.id.viewpager);

        if (MainApplication.allData.size() > 0) {
            // getChildFragmentManager makes the page fragments children of this fragment, so they
            // follow its lifecycle rather than the activity's.
            CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount(), MainApplication.categoryModels );
            viewPager.setAdapter(pagerAdapter);
            for (int j = 0; j < MainApplication.categoryModels.size(); j++) {
                Log.e("lll...","..............category_list.....for....."+ MainApplication.categoryModels.get(j).getcat_category());
                tabLayout.addTab(tabLayout.newTab().setText(MainApplication.categoryModels.get(j).getcat_category()));
            }
            // Linking makes a tab tap change the page and a swipe select the matching tab.
            tabLayout.setupWithViewPager(viewPager);
        } else {
            emptyMessage.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public class CategoryPagerAdapter extends FragmentPagerAdapter {

        public List<categorymodel> categories;

        public CategoryPagerAdapter(FragmentManager fragmentManager, int NumOfTabs, List<categorymodel> categories) {
            super(fragmentManager);
            this.categories = categories;
        }

        // page count
        @Override
        public int getCount() {
            // With allData non-empty but categoryModels empty, this is zero and the pager shows no
            // pages.
            return categories.size();
        }

        // page title
        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getcat_category();
        }

        // one CategoryFragment per page, told its category through "param1"
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it holds no fragment for that position,
            // so the arguments set here are all a new page receives.
            CategoryFragment fragment = new CategoryFragment();
            Bundle args = new Bundle();
            args.putString("param1", categories.get(position).getcat_category());
            fragment.setArguments(args);
            return fragment;
        }

    }
}
