package com.privenix.greendao;

import android.content.Context;

import com.privenix.greendao.gen.DaoMaster;
import com.privenix.greendao.gen.DaoSession;

/**
 * 本地数据库（greenDAO）的入口：每个 Application 一个实例，打开数据库 "hydra.db" 并持有 DaoSession。
 */
public class GreenDaoManager {
    private static final String DB_NAME = "hydra.db";
    private static GreenDaoManager instance;

    private final Context appContext;
    private final DaoSession mDaoSession;

    private GreenDaoManager(Context appContext) {
        this.appContext = appContext;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * A new Application (a new process, or a new test under Robolectric) gets a new instance, so the session
     * never outlives the database it was opened on.
     */
    public static synchronized GreenDaoManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new GreenDaoManager(appContext);
        }
        return instance;
    }

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }
}
