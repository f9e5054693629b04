/*
 * Test preview screen that ties a KHVideoView and a PreviewVideoController to the activity
 * lifecycle. The view pauses in onPause and resumes in onResume. On back and on destroy, the
 * player is released and the controller's child views are removed.
 */
package com.app.tideswing.player.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.tideswing.player.R
import com.app.tideswing.player.videocontroller.PreviewVideoController
import com.app.tideswing.player.view.widget.videoview.KHVideoView

class TestPreviewActivity : AppCompatActivity() {

    private var khVideoView: KHVideoView? = null
    private var previewVideoController: PreviewVideoController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kh_player_activity_test_preview)

        val intent: Intent? = intent
        if (intent != null) {
            intent.getStringExtra("video_path")
            intent.getIntExtra("video_width", 0)
            intent.getIntExtra("video_height", 0)
            intent.getStringExtra("video_cover_path")
        }
    }

    /**
     * Releasing before calling the parent tears the player down before the activity starts
     * finishing; onDestroy repeats the same cleanup.
     */
    override fun onBackPressed() {
        khVideoView?.release()
        previewVideoController?.removeAllViews()
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        khVideoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        khVideoView?.resume()
    }

    override fun onDestroy() {
        khVideoView?.release()
        previewVideoController?.removeAllViews()
        super.onDestroy()
    }
}
