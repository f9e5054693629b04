/*
 * Title views that also report the bounds of their drawn content.
 */
package com.app.tideswing.widget.storytablayout.abs

interface IMeasurablePagerTitleView : STLIPagerTitleView {

    val contentLeft: Int

    val contentTop: Int

    val contentRight: Int

    val contentBottom: Int
}
