package com.callalio.xyjpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.callalio.xyjpk.activity.home.ConfirmFragment;
import com.callalio.xyjpk.activity.home.PlaylistActivity;
import com.callalio.xyjpk.activity.home.StudyRecordActivity;
import com.callalio.xyjpk.activity.mine.CollectionActivity;
import com.callalio.xyjpk.database.CacheDatabase;
import com.callalio.xyjpk.entity.HomeRecommendEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The playlist screen records and collects; the record and collection screens list them. */
@RunWith(RobolectricTestRunner.class)
public class StudyAndCollectionTest {

    static HomeRecommendEntity video(long id, String title) {
        HomeRecommendEntity v = new HomeRecommendEntity(id);
        v.setTitle(title);
        v.setVideoUrl("http://127.0.0.1/video/" + id + ".mp4");
        return v;
    }

    /** Opens the playlist as TabHomeFragment.openPlaylist does. */
    static ActivityController<PlaylistActivity> openPlaylist(HomeRecommendEntity video) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("home_recommendentity", video);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaylistActivity.class)
                .putExtras(bundle);
        return Robolectric.buildActivity(PlaylistActivity.class, intent).setup();
    }

    static void end(ActivityController<?> controller) {
        controller.pause().stop().destroy();
    }

    /** Clicks a button of the shown ConfirmFragment. */
    static void answer(FragmentActivity activity, int button) {
        TestSupport.advance(0);
        ConfirmFragment confirm = (ConfirmFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("confirmfragment");
        assertNotNull("confirm dialog shown", confirm);
        confirm.getDialog().findViewById(button).performClick();
        TestSupport.advance(0);
    }

    static int count(Activity activity, int gridId) {
        GridView grid = (GridView) activity.findViewById(gridId);
        return grid.getAdapter().getCount();
    }

    @Test
    public void studyRecordsListOpenedVideosAndClearAfterConfirm() {
        end(openPlaylist(video(1, "数学")));
        end(openPlaylist(video(2, "语文")));

        ActivityController<StudyRecordActivity> controller =
                Robolectric.buildActivity(StudyRecordActivity.class).setup();
        StudyRecordActivity records = controller.get();
        TestSupport.waitUntil("records", () -> count(records, R.id.study_record_grid) == 2);
        ViewFlipper flipper = (ViewFlipper) records.findViewById(R.id.study_record_flipper);
        assertEquals(0, flipper.getDisplayedChild());
        GridView grid = (GridView) records.findViewById(R.id.study_record_grid);
        String shown = "";
        for (int i = 0; i < 2; i++) {
            shown += ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.hr_video_title)).getText();
        }
        assertTrue(shown, shown.contains("数学") && shown.contains("语文"));

        records.rightButton.performClick();
        answer(records, R.id.btn_cancel);
        assertEquals(2, count(records, R.id.study_record_grid));
        assertEquals(2, CacheDatabase.getInstance(records).getRecords().size());

        records.rightButton.performClick();
        answer(records, R.id.btn_ok);
        assertEquals(0, count(records, R.id.study_record_grid));
        assertEquals(1, flipper.getDisplayedChild());
        assertEquals(0, CacheDatabase.getInstance(records).getRecords().size());
        // With nothing left, the title bar's clear button no longer takes a tap.
        assertFalse(records.rightButton.isClickable());
        end(controller);
    }

    @Test
    public void collectListsTheVideoWhoseTapOpensItsPlaylist() {
        ActivityController<PlaylistActivity> playlist = openPlaylist(video(3, "英语"));
        playlist.get().findViewById(R.id.list_item_collect).performClick();

        ActivityController<CollectionActivity> controller =
                Robolectric.buildActivity(CollectionActivity.class).setup();
        CollectionActivity collection = controller.get();
        TestSupport.waitUntil("collection", () -> count(collection, R.id.gridView) == 1);
        GridView grid = (GridView) collection.findViewById(R.id.gridView);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent next = shadowOf(collection).getNextStartedActivity();
        assertEquals(PlaylistActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("英语",
                ((HomeRecommendEntity) next.getSerializableExtra("home_recommendentity")).getTitle());

        // Collecting again removes it; the collection screen reloads on resume.
        controller.pause();
        playlist.get().findViewById(R.id.list_item_collect).performClick();
        controller.resume();
        ViewFlipper flipper = (ViewFlipper) collection.findViewById(R.id.collectionFlipper);
        TestSupport.waitUntil("empty collection", () -> flipper.getDisplayedChild() == 1);
        assertNull(shadowOf(collection).getNextStartedActivity());
        end(controller);
        end(playlist);
    }
}
