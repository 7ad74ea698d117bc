/*
 * Shows four on/off switches for a meeting (camera, microphone, speaker and self view) and
 * broadcasts each change as a SetStatusChangeEvent on the default EventBus. The caller's flags
 * travel as intent extras: the companion startActivity writes them under string keys, and initView
 * reads them back under the same keys before it sets the switches. Changing a key on only one side
 * makes that switch open unchecked. The self-view switch also writes its state straight into the
 * TRTCMeetingManager singleton.
 */
package com.galvitec.hmly.modules.meet

import android.app.Activity
import android.os.Bundle
import com.galvitec.hmly.R
import com.galvitec.hmly.event.SetStatusChangeEvent
import com.evverio.component.base.BaseActivity
import kotlinx.android.synthetic.main.activity_meet_setting.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class MeetSettingActivity : BaseActivity() {

    /**
     * Hold each switch's current state, seeded from the intent in initView and updated on every
     * click.
     */
    private var cameraStatus = false
    private var microStatus = false
    private var speakerStatus = false
    private var selfPhotoStatus = false

    companion object {
        /**
         * Every flag defaults to false, so a caller that omits one gets that switch unchecked.
         */
        fun startActivity(
            activity: Activity,
            cameraStatus: Boolean = false,
            microStatus: Boolean = false,
            speakerStatus: Boolean = false,
            selfPhotoStatus: Boolean = false
        ) {
            activity.startActivity<MeetSettingActivity>(
                "camera" to cameraStatus,
                "micro" to microStatus,
                "speaker" to speakerStatus,
                "selfPhoto" to selfPhotoStatus
            )
        }
    }

    override fun setLayoutID(): Int {
        return R.layout.activity_meet_setting
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra reads as false, the same as the launcher's default.
        cameraStatus = intent.getBooleanExtra("camera", false)
        microStatus = intent.getBooleanExtra("micro", false)
        speakerStatus = intent.getBooleanExtra("speaker", false)
        selfPhotoStatus = intent.getBooleanExtra("selfPhoto", false)

        switch_camera.isChecked = cameraStatus
        switch_micro.isChecked = microStatus
        switch_speaker.isChecked = speakerStatus
        switch_self_photo.isChecked = selfPhotoStatus

        // Status types: 1 camera, 2 micro, 3 speaker, 4 self photo
        switch_camera.onClick {
            // The switch has already toggled itself before the click handler runs, so isChecked
            // here is the new state.
            cameraStatus = switch_camera.isChecked
            EventBus.getDefault().post(SetStatusChangeEvent(1, cameraStatus))
        }

        switch_micro.onClick {
            microStatus = switch_micro.isChecked
            EventBus.getDefault().post(SetStatusChangeEvent(2, microStatus))
        }

        switch_speaker.onClick {
            speakerStatus = switch_speaker.isChecked
            EventBus.getDefault().post(SetStatusChangeEvent(3, speakerStatus))
        }

        switch_self_photo.onClick {
            selfPhotoStatus = switch_self_photo.isChecked
            // The manager is updated before the event is posted, so a subscriber that reads
            // showSelfView sees the new value.
            TRTCMeetingManager.getInstance().showSelfView = selfPhotoStatus
            EventBus.getDefault().post(SetStatusChangeEvent(4, selfPhotoStatus))
        }
    }
}
