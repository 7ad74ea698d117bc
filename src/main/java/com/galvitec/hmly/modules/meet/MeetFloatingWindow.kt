/*
 * Keeps one floating meeting bubble as an application-level overlay window. initWindowView creates
 * it once, showWindowView then only toggles it, and removeWindowView detaches it. The inflated
 * view holds a constantly rotating icon and can be dragged around the screen by updating its
 * window layout params; a tap that did not become a drag opens MeetMainActivity from the top
 * activity. getInstance hands out one shared object, so notifyView and rotate are shared by every
 * caller. Re-creating the bubble after removal works because removal sets both fields to null.
 */
package com.galvitec.hmly.modules.meet

import android.animation.ValueAnimator
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import com.google.android.material.badge.BadgeDrawable
import com.galvitec.hmly.R
import com.evverio.component.lifecycle.LifeCycleManager

import me.jessyan.autosize.utils.AutoSizeUtils

import org.jetbrains.anko.startActivity

class MeetFloatingWindow {
    /**
     * Set when the overlay is created and cleared on removal; it stops initWindowView from adding
     * a second window and makes removeWindowView do nothing when there is no view.
     */
    private var notifyView: View? = null
    private var rotate: RotateAnimation? = null

    companion object {
        private var sInstance: MeetFloatingWindow? = null

        /**
         * Synchronized so that concurrent first calls cannot create two instances.
         */
        @Synchronized
        fun getInstance(): MeetFloatingWindow {
            if (sInstance == null) {
                sInstance = MeetFloatingWindow()
            }
            return sInstance!!
        }
    }

    /**
     * 在绘制window时只能用application的context
     */
    fun initWindowView(application: Application) {
        if (notifyView == null) {
            val windowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val context: Context = application
            notifyView = View.inflate(context, R.layout.float_meeting, null)
            // One full turn every 5000 ms around the view's centre, linear and repeating forever;
            // it is started here and cancelled only in removeWindowView.
            rotate = RotateAnimation(
                0f,
                359f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            ).apply {
                interpolator = LinearInterpolator()
                duration = 5000L
                repeatCount = ValueAnimator.INFINITE
                fillAfter = true
            }
            notifyView?.findViewById<View>(R.id.iv_float)?.animation = rotate
            rotate?.startNow()
            // The same params object is passed to the window manager below and changed by the drag
            // handler, so x and y accumulate the window's position.
            val layoutParams = WindowManager.LayoutParams()
            notifyView!!.setOnTouchListener(object : View.OnTouchListener {

                var startMove: Boolean = false
                var lastX: Float = 0.0F
                var lastY: Float = 0.0F

                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            lastX = event.rawX
                            lastY = event.rawY
                            startMove = false
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val newX = event.rawX
                            val newY = event.rawY
                            val moveX = newX - lastX
                            val moveY = newY - lastY
                            // lastX and lastY stay at the down point until dragging begins, so a
                            // drag starts once the finger is more than 5 px from it on either axis
                            // (squared distance over 25). A 3 px jitter keeps startMove false, so
                            // the release still counts as a tap.
                            if (startMove || moveX * moveX > 25 || moveY * moveY > 25) {
                                startMove = true
                                layoutParams.x = layoutParams.x + moveX.toInt()
                                layoutParams.y = layoutParams.y + moveY.toInt()
                                windowManager?.updateViewLayout(notifyView, layoutParams)
                                lastX = newX
                                lastY = newY
                            }
                        }
                        MotionEvent.ACTION_UP -> {
                            if (!startMove) {
                                // A release without dragging counts as a tap and opens
                                // MeetMainActivity from LifeCycleManager's top activity.
                                LifeCycleManager.getInstance().topActivity.startActivity<MeetMainActivity>()
                            }
                        }
                    }
                    // Every event is consumed so the whole touch stream stays with this view.
                    return true
                }
            })
            //设置type
            if (Build.VERSION.SDK_INT >= 26) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
            //设置FLAG
            layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            //设置位置
            layoutParams.gravity = BadgeDrawable.TOP_START
            //设置透明
            layoutParams.format = PixelFormat.TRANSLUCENT
            //设置View大小,单位是px
            layoutParams.width = AutoSizeUtils.dp2px(context, 90f)
            layoutParams.height = AutoSizeUtils.dp2px(context, 90f)
            // The window is added hidden; callers make it visible with showWindowView(true).
            windowManager?.addView(notifyView, layoutParams)
            notifyView?.visibility = View.GONE
        }

    }

    /**
     * 显隐浮窗
     */
    fun showWindowView(show: Boolean) {
        // Does nothing before initWindowView or after removeWindowView, when notifyView is null.
        notifyView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 移除浮窗，并清除动画
     */
    fun removeWindowView(application: Application) {
        notifyView?.let {
            // Setting both fields to null lets a later initWindowView build a fresh window.
            val windowManager = application.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            windowManager?.removeView(it)
            rotate?.cancel()
            rotate?.reset()
            rotate = null
            notifyView = null
        }
    }
}
