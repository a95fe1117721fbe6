/*
 * Response pairing an isdata Int and msg with a proxy IP.
 */
package com.elriza.hai.model

data class UseDevResult(val code: Int, val isdata: Int, val msg: String, val proxy: IP) :
    CommonModel()
