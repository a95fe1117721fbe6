/*
 * Wraps a list of Integral records with code, total and text.
 */
package com.elriza.hai.model

data class IntegralResult(val code: Int, val list: List<Integral>, val total: Int, val text: String) :
    CommonModel()
