package com.callalio.xyjpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.callalio.xyjpk.api.FileSizeUtils;
import com.callalio.xyjpk.api.StringUtil;
import com.callalio.xyjpk.database.CacheDatabase;
import com.callalio.xyjpk.entity.HomeRecommendEntity;
import com.callalio.xyjpk.entity.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

/** The local rules: the database's record and collect flags, and the size formats. */
@RunWith(RobolectricTestRunner.class)
public class LocalRulesTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static HomeRecommendEntity collect(CacheDatabase db, long id, boolean collect) {
        HomeRecommendEntity video = StudyAndCollectionTest.video(id, "视频" + id);
        video.setCollect(collect);
        db.updateCollect(video);
        return video;
    }

    @Test
    public void recordAndCollectFlagsAreKeptApart() {
        CacheDatabase db = CacheDatabase.getInstance(RuntimeEnvironment.getApplication());
        // A null video is ignored: the record count below counts only videos 1 and 2.
        db.saveVideo(null);
        // Collected, then visited with a fresh copy: the visit keeps it collected.
        collect(db, 1, true);
        // Saving a visit must not reset the collect flag stored earlier.
        db.saveVideo(StudyAndCollectionTest.video(1, "视频1"));
        db.saveVideo(StudyAndCollectionTest.video(2, "视频2"));
        // Looked up by id alone; the empty title makes no difference.
        assertTrue(db.isCollected(StudyAndCollectionTest.video(1, "")));
        assertEquals(2, db.getRecords().size());

        // Clearing records clears only the record mark: the collected video and both rows stay.
        db.clearStudyRecords();
        assertEquals(0, db.getRecords().size());
        assertEquals(1, db.getCollections().size());

        // Visited again, then uncollected: it stays a record.
        db.saveVideo(StudyAndCollectionTest.video(1, "视频1"));
        collect(db, 1, false);
        assertEquals(0, db.getCollections().size());
        assertEquals(1, db.getRecords().size());
        // Video 2 is no longer a record, but its row is still stored.
        assertEquals(2, db.getRecommendEntities().size());

        db.setUser(new User(1, "小明", "xiaoming", "13800000000", null, "session"));
        // clear() removes the user and every stored video.
        db.clear();
        assertNull(db.getUser());
        assertEquals(0, db.getRecommendEntities().size());
    }

    @Test
    public void sizeFormats() throws Exception {
        // The setting tab: nothing is "0" (nothing to clear), else megabytes.
        assertEquals("0", FileSizeUtils.format(0));
        // 1024 bytes is under a megabyte and shows as 0M.
        assertEquals("0M", FileSizeUtils.format(1024));
        assertEquals("1.5M", FileSizeUtils.format(1536 * 1024));
        // The stored sizes and the folders as the cache matching compares them.
        assertEquals("0KB", StringUtil.formatFileSize(0));
        // Below 1024 bytes the unit is B; each step up divides by 1024: 2048 bytes give 2.00K.
        assertEquals("512.00B", StringUtil.formatFileSize(512));
        assertEquals("2.00K", StringUtil.formatFileSize(2048));
        assertEquals("1.50M", StringUtil.formatFileSize(1536 * 1024));
        assertEquals("2.00G", StringUtil.formatFileSize(2L * 1024 * 1024 * 1024));
        // A folder's size is its own files, not those of its subfolders.
        File folder = temp.newFolder("lesson");
        new File(folder, "sub").mkdir();
        for (String name : new String[] {"a", "b", "sub/c"}) {
            // setLength sizes each file to exactly 1024 bytes without writing data.
            try (RandomAccessFile file = new RandomAccessFile(new File(folder, name), "rw")) {
                file.setLength(1024);
            }
        }
        // Only a and b count: 2 × 1024 = 2048; sub/c is left out.
        assertEquals(2048, StringUtil.getDirectorySize(folder.getPath()));
        assertEquals("2.00K", FileSizeUtils.getFileSize(folder.getPath()));
        // A missing path gives the same text as an empty size.
        assertEquals("0KB", FileSizeUtils.getFileSize(new File(folder, "none").getPath()));
    }
}
