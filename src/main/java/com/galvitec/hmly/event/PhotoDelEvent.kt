package com.galvitec.hmly.event

/**
 * The photo at index was deleted while browsing, so the publish list drops it too.
 */
class PhotoDelEvent(val index: Int)
