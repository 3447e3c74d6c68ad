/*
 * Presenter for LiveCheckSuccessActivity, adding nothing to BaseActivityP.
 */
package com.garvorix.max_library.livecheck

import com.garvorix.max_library.base.BaseActivityP

class PliveCheckSuccess : BaseActivityP<LiveCheckSuccessActivity>() {
}
