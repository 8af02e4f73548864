/*
 * Seeds the cache database with videos whose URLs name folders under external storage, each
 * holding one file of a chosen length, then opens MyCacheActivity and checks how rows split
 * between the finished and unfinished lists and what progress each unfinished row shows. All
 * seeding happens before buildActivity(...).setup(), and the counts are asserted straight after
 * setup. The same activity then goes through edit mode, select-all and delete, which removes a
 * folder on disk, and through tab switches that show or hide the edit button.
 */
package com.callalio.xyjpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.callalio.xyjpk.activity.mine.MyCacheActivity;
import com.callalio.xyjpk.database.CacheDatabase;
import com.callalio.xyjpk.entity.HomeRecommendEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Downloads under /com.callalio.jpkc/ listed as finished or unfinished, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MyCacheTest {

    /** Stores a video whose URL names the folder, and makes that folder with one file of the given length. */
    static File cached(long id, String title, String folder, long size, long onDisk) throws IOException {
        // The URL's file name without ".mp4" equals the folder made below, which is what ties this
        // database row to its directory.
        HomeRecommendEntity video = StudyAndCollectionTest.video(id, title);
        video.setVideoUrl("http://127.0.0.1/videos/" + folder + ".mp4");
        // The full length is stored as a decimal string of bytes; measured against the bytes on
        // disk, it gives finished or partial and the progress percentage.
        video.setSize(String.valueOf(size));
        CacheDatabase.getInstance(RuntimeEnvironment.getApplication()).saveVideo(video);
        File dir = new File(Environment.getExternalStorageDirectory(), "com.callalio.jpkc/" + folder);
        dir.mkdirs();
        // setLength sizes the file to onDisk bytes without writing content, and 0 leaves an empty
        // file; try-with-resources closes it before the activity reads the folder.
        try (RandomAccessFile part = new RandomAccessFile(new File(dir, "part"), "rw")) {
            part.setLength(onDisk);
        }
        // The folder is returned so a caller can check later that deleting the row removed it.
        return dir;
    }

    /**
     * Builds a fresh row view from the adapter instead of reading laid-out children, so it works
     * whether or not the list has been drawn.
     */
    private static String title(ListView list, int position, int titleId) {
        View item = list.getAdapter().getView(position, null, list);
        return ((TextView) item.findViewById(titleId)).getText().toString();
    }

    @Test
    public void finishedAndUnfinishedListsWithEditModeAndDelete() throws IOException {
        // 2048 of 2048 bytes is complete, so this is the only row expected in the finished list.
        File done = cached(1, "已下完", "lesson1", 2048, 2048);
        // 1536 KB of 3 MB is 1572864 of 3145728 bytes, which is 50%, across different units.
        cached(2, "下了一半", "lesson2", 3 * 1024 * 1024, 1536 * 1024);
        // 512 KB of 2 MB is 524288 of 2097152 bytes, which is 25%.
        cached(3, "刚开始", "lesson3", 2 * 1024 * 1024, 512 * 1024);
        // An empty file gives 0% but still counts as unfinished, so the unfinished list has 3
        // rows.
        cached(5, "未开始", "lesson5", 2 * 1024 * 1024, 0);
        // Video 4 gets no URL or folder, so it must appear in neither list, which keeps the counts
        // at 1 and 3.
        CacheDatabase.getInstance(RuntimeEnvironment.getApplication())
                .saveVideo(StudyAndCollectionTest.video(4, "没有下载"));

        ActivityController<MyCacheActivity> controller = Robolectric.buildActivity(MyCacheActivity.class).setup();
        MyCacheActivity activity = controller.get();
        ListView finished = (ListView) activity.findViewById(R.id.listView);
        ListView unfinished = (ListView) activity.findViewById(R.id.cacheUnfinishedVideoList);
        assertEquals(1, finished.getAdapter().getCount());
        assertEquals("已下完", title(finished, 0, R.id.bc_cached_title));
        // Progress compares sizes across units (KB of MB) and an empty folder.
        assertEquals(3, unfinished.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View item = unfinished.getAdapter().getView(i, null, unfinished);
            String name = ((TextView) item.findViewById(R.id.bc_uncache_title)).getText().toString();
            int progress = ((ProgressBar) item.findViewById(R.id.bc_uncache_progress)).getProgress();
            // The expected value is chosen by title because the order of the unfinished rows is
            // not fixed; the title doubles as the failure message.
            assertEquals(name, name.equals("下了一半") ? 50 : name.equals("刚开始") ? 25 : 0, progress);
        }

        // The right button toggles edit mode, whose bar selects all and deletes.
        View bottomBar = activity.findViewById(R.id.bottomBar);
        // Three clicks check that the toggle works both ways and leave edit mode on for the
        // selection steps below.
        activity.rightButton.performClick();
        TestSupport.advance(0);
        assertTrue(bottomBar.isShown());
        activity.rightButton.performClick();
        TestSupport.advance(0);
        assertFalse(bottomBar.isShown());
        activity.rightButton.performClick();
        TestSupport.advance(0);
        assertTrue(bottomBar.isShown());
        // A row built now must show its checkbox, so the adapter reads the edit state each time it
        // makes a view.
        View checkbox = finished.getAdapter().getView(0, null, finished).findViewById(R.id.bc_cached_checkbox);
        assertEquals(View.VISIBLE, checkbox.getVisibility());
        activity.findViewById(R.id.selectAllLayout).performClick();
        // Select-all picks the single finished row, so the delete label counts 1.
        assertEquals("删除(1)", ((TextView) activity.findViewById(R.id.deleteText)).getText().toString());
        activity.findViewById(R.id.deleteLayout).performClick();
        // Deleting removes the folder on disk, not only the database row.
        assertFalse(done.exists());
        assertEquals(0, finished.getAdapter().getCount());
        // Once the finished list is empty, the flipper moves to its third child.
        assertEquals(2, ((ViewFlipper) activity.findViewById(R.id.viewFlipper)).getDisplayedChild());

        // The tab strip switches pages; the edit button belongs to the first.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabStrip)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        TestSupport.advance(0);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        // The edit button hides on page 1 and returns on page 0, so it belongs to the first page
        // only.
        assertEquals(View.GONE, activity.rightButton.getVisibility());
        tabs.getChildAt(0).performClick();
        TestSupport.advance(0);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(View.VISIBLE, activity.rightButton.getVisibility());
        controller.pause().stop().destroy();
    }
}
