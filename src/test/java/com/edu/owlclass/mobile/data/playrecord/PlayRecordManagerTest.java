package com.edu.owlclass.mobile.data.playrecord;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu.owlclass.mobile.data.greendao.LessonEntity;
import com.edu.owlclass.mobile.data.greendao.PlayRecordEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A guest's watch history, saved on a background thread into the app's database. */
@RunWith(RobolectricTestRunner.class)
public class PlayRecordManagerTest {

    private int saved;
    private List<PlayRecordEntity> records;

    @Test
    public void savedRecordsListBackNewestFirst() throws InterruptedException {
        PlayRecordManager manager = PlayRecordManager.getInstance();
        save(manager, 7101, 2);
        // The record's time has one-second steps.
        Thread.sleep(1100);
        save(manager, 7102, 0);

        manager.fetchRecordsWithLessons(7101, list -> records = list);
        assertEquals(1, records.size());
        assertEquals(2, records.get(0).getSchedule());
        assertEquals(1, records.get(0).getLessonList().size());

        manager.fetchAllRecords(list -> records = list);
        assertEquals(7102, records.get(0).getCourseId());
        assertEquals(7101, records.get(1).getCourseId());
    }

    private void save(PlayRecordManager manager, long courseId, int schedule) throws InterruptedException {
        PlayRecordEntity record = new PlayRecordEntity();
        record.setCourseId(courseId);
        record.setName("course " + courseId);
        record.setSchedule(schedule);
        LessonEntity lesson = new LessonEntity();
        lesson.setId(courseId * 10);
        lesson.setCourseId(courseId);
        lesson.setPos(schedule);
        lesson.setPlaytime("30");
        List<LessonEntity> lessons = new ArrayList<>();
        lessons.add(lesson);
        record.setLessonList(lessons);

        int before = saved;
        manager.saveRecord(record, ok -> saved++);
        for (int i = 0; i < 100 && saved == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(before + 1, saved);
    }
}
