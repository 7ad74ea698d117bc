/*
 * Immutable progress snapshot; defaults mean unfinished success at progress zero without data.
 */
package com.evverio.component.comm

data class ProgressLiveResult<T>(
    val isFinish:Boolean = false,
    val isSuc:Boolean = true,
    val progress:Int = 0,
    val errorMessage:String="",
    val data:T? = null

)
