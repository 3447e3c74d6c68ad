/*
 * Fields recognized from a business license; imgPath is var so it can be filled in after parsing.
 */
package com.garvorix.max_library.business_license

/**
 * Property names match the reply's JSON keys, since Gson maps fields by their names.
 */
data class BusinessLicenseDataBean(val Address:String,
                                   val Business:String,
                                   val Capital:String,
                                   val ComposingForm:String,
                                   val Name:String,
                                   val Period:String,
                                   val Person:String,
                                   val RegNum:String,
                                   val SetDate:String,
                                   val Type:String,
                                   var imgPath:String)
