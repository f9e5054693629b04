/*
 * Extends SingleProcessor without adding any members of its own.
 */
package com.app.tideswing.framework.status

interface AppBackgroundIdle : SingleProcessor {
    // 应用处在后台无操作
}
