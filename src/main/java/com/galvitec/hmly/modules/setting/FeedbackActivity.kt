/*
 * Collects feedback text and optional photos, then submits them through FeedbackModel while a
 * loading dialog is shown. The photo picker holds the chosen images, and they are read only at
 * submit time. Results come back through submitLiveData. Unfinished updates put the progress value
 * into the loading tip. A finished success closes the screen, and a finished failure shows the
 * error and keeps the input.
 */
package com.galvitec.hmly.modules.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.galvitec.hmly.R
import com.galvitec.hmly.modules.photo.pick.PhotoPicker
import com.galvitec.hmly.viewModel.FeedbackModel
import com.evverio.component.base.BaseActivity
import com.evverio.component.view.dialog.TextDialogLoading
import com.evverio.component.view.round.RoundTextView
import org.jetbrains.anko.sdk27.coroutines.onClick

class FeedbackActivity : BaseActivity() {
    /**
     * This is set in initView, and the submit handler reads its photos from it.
     */
    private lateinit var photoPicker: PhotoPicker
    private val loading by lazy {
        TextDialogLoading(this, "提交意见中...")
    }

    override fun setLayoutID(): Int {
        return R.layout.activity_feedback
    }

    override fun initView(savedInstanceState: Bundle?) {
        photoPicker = PhotoPicker()
        photoPicker.setCamera(true)
        photoPicker.createAdapter(this, findViewById(R.id.recyclerView), null, true)
        photoPicker.autoOnResult(this)

        findViewById<EditText>(R.id.etInput).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Only the colour follows the text: main_color when there is input, color_d0d0d0
                // when empty. The button stays clickable either way, so the submit handler checks
                // for empty text again.
                this@FeedbackActivity.findViewById<RoundTextView>(R.id.rtvSubmit).delegate.backgroundColor =
                    ContextCompat.getColor(
                        this@FeedbackActivity,
                        if (!s.isNullOrEmpty()) R.color.main_color else R.color.color_d0d0d0
                    )
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })

        val feedbackModel = getViewModel(FeedbackModel::class.java)
        feedbackModel.submitLiveData.observe(this, Observer {
            if (it.isFinish) {
                loading.stopLoading()
                if (it.isSuc) {
                    Toast.makeText(this, "提交意见成功", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    Toast.makeText(this, it.errorMessage, Toast.LENGTH_SHORT).show()
                }
            } else {
                loading.setLoadingTip("提交意见中...${it.progress}")
            }

        })

        findViewById<RoundTextView>(R.id.rtvSubmit).onClick {
            val input = findViewById<EditText>(R.id.etInput).text.toString()
            // Whitespace-only text is not empty here and is submitted.
            if (input.isEmpty()) {
                Toast.makeText(this@FeedbackActivity, "建议不能为空哦", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            // Loading is started before submit so that a finished result has a dialog to stop.
            loading.startLoading()
            feedbackModel.submit(this@FeedbackActivity, input, photoPicker.getPhotoDatas())
        }
    }
}
