/*
 * Builds one CartDao per session from a clone of the master's config, so each session gets its own
 * identity scope; clear empties only this session's cached Cart objects.
 */
package com.dorrivel.yhwc.gen;

import com.dorrivel.yhwc.data.model.response.user.Cart;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAOs of one session, as greenDAO generates it.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cartDaoConfig;

    private final CartDao cartDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that initIdentityScope and clear affect this session alone; if DaoMaster never
        // registered CartDao, get returns null and clone throws.
        cartDaoConfig = daoConfigMap.get(CartDao.class).clone();
        cartDaoConfig.initIdentityScope(type);

        cartDao = new CartDao(cartDaoConfig, this);

        registerDao(Cart.class, cartDao);
    }

    public void clear() {
        cartDaoConfig.clearIdentityScope();
    }

    public CartDao getCartDao() {
        return cartDao;
    }
}
