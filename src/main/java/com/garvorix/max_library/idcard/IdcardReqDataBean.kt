package com.garvorix.max_library.idcard

/**
 * @description 发起请求的参数
 */
class IdcardReqDataBean(
    var outside_no:String?,
    //时间戳 精确到毫秒
    var timestamp:String?,
    //图像的base64编码数据
    var image:String?
) {
}
