/*
 * Describes one AI background result, where a state of -1 or below marks failure, and the
 * companion builds such failed results.
 */
package com.app.tideswing.model

data class CreateAiBdgBean(
    val bgdImageId:Long,
    val styleId:Long,
    val bgdImage:String,
    val state:Int,
    val bgdImageStateDescription:String?,
    var aiType: Long
){
    /**
     * Any state at or below -1 counts as failure, so both companion factories yield isFail() true.
     */
    fun isFail() = state <= -1

    companion object{
        fun getTaskFailInstance(bgdImageId: Long, styleId:Long, aiType: Long, description:String?=null) =
            CreateAiBdgBean(bgdImageId, styleId, "", -1, description, aiType)
        /**
         * Uses image id 0 and an empty image string.
         */
        fun getRequestFailInstance(styleId:Long, aiType: Long, description:String?=null) =
            CreateAiBdgBean(0, styleId, "", -1, description, aiType)
    }
}
