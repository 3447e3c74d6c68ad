/*
 * Response envelope holding a success flag, message, error code, outside_no and a DataBean
 * payload.
 */
package com.garvorix.max_library.bank_receipt

data class BankReciptBean(val data:DataBean,
                          val outside_no:String,
                          val success:Boolean,
                          val error_code:String,
                          val message:String)
