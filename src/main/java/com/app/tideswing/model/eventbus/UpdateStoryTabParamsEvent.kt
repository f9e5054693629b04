package com.app.tideswing.model.eventbus

/**
 * Four mutable ints that give a transition view's x, y, width and height.
 */
class UpdateStoryTabParamsEvent(
    var transitionViewX: Int,
    var transitionViewY: Int,
    var transitionViewWidth: Int,
    var transitionViewHeight: Int
)
