/*
 * Holds no fields, so default equality compares references and any two instances differ.
 */
package com.app.tideswing.model.eventbus

class LoadStoryDetailData
