package com.galvitec.hmly.bean

/**
 * The latest version the server offers. needUpdate is set by CheckUpdateModel after comparing
 * versionName with the installed one.
 */
class CheckUpdateBean {
    var versionName: String = ""
    var downloadUrl: String = ""
    var updateContent: String? = null
    var needForceUpdate = false
    var needUpdate = false
}
