/*
 * Stores a list of FindFriendBean in a greenDAO column as JSON text and reads it back as an
 * ArrayList.
 */
package com.app.tideswing.model.table

import android.text.TextUtils

import com.app.tideswing.model.FindFriendBean
import com.app.tideswing.utils.JsonUtil
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import org.greenrobot.greendao.converter.PropertyConverter

class FindFriend_DaoConverter : PropertyConverter<ArrayList<FindFriendBean>, String> {

    override fun convertToEntityProperty(s: String?): ArrayList<FindFriendBean>? {
        return if (TextUtils.isEmpty(s)) {
            null
        } else {
            // The anonymous TypeToken keeps the element type at runtime, so the JSON is read as
            // FindFriendBean items rather than untyped maps.
            JsonUtil.toObject(s, object : TypeToken<ArrayList<FindFriendBean>>() {}.type) as ArrayList<FindFriendBean>?
        }
    }

    override fun convertToDatabaseValue(list: ArrayList<FindFriendBean>?): String? {
        return JsonUtil.toJson(list)
    }
}
