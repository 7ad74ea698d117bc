/*
 * Turns an already fetched public-circle query result into one RSMap per circle and posts the list
 * to pubCircleListLiveData as a successful LiveResult. Nothing here can post a failure.
 */
package com.galvitec.hmly.viewModel

import com.galvitec.hmly.QueryPubCircleQuery
import com.evverio.component.comm.LiveResult
import com.evverio.component.http.RSMap

fun UserViewModel.queryPubCircleListResult(
    queryData: QueryPubCircleQuery.Data,
) {
    // A null anywhere in the chain posts a null list. A null circle entry becomes a map whose six
    // values are all null.
    val list = queryData.queryPubCircle()?.fragments()?.fragResultT_PubCircle()?.result()?.fragments()
        ?.fragPubCircle()?.pubCircle()
        ?.map {
            val map = RSMap()
            val data = it?.fragments()?.fragSocialCircle()

            map.put("id", data?.id())
            map.put("circleIcon", data?.circleIcon())
            map.put("circleBg", data?.circleBg())
            map.put("attentionNum", data?.attentionNum())
            map.put("circleDesc", data?.circleDesc())
            map.put("circleName", data?.circleName())
            map
        }
    pubCircleListLiveData.postValue(LiveResult(true, data = list))
}
