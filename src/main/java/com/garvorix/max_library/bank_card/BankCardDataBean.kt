/*
 * Card fields from the reply; imgPath is a var so the caller can attach the local image path.
 */
package com.garvorix.max_library.bank_card

data class BankCardDataBean(val valid_date:String,
                            val card_no:String,
                            val bank_name:String,
                            var imgPath:String)
