/*
 * Drives keyword search on SearchActivity against a local API server on port 8080. Each test
 * starts the server, builds the activity, and afterwards tears down the activity before stopping
 * the server. The root ViewFlipper gives the state, with child 1 for results and child 2 for no
 * results. Paging is checked by pulling the grid through HomeAndChannelTest.pull, where false
 * loads the next page and true reloads from the start. A keyword with 37 hits shows 20 and then 37
 * before an end toast, and one with exactly 20 gives the end toast on the first pull.
 */
package com.callalio.xyjpk;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ViewFlipper;

import com.callalio.xyjpk.activity.home.SearchActivity;
import com.callalio.xyjpk.entity.HomeRecommendEntity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Keyword search with paging against the API server stand-in (page size 20). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private ApiServer server;
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;
    private ViewFlipper flipper;
    private PullToRefreshGridView results;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8080);
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        activity = controller.get();
        flipper = (ViewFlipper) activity.findViewById(R.id.root);
        results = (PullToRefreshGridView) activity.findViewById(R.id.search_result_grid);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Counts the rows the adapter holds, not the views on screen, so the paging totals are exact.
     */
    private int shown() {
        return results.getRefreshableView().getAdapter().getCount();
    }

    /** Types the keyword, taps search and waits for the results (child 1) or the empty state (2). */
    private void search(String keyword, int expectedChild) {
        ((EditText) activity.findViewById(R.id.search_input)).setText(keyword);
        activity.findViewById(R.id.search_button).performClick();
        // The keyword doubles as the label of the wait.
        TestSupport.waitUntil(keyword, () -> flipper.getDisplayedChild() == expectedChild);
    }

    @Test
    public void searchPagesShowsEmptyClearsAndOpens() throws Exception {
        // An empty keyword sends nothing: no loading overlay.
        activity.findViewById(R.id.search_button).performClick();
        // An empty keyword leaves the loading overlay hidden, which shows that no request started.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.loading_layout).getVisibility());

        search("完形填空", 1);
        // This keyword matches 3 items, fewer than one page.
        assertEquals(3, shown());
        GridView grid = results.getRefreshableView();
        HomeRecommendEntity first = (HomeRecommendEntity) grid.getAdapter().getItem(0);
        // Clicking the item with a null view, position 0 and id 0 must open the same video the
        // adapter holds at 0.
        grid.performItemClick(null, 0, 0);
        assertEquals(first.getVId(), HomeAndChannelTest.openedVideo(activity).getVId());

        activity.findViewById(R.id.search_input_clear).performClick();
        // The clear button empties the input.
        assertEquals("", ((EditText) activity.findViewById(R.id.search_input)).getText().toString());

        // This keyword has no hits, so the flipper goes to the empty state, child 2.
        search("物理", 2);

        search("精讲", 1);
        // 20 is one full page; the second pull adds 17 for 37, and a third finds nothing more.
        assertEquals(20, shown());
        HomeAndChannelTest.pull(results, false);
        TestSupport.waitUntil("second page", () -> shown() == 37);
        // Resetting toasts makes the wait below pass only on a toast shown after this pull.
        ShadowToast.reset();
        HomeAndChannelTest.pull(results, false);
        TestSupport.waitUntil("end toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("没有更多数据...", ShadowToast.getTextOfLatestToast());
        // The end toast leaves the 37 rows in place.
        assertEquals(37, shown());

        // Pull down starts again from page 1, dropping what was shown.
        HomeAndChannelTest.pull(results, true);
        // Pulling down drops to 20 instead of adding to 37, and paging works again from page 1.
        TestSupport.waitUntil("first page again", () -> shown() == 20);
        HomeAndChannelTest.pull(results, false);
        TestSupport.waitUntil("second page again", () -> shown() == 37);
    }

    @Test
    public void exactlyOnePageShowsAndEndsOnPullUp() throws Exception {
        // Exactly one page of 20 hits; the pull-up finds nothing, shows the end toast, and keeps
        // both the results view and the 20 rows.
        search("英语", 1);
        assertEquals(20, shown());
        ShadowToast.reset();
        HomeAndChannelTest.pull(results, false);
        TestSupport.waitUntil("end toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("没有更多数据...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, flipper.getDisplayedChild());
        assertEquals(20, shown());
    }
}
