package com.edu.owlclass.mobile.data.greendao;

import android.database.sqlite.SQLiteDatabase;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.data.dao.CollectEntityDao;
import com.edu.owlclass.mobile.data.dao.DaoMaster;
import com.edu.owlclass.mobile.data.dao.DaoSession;
import com.edu.owlclass.mobile.data.dao.LessonEntityDao;
import com.edu.owlclass.mobile.data.dao.MsgEntityDao;
import com.edu.owlclass.mobile.data.dao.OperaInfoDao;
import com.edu.owlclass.mobile.data.dao.PlayRecordEntityDao;

public class GreenHelper {

    private static final String DB_NAME = "OwlClass.db";
    private        CollectEntityDao  mCollectDao;
    private        PlayRecordEntityDao mPlayRecordDao;
    private LessonEntityDao mLessonEntityDao;
    private MsgEntityDao mMsgEntityDao;
    private OperaInfoDao mOperaInfoDao;

    private static GreenHelper instance;

    public static GreenHelper getInstance() {
        if (instance == null) {
            instance = new GreenHelper();
        }
        return instance;
    }

    private GreenHelper() {
        GreenOpenHelper helper = new GreenOpenHelper(MainApplicationLike.getInstance().getApplication(), DB_NAME);
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(writableDatabase);
        DaoSession daoSession = daoMaster.newSession();
        mCollectDao = daoSession.getCollectEntityDao();
        mPlayRecordDao = daoSession.getPlayRecordEntityDao();
        mLessonEntityDao = daoSession.getLessonEntityDao();

        mMsgEntityDao = daoSession.getMsgEntityDao();
        mOperaInfoDao = daoSession.getOperaInfoDao();
    }

    public CollectEntityDao getCollectDao() {
        return mCollectDao;
    }

    public PlayRecordEntityDao getPlayRecordDao() {
        return mPlayRecordDao;
    }

    public LessonEntityDao getLessonEntityDao() {
        return mLessonEntityDao;
    }

    public MsgEntityDao getMsgEntityDao() {
        return mMsgEntityDao;
    }

    public OperaInfoDao getOperaInfoDao() {
        return mOperaInfoDao;
    }
}
