/*
 * Holds two optional, mutable hobby filters, both null by default.
 */
package com.app.tideswing.model

import com.app.tideswing.model.table.TDraftBox

data class UserFilterHobby(
    var comeAcrossFilterHobby: TDraftBox.ComeAcrossFilterHobby? = null,
    var encounterFilterHobby: EncounterFilterHobby? = null
)
