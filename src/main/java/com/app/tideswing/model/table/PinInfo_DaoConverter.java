/*
 * Serializes an ActivitiesListBean.PinInfo to JSON for a String column and parses it back, with
 * null or empty text read as null.
 */
package com.app.tideswing.model.table;

import android.text.TextUtils;

import com.app.tideswing.model.ActivitiesListBean;
import com.app.tideswing.utils.JsonUtil;
import com.google.common.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PinInfo_DaoConverter implements PropertyConverter<ActivitiesListBean.PinInfo,String> {
    @Override
    public ActivitiesListBean.PinInfo convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        // This TypeToken comes from Guava; its getType returns the captured PinInfo type passed to
        // JsonUtil.
        return JsonUtil.toObject(databaseValue, new TypeToken<ActivitiesListBean.PinInfo>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(ActivitiesListBean.PinInfo entityProperty) {
        return JsonUtil.toJson(entityProperty);
    }
}
