/*
 * Test host that embeds KHClipFragment into flContent and passes a fixed local video path and clip
 * model 1 through the fragment's arguments. Its clip listener finishes the activity on back, logs
 * the destination path on completion, and shows the error code and message as a short toast.
 */
package com.app.tideswing.player.view.activity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.app.tideswing.player.R
import com.app.tideswing.player.clip.fragment.KHClipFragment
import com.app.tideswing.player.listener.OnClipListener
import com.app.tideswing.player.utils.PlayerLogUtils

class TestClipActivity : AppCompatActivity() {

    private val logTag: String = "TestClipActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kh_player_activity_test_clip)
        // Clip视频Fragment
        val khClipFragment = KHClipFragment().apply {
            setOnClipListener(object : OnClipListener {
                override fun startClip() {
                }

                override fun onClickBack() {
                    this@TestClipActivity.finish()
                }

                override fun onCompleted(destPath: String) {
                    PlayerLogUtils.info(logTag,"destPath= $destPath")
                }

                override fun onError(code: Int, errorMsg: String) {
                    Toast.makeText(this@TestClipActivity,"$code-$errorMsg",Toast.LENGTH_SHORT).show()
                }

            })
        }
        // The arguments are attached before the transaction is committed, so they are already
        // present when the fragment is created.
        khClipFragment.arguments = Bundle().apply {
            putString("clipVideoLocalPath", "/storage/emulated/0/DemoCamera/1659413976160.mp4")
            putInt("fragmentClipModel", 1)
        }
        supportFragmentManager.beginTransaction().apply {
            add(R.id.flContent, khClipFragment)
            commit()
        }
    }
}
