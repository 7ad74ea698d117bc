/*
 * Event with one mutable flag, isSys, which is required at construction and can be changed
 * afterwards.
 */
package com.galvitec.hmly.event

class MessageEvent(var isSys: Boolean)
