/*
 * Extension functions on AppCompatActivity that hand activity starts and permission requests to RS
 * together with the caller's result callback.
 */
@file:JvmName("RSKt")

package com.evverio.component.result

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.startActivityStick(intent: Intent, onResult: (Int, Intent?) -> Unit) {
    RS.stickActivityResult(this, intent, onResult)
}

/**
 * The default onResult ignores the result, so callers may omit the callback.
 */
fun AppCompatActivity.requestPermissionStick(
    permissions: Array<String>,
    onResult: (Boolean, Array<out String>, IntArray) -> Unit = { allPassed: Boolean, arrayOfStrings: Array<out String>, ints: IntArray -> }
) {
    RS.stickRequestPermission(this, permissions, onResult)
}
