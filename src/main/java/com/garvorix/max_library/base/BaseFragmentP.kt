package com.garvorix.max_library.base

import jmvp.mvp.IView
import jmvp.mvp.JPresent

/**
 * @Class: BaseFragmentP
 */
open class BaseFragmentP<V>: JPresent<V>() where V: IView<*>
