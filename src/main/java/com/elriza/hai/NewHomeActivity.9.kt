package com.elriza.hai

import androidx.activity.ComponentActivity
import com.elriza.hai.model.AreaData

// Helpers for the area picker's tri-state check boxes: 2 when the entries are mixed,
// 1 when all are checked, 0 when none are.
class NewHomeActivity : ComponentActivity() {

    fun checkParent(list: List<AreaData>): Int {
        // Keys record which checked values have been seen; the stored Int is never read.
        val check = mutableMapOf<Boolean, Int>()
        list.forEach {
            it.childer.forEach { item ->
                check[item.checked] = 0
                // Both true and false seen means mixed, so stop early.
                if (check.size >= 2) {
                    return 2
                }
            }
        }
        // An empty child list makes first() throw NoSuchElementException.
        return if (check.keys.first()) 1 else 0
    }

    fun checkProv(list: List<AreaData>): Int {
        val check = mutableMapOf<Boolean, Int>()
        list.forEach {
            check[it.checked] = 0
            if (check.size >= 2) {
                return 2
            }
        }
        return if (check.keys.first()) 1 else 0
    }
}
