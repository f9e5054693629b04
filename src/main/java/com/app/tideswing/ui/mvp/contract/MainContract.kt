/*
 * Declares a Presenter whose view type is Any, with no members of its own.
 */
package com.app.tideswing.ui.mvp.contract

import com.app.tideswing.base.mvp.BasePresenter

class MainContract {
    abstract class Presenter : BasePresenter<Any>()
}
