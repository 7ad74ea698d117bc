/*
 * Builds the About screen: it shows the app name and version, then gives each row an action. The
 * update row goes through the CheckUpdateHelper view model. Feedback and the two legal pages open
 * other activities. The rate row opens the store page for this package. The share row opens a
 * bottom dialog whose three buttons pass codes 1, 2 and 3 to JGHelper.share. No state is kept
 * between taps, and each handler builds what it needs when it runs.
 */
package com.galvitec.hmly.modules.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.galvitec.hmly.R
import com.galvitec.hmly.helper.CheckUpdateHelper
import com.galvitec.hmly.helper.JGHelper
import com.galvitec.hmly.http.HttpConstant
import com.evverio.component.base.BaseActivity
import com.evverio.component.utils.AppInfoUtil
import com.evverio.component.view.dialog.BaseDialog
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class AboutActivity : BaseActivity() {
    override fun setLayoutID(): Int {
        return R.layout.activity_about
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvAppName).run {
            text = AppInfoUtil.getAppName(this@AboutActivity)
        }
        findViewById<TextView>(R.id.tvAppVersion).run {
            text = AppInfoUtil.getVersionName(this@AboutActivity)
        }
        findViewById<TextView>(R.id.tvUpdate).onClick {
            getViewModel(CheckUpdateHelper::class.java).checkUpdate(this@AboutActivity,this@AboutActivity,true)
        }
        findViewById<TextView>(R.id.tvFeedback).onClick {
            startActivity<FeedbackActivity>()
        }
        findViewById<TextView>(R.id.tvRate).onClick {
            try {
                val uri = Uri.parse("market://details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(this@AboutActivity, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT)
                    .show()
                e.printStackTrace()
            }
        }
        findViewById<TextView>(R.id.tvAgreement).onClick {
            // Both legal pages open in WebViewActivity with the address under the "url" extra. The
            // address is HttpConstant.SHARE_IP plus a path, and the agreement and privacy rows
            // differ only in that path.
            startActivity(
                Intent(this@AboutActivity, WebViewActivity::class.java).putExtra(
                    "url",
                    HttpConstant.SHARE_IP + "app/marriage/userAgreement/"
                )
            )
        }
        findViewById<TextView>(R.id.tvPrivacy).onClick {
            startActivity(
                Intent(this@AboutActivity, WebViewActivity::class.java).putExtra(
                    "url",
                    HttpConstant.SHARE_IP + "app/marriage/privacyPolicy/"
                )
            )
        }
        findViewById<TextView>(R.id.tvShare).onClick {
            // A new dialog is built on every tap, at the bottom, full width and with no margin.
            // Only the three ids given to setOnClick reach the listener.
            BaseDialog.Builder(this@AboutActivity).setGravity(Gravity.BOTTOM).setFillWidth(true)
                .setContentViewID(R.layout.dialog_about_share).noMargin().setOnClick(R.id.tvCopyLink,R.id.tvShareWX,R.id.tvShareWXCircle).setOnClickListener(object :BaseDialog.OnDialogClickListener{
                    override fun onClick(dialog: BaseDialog, v: View) {
                        when(v.id){
                            R.id.tvCopyLink ->{
                                JGHelper.share(1)
                            }
                            R.id.tvShareWX ->{
                                JGHelper.share(2)
                            }
                            R.id.tvShareWXCircle ->{
                                JGHelper.share(3)
                            }
                        }
                        // This runs after whichever branch matched, so the dialog closes on any of
                        // the three buttons.
                        dialog.dismiss()
                    }

                } ).create().show()
        }
    }
}
