package com.privenix.hydra.utils;

import android.content.Context;

import com.privenix.greendao.GreenDaoManager;
import com.privenix.greendao.gen.MessageDao;

/**
 * 未读消息数.
 */
public class GetUnreadNumUtil {

    /**
     * The number of push messages in the local Message table that have not been read.
     */
    public static int getMessageUnreadNum(Context context) {
        MessageDao messageDao = GreenDaoManager.getInstance(context).getmDaoSession().getMessageDao();
        return (int) messageDao.queryBuilder().where(MessageDao.Properties.IsRead.eq(false)).count();
    }
}
