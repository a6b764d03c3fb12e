/*
 * Opens in-app pages by action: startPage builds an Intent limited to this package, the caller's
 * block adds extras through RouteBuilder, then the intent is started.
 */
package com.welmenia.media.provider

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * 页面跳转参数
 */
class RouteBuilder(private val intent: Intent) {

    fun withString(key: String, value: String?) {
        intent.putExtra(key, value)
    }

    fun withInt(key: String, value: Int) {
        intent.putExtra(key, value)
    }

}

/**
 * 以 action 打开应用内的页面
 */
fun Context.startPage(action: String, block: RouteBuilder.() -> Unit) {
    val intent = Intent(action).setPackage(packageName)
    // A non-Activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK.
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    RouteBuilder(intent).block()
    startActivity(intent)
}
