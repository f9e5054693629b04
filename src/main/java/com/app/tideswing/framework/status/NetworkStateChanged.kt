/*
 * Extends SingleProcessor without adding any members of its own.
 */
package com.app.tideswing.framework.status

interface NetworkStateChanged: SingleProcessor{
    // 网络状态变化
}
