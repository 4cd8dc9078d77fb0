package com.edu.owlclass.mobile.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.edu.owlclass.mobile.data.greendao.CollectEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COLLECT_ENTITY".
 */
public class CollectEntityDao extends AbstractDao<CollectEntity, Long> {

    public static final String TABLENAME = "COLLECT_ENTITY";

    /**
     * Properties of entity CollectEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property CourseId = new Property(0, long.class, "courseId", true, "COURSE_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Thumb = new Property(2, String.class, "thumb", false, "THUMB");
        public final static Property Schedule = new Property(3, int.class, "schedule", false, "SCHEDULE");
        public final static Property Timestamp = new Property(4, String.class, "timestamp", false, "TIMESTAMP");
    }

    public CollectEntityDao(DaoConfig config) {
        super(config);
    }

    public CollectEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_ENTITY\" (" + //
                "\"COURSE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: courseId
                "\"NAME\" TEXT ," + // 1: name
                "\"THUMB\" TEXT ," + // 2: thumb
                "\"SCHEDULE\" INTEGER NOT NULL ," + // 3: schedule
                "\"TIMESTAMP\" TEXT);"); // 4: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCourseId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(3, thumb);
        }
        stmt.bindLong(4, entity.getSchedule());
        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(5, timestamp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCourseId());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(3, thumb);
        }
        stmt.bindLong(4, entity.getSchedule());
        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(5, timestamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public CollectEntity readEntity(Cursor cursor, int offset) {
        CollectEntity entity = new CollectEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectEntity entity, int offset) {
        entity.setCourseId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumb(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSchedule(cursor.getInt(offset + 3));
        entity.setTimestamp(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(CollectEntity entity, long rowId) {
        entity.setCourseId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectEntity entity) {
        if (entity != null) {
            return entity.getCourseId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectEntity entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
