/*
 * Maps a layout resource id to the binding class built over an inflated view, so DataBindingUtil
 * can hand back a typed binding. Only the single-view getDataBinder yields a binding; the array
 * overload, the tag lookup and the BR-name lookup answer null or 0, so merge-rooted layouts and
 * tag lookups find nothing here.
 */
package androidx.databinding

import android.view.View
import com.bellania.fordradiocode.R
import com.bellania.fordradiocode.databinding.FragmentInformationsBinding
import com.bellania.fordradiocode.databinding.ItemAdmobBannerBinding
import com.bellania.fordradiocode.databinding.ItemDescriptionBinding
import com.bellania.fordradiocode.databinding.ItemFacebookBannerBinding
import com.bellania.fordradiocode.databinding.ItemHeaderBinding
import com.bellania.fordradiocode.databinding.ItemImageBinding
import com.bellania.fordradiocode.databinding.ItemLineSeperatorBinding
import com.bellania.fordradiocode.databinding.ItemTextWithBulletBinding
import com.bellania.fordradiocode.databinding.ItemTitleBinding
import com.bellania.fordradiocode.databinding.ItemYoutubePlayerBinding

/**
 * The app's binding component; the layouts bind no adapters that need one.
 */
interface DataBindingComponent

/**
 * What the data binding compiler generates for the app: DataBindingUtil asks it for the binding of
 * an inflated layout.
 */
class DataBinderMapperImpl : DataBinderMapper() {

    /**
     * Each branch only wraps the view, and the binding's constructor looks up any child views it
     * needs (FragmentInformationsBinding finds its RecyclerView), so the view must come from the
     * matching layout. Any other id gives null.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.fragment_informations -> FragmentInformationsBinding(view)
            R.layout.item_header -> ItemHeaderBinding(view)
            R.layout.item_line_seperator -> ItemLineSeperatorBinding(view)
            R.layout.item_title -> ItemTitleBinding(view)
            R.layout.item_description -> ItemDescriptionBinding(view)
            R.layout.item_text_with_bullet -> ItemTextWithBulletBinding(view)
            R.layout.item_image -> ItemImageBinding(view)
            R.layout.item_youtube_player -> ItemYoutubePlayerBinding(view)
            R.layout.item_admob_banner -> ItemAdmobBannerBinding(view)
            R.layout.item_facebook_banner -> ItemFacebookBannerBinding(view)
            else -> null
        }

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null

    /**
     * 0 means no tag names any of these layouts.
     */
    override fun getLayoutId(tag: String?) = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
