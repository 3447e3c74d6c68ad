package com.garvorix.max_library.base

import jmvp.mvp.IView
import jmvp.mvp.JPresent

/**
 * @Class: BaseActivityP
 */
 open class BaseActivityP<V : IView<*>> : JPresent<V>()
