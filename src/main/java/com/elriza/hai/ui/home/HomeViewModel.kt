/*
 * Holds home screen state: a nullable username, a Compose snapshot map whose changes recompose its
 * readers, and a fixed placeholder text exposed read-only through LiveData.
 */
package com.elriza.hai.ui.home

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {
    var curUsername:String? = null
    // the Area screen's chosen cities: city id -> province id
    val checkId: SnapshotStateMap<Long, Long> = mutableStateMapOf()
    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    val text: LiveData<String> = _text


}
