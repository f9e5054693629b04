/*
 * Stores TDraftBox.activitiesBean, a ComeAcrossBean, as JSON text in its column and rebuilds it
 * from that text on load.
 */
package com.app.tideswing.model.table;

import android.text.TextUtils;

import com.app.tideswing.model.ComeAcrossBean;
import com.app.tideswing.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ComeAcrossBean_DaoConverter implements PropertyConverter<ComeAcrossBean, String> {
    @Override
    public ComeAcrossBean convertToEntityProperty(String databaseValue) {
        // Null and "" both count as empty here, so a draft with no stored bean reads back a null
        // activitiesBean.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        return JsonUtil.toObject(databaseValue, new TypeToken<ComeAcrossBean>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(ComeAcrossBean entityProperty) {
        return JsonUtil.toJson(entityProperty);
    }
}
