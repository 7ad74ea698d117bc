/*
 * Immutable list-load outcome; defaults mean success, refresh, not ended, no list.
 */
package com.evverio.component.comm

data class LiveRefreshResult<T>(
    val isSuc:Boolean=true,
    val errorMessage:String?="",
    val data:List<T>?=null,
    val isRefresh:Boolean=true,
    val isEnd:Boolean=false

)
