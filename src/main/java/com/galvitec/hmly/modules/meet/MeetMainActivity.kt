/*
 * Runs the meeting room screen: it joins a room through the shared TRTCMeetingManager instance, or
 * restores the screen from that manager's state when it is already in a room, then registers three
 * listeners on it. Stage members are shown in a grid RecyclerView, and one chosen member is shown
 * in a separate center or corner preview. mCenterPreviewId and each member's showOutside flag
 * decide which container a member's video view is bound to; updatePreview and the adapter's
 * convert both read them, so a list cell does not take back a view the preview holds. Hands-up
 * notices reach the stage listener and are passed to MessageHandler, which shows them one at a
 * time in a capped container. Toolbar buttons, the more-actions dialog and EventBus
 * SetStatusChangeEvent messages switch camera, microphone, speaker and preview.
 */
package com.galvitec.hmly.modules.meet

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.util.Pools
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.MemberEntity
import com.galvitec.hmly.bean.RoomInfoBean
import com.galvitec.hmly.event.SetStatusChangeEvent
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.modules.meet.TRTCMeetingManager.MemberEntityChangeListener
import com.galvitec.hmly.modules.meet.TRTCMeetingManager.StageChangeListener
import com.evverio.component.base.BaseActivity
import com.evverio.component.utils.StatusUtils
import com.evverio.component.utils.TimeUtils
import com.evverio.component.view.dialog.BaseDialog
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_meet_main.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * The activity's UI state lives only partly here; member entities, video views, mute flags and
 * room identity belong to the TRTCMeetingManager singleton, so this screen can be finished and
 * reopened without leaving the room.
 */
class MeetMainActivity : BaseActivity() {

