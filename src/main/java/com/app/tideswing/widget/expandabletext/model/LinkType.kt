/*
 * Enumerates four kinds of link, with ordinals following the declared order.
 */
package com.app.tideswing.widget.expandabletext.model

enum class LinkType {
    LINK_TYPE,
    MENTION_TYPE,
    SELF,
    KEYWORD;
}
