/*
 * Runnable that refreshes the preview of the activity held by the listener that created it.
 */
package com.galvitec.hmly.modules.meet

@SuppressWarnings("WeakerAccess")
internal class SelfVideoChangeRunnable(val listener: MeetMainTrtcListener): Runnable {
    override fun run() {
        listener.activity.updatePreview()
    }
}
