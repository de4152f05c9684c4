package com.selvenor.greendao;

import com.selvenor.greendao.entity.GenerateVideoInfo;
import com.selvenor.greendao.entity.HomeInfoEntity;

import e3.c;

import i3.a_2;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Session holding the DAOs of schema version 6.
*/
public class DaoSession extends c {

    private final a_2 generateVideoInfoDaoConfig;
    private final a_2 homeInfoEntityDaoConfig;

    private final GenerateVideoInfoDao generateVideoInfoDao;
    private final HomeInfoEntityDao homeInfoEntityDao;

    public DaoSession(g3.a_2 db, IdentityScopeType type, Map<Class<? extends e3.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // Configs are built before the DAOs because each DAO is constructed with its config. A DAO
        // class not registered in DaoMaster gives a null map entry here.
        generateVideoInfoDaoConfig = new a_2(daoConfigMap.get(GenerateVideoInfoDao.class));
        generateVideoInfoDaoConfig.b(type);

        homeInfoEntityDaoConfig = new a_2(daoConfigMap.get(HomeInfoEntityDao.class));
        homeInfoEntityDaoConfig.b(type);

        generateVideoInfoDao = new GenerateVideoInfoDao(generateVideoInfoDaoConfig, this);
        homeInfoEntityDao = new HomeInfoEntityDao(homeInfoEntityDaoConfig, this);

        registerDao(GenerateVideoInfo.class, generateVideoInfoDao);
        registerDao(HomeInfoEntity.class, homeInfoEntityDao);
    }
    
    public void clear() {
        // Either config may hold no scope object. Each is checked on its own so a null in the
        // first does not skip clearing the second.
        h3.a_2 generateVideoInfoScope = generateVideoInfoDaoConfig.m;
        if (generateVideoInfoScope != null) {
            generateVideoInfoScope.clear();
        }
        h3.a_2 homeInfoEntityScope = homeInfoEntityDaoConfig.m;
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
