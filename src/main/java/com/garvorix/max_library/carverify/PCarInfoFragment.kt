/*
 * Presenter for CarInfoFragment, adding nothing to what BaseFragmentP supplies.
 */
package com.garvorix.max_library.carverify

import com.garvorix.max_library.base.BaseFragmentP

class PCarInfoFragment:BaseFragmentP<CarInfoFragment>() {
}
