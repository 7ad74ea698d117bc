/*
 * Runs one live meeting room for the signed-in user as a process-wide singleton that ties three
 * channels together: the TRTC cloud for audio and video, a room websocket for shared room state,
 * and an IM group for chat. The path is init, then enterRoom, which stores the TRTC parameters and
 * connects the websocket with this manager as its callback, then internalEnterRoom, which joins
 * TRTC. Room pushes arrive as RoomInfoBean snapshots through initRoomInfo, updateMemberInfo,
 * updateStageInfo, updateHandInfo and checkRemoteControl, which update the shared member list, map
 * and stage set and notify the registered listeners. exitRoom or finishRoom start teardown, and
 * the TRTC onExitRoom callback completes it by resetting roomId, stopping the heartbeat and
 * closing the socket.
 */
package com.galvitec.hmly.modules.meet

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import com.galvitec.hmly.BaseApplication
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.MeetingConfig
import com.galvitec.hmly.bean.MeetingRoomChat
import com.galvitec.hmly.bean.MemberEntity
import com.galvitec.hmly.bean.RoomInfoBean
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.helper.MeetWebSocketHelper
import com.galvitec.hmly.http.HttpConstant
import com.galvitec.hmly.viewModel.MeetModel
import com.evverio.component.Component
import com.evverio.component.http.RSMap
import com.evverio.component.mvp.BasePresenter
import com.evverio.component.utils.ToastUtils
import com.evverio.component.view.dialog.BaseDialog
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMElem
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMGroupManager
import com.tencent.imsdk.TIMGroupSystemElem
import com.tencent.imsdk.TIMGroupSystemElemType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener
import com.tencent.imsdk.TIMMessagePriority
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.liteav.basic.log.TXCLog
import com.tencent.liteav.beauty.TXBeautyManager
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import org.json.JSONException
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as both the TRTC event listener and the IM message listener, so SDK callbacks and chat
 * messages land in the same object that holds the room state.
 */
class TRTCMeetingManager : TRTCCloudListener(), TIMMessageListener {
    /**
     * Stays null until init is called; every media call goes through ?. and silently does nothing
     * before then.
     */
    private var mTRTCCloud: TRTCCloud? = null
    /**
     * Built by enterRoom and cleared on exit; internalEnterRoom refuses to join while it is null.
     */
    private var mTRTCParams: TRTCCloudDef.TRTCParams? = null
    /**
     * User id taken from the latest member push; its sub stream is the one that is tracked, played
     * and stopped.
     */
    var operateUserId: String? = null
    private var timer: Timer? = null
    var id: String? = null
    var groupId: String? = null
    /**
     * A nonzero value marks a room as in use: enterRoom returns early while it is set, and only
     * onExitRoom puts it back to 0.
     */
    var roomId: Int = 0
        get() = field
    var scene = 0
    var streamId: String? = null
    var hostId: String? = null
    var context: Context? = null
    /**
     * Entry for the local user, reused across rooms; initRoomInfo resets its flags and gives it a
     * new video view each time.
     */
    var userEntity = MemberEntity()
    var isFrontCamera = true
    var isEnterRoom = false
    var isInGroup = false
    var showStage = true
    var needShowVideoInvite = false
    var needShowAudioInvite = false
    /**
     * Grows over the room's life; entries are deduplicated through handsUpSet and emptied only by
     * initRoomInfo.
     */
    var handsUpInfos = mutableListOf<RoomInfoBean.ResultBean.HandsUpInfosBean>()
    var memberEntityList = mutableListOf<MemberEntity>()
    /**
     * Keyed by userId and holding the same objects as memberEntityList, so a change made through
     * either is seen through both.
     */
    var memberEntityMap = mutableMapOf<String, MemberEntity>()
    /**
     * Rebuilt in full on each member push (userId to mark); its keys also serve as the current set
     * of users in the room for updateMemberInfo and updateAllAudioState.
     */
    var markMap = HashMap<String, String>()
    var meetingRoomChats = mutableListOf<MeetingRoomChat>()
    var unreadCount = 0
    var subStreamAvailable = false
    private var videoInviteDialog: BaseDialog? = null
    private var audioInviteDialog: BaseDialog? = null

    var tXBeautyManager: TXBeautyManager? = null
    /**
     * Must run before any media call; the shared TRTCCloud instance is the one every other method
     * of this class uses.
     */
    fun init(context: Context?) {
        mTRTCCloud = TRTCCloud.sharedInstance(context)
        tXBeautyManager = mTRTCCloud?.beautyManager
    }

    private var stageChangeListeners: MutableList<StageChangeListener> = ArrayList()
    /**
     * The no-argument constructor binds this Handler to the looper of the thread that first
     * creates the singleton.
     */
    val handler: Handler = Handler()
    /**
     * Adding a listener that is already registered has no effect, so each listener is notified
     * once per event.
     */
    fun addStageChangeListeners(listener: StageChangeListener) {
        if (!stageChangeListeners.contains(listener)) {
            stageChangeListeners.add(listener)
        }
    }

    fun removeStageChangeListeners(listener: StageChangeListener) {
        stageChangeListeners.remove(listener)
    }

    var memberListeners: MutableList<MemberEntityChangeListener> = ArrayList()

    fun addMemberListeners(listener: MemberEntityChangeListener) {
        if (!memberListeners.contains(listener)) {
            memberListeners.add(listener)
        }
    }

    fun removeMemberListeners(listener: MemberEntityChangeListener) {
        memberListeners.remove(listener)
    }

    private var listeners: MutableList<TRTCMeetingListener> = ArrayList()
    fun addListener(listener: TRTCMeetingListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: TRTCMeetingListener) {
        listeners.remove(listener)
    }

    /**
     * Holds resolution, fps and bitrate together, so that each setter can reapply all three.
     */
    private var mMeetingConfig = MeetingConfig()
    /**
     * Only prepares the room: it stores parameters and opens the websocket, while the TRTC join
     * happens later in internalEnterRoom. Example: id "42" and roomId 1001 give groupId
     * "BROADCAST_ROOM42" and streamId "<SDK_APP_ID>_1001_<userId>_main". If roomId is 0, or the
     * user id or IM token is empty, only id and hostId are stored, no parameters exist, and the
     * later join does nothing.
     */
    fun enterRoom(id: String?, roomId: Int, scene: Int, hostId: String?) {
        // Prevents a second room from being set up until onExitRoom has reset roomId.
        if (this.roomId != 0) {
            return
        }
        if (TextUtils.isEmpty(id)) {
            return
        }
        this.id = id
        this.hostId = hostId
        val imToken = LoginHelper.getImToken()
        if (roomId != 0 && !TextUtils.isEmpty(LoginHelper.getUserId()) && !TextUtils.isEmpty(imToken)) {
            this.roomId = roomId
            groupId = "BROADCAST_ROOM$id"
            streamId = "${SDK_APP_ID}_${roomId}_${LoginHelper.getUserId()}_main"
            mTRTCParams = TRTCCloudDef.TRTCParams()
            mTRTCParams!!.sdkAppId = SDK_APP_ID
            mTRTCParams!!.userId = LoginHelper.getUserId()
            mTRTCParams!!.userSig = imToken
            // Joins as an anchor so that the local user can publish audio and video.
            mTRTCParams!!.role = TRTCCloudDef.TRTCRoleAnchor
            mTRTCParams!!.streamId = streamId
            mTRTCParams!!.roomId = roomId
            this.scene = scene
            // Called last, because the socket URL is built from the id stored above.
            setWebSocketCallBack()
        }
    }

