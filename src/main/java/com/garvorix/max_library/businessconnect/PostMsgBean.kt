/*
 * Holds the same data, success and message fields as PostMsg.
 */
package com.garvorix.max_library.businessconnect

class PostMsgBean(
    val data: String,
    val success: Boolean,
    val message: String?
)