    companion object {

        /**
         * Starts the screen with the three extras that getDataFromOut reads when the manager is
         * not yet in a room; hostId may be null.
         */
        fun enterRoom(context: Context, id: String, roomId: Int, hostId: String?) {
            context.startActivity<MeetMainActivity>("room_id" to roomId, "id" to id, "host_id" to hostId)
        }

        /**
         * Cap on hands-up labels shown at once: when the container already holds this many
         * children, the oldest (index 0) is removed before the next one is added.
         */
        private var handsUpShowMax = 6
        /**
         * Opens the screen with no extras; this works because getDataFromOut takes room id, id and
         * host id from the manager whenever isEnterRoom is true.
         */
        fun backRoom(context: Context) {
            context.startActivity<MeetMainActivity>()
        }

        /**
         * Pool of hands-up labels with room for six entries, matching handsUpShowMax.
         */
        private var textViewPool: Pools.SimplePool<TextView>? = Pools.SimplePool<TextView>(6)

        /**
         * Returns a hands-up label, reusing a pooled TextView when acquire gives one and otherwise
         * building one with padding, text colour and size. Both paths then set the trailing icon
         * and background from hasInfo, so a reused view never keeps the look of its previous use.
         */
        fun obtainTextView(context: Context, hasInfo: Boolean): TextView {
            val iconId = R.drawable.ic_hands_up_small

            var textView = textViewPool?.acquire()
            if (null == textView) {
                textView = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    setPadding(ScreenUtil.getPxByDp(20f), ScreenUtil.getPxByDp(8f), ScreenUtil.getPxByDp(20f), ScreenUtil.getPxByDp(8f))
                    setTextColor(context.resources.getColor(R.color.color_fefefe))
                    textSize = 14f
                    gravity = Gravity.CENTER_VERTICAL
                    compoundDrawablePadding = 5
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, if (hasInfo) iconId else 0, 0);
                    background = if (hasInfo) ContextCompat.getDrawable(context, R.drawable.shape_rect_purple) else ContextCompat.getDrawable(context, R.drawable.shape_rect_transparent);
                }
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (hasInfo) iconId else 0, 0);
                textView.background = if (hasInfo) ContextCompat.getDrawable(context, R.drawable.shape_rect_purple) else ContextCompat.getDrawable(context, R.drawable.shape_rect_transparent);
            }
            return textView;
        }


        /**
         * Handler that shows hands-up entries one by one; what 0 shows the head of a list and
         * reposts the rest, and what 1 empties the container. It holds the activity only through a
         * WeakReference, so a pending message does not keep a finished activity alive.
         */
        class MessageHandler(context: Activity) : Handler() {
            private var activity: WeakReference<Activity> = WeakReference(context)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val context = activity.get()
                val llShow = context?.findViewById<LinearLayout>(R.id.ll_hands_up_container)
                // Views are looked up on every message instead of being cached, because the
                // activity may be gone by the time a delayed message runs.
                when (msg.what) {
                    0 -> {
                        if (llShow != null) {
                            // Trims before adding, so the container stays at or below
                            // handsUpShowMax children.
                            if (llShow.childCount == handsUpShowMax) {
                                llShow.removeViewAt(0)
                            }
                        }
                        // The payload is the filtered list sent by handsUp, or the tail list
                        // reposted below.
                        val list = msg.obj as MutableList<RoomInfoBean.ResultBean.HandsUpInfosBean>?
                        if (!list.isNullOrEmpty()) {
                            val textView = obtainTextView(context as Context, true)
                            textView.apply {
                                text = "${list[0]?.name}(${list[0]?.mark})"
                            }
                            llShow?.addView(textView)
                            val message = Message()
                            message.what = 0
                            // Reposts the remaining entries after 1500 ms, so a list of three
                            // shows its entries at 0 s, 1.5 s and 3 s; the chain stops when a
                            // message arrives with an empty tail.
                            message.obj = list.subList(1, list!!.size)
                            this.sendMessageDelayed(message, 1500)
                        }
                    }

                    // Sent by handsUp three minutes after the latest batch, so labels disappear
                    // once they are older than the hands-up time window.
                    1 -> {
                        if (llShow != null) {
                            llShow.removeAllViews()

                        }
                    }
                }
            }
        }

    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun isWhiteBar(): Boolean {
        return false
    }

    val TAG = "MeetingMainActivity"

    private var mRoomId = 0
    var mId: String? = null
    private var mHostId: String? = null
    var moreActionDialog: BaseDialog? = null
    var mTRTCMeetingManager: TRTCMeetingManager? = null
    private var mTRTCMeetingListener: TRTCMeetingListener? = null
    var mMemberEntityChangeListener: MemberEntityChangeListener? = null
    var mStageChangeListener: StageChangeListener? = null
    var mMemberListAdapter: BaseQuickAdapter<MemberEntity, BaseViewHolder>? = null
    /**
     * Height of rv_list in pixels; it stays 0 until the post in initView measures it, and convert
     * sizes member cells from it.
     */
    private var height = 0
    private var audioManager: AudioManager? = null
    private var isFrontCamera = true
    /**
     * Sort order for stage members; showStage needs it set, and initView assigns it.
     */
    private var comparator: Comparator<MemberEntity>? = null
    /**
     * User id shown in the center or corner preview; it equals the local user's id unless a remote
     * member has been moved out of the grid.
     */
    private var mCenterPreviewId: String? = null
    /**
     * Chooses, for the local user only, between the large center preview and the small corner
     * preview.
     */
    private var isCenterPreviewShow = false
    /**
     * Created with the activity and bound to the main thread's looper; its messages are cancelled
     * in onPause and when a new hands-up batch arrives.
     */
    private var handler: Handler = MessageHandler(this)
    /**
     * Keeps the screen on during the meeting and sets the black status bar before the layout is
     * inflated.
     */
    override fun setLayoutID(): Int {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        StatusUtils.setBlackStatusBar(this)
        return R.layout.activity_meet_main
    }

    /**
     * The order matters: listeners are registered before enterRoom so no callback is missed, and
     * getDataFromOut must run before the enter-or-restore branch because that branch uses mId,
     * mRoomId and mHostId.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initHandsUpShow()
        // Starts on the earpiece in communication mode; the type-3 settings event switches between
        // this and the speaker.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager?.isSpeakerphoneOn = false
        audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
        // init receives the application context, while context is set to this activity and cleared
        // again in onDestroy and when the screen is minimised.
        mTRTCMeetingManager = TRTCMeetingManager.getInstance()
        mTRTCMeetingManager?.init(applicationContext)
        mTRTCMeetingManager?.context = this

        mTRTCMeetingListener = MeetMainTrtcListener(this)
        mMemberEntityChangeListener = MemberListChangeListener(this)
        // When the stage is shown, members on stage fill the grid; otherwise the share area is
        // shown. updatePreview runs in both cases because a member's video view may have moved.
        mStageChangeListener = object : StageChangeListener {
            override fun stageChanged(showStage: Boolean) {
                if (showStage) {
                    showStage()
                } else {
                    showShare()
                }
                updatePreview()
            }

            // Each hands-up batch replaces the last one: pending show and clear messages are
            // cancelled, a clear is scheduled for 3 minutes (180000 ms) later, and the entries
            // within that window are sent for display.
            override fun handsUp(handsUpInfos: List<RoomInfoBean.ResultBean.HandsUpInfosBean>) {
                Log.e(TAG, "handsUp${handsUpInfos?.toString()}")
                if (!handsUpInfos.isNullOrEmpty()) {
                    handler.removeMessages(0)
                    handler.removeMessages(1)
                    val message = Message()
                    message.what = 1
                    message.obj = null
                    handler.sendMessageDelayed(message, 3 * 60 * 1000)
                    val currentTimeMillis = TimeUtils.currentTimeMillis()
                    // Keeps entries whose parsed time is later than now minus three minutes; with
                    // now = T, an entry stamped T−60 s is shown and one stamped T−200 s is
                    // dropped.
                    val filter = handsUpInfos.filter { (TimeUtils.date2TimeStamp(it?.time, "yyyy-MM-dd'T'HH:mm:ss.SSS")) > currentTimeMillis - 3 * 60 * 1000 }
                    val message1 = Message()
                    message1.what = 0
                    message1.obj = filter
                    handler.sendMessage(message1)
                }
            }

        }
        mTRTCMeetingManager?.addStageChangeListeners(mStageChangeListener!!)
        mTRTCMeetingManager?.addMemberListeners(mMemberEntityChangeListener!!)
        mTRTCMeetingManager?.addListener(mTRTCMeetingListener!!)

        // Change animations are turned off and changeDuration set to 0, so notifyItemChanged
        // rebinds a cell in place without a cross-fade while its video view is moved in and out.
        rv_list?.layoutManager = LinearLayoutManager(this)
        if (rv_list?.itemAnimator is DefaultItemAnimator) {
            (rv_list.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        rv_list?.itemAnimator?.changeDuration = 0
        // Binds one stage member: cell height, display name, online and mic state, avatar, and the
        // video view, which is attached here only when the member is not in the outside preview.
        mMemberListAdapter = object : BaseQuickAdapter<MemberEntity, BaseViewHolder>(R.layout.item_meeting_member) {
            override fun convert(helper: BaseViewHolder, item: MemberEntity) {
                val layoutParams = helper.getView<ViewGroup>(R.id.rl_content).layoutParams
                // With more than one member each cell is half of rv_list's height, otherwise the
                // full height; with a 1000 px list and three members each cell is 500 px.
                // layoutParams is reassigned only when the height actually changes.
                if ((mMemberListAdapter?.data?.size ?: 0) > 1) {
                    if (layoutParams.height != height / 2) {
                        layoutParams.height = height / 2
                        helper.getView<ViewGroup>(R.id.rl_content).layoutParams = layoutParams
                    }
                } else {
                    if (layoutParams.height != height) {
                        layoutParams.height = height
                        helper.getView<ViewGroup>(R.id.rl_content).layoutParams = layoutParams
                    }
                }

                var tvContent: String? = ""
                // Name choice: a non-empty entry in markMap for this user wins; otherwise the host
                // label if the user is the host; otherwise the empty string, which makes the cell
                // fall back to userName.
                tvContent = if (TRTCMeetingManager.getInstance().markMap!![item.userId ?: ""]?.isNullOrEmpty() == false) {
                    TRTCMeetingManager.getInstance().markMap!![item.userId ?: ""]
                } else if (TRTCMeetingManager.getInstance().hostId == item.userId) {
                    "主持人"
                } else {
                    ""
                }
                helper.setText(R.id.tv_user_name, if (tvContent.isNullOrEmpty()) item.userName else tvContent)
                        .setGone(R.id.tv_leave, !item.online)
                        .setBackgroundRes(R.id.iv_voice_status,
                                if (item.isAudioAvailable) R.drawable.ic_meeting_mic_on_small
                                else R.drawable.ic_meeting_mic_off_small)
                Glide.with(mContext).load(item.userAvatar)
                        .placeholder(R.drawable.ic_face_default)
                        .error(R.drawable.ic_face_default)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(helper.getView<ImageView>(R.id.img_user_head))
                val videoView = helper.getView<FrameLayout>(R.id.fl_container)
                // Skips the rebind when the view already sits in this cell or is held by the
                // outside preview. Otherwise it uses the same sequence as updatePreview: record
                // the target group, empty it, then refresh the view's parent.
                if (!item.showOutside && item.meetingVideoView?.curViewGroup != videoView) {

                    item.meetingVideoView?.setWaitBindGroup(videoView)
                    videoView.removeAllViews()
                    item.meetingVideoView?.refreshParent()
                }
            }
        }
        rv_list.adapter = mMemberListAdapter
        tvEmpty.visibility = View.VISIBLE
        // MemberNameComparator is assigned before any listener callback can call showStage, which
        // dereferences comparator with !!.
        comparator = MemberNameComparator
        iv_share.setOnClickListener(ShareButtonClickListener(this))
        tv_audio.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                updateAudioStatus()
            }
        })
        tv_video.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                updateVideoStatus()
            }
        })
        tv_stage.setOnClickListener(EmptyClickListener)
        tv_member.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity<MeetMemberListActivity>()
            }
        })
        tv_more.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showMoreActionDialog(LoginHelper.getUserId() == mHostId)
            }
        })

        // Zoom in and zoom out both reset the preview to the local user and differ only in
        // isCenterPreviewShow, which picks the center or corner container in updatePreview.
        iv_zoom_in.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isCenterPreviewShow = true
                mCenterPreviewId = LoginHelper.getUserId()
                updatePreview()
            }
        })
        iv_zoom_out.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isCenterPreviewShow = false
                mCenterPreviewId = LoginHelper.getUserId()
                updatePreview()
            }
        })
        // Closing the preview of the local user hides its own view and stores showSelfView = false
        // in the manager. Closing a remote member's preview clears showOutside, returns the
        // preview to the local user, and rebinds that member's grid cell so its video goes back
        // into the list.
        iv_self_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mCenterPreviewId == LoginHelper.getUserId()) {
                    mTRTCMeetingManager?.showSelfView = false
                    cl_self_preview_center.visibility = View.GONE
                    rcl_self_preview_rt.visibility = View.GONE
                } else {
                    val memberEntity = mTRTCMeetingManager?.getMemberEntity(mCenterPreviewId)
                    val index = mMemberListAdapter?.data?.indexOf(memberEntity) ?: -1

                    memberEntity?.showOutside = false
                    mCenterPreviewId = LoginHelper.getUserId()
                    updatePreview()
                    if (index != -1) {
                        mMemberListAdapter?.notifyItemChanged(index)
                    }
                }
            }
        })
        // getDataFromOut also resets mCenterPreviewId to the local user, so a reopened screen
        // always starts with its own preview.
        getDataFromOut()
        // A new join goes through enterRoom, and the UI is then built from manager callbacks. If
        // the manager is already in a room, the else branch rebuilds the member count, buttons,
        // preview, stage or share area, and any pending invites from the manager's stored state.
        if (null != mTRTCMeetingManager && !mTRTCMeetingManager!!.isEnterRoom) {
            mTRTCMeetingManager?.enterRoom(mId, mRoomId, 0, mHostId)
        } else {
            // Counts only members whose online flag is true; offline entries stay in
            // memberEntityList.
            tv_member.text = "成员(${TRTCMeetingManager.getInstance().memberEntityList.filter { it?.online == true }.size})"
            updateStatusDisplay()
            updatePreview()
            if (mTRTCMeetingManager?.showStage == false) {
                showShare()
            } else {
                showStage()
            }

            if (mTRTCMeetingManager?.needShowAudioInvite == true) {
                mTRTCMeetingManager?.showAudioInvite()
            }
            if (mTRTCMeetingManager?.needShowVideoInvite == true) {
                mTRTCMeetingManager?.showVideoInvite()
            }
            // The camera preview is stopped and restarted with the local user's video view so it
            // renders into this new activity's views.
            if (mTRTCMeetingManager?.userEntity?.isVideoAvailable == true) {
                mTRTCMeetingManager?.stopCameraPreview()
                mTRTCMeetingManager?.startCameraPreview(isFrontCamera, mTRTCMeetingManager?.userEntity?.meetingVideoView)
            }
        }
        // rv_list has no height until its first layout pass, so the height is read in a posted
        // runnable and every cell is rebound so convert can size it.
        rv_list?.post(object : Runnable {
            override fun run() {
                height = rv_list.height
                mMemberListAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Turns the camera on when the local video flag is explicitly false and off otherwise, then
     * reports the flag as read after updateCamera to the manager.
     */
    private fun updateVideoStatus() {
        val open = mTRTCMeetingManager?.userEntity?.isVideoAvailable == false
        updateCamera(open)
        mTRTCMeetingManager?.updateSelfVideoState(mTRTCMeetingManager?.userEntity?.isVideoAvailable == true)
    }

    /**
     * Mutes when audio is currently available and unmutes otherwise, then reports the audio flag
     * as read after the mute call.
     */
    private fun updateAudioStatus() {
        val mute = mTRTCMeetingManager?.userEntity?.isAudioAvailable == true
        mTRTCMeetingManager?.muteLocalAudio(mute)
        mTRTCMeetingManager?.updateSelfAudioState(mTRTCMeetingManager?.userEntity?.isAudioAvailable == true)
    }

    /**
     * Animates hands-up labels in the container: new children scale from 0 to 1 on both axes, and
     * removed children fade from alpha 1 to 0, each using the default LayoutTransition duration
     * for its phase.
     */
    private fun initHandsUpShow() {
        val lt = LayoutTransition()
        val values2 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        val values = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
        // the target is set by LayoutTransition for each appearing child
        val creatingAnimator = ObjectAnimator.ofPropertyValuesHolder(null as Any?, values, values2).setDuration(lt.getDuration(LayoutTransition.APPEARING))
        creatingAnimator.addListener(HandsUpAnimatorListener())
        lt.setAnimator(LayoutTransition.APPEARING, creatingAnimator)
        val animatorAlpha = ObjectAnimator.ofFloat(null, "alpha", 1f, 0f).setDuration(lt.getDuration(LayoutTransition.DISAPPEARING));

        lt.setAnimator(LayoutTransition.DISAPPEARING, animatorAlpha);
        val llShow = findViewById<LinearLayout>(R.id.ll_hands_up_container)
        llShow.layoutTransition = lt
    }


    /**
     * Back does not close the screen directly; it opens the same leave-confirmation dialog as the
     * menu.
     */
    override fun onBackPressed() {
        exitRoom()
    }

    /**
     * The manager is a singleton that outlives this activity, so each listener is removed and the
     * context cleared to stop callbacks into a destroyed screen. The null checks make a second
     * call harmless.
     */
    override fun onDestroy() {
        if (null != mTRTCMeetingListener) {
            mTRTCMeetingManager?.removeListener(mTRTCMeetingListener!!)
            mTRTCMeetingListener = null
        }
        if (null != mMemberEntityChangeListener) {
            mTRTCMeetingManager?.removeMemberListeners(mMemberEntityChangeListener!!)
            mMemberEntityChangeListener = null
        }
        if (null != mStageChangeListener) {
            mTRTCMeetingManager?.removeStageChangeListeners(mStageChangeListener!!)
            mStageChangeListener = null
        }
        mTRTCMeetingManager?.context = null
        super.onDestroy()
    }

    /**
     * Shows the screen-share area. The empty hint is visible only while no sub stream is
     * available, and when one is, operateUserId's sub stream is played into tx_share_preview, with
     * an empty id if operateUserId is null.
     */
    private fun showShare() {
        flShare?.visibility = View.VISIBLE
        tvEmpty?.visibility = if (mTRTCMeetingManager?.subStreamAvailable == true) View.GONE else View.VISIBLE
        if (mTRTCMeetingManager?.subStreamAvailable == true) {
            mTRTCMeetingManager?.startPlaySubStream(mTRTCMeetingManager?.operateUserId
                    ?: "", tx_share_preview);
        }
    }

    /**
     * Fills the grid with on-stage members sorted by comparator. A member without a video view
     * gets one on demand, and remote playback starts at once when that member's video is
     * available.
     */
    private fun showStage() {
        flShare?.visibility = View.GONE
        val list = TRTCMeetingManager.getInstance().memberEntityList.filter { it?.showInStage == true }.sortedWith(comparator!!)
        list.forEachIndexed { index, element ->
            if (element.meetingVideoView == null) {
                element.meetingVideoView = MeetingVideoView(this);
                if (element.isVideoAvailable) {
                    element.meetingVideoView?.setNeedAttach(true);
                    mTRTCMeetingManager?.startPlay(element.userId ?: "", element.meetingVideoView);
                }
            }
        }
        // setNewData replaces the adapter's list, and the grid's span rule is then picked from the
        // new size, so both must run in this order.
        mMemberListAdapter?.setNewData(list);
        setLayoutManager(mMemberListAdapter?.data?.size ?: 0);
        tvEmpty?.visibility = if (mMemberListAdapter?.data.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * open = true starts the preview on the local user's video view with the current camera
     * facing; false stops it.
     */
    private fun updateCamera(open: Boolean) {
        if (open) {
            mTRTCMeetingManager?.startCameraPreview(isFrontCamera, mTRTCMeetingManager?.userEntity?.meetingVideoView)
        } else {
            mTRTCMeetingManager?.stopCameraPreview()
        }
    }


    /**
     * Refreshes the preview caption and the toolbar. The corner avatar is always the logged-in
     * user's; the center avatar, name and mic indicator belong to mCenterPreviewId's member. The
     * video and audio buttons always show the local user's own state.
     */
    fun updateStatusDisplay() {
        if (iv_self_avatar != null) {
            Glide.with(this).load(LoginHelper.getAvatar())
                    .placeholder(R.drawable.ic_face_default)
                    .error(R.drawable.ic_face_default)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(iv_self_avatar)
        }
        val memberEntity = mTRTCMeetingManager?.getMemberEntity(mCenterPreviewId)
        if (iv_self_avatar_center != null) {
            Glide.with(this).load(memberEntity?.userAvatar)
                    .placeholder(R.drawable.ic_face_default)
                    .error(R.drawable.ic_face_default)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(iv_self_avatar_center)
        }
        // The name label's selected state shows the previewed member's mic state, false when that
        // member is not found.
        tv_self_name?.isSelected = memberEntity?.isAudioAvailable == true

        var tvContent: String? = ""
        tvContent = if (TRTCMeetingManager.getInstance().markMap!![mCenterPreviewId ?: ""]?.isNullOrEmpty() == false) {
            TRTCMeetingManager.getInstance().markMap!![mCenterPreviewId ?: ""]
        } else if (TRTCMeetingManager.getInstance().hostId == mCenterPreviewId) {
            "主持人"
        } else {
            ""
        }
        // The local user is labelled with the fixed self-label; other members use the markMap,
        // host label, then userName fallback that convert also uses.
        tv_self_name?.text = if (mCenterPreviewId == LoginHelper.getUserId()) "我" else {
            if (TextUtils.isEmpty(tvContent)) {
                memberEntity?.userName ?: ""
            } else {
                tvContent
            }
        } //自己是我名字是自己的

        tv_video?.isSelected = mTRTCMeetingManager?.userEntity?.isVideoAvailable == true
        tv_video?.text = if (mTRTCMeetingManager?.userEntity?.isVideoAvailable == true) "关闭视频" else "开启视频"
        tv_audio?.isSelected = mTRTCMeetingManager?.userEntity?.isAudioAvailable == true
        tv_audio?.text = if (mTRTCMeetingManager?.userEntity?.isAudioAvailable == true) "静音" else "解除静音"

    }

    /**
     * Places the preview video view. A remote member always goes to the center container with
     * zoom-out hidden and showOutside set. The local user goes to center or corner depending on
     * isCenterPreviewShow, but only when showSelfView is on and the user is not already on stage;
     * otherwise both containers are hidden.
     */
    fun updatePreview() {
        // The local view is marked for attachment only while the local video is available.
        mTRTCMeetingManager?.userEntity?.meetingVideoView?.setNeedAttach(mTRTCMeetingManager?.userEntity?.isVideoAvailable == true)
        val memberEntity = mTRTCMeetingManager?.getMemberEntity(mCenterPreviewId)
        if (mCenterPreviewId != LoginHelper.getUserId()) {
            if (memberEntity?.meetingVideoView == null) {
                memberEntity?.meetingVideoView = MeetingVideoView(this)
                if (memberEntity?.isVideoAvailable == true) {
                    memberEntity?.meetingVideoView?.setNeedAttach(true)
                    mTRTCMeetingManager?.startPlay(mCenterPreviewId ?: "", memberEntity?.meetingVideoView)
                }
            }
            rcl_self_preview_rt?.visibility = View.GONE
            cl_self_preview_center?.visibility = View.VISIBLE
            iv_zoom_out?.visibility = View.GONE
            // Marks the member as held outside, so the grid's convert leaves its video view alone
            // until the preview is closed or replaced.
            memberEntity?.showOutside = true
            memberEntity?.meetingVideoView?.setWaitBindGroup(tx_self_preview_center)
            tx_self_preview_center?.removeAllViews()
            memberEntity?.meetingVideoView?.refreshParent()
        } else {
            if (mTRTCMeetingManager?.showSelfView == true && mTRTCMeetingManager?.userEntity?.showInStage != true) {
                if (isCenterPreviewShow) {
                    rcl_self_preview_rt?.visibility = View.GONE
                    cl_self_preview_center?.visibility = View.VISIBLE
                    iv_zoom_out?.visibility = View.VISIBLE
                    memberEntity?.meetingVideoView?.setWaitBindGroup(tx_self_preview_center)
                    tx_self_preview_center?.removeAllViews()
                    memberEntity?.meetingVideoView?.refreshParent()
                } else {
                    cl_self_preview_center?.visibility = View.GONE
                    rcl_self_preview_rt?.visibility = View.VISIBLE
                    memberEntity?.meetingVideoView?.setWaitBindGroup(tx_self_preview_rt)
                    tx_self_preview_rt?.removeAllViews()
                    memberEntity?.meetingVideoView?.refreshParent()
                }
            } else {
                cl_self_preview_center?.visibility = View.GONE
                rcl_self_preview_rt?.visibility = View.GONE
            }
        }
    }

    /**
     * Builds a two-span vertical grid. One or two members share one span rule, three members
     * another, and four or more, or zero, a third.
     */
    private fun setLayoutManager(childCount: Int) {
        val gridLayoutManager = GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        //设置RecyclerView 布局
        when (childCount) {
            1 -> {
                gridLayoutManager.spanSizeLookup = FullRowSpanSizeLookup()
            }
            2 -> {
                gridLayoutManager.spanSizeLookup = FullRowSpanSizeLookup()
            }
            3 -> {
                gridLayoutManager.spanSizeLookup = FirstRowSpanSizeLookup()
            }
            else -> {
                gridLayoutManager.spanSizeLookup = SingleSpanSizeLookup()
            }
        }
        rv_list?.layoutManager = gridLayoutManager
    }

    /**
     * When the manager is already in a room, its stored room id, id and host id take priority over
     * intent extras, which lets backRoom start the screen without extras. Otherwise the extras are
     * read, with room id defaulting to 0 and the strings to null.
     */
    private fun getDataFromOut() {
        val intent = intent
        if (null != mTRTCMeetingManager && mTRTCMeetingManager!!.isEnterRoom) {
            mRoomId = mTRTCMeetingManager?.roomId ?: 0
            mId = mTRTCMeetingManager?.id
            mHostId = mTRTCMeetingManager?.hostId
        } else {
            mRoomId = intent.getIntExtra("room_id", 0)
            mId = intent.getStringExtra("id")
            mHostId = intent.getStringExtra("host_id")
        }
        mCenterPreviewId = LoginHelper.getUserId()
        tv_room_name?.text = "房间号" + mRoomId
        tv_audio?.isSelected = mTRTCMeetingManager?.userEntity?.isAudioAvailable == true
        tv_video?.isSelected = mTRTCMeetingManager?.userEntity?.isVideoAvailable == true
    }


    /**
     * The dialog is built once and reused, but visibility, labels and click listeners are set
     * again on every opening, because host status and unread count can change between openings.
     */
    private fun showMoreActionDialog(host: Boolean) {
        if (moreActionDialog == null) {
            moreActionDialog = BaseDialog.Builder(this)
                    .setContentViewID(R.layout.dialog_meeting_more_action)
                    .setGravity(Gravity.BOTTOM)
                    .setCancelAble(true)
                    .setMargin(ScreenUtil.getPxByDp(8f), 0, ScreenUtil.getPxByDp(8f), ScreenUtil.getPxByDp(10f))
                    .create()
        }
        val dialogHelper = moreActionDialog!!.helper
        val llHandUp = dialogHelper.getView<LinearLayout>(R.id.ll_hands_up)
        val divLlHandUp = dialogHelper.getView<View>(R.id.div_below_hands_up)
        val divMin = dialogHelper.getView<View>(R.id.div_below_min)
        val llOutActivity = dialogHelper.getView<LinearLayout>(R.id.ll_out_activity)
        val tvOutOrEndActivity = dialogHelper.getView<TextView>(R.id.tv_out_or_end_activity)

        // The host sees the end-activity row and the separate leave row, and no hands-up row.
        // Other users see hands-up, and the combined button simply leaves.
        when (host) {
            true -> {
                llHandUp.visibility = View.GONE
                divLlHandUp.visibility = View.GONE
                llOutActivity.visibility = View.VISIBLE
                divMin.visibility = View.VISIBLE
                tvOutOrEndActivity.text = "结束活动"
            }
            else -> {
                llHandUp.visibility = View.VISIBLE
                divLlHandUp.visibility = View.VISIBLE
                llOutActivity.visibility = View.GONE
                divMin.visibility = View.GONE
                tvOutOrEndActivity.text = "退出活动"

            }
        }
        //消息个数
        val unreadCount = mTRTCMeetingManager?.unreadCount ?: 0
        // Zero unread shows the bare chat label. Counts up to 99 are appended in parentheses, and
        // 100 or more show 99+, so 150 is shown as 99+.
        if (unreadCount == 0) {
            moreActionDialog?.helper?.setText(R.id.tv_chat, "聊天")
        } else {
            val showUnreadCount = if (unreadCount < 100) unreadCount.toString() else "99+"
            moreActionDialog?.helper?.setText(R.id.tv_chat, "聊天(" + showUnreadCount + ")")
        }

        dialogHelper.getView<View>(R.id.ll_hands_up).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mTRTCMeetingManager?.handsUp()
                moreActionDialog?.dismiss()
            }
        })
        dialogHelper.getView<View>(R.id.ll_chat).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MeetChatFragment.show(this@MeetMainActivity, null)
                moreActionDialog?.dismiss()
            }
        })
        dialogHelper.getView<View>(R.id.ll_set).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MeetSettingActivity.startActivity(this@MeetMainActivity, mTRTCMeetingManager?.userEntity?.isVideoAvailable == true, mTRTCMeetingManager?.userEntity?.isAudioAvailable == true, audioManager?.isSpeakerphoneOn
                        ?: false, mTRTCMeetingManager?.showSelfView
                        ?: false)
                moreActionDialog?.dismiss()
            }
        })
        // Minimising keeps the room joined: the floating window is shown, remote views are
        // released, and the manager's context is cleared before the activity finishes.
        dialogHelper.getView<View>(R.id.ll_min).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MeetFloatingWindow.getInstance().showWindowView(true)
                mTRTCMeetingManager?.clearRemoteEntitiesView()
                mTRTCMeetingManager?.context = null
                finish()
                moreActionDialog?.dismiss()
            }
        })


        dialogHelper.getView<View>(R.id.ll_out_activity).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                exitRoom()
                moreActionDialog?.dismiss()
            }
        })

        // For the host this button ends the room for everyone through finishRoom without
        // confirmation; for others it opens the leave confirmation.
        dialogHelper.getView<View>(R.id.ll_out_or_end_activity).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                when (host) {
                    true -> {
                        mTRTCMeetingManager?.finishRoom()
                    }
                    else -> {
                        exitRoom()
                    }
                }
                moreActionDialog?.dismiss()
            }
        })
        moreActionDialog!!.show()
    }


    /**
     * Builds a new confirmation dialog on each call. Cancel only dismisses it, and confirm calls
     * the manager's exitRoom; this activity does not finish itself here.
     */
    private fun exitRoom() {
        val dialog = BaseDialog.Builder(this).setContentViewID(R.layout.dialog_meet_action_invite)
                .setGravity(Gravity.CENTER)
                .noMargin()
                .create()

        dialog.getHelper()
                ?.setImageResource(R.id.iv_icon, R.drawable.ic_dialog_wran)
                ?.setText(R.id.tv_message, "您要退出该活动吗？")
                ?.getView<View>(R.id.tvCancel)?.setOnClickListener(ExitRoomDismissListener(dialog))
        dialog.getHelper()?.getView<View>(R.id.tvConfirm)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mTRTCMeetingManager?.exitRoom()
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Hides the floating window whenever the full screen is visible again, including after a
     * return through backRoom.
     */
    override fun onResume() {
        super.onResume()
        MeetFloatingWindow.getInstance().showWindowView(false)
    }

    /**
     * Drops queued hands-up display and clear messages while the screen is not in the foreground;
     * labels already shown stay in the container.
     */
    override fun onPause() {
        super.onPause()
        handler.removeMessages(0)
        handler.removeMessages(1)
    }

    /**
     * Receives settings changes on the main thread: 1 toggles video, 2 toggles audio, 3 switches
     * speaker versus earpiece from event.status, and 4 changes which member fills the preview.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetStatusEvent(event: SetStatusChangeEvent) {
        when (event.type) {
            1 -> {
                updateVideoStatus()
            }
            2 -> {
                updateAudioStatus()
            }
            3 -> {
                if (event.status) {
                    // Speaker on pairs with MODE_NORMAL, and speaker off returns to
                    // MODE_IN_COMMUNICATION, the same state initView sets.
                    audioManager?.isSpeakerphoneOn = true
                    audioManager?.mode = AudioManager.MODE_NORMAL
                } else {
                    audioManager?.isSpeakerphoneOn = false
                    audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
                }
            }
            4 -> {
                // Before a new preview member is chosen, a remote member previously in the preview
                // has showOutside cleared and its grid cell rebound, so its video returns to the
                // list.
                if (null != event.centerPreviewId) {
                    if (mCenterPreviewId != LoginHelper.getUserId()) {
                        val memberEntity = mTRTCMeetingManager?.getMemberEntity(mCenterPreviewId)
                        memberEntity?.showOutside = false
                        val position = mMemberListAdapter?.data?.indexOf(memberEntity) ?: -1
                        if (position != -1) {
                            mMemberListAdapter?.notifyItemChanged(position)
                        }
                    }
                    mCenterPreviewId = event.centerPreviewId
                    updateStatusDisplay()
                }
                // Runs even when centerPreviewId is null, so a type-4 event with no id just
                // re-lays out the current preview.
                updatePreview()
            }
        }
    }
}
