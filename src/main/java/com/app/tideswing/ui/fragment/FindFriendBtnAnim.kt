/*
 * After a one-second delay, this switches to the main thread, marks the find-friend button
 * animation as played, and then shows and plays the guide view's raw animation.
 */
package com.app.tideswing.ui.fragment

import com.app.tideswing.R
import com.app.tideswing.utils.MMKVOperate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun BotChatDetailFragment.startFindFriendBtnAnim() {
    delay(1000)
    withContext(Dispatchers.Main) {
        // The key is the flag name with loginUserID appended, so the played flag is stored
        // separately for each logged-in user.
        MMKVOperate.encode("find_friend_btn_anim_played" + loginUserID, true)
        binding.detailFooter.lovCommandGuide.visibility = android.view.View.VISIBLE
        binding.detailFooter.lovCommandGuide.setAnimation(R.raw.find_friend_bottom)
        binding.detailFooter.lovCommandGuide.playAnimation()
    }
}
