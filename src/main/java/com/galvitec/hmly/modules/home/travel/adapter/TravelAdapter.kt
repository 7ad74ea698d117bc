/*
 * Shows a feed of travel posts as text, image or video rows in a RecyclerView and keeps those rows
 * in step with app-wide change notifications. The constructor maps item types to layouts, observes
 * like results from LikeModel and wires the row and child click handlers. convert fills each row
 * from its TravelBean. A like starts when tvLikeNum is clicked: the post is stored in likeTravel
 * and likeModel.like is called. The result observer then posts likeTravelChanged, and the
 * observers added by regNotifyLikeCommentChanged apply that change to the matching row, so the
 * host must call that method.
 */
package com.galvitec.hmly.modules.home.travel.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.LikeNotifyBean
import com.galvitec.hmly.bean.TravelBean
import com.galvitec.hmly.modules.home.travel.TravelDetailActivity
import com.galvitec.hmly.modules.map.MapDynamicsActivity
import com.galvitec.hmly.modules.photo.PhotoPreviewer
import com.galvitec.hmly.modules.user.UserDetailActivity
import com.galvitec.hmly.modules.video.VideoBrowseActivity
import com.galvitec.hmly.type.MomentTrendsType
import com.galvitec.hmly.viewModel.DataNotifyModel
import com.galvitec.hmly.viewModel.LikeModel
import com.evverio.component.Component
import com.evverio.component.comm.LiveResult
import com.evverio.component.comm.MultiItemResult
import com.evverio.component.comm.NotifyResult
import com.evverio.component.utils.ToolUtils
import com.evverio.component.view.photo.PhotoContents
import com.evverio.component.view.portrait.CircleImageView

