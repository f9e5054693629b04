/*
 * Supplies MainActivity's simple class name as the PageApi main page name.
 */
package com.app.tideswing.ui

import com.app.tideswing.framework.base.PageApi

class PageApiImp: PageApi {
    override val mainPageName: String
        get() = MainActivity::class.java.simpleName
}
