/*
 * Launch helpers for Activity: each builds an explicit Intent for the reified Activity type T,
 * optionally adds String or Parcelable extras, and starts T from the receiver. Only the first two
 * variants can start for a result, and only when requestResult is positive. The block variant
 * hands the Intent to the caller to fill in before a plain start.
 */
package com.telnetec.tool.web.extension

import android.app.Activity
import android.content.Intent
import android.os.Parcelable


inline fun <reified T : Activity> Activity.startActivity(key: String? = null,value: String? = null, title: String? = null,requestResult: Int = -1) {
    Intent(this, T::class.java).apply {
        // An extra is added only when key is non-null, and value may still be null.
        key?.run { putExtra(key, value) }
        // The title always goes under the fixed key "title", separate from key/value.
        title?.run { putExtra("title", title) }
        // The default -1, and also 0, fall through to a plain startActivity.
        if (requestResult > 0) {
            this@startActivity?.startActivityForResult(this, requestResult)
        } else {
            this@startActivity?.startActivity(this)
        }
    }
}


inline fun <reified T : Activity> Activity.startActivity(key: String? = null,value: Parcelable? = null,requestResult: Int = -1) {
    Intent(this, T::class.java).apply {
        key?.run { putExtra(key, value) }
        if (requestResult > 0) {
            this@startActivity?.startActivityForResult(this, requestResult)
        } else {
            this@startActivity?.startActivity(this)
        }
    }
}


inline fun <reified T : Activity> Activity.startActivity(block: Intent.() -> Unit) {
    Intent(this, T::class.java).apply {
        block.invoke(this)
        this@startActivity?.startActivity(this)
    }
}

inline fun <reified T : Activity> Activity.startActivity2(
    key1: String? = null, value1: String? = null,
    key2: String? = null, value2: String? = null
) {
    Intent(this, T::class.java).apply {
        key1?.run { putExtra(key1, value1) }
        // Each pair is added independently, so a null key1 skips only the first extra.
        key2?.run { putExtra(key2, value2) }
        this@startActivity2?.startActivity(this)
    }
}
