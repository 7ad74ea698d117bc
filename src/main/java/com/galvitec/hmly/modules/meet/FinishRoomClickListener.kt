/*
 * Dismisses the given dialog when clicked; a null dialog makes the click do nothing.
 */
package com.galvitec.hmly.modules.meet

import android.view.View
import com.evverio.component.view.dialog.BaseDialog

class FinishRoomClickListener(private val dialog: BaseDialog?) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog?.dismiss()
    }
}
