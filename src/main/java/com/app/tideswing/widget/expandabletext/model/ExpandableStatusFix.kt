/*
 * Lets an implementer expose a mutable expanded-or-contracted state as a StatusType.
 */
package com.app.tideswing.widget.expandabletext.model

interface ExpandableStatusFix {
    var status: StatusType
}
