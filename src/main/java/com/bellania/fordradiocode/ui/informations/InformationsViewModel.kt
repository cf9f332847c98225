/*
 * Declares an empty ViewModel subclass that holds no state or behaviour.
 */
package com.bellania.fordradiocode.ui.informations

import androidx.lifecycle.ViewModel

class InformationsViewModel : ViewModel() {
}
