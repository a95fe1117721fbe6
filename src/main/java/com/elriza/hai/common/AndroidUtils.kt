/*
 * Builds an ACTION_VIEW intent for a URL that the caller must start, and Uri.parse does not
 * validate the string.
 */
package com.elriza.hai.common

import android.content.Intent
import android.net.Uri

object AndroidUtils {
    fun openBrowserIntent(url: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        val content_url = Uri.parse(url)
        intent.data = content_url
        return intent
    }
}
