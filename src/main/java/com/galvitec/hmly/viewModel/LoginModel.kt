/*
 * Runs two GraphQL requests through BaseViewModel's apolloMutate and apolloQuery inside coroutines
 * started with launch, and reports each outcome as a LiveResult posted to LiveData. An invite-code
 * check for a mobile number feeds activeAccountResult, and a user-info query feeds userInfoResult
 * on success. The user-info query's failures also go to activeAccountResult, so an observer of
 * that field may receive results from either call.
 */
package com.galvitec.hmly.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvitec.hmly.IvCodeCheckMutation
import com.galvitec.hmly.QueryUserInfoQuery
import com.galvitec.hmly.fragment.FragResultT_mrUserDetail
import com.galvitec.hmly.type.IvCodeCheckInput
import com.evverio.component.comm.LiveResult
import com.evverio.component.mvp.BaseViewModel
import kotlinx.coroutines.launch

class LoginModel : BaseViewModel() {


    /**
     * Created lazily on first access; postValue lets the background coroutine hand results to
     * main-thread observers.
     */
    val activeAccountResult: MutableLiveData<LiveResult<Boolean>> by lazy { MutableLiveData<LiveResult<Boolean>>() }
    val userInfoResult: MutableLiveData<LiveResult<FragResultT_mrUserDetail.Result?>> by lazy { MutableLiveData<LiveResult<FragResultT_mrUserDetail.Result?>>() }

    fun activeAccount(account: String, inviteCode: String) {

        launch {
            val query = IvCodeCheckMutation.builder()
                    .ivCode(
                            IvCodeCheckInput.builder()
                                    .ivCode(inviteCode)
                                    .mobile(account)
                                    .build()
                    )
                    .build()
            val data = try {
                apolloMutate(query)
            } catch (e: Exception) {
                activeAccountResult.postValue(LiveResult(false, e.message ?: ""))
                // Returning from launch skips the status check, so each call posts exactly one
                // value.
                return@launch
            }.ivCodeCheck()
            val fragResult = data?.fragments()?.fragResult()
            // A null fragment and a false status both post false, with an empty message when none
            // is given.
            if (fragResult != null && fragResult.status()) {
                activeAccountResult.postValue(LiveResult(fragResult.status(), fragResult.msg() ?: ""))
            } else {
                activeAccountResult.postValue(LiveResult(false, fragResult?.msg() ?: ""))
            }
        }
    }

    fun queryUserInfo() {

        launch {
            val query = QueryUserInfoQuery.builder()
                    .build()
            val data = try {
                apolloQuery(query)
            } catch (e: Exception) {
                activeAccountResult.postValue(LiveResult(false, e.message ?: ""))
                return@launch
            }.userInfo()
            val fragResult = data?.fragments()?.fragResultT_mrUserDetail()

            if (fragResult != null && fragResult.status()) {
                userInfoResult.postValue(LiveResult(fragResult.status(), fragResult.msg() ?: "", fragResult.result()))
            } else {
                // Failures are reported through activeAccountResult
                activeAccountResult.postValue(LiveResult(false, fragResult?.msg() ?: ""))
            }
        }
    }


}
