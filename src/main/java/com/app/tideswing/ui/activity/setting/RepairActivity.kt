package com.app.tideswing.ui.activity.setting

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.common.DaoManager
import com.app.tideswing.databinding.ActivityRepairBinding
import com.app.tideswing.dbdao.DaoMaster
import com.app.tideswing.ui.MainActivity
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 数据修复：清空本地数据库，并重置同步标记，重新进入主页后会话、好友和系统消息从服务端重新拉取
 */
class RepairActivity : BaseActivity<ActivityRepairBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_repair

    override fun initView() {
        binding.titleLeft.setOnClickListener { finish() }
        binding.btnRepair.setOnClickListener { repair() }
    }

    private fun repair() {
        binding.btnRepair.isEnabled = false
        lifecycleScope.launch(Dispatchers.IO) {
            val db = DaoManager.getInstance().daoSession.database
            DaoMaster.dropAllTables(db, true)
            DaoMaster.createAllTables(db, true)
            // The same sync marks a database upgrade resets (GDOpenDBHelper), so the cleared data
            // loads again.
            SPUtil.getAllKeys()?.forEach { key ->
                when {
                    key.startsWith("cached_chat_list") || key.startsWith("cached_all_chat_list") -> SPUtil.putBoolean(key, false)
                    key.startsWith("time_line_stamp") -> SPUtil.putString(key, "")
                    key.startsWith("sp_new_friend_timeline_") -> SPUtil.putLong(key, 0)
                    key.startsWith("SP_REQUEST_SUCCEED_FRIEND_APPLY") || key.startsWith("SP_REQUEST_SUCCEED_SYSTEM_NOTIFY")
                            || key.startsWith("sp_conversation_all_cached_") -> SPUtil.putBoolean(key, false)
                    key.startsWith("sp_friend_process_stamp_") || key.startsWith("sp_time_line_stamp_") -> SPUtil.putLong(key, 0)
                }
            }
            withContext(Dispatchers.Main) {
                ToastUtil.show("修复完成")
                startActivity(Intent(this@RepairActivity, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
                finish()
            }
        }
    }
}
