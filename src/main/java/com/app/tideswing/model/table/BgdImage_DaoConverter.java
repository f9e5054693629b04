/*
 * Serializes a BgdImageBean to JSON for a String column and parses it back, giving null for null
 * or empty text.
 */
package com.app.tideswing.model.table;

import android.text.TextUtils;

import com.app.tideswing.model.BgdImageBean;
import com.app.tideswing.utils.JsonUtil;
import com.google.common.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class BgdImage_DaoConverter implements PropertyConverter<BgdImageBean,String> {

    @Override
    public BgdImageBean convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        // This TypeToken comes from Guava; its getType returns the captured BgdImageBean type
        // handed to JsonUtil.
        return JsonUtil.toObject(databaseValue, new TypeToken<BgdImageBean>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(BgdImageBean entityProperty) {
        return JsonUtil.toJson(entityProperty);
    }
}
