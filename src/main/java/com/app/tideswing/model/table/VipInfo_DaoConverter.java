/*
 * Maps a UserBean.VipInfo to JSON text for its database column and parses it back, returning null
 * for null or empty text.
 */
package com.app.tideswing.model.table;

import android.text.TextUtils;

import com.app.tideswing.model.UserBean;
import com.app.tideswing.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class VipInfo_DaoConverter implements PropertyConverter<UserBean.VipInfo, String> {
    @Override
    public UserBean.VipInfo convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        // The anonymous TypeToken subclass hands JsonUtil the VipInfo Type through getType.
        return JsonUtil.toObject(databaseValue, new TypeToken<UserBean.VipInfo>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(UserBean.VipInfo entityProperty) {
        return JsonUtil.toJson(entityProperty);
    }
}
