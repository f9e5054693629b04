/*
 * Holds an activity's background style list with a timestamp and usage counts, and prepares the
 * list for saving and lookup.
 */
package com.app.tideswing.model

data class ActivitiesBdgStyleBean(
    val bgdImagesStyleList: ArrayList<ActivitiesBgStyleBean>,
    val timestamp: Long,
    val remainingUsage: Int?,
    val totalUsedCount: Int?
) {

    /**
     * Mutates the list in place and returns the same object. The no-style item goes at index 0,
     * and each call adds another one.
     */
    fun getFinalSaveList(): ArrayList<ActivitiesBgStyleBean> {
        val noStyleBean = ActivitiesBgStyleBean()
        noStyleBean.setIsNoStyleItem(true)
        this.bgdImagesStyleList.add(0, noStyleBean)
        return bgdImagesStyleList
    }

    /**
     * Sets each item's read flag to isSelect and copies styleId, name and type into its create
     * result. Keys join type and styleId, so a repeated key keeps the last item.
     */
    fun getBgdImageMap(isSelect: Boolean): Map<String, ActivitiesBgStyleBean> {
        val map = mutableMapOf<String, ActivitiesBgStyleBean>()
        this.bgdImagesStyleList.forEach {
            val k = "${it.getType()}${it.getStyleId()}" // styleId 在滤镜类型唯一
            it.setRead(isSelect)
            if (it.getCreateResult() != null) {
                it.getCreateResult()!!.setStyleId(it.getStyleId())
                it.getCreateResult()!!.setName(it.getName())
                it.getCreateResult()!!.setType(it.getType())
            }
            map[k] = it
        }
        return map
    }

}
