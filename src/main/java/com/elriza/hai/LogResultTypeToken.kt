/*
 * Captures the LogResult type at runtime so Gson can deserialize into it.
 */
package com.elriza.hai

import com.elriza.hai.model.LogResult
import com.google.gson.reflect.TypeToken

class LogResultTypeToken : TypeToken<LogResult>()
