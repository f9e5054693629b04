/*
 * Stores TDraftBox.videoBeans, a List of VideoBean, as a JSON array string and rebuilds the list
 * on load.
 */
package com.app.tideswing.model.table;

import android.text.TextUtils;

import com.app.tideswing.model.VideoBean;
import com.app.tideswing.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class VideoItem_DaoConverter implements PropertyConverter<List<VideoBean>,String>{
    @Override
    public List<VideoBean> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        // The TypeToken keeps List<VideoBean> at runtime so JsonUtil gets the element type that
        // erasure removes from List.class.
        return JsonUtil.toObject(databaseValue, new TypeToken<List<VideoBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<VideoBean> entityProperty) {
        return JsonUtil.toJson(entityProperty);
    }
}
