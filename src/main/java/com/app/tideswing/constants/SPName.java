package com.app.tideswing.constants;

import com.app.tideswing.utils.SPUtil;

/**
 * Keys of the new-user state: set while an account goes through the register steps, cleared at
 * logout.
 */
public class SPName {
    public static final String SP_IS_NEW_USER = "sp_is_new_user";

    public static void initNewUserCache() {
        SPUtil.putBoolean(SP_IS_NEW_USER, true);
    }

    public static void clearNewUserCache() {
        SPUtil.putBoolean(SP_IS_NEW_USER, false);
    }
}