    fun getMemberEntity(userId: String?): MemberEntity? {
        return memberEntityMap[userId]
    }

    /**
     * Drops every entity's view reference and stops all rendering, local preview included, so no
     * entity keeps a view from a closed screen.
     */
    fun clearMemberEntitiesView() {
        for (entity in memberEntityList) {
            entity.meetingVideoView = null
        }
        mTRTCCloud?.stopRemoteSubStreamView(operateUserId ?: "")
        mTRTCCloud?.stopAllRemoteView()
        mTRTCCloud?.stopLocalPreview()
    }

    /**
     * Like clearMemberEntitiesView, but keeps the local user's view and preview running.
     */
    fun clearRemoteEntitiesView() {
        for (entity in memberEntityList) {
            if (entity.userId != LoginHelper.getUserId()) {
                entity.meetingVideoView = null
            }
        }
        mTRTCCloud?.stopRemoteSubStreamView(operateUserId ?: "")
        mTRTCCloud?.stopAllRemoteView()
    }

    /**
     * Needs the parameters from enterRoom. The listener is set before the join, so onEnterRoom and
     * the later events reach this manager.
     */
    fun internalEnterRoom(scene: Int) {
        if (mTRTCParams == null) {
            return
        }
        mTRTCCloud?.setListener(this)
        mTRTCCloud?.enterRoom(mTRTCParams, scene)
    }

    /**
     * Starts teardown; roomId, the member list and the socket connection are reset only when TRTC
     * reports onExitRoom. Until then enterRoom keeps refusing a new room.
     */
    fun exitRoom() {
        clearMemberEntitiesView()
        stopLocalAudio()
        // With the parameters gone, internalEnterRoom cannot rejoin until enterRoom builds new
        // ones.
        mTRTCParams = null
        // Room pushes still arriving before onExitRoom would set the room up again.
        MeetWebSocketHelper.getInstance().setSocketIOCallBack(null)
        mTRTCCloud?.exitRoom()
        exitGroup()
        val baseApplication = BaseApplication.getInstance()
        if (baseApplication != null) {
            MeetFloatingWindow.getInstance().removeWindowView(baseApplication)
        }
    }

    /**
     * Ends the room for everyone. When a context is set it first asks for confirmation in a
     * dialog; without one it tears down at once. Both paths do the exitRoom steps, then report the
     * finish to the view model and send a CLOSE message over the socket.
     */
    fun finishRoom() {
        if (context != null) {
            var dialog = BaseDialog.Builder(context!!).setContentViewID(R.layout.dialog_meet_action_invite)
                .setGravity(Gravity.CENTER).noMargin()
                .create()
            dialog.helper?.setImageResource(R.id.iv_icon, R.drawable.ic_dialog_wran)
                ?.setText(R.id.tvTip, "结束活动，将关闭该活动房间，您确认要进行该操作吗？")?.getView<View>(R.id.ivClose)
                ?.setOnClickListener(
                FinishRoomClickListener(
                    dialog
                )
            )

            // Confirming runs the same teardown as exitRoom, plus the room finish report and the
            // CLOSE message.
            dialog.helper?.getView<View>(R.id.tvConfirm)?.setOnClickListener {
                clearMemberEntitiesView()
                stopLocalAudio()
                mTRTCParams = null
                MeetWebSocketHelper.getInstance().setSocketIOCallBack(null)
                mTRTCCloud?.exitRoom()
                exitGroup()
                // roomId still holds the current room here, because only onExitRoom clears it.
                Component.getAppViewModel(MeetModel::class.java).finishRoom(roomId.toString())
                closeRoom()
                BaseApplication.getInstance()?.let { MeetFloatingWindow.getInstance().removeWindowView(it) }
                dialog.dismiss()

            }

            dialog.show()
        } else {
            clearMemberEntitiesView()
            stopLocalAudio()
            mTRTCParams = null
            MeetWebSocketHelper.getInstance().setSocketIOCallBack(null)
            mTRTCCloud?.exitRoom()
            exitGroup()
            Component.getAppViewModel(MeetModel::class.java).finishRoom(roomId.toString())
            closeRoom()
            BaseApplication.getInstance()?.let { MeetFloatingWindow.getInstance().removeWindowView(it) }
        }
    }

    /**
     * TRTC reports a positive elapsed time on success and a negative error code on failure, so
     * only result > 0 counts as entered.
     */
    override fun onEnterRoom(result: Long) {
        isEnterRoom = result > 0
        if (isEnterRoom) {
            // Keeps a single heartbeat timer across repeated enter callbacks.
            if (timer == null) {
                startTimer()
            }
            userEntity.online = true
            // The microphone starts capturing but stays muted at the SDK level while the listeners
            // handle onEnterRoom; muteLocalAudio(false) below then unmutes it and marks the audio
            // as available.
            startLocalAudio()
            mTRTCCloud?.muteLocalAudio(true)
            for (listener in listeners) listener.onEnterRoom(result)

            // Tells the room server over the socket that this user is online.
            updateSelfOnline(true)
            muteLocalAudio(false)
            // The local view is cast to TXCloudVideoView, so userEntity.meetingVideoView must be
            // that type or null.
            startCameraPreview(isFrontCamera, userEntity.meetingVideoView as TXCloudVideoView?)
            val baseApplication = BaseApplication.getInstance()
            if (baseApplication != null) {
                MeetFloatingWindow.getInstance().initWindowView(baseApplication)
            }
        }
    }

    private fun setWebSocketCallBack() {
        MeetWebSocketHelper.getInstance().setSocketIOCallBack(MeetWebSocketListener(this))
        // id!! relies on enterRoom having stored a non-empty id before calling this.
        MeetWebSocketHelper.getInstance().connect(
            HttpConstant.IP.replace("http", "ws").replace("https", "ws") +
                "bg/roomserver/{roomId}?access_token={token}".replace("{roomId}", id!!)
                    .replace("{token}", LoginHelper.getAccessToken())
        )
    }

    /**
     * Adds only the hand-raise entries not seen before, using userId plus time as the key (user
     * "u1" at time 1700 gives "u11700"), and sends only those new entries to the stage listeners.
     */
    fun updateHandInfo(sockethandleInfo: RoomInfoBean) {
        val handsUpInfos = sockethandleInfo.result?.handsUpInfos?.filter {
            !handsUpSet.contains(it.userId + it.time)
        }
        // Nothing new, or no result in the push, means no listener is notified.
        if (handsUpInfos.isNullOrEmpty()) return
        for (bean in handsUpInfos!!) {
            // The local handsUpInfos hides the field of the same name, so the field has to be
            // reached through this@TRTCMeetingManager.
            handsUpInfos.run {
                this@TRTCMeetingManager.handsUpInfos.add(bean)
                handsUpSet.add(bean.userId + bean.time)
            }
        }
        for (listener in stageChangeListeners) {
            listener.handsUp(handsUpInfos)
        }
    }

