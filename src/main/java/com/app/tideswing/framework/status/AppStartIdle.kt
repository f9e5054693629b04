/*
 * Extends SingleProcessor without adding any members of its own.
 */
package com.app.tideswing.framework.status

interface AppStartIdle : SingleProcessor {
    // 主页面创建完成后
}
