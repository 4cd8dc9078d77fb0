package com.edu.owlclass.mobile.data.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.edu.owlclass.mobile.business.detail.model.CourseModel;
import com.edu.owlclass.mobile.data.greendao.CollectEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A guest's favourites, kept in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class CollectManagerTest {

    private final List<Boolean> results = new ArrayList<>();
    private List<CollectEntity> found;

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
}
