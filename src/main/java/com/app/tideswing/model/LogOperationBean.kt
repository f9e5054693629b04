package com.app.tideswing.model

/**
 * 日志操作：清除、关闭、开启
 * @param operation：1 清除；2 关闭；3 开启
 */
data class LogOperationBean(var operation: Int){
    /**
     * These match the operation codes documented above: 1 clear, 2 close, 3 open.
     */
    companion object {
        const val CLEAR = 1
        const val CLOSE = 2
        const val OPEN = 3
    }
}
