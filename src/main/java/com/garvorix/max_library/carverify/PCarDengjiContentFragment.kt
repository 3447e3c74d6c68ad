/*
 * Binds CarDengjiContentFragment to BaseFragmentP, with no behaviour of its own.
 */
package com.garvorix.max_library.carverify

import com.garvorix.max_library.base.BaseFragmentP

class PCarDengjiContentFragment : BaseFragmentP<CarDengjiContentFragment>()
