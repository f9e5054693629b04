/*
 * Runs the About screen: it shows the app version and routes taps on its rows through one id-based
 * onClick. The agreement rows open AgreementActivity with a type extra. The email, Weibo and
 * WeChat rows show a confirm dialog whose confirm action copies text or leaves for another app.
 * Tapping the version five times opens HiddenActivity.
 */
package com.app.tideswing.ui.activity.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.app.tideswing.R
import com.app.tideswing.base.activity.BaseActivity
import com.app.tideswing.common.DialogManager
import com.app.tideswing.databinding.ActivityAboutBinding
import com.app.tideswing.ui.activity.user.AgreementActivity
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.ToastUtil
import com.app.tideswing.utils.ViewUtil
import com.lxj.xpopup.interfaces.OnConfirmListener

/**
 * 关于
 */
class AboutActivity : BaseActivity<ActivityAboutBinding?>(), View.OnClickListener {
    /**
     * Counts version taps; it only returns to 0 after reaching 5.
     */
    private var clickNum = 0

    public override fun initView() {
        binding!!.tvVersion.text = "Version " + AppUtil.getAppVersion()
        binding!!.titleLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // All these rows share this activity as listener, so onClick tells them apart by view id.
        binding!!.tvUserAgreement.setOnClickListener(this)
        binding!!.tvPrivacyPolicy.setOnClickListener(this)
        binding!!.tvBehavioral.setOnClickListener(this)
        binding!!.tvEmail.setOnClickListener(this)
        binding!!.tvWeibo.setOnClickListener(this)
        binding!!.tvVersion.setOnClickListener(this)
        binding!!.tvWxOfficial.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val vid = v?.id


        // Values 1, 2 and 3 of the type extra tell AgreementActivity which page to show.
        if (vid == R.id.tv_user_agreement) {
            val intent = Intent(this, AgreementActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        } else if (vid == R.id.tv_privacy_policy) {
            val intent = Intent(this, AgreementActivity::class.java)
            intent.putExtra("type", 2)
            startActivity(intent)
        } else if (vid == R.id.tv_behavioral) {
            // Here intent is the activity's own getIntent(), so the new Intent is stored with
            // setIntent first and then filled and started; this branch also passes a url extra.
            setIntent(Intent(this, AgreementActivity::class.java))
            intent.putExtra("type", 3)
            intent.putExtra("url", "https://www.app.example/rules-and-policies")
            startActivity(intent)
        } else if (vid == R.id.tv_email) {
            DialogManager.showTips(this, "发送邮件联系可话吧～", "", "取消", "复制邮箱",
                object : OnConfirmListener {
                    override fun onConfirm() {
                        // Copies the text of the tapped view itself, which is cast to TextView.
                        ViewUtil.copyViewTextContent(this@AboutActivity, v as TextView)
                    }

                })
        } else if (vid == R.id.tv_weibo) {
            DialogManager.showTips(this, "去微博关注可话吧～", "", "取消", "去微博", object : OnConfirmListener {
                override fun onConfirm() {
                    // Passes a fixed user id used only in the app-scheme branch.
                    jumpToWeiboProfileInfo("1234567890")
                }

            })
        } else if (vid == R.id.tv_version) {
            // Example: taps one to four only increment; the fifth opens HiddenActivity and resets,
            // so the tenth tap opens it again.
            clickNum++
            if (clickNum == 5) {
                startActivity(Intent(this, HiddenActivity::class.java))
                clickNum = 0
            }
        } else if (vid == R.id.tv_wx_official) {
            //复制名称，跳转微信
            val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The name is put on the clipboard before the dialog appears, so it is copied even if
            // the user cancels; the string comes from the com.beizi.ad resource class.
            cmb.setPrimaryClip(
                ClipData.newPlainText(
                    null,
                    resources.getString(com.beizi.ad.R.string.app_name)
                )
            )
            DialogManager.showTips(this, resources.getString(R.string.wx_official_tips), "",
                resources.getString(R.string.cancel),
                resources.getString(R.string.concern),
                object : OnConfirmListener {
                    override fun onConfirm() {
                        jumpToWX()

                    }
                }, null)
        }
    }

    /**
     * 跳转微信
     *
     */
    private fun jumpToWX() {
        // Shows a toast and stops when SettingActivity reports WeChat missing.
        if (!SettingActivity.isWxAppInstalled(this)) {
            ToastUtil.show("未检测到安装微信")
            return
        }

        // Any exception from resolving or starting the launch intent is swallowed, so a failed
        // jump does nothing visible.
        try {
            val packageManager = packageManager
            val launchIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
            startActivity(launchIntent)
        } catch (e: Exception) {
        }
    }

    object PackageUtils {
        fun isSinaWeiBoInstalled(context: Context): Boolean {
            return isPackageInstalled(context, "com.sina.weibo")
        }

        private fun isPackageInstalled(
            context: Context,
            packageName: String
        ): Boolean {
            val packageManager = context.packageManager
            // Scans the installed package list linearly; returns false with no package manager or
            // no exact name match.
            if (packageManager != null) {
                val installedPackages = packageManager.getInstalledPackages(0)
                for (packageInfo in installedPackages) {
                    if (packageInfo.packageName == packageName) {
                        return true
                    }
                }
            }
            return false
        }
    }

    /**
     * 跳转微博关注，已安装微博客户端时用客户端打开
     */
    private fun jumpToWeiboProfileInfo(userId: String?) {
        // DEFAULT and BROWSABLE categories let either the Weibo app scheme or a browser handle the
        // view action; the web fallback uses a fixed address and ignores userId.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        if (PackageUtils.isSinaWeiBoInstalled(this)) {
            intent.data = Uri.parse("sinaweibo://userinfo?uid=$userId")
        } else {
            intent.data = Uri.parse("https://weibo.com/u/1234567890")
        }
        startActivity(intent)
    }

    public override fun getLayoutId(): Int {
        return R.layout.activity_about
    }
}
