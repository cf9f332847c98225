/*
 * Binding classes for the app's layouts, each a thin ViewDataBinding over an inflated root with
 * nothing to execute. The item bindings expose a companion inflate(inflater, parent,
 * attachToParent) that goes through DataBindingUtil, which calls DataBinderMapperImpl to construct
 * the class matching the layout. FragmentInformationsBinding has no companion and is built only
 * through that mapper.
 */
package com.bellania.fordradiocode.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bellania.fordradiocode.R

/**
 * The binding classes, as the data binding compiler makes them from the layouts. The layouts bind no
 * variables, so there is nothing to execute; DataBindingUtil builds them through
 * androidx.databinding.DataBinderMapperImpl.
 */
abstract class LayoutBinding(root: View) : ViewDataBinding(null as DataBindingComponent?, root, 0) {
    /**
     * Every hook reports no variables and no pending work, so DataBindingUtil's binding pass has
     * nothing to run.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

/**
 * The static inflate(inflater, parent, attachToParent) of a binding class.
 */
open class LayoutInflation<T : ViewDataBinding>(@LayoutRes private val layoutId: Int) {
    /**
     * The result is T only when DataBinderMapperImpl maps layoutId to T's class; a companion
     * paired with another layout fails with a ClassCastException where the result is used.
     */
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): T =
        DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent)
}

class FragmentInformationsBinding(root: View) : LayoutBinding(root) {
    /**
     * Looked up once at construction, so the layout must contain rv_informations; otherwise
     * findViewById returns null and assigning it to this non-null property throws.
     */
    val rvInformations: RecyclerView = root.findViewById(R.id.rv_informations)
}

class ItemHeaderBinding(root: View) : LayoutBinding(root) {
    companion object : LayoutInflation<ItemHeaderBinding>(R.layout.item_header)
}

class ItemLineSeperatorBinding(root: View) : LayoutBinding(root) {
    companion object : LayoutInflation<ItemLineSeperatorBinding>(R.layout.item_line_seperator)
}

class ItemTitleBinding(root: View) : LayoutBinding(root) {
    companion object : LayoutInflation<ItemTitleBinding>(R.layout.item_title)
}

class ItemDescriptionBinding(root: View) : LayoutBinding(root) {
    companion object : LayoutInflation<ItemDescriptionBinding>(R.layout.item_description)
}

class ItemTextWithBulletBinding(root: View) : LayoutBinding(root) {
    companion object : LayoutInflation<ItemTextWithBulletBinding>(R.layout.item_text_with_bullet)
}

class ItemImageBinding(root: View) : LayoutBinding(root) {
    companion object : LayoutInflation<ItemImageBinding>(R.layout.item_image)
}

class ItemYoutubePlayerBinding(root: View) : LayoutBinding(root) {
    companion object : LayoutInflation<ItemYoutubePlayerBinding>(R.layout.item_youtube_player)
}

class ItemAdmobBannerBinding(root: View) : LayoutBinding(root) {
    companion object : LayoutInflation<ItemAdmobBannerBinding>(R.layout.item_admob_banner)
}

class ItemFacebookBannerBinding(root: View) : LayoutBinding(root) {
    companion object : LayoutInflation<ItemFacebookBannerBinding>(R.layout.item_facebook_banner)
}
