/*
 * Builds one DAO per entity for a single database and identity scope type, from configs registered
 * by DaoMaster. Each DAO gets its own copy of its config, so the identity scope set up here
 * belongs to this session alone. Each DAO is also registered under its entity class for the base
 * session's class-based operations.
 */
package com.privenix.greendao.gen;

import com.privenix.greendao.model.HomeActivity;
import com.privenix.greendao.model.Message;
import com.privenix.greendao.model.NotLoginCouponListBean;
import com.privenix.greendao.model.SearchHomeHistory;
import com.privenix.greendao.model.SearchStationHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of DAOs, in the form greenDAO 3.2.2's generator gives.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One DAO per entity, made once in the constructor; the getters always return these same
     * instances.
     */
    private final HomeActivityDao homeActivityDao;
    private final MessageDao messageDao;
    private final NotLoginCouponListBeanDao notLoginCouponListBeanDao;
    private final SearchHomeHistoryDao searchHomeHistoryDao;
    private final SearchStationHistoryDao searchStationHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the master's shared config untouched, so sessions opened with different
        // scope types don't share entity caches.
        DaoConfig homeActivityDaoConfig = daoConfigMap.get(HomeActivityDao.class).clone();
        // With the Session type, loading the same key twice through this session returns the same
        // object.
        homeActivityDaoConfig.initIdentityScope(type);

        DaoConfig messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        DaoConfig notLoginCouponListBeanDaoConfig = daoConfigMap.get(NotLoginCouponListBeanDao.class).clone();
        notLoginCouponListBeanDaoConfig.initIdentityScope(type);

        DaoConfig searchHomeHistoryDaoConfig = daoConfigMap.get(SearchHomeHistoryDao.class).clone();
        searchHomeHistoryDaoConfig.initIdentityScope(type);

        DaoConfig searchStationHistoryDaoConfig = daoConfigMap.get(SearchStationHistoryDao.class).clone();
        searchStationHistoryDaoConfig.initIdentityScope(type);

        homeActivityDao = new HomeActivityDao(homeActivityDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        notLoginCouponListBeanDao = new NotLoginCouponListBeanDao(notLoginCouponListBeanDaoConfig, this);
        searchHomeHistoryDao = new SearchHomeHistoryDao(searchHomeHistoryDaoConfig, this);
        searchStationHistoryDao = new SearchStationHistoryDao(searchStationHistoryDaoConfig, this);

        // Registering by entity class lets the base session's generic insert, update, delete and
        // load calls find the right DAO from an object's class.
        registerDao(HomeActivity.class, homeActivityDao);
        registerDao(Message.class, messageDao);
        registerDao(NotLoginCouponListBean.class, notLoginCouponListBeanDao);
        registerDao(SearchHomeHistory.class, searchHomeHistoryDao);
        registerDao(SearchStationHistory.class, searchStationHistoryDao);
    }

    public HomeActivityDao getHomeActivityDao() {
        return homeActivityDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public NotLoginCouponListBeanDao getNotLoginCouponListBeanDao() {
        return notLoginCouponListBeanDao;
    }

    public SearchHomeHistoryDao getSearchHomeHistoryDao() {
        return searchHomeHistoryDao;
    }

    public SearchStationHistoryDao getSearchStationHistoryDao() {
        return searchStationHistoryDao;
    }
}
