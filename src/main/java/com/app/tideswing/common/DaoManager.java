/*
 * Gives the app one greenDAO DaoSession for the TideSwing.db database. The instance is built on
 * the first getInstance call through a holder class, whose static initialization the JVM runs only
 * once. Its constructor opens the database for writing through GDOpenDBHelper and creates the
 * session. getDaoSession then hands out that same session on every call.
 */
package com.app.tideswing.common;

import android.content.Context;

import com.app.tideswing.BaseApp;
import com.app.tideswing.common.db.GDOpenDBHelper;
import com.app.tideswing.dbdao.DaoMaster;
import com.app.tideswing.dbdao.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class DaoManager {

    private static  DaoMaster.OpenHelper helper;
    private  DaoMaster daoMaster;
    private  DaoSession daoSession;


    public static DaoManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final DaoManager INSTANCE = new DaoManager();
    }

    /**
     * Runs on first use, so BaseApp.getContext() must already return a context by then. The
     * database is opened on whichever thread first calls getInstance.
     */
    private DaoManager(){
        DatabaseOpenHelper helper = new GDOpenDBHelper(BaseApp.getContext(),"TideSwing.db");
        daoSession =  new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Returns the session created in the constructor; a new one is built only while the field is
     * null.
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * 获取DaoMaster
     *
     * @return DaoMaster
     */
    private DaoMaster getDaoMaster() {
        if (helper == null) {
            helper = new MyOpenHelper(BaseApp.getContext(), "TideSwing.db");
        }
        if (daoMaster == null) {
            daoMaster = new DaoMaster(helper.getEncryptedReadableDb("DB_PASSWORD_PLACEHOLDER"));
        }
        return daoMaster;
    }

    /**
     * OpenHelper whose upgrade step only delegates to DaoMaster.OpenHelper.
     */
    public static class MyOpenHelper extends DaoMaster.OpenHelper {

        public MyOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            super.onUpgrade(db, oldVersion, newVersion);
        }
    }


}
