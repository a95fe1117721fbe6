package com.elriza.hai.common

import android.content.Context
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

object StoreUtil{
    suspend fun saveData(context:Context, key:String,value:String){
        val PREF_KEY = PreferencesKeys.stringKey(key)
       context.dataStore.edit { preferences ->
           preferences[PREF_KEY] = value
       }
    }

    suspend fun readData(context:Context, key:String):String?{
        val PREF_KEY = PreferencesKeys.stringKey(key)
        val preferences = context.dataStore.data.first()
        return preferences[PREF_KEY]
    }
}
