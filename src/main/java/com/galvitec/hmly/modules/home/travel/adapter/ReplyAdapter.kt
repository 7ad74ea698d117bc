package com.galvitec.hmly.modules.home.travel.adapter

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.CommentBean
import com.galvitec.hmly.bean.SimpleUserBean
import com.evverio.component.utils.LinkMovementClickMethod
import com.evverio.component.view.portrait.CircleImageView

class ReplyAdapter(val context: Context) : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_travel_reply) {
    /**
     * Set as the tag of the view whose user link was tapped.
     */
    private val clickTag = "clickTag"

    override fun convert(helper: BaseViewHolder?, item: CommentBean?) {

        // A reply with no replyUser shows its plain content. Otherwise the content is rebuilt with
        // the linked user label, and tvContent is passed along so the spans can colour that view
        // and receive its taps.
        val cvPortrait = helper?.setText(R.id.tvName, item?.user?.userName)
            ?.setText(R.id.tvContent, if (item?.replyUser == null) item?.content else getCommentText(helper.getView(R.id.tvContent),item.replyUser,item.content))
            ?.setText(R.id.tvTime, item?.time)
            ?.setText(R.id.tvMore, "查看${item?.childCommentCount}条评论")
            ?.setGone(R.id.rflMore, false)
            ?.addOnClickListener(R.id.tvReply)
            ?.setGone(R.id.tvReply, false)
            ?.addOnClickListener(R.id.rflMore)
            ?.getView<CircleImageView>(R.id.cvPortrait)

        Glide.with(context).load(item?.user?.avatar).into(cvPortrait!!)
    }

    /**
     * Wraps any view in a new BaseViewHolder so that a comment shown outside the list gets the
     * same binding, avatar load included, provided the view uses the same child ids.
     */
    fun covertComment(commentView:View, item:CommentBean){

        convert(BaseViewHolder(commentView),item)

    }

    //回复他人，需要特殊处理
    private fun getCommentText(
        textView: TextView,
        replyUser: SimpleUserBean?,
        text: String?
    ): SpannableStringBuilder {
        var content = "回复" + getUserLabel(replyUser!!) + ":" + Html.escapeHtml(text.toString())
        var spanned = Html.fromHtml(content)
        val spannableStringBuilder = SpannableStringBuilder(spanned)
        findAtUser(textView, spannableStringBuilder, content)
        return spannableStringBuilder
    }

    /**
     * 标记用户位置
     */
    private fun findAtUser(
        textView: TextView,
        spannableStringBuilder: SpannableStringBuilder,
        content: CharSequence
    ) {
        // content is the HTML source, which is longer than the parsed text, so this range covers
        // every span in the builder.
        val spans = spannableStringBuilder.getSpans(
            0,
            content.length, URLSpan::class.java
        )
        for (span in spans) {
            val start = spannableStringBuilder.getSpanStart(span)
            val end = spannableStringBuilder.getSpanEnd(span)
            val flag = spannableStringBuilder.getSpanFlags(span)
            val link = span.url
            // The URLSpan is removed before the replacement is set on the same start and end, so
            // taps reach only the ClickableSpan and not the URLSpan's own link handling.
            spannableStringBuilder.removeSpan(span)
            var mStart = start
            var mEnd = end
            spannableStringBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    widget.setTag(clickTag)
                    if (link.startsWith("at://")) {
                        val userName =
                            link.substring(link.lastIndexOf("/") + 1)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The colour is looked up from the TextView's resources each time the span is
                    // drawn.
                    ds.color = textView.context?.resources!!
                        .getColor(R.color.main_color)
                    ds.isUnderlineText = false
                }
            }, mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // A ClickableSpan reacts to taps only when the TextView has a movement method that
        // dispatches them, so one is installed here.
        textView.linksClickable = true
        textView.movementMethod = LinkMovementClickMethod.getInstance()
    }

    private fun getUserLabel(userInfo: SimpleUserBean): String {
        val href = (String.format(
            "<a href=\"%s\">%s</a>",
            "at://" + userInfo.userId,
            Html.escapeHtml(userInfo.userName)
        ))
        return href
    }
}
