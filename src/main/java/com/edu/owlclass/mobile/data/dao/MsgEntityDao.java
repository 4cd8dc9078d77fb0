package com.edu.owlclass.mobile.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.edu.owlclass.mobile.data.greendao.MsgEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MSG_ENTITY".
 */
public class MsgEntityDao extends AbstractDao<MsgEntity, Long> {

    public static final String TABLENAME = "MSG_ENTITY";

    /**
     * Properties of entity MsgEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, int.class, "msgId", false, "MSG_ID");
        public final static Property ShowType = new Property(2, int.class, "showType", false, "SHOW_TYPE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Pic = new Property(4, String.class, "pic", false, "PIC");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Timestamp = new Property(6, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Action = new Property(7, String.class, "action", false, "ACTION");
        public final static Property IsRead = new Property(8, boolean.class, "isRead", false, "IS_READ");
        public final static Property MemberId = new Property(9, int.class, "memberId", false, "MEMBER_ID");
        public final static Property Extra = new Property(10, String.class, "extra", false, "EXTRA");
    }

    public MsgEntityDao(DaoConfig config) {
        super(config);
    }

    public MsgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MSG_ID\" INTEGER NOT NULL ," + // 1: msgId
                "\"SHOW_TYPE\" INTEGER NOT NULL ," + // 2: showType
                "\"TITLE\" TEXT ," + // 3: title
                "\"PIC\" TEXT ," + // 4: pic
                "\"CONTENT\" TEXT ," + // 5: content
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 6: timestamp
                "\"ACTION\" TEXT ," + // 7: action
                "\"IS_READ\" INTEGER NOT NULL ," + // 8: isRead
                "\"MEMBER_ID\" INTEGER NOT NULL ," + // 9: memberId
                "\"EXTRA\" TEXT);"); // 10: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMsgId());
        stmt.bindLong(3, entity.getShowType());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(5, pic);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getTimestamp());
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(8, action);
        }
        stmt.bindLong(9, entity.getIsRead() ? 1L : 0L);
        stmt.bindLong(10, entity.getMemberId());
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(11, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMsgId());
        stmt.bindLong(3, entity.getShowType());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(5, pic);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getTimestamp());
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(8, action);
        }
        stmt.bindLong(9, entity.getIsRead() ? 1L : 0L);
        stmt.bindLong(10, entity.getMemberId());
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(11, extra);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MsgEntity readEntity(Cursor cursor, int offset) {
        MsgEntity entity = new MsgEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.getInt(offset + 1));
        entity.setShowType(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimestamp(cursor.getLong(offset + 6));
        entity.setAction(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsRead(cursor.getShort(offset + 8) != 0);
        entity.setMemberId(cursor.getInt(offset + 9));
        entity.setExtra(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(MsgEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MsgEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
