/*
 * Per-session container that copies each registered DAO config from DaoMaster and gives each copy
 * its own identity scope of the requested type. It then builds both DAOs on those copies and
 * registers them by entity class. Copying keeps entity caches separate between sessions made from
 * the same DaoMaster.
 */
package com.selvenor.greendao;

import com.selvenor.greendao.entity.GenerateVideoInfo;
import com.selvenor.greendao.entity.HomeInfoEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding the DAOs of schema version 6.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig generateVideoInfoDaoConfig;
    private final DaoConfig homeInfoEntityDaoConfig;

    private final GenerateVideoInfoDao generateVideoInfoDao;
    private final HomeInfoEntityDao homeInfoEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Relies on DaoMaster having registered GenerateVideoInfoDao. The copy is made before
        // initIdentityScope, so the scope created belongs to this session only.
        generateVideoInfoDaoConfig = new DaoConfig(daoConfigMap.get(GenerateVideoInfoDao.class));
        generateVideoInfoDaoConfig.initIdentityScope(type);

        homeInfoEntityDaoConfig = new DaoConfig(daoConfigMap.get(HomeInfoEntityDao.class));
        homeInfoEntityDaoConfig.initIdentityScope(type);

        generateVideoInfoDao = new GenerateVideoInfoDao(generateVideoInfoDaoConfig, this);
        homeInfoEntityDao = new HomeInfoEntityDao(homeInfoEntityDaoConfig, this);

        // Maps the entity class to its DAO, so session-level calls that receive an entity, such as
        // insert or update, reach the right DAO.
        registerDao(GenerateVideoInfo.class, generateVideoInfoDao);
        registerDao(HomeInfoEntity.class, homeInfoEntityDao);
    }
    
    public void clear() {
        // Empties only the in-memory caches; no rows are deleted. The null checks cover scope
        // types that create no scope.
        IdentityScope<?, ?> generateVideoInfoScope = generateVideoInfoDaoConfig.getIdentityScope();
        if (generateVideoInfoScope != null) {
            generateVideoInfoScope.clear();
        }
        IdentityScope<?, ?> homeInfoEntityScope = homeInfoEntityDaoConfig.getIdentityScope();
        if (homeInfoEntityScope != null) {
            homeInfoEntityScope.clear();
        }
    }

    public GenerateVideoInfoDao getGenerateVideoInfoDao() {
        return generateVideoInfoDao;
    }

    public HomeInfoEntityDao getHomeInfoEntityDao() {
        return homeInfoEntityDao;
    }

}
