/*
 * Plain response pair of numeric code and text, not a CommonModel.
 */
package com.elriza.hai.model

data class CodeResult(val code: Int, val text: String)
