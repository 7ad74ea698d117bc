/*
 * Holds a status, temporary access keys with expiration, endpoint and bucket name.
 */
package com.galvitec.hmly.bean

class OssTokenBean(
    var status: String?,
    var AccessKeyId: String?,
    var AccessKeySecret: String?,
    var SecurityToken: String?,
    var Expiration: String?,
    var endpoint: String?,
    var bucketName: String?
)
