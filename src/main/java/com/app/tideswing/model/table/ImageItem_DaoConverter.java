/*
 * Keeps a list of picker ImageItem objects, as in TDraftBox.imageItems, in one String column as a
 * JSON array and parses it back.
 */
package com.app.tideswing.model.table;

import android.text.TextUtils;

import com.app.tideswing.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ImageItem_DaoConverter implements PropertyConverter<List<ImageItem>,String> {
    @Override
    public List<ImageItem> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        // The TypeToken records List<ImageItem>, so the element type survives erasure when
        // JsonUtil parses.
        return JsonUtil.toObject(databaseValue, new TypeToken<List<ImageItem>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<ImageItem> entityProperty) {
        return JsonUtil.toJson(entityProperty);
    }
}
