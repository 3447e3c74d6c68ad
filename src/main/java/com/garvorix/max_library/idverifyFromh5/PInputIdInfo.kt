/*
 * Empty BaseActivityP subclass typed to IdInputInfoActivity, adding no behaviour.
 */
package com.garvorix.max_library.idverifyFromh5

import com.garvorix.max_library.base.BaseActivityP

class PInputIdInfo : BaseActivityP<IdInputInfoActivity>() {


}
