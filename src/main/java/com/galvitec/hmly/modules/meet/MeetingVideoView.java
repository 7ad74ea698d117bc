package com.galvitec.hmly.modules.meet;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A member's video view that moves between containers (stage tile, center or corner preview).
 * Callers name the container with setWaitBindGroup, empty it, then call refreshParent. The view
 * sits in that container only while needAttach is true (the member's video is on).
 */
public class MeetingVideoView extends TXCloudVideoView {
    private ViewGroup waitBindGroup;
    private boolean needAttach;

    public MeetingVideoView(Context context) {
        super(context);
    }

    /** The container the view is shown in now; null while detached. */
    public ViewGroup getCurViewGroup() {
        return (ViewGroup) getParent();
    }

    public void setWaitBindGroup(ViewGroup group) {
        waitBindGroup = group;
    }

    public boolean getNeedAttach() {
        return needAttach;
    }

    public void setNeedAttach(boolean needAttach) {
        this.needAttach = needAttach;
        refreshParent();
    }

    /** Moves the view into the waiting container, or out of its container while needAttach is false. */
    public void refreshParent() {
        ViewGroup parent = getCurViewGroup();
        ViewGroup target = needAttach ? waitBindGroup : null;
        if (parent == target) return;
        if (parent != null) parent.removeView(this);
        if (target != null) target.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
