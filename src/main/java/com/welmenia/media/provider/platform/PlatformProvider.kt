/*
 * Opens the platform label and apply-detail pages from the application context, so calls need no
 * Activity and carry the new-task flag; callers add the extras in the block.
 */
package com.welmenia.media.provider.platform

import com.welmenia.media.base.BaseApplication
import com.welmenia.media.provider.RouteBuilder
import com.welmenia.media.provider.startPage

const val ACTION_PLATFORM_LABEL = "com.welmenia.media.action.PLATFORM_LABEL"
const val ACTION_PLATFORM_APPLY_DETAIL = "com.welmenia.media.action.PLATFORM_APPLY_DETAIL"

/**
 * 平台标签页
 */
fun startPlatformLabel(block: RouteBuilder.() -> Unit) =
    BaseApplication.application.startPage(ACTION_PLATFORM_LABEL, block)

/**
 * 平台诉求详情页
 */
fun startPlatformApplyDetail(block: RouteBuilder.() -> Unit) =
    BaseApplication.application.startPage(ACTION_PLATFORM_APPLY_DETAIL, block)
