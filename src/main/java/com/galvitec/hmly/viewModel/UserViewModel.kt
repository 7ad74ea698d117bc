/*
 * Holds user-related state for the profile, follow, block, report and profile-edit features, and
 * exposes each outcome through its own LiveData field for the view to observe. Each public method
 * starts a coroutine with launch and hands the work to a suspending helper, passing the coroutine
 * scope as this where the helper takes it. The block and follow mutations run inline instead. They
 * build a params map that echoes the request, run a GraphQL mutation through apolloMutate, and
 * post a LiveResult whose flag shows whether the mutation threw. putUserDetail flattens a user
 * fragment into a map and stores the same values as login data.
 */
package com.galvitec.hmly.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvitec.hmly.SaveAttentionUserMutation
import com.galvitec.hmly.SaveBlockUserMutation
import com.galvitec.hmly.fragment.FragmrUser
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.type.AttentionUserInput
import com.galvitec.hmly.type.BlockUserInput
import com.galvitec.hmly.type.MrUserSex
import com.galvitec.hmly.type.SysFileInputInput
import com.galvitec.hmly.viewModel.saveReportRecord as runSaveReportRecord
import com.evverio.component.comm.LiveRefreshResult
import com.evverio.component.comm.LiveResult
import com.evverio.component.http.RSMap
import com.evverio.component.mvp.BaseViewModel
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * @description 用户相关
 */
class UserViewModel : BaseViewModel() {
    /**
     * These are paging defaults only; the list query methods take their own page and pageSize
     * arguments and never read these fields.
     */
    val pageSize = 20
    var page = 1

    /**
     * There is one LiveData per action, so the view observes the field that matches the call it
     * made.
     */
    val detailLiveData: MutableLiveData<LiveResult<RSMap>> = MutableLiveData()//用户详情
    val attentionLiveData: MutableLiveData<LiveResult<RSMap>> = MutableLiveData()//用户关注
    val attentionListLiveData = MutableLiveData<LiveRefreshResult<RSMap>>()//关注列表
    val followedListLiveData = MutableLiveData<LiveRefreshResult<RSMap>>()//粉丝列表
    val pubCircleListLiveData = MutableLiveData<LiveResult<List<RSMap>>>()//对方发布的圈子列表
    val setUserSexData = MutableLiveData<LiveResult<Boolean>>()//修改用户性别
    val reportLiveData = MutableLiveData<LiveResult<Boolean>>()//举报
    val blockLiveData = MutableLiveData<LiveResult<RSMap>>() //拉黑
    val blockListLiveData = MutableLiveData<LiveRefreshResult<RSMap>>()//拉黑列表


    /**
     * Delegates to the suspending overload of the same name and passes the coroutine scope; userId
     * may be null here.
     */
    fun queryDetailData(userId: String?) {
        launch {
            queryDetailData(this, userId)
        }
    }

    fun queryAttentionData(userId: String) {
        launch {
            queryAttentionData(this, userId)
        }
    }

    /**
     * Unlike the followed-list and detail calls, this one calls loadAttentionListData without
     * passing the scope.
     */
    fun queryAttentionListData(userId: String, page: Int, pageSize: Int) {
        launch {
            loadAttentionListData(userId, page, pageSize)
        }
    }

    fun queryFollowedListData(userId: String, page: Int, pageSize: Int) {
        launch {
            queryFollowedListData(this, userId, page, pageSize)
        }
    }

    fun queryBlockData(refUserId: String) {
        launch {
            loadBlockData(refUserId)
        }
    }

    fun queryBlockListData(page: Int, pageSize: Int) {
        launch {
            queryBlockListData(this, page, pageSize)
        }
    }

    fun queryPubCircleListData(userId: String) {
        launch {
            loadPubCircleListData(userId)
        }
    }

