package com.callalio.xyjpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.callalio.xyjpk.activity.home.FullScreenPlayActivity;
import com.callalio.xyjpk.activity.home.PlayVideoActivity;
import com.callalio.xyjpk.activity.home.PlaylistActivity;
import com.callalio.xyjpk.entity.HomeRecommendEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

/** Jobs 5 (playback, full screen, network loss) on the playlist screen, with the stand-in player. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /** The playlist screen as the home tab opens it, for a video with a URL. */
    static ActivityController<PlaylistActivity> openPlaylist() {
        HomeRecommendEntity video = new HomeRecommendEntity(7L);
        video.setTitle("函数");
        video.setDescription("函数的性质");
        video.setVideoUrl("http://127.0.0.1/videos/7.mp4");
        Bundle bundle = new Bundle();
        bundle.putSerializable("home_recommendentity", video);
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtras(bundle);
        ActivityController<PlaylistActivity> controller =
                Robolectric.buildActivity(PlaylistActivity.class, intent).setup();
        // No API server: the catalog ends in its error view. Wait for it, as loopj's retries move the clock.
        ViewFlipper content = controller.get().findViewById(R.id.playListDetail_tabFlipper);
        TestSupport.waitUntil("catalog error", () -> content.getDisplayedChild() == 5);
        waitPlaying(controller.get());
        return controller;
    }

    static VideoView video(Activity a) {
        return a.findViewById(R.id.videoView_videoView);
    }

    static View playButton(Activity a) {
        return a.findViewById(R.id.bottombar_play);
    }

    static void waitPlaying(Activity a) {
        TestSupport.waitUntil("playing", () -> video(a).isPlaying()
                && playButton(a).getVisibility() != View.VISIBLE);
    }

    /** Drags the seek bar from its start to this share of its width. */
    private static void drag(SeekBar bar, float share) {
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float y = bar.getHeight() / 2f;
        float x = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void playsFollowsPositionTogglesSeeksAndCompletes() {
        ActivityController<PlaylistActivity> controller = openPlaylist();
        PlaylistActivity a = controller.get();
        SeekBar bar = a.findViewById(R.id.bottomBar_seekBar);
        TextView time = a.findViewById(R.id.videoView_time);

        // Play/pause toggles; a paused video keeps its place.
        playButton(a).performClick();
        assertFalse(video(a).isPlaying());
        assertEquals(View.VISIBLE, playButton(a).getVisibility());
        long paused = video(a).getCurrentPosition();
        TestSupport.advance(5000);
        assertEquals(paused, video(a).getCurrentPosition());
        playButton(a).performClick();
        waitPlaying(a);

        // Progress -> seek position: releasing the bar at p seeks to p * duration / 1000.
        drag(bar, 0.25f);
        int progress = bar.getProgress();
        assertTrue("progress " + progress, progress > 150 && progress < 350);
        long seek = progress * MediaPlayer.duration / 1000;
        assertEquals(seek, video(a).getCurrentPosition());
        // Position -> progress: 30 s more of 120 s is 250 steps more; the time text shows the position.
        TestSupport.advance(30000);
        assertEquals(seek + 30000, video(a).getCurrentPosition());
        assertEquals(progress + 250, bar.getProgress());
        assertEquals(String.format("%02d:%02d", (seek + 30000) / 60000, (seek + 30000) / 1000 % 60),
                time.getText().toString());

        // Completion: the play button shows with a toast.
        TestSupport.advance(MediaPlayer.duration);
        assertEquals(View.VISIBLE, playButton(a).getVisibility());
        assertEquals("播放完成", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }

    @Test
    public void fullScreenOpensAtPositionAndBackReturnsIt() {
        ActivityController<PlaylistActivity> controller = openPlaylist();
        PlaylistActivity a = controller.get();
        TestSupport.advance(20000);
        a.findViewById(R.id.bottombar_fullscreen).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(FullScreenPlayActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals(20000, sent.intent.getLongExtra("currentPosition", 0));
        controller.pause().stop();

        ActivityController<FullScreenPlayActivity> full =
                Robolectric.buildActivity(FullScreenPlayActivity.class, sent.intent).setup();
        FullScreenPlayActivity f = full.get();
        waitPlaying(f);
        assertEquals(20000, video(f).getCurrentPosition());
        TestSupport.advance(10000);
        f.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(f.isFinishing());
        assertEquals(PlayVideoActivity.FULLSCREEN_EXIT_RESULT_CODE, shadowOf(f).getResultCode());
        Intent result = shadowOf(f).getResultIntent();
        assertEquals(30000, result.getLongExtra("currentPosition", 0));
        full.pause().stop().destroy();

        shadowOf(a).receiveResult(sent.intent, PlayVideoActivity.FULLSCREEN_EXIT_RESULT_CODE, result);
        controller.restart().resume();
        waitPlaying(a);
        assertEquals(30000, video(a).getCurrentPosition());
        controller.pause().stop().destroy();
    }

    @Test
    public void losingTheNetworkPauses() {
        ActivityController<PlaylistActivity> controller = openPlaylist();
        PlaylistActivity a = controller.get();
        TestSupport.advance(4000);
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.advance(0);
        assertFalse(video(a).isPlaying());
        assertEquals(View.VISIBLE, playButton(a).getVisibility());
        assertEquals("网络断开", ShadowToast.getTextOfLatestToast());
        TestSupport.advance(3000);
        assertEquals(4000, video(a).getCurrentPosition());
        controller.pause().stop().destroy();
    }
}
