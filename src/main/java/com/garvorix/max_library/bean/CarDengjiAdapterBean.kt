package com.garvorix.max_library.bean

//title=证件类型，isSelect=true 表示选中这一项
class CarDengjiAdapterBean(
    var isSelect: Boolean,
    val title: String
)
