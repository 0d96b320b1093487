package com.seltevan.planner.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.seltevan.planner.greendao.PlanRecord;

/**
 * DAO for table "PLAN_RECORD".
 */
public class PlanRecordDao extends AbstractDao<PlanRecord, Long> {

    public static final String TABLENAME = "PLAN_RECORD";

    /**
     * Properties of entity PlanRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property IsComplete = new Property(2, boolean.class, "isComplete", false, "IS_COMPLETE");
        public final static Property IsStar = new Property(3, boolean.class, "isStar", false, "IS_STAR");
        public final static Property Alarm = new Property(4, String.class, "alarm", false, "ALARM");
        public final static Property Note = new Property(5, String.class, "note", false, "NOTE");
        public final static Property EndDate = new Property(6, String.class, "endDate", false, "END_DATE");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property CompleteTime = new Property(8, String.class, "completeTime", false, "COMPLETE_TIME");
        public final static Property PhotoPath = new Property(9, String.class, "photoPath", false, "PHOTO_PATH");
    }


    public PlanRecordDao(DaoConfig config) {
        super(config);
    }

    public PlanRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"IS_COMPLETE\" INTEGER NOT NULL ," + // 2: isComplete
                "\"IS_STAR\" INTEGER NOT NULL ," + // 3: isStar
                "\"ALARM\" TEXT," + // 4: alarm
                "\"NOTE\" TEXT," + // 5: note
                "\"END_DATE\" TEXT," + // 6: endDate
                "\"CREATE_TIME\" TEXT," + // 7: createTime
                "\"COMPLETE_TIME\" TEXT," + // 8: completeTime
                "\"PHOTO_PATH\" TEXT);"); // 9: photoPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlanRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        stmt.bindLong(3, entity.getIsComplete() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsStar() ? 1L: 0L);

        String alarm = entity.getAlarm();
        if (alarm != null) {
            stmt.bindString(5, alarm);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(6, note);
        }

        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(7, endDate);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }

        String completeTime = entity.getCompleteTime();
        if (completeTime != null) {
            stmt.bindString(9, completeTime);
        }

        String photoPath = entity.getPhotoPath();
        if (photoPath != null) {
            stmt.bindString(10, photoPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlanRecord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        stmt.bindLong(3, entity.getIsComplete() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsStar() ? 1L: 0L);

        String alarm = entity.getAlarm();
        if (alarm != null) {
            stmt.bindString(5, alarm);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(6, note);
        }

        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(7, endDate);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }

        String completeTime = entity.getCompleteTime();
        if (completeTime != null) {
            stmt.bindString(9, completeTime);
        }

        String photoPath = entity.getPhotoPath();
        if (photoPath != null) {
            stmt.bindString(10, photoPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlanRecord readEntity(Cursor cursor, int offset) {
        PlanRecord entity = new PlanRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.getShort(offset + 2) != 0, // isComplete
            cursor.getShort(offset + 3) != 0, // isStar
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // alarm
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // note
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // endDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // completeTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // photoPath
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlanRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsComplete(cursor.getShort(offset + 2) != 0);
        entity.setIsStar(cursor.getShort(offset + 3) != 0);
        entity.setAlarm(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNote(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEndDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompleteTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPhotoPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(PlanRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlanRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlanRecord entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
