/*
 * Click listener that dismisses the dialog it was built with; if that dialog is null, clicks do
 * nothing.
 */
package com.galvitec.hmly.modules.meet

import android.view.View
import com.evverio.component.view.dialog.BaseDialog

@SuppressWarnings("WeakerAccess")
internal class ExitRoomDismissListener(val dialog: BaseDialog?): View.OnClickListener {
    override fun onClick(view: View?) {
        dialog?.dismiss()
    }
}
