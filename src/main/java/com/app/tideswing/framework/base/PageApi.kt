/*
 * Declares the main page name that StatusManager matches against activity class names.
 */
package com.app.tideswing.framework.base

interface PageApi {
    val mainPageName: String
}
