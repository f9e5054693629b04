/*
 * Search result holder: keyword and activity lists, both null until assigned.
 */
package com.app.tideswing.model

class SearchActivitiesBean {
    var keywords: ArrayList<String>? = null
    var list: ArrayList<ActivitiesListBean>? = null
}
