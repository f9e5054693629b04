package com.app.tideswing.model

import com.app.tideswing.model.table.TDraftBox

/**
 * 四处看看过滤条件
 */
class EncounterFilterHobby : TDraftBox.ComeAcrossFilterHobby() {

}
