package com.edu.owlclass.mobile.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.edu.owlclass.mobile.data.greendao.LessonEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LESSON_ENTITY".
 */
public class LessonEntityDao extends AbstractDao<LessonEntity, Long> {

    public static final String TABLENAME = "LESSON_ENTITY";

    /**
     * Properties of entity LessonEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, long.class, "courseId", false, "COURSE_ID");
        public final static Property Pos = new Property(2, int.class, "pos", false, "POS");
        public final static Property Lesson = new Property(3, String.class, "lesson", false, "LESSON");
        public final static Property Playtime = new Property(4, String.class, "playtime", false, "PLAYTIME");
    }

    public LessonEntityDao(DaoConfig config) {
        super(config);
    }

    public LessonEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LESSON_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COURSE_ID\" INTEGER NOT NULL ," + // 1: courseId
                "\"POS\" INTEGER NOT NULL ," + // 2: pos
                "\"LESSON\" TEXT ," + // 3: lesson
                "\"PLAYTIME\" TEXT);"); // 4: playtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LESSON_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LessonEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCourseId());
        stmt.bindLong(3, entity.getPos());
        String lesson = entity.getLesson();
        if (lesson != null) {
            stmt.bindString(4, lesson);
        }
        String playtime = entity.getPlaytime();
        if (playtime != null) {
            stmt.bindString(5, playtime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LessonEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCourseId());
        stmt.bindLong(3, entity.getPos());
        String lesson = entity.getLesson();
        if (lesson != null) {
            stmt.bindString(4, lesson);
        }
        String playtime = entity.getPlaytime();
        if (playtime != null) {
            stmt.bindString(5, playtime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LessonEntity readEntity(Cursor cursor, int offset) {
        LessonEntity entity = new LessonEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LessonEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.getLong(offset + 1));
        entity.setPos(cursor.getInt(offset + 2));
        entity.setLesson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlaytime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(LessonEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LessonEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LessonEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
