/*
 * Lets the user type a new nickname and hands it back to the launching activity as the "name"
 * extra with RESULT_OK. A text watcher keeps the Complete button's enabled state and colour, and
 * the clear icon's visibility, in step with whether the field is empty. initData prefills the
 * field with LoginHelper's nickname, and that text passes through the same watcher.
 */
package com.galvitec.hmly.modules.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.galvitec.hmly.R
import com.galvitec.hmly.helper.LoginHelper
import com.evverio.component.base.BaseActivity
import com.evverio.component.view.round.RoundTextView

/**
 *用户昵称编辑页面
 */
class UserNameEditActivity : BaseActivity() {
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<EditText>(R.id.etInput)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only a zero-length string counts as empty, so a name made of spaces still
                // enables Complete.
                if (s.toString().isEmpty()) {
                    findViewById<RoundTextView>(R.id.rtvComplete)?.delegate
                        ?.setBackgroundColor(
                            resources.getColor(R.color.color_d0d0d0)
                        )

                    findViewById<RoundTextView>(R.id.rtvComplete)?.isEnabled = false
                    findViewById<ImageView>(R.id.ivDelete)?.visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.ivDelete)?.visibility = View.VISIBLE
                    findViewById<RoundTextView>(R.id.rtvComplete)?.isEnabled = true
                    findViewById<RoundTextView>(R.id.rtvComplete)?.delegate
                        ?.setBackgroundColor(
                            resources.getColor(R.color.color_ed9d4e)
                        )
                }
            }

        })


        findViewById<TextView>(R.id.tvCancel)?.setOnClickListener(View.OnClickListener {
            // Finishing without setResult leaves the default cancelled result, which the caller
            // ignores.
            finish()
        })
        findViewById<RoundTextView>(R.id.rtvComplete)?.setOnClickListener(View.OnClickListener {
            // The field's current text is returned as it is, without trimming.
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("name", findViewById<EditText>(R.id.etInput)?.text.toString())
            )
            finish()
        })
        //清除
        findViewById<ImageView>(R.id.ivDelete)?.setOnClickListener(View.OnClickListener {
            // Clearing goes through the watcher, which disables Complete and hides this icon.
            findViewById<EditText>(R.id.etInput).setText("")
        })
    }

    override fun initData() {
        // The loaded nickname triggers afterTextChanged, so Complete starts out enabled when the
        // nickname is non-empty.
        findViewById<EditText>(R.id.etInput).setText(LoginHelper.getNickName())
    }

    override fun setLayoutID(): Int {
        return R.layout.activity_user_name_edit
    }
}
