/*
 * All fields have defaults, so UpdateResult() builds without arguments; ver is mutable.
 */
package com.elriza.hai.model

data class UpdateResult(
    val code: Int = 1,
    var ver: String = "",
    val url: String = "",
    val isMustLimit: Int = 0,
    val msg: String = ""
) :
    CommonModel()
