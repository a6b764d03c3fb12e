/*
 * Opens the details page from any Context, putting all eight jump fields as String extras under
 * their parameter names; null arguments are still put, as null extras.
 */
package com.welmenia.media.style.common

import android.content.Context
import com.welmenia.media.provider.startPage

const val ACTION_DETAILS = "com.welmenia.media.action.DETAILS"

/**
 * 详情页
 */
fun Context.startDetails(
    jumpType: String?,
    jumpContentType: String?,
    jumpId: String?,
    jumpUrl: String?,
    title: String?,
    columnId: String?,
    columnName: String?,
    vipCode: String?,
) = startPage(ACTION_DETAILS) {
    withString("jumpType", jumpType)
    withString("jumpContentType", jumpContentType)
    withString("jumpId", jumpId)
    withString("jumpUrl", jumpUrl)
    withString("title", title)
    withString("columnId", columnId)
    withString("columnName", columnName)
    withString("vipCode", vipCode)
}
