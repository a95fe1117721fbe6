/*
 * Factory functions that build CommonResult with code 0 for success and 1 for failure; Java
 * callers see them as static methods of CommonResultKt.
 */
@file:JvmName("CommonResultKt")

package com.elriza.hai.model

/**
 * 通用结果成功时候包含有data的类
 */
fun SuccessResult(data: Map<String, Any>, msg: String): CommonResult {
    return CommonResult(0, data, msg)
}

/**
 * 通用结果成功时候包含有data的类
 */
fun SuccessResult(model: CommonModel, msg: String): CommonResult {
    // Named arguments leave data as an empty map.
    return CommonResult(code = 0, msg = msg, model = model)
}

/**
 * 成功时候没有data返回的类
 */
fun SuccessResultNoData(msg: String): CommonResult {
    return CommonResult(0, mapOf(), msg)
}

/**
 * 失败时候包含有data返回的类
 */
fun FailResult(data: Map<String, Any>, msg: String): CommonResult {
    return CommonResult(1, data, msg)
}

/**
 * 失败时候没有data返回的类
 */
fun FailResultNoData(msg: String): CommonResult {
    return CommonResult(1, mapOf(), msg)
}
