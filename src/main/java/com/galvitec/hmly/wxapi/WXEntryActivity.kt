package com.galvitec.hmly.wxapi

import cn.jiguang.share.wechat.WeChatHandleActivity

// 微信回调入口，回调处理由极光分享的 WeChatHandleActivity 完成。
class WXEntryActivity : WeChatHandleActivity()
