package com.galvitec.hmly.chat

import android.os.Bundle
import com.galvitec.hmly.R
import com.galvitec.hmly.modules.chat.ChatFragment
import com.evverio.component.base.BaseActivity

/**
 * Hosts the chat of the ChatInfo given in extra "chatInfo" (see IMHelper.chatDetail).
 */
class ChatActivity : BaseActivity() {

    override fun setLayoutID(): Int = R.layout.activity_chat

    override fun initView(savedInstanceState: Bundle?) {
        val chatInfo = intent.getSerializableExtra("chatInfo")
        if (chatInfo == null) {
            finish()
            return
        }
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState != null) return
        val fragment = ChatFragment()
        fragment.arguments = Bundle().apply { putSerializable("chatInfo", chatInfo) }
        supportFragmentManager.beginTransaction().add(R.id.fl_content, fragment).commit()
    }
}
