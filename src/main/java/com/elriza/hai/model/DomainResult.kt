/*
 * Carries a code, a text and two string lists, and extends CommonModel.
 */
package com.elriza.hai.model

data class DomainResult(
    val code: Int,
    val text: String,
    val local: List<String>,
    val black: List<String>
):CommonModel()
