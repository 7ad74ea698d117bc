/*
 * Holds app-wide change events for travel moments as lazily created LiveData: likes, new posts,
 * deletions and comment counts. ActivityPublishModel gets this model through
 * Component.getAppViewModel and posts to addTravelChanged.
 */
package com.galvitec.hmly.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvitec.hmly.bean.LikeNotifyBean
import com.galvitec.hmly.bean.TravelBean
import com.evverio.component.comm.MultiItemResult
import com.evverio.component.comm.NotifyResult
import com.evverio.component.mvp.BaseViewModel

class DataNotifyModel : BaseViewModel() {

    /**
     * 点赞的行程，
     */
    val likeTravelChanged by lazy {
        MutableLiveData<NotifyResult<LikeNotifyBean>>()
    }

    /**
     * 新发布的行程
     */
    val addTravelChanged by lazy {
        // Receives the new moment's id and its typed list item after a successful publish.
        MutableLiveData<NotifyResult<MultiItemResult<TravelBean>>>()
    }

    /**
     * 删除的行程
     */
    val deleteTravelChanged by lazy {
        MutableLiveData<NotifyResult<String>>()
    }

    /**
     * 评论数更新
     */
    val commentChanged by lazy {
        MutableLiveData<NotifyResult<Int>>()
    }

}
