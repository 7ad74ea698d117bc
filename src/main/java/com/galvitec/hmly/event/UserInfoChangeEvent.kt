/*
 * Event with no fields or methods; only its class sets it apart.
 */
package com.galvitec.hmly.event

class UserInfoChangeEvent
