/*
 * Stores a whole list of EncounterFeedBean.FeedBean as one JSON array string and rebuilds the list
 * on read.
 */
package com.app.tideswing.model.table;

import android.text.TextUtils;

import com.app.tideswing.model.EncounterFeedBean;
import com.app.tideswing.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class FeedList_DaoConverter implements PropertyConverter<List<EncounterFeedBean.FeedBean>,String> {
    @Override
    public List<EncounterFeedBean.FeedBean> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        // The anonymous subclass records the full List<FeedBean> type at runtime, which a plain
        // List.class would erase, so JsonUtil knows the element class.
        return JsonUtil.toObject(databaseValue, new TypeToken<List<EncounterFeedBean.FeedBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<EncounterFeedBean.FeedBean> entityProperty) {
        return JsonUtil.toJson(entityProperty);
    }
}
