/*
 * Persists the BgCreateResult held by TDraftBox.bgCreateResult as JSON text and parses it back
 * when the row is loaded.
 */
package com.app.tideswing.model.table;

import android.text.TextUtils;

import com.app.tideswing.model.BgCreateResult;
import com.app.tideswing.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class BgCreateResult_DapConverter implements PropertyConverter<BgCreateResult, String> {
    @Override
    public BgCreateResult convertToEntityProperty(String databaseValue) {
        // A null or empty stored string skips parsing and leaves the draft's background field
        // null.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        return JsonUtil.toObject(databaseValue, new TypeToken<BgCreateResult>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(BgCreateResult entityProperty) {
        return JsonUtil.toJson(entityProperty);
    }
}
