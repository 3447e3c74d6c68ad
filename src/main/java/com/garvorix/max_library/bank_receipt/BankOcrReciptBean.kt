/*
 * Pairs an image path with a selection flag; only imgPath has a default.
 */
package com.garvorix.max_library.bank_receipt

data class BankOcrReciptBean(var imgPath:String = "", var isSelect:Boolean)
