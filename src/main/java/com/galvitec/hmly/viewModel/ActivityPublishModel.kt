/*
 * Publishes a moment through an Apollo mutation and reports the outcome in two places. The success
 * flag and message go to mutateLiveData for the publishing screen. On a true status,
 * parseTravelData turns the returned moment into a list item, which is posted to the app-wide
 * DataNotifyModel.addTravelChanged. Only non-empty inputs are set on the MtSaveInput builder. The
 * bean is built from the server's response, except for the circle-name fallback and the nick and
 * avatar taken from LoginHelper.
 */
package com.galvitec.hmly.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvitec.hmly.SaveUserMomentTrendsMutation
import com.galvitec.hmly.bean.TravelBean
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.type.MomentContentType
import com.galvitec.hmly.type.MomentTrendsFileType
import com.galvitec.hmly.type.MtSaveInput
import com.galvitec.hmly.type.SocialCircleIsShow
import com.evverio.component.Component
import com.evverio.component.comm.LiveResult
import com.evverio.component.comm.MultiItemResult
import com.evverio.component.comm.NotifyResult
import com.evverio.component.mvp.BaseViewModel
import com.evverio.component.utils.DateUtils
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityPublishModel : BaseViewModel() {
    /**
     * Holds the publish result: true only when the server status is true; a thrown request error
     * posts false with the exception message, or an empty string.
     */
    val mutateLiveData = MutableLiveData<LiveResult<Boolean>>()


    /**
     * 发布活动
     * @param content:活动详情（富文本）
     * @param scId：所属朋友圈id
     * @param scName：所属朋友圈名称
     * @param fileContent：图片/视频连接
     * @param fileType：文件类型（图片/视频）
     */
    fun activityPublish(
        content: String,
        scId: String,
        scName: String,
        fileContent: List<String>,
        fileType: MomentTrendsFileType
    ) {
        launch {
            val inputBuilder = MtSaveInput.builder()
            // Empty strings leave the field unset instead of sending an empty value.
            if (scId.isNotEmpty()) {
                inputBuilder.scId(scId)
            }
            if (content.isNotEmpty()) {
                inputBuilder.content(content)
            }
            // fileType is sent only together with files, so a post without files carries no file
            // type.
            if (fileContent.isNotEmpty()) {
                inputBuilder.fileType(fileType).fileContents(fileContent)
            }
            // A failed request is reported on mutateLiveData and ends the coroutine, so no add
            // notification is posted.
            val data = try {
                apolloMutate(SaveUserMomentTrendsMutation.builder().mtSave(inputBuilder.build()).build())
            } catch (e: Exception) {
                mutateLiveData.postValue(LiveResult(false, e.message ?: "", null))
                return@launch
            }
            // Runs on Dispatchers.Default, which is why results are delivered with postValue
            // rather than setValue.
            withContext(Dispatchers.Default) {
                val value = data.saveUserMomentTrends()?.fragments()?.fragResultT_MomentTrends()?.status()
                // A null status becomes false and a null message becomes an empty string.
                val msg = data.saveUserMomentTrends()?.fragments()?.fragResultT_MomentTrends()?.msg()?.let {
                    if (it.isNullOrEmpty()) "" else it
                } ?: ""
                // 发布是否成功
                mutateLiveData.postValue(LiveResult(value ?: false, msg, null))

                // Only a true status notifies observers; the id is the nested moment id converted
                // with toString, so a missing id becomes the text "null".
                if (value == true) Component.getAppViewModel(DataNotifyModel::class.java)
                        .addTravelChanged
                        .postValue(
                                NotifyResult(
                                        data.saveUserMomentTrends()?.fragments()?.fragResultT_MomentTrends()?.result()?.fragments()?.fragMomentTrends()?.id()
                                            .toString(),
                                        parseTravelData(data.saveUserMomentTrends(), scName)
                                )
                        )
            }
        }
    }

    /**
     * 解析数据
     */
    fun parseTravelData(saveTrends: SaveUserMomentTrendsMutation.SaveUserMomentTrends?, scName: String): MultiItemResult<TravelBean> {
        // A picture type gives 2 and a video type gives 3, for example TEXTAVIDEO yields 3; any
        // other or missing content type keeps 1.
        var itemType = 1
        when (saveTrends?.fragments()?.fragResultT_MomentTrends()?.result()?.fragments()
                ?.fragMomentTrends()?.contentType()) {
            MomentContentType.TEXTAPIC, MomentContentType.PICTURE -> itemType = 2
            MomentContentType.TEXTAVIDEO, MomentContentType.VIDEO -> itemType = 3
            null -> {}
            else -> {}
        }

        val saveData = saveTrends?.fragments()?.fragResultT_MomentTrends()?.result()?.fragments()?.fragMomentTrends()
        // Files without a URL become empty strings, so the list keeps one entry per returned file.
        val fileContents = saveData?.momentTrendsFiles()?.map {
            it.fragments().fragMomentTrendsFile().fileUrl() ?: ""
        }
        val showTime = DateUtils.getShowTimeString(DateTimeUtil.getDate("yyyy-MM-dd'T'HH:mm:ss.SSS", saveData?.creatAt().toString()), true, false)
        // 朋友圈名称缺失时使用传入的 scName，朋友圈 id 缺失时为 "0"
        val socialCirName = saveData?.socialCircle()?.fragments()?.fragSocialCircle()?.circleName() ?: scName
        val icon = saveData?.socialCircleId() ?: "0"
        val momentId = saveData?.id().toString()
        val userId = saveData?.userId().toString()
        // Nick and avatar come from LoginHelper rather than from the response.
        val nick = LoginHelper.getNickName()
        val avatar = LoginHelper.getAvatar()
        val momentFiles = fileContents ?: emptyList()
        // The circle id value is what fills the bean's time argument.
        val time = icon.toString()
        val commentNum = saveData?.commentNum() ?: 0
        val likeNum = saveData?.likeNum() ?: 0
        val content = saveData?.content() ?: ""
        val createTime = DateUtils.getTimeWithFormat(saveData?.creatAt().toString(), "yyyy-MM-dd'T'HH:mm:ss.SSS")
        // The bean is always marked with the raw value of SocialCircleIsShow.SHOW.
        val circleShow = SocialCircleIsShow.SHOW.rawValue()

        // The same itemType sets both the list item type and the bean's own type field.
        return MultiItemResult(
            itemType, TravelBean(
                momentId,
                userId,
                nick,
                showTime,
                createTime,
                content,
                momentFiles,
                avatar,
                commentNum,
                likeNum,
                socialCirName,
                time,
                itemType,
                isHide = circleShow
            )
        )
    }
}
