/*
 * Generic result holding a code, a data map, a message and an optional CommonModel.
 */
package com.elriza.hai.model

data class CommonResult(var code: Int, var data: Map<String, Any> = mapOf(), var msg: String, val model:CommonModel = CommonModel())
