/*
 * Fills the caller's RSMap from a user-info query result and posts it to detailLiveData as a
 * successful LiveResult. Attention and follower counts are always copied. For the logged-in user,
 * the full detail and the IM token are added, and the token is saved through LoginHelper. For
 * other users, only a fixed set of profile fields is added.
 */
package com.galvitec.hmly.viewModel

import com.galvitec.hmly.QueryUserInfoQuery
import com.galvitec.hmly.helper.LoginHelper
import com.evverio.component.comm.LiveResult
import com.evverio.component.http.RSMap

internal fun UserViewModel.postUserDetail(
    queryData: QueryUserInfoQuery.Data?,
    rsMap: RSMap,
    userId: String?
) {
    val user = queryData?.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()
        ?.fragmrUserDetail()?.user()?.fragments()?.fragmrUser()
    val userSateStats = queryData?.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()
        ?.fragmrUserDetail()?.stats()?.fragments()?.fragUserSateStats()
    rsMap.put("attentions", userSateStats?.attentions())
    rsMap.put("followers", userSateStats?.followers())
    // A null userId is treated as the logged-in user's own profile.
    if (userId == null || userId == LoginHelper.getUserId()) {
        putUserDetail(rsMap, user)

        val cloud = queryData?.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()
            ?.fragmrUserDetail()?.cloud()?.fragments()?.fragcloud()
        rsMap.put("imToken", cloud?.imToken())

        // The token is read back from rsMap, so the value saved is exactly the one just stored.
        LoginHelper.saveLoginData(
            imToken = rsMap.with().getString("imToken")
        )
    } else {
        // Other users get only name, sex, birthday, address, avatar and id.
        rsMap.put("name", user?.name())
        rsMap.put("sex", user?.sex()?.rawValue())
        rsMap.put("birthday", user?.birthday())
        rsMap.put("address", user?.address()?.fragments()?.fragAreaInfo()?.detail())
        rsMap.put("avatar", user?.avatar()?.fragments()?.fragSysFile()?.url())
        rsMap.put("id", user?.id())
    }
    // This is posted as success even when queryData is null; the map then holds null values.
    detailLiveData.postValue(LiveResult(true, data = rsMap))
}
