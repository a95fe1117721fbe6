/*
 * An empty ViewModel with no state beyond its base class.
 */
package com.elriza.hai.viewmodel

import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel()
