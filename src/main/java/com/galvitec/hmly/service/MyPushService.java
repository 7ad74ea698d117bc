/*
 * Declares an empty subclass of JPush's JCommonService that adds no behaviour.
 */
package com.galvitec.hmly.service;

import cn.jpush.android.service.JCommonService;

public class MyPushService extends JCommonService {
}
