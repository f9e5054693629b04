package com.app.tideswing.model.table;

import android.text.TextUtils;

import com.app.tideswing.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a list of image paths as a JSON array in one text column.
 */
public class BgImages_DaoConverter implements PropertyConverter<List<String>, String> {
    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // Null and "" both read back as null.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        return JsonUtil.toObject(databaseValue, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return JsonUtil.toJson(entityProperty);
    }
}
