package com.callalio.xyjpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

/** Playback, full screen and network loss on the playlist screen, with the stand-in player. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /** Drawing moves Robolectric's clock a little (about 15 ms a frame), so positions match within this. */
    static final long NEAR = 60;

    /** The playlist screen as the home tab opens it, for a video with a URL. */
    static ActivityController<PlaylistActivity> openPlaylist() {
        // The bundle key must be "home_recommendentity", the key the playlist screen reads the
        // video from.
        HomeRecommendEntity video = new HomeRecommendEntity(7L);
        video.setTitle("函数");
        video.setDescription("函数的性质");
        video.setVideoUrl("http://127.0.0.1/videos/7.mp4");
        Bundle bundle = new Bundle();
        bundle.putSerializable("home_recommendentity", video);
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtras(bundle);
        ActivityController<PlaylistActivity> controller =
                Robolectric.buildActivity(PlaylistActivity.class, intent).setup();
        // Let the catalog settle first (its error view without the API server): loopj's retries move the clock.
        ViewFlipper content = controller.get().findViewById(R.id.playListDetail_tabFlipper);
        // The catalog has settled once the flipper leaves child 0.
        TestSupport.waitUntil("catalog", () -> content.getDisplayedChild() != 0);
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
        // The test waits for both conditions, so the screen has caught up with the player and not
        // only the player.
        TestSupport.waitUntil("playing", () -> video(a).isPlaying()
                && playButton(a).getVisibility() != View.VISIBLE);
    }

    /** A finger's tap on the middle of the video: down and up through the activity, as the window hands them on. */
    static void tapVideo(Activity a) {
        // Activity touch dispatch uses window coordinates, so the tap point starts from the view's
        // on-screen location.
        int[] at = new int[2];
        video(a).getLocationOnScreen(at);
        float x = at[0] + video(a).getWidth() / 2f;
        float y = at[1] + video(a).getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up share one time and point, so the pair reads as a tap, not a drag.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The video's title shows in the player. */
    static void assertTitleShown(Activity a) {
        TextView title = a.findViewById(R.id.videoView_video_title);
        assertTrue(title.isShown());
        assertEquals("函数", title.getText().toString());
    }

    /** Drags the seek bar from its start to this share of its width. */
    private static void drag(SeekBar bar, float share) {
        float y = bar.getHeight() / 2f;
        // x lies within the track, inside the padding. For example, 20 px padding on each side of
        // a 400 px bar at share 0.25 gives 20 + 0.25 * 360 = 110.
        float x = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        // The press starts at the track's left edge and moves to x, so the release sets the final
        // progress.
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

        assertTitleShown(a);

        // A tap on the video pauses it where it is; the play button resumes from there.
        tapVideo(a);
        assertFalse(video(a).isPlaying());
        assertEquals(View.VISIBLE, playButton(a).getVisibility());
        long paused = video(a).getCurrentPosition();
        TestSupport.advance(5000);
        // This check is exact because a paused position must not move at all.
        assertEquals(paused, video(a).getCurrentPosition());
        playButton(a).performClick();
        waitPlaying(a);
        assertEquals(paused, video(a).getCurrentPosition(), NEAR);

        // Progress -> seek position: releasing the bar at p seeks to p * duration / 1000.
        drag(bar, 0.25f);
        int progress = bar.getProgress();
        // The bar's maximum is 1000, so share 0.25 is about 250; the range allows for rounding and
        // touch slop.
        assertTrue("progress " + progress, progress > 150 && progress < 350);
        // For example, progress 250 of a 120000 ms duration is 30000 ms.
        long seek = progress * MediaPlayer.duration / 1000;
        assertEquals(seek, video(a).getCurrentPosition(), NEAR);
        // Position -> progress (updated each second, so within 8 steps): 30 s more of 120 s is 250
        // steps more; the time text shows the position (mm:ss).
        TestSupport.advance(30000);
        long pos = video(a).getCurrentPosition();
        assertEquals(seek + 30000, pos, 1000);
        // 30000 / 120000 * 1000 = 250 steps. The 10-step margin covers the one-second update gap
        // (8 steps).
        assertEquals(progress + 250, bar.getProgress(), 10);
        String[] shown = time.getText().toString().split(":");
        // mm:ss becomes seconds, so "01:05" is 65.
        long seconds = Long.parseLong(shown[0]) * 60 + Long.parseLong(shown[1]);
        assertEquals(pos / 1000, seconds, 1);

        // Completion: the play button shows with a toast.
        TestSupport.advance(MediaPlayer.duration);
        assertEquals(View.VISIBLE, playButton(a).getVisibility());
        assertEquals("播放完成", ShadowToast.getTextOfLatestToast());
        // A drag with no video playing leaves the sound on, as after a drag while playing.
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        drag(bar, 0.5f);
        // A drag while idle must not leave the music stream muted.
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // ... whose tap plays the video again.
        playButton(a).performClick();
        waitPlaying(a);
        controller.pause().stop().destroy();
    }

    @Test
    public void fullScreenOpensAtPositionAndBackReturnsIt() {
        ActivityController<PlaylistActivity> controller = openPlaylist();
        PlaylistActivity a = controller.get();
        // 20 s of play gives a position that cannot be mistaken for the default of 0.
        TestSupport.advance(20000);
        long at = video(a).getCurrentPosition();
        a.findViewById(R.id.bottombar_fullscreen).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(FullScreenPlayActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals(PlayVideoActivity.FULLSCREEN_ENTRY_REQUEST_CODE, sent.requestCode);
        // The position travels in the "currentPosition" extra.
        assertEquals(at, sent.intent.getLongExtra("currentPosition", 0), NEAR);
        // The playlist screen is paused and stopped as it would be behind the full-screen
        // activity.
        controller.pause().stop();

        ActivityController<FullScreenPlayActivity> full =
                Robolectric.buildActivity(FullScreenPlayActivity.class, sent.intent).setup();
        FullScreenPlayActivity f = full.get();
        waitPlaying(f);
        assertEquals(at, video(f).getCurrentPosition(), NEAR);
        assertTitleShown(f);
        tapVideo(f);
        assertFalse(video(f).isPlaying());
        playButton(f).performClick();
        waitPlaying(f);
        TestSupport.advance(10000);
        long exit = video(f).getCurrentPosition();
        // The back key hands the position back instead of leaving plainly.
        assertTrue(f.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(f.isFinishing());
        assertEquals(PlayVideoActivity.FULLSCREEN_EXIT_RESULT_CODE, shadowOf(f).getResultCode());
        Intent result = shadowOf(f).getResultIntent();
        assertEquals(exit, result.getLongExtra("currentPosition", 0), NEAR);
        full.pause().stop().destroy();

        // The result is delivered before restart so the playlist screen seeks to the position it
        // received.
        shadowOf(a).receiveResult(sent.intent, PlayVideoActivity.FULLSCREEN_EXIT_RESULT_CODE, result);
        controller.restart().resume();
        waitPlaying(a);
        assertEquals(exit, video(a).getCurrentPosition(), NEAR);

        // After the end (position 0) full screen plays from the start.
        TestSupport.advance(MediaPlayer.duration);
        a.findViewById(R.id.bottombar_fullscreen).performClick();
        Intent again = shadowOf(a).getNextStartedActivityForResult().intent;
        // A default of -1 makes a missing extra fail instead of matching 0.
        assertEquals(0, again.getLongExtra("currentPosition", -1));
        full = Robolectric.buildActivity(FullScreenPlayActivity.class, again).setup();
        waitPlaying(full.get());
        full.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void losingTheNetworkPauses() {
        ActivityController<PlaylistActivity> controller = openPlaylist();
        PlaylistActivity a = controller.get();
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is kept so the test can restore it later.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // No active network is what the screen treats as a connection loss.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The broadcast is what reaches the screen's receiver; changing the network alone sends
        // nothing.
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.advance(0);
        assertFalse(video(a).isPlaying());
        assertEquals(View.VISIBLE, playButton(a).getVisibility());
        assertEquals("网络断开", ShadowToast.getTextOfLatestToast());
        long paused = video(a).getCurrentPosition();
        TestSupport.advance(3000);
        assertEquals(paused, video(a).getCurrentPosition());
        // A further loss notice leaves the paused video paused.
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.advance(3000);
        assertFalse(video(a).isPlaying());
        assertEquals(paused, video(a).getCurrentPosition());
        // Back online, the play button resumes there and pauses again.
        shadowOf(cm).setActiveNetworkInfo(network);
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        playButton(a).performClick();
        waitPlaying(a);
        assertEquals(paused, video(a).getCurrentPosition(), NEAR);
        tapVideo(a);
        assertFalse(video(a).isPlaying());
        controller.pause().stop().destroy();
    }
}
