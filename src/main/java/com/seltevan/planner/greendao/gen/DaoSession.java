package com.seltevan.planner.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.seltevan.planner.greendao.PlanRecord;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig planRecordDaoConfig;

    private final PlanRecordDao planRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        planRecordDaoConfig = daoConfigMap.get(PlanRecordDao.class).clone();
        planRecordDaoConfig.initIdentityScope(type);

        planRecordDao = new PlanRecordDao(planRecordDaoConfig, this);

        registerDao(PlanRecord.class, planRecordDao);
    }

    public void clear() {
        planRecordDaoConfig.clearIdentityScope();
    }

    public PlanRecordDao getPlanRecordDao() {
        return planRecordDao;
    }

}