    /**
     * Compares the pushed stage list with showUserIds. Example: current [a, b] and pushed [b, c]
     * give add [c] and remove [a]. A screenType of "SHARE" turns showStage off. A push without a
     * result removes everyone from the stage.
     */
    fun updateStageInfo(socketStageInfo: RoomInfoBean) {
        var addShowIds = socketStageInfo.result?.showUserIds?.filter {
            !showUserIds.contains(it)
        }
        var removeShowIds = showUserIds.filter {
            socketStageInfo.result?.showUserIds?.contains(it) != true
        }
        // Returns early when no one joins or leaves the stage and the shared-screen mode is
        // unchanged, so listeners are not notified of no-ops.
        if (addShowIds.isNullOrEmpty() && removeShowIds.isNullOrEmpty() && showStage == (socketStageInfo.result?.screenType != "SHARE")) {
            return
        }
        // Stops remote playback and drops the view for users leaving the stage; the local user's
        // own view is kept.
        for (s in removeShowIds) {
            var entity: MemberEntity? = getMemberEntity(s)
            if (entity != null) {
                entity!!.showInStage = false
                if (entity.userId != LoginHelper.getUserId()) {
                    stopPlay(entity.userId ?: "")
                    entity.meetingVideoView = null
                }
            }
            showUserIds.remove(s)
        }
        if (addShowIds != null) {
            for (s in addShowIds) {
                showUserIds.add(s)
                getMemberEntity(s)?.showInStage = true
            }
        }
        showStage = socketStageInfo.result?.screenType != "SHARE"
        // Back in stage mode the shared screen is no longer shown, so the operator's sub stream
        // view is stopped.
        if (showStage) {
            stopPlaySubStream(operateUserId ?: "")
        }
        for (listener in stageChangeListeners) {
            listener.stageChanged(showStage)
        }
    }


    /**
     * User ids on the stage according to the last stage push; updateStageInfo diffs against it.
     */
    private val showUserIds = ArrayList<String>()
    /**
     * Rebuilds markMap from the push, then adds entities for new user ids and removes those no
     * longer listed. Example: map keys {me, a} and a push listing {me, b} add b and remove a.
     * Existing entities keep their fields, and listeners are notified once, with null, only when
     * the membership changed.
     */
    fun updateMemberInfo(socketmemberInfo: RoomInfoBean) {
        operateUserId = socketmemberInfo.result?.operateUserId
        markMap.clear()
        socketmemberInfo.result?.userStatuses?.forEach {
            // A status without a userId is stored under the key "".
            markMap[it.userId ?: ""] = it?.mark ?: ""
        }

        val continRes = socketmemberInfo.result?.userStatuses?.filter {
            !memberEntityMap.containsKey(it.userId ?: "")
        }
        // Computed after markMap is rebuilt, so any member absent from this push counts as gone.
        var removeShowIds = memberEntityMap.keys.filter {
            !markMap.containsKey(it)
        }
        if (!continRes.isNullOrEmpty() || !removeShowIds.isNullOrEmpty()) {
            for (s in removeShowIds) {
                // Removes the entry from the map and from the list together, keeping the two in
                // step.
                memberEntityMap.remove(s)?.let {
                    memberEntityList.remove(it)
                }

            }
            if (continRes != null) {
                for (bean in continRes) {
                    var entity = MemberEntity()
                    entity.userId = bean.userId
                    entity.isMuteAudio = false
                    entity.isMuteVideo = false
                    entity.isVideoAvailable = false
                    entity.isAudioAvailable = false
                    memberEntityList.add(
                        entity
                    )
                    memberEntityMap[bean.userId ?: ""] = entity
                    // Profile names and avatars are filled in later through the callback; until
                    // then new entities have only a userId.
                    getUserInfo(
                        listOf(
                            bean.userId ?: ""
                        ), MemberInfoCallBack(entity, this)
                    )
                }
            }
            for (listener in memberListeners) {
                listener.itemChanged(null)
            }
        }

    }

