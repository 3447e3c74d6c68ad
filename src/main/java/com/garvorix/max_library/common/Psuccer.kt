/*
 * Presenter for SuccessActivity, adding nothing to what BaseActivityP supplies.
 */
package com.garvorix.max_library.common

import com.garvorix.max_library.base.BaseActivityP

class Psuccer:BaseActivityP<SuccessActivity>(){

}
