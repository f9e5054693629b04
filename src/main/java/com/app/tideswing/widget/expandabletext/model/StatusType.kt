/*
 * Holds the two states, expanded and contracted, that an ExpandableStatusFix implementer keeps in
 * status.
 */
package com.app.tideswing.widget.expandabletext.model

enum class StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT;
}
