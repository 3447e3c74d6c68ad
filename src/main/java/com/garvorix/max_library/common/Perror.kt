package com.garvorix.max_library.common

import com.garvorix.max_library.base.BaseActivityP

/**
 * 控制错误显示界面的
 */
class Perror():BaseActivityP<ErrorActivity>(){

}
