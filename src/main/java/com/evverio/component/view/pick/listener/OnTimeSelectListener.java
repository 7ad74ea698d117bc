package com.evverio.component.view.pick.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择回调
 */
public interface OnTimeSelectListener {
    /**
     * @param v 选择器的view
     */
    void onTimeSelect(Date date, View v);
}
