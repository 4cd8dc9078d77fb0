package com.zalnotix.p2p.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalnotix.p2p.P2PParams;
import com.zalnotix.p2p.P2PTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The P2P share records: the database task inserts a finished file once, persists its new share
 * time, lists the records to the downloader's handler and deletes them.
 */
@RunWith(RobolectricTestRunner.class)
public class DbOperationTaskTest {

    private final List<Message> messages = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    };

    private List<?> queryAll(ParamsDao dao) {
        DbOperationTask query = new DbOperationTask(dao, handler);
        query.action = DbOperationTask.ACTION_QUERY_ALL;
        query.run();
        shadowOf(Looper.getMainLooper()).idle();
        Message last = messages.get(messages.size() - 1);
        assertEquals(257, last.what);
        return (List<?>) last.obj;
    }

    @Test
    public void recordsAreInsertedOnceUpdatedListedAndDeleted() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "movie.mp4");
        assertTrue(file.createNewFile());
        P2PParams params = new P2PParams("0123456789abcdef0123456789abcdef", "tracker", 1, 2,
                file.getAbsolutePath(), 30, 600, 1000L, 300);
        ParamsDao dao = new ParamsDao(RuntimeEnvironment.getApplication());
        DbOperationTask task = new DbOperationTask(dao, handler, new P2PTask(params));

        task.action = DbOperationTask.ACTION_INSERT;
        task.run();
        task.run();
        assertEquals(1, queryAll(dao).size());

        task.time = 1200;
        task.action = DbOperationTask.ACTION_UPDATE;
        task.run();
        assertEquals(1200, ((P2PParams) queryAll(dao).get(0)).shareTime);

        task.action = DbOperationTask.ACTION_DELETE;
        task.run();
        assertTrue(queryAll(dao).isEmpty());
    }
}
