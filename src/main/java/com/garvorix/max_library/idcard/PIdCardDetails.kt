/*
 * Subclasses BaseActivityP for IdCardDetails and adds nothing but a TAG string.
 */
package com.garvorix.max_library.idcard

import com.garvorix.max_library.base.BaseActivityP

/*************************************
 *  身份识别结果信息展示
 *************************************/
class PIdCardDetails : BaseActivityP<IdCardDetails>() {
    val TAG: String = "PIdCardDetails"




}
