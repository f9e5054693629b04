/*
 * Stores a BotCommand in a greenDAO column as JSON text and reads it back through a Gson TypeToken
 * for BotCommand.
 */
package com.app.tideswing.model.table

import android.text.TextUtils

import com.app.tideswing.model.BotCommand
import com.app.tideswing.utils.JsonUtil
import com.google.gson.reflect.TypeToken

import org.greenrobot.greendao.converter.PropertyConverter

class BotCommand_DaoConverter : PropertyConverter<BotCommand, String> {

    override fun convertToEntityProperty(s: String?): BotCommand? {
        // A null or empty column yields a null entity without any parse attempt.
        return if (TextUtils.isEmpty(s)) {
            null
        } else {
            JsonUtil.toObject(s, object : TypeToken<BotCommand>() {}.type) as BotCommand?
        }
    }

    override fun convertToDatabaseValue(command: BotCommand?): String? {
        return JsonUtil.toJson(command)
    }
}
