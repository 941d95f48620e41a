/*
 * Drives the category tabs and the search screen in Robolectric, using catalogues built in memory.
 * The catalogue helper makes items whose categories follow a fixed pattern. The categoryTabs
 * helper starts the main screen and takes its second pager fragment, and the page helper switches
 * the tab pager and finds the child fragment for that index. The tests check tab counts, grid
 * contents, where the ad row lands, search filtering, the player intent each tap starts, and the
 * static mode the tap leaves set.
 */
package app.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.MainApplication;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.R;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.MainActivity_min;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.SearchActivity;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.activity.VideoViewActivity_play;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.Datum;
import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.categorymodel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.media.list.CategoryFragment;
import app.media.list.CategoryTabsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category list, the category tabs with their grids, and the search screen. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesSearchTest {

    /**
     * Every third item, starting at 0, is Love and the rest are Funny. For 5 items, IDs 0 and 3
     * are Love and IDs 1, 2 and 4 are Funny, which gives the two Love videos expected below. Each
     * path contains /<category>/ so that grid contents can be checked by path.
     */
    static ArrayList<Datum> catalogue(int count) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String category = i % 3 == 0 ? "Love" : "Funny";
            items.add("{\"ID\":" + i + ",\"Category\":\"" + category + "\",\"Title\":\"Clip" + i + ".mp4\","
                    + "\"Thumb\":\"\",\"Video\":\"http://127.0.0.1:9/files/" + category + "/Clip" + i + ".mp4\"}");
        }
        return Sample.items(items.toArray(new String[0]));
    }

    static CategoryTabsFragment categoryTabs() {
        MainActivity_min main = Robolectric.buildActivity(MainActivity_min.class).setup().get();
        // Runs work posted to the main thread during setup before the pager's fragment list is
        // read.
        ShadowLooper.idleMainLooper();
        return (CategoryTabsFragment) main.pagerAdapter.fragments.get(1);
    }

    static CategoryFragment page(CategoryTabsFragment tabs, int index) {
        tabs.viewPager.setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        // The tag follows FragmentPagerAdapter's android:switcher:<pager id>:<position> naming, so
        // this finds the fragment the pager created for that index.
        return (CategoryFragment) tabs.getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + tabs.viewPager.getId() + ":" + index);
    }

    @Test
    public void categories_oneTabEach_gridListsTheCategory_tapOpensPlayerInMode1() {
        Sample.load(catalogue(5));
        CategoryTabsFragment tabs = categoryTabs();
        // There are three tabs: All, then the categories in first-seen order. Item 0 is Love, so
        // Love comes before Funny.
        assertEquals(3, tabs.tabLayout.getTabCount());
        assertEquals("Love", tabs.tabLayout.getTabAt(1).getText());
        assertEquals(5, page(tabs, 0).videos.size());

        CategoryFragment love = page(tabs, 1);
        assertEquals(2, love.videos.size());
        for (Datum item : love.videos) {
            assertTrue(item.getVideo().contains("/Love/"));
        }
        // Measuring and laying out the grid creates its child views; without this step getChildAt
        // would find no tile to tap.
        love.recyclerView.measure(0, 0);
        love.recyclerView.layout(0, 0, 480, 800);
        View tile = love.recyclerView.getChildAt(1);
        String shown = ((TextView) tile.findViewById(R.id.text_video)).getText().toString();
        // Resetting mode to 0 shows that the tap itself sets it to 1.
        MainActivity_min.mode = 0;
        tile.findViewById(R.id.imageview).performClick();

        Intent play = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoViewActivity_play.class.getName(), play.getComponent().getClassName());
        ArrayList<Datum> list = play.getParcelableArrayListExtra("list");
        // The tapped tile's title must match the list entry at the position the intent carries.
        assertEquals(shown, list.get(play.getIntExtra("position", -1)).getTitle());
        assertEquals(1, MainActivity_min.mode);
    }

    @Test
    public void categories_emptyCatalogue_showsNoData() {
        Sample.load(new ArrayList<Datum>());
        CategoryTabsFragment tabs = categoryTabs();
        assertEquals(View.VISIBLE, tabs.emptyMessage.getVisibility());
        assertEquals(0, tabs.tabLayout.getTabCount());
    }

    /** Each resume draws the ad row's position again (4, 6, 8 or 10): every item shows once. */
    @Test
    public void categoryOfSeven_listsEachItemOnce_withTheAdRowAtTheDrawnPosition() {
        Sample.load(catalogue(7));
        ActivityController<MainActivity_min> main = Robolectric.buildActivity(MainActivity_min.class).setup();
        ShadowLooper.idleMainLooper();
        CategoryFragment all = page((CategoryTabsFragment) main.get().pagerAdapter.fragments.get(1), 0);
        Set<Integer> drawn = new HashSet<>();
        // This runs up to 200 pause/resume cycles and stops once all four positions have been
        // seen. In each cycle every row is created and bound directly through the adapter, so rows
        // that are off screen are covered too.
        for (int i = 0; i < 200 && drawn.size() < 4; i++) {
            main.pause().resume();
            drawn.add(all.adPosition);
            CategoryFragment.CategoryAdapter adapter = all.adapter;
            List<String> titles = new ArrayList<>();
            for (int row = 0; row < adapter.getItemCount(); row++) {
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(all.recyclerView, adapter.getItemViewType(row));
                adapter.onBindViewHolder(holder, row);
                if (holder instanceof CategoryFragment.CategoryAdapter.VideoViewHolder) {
                    titles.add(((CategoryFragment.CategoryAdapter.VideoViewHolder) holder).titleView.getText().toString());
                } else {
                    // Any row that is not a video holder must sit at the drawn ad position.
                    assertEquals(all.adPosition, row);
                }
            }
            // At 4 or 6 the ad row falls among the seven items and adds an eighth row; at 8 or 10
            // it lies past the end, leaving only the 7 video rows.
            assertEquals(all.adPosition < 7 ? 8 : 7, adapter.getItemCount());
            assertEquals(7, titles.size());
            // Seven distinct titles show that no item is repeated or skipped around the ad row.
            assertEquals(7, new HashSet<>(titles).size());
        }
        assertEquals(new HashSet<>(Arrays.asList(4, 6, 8, 10)), drawn);
    }

    @Test
    public void search_listsAll_filtersByTitleIgnoringCase_closeClears_tapOpensPlayer() throws Exception {
        ArrayList<Datum> items = catalogue(6);
        Sample.load(items);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(6, search.adapter.getItemCount());

        EditText query = search.findViewById(R.id.edit_search);
        // The upper-case query matching Clip3.mp4 checks that case is ignored. The count is polled
        // rather than read at once.
        query.setText("CLIP3");
        Sample.await(() -> search.adapter.getItemCount() == 1);
        assertEquals("Clip3.mp4", search.adapter.items.get(0).getTitle());

        // Close must both empty the query and bring back all six items.
        search.findViewById(R.id.close).performClick();
        Sample.await(() -> search.adapter.getItemCount() == 6);
        assertEquals("", query.getText().toString());

        query.setText("nothing like it");
        Sample.await(() -> search.adapter.getItemCount() == 0);
        query.setText("clip");
        Sample.await(() -> search.adapter.getItemCount() == 6);

        RecyclerView grid = search.findViewById(R.id.Recyclerview_data);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        // The tap must start the player with the whole six-item list, a real position, and mode
        // set to 1.
        grid.getChildAt(0).findViewById(R.id.imageview).performClick();
        Intent play = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoViewActivity_play.class.getName(), play.getComponent().getClassName());
        assertNotEquals(-1, play.getIntExtra("position", -1));
        assertEquals(6, play.getParcelableArrayListExtra("list").size());
        assertEquals(1, MainActivity_min.mode);
    }

    @Test
    public void buildCategoryList_keepsFirstSeenOrderOnceEach_andReplacesTheLists() {
        MainApplication app = new MainApplication();
        // The input is B, A, B, All. The expected All, B, A shows three things: All stays first
        // without a second copy, B appears once, and A keeps its first-seen place. allData still
        // keeps all 4 items.
        app.buildCategoryList(Sample.items("{\"Category\":\"B\"}", "{\"Category\":\"A\"}",
                "{\"Category\":\"B\"}", "{\"Category\":\"All\"}"));
        assertEquals(Arrays.asList("All", "B", "A"), MainApplication.categoryNames);
        assertEquals(4, MainApplication.allData.size());
        List<String> models = new ArrayList<>();
        for (categorymodel model : MainApplication.categoryModels) {
            models.add(model.getcat_category());
        }
        assertEquals(MainApplication.categoryNames, models);

        // An empty input still yields just All, and allData is replaced, not appended to.
        app.buildCategoryList(new ArrayList<Datum>());
        assertEquals(Arrays.asList("All"), MainApplication.categoryNames);
        assertEquals(0, MainApplication.allData.size());
    }
}
