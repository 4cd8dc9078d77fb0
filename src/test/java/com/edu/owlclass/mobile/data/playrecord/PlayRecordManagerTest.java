package com.edu.owlclass.mobile.data.playrecord;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu.owlclass.mobile.MainApplication;
import com.edu.owlclass.mobile.data.api.PlayRecordResp;
import com.edu.owlclass.mobile.data.greendao.LessonEntity;
import com.edu.owlclass.mobile.data.greendao.PlayRecordEntity;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.zalnotix.base.http.PendingRequests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A guest's watch history, saved on a background thread into the app's database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PlayRecordManagerTest {

    private int saved;
    private List<PlayRecordEntity> records;

    @After
    public void tearDown() {
        UserManager.getInstance().clearUser();
    }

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

    @Test
    public void aLoggedInUsersCourseRecordsAlwaysArrive() throws Exception {
        UserModel user = new UserModel();
        user.setMemberId(77);
        UserManager.getInstance().setUser(user);
        PlayRecordManager manager = PlayRecordManager.getInstance();
        PendingRequests.dropAll(PlayRecordResp.class);

        // A course with no record on the server: its list comes back null.
        manager.fetchRecordsWithLessons(7103, list -> records = list);
        PendingRequests.answer(PendingRequests.find(PlayRecordResp.class), "{}");
        assertEquals(0, records.size());
        PendingRequests.dropAll(PlayRecordResp.class);

        // The app's server can't be reached, so the request fails on a worker thread.
        records = null;
        manager.fetchRecordsWithLessons(7103, list -> records = list);
        for (long end = System.currentTimeMillis() + 15000; records == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
            Thread.sleep(20);
        }
        assertEquals(0, records.size());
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
