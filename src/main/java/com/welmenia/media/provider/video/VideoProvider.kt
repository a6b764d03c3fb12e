/*
 * Opens the video ad page by its action from the application context; the block supplies the ad's
 * extras.
 */
package com.welmenia.media.provider.video

import com.welmenia.media.base.BaseApplication
import com.welmenia.media.provider.RouteBuilder
import com.welmenia.media.provider.startPage

const val ACTION_VIDEO_AD = "com.welmenia.media.action.VIDEO_AD"

/**
 * 视频广告页
 */
fun startVideoAd(block: RouteBuilder.() -> Unit) = BaseApplication.application.startPage(ACTION_VIDEO_AD, block)
