/*
 * Base for report payloads; each subclass fixes its protocol type code through this constructor.
 */
package com.app.tideswing.business.im.data.report

open class BaseReportInfo(
    val type: Int
)