    /**
     * Posts to blockLiveData on both success and failure, with the same userId/block map as
     * payload, so the observer can tell which user and which state a result belongs to even when
     * it failed.
     */
    fun mutateBlockData(block: Boolean, userId: String) {
        launch {
            Logger.e("http mutateBlockData userId $userId block $block")
            val params = RSMap()
            params["userId"] = userId
            params["block"] = block
            try {
                apolloMutate(
                    SaveBlockUserMutation.builder()
                        .blockUser(BlockUserInput.builder().userId(userId).block(block).build())
                        .build()
                )
                // Reached only when apolloMutate returns without throwing; postValue allows the
                // value to be set from the Default dispatcher thread.
                async(Dispatchers.Default) { blockLiveData.postValue(LiveResult(true, "", params)) }
            } catch (e: Exception) {
                // Any exception from the mutation becomes a failed result with an empty message
                // instead of escaping the coroutine.
                blockLiveData.postValue(LiveResult(false, "", params))
            }
        }
    }

    //    关注或取消关注
    fun mutateAttentionData(attention: Boolean, userId: String) {
        launch {
            Logger.e("http mutateAttentionData userId $userId attention $attention")
            val params = RSMap()
            params["userId"] = userId
            params["attention"] = attention
            try {
                apolloMutate(
                    SaveAttentionUserMutation.builder()
                        .attentionUser(
                            AttentionUserInput.builder().userId(userId).attention(attention).build()
                        )
                        .build()
                )
                // Same pattern as mutateBlockData: attention=true for user "42" posts
                // LiveResult(true, "", {userId=42, attention=true}), and a thrown mutation posts
                // the same map with false.
                async(Dispatchers.Default) {
                    attentionLiveData.postValue(LiveResult(true, "", params))
                }

            } catch (e: Exception) {
                attentionLiveData.postValue(LiveResult(false, "", params))
            }
        }
    }


    //    修改用户详情
    fun mutateDetailData(
        birthday: String?, addressId: String?,
        name: String?, avatar: SysFileInputInput?
    ) {
        launch {
            // All four values are nullable and are passed unchanged to the suspending helper.
            mutateDetailData(this, birthday, addressId, name, avatar)
        }
    }


    //    设置用户性别
    fun muteUserSex(sex: MrUserSex, userId: String?) {
        launch {
            runMuteUserSex(this, sex, userId)
        }
    }


    //    举报
    fun saveReportRecord(mtId: String, remark: String, reportType: String) {
        launch {
            // Calls the top-level saveReportRecord imported as runSaveReportRecord; the alias
            // avoids the name clash with this method.
            runSaveReportRecord(mtId, remark, reportType)
        }
    }

    //    用于保存用户详情
    internal fun putUserDetail(rsMap: RSMap, detail: FragmrUser?) {
        // Each safe-call chain yields null when detail or any nested fragment is missing; for
        // example, an avatar without a file fragment stores null for both avatar and avatarName.
        rsMap["name"] = detail?.name()
        rsMap["sex"] = detail?.sex()?.rawValue()
        rsMap["birthday"] = detail?.birthday()
        rsMap["address"] = detail?.address()?.fragments()?.fragAreaInfo()?.detail()
        rsMap["avatar"] = detail?.avatar()?.fragments()?.fragSysFile()?.url()
        rsMap["avatarName"] = detail?.avatar()?.fragments()?.fragSysFile()?.name()
        rsMap["id"] = detail?.id()

        // The values are read back through rsMap.with().getString so LoginHelper receives string
        // forms; userId is taken from whatever the caller already put under "userId".
        val sex = rsMap.with().getString("sex")
        val address = rsMap.with().getString("address")
        val birthday = rsMap.with().getString("birthday")
        val name = rsMap.with().getString("name")
        val avatar = rsMap.with().getString("avatar")
        val avatarName = rsMap.with().getString("avatarName")
        val userId = rsMap.with().getString("userId")
        // Only the userId, name, avatar, avatarName, birthday, address and sex positions are
        // filled; the other four arguments are passed as null.
        LoginHelper.saveLoginData(
            null,
            null,
            null,
            userId,
            null,
            name,
            avatar,
            avatarName,
            birthday,
            address,
            sex
        )
    }
}
