/*
 * Runnable that refreshes the status display of the activity held by the listener that created it.
 */
package com.galvitec.hmly.modules.meet

@SuppressWarnings("WeakerAccess")
internal class MemberListRefreshRunnable(private val listener: MemberListChangeListener): Runnable {
    override fun run() {
        listener.activity.updateStatusDisplay()
    }
}
