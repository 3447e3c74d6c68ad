package com.garvorix.max_library.livecheck

/**
 * reqData of the real-name check: the face picture (Base64) with the name and ID number it must match.
 */
class AuthReqDataBean(
    var outside_no: String?,
    var timestamp: String,
    var image: String,
    var idCard: String,
    var name: String
)
