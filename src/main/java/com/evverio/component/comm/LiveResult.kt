/*
 * Immutable success flag, error text and optional payload; defaults mean success without data.
 */
package com.evverio.component.comm

data class LiveResult<T>(
    val isSuc:Boolean = true,
    val errorMessage:String="",
    val data:T? = null

)
