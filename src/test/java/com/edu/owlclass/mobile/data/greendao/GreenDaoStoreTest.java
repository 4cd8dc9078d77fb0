package com.edu.owlclass.mobile.data.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.edu.owlclass.mobile.data.dao.CollectEntityDao;
import com.edu.owlclass.mobile.data.dao.DaoMaster;
import com.edu.owlclass.mobile.data.dao.DaoSession;
import com.edu.owlclass.mobile.data.dao.MsgEntityDao;
import com.edu.owlclass.mobile.data.dao.PlayRecordEntityDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The app's tables over the database that GreenOpenHelper opens, as the managers query them. */
@RunWith(RobolectricTestRunner.class)
public class GreenDaoStoreTest {
    private DaoSession session;

    @Before
    public void open() {
        GreenOpenHelper helper = new GreenOpenHelper(RuntimeEnvironment.getApplication(), "OwlClass.db");
        session = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    @Test
    public void playRecordsListBackNewestFirst() {
        PlayRecordEntityDao dao = session.getPlayRecordEntityDao();
        dao.insertOrReplaceInTx(new PlayRecordEntity(7, "a", "t", 1, "1", "30", "2020-01-02 10:00:00"));
        dao.insertOrReplaceInTx(new PlayRecordEntity(8, "b", "t", 2, "2", "40", "2020-01-03 09:00:00"));
        dao.insertOrReplaceInTx(new PlayRecordEntity(7, "a", "t", 3, "3", "50", "2020-01-04 08:00:00"));

        List<PlayRecordEntity> list = dao.queryBuilder().orderDesc(PlayRecordEntityDao.Properties.Timestamp).list();
        assertEquals(2, list.size());
        assertEquals(7, list.get(0).getCourseId());
        assertEquals(3, list.get(0).getSchedule());
        assertEquals(8, list.get(1).getCourseId());
    }

    @Test
    public void collectedCourseIsFoundAndRemoved() {
        CollectEntityDao dao = session.getCollectEntityDao();
        dao.insertOrReplaceInTx(new CollectEntity(42, "math", "t", 0, "2020-01-02 10:00:00"));
        CollectEntity found = dao.queryBuilder().where(CollectEntityDao.Properties.CourseId.eq(42)).build().unique();
        assertEquals("math", found.getName());

        dao.delete(found);
        assertNull(dao.queryBuilder().where(CollectEntityDao.Properties.CourseId.eq(42)).build().unique());
    }

    @Test
    public void storedMessagesCountUnreadPerMember() {
        MsgEntityDao dao = session.getMsgEntityDao();
        dao.insertInTx(msg(1, -1, false), msg(2, 5, false), msg(3, 5, true), msg(4, 6, false));

        long unread = dao.queryBuilder()
                .whereOr(MsgEntityDao.Properties.MemberId.eq(-1), MsgEntityDao.Properties.MemberId.eq(5))
                .where(MsgEntityDao.Properties.IsRead.eq(false))
                .count();
        assertEquals(2, unread);
    }

    private static MsgEntity msg(int msgId, int memberId, boolean read) {
        MsgEntity entity = new MsgEntity();
        entity.setMsgId(msgId);
        entity.setMemberId(memberId);
        entity.setIsRead(read);
        entity.setTimestamp(msgId);
        return entity;
    }
}
