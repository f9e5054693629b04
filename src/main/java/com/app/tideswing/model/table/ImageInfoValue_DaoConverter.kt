/*
 * Stores a list of ImageInfoValue in a greenDAO column as JSON text. A null or empty column reads
 * back as null; otherwise the text is parsed into the list through a TypeToken.
 */
package com.app.tideswing.model.table

import android.text.TextUtils

import com.app.tideswing.model.ImageInfoValue
import com.app.tideswing.utils.JsonUtil
import com.google.gson.reflect.TypeToken

import org.greenrobot.greendao.converter.PropertyConverter

class ImageInfoValue_DaoConverter : PropertyConverter<List<ImageInfoValue>, String> {

    override fun convertToEntityProperty(s: String?): List<ImageInfoValue>? {
        return if (TextUtils.isEmpty(s)) {
            null
        } else {
            JsonUtil.toObject(s, object : TypeToken<List<ImageInfoValue>>() {}.type) as List<ImageInfoValue>?
        }
    }

    override fun convertToDatabaseValue(list: List<ImageInfoValue>?): String? {
        return JsonUtil.toJson(list)
    }
}
