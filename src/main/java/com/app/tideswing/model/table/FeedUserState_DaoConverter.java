/*
 * Maps an EncounterFeedBean.UserStateBean to JSON text for its column and parses that text back
 * into the bean when an entity loads.
 */
package com.app.tideswing.model.table;

import android.text.TextUtils;

import com.app.tideswing.model.EncounterFeedBean;
import com.app.tideswing.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class FeedUserState_DaoConverter implements PropertyConverter<EncounterFeedBean.UserStateBean,String> {
    @Override
    public EncounterFeedBean.UserStateBean convertToEntityProperty(String databaseValue) {
        // TextUtils.isEmpty covers null and "", so either stored value gives a null state with no
        // parse attempt.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        return JsonUtil.toObject(databaseValue, new TypeToken<EncounterFeedBean.UserStateBean>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(EncounterFeedBean.UserStateBean entityProperty) {
        return JsonUtil.toJson(entityProperty);
    }
}
