/*
 * Presenter for the result display screen; it adds no behaviour of its own.
 */
package com.garvorix.max_library.netlist_other

import com.garvorix.max_library.base.BaseActivityP

class PNetOtherdisplayActivity : BaseActivityP<NetOtherdisplayActivity>()
{

}
