/*
 * Shows a mixed list of content models in a RecyclerView: headers, separators, titles,
 * descriptions, images, YouTube videos, bullet text and two kinds of ad banner. getItemViewType
 * maps each item's model class to a code from 0 to 8. onCreateViewHolder maps that same code to a
 * holder wrapping the matching inflated binding, and onBindViewHolder casts the item by holder
 * type and calls bind. The three when blocks must stay in step, so a new model needs a code and a
 * branch in each of them. onViewRecycled empties the ad containers before a holder is reused.
 */
package com.bellania.fordradiocode.ui.informations

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bellania.fordradiocode.R
import com.bellania.fordradiocode.base.BaseViewHolder
import com.bellania.fordradiocode.data.model.AdmobBannerModel
import com.bellania.fordradiocode.data.model.BulletTextModel
import com.bellania.fordradiocode.data.model.DescriptionModel
import com.bellania.fordradiocode.data.model.FacebookBannerModel
import com.bellania.fordradiocode.data.model.HeaderModel
import com.bellania.fordradiocode.data.model.ImageModel
import com.bellania.fordradiocode.data.model.SeperatorModel
import com.bellania.fordradiocode.data.model.TitleModel
import com.bellania.fordradiocode.data.model.YoutubeModel
import com.bellania.fordradiocode.databinding.ItemAdmobBannerBinding
import com.bellania.fordradiocode.databinding.ItemDescriptionBinding
import com.bellania.fordradiocode.databinding.ItemFacebookBannerBinding
import com.bellania.fordradiocode.databinding.ItemHeaderBinding
import com.bellania.fordradiocode.databinding.ItemImageBinding
import com.bellania.fordradiocode.databinding.ItemLineSeperatorBinding
import com.bellania.fordradiocode.databinding.ItemTextWithBulletBinding
import com.bellania.fordradiocode.databinding.ItemTitleBinding
import com.bellania.fordradiocode.databinding.ItemYoutubePlayerBinding
import com.bellania.fordradiocode.util.AdsHelper
import com.google.android.gms.ads.AdView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * The list is stored as given and read only by index, so any change to it has to be announced to
 * the adapter by the caller. An element of any class other than the nine models makes
 * getItemViewType throw. context is used for drawables and ads, while inflation uses the parent's
 * context.
 */
