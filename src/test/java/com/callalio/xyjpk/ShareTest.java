/*
 * Checks sharing from the playlist screen. The share button pauses the video and shows a
 * ShareDialog whose grid lists five icon resource ids in a fixed order. Tapping the fourth icon
 * closes the dialog with a toast, after which playback resumes. When the video was already paused,
 * closing the dialog with back leaves it paused at the same position. A playlist screen opened
 * without a video shows no dialog for share or collect.
 */
package com.callalio.xyjpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.callalio.xyjpk.activity.home.PlaylistActivity;
import com.callalio.xyjpk.api.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Sharing from the playlist screen through ShareDialog and the ShareSDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareButtonPausesSharesAndResumes() {
        // openPlaylist returns with the video already playing, so the pause caused by the share
        // button can be seen.
        ActivityController<PlaylistActivity> controller = PlaybackTest.openPlaylist();
        PlaylistActivity a = controller.get();
        a.findViewById(R.id.list_item_share).performClick();
        assertFalse(PlaybackTest.video(a).isPlaying());
        assertEquals(View.VISIBLE, PlaybackTest.playButton(a).getVisibility());

        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.shareGridView);
        // The wait is for the grid to lay out all five children, because the tap below passes
        // getChildAt(3).
        TestSupport.waitUntil("icons", () -> grid.getChildCount() == 5);
        Integer[] icons = new Integer[5];
        for (int i = 0; i < 5; i++) {
            icons[i] = (Integer) grid.getAdapter().getItem(i);
        }
        assertEquals(Arrays.asList(R.mipmap.share_wechat, R.mipmap.share_wechatmoments,
                R.mipmap.share_qzone, R.mipmap.share_qq, R.mipmap.share_sinaweibo), Arrays.asList(icons));

        // Tapping QQ shares; the answer closes the dialog with a toast and playback resumes.
        grid.performItemClick(grid.getChildAt(3), 3, grid.getAdapter().getItemId(3));
        TestSupport.waitUntil("share answer", () -> !dialog.isShowing());
        assertEquals("分享完成", ShadowToast.getTextOfLatestToast());
        // The clock moves a second before the playing state is awaited after the dialog closes.
        TestSupport.advance(1000);
        PlaybackTest.waitPlaying(a);

        // A paused video stays paused while sharing and after the dialog is closed unused.
        PlaybackTest.playButton(a).performClick();
        // The position is recorded here and must be unchanged after four seconds of clock across
        // showing and dismissing the dialog.
        long paused = PlaybackTest.video(a).getCurrentPosition();
        a.findViewById(R.id.list_item_share).performClick();
        // The same dialog instance shows again.
        assertTrue(dialog.isShowing());
        TestSupport.advance(2000);
        // Back closes the dialog without sharing.
        dialog.onBackPressed();
        TestSupport.advance(2000);
        assertFalse(dialog.isShowing());
        assertFalse(PlaybackTest.video(a).isPlaying());
        assertEquals(paused, PlaybackTest.video(a).getCurrentPosition());
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutAVideoShareAndCollectDoNothing() {
        // The intent has no entity extra, so the screen has no video.
        ActivityController<PlaylistActivity> controller =
                Robolectric.buildActivity(PlaylistActivity.class).setup();
        PlaylistActivity a = controller.get();
        a.findViewById(R.id.list_item_share).performClick();
        a.findViewById(R.id.list_item_collect).performClick();
        // Neither click opened any dialog in this test.
        assertNull(ShadowDialog.getLatestDialog());
        controller.pause().stop().destroy();
    }
}
