/*
 * A view model that sends GraphQL requests about circles from coroutines and publishes each
 * outcome to a LiveData as a LiveResult, which carries a success flag and the data. Each query
 * method casts the response to its Data type. It then walks the nested fragment chain down to the
 * social-circle records and turns each chosen record into an RSMap of display fields. It posts the
 * result from a child coroutine on the Default dispatcher. attentionLiveData is shared by
 * queryAttentionData and mutateAttentionData, so observers see both the fetched state and the
 * newly saved state.
 */
package com.galvitec.hmly.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvitec.hmly.QueryScByInScPageQuery
import com.galvitec.hmly.QueryUserAttentionCircleQuery
import com.galvitec.hmly.SaveAttentionCircleMutation
import com.galvitec.hmly.event.AttentionCircleEvent
import com.galvitec.hmly.type.AttentionCircleInput
import com.galvitec.hmly.type.AttentionCirclePageInput
import com.galvitec.hmly.type.SocialCircleIsShow
import com.evverio.component.comm.LiveResult
import com.evverio.component.http.RSMap
import com.evverio.component.mvp.BaseViewModel
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Every public method starts its own coroutine and returns nothing, so callers receive results
 * only by observing the LiveData fields below.
 */
class MapModel : BaseViewModel() {

    /**
     * 每页显示数量
     */
    val pageSize = 20

    /**
     * 每页活动开始页码
     */
    var page = 1

    /**
     * 地图基本信息
     */
    val detailLiveData = MutableLiveData<LiveResult<RSMap>>()

    /**
     * 地图是否已关注
     */
    val attentionLiveData = MutableLiveData<LiveResult<Boolean>>()

    /**
     * 地图分类
     */
    val listLiveData = MutableLiveData<LiveResult<List<RSMap>>>()

    /**
     * 我的关注地图
     */
    val myAttentionLiveData = MutableLiveData<LiveResult<List<RSMap>>>()

    /**
     * 根据地图id获取地图详细信息
     */
    fun queryMapData(circleId: String) {
        launch {
            Logger.e("http queryMapDataData circleId $circleId")
            // The map is created outside the try so the failure branch can post the same instance,
            // which is empty unless filling had begun.
            val rsMap = RSMap()
            try {
                // The query has no arguments, so the id is matched locally against whatever page
                // the server returns.
                val query = QueryScByInScPageQuery.builder().build()
                // A response of another type throws ClassCastException here, and the catch below
                // turns it into a failure result.
                val data = apolloQuery(query) as QueryScByInScPageQuery.Data
                //循环条件获取信息
                async(Dispatchers.Default) {
                    data.queryScByInScPage()?.fragments()?.fragResultT_pageSocialCircle()?.result()
                        ?.fragments()?.fragpageSocialCircle()?.records()?.filter {
                            circleId == it?.fragments()?.fragSocialCircle()?.id()
                        }?.apply {
                            // When several records share the id, only the first is used; when none
                            // match, the map stays empty.
                            if (isNotEmpty()) {
                                val circle = get(0)?.fragments()?.fragSocialCircle()
                                rsMap.put("circleBg", circle?.circleBg())//圆形背景
                                rsMap.put("attentionNum", circle?.attentionNum())//关注人数
                                rsMap.put("circleDesc", circle?.circleDesc())//地图简介（扩展）
                                rsMap.put("circleName", circle?.circleName())//圆形名称
                                rsMap.put("id", circle?.id())//圆形id
                            }
                        }
                    // This is posted even when nothing matched, so success with an empty map means
                    // the circle was not in the returned page.
                    detailLiveData.postValue(LiveResult(true, data = rsMap))
                }
            } catch (e: Exception) {
                detailLiveData.postValue(LiveResult(false, data = rsMap))
            }
        }
    }


    /**
     * 地图列表map list
     */
    fun queryMapListData() {
        launch {
            Logger.e("http queryMapListData")
            try {
                val query = QueryScByInScPageQuery.builder().build()
                val data = apolloQuery(query) as QueryScByInScPageQuery.Data
                //循环条件获取信息
                async(Dispatchers.Default) {
                    // If any link in the fragment chain is null, list is null and is still posted
                    // with success true.
                    val list =
                        data.queryScByInScPage()?.fragments()?.fragResultT_pageSocialCircle()
                            ?.result()
                            ?.fragments()?.fragpageSocialCircle()?.records()?.map {
                                // Every record becomes an entry, including a null record, which
                                // yields a map whose values are all null, and server order is
                                // kept.
                                RSMap().apply {
                                    val circle = it?.fragments()?.fragSocialCircle()
                                    put("circleIcon", circle?.circleIcon())//地图logo
                                    put("circleBg", circle?.circleBg())//圆形背景
                                    put("attentionNum", circle?.attentionNum())//关注人数
                                    put("circleDesc", circle?.circleDesc())//地图简介（扩展）
                                    put("circleName", circle?.circleName())//圆形名称
                                    put("id", circle?.id())//圆形id
                                }
                            }
                    listLiveData.postValue(LiveResult(true, data = list))
                }
            } catch (e: Exception) {
                // On failure an empty list is posted rather than null, so observers can render it
                // directly.
                listLiveData.postValue(LiveResult(false, data = ArrayList<RSMap>()))
            }
        }
    }