class InformationsAdapter(private val adapterDataList: List<Any>, private val context: Context) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Each code here must match getItemViewType; for example, a TitleModel gives 2, which inflates
     * ItemTitleBinding into a TitleViewHolder. Inflation passes false for attaching because
     * RecyclerView adds the view itself, and an unknown code throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {

        val inflater =  LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> HeaderViewHolder(ItemHeaderBinding.inflate(inflater,parent,false))
            1 -> SeperatorViewHolder(ItemLineSeperatorBinding.inflate(inflater,parent,false))
            2 -> TitleViewHolder(ItemTitleBinding.inflate(inflater,parent,false))
            3 -> DescriptionViewHolder(ItemDescriptionBinding.inflate(inflater,parent,false))
            4 -> ImageViewHolder(ItemImageBinding.inflate(inflater,parent,false))
            5 -> YoutubePlayerViewHolder(ItemYoutubePlayerBinding.inflate(inflater,parent,false))
            6 -> TextWithBulletViewHolder(ItemTextWithBulletBinding.inflate(inflater,parent,false))
            7 -> AdmobBannerViewHolder(ItemAdmobBannerBinding.inflate(inflater, parent, false))
            8 -> FacebookBannerViewHolder(ItemFacebookBannerBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * An empty list yields 0, so nothing is shown and no holder is created.
     */
    override fun getItemCount(): Int {
        return adapterDataList.size
    }

    /**
     * These are is checks tried top to bottom, so a subclass of a model gets that model's code,
     * and the first matching branch wins if model classes are related.
     */
    override fun getItemViewType(position: Int): Int {

        return when (adapterDataList[position]) {
            is HeaderModel -> 0
            is SeperatorModel -> 1
            is TitleModel -> 2
            is DescriptionModel -> 3
            is ImageModel -> 4
            is YoutubeModel -> 5
            is BulletTextModel -> 6
            is AdmobBannerModel -> 7
            is FacebookBannerModel -> 8
            else -> throw IllegalArgumentException("Invalid type of data $position")
        }
    }

    /**
     * The casts hold because the holder was created from this same position's view type; if the
     * list changes without a notify call, the item and the holder can disagree and a cast fails
     * with ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {

        val item = adapterDataList[position]

        when (holder) {
            is HeaderViewHolder -> holder.bind(item as HeaderModel)
            is SeperatorViewHolder -> holder.bind(item as SeperatorModel)
            is TitleViewHolder -> holder.bind(item as TitleModel)
            is DescriptionViewHolder -> holder.bind(item as DescriptionModel)
            is YoutubePlayerViewHolder -> holder.bind(item as YoutubeModel)
            is ImageViewHolder -> holder.bind(item as ImageModel)
            is TextWithBulletViewHolder -> holder.bind(item as BulletTextModel)
            is AdmobBannerViewHolder -> holder.bind(item as AdmobBannerModel)
            is FacebookBannerViewHolder -> holder.bind(item as FacebookBannerModel)
            else ->  throw IllegalArgumentException()
        }
    }

    /**
     * Only the two banner holders are cleared, so a reused holder starts bind with an empty ad
     * container. The other holders keep their views, and their next bind overwrites the text or
     * drawable.
     */
    override fun onViewRecycled(holder: BaseViewHolder<*>) {
        super.onViewRecycled(holder)

        when(holder) {
            is FacebookBannerViewHolder -> {
                (holder.itemView.findViewById<LinearLayout>(R.id.container_facebook_banner_ad)).removeAllViews() }
            is AdmobBannerViewHolder -> {
                (holder.itemView.findViewById<AdView>(R.id.ad_view_item)).removeAllViews() }
        }
    }

    /**
     * All holders are inner classes, so bind can reach the adapter's context, which
     * ImageViewHolder and the banner holders use.
     */
    inner class HeaderViewHolder(itemView: ItemHeaderBinding) : BaseViewHolder<HeaderModel>(itemView) {
        override fun bind(item: HeaderModel) {

            // color is used as a packed ARGB colour int, not as a colour resource id.
            itemView.findViewById<FrameLayout>(R.id.frm_color).setBackgroundColor(item.color)
            // The text is assigned as is, with no trimming or formatting.
            itemView.findViewById<TextView>(R.id.txt_header).text = item.text
        }
    }
    /**
     * The layout alone draws the separator, so the model carries nothing to bind.
     */
    inner class SeperatorViewHolder(itemView: ItemLineSeperatorBinding) : BaseViewHolder<SeperatorModel>(itemView) {
        override fun bind(item: SeperatorModel) {}
    }

    inner class TitleViewHolder(itemView: ItemTitleBinding) : BaseViewHolder<TitleModel>(itemView) {
        override fun bind(item: TitleModel) {
             // Title, description and bullet holders differ only in layout and view id, and each
             // copies item.text into one TextView.
             itemView.findViewById<TextView>(R.id.txt_title).text = item.text
        }
    }

    inner class DescriptionViewHolder(itemView: ItemDescriptionBinding) : BaseViewHolder<DescriptionModel>(itemView) {
        override fun bind(item: DescriptionModel) {
             itemView.findViewById<TextView>(R.id.txt_description).text = item.text
        }
    }
    inner class TextWithBulletViewHolder(itemView: ItemTextWithBulletBinding) : BaseViewHolder<BulletTextModel>(itemView) {
        override fun bind(item: BulletTextModel) {
             itemView.findViewById<TextView>(R.id.txt_bullet_description).text = item.text
        }
    }

    inner class ImageViewHolder(itemView: ItemImageBinding) : BaseViewHolder<ImageModel>(itemView) {
        override fun bind(item: ImageModel) {


            // Context.getDrawable(int) exists only from API 21 (Lollipop), so older devices go
            // through ContextCompat. item.resourceId must be a drawable resource id.
            if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP) {
                // Uses the adapter's context rather than the parent view's, so theme attributes in
                // the drawable resolve against that context.
                itemView.findViewById<ImageView>(R.id.img_item).setImageDrawable(context.getDrawable(item.resourceId))
            } else
                itemView.findViewById<ImageView>(R.id.img_item).setImageDrawable(ContextCompat.getDrawable(context, item.resourceId))

        }
    }

    inner class YoutubePlayerViewHolder(itemView: ItemYoutubePlayerBinding) : BaseViewHolder<YoutubeModel>(itemView) {
        override fun bind(item: YoutubeModel) {
            // Each bind hands the view a callback; at once if the player is ready, else once it is,
            // it cues the item's video at 0 seconds, which loads it without starting playback.
            itemView.findViewById<YouTubePlayerView>(R.id.youtube_player_view).getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                    youTubePlayer.cueVideo(item.videoId, 0f)
                }
            })
        }
    }

    /**
     * Each bind builds a new AdsHelper and asks it to fill the AdView, so every reuse of this
     * holder requests a banner again, after onViewRecycled has emptied the AdView.
     */
    inner class AdmobBannerViewHolder(itemView: ItemAdmobBannerBinding) : BaseViewHolder<AdmobBannerModel>(itemView) {
        override fun bind(item: AdmobBannerModel) {
            AdsHelper(context).createAdmobBanner(itemView.findViewById<AdView>(R.id.ad_view_item))

        }
    }

    /**
     * Same flow as the AdMob holder, but the banner goes into a LinearLayout container that
     * onViewRecycled empties before reuse.
     */
    inner class FacebookBannerViewHolder(itemView: ItemFacebookBannerBinding) : BaseViewHolder<FacebookBannerModel>(itemView) {
        override fun bind(item: FacebookBannerModel) {
            AdsHelper(context).createFacebookBanner(itemView.findViewById<LinearLayout>(R.id.container_facebook_banner_ad))

        }
    }

}