    /**
     * False while a change to the local user's own camera state, sent with updateSelfVideoState,
     * waits for a push to confirm it; checkRemoteControl relies on this flag.
     */
    var updateSelfVideoSuccess = true
    var updateSelfAudioSuccess = true
    /**
     * Keys are userId plus time, and they stop the same hand raise from being added twice.
     */
    private var handsUpSet = mutableSetOf<String>()
    var showSelfView = true
    /**
     * Resets all per-room state and rebuilds the member list from a full room snapshot. markMap
     * and operateUserId are left as they were, since updateMemberInfo rebuilds them. The local
     * user is listed only if the snapshot contains their id.
     */
    fun initRoomInfo(socketRoomInfo: RoomInfoBean) {
        memberEntityList.clear()
        handsUpInfos.clear()
        memberEntityMap.clear()
        handsUpSet.clear()
        showUserIds.clear()
        needShowAudioInvite = false
        needShowVideoInvite = false
        videoInviteDialog = null
        audioInviteDialog = null
        subStreamAvailable = false
        updateSelfVideoSuccess = true
        updateSelfAudioSuccess = true
        unreadCount = 0
        showSelfView = true
        userEntity.showInStage = false
        userEntity.isAudioAvailable = false
        userEntity.isVideoAvailable = false
        userEntity.isMuteAudio = false
        userEntity.isMuteVideo = false
        userEntity.userId = LoginHelper.getUserId()
        userEntity.userName = LoginHelper.getNickName()
        userEntity.userAvatar = LoginHelper.getAvatar()
        // Each room gets a new local video view, so a view from an earlier room is never reused.
        userEntity.meetingVideoView =
            MeetingVideoView(Component.getContext())
        showStage = true
        val data: List<RoomInfoBean.ResultBean.UserStatusesBean> =
            socketRoomInfo.result?.userStatuses ?: mutableListOf()
        for (i in data.indices) {
            // The local user's entry is the shared userEntity rather than a new object, so local
            // flag changes show up in the list.
            if (LoginHelper.getUserId() == data[i].userId) {
                memberEntityList.add(userEntity)
                memberEntityMap[LoginHelper.getUserId()] = userEntity
                continue
            }
            var entity = MemberEntity()
            entity.userId = data[i].userId
            entity.isMuteAudio = false
            entity.isMuteVideo = false
            entity.isVideoAvailable = false
            entity.isAudioAvailable = false
            memberEntityList.add(
                entity
            )
            memberEntityMap[data[i].userId ?: ""] = entity
            getUserInfo(
                listOf(data[i].userId ?: ""),
                object : TIMValueCallBack<List<TIMUserProfile?>?> {
                    // On a failed lookup the entity keeps an empty name and avatar.
                    override fun onError(code: Int, desc: String?) {}
                    override fun onSuccess(timUserProfiles: List<TIMUserProfile?>?) {
                        // One id is queried per call, and each returned profile overwrites this
                        // entity and notifies the member listeners with it.
                        for (profile in timUserProfiles ?: emptyList()) {
                            entity.userName = profile?.nickName ?: ""
                            entity.userAvatar = profile?.faceUrl ?: ""
                            for (listener in memberListeners) {
                                listener!!.itemChanged(entity)
                            }
                        }
                    }
                })
        }

    }
    /**
     * Reconciles the host's wanted microphone and camera state for the local user with the actual
     * state, then handles a kick or a finished room. When this user's own request is pending (the
     * success flag is false), pushes are only checked for a match with the local state. Example:
     * after updateSelfAudioState(false) with the mic muted, an "OPEN" push is ignored and a later
     * "CLOSE" push clears the pending flag. A push that does not list this user changes nothing
     * here.
     */
    fun checkRemoteControl(socketmemberInfo: RoomInfoBean) {
        var memberEntity = socketmemberInfo.result?.userStatuses?.firstOrNull {
             LoginHelper.getUserId() == it?.userId
        }
        // No request of this user is pending, so a host-driven "OPEN" brings up an invite and a
        // "CLOSE" is applied directly.
        if (updateSelfAudioSuccess) {
            if (memberEntity?.audioState == "OPEN" && !userEntity.isAudioAvailable) {
                // With no context, or with an invite already held, the invite is only flagged in
                // needShowAudioInvite for later.
                if (context != null && audioInviteDialog == null) {
                    showAudioInvite()
                } else {
                    needShowAudioInvite = true
                }
            } else if (memberEntity?.audioState == "CLOSE" && userEntity.isAudioAvailable) {
                needShowAudioInvite = false
                muteLocalAudio(true)
                audioInviteDialog?.dismiss()
                audioInviteDialog = null
            } else if (memberEntity?.audioState == "CLOSE") {
                needShowAudioInvite = false
                audioInviteDialog?.dismiss()
                audioInviteDialog = null
            }
        } else {
            //mic open && isAvailable true || mic close && isAvailable false
            if (memberEntity?.audioState == "OPEN" && userEntity.isAudioAvailable ||
                memberEntity?.audioState == "CLOSE" && !userEntity.isAudioAvailable
            ) {
                // The push now matches the local state, so the pending request counts as
                // confirmed.
                needShowAudioInvite = false
                updateSelfAudioSuccess = true
                audioInviteDialog?.dismiss()
                audioInviteDialog = null
            }
        }
        // Same decision as for audio above, but for the camera; a "CLOSE" while the camera is on
        // stops the preview.
        if (updateSelfVideoSuccess) {
            if (memberEntity?.videoState == "OPEN" && !userEntity.isVideoAvailable) {
                if (context != null && videoInviteDialog == null) {
                    showVideoInvite()
                } else {
                    needShowVideoInvite = true
                }
            } else if (memberEntity?.videoState == "CLOSE" && userEntity.isVideoAvailable) {
                needShowVideoInvite = false
                stopCameraPreview()
                videoInviteDialog?.dismiss()
                videoInviteDialog = null
            } else if (memberEntity?.videoState == "CLOSE") {
                needShowVideoInvite = false
                videoInviteDialog?.dismiss()
                videoInviteDialog = null
            }
        } else {
            //camera open && isAvailable true || camera close && isAvailable false
            if (memberEntity?.videoState == "OPEN" && userEntity.isVideoAvailable ||
                memberEntity?.videoState == "CLOSE" && !userEntity.isVideoAvailable
            ) {
                // The push now matches the local camera state, so the pending camera request
                // counts as confirmed.
                needShowVideoInvite = false
                updateSelfVideoSuccess = true
                videoInviteDialog?.dismiss()
                videoInviteDialog = null
            }
        }
        // A kick is checked before the finished-room state; either one leaves the room.
        if (memberEntity?.kickState == "YES") {
            exitRoom()
        } else if (socketmemberInfo.result?.roomState == "FINISHED") {
            ToastUtils.showLongToast(Component.getContext(), "活动已结束")
            exitRoom()
        }
    }


    /**
     * Needs a non-null context. The dialog reference stays set after dismissal, so
     * checkRemoteControl will not show another invite, and only flags one, until a "CLOSE" push or
     * initRoomInfo clears the reference.
     */
    fun showAudioInvite() {
        needShowAudioInvite = false
        audioInviteDialog = BaseDialog.Builder(context!!).setContentViewID(R.layout.dialog_meet_action_invite)
            .setGravity(Gravity.CENTER).noMargin()
            .create()
        audioInviteDialog?.helper?.setImageResource(R.id.iv_icon, R.drawable.ic_dialog_audio_invite)
            ?.setText(R.id.tvTip, "是否接受主持人的邀请，打开麦克风？")?.getView<View>(R.id.ivClose)?.setOnClickListener {
                audioInviteDialog?.dismiss()
            }
        // Accepting unmutes the microphone, which also marks the local audio as available.
        audioInviteDialog?.helper?.getView<View>(R.id.tvConfirm)?.setOnClickListener {
            muteLocalAudio(false)
            audioInviteDialog?.dismiss()
        }
        audioInviteDialog?.show()
    }

    /**
     * Same as showAudioInvite, but accepting starts the camera preview on the local view.
     */
    fun showVideoInvite() {
        needShowVideoInvite = false
        videoInviteDialog = BaseDialog.Builder(context!!).setContentViewID(R.layout.dialog_meet_action_invite)
            .setGravity(Gravity.CENTER).noMargin()
            .create()
        videoInviteDialog?.helper?.setImageResource(R.id.iv_icon, R.drawable.ic_dialog_video_invite)
            ?.setText(R.id.tvTip, "是否接受主持人的邀请，开启视频？")?.getView<View>(R.id.ivClose)?.setOnClickListener {
                videoInviteDialog?.dismiss()
            }
        videoInviteDialog?.helper?.getView<View>(R.id.tvConfirm)?.setOnClickListener {
            startCameraPreview(isFrontCamera, userEntity.meetingVideoView as TXCloudVideoView?)
            videoInviteDialog?.dismiss()
        }
        videoInviteDialog?.show()
    }


