package com.garvorix.max_library.idcard

/**
 * @description 识别成功返回那的数据 json
 */
class IdCardResultBean(
    var success: Boolean,
    var data: DataBean,
    var outside_no: String,
    var msg: String,
    var message:String
){
}
