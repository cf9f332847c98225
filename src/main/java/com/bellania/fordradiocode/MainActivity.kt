/*
 * Hosts the guide by placing InformationsFragment over the activity's content view.
 */
package com.bellania.fordradiocode

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bellania.fordradiocode.ui.informations.InformationsFragment

class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, InformationsFragment())
                .commit()
        }
    }
}
