/*
 * Saves and reads string values under arbitrary key names in a Preferences DataStore file named
 * "tx". Both calls suspend, so they must run inside a coroutine.
 */
package com.elriza.hai.common

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

/**
 * The delegate keeps one DataStore per process for this file, and a second active instance on the
 * same file would throw.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "tx")

object StoreUtil{
    suspend fun saveData(context:Context, key:String,value:String){
        val PREF_KEY = stringPreferencesKey(key)
       context.dataStore.edit { preferences ->
           preferences[PREF_KEY] = value
       }
    }

    suspend fun readData(context:Context, key:String):String?{
        val PREF_KEY = stringPreferencesKey(key)
        val preferences = context.dataStore.data.first()
        // Returns null when nothing was ever saved under this key.
        return preferences[PREF_KEY]
    }
}
