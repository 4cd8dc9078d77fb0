/*
 * Maps PlayRecordEntity objects to rows of the PLAY_RECORD_ENTITY table through greenDAO's
 * AbstractDao. Properties gives each column an ordinal and name, and createTable and dropTable
 * manage the schema. bindValues writes entity fields into a statement at 1-based positions, and
 * readEntity reads them back from a cursor at offset plus the column ordinal. courseId is the
 * primary key, so the key comes from the entity itself and is written back after an insert.
 */
package com.edu.owlclass.mobile.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.edu.owlclass.mobile.data.greendao.PlayRecordEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PLAY_RECORD_ENTITY".
*/
public class PlayRecordEntityDao extends AbstractDao<PlayRecordEntity, Long> {

    public static final String TABLENAME = "PLAY_RECORD_ENTITY";

    
        /**
         * Properties of entity PlayRecordEntity.<br/>
         * Can be used for QueryBuilder and for referencing column names.
         */
        public static class Properties {
            /**
             * Flagged as primary key; ordinal 0 matches cursor offset + 0 and bind position 1.
             */
            public final static Property CourseId = new Property(0, long.class, "courseId", true, "COURSEID");
            public final static Property Name = new Property(1, String.class, "name", false, "NAME");
            public final static Property Thumb = new Property(2, String.class, "thumb", false, "THUMB");
            /**
             * A primitive int stored NOT NULL, so it is always bound and read without a null
             * check.
             */
            public final static Property Schedule = new Property(3, int.class, "schedule", false, "SCHEDULE");
            public final static Property Lesson = new Property(4, String.class, "lesson", false, "LESSON");
            public final static Property Playtime = new Property(5, String.class, "playtime", false, "PLAYTIME");
            public final static Property Timestamp = new Property(6, String.class, "timestamp", false, "TIMESTAMP");
        }


    public PlayRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PlayRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call can run against a database that already has the table
        // without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the bind positions; an INTEGER
        // PRIMARY KEY column also serves as SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_RECORD_ENTITY\" (" + //
                "\"COURSEID\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: courseId
                "\"NAME\" TEXT," + // 1: name
                "\"THUMB\" TEXT," + // 2: thumb
                "\"SCHEDULE\" INTEGER NOT NULL ," + // 3: schedule
                "\"LESSON\" TEXT," + // 4: lesson
                "\"PLAYTIME\" TEXT," + // 5: playtime
                "\"TIMESTAMP\" TEXT);"); // 6: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayRecordEntity entity) {
        // Null strings are skipped rather than bound, so clearing first leaves those positions
        // NULL instead of keeping the last entity's value on a reused statement.
        stmt.clearBindings();
        // Bind positions are 1-based, so the column with ordinal n binds at n + 1.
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
 
        String lesson = entity.getLesson();
        if (lesson != null) {
            stmt.bindString(5, lesson);
        }
 
        String playtime = entity.getPlaytime();
        if (playtime != null) {
            stmt.bindString(6, playtime);
        }
 
        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(7, timestamp);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for a raw Android statement; a column change
     * has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayRecordEntity entity) {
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
 
        String lesson = entity.getLesson();
        if (lesson != null) {
            stmt.bindString(5, lesson);
        }
 
        String playtime = entity.getPlaytime();
        if (playtime != null) {
            stmt.bindString(6, playtime);
        }
 
        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(7, timestamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row window, hence offset + 0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlayRecordEntity readEntity(Cursor cursor, int offset) {
        // The isNull checks turn SQL NULL text into Java null; courseId and schedule are
        // primitives and are read directly.
        PlayRecordEntity entity = new PlayRecordEntity( //
            cursor.getLong(offset + 0), // courseId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // thumb
            cursor.getInt(offset + 3), // schedule
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lesson
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // playtime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlayRecordEntity entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor path above.
        entity.setCourseId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumb(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSchedule(cursor.getInt(offset + 3));
        entity.setLesson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlaytime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimestamp(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PlayRecordEntity entity, long rowId) {
        // Because COURSEID serves as the rowid, the returned rowId is the key, e.g. inserting
        // courseId 42 yields rowId 42, which is written back.
        entity.setCourseId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlayRecordEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getCourseId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PlayRecordEntity entity) {
        // The key is a primitive long and so always has a value; this method throws rather than
        // answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entity objects may be modified in place, as readEntity and
        // updateKeyAfterInsert do.
        return true;
    }
    
}
