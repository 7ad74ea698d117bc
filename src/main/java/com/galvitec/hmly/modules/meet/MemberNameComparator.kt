/*
 * Orders meeting members for display. The host comes first, then members with a non-empty mark in
 * the manager's markMap, sorted by Chinese-locale collation, then members with neither.
 */
package com.galvitec.hmly.modules.meet

import android.text.TextUtils
import com.galvitec.hmly.bean.MemberEntity
import java.text.Collator
import java.util.Comparator
import java.util.Locale

@SuppressWarnings("WeakerAccess")
internal object MemberNameComparator : Comparator<MemberEntity> {
    override fun compare(o1: MemberEntity?, o2: MemberEntity?): Int {
        val com = Collator.getInstance(Locale.CHINA)
        // The label is "主持人" for the host ID, otherwise the non-empty mark, otherwise empty; a
        // null entity is looked up under the key "".
        val s1 = when {
            TRTCMeetingManager.getInstance().hostId == o1?.userId -> "主持人"
            !TextUtils.isEmpty(TRTCMeetingManager.getInstance().markMap[o1?.userId ?: ""]) ->
                TRTCMeetingManager.getInstance().markMap[o1?.userId ?: ""]
            else -> ""
        }
        val s2 = when {
            TRTCMeetingManager.getInstance().hostId == o2?.userId -> "主持人"
            !TextUtils.isEmpty(TRTCMeetingManager.getInstance().markMap[o2?.userId ?: ""]) ->
                TRTCMeetingManager.getInstance().markMap[o2?.userId ?: ""]
            else -> ""
        }
        // Equal labels return 0 first. Example: host vs marked gives -1, marked vs unmarked gives
        // -1, two unmarked members give 0, and two marks compare by collation.
        return when {
            s1 == s2 -> 0
            s1 == "主持人" -> -1
            s2 == "主持人" -> 1
            s1 == "" -> 1
            s2 == "" -> -1
            else -> com.compare(s1, s2)
        }
    }
}
