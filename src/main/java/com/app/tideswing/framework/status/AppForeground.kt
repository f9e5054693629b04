/*
 * Extends SingleProcessor without adding any members of its own.
 */
package com.app.tideswing.framework.status

interface AppForeground : SingleProcessor {
    // 应用切换到前台
}
