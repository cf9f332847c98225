/*
 * Lets layouts bind a Boolean to android:visibility, where true shows the view and false makes it
 * GONE.
 */
package com.bellania.fordradiocode.util

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("android:visibility")
fun setVisibility(view: View, value: Boolean) {
    view.visibility = if (value) View.VISIBLE else View.GONE
}
