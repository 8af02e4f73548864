/*
 * Runs the playlist screen against a local API server on port 8080, which is started before each
 * test and stopped after it. The screen is opened for video 2 with a serialized
 * HomeRecommendEntity, and the tab flipper's displayed child shows which state the content is in:
 * 1 a list, 2 the description, 4 and 5 the error views seen here. One test fills the catalog,
 * description and related tabs and switches the playing video from the catalog. The other drops
 * the network and the server and uses each error view's retry button to load again.
 */
package com.callalio.xyjpk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.callalio.xyjpk.activity.home.PlaylistActivity;
import com.callalio.xyjpk.entity.HomeRecommendEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The playlist screen's catalog, intro and related tabs against the API server. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistListsTest {

    /**
     * Every test must call open(), because stopServer dereferences controller.
     */
    private ApiServer server;
    private ActivityController<PlaylistActivity> controller;
    private PlaylistActivity a;
    private ViewFlipper content;
    private ListView list;

    @Before
    public void startServer() throws Exception {
        // Port 8080 matches the host and port in the video URL set in open().
        server = ApiServer.start(8080);
    }

    @After
    public void stopServer() {
        // The activity is torn down before the server stops; server always refers to the latest
        // instance, because the tests reassign it on restart.
        controller.pause().stop().destroy();
        server.stop();
    }

    /** Opens the playlist for video 2 as the home tab does, with the entity its list holds. */
    private void open() {
        HomeRecommendEntity video = new HomeRecommendEntity(2L);
        video.setChannelId(1);
        video.setChannelTitle("高考");
        video.setSubjectId(1);
        video.setTitle("高考数学：三角函数精讲");
        video.setDescription("三角恒等变换与解三角形");
        video.setSize("48234496");
        video.setVideoUrl("http://127.0.0.1:8080/media/2.mp4");
        Bundle bundle = new Bundle();
        // This is the same extra key PlaybackTest.openPlaylist uses for the entity.
        bundle.putSerializable("home_recommendentity", video);
        controller = Robolectric.buildActivity(PlaylistActivity.class, new Intent().putExtras(bundle)).setup();
        a = controller.get();
        content = a.findViewById(R.id.playListDetail_tabFlipper);
        list = a.findViewById(R.id.playlist);
    }

    /**
     * Loads run off the test thread, so states are awaited by polling the displayed child rather
     * than checked at once.
     */
    private void waitFor(String what, int child) {
        TestSupport.waitUntil(what, () -> content.getDisplayedChild() == child);
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private HomeRecommendEntity row(int position) {
        return (HomeRecommendEntity) list.getAdapter().getItem(position);
    }

    @Test
    public void tabsFillFromTheServerAndATapPlaysAnotherItem() {
        open();
        waitFor("catalog", 1);
        // The catalog holds 4 rows, and row 0 is video 1, not the opened video 2.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(1L, (long) row(0).getVId());

        // Tapping row 1 only shows a toast, while row 0 shows a different toast and makes video 1
        // the activity's current video.
        shadowOf(list).performItemClick(1);
        assertEquals("正在播放当前视频", ShadowToast.getTextOfLatestToast());
        shadowOf(list).performItemClick(0);
        assertEquals("正在初始化", ShadowToast.getTextOfLatestToast());
        assertEquals(1L, (long) a.getVideo().getVId());

        click(R.id.playList_tab_desc);
        assertEquals(2, content.getDisplayedChild());
        // This text differs from the description set in open(), so the tab shows data from the
        // server, not from the intent.
        assertEquals("高考一轮复习，梳理函数与导数的常考题型", ((TextView) a.findViewById(R.id.tv_desc)).getText().toString());

        click(R.id.playList_tab_comment);
        // The related tab reuses the same ListView, so list now holds 17 rows, each with subject 1
        // like the opened entity.
        waitFor("related", 1);
        assertEquals(17, list.getAdapter().getCount());
        for (int i = 0; i < 17; i++) {
            assertEquals(1, (int) row(i).getSubjectId());
        }
        click(R.id.playList_tab_list);
        // Returning to the catalog needs no wait; it shows its 4 rows again at once.
        assertEquals(1, content.getDisplayedChild());
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void failedLoadsShowTheErrorViewsWhoseRetryLoadsAgain() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no network and no server, open() shows child 4 straight away, before any request.
        shadowOf(cm).setActiveNetworkInfo(null);
        server.stop();
        open();
        assertEquals(4, content.getDisplayedChild());
        shadowOf(cm).setActiveNetworkInfo(online);
        // With the network back but the server down, this retry reaches the catalog's load error
        // view, child 5.
        click(R.id.net_status_image);
        waitFor("catalog error", 5);
        // The server is restarted before load_error_image is tapped, so this retry fills the
        // catalog.
        server = ApiServer.start(8080);
        click(R.id.load_error_image);
        waitFor("catalog", 1);
        assertEquals(4, list.getAdapter().getCount());

        // The server is stopped before the related tab opens, so that tab fails to child 5, and
        // reload_button loads it once the server is back.
        server.stop();
        click(R.id.playList_tab_comment);
        waitFor("related error", 5);
        server = ApiServer.start(8080);
        click(R.id.reload_button);
        waitFor("related", 1);
        assertEquals(17, list.getAdapter().getCount());
    }
}