//官方动态 和 朋友圈
class TravelAdapter(private val travelType: MomentTrendsType = MomentTrendsType.TRAVEL, storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) :
    BaseMultiItemQuickAdapter<MultiItemResult<TravelBean>, BaseViewHolder>(
        ArrayList()
    ) {
    /**
     * Item-type keys passed to addItemType; each MultiItemResult's itemType must be one of them
     * for its row to get a layout.
     */
    companion object {
        const val LABEL = 1
        const val IMAGE = 2
        const val VIDEO = 3
    }

    /**
     * When true, convert hides the circle-name row whatever the post data says.
     */
    private var hideCircleName = false
    /**
     * Post whose like request is pending; only one is tracked, so a second click before the result
     * arrives redirects that result to the newer post.
     */
    var likeTravel: TravelBean? = null
    lateinit var likeModel: LikeModel

    init {
        addItemType(LABEL, R.layout.item_travel_text)
        addItemType(IMAGE, R.layout.item_travel_image)
        addItemType(VIDEO, R.layout.item_travel_video)

        // Scoped to storeOwner, so adapters sharing that owner share one LikeModel and its
        // insertLikeLiveData.
        likeModel = ViewModelProvider(storeOwner).get(LikeModel::class.java)
        likeModel.insertLikeLiveData.observe(lifecycleOwner, object : Observer<LiveResult<Int>> {
            override fun onChanged(t: LiveResult<Int>) {
                // Results are ignored until a like has been started from this adapter.
                if (likeTravel != null) {
                    if (t.isSuc) {
                        // The like flag here is not flipped; the notification carries the flipped
                        // flag. For example, starCount 5 with like true becomes 4, and the
                        // likeTravelChanged observer then writes 4 and false into the row.
                        likeTravel!!.starCount += if (likeTravel!!.like) -1 else 1
                        Component.getAppViewModel(DataNotifyModel::class.java)
                                .likeTravelChanged.postValue(NotifyResult(likeTravel!!.id, LikeNotifyBean(likeTravel!!.starCount, !likeTravel!!.like)))
                    }
                    // A toast is shown for both success and failure.
                    Toast.makeText(mContext, if (t.isSuc) "点赞成功" else "点赞失败", Toast.LENGTH_SHORT).show()
                }
            }
        })

        setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = getItem(position)?.data
                when (view.id) {
                    // Official posts show a fixed logo rather than a user, so only the TRAVEL feed
                    // opens user details.
                    R.id.civ -> //头像
                        if (travelType == MomentTrendsType.TRAVEL) {//仅朋友圈跳转用户详情
                            mContext.startActivity(Intent(mContext!!, UserDetailActivity::class.java)
                                    .putExtra("userId", item?.userId))
                        }
                    R.id.tvLikeNum -> {//点赞
                        likeTravel = item
                        // Throws if the position no longer holds an item.
                        likeModel.like(item!!.id)
                    }
                    R.id.llAddress -> {//地址点击
                        mContext.startActivity(Intent(mContext!!, MapDynamicsActivity::class.java)
                                .putExtra("circleId", item?.circleId))
                    }
                    // Only VIDEO rows register this listener in convert.
                    R.id.ivVideo -> {
                        if (item!!.urls.isNotEmpty())
                            VideoBrowseActivity.startActivity(ToolUtils.getActivity(mContext), view, item.urls[0], null)
                    }

                }
            }


        })

        setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Opening the detail screen sends both the post id and the feed type.
                val item = getItem(position)?.data
                mContext.startActivity(Intent(mContext!!, TravelDetailActivity::class.java)
                        .putExtra("id", item?.id)
                        .putExtra("type", travelType))
            }

        })

    }

    //隐藏圈名称
    fun hideCircleName(hide: Boolean) {
        // Rebinds every row so convert applies the new flag.
        hideCircleName = hide
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: MultiItemResult<TravelBean>) {
        val data = item.data
        // setGone is called twice on llAddress, so the later call decides its visibility. For
        // example, circleName "Hill" with hideCircleName false shows the row, and an empty
        // circleName hides it. The chain returns the avatar view for the image loads below.
        val civ = helper?.setText(R.id.tvContent, data.content)
                ?.setText(R.id.tvDate, data.time)
                ?.setGone(R.id.llAddress, "show" == data.isHide)
                ?.setText(R.id.llAddress, data.circleName)
                ?.setText(R.id.tvComNum, data.commentCount.toString())
                ?.setGone(R.id.llAddress, data.circleName.isNotEmpty() && !hideCircleName)            //是否有圈信息
                ?.setGone(R.id.tvContent, data.content.isNotEmpty())             //是否有文字内容
                ?.setText(R.id.tvLikeNum, data.starCount.toString())
                ?.addOnClickListener(R.id.tvLikeNum)
                ?.addOnClickListener(R.id.civ)                                      //头像
                ?.addOnClickListener(R.id.llAddress)                                //地址
                ?.getView<CircleImageView>(R.id.civ)

        // The like view's selected state mirrors data.like on every bind.
        helper?.getView<TextView>(R.id.tvLikeNum)?.isSelected = data.like

        if (travelType == MomentTrendsType.TRAVEL) {
            //用户信息
            helper?.setText(R.id.tvTitle, data.username)
            // civ!! assumes helper was non-null, since the chain above yields null otherwise.
            Glide.with(mContext).load(data.avatar).into(civ!!)
        } else {
            helper?.setText(R.id.tvTitle, "晨光小站")
            Glide.with(mContext).load(R.drawable.ic_logo).into(civ!!)
        }

        when (item.itemType) {
            IMAGE -> {
                val pcContainer = helper!!.getView<PhotoContents>(R.id.pc_container)
                // The image grid is rebuilt from data.urls on every bind.
                PhotoPreviewer.create(mContext, pcContainer, data.urls, 9)

            }
            VIDEO -> {
                // Registered per bind because only the video layout contains ivVideo.
                helper!!.addOnClickListener(R.id.ivVideo)
                val ivVideo = helper.getView<ImageView>(R.id.ivVideo)
                //加载第一张图片作为视频封面
                if (data.urls.isNotEmpty())
                    // The first URL serves as the cover, with the default drawable as placeholder
                    // while loading.
                    Glide.with(mContext).load(data.urls[0])
                            .placeholder(R.drawable.bg_avatar_default).into(ivVideo!!)

            }
        }
    }

    /**
     * Each call adds another set of four observers tied to owner, so calling it more than once per
     * lifecycle repeats every update.
     */
    fun regNotifyLikeCommentChanged(owner: LifecycleOwner) {
        Component.getAppViewModel(DataNotifyModel::class.java)
                .commentChanged.observe(owner, object : Observer<NotifyResult<Int>> {
                    override fun onChanged(t: NotifyResult<Int>) {
                        // Only the first row with a matching id is updated, and only that index is
                        // redrawn.
                        data?.find { it.data.id == t.id }?.apply {
                            this.data?.commentCount = t.value.toInt()
                            this@TravelAdapter.notifyItemChanged(this@TravelAdapter.data.indexOf(this))
                        }
                    }
                })

        Component.getAppViewModel(DataNotifyModel::class.java)
                .likeTravelChanged.observe(owner, object : Observer<NotifyResult<LikeNotifyBean>> {
                    override fun onChanged(t: NotifyResult<LikeNotifyBean>) {
                        data?.find { it.data.id == t.id }?.apply {
                            // Both the count and the like flag come from the notification,
                            // completing the toggle started in the like result observer.
                            this.data?.starCount = t.value.num
                            this.data?.like = t.value.star
                            this@TravelAdapter.notifyItemChanged(this@TravelAdapter.data.indexOf(this))
                        }
                    }
                })
        Component.getAppViewModel(DataNotifyModel::class.java)
                .deleteTravelChanged.observe(owner, object : Observer<NotifyResult<String>> {
                    override fun onChanged(t: NotifyResult<String>) {
                        // Removal is by id; the whole list is refreshed even when no row matched.
                        data?.find { it.data.id == t.id }?.apply {
                            this@TravelAdapter.data.remove(this)
                        }
                        this@TravelAdapter.notifyDataSetChanged()
                    }
                })

        Component.getAppViewModel(DataNotifyModel::class.java)
                .addTravelChanged.observe(owner, object : Observer<NotifyResult<MultiItemResult<TravelBean>>> {
                    override fun onChanged(t: NotifyResult<MultiItemResult<TravelBean>>) {
                        //将新朋友圈添加到首位
                        if (travelType == MomentTrendsType.TRAVEL) {
                            // New posts reach only the TRAVEL feed; each is inserted at the top
                            // and the list scrolls there so it is visible.
                            data.add(0, t.value)
                            this@TravelAdapter.notifyDataSetChanged()
                            recyclerView?.layoutManager?.scrollToPosition(0)
                        }
                    }
                })


    }

}
