/*
 * Response wrapping AreaData trees with code and text; every field has a default.
 */
package com.elriza.hai.model

data class AreaResult(val code: Int = 0,var data: List<AreaData> = listOf(),val text: String="") : CommonModel()
