/*
 * Response carrying one IP under data, plus code and msg.
 */
package com.elriza.hai.model

data class IpResult(val code: Int, val data: IP, val msg: String) : CommonModel()
