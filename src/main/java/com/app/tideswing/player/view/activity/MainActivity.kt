/*
 * Launcher screen that inflates the main layout and exposes two View-taking handlers: one opens
 * TestClipActivity and the other does nothing. On each start it attaches a one-shot listener to
 * the window's shared element exit transition, when one exists.
 */
package com.app.tideswing.player.view.activity

import android.content.Intent
import android.os.Bundle
import android.transition.Transition
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.app.tideswing.player.R

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kh_player_activity_main)
    }


    fun openPreviewVideoActivity(view: View) {
    }

    fun openClipVideoActivity(view: View) {
        val intent = Intent(this, TestClipActivity::class.java)
        startActivity(intent)
    }

    override fun onStart() {
        super.onStart()
        addTransitionListener()
    }

    /**
     * Returns true when a transition existed and received the listener; onStart ignores the
     * result. Because the listener removes itself on end or cancel, listeners added by repeated
     * onStart calls do not linger after the transition runs.
     */
    private fun addTransitionListener(): Boolean {
        val transition = window.sharedElementExitTransition
        if (transition != null) {
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {

                }

                override fun onTransitionEnd(transition: Transition) {
                    transition.removeListener(this)
                }

                override fun onTransitionCancel(transition: Transition) {
                    transition.removeListener(this)
                }

                override fun onTransitionPause(transition: Transition) {

                }

                override fun onTransitionResume(transition: Transition) {

                }

            })
            return true
        }
        return false
    }
}
