/*
 * Hands out local proxy URLs from one lazily built HttpProxyCacheServer, capped at 20 cached
 * files, so video played through them is cached.
 */
package com.galvitec.hmly.viewModel

import android.content.Context

import com.danikula.videocache.HttpProxyCacheServer
import com.evverio.component.Component
import com.evverio.component.mvp.BaseViewModel

class VideoCacheModel : BaseViewModel() {
    private val application: Context by lazy { Component.getContext() }
    private val proxy by lazy {
        HttpProxyCacheServer
            .Builder(application)
            .maxCacheFilesCount(20)
            .build()
    }

    fun getProxyUrl(url: String): String {
        return proxy.getProxyUrl(url)
    }

}
