/*
 * Enum with no constants, so no value of this type can exist.
 */
package com.garvorix.max_library.bean

enum class DbName
