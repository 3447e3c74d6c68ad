/*
 * Presenter for WebViewActivity, adding nothing to what BaseActivityP supplies.
 */
package com.garvorix.max_library.common

import com.garvorix.max_library.base.BaseActivityP

class WebViewActivityP:BaseActivityP<WebViewActivity>() {
}
