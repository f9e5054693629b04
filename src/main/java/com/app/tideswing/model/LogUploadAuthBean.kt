package com.app.tideswing.model

/**
 * 日志上传授权信息
 * @param path 上传路径
 * @param signature 签名
 */
data class LogUploadAuthBean(
    var path: String,
    var signature: String
)
