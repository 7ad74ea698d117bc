/*
 * Builds the settings screen, where each row either opens another screen or runs a helper:
 * password change through phone check, the block list, about, cache clearing and logout. Logout
 * clears the stored login data first, then starts the login screen and finishes this activity, so
 * settings is not left behind it.
 */
package com.galvitec.hmly.modules.setting

import android.os.Bundle
import com.galvitec.hmly.R
import com.galvitec.hmly.helper.CleanCacheHelper
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.modules.LoginNativeActivity
import com.galvitec.hmly.modules.PhoneCheckActivity
import com.galvitec.hmly.modules.user.UserBlockListActivity
import com.evverio.component.base.BaseActivity
import kotlinx.android.synthetic.main.activity_setting.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class SettingActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        tvModifyPwd.onClick {
            // Passes the current user name under the "phone" key.
            startActivity<PhoneCheckActivity>("phone" to LoginHelper.getUserName())
        }
        tvBlock.onClick {
            startActivity<UserBlockListActivity>()
        }
        tvAbout.onClick {
            startActivity<AboutActivity>()
        }
        tvClearCache.onClick {

            // Runs on tap with no confirmation or result shown here.
            CleanCacheHelper.clear()

        }

        rtv_logout.onClick {
            LoginHelper.clearLoginData()
            LoginNativeActivity.startLogin(this@SettingActivity)
            finish()
        }
    }

    override fun setLayoutID(): Int {
        return R.layout.activity_setting
    }
}
