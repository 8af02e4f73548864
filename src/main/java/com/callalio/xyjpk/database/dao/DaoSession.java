/*
 * Gives one unit of work its own UserDao and HomeRecommendEntityDao, built from copies of the
 * configs the master registered, each with the identity scope the caller chose. Registering each
 * DAO under its entity class lets the inherited session methods route a User or
 * HomeRecommendEntity to the right DAO.
 */
package com.callalio.xyjpk.database.dao;

import android.database.sqlite.SQLiteDatabase;

import com.callalio.xyjpk.entity.HomeRecommendEntity;
import com.callalio.xyjpk.entity.User;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userDaoConfig;
    private final UserDao userDao;

    private final DaoConfig homeRecommendEntityDaoConfig;
    private final HomeRecommendEntityDao homeRecommendEntityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope off the shared config, so entity caches are
        // not shared between sessions.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        homeRecommendEntityDaoConfig = daoConfigMap.get(HomeRecommendEntityDao.class).clone();
        homeRecommendEntityDaoConfig.initIdentityScope(type);

        homeRecommendEntityDao = new HomeRecommendEntityDao(homeRecommendEntityDaoConfig, this);
        registerDao(HomeRecommendEntity.class, homeRecommendEntityDao);

        userDao = new UserDao(userDaoConfig, this);
        registerDao(User.class, userDao);
    }
    
    public UserDao getUserDao() {
        return userDao;
    }

    public HomeRecommendEntityDao getHomeRecommendEntityDao() {
        return homeRecommendEntityDao;
    }

}