    /**
     * 我的关注
     */
    fun queryMyAttentionData(page: Int, pageSize: Int) {
        launch {
            Logger.e("http queryMyAttentionData page $page pageSize $pageSize")
            try {
                // The page and pageSize arguments go to the server unchanged, and this method does
                // not advance the page field.
                val query = QueryUserAttentionCircleQuery.builder()
                    .acPage(
                        AttentionCirclePageInput.builder()
                            .page(page)
                            .pageSize(pageSize)
                            .build()
                    )
                    .build()
                val data = apolloQuery(query) as QueryUserAttentionCircleQuery.Data
                //循环条件获取信息
                async(Dispatchers.Default) {
                    val list = data.queryUserAttentionCircle()?.fragments()
                        ?.fragResultT_pagedUserAction()?.result()?.fragments()
                        ?.fragpagedUserAction()?.records()?.filter {
                            // Only circles flagged HIDE are dropped, and a record whose hide flag
                            // is missing compares unequal and is kept.
                            SocialCircleIsShow.HIDE.rawValue() != it?.fragments()
                                ?.fragUserAction()?.refSc()?.fragments()
                                ?.fragSocialCircle()?.isHide()?.rawValue()
                        }?.map {
                            RSMap().apply {
                                val circle = it?.fragments()?.fragUserAction()?.refSc()?.fragments()
                                    ?.fragSocialCircle()
                                put("circleIcon", circle?.circleIcon())//地图logo
                                put("circleBg", circle?.circleBg())//圆形背景
                                put("attentionNum", circle?.attentionNum())//关注人数
                                put("circleDesc", circle?.circleDesc())//地图简介（扩展）
                                put("circleName", circle?.circleName())//圆形名称
                                put("id", circle?.id())//圆形id
                            }
                        }
                    myAttentionLiveData.postValue(LiveResult(true, data = list))
                }
            } catch (e: Exception) {
                myAttentionLiveData.postValue(LiveResult(false, data = ArrayList<RSMap>()))
            }
        }
    }

    /**
     * 获取地图是否被该用户关注
     */
    fun queryAttentionData(circleId: String) {
        launch {
            Logger.e("http queryAttentionData circleId $circleId")
            try {
                // Passing scId narrows the user's attention records to this one circle, and
                // pageSize 100 only bounds how many come back.
                val query = QueryUserAttentionCircleQuery.builder()
                    .acPage(
                        AttentionCirclePageInput.builder()
                            .page(1)
                            .pageSize(100)
                            .scId(circleId)
                            .build()
                    )
                    .build()
                val data = apolloQuery(query) as QueryUserAttentionCircleQuery.Data
                //循环条件获取信息
                async(Dispatchers.Default) {
                    data.queryUserAttentionCircle()?.fragments()
                        ?.fragResultT_pagedUserAction()?.result()?.fragments()
                        ?.fragpagedUserAction()?.records().apply {
                            attentionLiveData.postValue(
                                LiveResult(
                                    true,
                                    data = isNullOrEmpty().not()
                                )
                            )
                        }
                }
            } catch (e: Exception) {
                attentionLiveData.postValue(LiveResult(false, data = false))
            }
        }
    }


    /**
     * 改变关注状态
     */
    fun mutateAttentionData(attention: Boolean, circleIds: List<String>) {
        launch {
            Logger.e("http mutateAttentionData circleId $circleIds attention $attention")
            try {
                // The same attention flag is applied to every id in circleIds in a single request.
                val mutation = SaveAttentionCircleMutation.builder()
                    .attentionCircle(
                        AttentionCircleInput.builder()
                            .circleIds(circleIds)
                            .attention(attention)
                            .build()
                    )
                    .build()
                // The mutation response is not read, so a completed call is treated as success.
                apolloMutate(
                    mutation = mutation
                )
                // The event goes out only after the mutation call returns, so subscribers that
                // reload attention lists see the saved state.
                async(Dispatchers.Default) {
                    //通知更新
                    EventBus.getDefault().post(AttentionCircleEvent())
                    // This posts the requested value back rather than a value read from the
                    // server.
                    attentionLiveData.postValue(LiveResult(true, data = attention))
                }
            } catch (e: Exception) {
                // The failure result still carries the requested value, so observers must check
                // the success flag before trusting the data.
                attentionLiveData.postValue(LiveResult(false, data = attention))
            }
        }
    }

}
