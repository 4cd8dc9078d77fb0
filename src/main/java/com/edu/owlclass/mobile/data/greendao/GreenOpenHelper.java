package com.edu.owlclass.mobile.data.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.edu.owlclass.mobile.data.dao.DaoMaster;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * 用于数据库升级操作
 */
public class GreenOpenHelper extends DaoMaster.OpenHelper {


    public GreenOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        switch (oldVersion) {

            case 1:
                DaoMaster.createAllTables(new StandardDatabase(db),true);
                break;
        }
    }
}
