/*
 * Persists TDraftBox.photoBeans, a List of PhotoBean, as one JSON array string and rebuilds the
 * list on load.
 */
package com.app.tideswing.model.table;

import android.text.TextUtils;

import com.app.tideswing.model.PhotoBean;
import com.app.tideswing.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PhotoBean_DaoConverter implements PropertyConverter<List<PhotoBean>,String> {
    @Override
    public List<PhotoBean> convertToEntityProperty(String databaseValue) {
        // Null or empty text returns null rather than an empty list, so readers of photoBeans must
        // check for null.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        return JsonUtil.toObject(databaseValue, new TypeToken<List<PhotoBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<PhotoBean> entityProperty) {
        return JsonUtil.toJson(entityProperty);
    }
}
