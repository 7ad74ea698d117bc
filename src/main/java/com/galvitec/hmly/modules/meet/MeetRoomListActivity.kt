/*
 * Shows a paged list of meeting rooms and takes the user into a chosen room. Pull-to-refresh and
 * load-more call MeetModel.queryMeetListData with a refresh flag, and the list observer either
 * replaces the adapter's data or appends to it. A tap on a row, or a "room_number" intent extra,
 * goes to checkRoom, which leaves any other joined TRTC room before it calls MeetModel.enterRoom.
 * The roomLiveData observer then shows a toast, opens MeetMainActivity once the camera, audio and
 * overlay permissions are in place, or shows an error dialog. The loading dialog is started in
 * checkRoom and stopped either by that observer or by the same-room branch.
 */
package com.galvitec.hmly.modules.meet

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.R
import com.galvitec.hmly.event.ImForceOfflineEvent
import com.galvitec.hmly.viewModel.MeetModel
import com.evverio.component.Component
import com.evverio.component.base.BaseActivity
import com.evverio.component.comm.LiveRefreshResult
import com.evverio.component.comm.LiveResult
import com.evverio.component.http.RSMap
import com.evverio.component.result.RS
import com.evverio.component.utils.AppInfoUtil
import com.evverio.component.utils.ToastUtils
import com.evverio.component.utils.UiUtils
import com.evverio.component.view.dialog.BaseDialog
import com.evverio.component.view.dialog.TextDialogLoading
import com.evverio.component.view.recycler.RecyclerEmptyView
import com.evverio.component.view.round.RoundTextView
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import java.security.MessageDigest
import kotlinx.android.synthetic.main.activity_meet_room_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeetRoomListActivity : BaseActivity() {
    private val TAG = "MeetRoomListActivity"

    /**
     * Assigned in initView before any listener or observer can call it, so every later use depends
     * on initView having run first.
     */
    private lateinit var mMeetModel: MeetModel
    /**
     * Built in initView; convert reads the keys name, number, startTime, roomStatus and
     * background.url from each RSMap row.
     */
    private var roomListAdapter: BaseQuickAdapter<RSMap, BaseViewHolder>? = null
    /**
     * Created only after the adapter is attached, so a refresh that starts before this point calls
     * startLoading on null, and the null-safe call turns that into a no-op.
     */
    private var mEmptyView: RecyclerEmptyView? = null
    /**
     * Built lazily on the first failed room lookup and then reused; only its message text changes
     * between failures.
     */
    var actionDialog: BaseDialog? = null
    var textDialogLoading: TextDialogLoading? = null
    override fun initView(savedInstanceState: Bundle?) {
        textDialogLoading = TextDialogLoading(this)
        // The ViewModel is scoped to this activity, so the two LiveData streams observed below
        // outlive configuration changes along with it.
        mMeetModel = ViewModelProvider(this)[MeetModel::class.java]
        //获取数据
        refreshLayout.setOnRefreshListener {
            // A pull-to-refresh asks for the first page again (refresh = true); load-more asks for
            // the next page (refresh = false).
            mEmptyView?.startLoading()
            mMeetModel.queryMeetListData(true)
        }
        refreshLayout.setOnLoadMoreListener {
            mMeetModel.queryMeetListData(false)
        }

        rcvRoomList.layoutManager = LinearLayoutManager(this)
        (0 until rcvRoomList.itemDecorationCount).forEach { _ ->
            rcvRoomList.removeItemDecorationAt(0)
        }
        // The loop before this removes index 0 as many times as the count read at the start, which
        // clears every existing decoration so that only this one applies: 16dp above the first
        // item and 10dp below every item.
        rcvRoomList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = UiUtils.dip2px(this@MeetRoomListActivity, 16F)
                }
                outRect.bottom = UiUtils.dip2px(this@MeetRoomListActivity, 10F)
            }
        })
        roomListAdapter = object : BaseQuickAdapter<RSMap, BaseViewHolder>(R.layout.item_room_list) {
            override fun convert(helper: BaseViewHolder, item: RSMap) {
                // The time column keeps the first 16 characters of startTime, so the string must
                // be at least that long or subSequence throws.
                helper.setText(R.id.tv_name, item.with().getString("name"))
                    .setText(R.id.tv_room_id, "房间号:${item.with().getInt("number")}")
                    .setText(R.id.tv_time, item.with().getString("startTime").subSequence(0, 16))
                    .setText(
                        R.id.tv_room_status,
                        when (item.with().getString("roomStatus")) {
                            "NOTSTARTED" -> {
                                "未开始"
                            }
                            "INPROGRESS" -> {
                                "进行中"
                            }
                            else -> {
                                "已完成"
                            }
                        }
                    )
                    .setTextColor(
                        R.id.tv_room_status, when (item.with().getString("roomStatus")) {
                            "INPROGRESS" -> {
                                // Only an in-progress room gets white text on the warning colour;
                                // not-started and every other status share the plain text colour
                                // on a light grey background.
                                mContext.resources.getColor(R.color.white)
                            }
                            else -> {
                                mContext.resources.getColor(R.color.text_color)
                            }
                        }
                    )
                (helper.getView<View>(R.id.tv_room_status) as RoundTextView).delegate.setBackgroundColor(
                    when (item.with().getString("roomStatus")) {
                        "INPROGRESS" -> {
                            mContext.resources.getColor(R.color.warn_color)
                        }
                        else -> {
                            mContext.resources.getColor(R.color.color_eeeeee)
                        }
                    }
                )
                // The cover image loads through the application context, with a colour placeholder
                // while it loads and the main colour if it fails.
                Glide.with(Component.getContext())
                    .load(item.with().getMap("background").with().getString("url"))
                    .placeholder(ColorDrawable(mContext.resources.getColor(R.color.placeholder)))
                    .error(
                        ColorDrawable(mContext.resources.getColor(R.color.main_color))
                    )
                    .apply(
                        RequestOptions.bitmapTransform(object : BitmapTransformation() {
                            override fun transform(
                                pool: BitmapPool,
                                toTransform: Bitmap,
                                outWidth: Int,
                                outHeight: Int
                            ): Bitmap? {
                                // Centre-crops to the target size first, so the rounded corners
                                // below are drawn at the final view size and are not scaled
                                // afterwards.
                                val bitmap = TransformationUtils.centerCrop(
                                    pool,
                                    toTransform,
                                    outWidth,
                                    outHeight
                                )
                                bitmap?.let {
                                    // Reuses a pooled bitmap of the cropped size when one is
                                    // available and otherwise allocates a new ARGB_8888 bitmap.
                                    val result =
                                        pool[it.width, it.height, Bitmap.Config.ARGB_8888]
                                            ?: Bitmap.createBitmap(
                                                it.width,
                                                it.height,
                                                Bitmap.Config.ARGB_8888
                                            )
                                    result!!.let { res ->
                                        val canvas = Canvas(res)
                                        val paint = Paint()
                                        // The shader paints the cropped image, so every shape
                                        // drawn below is filled with image pixels and never with a
                                        // solid colour.
                                        paint.shader =
                                            BitmapShader(
                                                bitmap,
                                                Shader.TileMode.CLAMP,
                                                Shader.TileMode.CLAMP
                                            )
                                        paint.isAntiAlias = true
                                        //绘制圆角矩形
                                        //将图片绘制成圆角矩形
                                        val rectF = RectF(
                                            0F,
                                            0F,
                                            it.width.toFloat(),
                                            it.height.toFloat()
                                        )
                                        // The corner radius is 6dp converted to pixels for this
                                        // device.
                                        val radius: Float =
                                            UiUtils.dip2px(
                                                mContext,
                                                6F
                                            ).toFloat()
                                        // The rounded rect rounds all four corners, and the two
                                        // square patches drawn next fill the bottom corners back
                                        // in, which leaves only the top corners rounded. With a
                                        // radius of 18px on a 300x200 bitmap, the squares cover
                                        // (0,182)-(18,200) and (282,182)-(300,200).
                                        canvas.drawRoundRect(rectF, radius, radius, paint)
                                        canvas.drawRect(
                                            0F, canvas.height - radius, radius,
                                            canvas.height.toFloat(), paint
                                        )
                                        canvas.drawRect(
                                            canvas.width - radius, canvas.height - radius,
                                            canvas.width.toFloat(),
                                            canvas.height.toFloat(), paint
                                        )
                                        return res
                                    }
                                }
                                // Reached only when the centre-crop returns null; otherwise the
                                // rounded bitmap is returned above.
                                return null
                            }
                            override fun updateDiskCacheKey(messageDigest: MessageDigest) {
                            }
                        })
                    )
                    .into(helper.getView<ImageView>(R.id.iv_content))
            }
        }
        // A tapped row passes its room number to checkRoom, and a row with no number passes 0.
        roomListAdapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                checkRoom(
                    roomListAdapter?.getItem(position)
                        ?.with()?.getInt("number") ?: 0
                )
            }

        rcvRoomList.adapter = roomListAdapter
        //空页面
        mEmptyView = RecyclerEmptyView.Builder(this, rcvRoomList)
            .setEmptyIcon(R.drawable.icon_no_message)
            .setEmptyTip("暂无数据")
            .setFailureIcon(R.drawable.icon_no_message)
            .setFailureTip("获取数据异常,请稍后重试")
            .create()
        // Each paged list result lands here, from both refresh and load-more, so both spinners are
        // finished whatever kind of request it was.
        mMeetModel.queryMeetListLiveData.observe(
            this,
            object : Observer<LiveRefreshResult<RSMap>> {
                override fun onChanged(result: LiveRefreshResult<RSMap>) {
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    // On any success the empty view is told to show its no-data state, and on any
                    // failure its failure state; the adapter is updated only on success.
                    if (result.isSuc) {
                        mEmptyView?.showNoData()
                    } else {
                        mEmptyView?.showFailure()
                    }
                    if (result.isSuc) {
                        if (result.isRefresh) {
                            //刷新
                            val roomListItems = ArrayList<RSMap>()
                            result.data?.let {
                                if (it.isNotEmpty()) {
                                    roomListItems.addAll(it)
                                }
                            }
                            roomListAdapter?.setNewData(roomListItems)
                        } else {
                            result.data?.let {
                                if (it.isNotEmpty()) {
                                    roomListAdapter?.addData(it)
                                }
                            }
                        }
                        // Load-more stays enabled until the model reports the last page.
                        refreshLayout.setEnableLoadMore(!result.isEnd)
                    }
                }
            })
        //房间信息请求结果
        mMeetModel.roomLiveData.observe(
            this,
            object : Observer<LiveResult<RSMap>> {
                // Result of MeetModel.enterRoom started from checkRoom; the loading dialog that
                // checkRoom showed is closed first, whatever the outcome.
                override fun onChanged(result: LiveResult<RSMap>) {
                    textDialogLoading?.stopLoading()
                    if (result.isSuc) {
                        // A not-started room only shows a toast and an in-progress room goes on to
                        // the permission checks; any other status, such as a finished room, does
                        // nothing more.
                        when (result.data?.with()?.getString("roomStatus")) {
                            "NOTSTARTED" -> {
                                ToastUtils.showLongToast(this@MeetRoomListActivity, "直播未开始")
                            }
                            "INPROGRESS" -> {
                                enterRoom(result.data)
                            }
                        }
                    } else {
                        // A failed lookup shows the server's error message in a centred,
                        // full-screen dialog that cannot be cancelled and closes only through its
                        // close icon.
                        if (actionDialog == null) {
                            actionDialog =
                                BaseDialog.Builder(this@MeetRoomListActivity)
                                    .setContentViewID(R.layout.dialog_meeting_not_guests)
                                    .setGravity(Gravity.CENTER)
                                    .setFillWidth(true)
                                    .setFillHeight(true)
                                    .setCancelAble(false)
                                    .noMargin()
                                    .create()
                            actionDialog?.helper
                                ?.getView<View>(R.id.iv_close)
                                ?.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        actionDialog?.dismiss()
                                    }
                                })
                        }
                        actionDialog?.helper?.getView<RoundTextView>(R.id.rtv_content)?.text =
                            result.errorMessage
                        actionDialog?.show()
                    }
                }
            }
        )
        // Runs the launch intent through the same path as later intents, so a "room_number" extra
        // opens that room as soon as the screen is built.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        // The extra must be a numeric string, because toInt throws on any other text.
        intent?.getStringExtra("room_number")?.let {
            checkRoom(it.toInt())
        }
        super.onNewIntent(intent)
    }

    /**
     * Decides how to reach the given room. If the user is already in that room, it returns to the
     * running meeting screen. If the user is in a different room, it leaves that room first and
     * asks the model for the new one only after onExitRoom arrives. If the user is in no room, it
     * asks the model at once.
     */
    private fun checkRoom(roomNumber: Int) {
        textDialogLoading?.setLoadingTip("正在获取直播间信息")
        textDialogLoading?.startLoading()
        if (TRTCMeetingManager.getInstance().isEnterRoom) {
            if (TRTCMeetingManager.getInstance().roomId == roomNumber) {
                textDialogLoading?.stopLoading()
                MeetMainActivity.backRoom(this@MeetRoomListActivity)
            } else {
                val listener = object : TRTCMeetingListener() {
                    override fun onExitRoom(result: Long) {
                        // The listener removes itself, so it handles only this one exit and does
                        // not fire again on later exits.
                        TRTCMeetingManager.getInstance().removeListener(this)
                        mMeetModel.enterRoom(roomNumber.toString())
                    }
                }
                TRTCMeetingManager.getInstance().exitRoom()
                TRTCMeetingManager.getInstance().addListener(listener)
            }
        } else {
            mMeetModel.enterRoom(roomNumber.toString())
        }
    }

    /**
     * Opens the meeting screen for the room returned by the model, but only after camera and audio
     * are both granted and, on Android 6.0 (API 23) and later, the app may draw overlays.
     */
    fun enterRoom(item: RSMap?) {
        val permissions =
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        RS.stickRequestPermission(
            this,
            permissions,
            object : Function3<Boolean, Array<String>, IntArray, Unit> {
                override fun invoke(
                    isGrantAll: Boolean,
                    permissions: Array<String>,
                    grantResults: IntArray
                ) {
                    if (isGrantAll) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                                this@MeetRoomListActivity
                            )
                        ) {
                            // All permissions are granted but overlay drawing is not allowed, so
                            // the user is sent toward the app's settings page instead of into the
                            // room.
                            showDialogTipUserGoToAppSetting();
                        } else {
                            // Missing fields fall back to "" for the id and host user id and to 0
                            // for the number.
                            MeetMainActivity.enterRoom(
                                this@MeetRoomListActivity,
                                item?.with()?.getString("id") ?: "",
                                item?.with()?.getInt("number") ?: 0,
                                item?.with()
                                    ?.getMap("hostInfo")
                                    ?.with()
                                    ?.getString("hostMrUserId") ?: ""
                            )
                        }
                    } else {
                        // Each result is found by looking up the permission's index in the
                        // returned array, not by its request order. Camera is checked first, so
                        // only one toast appears even when both permissions are denied.
                        val cameraPermission: Boolean =
                            grantResults[permissions.indexOf(Manifest.permission.CAMERA)] == PackageManager.PERMISSION_GRANTED
                        val audioPermission: Boolean =
                            grantResults[permissions.indexOf(Manifest.permission.RECORD_AUDIO)] == PackageManager.PERMISSION_GRANTED
                        if (!cameraPermission) {
                            ToastUtil.toastShortMessage("摄像头权限已被禁止,请手动开启")

                        } else if (!audioPermission) {
                            ToastUtil.toastLongMessage("音频权限已被禁止,请手动开启")
                        }
                    }
                }
            })
    }

    /**
     * Shows nothing once the activity is finishing, because a dialog cannot be shown for an
     * activity that is going away.
     */
    private fun showDialogTipUserGoToAppSetting() {
        if (!isFinishing) {
            AlertDialog.Builder(this)
                .setTitle("悬浮窗权限不可用")
                .setMessage("请在-应用设置-权限-中，允许${AppInfoUtil.getAppName(this)}使用悬浮窗权限")
                .setPositiveButton(
                    "立即开启"
                ) { dialog, which ->
                    goToAppSetting()
                    dialog.dismiss()
                }
                .setNegativeButton(
                    "取消"
                ) { dialog, which ->
                    dialog.dismiss()
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Opens the system's details page for this app's own package, where the user can change its
     * permissions.
     */
    private fun goToAppSetting() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri: Uri = Uri.fromParts("package", this.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * The first load uses the same refresh path as pull-to-refresh, showing the empty view's
     * loading state and then asking for the first page.
     */
    override fun initData() {
        mEmptyView?.startLoading()
        mMeetModel.queryMeetListData(true)
    }

    override fun setLayoutID(): Int {
        return R.layout.activity_meet_room_list
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * On a forced-offline IM event, a toast is shown on the main thread and the current TRTC
     * meeting room is exited.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImForceOfflineEvent(event: ImForceOfflineEvent) {
        ToastUtils.showShortCenterToast(
            Component.getContext(),
            "您已在另外设备登录,当前设备被挤下线"
        )
        TRTCMeetingManager.getInstance().exitRoom()
    }
}
