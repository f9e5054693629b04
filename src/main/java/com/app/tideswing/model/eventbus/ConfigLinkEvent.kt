/*
 * Mutable holder whose theme starts as null and whose string starts empty until set.
 */
package com.app.tideswing.model.eventbus

import com.app.tideswing.jswithnative.comm.CommWebPageTheme

class ConfigLinkEvent {
    var commWebPageTheme: CommWebPageTheme? = null
    var annualReport2022: String = ""
}
