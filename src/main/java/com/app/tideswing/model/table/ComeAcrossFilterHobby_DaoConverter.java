/*
 * Stores a draft's ComeAcrossFilterHobby as JSON in its String column and parses it back on load.
 */
package com.app.tideswing.model.table;

import android.text.TextUtils;

import com.app.tideswing.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ComeAcrossFilterHobby_DaoConverter implements PropertyConverter<TDraftBox.ComeAcrossFilterHobby,String> {

    @Override
    public TDraftBox.ComeAcrossFilterHobby convertToEntityProperty(String databaseValue) {
        // A null or empty column returns null, and isEmptyFilterHobby treats null the same as
        // gender CLOSE or UNLIMITED with nearby priority CLOSE.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        return JsonUtil.toObject(databaseValue, new TypeToken<TDraftBox.ComeAcrossFilterHobby>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(TDraftBox.ComeAcrossFilterHobby entityProperty) {
        return JsonUtil.toJson(entityProperty);
    }
}
