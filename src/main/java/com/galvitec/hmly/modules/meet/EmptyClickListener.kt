/*
 * Click listener whose onClick ignores every click, shared as one instance.
 */
package com.galvitec.hmly.modules.meet

import android.view.View

internal object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
