/*
 * Takes ChapterOrPaperExerciseRecordDao through one record's life. A ChapterHomeworkRecord is
 * turned into a stored row and looked up by four string keys. It is then saved again from the
 * found row and finally deleted. The stored JSON is read back through
 * ChapterHomeworkRecord.fromJson so its index can be compared.
 */
package com.lorlanex.android.tiku.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlanex.android.tiku.model.ChapterHomeworkRecord;
import com.lorlanex.android.tiku.storage.bean.ChapterOrPaperExerciseRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** An unfinished chapter exercise is kept per user, box and chapter, and saved again in place. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseRecordStoreTest {

    @Test
    public void recordIsFoundByItsKeysAndReplacedInPlace() {
        ChapterOrPaperExerciseRecordDao dao = ChapterOrPaperExerciseRecordDao.getInstance();
        // The values 31, 7 and 0 show up as the lookup keys "31", "7" and "0" below, together with
        // uid 5 set on the row. The index starts at 2.
        ChapterHomeworkRecord first = new ChapterHomeworkRecord(31, 7, 0, 2, 10, new HashMap<>());
        // Passing null builds a new row, while passing the found row below lets the second save
        // replace it.
        ChapterOrPaperExerciseRecord row = first.getChapterExerciseRecordLocal(null);
        row.setUid(5);
        dao.save(row);

        ChapterOrPaperExerciseRecord found = dao.getRecord("5", "7", "0", "31");
        assertEquals(2, ChapterHomeworkRecord.fromJson(found.getRecordJson()).index);
        // A different uid with the same other keys finds nothing, so the uid is part of the
        // lookup.
        assertNull(dao.getRecord("6", "7", "0", "31"));

        ChapterHomeworkRecord later = new ChapterHomeworkRecord(31, 7, 0, 5, 10, new HashMap<>());
        // Because the row comes from the found record, the second save replaces the first instead
        // of adding one. The count of 1 and the index of 5 confirm this.
        dao.save(later.getChapterExerciseRecordLocal(found));
        assertEquals(1, dao.queryRecords("5", "7", "0").size());
        assertEquals(5, ChapterHomeworkRecord.fromJson(dao.getRecord("5", "7", "0", "31").getRecordJson()).index);

        // Deleting found, the row that fed the second save, leaves no record under the four keys.
        dao.delete(found);
        assertNull(dao.getRecord("5", "7", "0", "31"));
    }
}
