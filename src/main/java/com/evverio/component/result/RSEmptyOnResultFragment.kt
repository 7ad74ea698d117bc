/*
 * Fragment with no UI that passes activity results and permission results straight to function
 * hooks set by its owner. Both hooks are lateinit, so each must be assigned before a matching
 * result arrives, or the call throws.
 */
package com.evverio.component.result

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

class RSEmptyOnResultFragment : Fragment() {

    lateinit var onActivityResultHook: (Int, Int, Intent?) -> Unit

    lateinit var onRequestPermissionsResultHook: (Int, Array<out String>, IntArray) -> Unit

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keeping the instance across configuration changes keeps the assigned hooks alive until
        // the result is delivered.
        retainInstance = true;
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onActivityResultHook(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        onRequestPermissionsResultHook(requestCode, permissions, grantResults)
    }
}
