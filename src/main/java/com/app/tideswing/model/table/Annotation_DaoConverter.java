/*
 * Turns a WordLevelBean.AnnotationBean into a JSON string for its database column and parses it
 * back on read.
 */
package com.app.tideswing.model.table;

import android.text.TextUtils;

import com.app.tideswing.model.WordLevelBean;
import com.app.tideswing.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class Annotation_DaoConverter implements PropertyConverter<WordLevelBean.AnnotationBean, String> {
    @Override
    public WordLevelBean.AnnotationBean convertToEntityProperty(String databaseValue) {
        // isEmpty is true for both null and "", so either stored value yields a null annotation
        // without parsing.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        }
        return JsonUtil.toObject(databaseValue, new TypeToken<WordLevelBean.AnnotationBean>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(WordLevelBean.AnnotationBean entityProperty) {
        return JsonUtil.toJson(entityProperty);
    }
}
