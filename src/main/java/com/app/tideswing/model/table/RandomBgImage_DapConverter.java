/*
 * Stores a list of RandomBgImage as a single JSON array string in its column and parses it back
 * into the list on read.
 */
package com.app.tideswing.model.table;

import android.text.TextUtils;

import com.app.tideswing.model.RandomBgImage;
import com.app.tideswing.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class RandomBgImage_DapConverter implements PropertyConverter<List<RandomBgImage>,String> {
    @Override
    public List<RandomBgImage> convertToEntityProperty(String databaseValue) {
        // A null or empty column returns null rather than an empty list, skipping the JSON parse.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        return JsonUtil.toObject(databaseValue, new TypeToken<List<RandomBgImage>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<RandomBgImage> entityProperty) {
        return JsonUtil.toJson(entityProperty);
    }
}
