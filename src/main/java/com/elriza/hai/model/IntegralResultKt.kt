/*
 * Fills each record's postTimeStr from posttime in place, then returns the same object.
 */
@file:JvmName("IntegralResultKt")

package com.elriza.hai.model

import com.elriza.hai.common.Utils

fun parseIntegral(intRes: IntegralResult): IntegralResult {
    intRes.list.forEach {
        it.postTimeStr = Utils.getTimeString(it.posttime)
    }
    return intRes
}
