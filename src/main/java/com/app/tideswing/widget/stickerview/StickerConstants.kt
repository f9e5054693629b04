/*
 * Holds the asset folder prefix for interaction-sticker files and the sticker kinds.
 */
package com.app.tideswing.widget.stickerview

object StickerConstants {

    enum class InteractionStickerPath(@get:JvmName("localPathValue") val localPath:String){
        ASSETS("sticker/interaction/");

        /**
         * Returns the same string as localPath. The JvmName on that property's getter keeps it
         * from clashing with this method.
         */
        fun getLocalPath():String{
            return localPath
        }
    }


    enum class StickerType {
        CUSTOMER,
        DEFAULT_INTERACTION,
        INTERACTION
    }


}
