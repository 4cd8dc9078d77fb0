package com.edu.owlclass.mobile.data.dao;

import com.edu.owlclass.mobile.data.greendao.CollectEntity;
import com.edu.owlclass.mobile.data.greendao.LessonEntity;
import com.edu.owlclass.mobile.data.greendao.MsgEntity;
import com.edu.owlclass.mobile.data.greendao.OperaInfo;
import com.edu.owlclass.mobile.data.greendao.PlayRecordEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** The DAOs of the app's tables, over one database. */
public class DaoSession extends AbstractDaoSession {

    private final CollectEntityDao collectEntityDao;
    private final PlayRecordEntityDao playRecordEntityDao;
    private final LessonEntityDao lessonEntityDao;
    private final MsgEntityDao msgEntityDao;
    private final OperaInfoDao operaInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        DaoConfig collectConfig = daoConfigMap.get(CollectEntityDao.class).clone();
        collectConfig.initIdentityScope(type);
        DaoConfig playRecordConfig = daoConfigMap.get(PlayRecordEntityDao.class).clone();
        playRecordConfig.initIdentityScope(type);
        DaoConfig lessonConfig = daoConfigMap.get(LessonEntityDao.class).clone();
        lessonConfig.initIdentityScope(type);
        DaoConfig msgConfig = daoConfigMap.get(MsgEntityDao.class).clone();
        msgConfig.initIdentityScope(type);
        DaoConfig operaConfig = daoConfigMap.get(OperaInfoDao.class).clone();
        operaConfig.initIdentityScope(type);

        collectEntityDao = new CollectEntityDao(collectConfig, this);
        playRecordEntityDao = new PlayRecordEntityDao(playRecordConfig, this);
        lessonEntityDao = new LessonEntityDao(lessonConfig, this);
        msgEntityDao = new MsgEntityDao(msgConfig, this);
        operaInfoDao = new OperaInfoDao(operaConfig, this);

        registerDao(CollectEntity.class, collectEntityDao);
        registerDao(PlayRecordEntity.class, playRecordEntityDao);
        registerDao(LessonEntity.class, lessonEntityDao);
        registerDao(MsgEntity.class, msgEntityDao);
        registerDao(OperaInfo.class, operaInfoDao);
    }

    public CollectEntityDao getCollectEntityDao() {
        return collectEntityDao;
    }

    public PlayRecordEntityDao getPlayRecordEntityDao() {
        return playRecordEntityDao;
    }

    public LessonEntityDao getLessonEntityDao() {
        return lessonEntityDao;
    }

    public MsgEntityDao getMsgEntityDao() {
        return msgEntityDao;
    }

    public OperaInfoDao getOperaInfoDao() {
        return operaInfoDao;
    }
}
