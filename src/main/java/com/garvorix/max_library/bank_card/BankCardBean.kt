/*
 * Gson parses the bank card service reply into this envelope; its data field holds the card
 * fields.
 */
package com.garvorix.max_library.bank_card

data class BankCardBean(val data:BankCardDataBean,
                        val outside_no:String,
                        val success:Boolean,
                        val message:String,
                        val error_code:String)
