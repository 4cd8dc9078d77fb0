package com.edu.owlclass.mobile.data.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu.owlclass.mobile.MainApplication;
import com.edu.owlclass.mobile.business.detail.model.CourseModel;
import com.edu.owlclass.mobile.data.greendao.CollectEntity;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A guest's favourites, kept in the app's database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CollectManagerTest {

    private final List<Boolean> results = new ArrayList<>();
    private List<CollectEntity> found;

    @After
    public void tearDown() {
        UserManager.getInstance().clearUser();
    }

    @Test
    public void collectedCourseIsFoundAndRemoved() {
        CourseModel course = new CourseModel();
        course.setId(4201);
        course.setCourseName("math");
        CollectManager manager = CollectManager.getInstance();

        manager.addCollect(course, results::add);
        manager.loadByCourse(4201, list -> found = list);
        assertEquals(1, found.size());
        assertEquals("math", found.get(0).getName());

        manager.removeCollect(4201, results::add);
        manager.loadByCourse(4201, list -> found = list);
        assertTrue(found.isEmpty());
        // A course that is not collected can not be removed.
        manager.removeCollect(4201, results::add);
        assertEquals("[true, true, false]", results.toString());
    }

    @Test
    public void aLoggedInUsersFailedCourseLookupStillAnswers() throws InterruptedException {
        UserModel user = new UserModel();
        user.setMemberId(77);
        UserManager.getInstance().setUser(user);

        // The app's server can't be reached, so the request fails on a worker thread.
        CollectManager.getInstance().loadByCourse(4202, list -> found = list);
        for (long end = System.currentTimeMillis() + 15000; found == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
            Thread.sleep(20);
        }
        assertNotNull(found);
        assertTrue(found.isEmpty());
    }
}
