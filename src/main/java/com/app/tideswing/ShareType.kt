/*
 * Lists the share targets that ShareDelegate dispatches on.
 */
package com.app.tideswing

enum class ShareType {
    Wechat,
    WechatTimeLine,
    QQ,
    QZone,
    WeiBo,
    Save
}
