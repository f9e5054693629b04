/*
 * Maps a UserBean.AuditingBean to a JSON String column and back, reading null or empty text as a
 * null object.
 */
package com.app.tideswing.model.table;

import android.text.TextUtils;

import com.app.tideswing.model.UserBean;
import com.app.tideswing.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class Auditing_DaoConverter implements PropertyConverter<UserBean.AuditingBean,String> {
    @Override
    public UserBean.AuditingBean convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        // An anonymous TypeToken subclass is built so that getType gives JsonUtil the exact class
        // to parse into.
        return JsonUtil.toObject(databaseValue, new TypeToken<UserBean.AuditingBean>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(UserBean.AuditingBean entityProperty) {
        return JsonUtil.toJson(entityProperty);
    }
}
