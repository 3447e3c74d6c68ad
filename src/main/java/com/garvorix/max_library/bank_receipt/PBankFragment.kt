/*
 * Declares an empty presenter type bound to BankFragment through BaseFragmentP.
 */
package com.garvorix.max_library.bank_receipt

import com.garvorix.max_library.base.BaseFragmentP

class PBankFragment:BaseFragmentP<BankFragment>() {

}
