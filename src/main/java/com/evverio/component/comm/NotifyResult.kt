/*
 * Pairs a required string id with a value; neither field has a default.
 */
package com.evverio.component.comm

data class NotifyResult<T>(val id:String,val value:T)
