/*
 * Tests MainActivity's home and channel tabs against an ApiServer on port 8080, stopped, restarted
 * or swapped for a plain HttpServer inside tests to get failures and other answers. setUp resets
 * TabHomeFragment's first-load flag because that instance outlives main screens. tearDown destroys
 * the one controller a test built, then stops whatever server the field holds. pull calls the
 * private refresh listener as a released pull would; openedVideo and count read what a click
 * started and how many items a grid holds.
 */
package com.callalio.xyjpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.callalio.xyjpk.activity.channel.TabChannelFragment;
import com.callalio.xyjpk.activity.home.PlaylistActivity;
import com.callalio.xyjpk.activity.home.SearchActivity;
import com.callalio.xyjpk.activity.home.StudyRecordActivity;
import com.callalio.xyjpk.activity.home.TabHomeFragment;
import com.callalio.xyjpk.activity.other.MainActivity;
import com.callalio.xyjpk.entity.HomeRecommendEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import apiserver.ApiServer;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The home and channel tabs load from the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndChannelTest {

    /**
     * Reassigned when a test restarts the server, so tearDown stops the latest one.
     */
    private ApiServer server;
    /**
     * Stays null until a test builds MainActivity, which tearDown checks.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8080);
        // The home fragment outlives main screens; a fresh start of the app has not loaded yet.
        TabHomeFragment.getInstance().setFirstLoad(true);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Calls the refresh listener as a released pull (down: from the start, else from the end) does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void pull(PullToRefreshBase view, boolean down) throws Exception {
        // The listener sits in a private field read by reflection. A renamed field makes
        // getDeclaredField throw, and a listener that is not an OnRefreshListener2 fails the cast.
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2 listener =
                (PullToRefreshBase.OnRefreshListener2) field.get(view);
        if (down) {
            listener.onPullDownToRefresh(view);
        } else {
            listener.onPullUpToRefresh(view);
        }
    }

    /** The video the next started activity, a PlaylistActivity, was opened with. */
    static HomeRecommendEntity openedVideo(Activity activity) {
        // The intent is consumed here, so a second call sees the next start, not this one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaylistActivity.class.getName(), next.getComponent().getClassName());
        return (HomeRecommendEntity) next.getSerializableExtra("home_recommendentity");
    }

    private static int count(Activity activity, int gridId) {
        // The grid needs an adapter set. getCount counts adapter items, not laid-out child views.
        return ((GridView) activity.findViewById(gridId)).getAdapter().getCount();
    }

    @Test
    public void homeFillsReloadsRecoversAndOpens() throws Exception {
        // With the server stopped before the activity is built, the first home load fails. The
        // flipper reaches child 3, the error state, and the loading animation is stopped.
        server.stop();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewFlipper flipper = (ViewFlipper) main.findViewById(R.id.home_flipper);
        TestSupport.waitUntil("error state", () -> flipper.getDisplayedChild() == 3);
        ImageView loading = (ImageView) main.findViewById(R.id.loading_image);
        assertFalse(((AnimationDrawable) loading.getDrawable()).isRunning());
        // After a restart, the reload button fills the grids and the flipper turns invisible.
        server = ApiServer.start(8080);
        main.findViewById(R.id.reload_button).performClick();
        TestSupport.waitUntil("grids", () -> count(main, R.id.grid_1) > 0);
        assertEquals(View.INVISIBLE, flipper.getVisibility());
        // Item counts for the server's answer: 6 in grids 1 and 5, 4 in the others. The banner
        // pager holds 4 pages.
        int[] expected = {6, 4, 4, 4, 6, 4, 4, 4};
        int[] grids = {R.id.grid_1, R.id.grid_2, R.id.grid_3, R.id.grid_4,
                R.id.grid_5, R.id.grid_6, R.id.grid_7, R.id.grid_8};
        for (int i = 0; i < grids.length; i++) {
            assertEquals("grid " + (i + 1), expected[i], count(main, grids[i]));
        }
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.banner);
        assertEquals(4, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // Pull down reloads: the grids are filled again from a new answer.
        GridView grid2 = (GridView) main.findViewById(R.id.grid_2);
        // Compared by reference: the wait ends once item 0 is a different object, even if it is
        // equal in content.
        Object before = grid2.getAdapter().getItem(0);
        pull((PullToRefreshBase) main.findViewById(R.id.scroll_view), true);
        TestSupport.waitUntil("reloaded", () -> grid2.getAdapter().getItem(0) != before);
        assertEquals(4, grid2.getAdapter().getCount());

        HomeRecommendEntity first = (HomeRecommendEntity) grid2.getAdapter().getItem(0);
        // Clicking position 0 opens PlaylistActivity with that item's video id and channel title.
        grid2.performItemClick(null, 0, 0);
        HomeRecommendEntity opened = openedVideo(main);
        assertEquals(first.getVId(), opened.getVId());
        assertEquals("高三", opened.getChannelTitle());

        TabHomeFragment home = TabHomeFragment.getInstance();
        // The fragment's two action buttons open the study record and the search screens.
        home.firstActionButton.performClick();
        assertEquals(StudyRecordActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.secondActionButton.performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLoadsHideAndShowChannelsAndRebuildTheBanner() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Waiting for 6 items ensures the first full load is in before the answer is swapped.
        TestSupport.waitUntil("grids", () -> count(main, R.id.grid_1) == 6);
        PullToRefreshBase<?> scroll = (PullToRefreshBase<?>) main.findViewById(R.id.scroll_view);
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);

        // A load with one 高考 video and no topics: the other channels hide, the banner empties.
        server.stop();
        // The ApiServer is stopped first so this server can bind the same address. It answers
        // /api/home with a single 高考 video and no topics.
        HttpServer one = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        byte[] body = ("{\"response_status\":\"ok\",\"response_data\":[{\"id\":99,\"channel_id\":1,"
                + "\"channel_title\":\"高考\",\"title\":\"高考\",\"created_time\":\"2015\"}]}")
                .getBytes(StandardCharsets.UTF_8);
        one.createContext("/api/home", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        one.start();
        try {
            pull(scroll, true);
            TestSupport.waitUntil("one video", () -> count(main, R.id.grid_1) == 1);
        } finally {
            // stop(0) closes at once, freeing port 8080 for the ApiServer restarted below.
            one.stop(0);
        }
        // The other channels' grid layouts hide when only the 高考 channel has a video.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.grid_view_layout2).getVisibility());
        // Each page view still attached to the pager is clicked; the adapter must by then report
        // no pages.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        assertEquals(0, pager.getAdapter().getCount());

        // With the full server back, a second pull restores 6 videos in grid 1, shows layout 2
        // again and rebuilds 4 pages in the same pager.
        server = ApiServer.start(8080);
        pull(scroll, true);
        TestSupport.waitUntil("all videos", () -> count(main, R.id.grid_1) == 6);
        assertEquals(View.VISIBLE, main.findViewById(R.id.grid_view_layout2).getVisibility());
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void channelListsVideosOfPickedChannelAndSubject() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((RadioButton) main.findViewById(R.id.tab_channel)).setChecked(true);
        TestSupport.advance(0);
        View tab = TabChannelFragment.getInstance().getView();
        GridView channels = (GridView) tab.findViewById(R.id.channel_grid);
        GridView subjects = (GridView) tab.findViewById(R.id.channel_subject_grid);
        GridView videos = (GridView) tab.findViewById(R.id.channel_video_grid);
        // The first channel's 4 videos load without a click; the tab lists 9 channels and 2
        // subjects.
        TestSupport.waitUntil("first channel's videos", () -> videos.getAdapter().getCount() == 4);
        assertEquals(9, channels.getAdapter().getCount());
        assertEquals(2, subjects.getAdapter().getCount());

        // Position 4 picks the fifth channel. The subject grid must lay out both child views
        // before the second one's name can be clicked.
        channels.performItemClick(null, 4, 4);
        TestSupport.waitUntil("subject row laid out", () -> subjects.getChildCount() == 2);
        subjects.getChildAt(1).findViewById(R.id.sj_name).performClick();
        TextView selection = (TextView) tab.findViewById(R.id.channel_selection);
        // The selection label joins channel and subject with " · ".
        assertEquals("中考 · 英语", selection.getText().toString());
        // The 3 videos for this channel and subject each have a title starting with the pair's
        // names.
        TestSupport.waitUntil("中考 英语 videos", () -> videos.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            HomeRecommendEntity video = (HomeRecommendEntity) videos.getAdapter().getItem(i);
            assertTrue(video.getTitle(), video.getTitle().startsWith("中考英语"));
        }

        // Position 2 opens the third video, whose title is checked through the started
        // PlaylistActivity.
        videos.performItemClick(null, 2, 2);
        assertEquals("中考英语：书面表达精讲", openedVideo(main).getTitle());
    }
}