    /**
     * Sends a heartbeat at once and then every 30,000 ms, on the Timer's own background thread.
     */
    private fun startTimer() {
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                heartBeat()
            }
        }, 0, 30 * 1000)
    }

    fun heartBeat() {
        MeetWebSocketHelper.getInstance().send("{\"type\":\"HEARTBEAT\"}")
    }

    /**
     * Completes the teardown that exitRoom or finishRoom started, when TRTC confirms the exit.
     */
    override fun onExitRoom(result: Int) {
        // Reported before roomId is reset, so the server gets the room that was left and not 0.
        Component.getAppViewModel(MeetModel::class.java).outRoom(roomId.toString())
        roomId = 0
        isEnterRoom = false
        userEntity.online = false
        memberEntityList.clear()
        // Sent while the socket is still open, because the socket is closed a few lines below.
        updateSelfOnline(false)
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        MeetWebSocketHelper.getInstance().setSocketIOCallBack(null)
        MeetWebSocketHelper.getInstance().close()
        for (listener in listeners) listener.onExitRoom(result.toLong())
        // Listeners are dropped after hearing the exit, so screens must register again for the
        // next room.
        listeners.clear()
    }

    override fun onRemoteUserEnterRoom(userId: String) {
        // Users not yet known from a socket push have no entity; member listeners then get null.
        var memberEntity = getMemberEntity(userId)
        memberEntity?.online = true
        for (listener in memberListeners) {
            listener!!.itemChanged(memberEntity)
        }
        for (listener in listeners) {
            listener!!.onUserEnterRoom(userId)
        }
    }

    override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {
        var memberEntity = getMemberEntity(userId)
        memberEntity?.online = false
        for (listener in memberListeners) {
            listener!!.itemChanged(memberEntity)
        }
        for (listener in listeners) {
            listener!!.onUserLeaveRoom(userId)
        }
    }

    override fun onUserVideoAvailable(userId: String, available: Boolean) {
        var memberEntity = getMemberEntity(userId)
        memberEntity?.isVideoAvailable = available
        for (listener in memberListeners) {
            listener!!.itemChanged(memberEntity)
        }
        for (listener in listeners) {
            listener!!.onUserVideoAvailable(userId, available)
        }
    }

    override fun onUserSubStreamAvailable(userId: String, available: Boolean) {
        // Sub stream availability is recorded only for the operator; other users' sub streams are
        // only forwarded.
        if (userId == operateUserId) {
            subStreamAvailable = available
        }
        for (listener in listeners) {
            listener!!.onUserSubStreamAvailable(userId, available)
        }
    }

    override fun onUserAudioAvailable(userId: String, available: Boolean) {
        var memberEntity = getMemberEntity(userId)
        memberEntity?.isAudioAvailable = available
        for (listener in memberListeners) {
            listener!!.itemChanged(memberEntity)
        }
        for (listener in listeners) {
            listener!!.onUserAudioAvailable(userId, available)
        }
    }

    override fun onError(errorCode: Int, errorMsg: String, bundle: Bundle) {
        for (listener in listeners) listener.onError(errorCode, errorMsg)
    }

    override fun onNetworkQuality(
        trtcQuality: TRTCCloudDef.TRTCQuality,
        arrayList: ArrayList<TRTCCloudDef.TRTCQuality>
    ) {
        for (listener in listeners) listener.onNetworkQuality(trtcQuality, arrayList)
    }

    override fun onUserVoiceVolume(
        arrayList: ArrayList<TRTCCloudDef.TRTCVolumeInfo>,
        total: Int
    ) {
        for (listener in listeners) {
            // Volume reports are forwarded only when at least one user is listed.
            if (arrayList.size > 0) {
                listener.onUserVoiceVolume(arrayList, total);
            }
        }
    }

    override fun onRecvCustomCmdMsg(
        userId: String, cmdID: Int,
        seq: Int, message: ByteArray
    ) {
        for (listener in listeners) listener.onRecvCustomCmdMsg(
            userId,
            cmdID,
            seq,
            message
        )
    }

    /**
     * Input for setMixConfig; a null roomId means the current room.
     */
    class TXTRTCMixUser {
        var userId: String? = null
        var roomId: String? = null
    }

    override fun onSetMixTranscodingConfig(errCode: Int, errMsg: String) {
        super.onSetMixTranscodingConfig(errCode, errMsg)
    }

    /**
     * Stage listeners receive the new hand raises and the shared-screen mode after each change.
     */
    interface StageChangeListener {
        fun handsUp(handsUpInfos: List<RoomInfoBean.ResultBean.HandsUpInfosBean>)
        fun stageChanged(showStage: Boolean)
    }

    interface MemberEntityChangeListener {
        fun itemChanged(memberEntity: MemberEntity?)
    }


    /**
     * The availability flag and the notifications come before the SDK call, so listeners see the
     * new state before the preview starts.
     */
    fun startCameraPreview(front: Boolean, view: TXCloudVideoView?) {
        userEntity.isVideoAvailable = true
        for (listener in memberListeners) {
            listener!!.itemChanged(userEntity)
        }
        for (listener in listeners) {
            listener!!.onSelfVideoChange()
        }
        mTRTCCloud?.startLocalPreview(front, view)
    }

    fun stopCameraPreview() {
        userEntity.isVideoAvailable = false
        for (listener in memberListeners) {
            listener!!.itemChanged(userEntity)
        }
        for (listener in listeners) {
            listener!!.onSelfVideoChange()
        }
        mTRTCCloud?.stopLocalPreview()
    }

    /**
     * Unlike stopCameraPreview, this leaves the local preview running and changes only whether
     * video is sent.
     */
    fun muteLocalVideo(mute: Boolean) {//camera close -> isAvailable false   camera open -> isAvailable true
        userEntity.isVideoAvailable = !mute
        for (listener in memberListeners) {
            listener!!.itemChanged(userEntity)
        }
        for (listener in listeners) {
            listener!!.onSelfVideoChange()
        }
        mTRTCCloud?.muteLocalVideo(mute)
    }

    /**
     * Builds a USERSET entry for every user in markMap except the local user. Example: keys {me,
     * a, b} with true send [{a, OPEN}, {b, OPEN}]. An empty markMap sends an empty set.
     */
    fun updateAllAudioState(audioStatus: Boolean) {
        var set = mutableListOf<RoomInfoBean.ResultBean.UserStatusesBean>()
        val keySet = markMap.keys
        for (key in keySet) {
            if (key != LoginHelper.getUserId()) {
                val bean = RoomInfoBean.ResultBean.UserStatusesBean()
                bean.userId = key;
                bean.audioState = if (audioStatus)"OPEN" else "CLOSE";
                set.add(bean)
            }
        }

        updateUserSet(set)
    }

    fun updateRemoteAudioState(userId: String, audioStatus: Boolean) {
        var set = mutableListOf<RoomInfoBean.ResultBean.UserStatusesBean>()
        val bean = RoomInfoBean.ResultBean.UserStatusesBean()
        bean.userId = userId;
        bean.audioState = if (audioStatus)"OPEN" else "CLOSE";
        set.add(bean)
        updateUserSet(set)
    }

    fun updateRemoteVideoState(userId: String, videoStatus: Boolean) {
        var set = mutableListOf<RoomInfoBean.ResultBean.UserStatusesBean>()
        val bean = RoomInfoBean.ResultBean.UserStatusesBean()
        bean.userId = userId
        bean.videoState = if (videoStatus) "OPEN" else "CLOSE"
        set.add(bean)
        updateUserSet(set)
    }

    /**
     * Marks the local audio request as pending, so checkRemoteControl waits for a push with the
     * matching state instead of acting on the host's state.
     */
    fun updateSelfAudioState(audioStatus: Boolean) {
        var set = mutableListOf<RoomInfoBean.ResultBean.UserStatusesBean>()
        val bean = RoomInfoBean.ResultBean.UserStatusesBean()
        bean.userId = LoginHelper.getUserId();
        bean.audioState = if (audioStatus)"OPEN" else "CLOSE";
        set.add(bean)
        updateUserSet(set)
        updateSelfAudioSuccess = false
    }

    /**
     * Same as updateSelfAudioState, for the camera.
     */
    fun updateSelfVideoState(videoStatus: Boolean) {
        var set = mutableListOf<RoomInfoBean.ResultBean.UserStatusesBean>()
        val bean = RoomInfoBean.ResultBean.UserStatusesBean()
        bean.userId = LoginHelper.getUserId()
        bean.videoState = if (videoStatus) "OPEN" else "CLOSE"
        set.add(bean)
        updateUserSet(set)
        updateSelfVideoSuccess = false
    }
    private fun updateSelfOnline(onlineStatus: Boolean) {
        var set = mutableListOf<RoomInfoBean.ResultBean.UserStatusesBean>()
        val bean = RoomInfoBean.ResultBean.UserStatusesBean()
        bean.userId = LoginHelper.getUserId();
        bean.onLineState = if (onlineStatus)"YES" else "NO";
        set.add(bean)
        updateUserSet(set)
    }
    /**
     * Every state change goes to the room server as one message with type "USERSET" and the list
     * of changed user entries.
     */
    private fun updateUserSet(set: MutableList<RoomInfoBean.ResultBean.UserStatusesBean>) {
        val socketParam = BasePresenter.ParamBuild()
            .param("type", "USERSET")
            .param("userSet", set)
            .build()
        Log.e(TAG, "updateUserSet:$socketParam")
        MeetWebSocketHelper.getInstance().send(socketParam)
    }

    fun handsUp() {
        val socketParam = BasePresenter.ParamBuild()
            .param("type", "HANDSUP")
            .build()
        Log.e(TAG, "handsUp:$socketParam")
        MeetWebSocketHelper.getInstance().send(socketParam)
    }
    fun closeRoom() {
       val socketParam = BasePresenter.ParamBuild()
            .param("type", "CLOSE")
            .build()
        Log.e(TAG, "closeRoom:$socketParam")
        MeetWebSocketHelper.getInstance().send(socketParam)
    }

    /**
     * Sends the wanted stage list nested under screenSet, as {showUserIds: [...]}.
     */
    fun showUserIds(showUserIds: List<String>) {
        val map = HashMap<String, List<String>>()
        map["showUserIds"] = showUserIds
        val socketParam = BasePresenter.ParamBuild()
            .param("type", "SCREENSET")
            .param("screenSet", map)
            .build()
        Log.e(TAG, "showUserIds:$socketParam")
        MeetWebSocketHelper.getInstance().send(socketParam)
    }

    fun startPlay(userId: String, view: TXCloudVideoView?) {
        mTRTCCloud?.startRemoteView(userId, view)
    }

    fun stopPlay(userId: String) {
        mTRTCCloud?.stopRemoteView(userId)
    }

    fun stopAllPlay() {
        mTRTCCloud?.stopAllRemoteView()
    }

    fun switchCamera() {
        mTRTCCloud?.switchCamera()
    }

    fun setMirror(isMirror: Boolean) {
        if (isMirror) {
            mTRTCCloud?.setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE)
        } else {
            mTRTCCloud?.setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE)
        }
    }

    fun startLocalAudio() {
        mTRTCCloud?.startLocalAudio()
    }

    fun stopLocalAudio() {
        mTRTCCloud?.stopLocalAudio()
    }

    fun muteLocalAudio(mute: Boolean) {//mic close -> isAvailable false   mic open -> isAvailable true
        userEntity.isAudioAvailable = !mute
        for (listener in memberListeners) {
            listener!!.itemChanged(userEntity)
        }
        for (listener in listeners) {
            listener!!.onSelfAudioChange()
        }
        mTRTCCloud?.muteLocalAudio(mute)
    }

    fun muteRemoteAudio(userId: String, mute: Boolean) {
        mTRTCCloud?.muteRemoteAudio(userId, mute)
    }

    fun muteAllRemoteAudio(mute: Boolean) {
        mTRTCCloud?.muteAllRemoteAudio(mute)
    }

    /**
     * Null turns mixing off. Otherwise the local user fills a 544x960 canvas at zOrder 1, and the
     * others are placed as 160x288 tiles: i 0 to 2 in the right column at x 379 and i 3 to 5 in
     * the left column at x 5, with y = 910 - (slot+1)*288 giving 622, 334 and 46. Users from the
     * seventh on get no position, only the TRTCMixUser defaults.
     */
    fun setMixConfig(txtrtcMixUserList: List<TXTRTCMixUser?>?) {
        if (txtrtcMixUserList == null) {
            mTRTCCloud?.setMixTranscodingConfig(null)
        } else {
            val config = TRTCCloudDef.TRTCTranscodingConfig()
            config.videoWidth = 544
            config.videoHeight = 960
            config.videoGOP = 1
            config.videoFramerate = 15
            config.videoBitrate = 1000
            config.audioSampleRate = 48000
            config.audioBitrate = 64
            config.audioChannels = 1
            var tRTCMixUser = TRTCCloudDef.TRTCMixUser()
            tRTCMixUser.userId = LoginHelper.getUserId()
            tRTCMixUser.roomId = "" + roomId
            tRTCMixUser.zOrder = 1
            tRTCMixUser.x = 0
            tRTCMixUser.y = 0
            tRTCMixUser.width = 544
            tRTCMixUser.height = 960
            config.mixUsers = ArrayList()
            config.mixUsers.add(tRTCMixUser)
            var i = 0
            for (txtrtcMixUser in txtrtcMixUserList) {
                tRTCMixUser = TRTCCloudDef.TRTCMixUser()
                tRTCMixUser.userId = txtrtcMixUser!!.userId
                tRTCMixUser.roomId = if (txtrtcMixUser.roomId == null) "" + roomId else txtrtcMixUser.roomId
                tRTCMixUser.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG
                // Each added user stacks above the base layer and above the user before it.
                tRTCMixUser.zOrder = 2 + i
                if (i < 3) {
                    tRTCMixUser.x = 379
                    tRTCMixUser.y = 910 - (i + 1) * 288
                    tRTCMixUser.width = 160
                    tRTCMixUser.height = 288
                } else if (i < 6) {
                    tRTCMixUser.x = 5
                    tRTCMixUser.y = 910 - (i - 3 + 1) * 288
                    tRTCMixUser.width = 160
                    tRTCMixUser.height = 288
                }
                config.mixUsers.add(tRTCMixUser)
                ++i
            }
            // Passes the whole layout to TRTC, which mixes and transcodes the streams on its side.
            mTRTCCloud?.setMixTranscodingConfig(config)
        }
    }

    fun startScreenCapture(
        params: TRTCCloudDef.TRTCVideoEncParam?,
        shareParams: TRTCCloudDef.TRTCScreenShareParams?
    ) {
        mTRTCCloud?.startScreenCapture(params, shareParams)
    }

    fun stopScreenCapture() {
        mTRTCCloud?.stopScreenCapture()
    }

    fun pauseScreenCapture() {
        mTRTCCloud?.pauseScreenCapture()
    }

    fun resumeScreenCapture() {
        mTRTCCloud?.resumeScreenCapture()
    }

    fun showVideoDebugLog(isShow: Boolean) {
        if (isShow) {
            mTRTCCloud?.showDebugView(2)
        } else {
            mTRTCCloud?.showDebugView(0)
        }
    }

    /**
     * Shared screens are rendered to fit the view and rotated 90 degrees.
     */
    fun startPlaySubStream(userId: String, view: TXCloudVideoView) {
        mTRTCCloud?.startRemoteSubStreamView(userId, view)
        mTRTCCloud?.setRemoteSubStreamViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT)
        mTRTCCloud?.setRemoteSubStreamViewRotation(
            userId,
            TRTCCloudDef.TRTC_VIDEO_ROTATION_90
        )
    }

    fun stopPlaySubStream(userId: String) {
        mTRTCCloud?.stopRemoteSubStreamView(userId)
    }

    fun setRemoteViewFillMode(userId: String?, fillMode: Int) {
        mTRTCCloud?.setRemoteViewFillMode(userId, fillMode)
    }

    fun setRemoteViewRotation(userId: String?, rotation: Int) {
        mTRTCCloud?.setRemoteViewRotation(userId, rotation)
    }

    fun setRemoteSubViewFillMode(userId: String?, fillMode: Int) {
        mTRTCCloud?.setRemoteSubStreamViewFillMode(userId, fillMode)
    }

    fun setRemoteSubViewRotation(userId: String?, rotation: Int) {
        mTRTCCloud?.setRemoteSubStreamViewRotation(userId, rotation)
    }

    fun muteRemoteVideoStream(userId: String?, mute: Boolean) {
        mTRTCCloud?.muteRemoteVideoStream(userId, mute)
    }

    fun setVideoResolution(resolution: Int) {
        mMeetingConfig.resolution = resolution
        setVideoEncoderParam()
    }

    fun setVideoFps(fps: Int) {
        mMeetingConfig.fps = fps
        setVideoEncoderParam()
    }

    fun setVideoBitrate(bitrate: Int) {
        mMeetingConfig.bitrate = bitrate
        setVideoEncoderParam()
    }

    /**
     * Rebuilds the full encoder setting from mMeetingConfig each time, always in portrait mode.
     */
    private fun setVideoEncoderParam() {
        val encParams = TRTCCloudDef.TRTCVideoEncParam()
        encParams.videoResolution = mMeetingConfig.resolution
        encParams.videoBitrate = mMeetingConfig.bitrate
        encParams.videoFps = mMeetingConfig.fps
        encParams.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
        mTRTCCloud?.setVideoEncoderParam(encParams)
    }

    fun setLocalViewMirror(mirrorType: Int) {
        mTRTCCloud?.setLocalViewMirror(mirrorType)
    }

    fun setAudioQuality(quality: Int) {
        mTRTCCloud?.setAudioQuality(quality)
    }

    fun startMicrophone() {
        mTRTCCloud?.startLocalAudio()
    }

    fun stopMicrophone() {
        mTRTCCloud?.stopLocalAudio()
    }

    fun setSpeaker(userSpeak: Boolean) {
        mTRTCCloud?.setAudioRoute(if (userSpeak) TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER else TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE)
    }

    fun setAudioCaptureVolume(volume: Int) {
        mTRTCCloud?.setAudioCaptureVolume(volume)
    }

    fun setAudioPlayoutVolume(volume: Int) {
        mTRTCCloud?.setAudioPlayoutVolume(volume)
    }

    fun startFileDumping(params: TRTCCloudDef.TRTCAudioRecordingParams?) {
        mTRTCCloud?.startAudioRecording(params)
    }

    fun stopFileDumping() {
        mTRTCCloud?.stopAudioRecording()
    }

    fun enableAudioEvaluation(enable: Boolean) {
        // TRTC takes this as the report interval in milliseconds, and 0 switches the volume
        // reports off.
        mTRTCCloud?.enableAudioVolumeEvaluation(if (enable) 300 else 0)
    }

    /**
     * Uses profiles already cached by the IM SDK and fetches only the rest from the server. When
     * all are cached the callback runs at once, on the caller's thread. A null or empty list
     * returns without ever calling the callback.
     */
    fun getUserInfo(userList: List<String>?, callback: TIMValueCallBack<List<TIMUserProfile?>?>?) {
        if (userList.isNullOrEmpty()) return
        val getList: MutableList<String> = ArrayList()
        val resultList: MutableList<TIMUserProfile> = ArrayList()
        for (user in userList) {
            val profile = TIMFriendshipManager.getInstance().queryUserProfile(user)
            if (profile == null) {
                getList.add(user)
            } else {
                resultList.add(profile)
            }
        }
        if (getList.size > 0) {
            TIMFriendshipManager.getInstance()
                .getUsersProfile(getList, false, UserInfoCallBack(callback, resultList))
        } else {
            callback?.onSuccess(resultList)
        }
    }

    fun enterGroup(groupId: String?) {
        // groupId!! means the caller must pass a group id.
        TIMGroupManager.getInstance()
            .applyJoinGroup(groupId!!, "", object : TIMCallBack {
                override fun onError(code: Int, desc: String) {
                    // Error code 10013 is handled as if joining had succeeded.
                    if (code == 10013) {
                        this.onSuccess()
                    } else {
                        for (listener in listeners) {
                            listener!!.onEnterGroup(code.toLong())
                        }
                    }
                }

                override fun onSuccess() {
                    // Chat messages reach onNewMessages only after this registration, and the chat
                    // history starts empty for the group.
                    TIMManager.getInstance().addMessageListener(this@TRTCMeetingManager)
                    isInGroup = true
                    meetingRoomChats.clear()
                    for (listener in listeners) listener!!.onEnterGroup(0)
                }
            })
    }

    /**
     * Leaves the group only if it was joined and an id is set. On failure isInGroup stays true and
     * the message listener stays registered.
     */
    private fun exitGroup() {
        if (!isInGroup) return
        if (TextUtils.isEmpty(groupId)) {
            return
        }
        TIMGroupManager.getInstance().quitGroup(groupId!!, object : TIMCallBack {
            override fun onError(code: Int, desc: String) {
                for (listener in listeners) {
                    listener!!.onExitGroup(code.toLong())
                }
            }

            override fun onSuccess() {
                TIMManager.getInstance().removeMessageListener(this@TRTCMeetingManager)
                isInGroup = false
                groupId = null
                meetingRoomChats.clear()
                for (listener in listeners) listener!!.onExitGroup(0)
            }
        })
    }

    /**
     * Sends a chat line to one receiver as a type 0 message that every group member receives;
     * onRecvGroupMessage keeps it only for the matching receiverUserId. Nothing is sent outside
     * the group.
     */
    fun sendPrivateMsg(
        msg: String?,
        receiverUserId: String?,
        receiverUserName: String?,
        receiverUserAvatar: String?
    ) {
        if (!isInGroup) {
            return
        }

        val cmd =
            BasePresenter.ParamBuild()
                .param("type", 0)
                .param("action", 0)
                .param("msg", msg)
                .param("userId", LoginHelper.getUserId())
                .param("userName", LoginHelper.getNickName())
                .param("userAvatar", LoginHelper.getAvatar())
                .param("receiverUserId", receiverUserId)
                .param("receiverUserName", receiverUserName)
                .param("receiverUserAvatar", receiverUserAvatar)
                .build()


        // 构造一条消息
        val jsonObject = cusMsgJsonStr
        // The custom element carries the marker that onRecvGroupMessage checks for before it reads
        // the text element.
        val elem: TIMElem = TIMCustomElem()
        (elem as TIMCustomElem).data = jsonObject.toByteArray() // 自定义 byte[]
        val msgCustom = TIMMessage()
        msgCustom.addElement(elem)

        //添加文本内容
        val text: TIMElem = TIMTextElem()
        (text as TIMTextElem).text = cmd
        msgCustom.addElement(text)
        msgCustom.priority = TIMMessagePriority.Lowest
        val member = MemberEntity()
        member.userId = TIMManager.getInstance().loginUser
        member.userName = LoginHelper.getNickName()
        member.userAvatar = LoginHelper.getAvatar()
        // The local copy is added to the chat history before sending and stays there even if the
        // send fails.
        meetingRoomChats.add(MeetingRoomChat(groupId, RSMap.create(cmd)))
        sendGroupMessage(msgCustom)
    }

    /**
     * Same two-element message as sendPrivateMsg, but with type 1, which every group member keeps.
     */
    fun sendGroupMsg(msg: String?) {
        if (!isInGroup) {
            return
        }
        //构建消息文本
        val cmd = BasePresenter.ParamBuild()
                .param("type", 1)
            .param("action", 0)
            .param("msg", msg)
            .param("userId", LoginHelper.getUserId())
            .param("userName", LoginHelper.getNickName())
            .param("userAvatar", LoginHelper.getAvatar())
                .build()


        // 构造一条消息
        val jsonObject = cusMsgJsonStr
        val elem: TIMElem = TIMCustomElem()
        (elem as TIMCustomElem).data = jsonObject.toByteArray() // 自定义 byte[]
        val msgCustom = TIMMessage()
        msgCustom.addElement(elem)

        //添加文本内容
        val text: TIMElem = TIMTextElem()
        (text as TIMTextElem).text = cmd
        msgCustom.addElement(text)
        msgCustom.priority = TIMMessagePriority.Lowest
        val member = MemberEntity()
        member.userId = TIMManager.getInstance().loginUser
        member.userName = LoginHelper.getNickName()
        member.userAvatar = LoginHelper.getAvatar()
        meetingRoomChats.add(MeetingRoomChat(groupId, RSMap.create(cmd)))
        sendGroupMessage(msgCustom)
    }

    /**
     * The result reaches listeners through onSendGroupMessage, with 0 for success or the IM error
     * code.
     */
    private fun sendGroupMessage(timMessage: TIMMessage) {
        if (!isInGroup) {
            return
        }
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId)
            .sendMessage(timMessage, object : TIMValueCallBack<TIMMessage?> {
                override fun onError(code: Int, desc: String) {
                    Log.e(TAG, "send group message fail, code: $code msg:$desc")
                    for (listener in listeners) {
                        listener!!.onSendGroupMessage(code.toLong())
                    }
                }

                override fun onSuccess(timMessage: TIMMessage?) {
                    Log.i(TAG, "send group message success")
                    for (listener in listeners) {
                        listener!!.onSendGroupMessage(0)
                    }
                }
            })
    }

    private var needRecordUnread = true
    /**
     * Resets the unread count and tells listeners. With needRecord false, incoming messages are
     * still stored but not counted.
     */
    fun recordingUnread(needRecord: Boolean) {
        needRecordUnread = needRecord
        unreadCount = 0
        for (listener in listeners) {
            listener!!.onUnreadCountChange(unreadCount)
        }

    }

    /**
     * Returning false lets the IM SDK also pass these messages on to its other listeners.
     */
    override fun onNewMessages(list: List<TIMMessage?>): Boolean {
        for (msg in list) {
            val conversation = msg!!.conversation
            if (conversation.type == TIMConversationType.Group) {
                onRecvGroupMessage(msg)
            } else if (conversation.type == TIMConversationType.System) {
                onRecvSysMessage(msg)
            }
        }
        return false
    }

    private fun onRecvSysMessage(msg: TIMMessage) {
        // Only the first element is checked; a group-deleted system message is passed on as
        // onGroupDestroy.
        if (msg.elementCount > 0) {
            val elem = msg.getElement(0)
            if (elem.type == TIMElemType.GroupSystem) {
                //系统消息类型
                val type = (elem as TIMGroupSystemElem).subtype
                if (type == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE) {
                    TXCLog.i(TAG, "recv group destroy msg")
                    for (listener in listeners) listener!!.onGroupDestroy()
                }
            }
        }
    }

    private fun onRecvGroupMessage(msg: TIMMessage) {
        var customMsg = ""
        var textMsg = ""
        // When a message has several custom or text elements, the last of each kind is the one
        // kept.
        for (i in 0 until msg.elementCount) {
            val elem = msg.getElement(i)

            //获取消息中的自定义数据
            if (elem.type == TIMElemType.Custom) {
                customMsg = String((elem as TIMCustomElem).data)
            } else if (elem.type == TIMElemType.Text) {
                textMsg = (elem as TIMTextElem).text
            }
        }
        if (!TextUtils.isEmpty(customMsg)) {
            try {
                val jsonObject = JSONObject(customMsg)
                // getString throws when "cmd" is absent, and the catch below then drops the
                // message.
                val cmd = jsonObject.getString("cmd")
                if (cmd == CODE_ROOM_CUSTOM_MSG) {
                    //解析普通文本消息
                    val rsmap: RSMap = RSMap.create(textMsg)

                    // Only action 0 is handled as a chat line.
                    if (rsmap.with().getInt("action") != 0 ){
                        return
                    }
                    // Keeps type 1 messages for everyone, and type 0 messages only when they are
                    // addressed to this user.
                    if (rsmap.with().getInt("type") == 1 || (rsmap.with().getInt("type") == 0
                                && (rsmap.with().getString("receiverUserId") == LoginHelper.getUserId()))) {
                        val roomChat = MeetingRoomChat(groupId,rsmap)
                        meetingRoomChats.add(roomChat)
                        // Listeners are told the count even when counting is off, in which case it
                        // stays unchanged.
                        if (needRecordUnread) unreadCount++
                        for (listener in listeners) listener!!.onUnreadCountChange(unreadCount)
                        for (listener in listeners) listener!!.onNewRoomMsg(roomChat)
                    }
                }
            } catch (ignore: JSONException) {

            }
        }
    }

    /**
     * Builds a new marker JSON on each read, holding only the "cmd" field that the receiving side
     * checks.
     */
    private val cusMsgJsonStr: String
        private get() {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("cmd", CODE_ROOM_CUSTOM_MSG)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jsonObject.toString()
        }

    companion object {
        private const val TAG = "TRTCMeetingManager"
        private var sInstance: TRTCMeetingManager? = null
        private const val CODE_ROOM_CUSTOM_MSG = "CustomTextMsg"

        // TRTC application id
        private const val SDK_APP_ID = 0

        /**
         * Synchronized, so threads calling at the same time still get one shared instance.
         */
        @Synchronized
        fun getInstance(): TRTCMeetingManager {
            if (sInstance == null) {
                sInstance = TRTCMeetingManager()
            }
            return sInstance!!
        }
    }
}
