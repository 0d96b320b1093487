/*
 * Gives process-wide access to the greenDAO database that stores PlanRecord rows. init opens or
 * creates planner_data.db through MySQLiteOpenHelper, which migrates the data when the schema
 * version rises, and keeps a single DaoSession. Every read and write goes through getRecordDao on
 * that session, so init must run before any of them. init also stores the Context that getContext
 * later returns.
 */
package com.seltevan.planner.greendao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import com.seltevan.planner.greendao.gen.DaoMaster;
import com.seltevan.planner.greendao.gen.DaoSession;
import com.seltevan.planner.greendao.gen.PlanRecordDao;

import java.util.List;

public class GreenDaoManager {
    private static final String TAG = "GreenDaoManager";
    private static final String DB_NAME = "planner_data.db";
    private Context context;

    /**
     * INSTANCE is created when this holder class is first initialized, which happens on the first
     * getInstance call. JVM class initialization runs it only once.
     */
    public static class Singleton {
        @SuppressLint("StaticFieldLeak")
        private static GreenDaoManager INSTANCE = new GreenDaoManager();

        private Singleton() {}
    }

    public static GreenDaoManager getInstance() {
        return Singleton.INSTANCE;
    }

    private DaoSession daoSession;

    // 更新 Action（新增或更新 PlanRecord）
    public void addOrUpdatePlanRecord(@NonNull PlanRecord planRecord) {
        // A non-null id is looked up first. If the row is found it is updated by key; if not, the
        // record is inserted and keeps that id. A null id goes straight to insert.
        PlanRecordDao planRecordDao = getRecordDao();
        if (planRecord.getId() != null) {
            // unique() returns null when no row has this id.
            PlanRecord existingRecord = planRecordDao.queryBuilder()
                    .where(PlanRecordDao.Properties.Id.eq(planRecord.getId()))
                    .unique();
            if (existingRecord != null) {
                if (planRecord.getId() == null) {
                    planRecord.setId(existingRecord.getId());
                }
                planRecordDao.update(planRecord);
            } else {
                planRecordDao.insert(planRecord);
            }
        } else {
            planRecordDao.insert(planRecord);
        }
    }

    // 删除 PlanRecord
    public void delete(PlanRecord planRecord) {
        // The delete uses the entity's key, so a record whose id is null cannot be matched to a
        // row.
        getRecordDao().delete(planRecord);
    }

    public List<PlanRecord> getAllRecord() {
        // Rows come back in ascending id order. The other list queries here apply no ordering.
        return getRecordDao().queryBuilder().orderAsc(PlanRecordDao.Properties.Id).list();
    }

    public List<PlanRecord> getCompletedRecord() {
        return getRecordDao().queryBuilder().where(PlanRecordDao.Properties.IsComplete.eq(true)).list();
    }

    public Context getContext() {
        return context;
    }

    /**
     * This is an exact text match on endDate, so the argument must be in the same format as the
     * stored strings.
     */
    public List<PlanRecord> getRecordByDate( String date) {
        return getRecordDao().queryBuilder().where(PlanRecordDao.Properties.EndDate.eq(date))
                .list();
    }

    public PlanRecordDao getRecordDao() {
        // daoSession is set only in init; before that, this call throws NullPointerException.
        return daoSession.getPlanRecordDao();
    }

    public List<PlanRecord> getStarredRecord() {
        return getRecordDao().queryBuilder().where(PlanRecordDao.Properties.IsStar.eq(true)).list();
    }

    public List<PlanRecord> getUnstarredRecord() {
        return getRecordDao().queryBuilder().where(PlanRecordDao.Properties.IsStar.eq(false)).list();
    }

    /**
     * getWritableDatabase creates the file on first use, or runs onUpgrade when the schema version
     * has risen. Calling init again replaces the session with one opened through a new helper.
     */
    public void init(Context context) {
        this.context = context;
        SQLiteOpenHelper helper = new MySQLiteOpenHelper(context, DB_NAME, null);
        SQLiteDatabase db = helper.getWritableDatabase();

        DaoMaster mDaoMaster = new DaoMaster(db);
        daoSession = mDaoMaster.newSession();
    }
}
