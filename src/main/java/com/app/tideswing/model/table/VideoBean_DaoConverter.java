/*
 * Converts a single VideoBean to and from a JSON string column; the list form for
 * TDraftBox.videoBeans is handled by VideoItem_DaoConverter.
 */
package com.app.tideswing.model.table;

import android.text.TextUtils;

import com.app.tideswing.model.VideoBean;
import com.app.tideswing.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class VideoBean_DaoConverter implements PropertyConverter<VideoBean,String> {
    @Override
    public VideoBean convertToEntityProperty(String databaseValue) {
        // Null or empty stored text gives a null VideoBean without calling JsonUtil.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        return JsonUtil.toObject(databaseValue, new TypeToken<VideoBean>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(VideoBean entityProperty) {
        return JsonUtil.toJson(entityProperty);
    }
}
