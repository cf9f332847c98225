/*
 * Robolectric checks of the guide screen: after MainActivity starts, rows() describes every row
 * the RecyclerView lays out, and the list is compared with the full expected guide, with and
 * without ads. A second test drives InformationsAdapter directly with one item of each model
 * class, then checks rebinding, rejection of other classes and the emptying of recycled ad rows; a
 * third covers setVisibility.
 */
package com.bellania.fordradiocode

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.bellania.fordradiocode.data.Constants
import com.bellania.fordradiocode.data.model.AdmobBannerModel
import com.bellania.fordradiocode.data.model.BulletTextModel
import com.bellania.fordradiocode.data.model.DescriptionModel
import com.bellania.fordradiocode.data.model.FacebookBannerModel
import com.bellania.fordradiocode.data.model.HeaderModel
import com.bellania.fordradiocode.data.model.ImageModel
import com.bellania.fordradiocode.data.model.SeperatorModel
import com.bellania.fordradiocode.data.model.TitleModel
import com.bellania.fordradiocode.data.model.YoutubeModel
import com.bellania.fordradiocode.ui.informations.InformationsAdapter
import com.bellania.fordradiocode.util.setVisibility
import com.google.android.gms.ads.GoogleMobileAdsStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InformationsTest {

    /**
     * setup() runs create through resume, and visible() attaches the window so the list lays out
     * its rows.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()

    @Test
    fun screenShowsTheGuideInOrderAndDropsOnlyTheBannersWithoutAds() {
        Constants.showAds = true
        val activity = start()
        val rows = rows(activity)
        fun s(id: Int) = activity.getString(id)
        // describe prints a header's background colour as eight hex digits, alpha first, followed
        // by its text.
        fun header(id: Int) = "Header #ff003478 ${s(id)}"
        // Each radio section has the same seven rows; the banner row counts one child, the AdView
        // that the helper adds to it.
        fun section(title: Int, desc: Int, front: String, barcode: String, video: Int) = listOf(
            "Seperator", "Title ${s(title)}", "Description ${s(desc)}", "Image $front",
            "FacebookBanner 1 view(s)", "Image $barcode", "YoutubePlayer ${s(video)}"
        )
        fun steps(vararg ids: Int) = ids.map { "TextWithBullet ${s(it)}" }
        val expected = listOf(header(R.string.header_how_to_find_serial)) +
            section(R.string.title_cd_6000_04_07, R.string.desc_cd_6000_04_07, "cd_6000_04_07_front", "cd_6000_04_07_barcode", R.string.video_id_cd_6000_04_07) +
            section(R.string.title_cd_6000_08_15, R.string.desc_title_cd_6000_08_15, "cd_6000_08_15_front", "cd_6000_08_15_barcode", R.string.video_id_cd_6000_08_15) +
            section(R.string.title_sony_cd_08_15, R.string.desc_sony_cd_08_15, "sony_cd_08_15_front", "sony_cd_08_15_barcode", R.string.video_id_sony_cd_08_15) +
            section(R.string.title_4500_rds_eon, R.string.desc_4500_rds_eon, "rds_eon_4500_front", "rds_eon_4500_barcode", R.string.video_id_4500_rds_eon) +
            listOf("Seperator", header(R.string.header_how_to_enter_code), "Seperator", "Title ${s(R.string.title_enter_code)}", "Description ${s(R.string.desc_enter_code)}") +
            steps(R.string.enter_code_step_1, R.string.enter_code_step_2, R.string.enter_code_step_3, R.string.enter_code_step_4, R.string.enter_code_step_5, R.string.enter_code_step_6) +
            listOf("Seperator", "Title ${s(R.string.title_radio_locked)}", "Description ${s(R.string.desc_radio_locked)}") +
            steps(R.string.reset_code_step_1, R.string.reset_code_step_2, R.string.reset_code_step_3, R.string.reset_code_step_4, R.string.reset_code_step_5, R.string.reset_code_step_6) +
            listOf("Description ${s(R.string.desc_contact_service)}", "Seperator", "Title ${s(R.string.title_radio_wait)}", "Description ${s(R.string.desc_entry_invalid)}")
        assertEquals(expected, rows)

        // With ads off, only the Facebook banner rows vanish, and every other row keeps its
        // relative order.
        Constants.showAds = false
        assertEquals(expected.filter { !it.startsWith("FacebookBanner") }, rows(start()))
        // Restored because showAds is a global that outlives this test.
        Constants.showAds = true
    }

    @Test
    fun adapterBindsEachRowKindRejectsOtherItemsAndEmptiesRecycledAdRows() {
        Constants.showAds = true
        // On while the holders are created and bound so the AdMob banner load fills; turned off
        // afterwards so later loads in this test fail.
        GoogleMobileAdsStandIn.fill = true
        val activity = start()
        val items = listOf(
            HeaderModel(color = Color.RED, text = "header"), SeperatorModel(columnName = "A"), TitleModel(text = "title"),
            DescriptionModel(text = "description"), ImageModel(resourceId = R.drawable.rds_eon_4500_front),
            YoutubeModel(videoId = "video"), BulletTextModel(text = "step"), AdmobBannerModel(), FacebookBannerModel(placementId = "")
        )
        // A String is appended after the nine models so that position items.size holds an item of
        // no known class.
        val data = (items + "another class").toMutableList()
        val adapter = InformationsAdapter(data, activity)
        val parent = FrameLayout(activity)
        // createViewHolder and bindViewHolder are the public RecyclerView.Adapter entry points
        // that call onCreateViewHolder and onBindViewHolder; a bare FrameLayout serves as the
        // parent.
        val holders = items.indices.map { adapter.createViewHolder(parent, adapter.getItemViewType(it)).apply { adapter.bindViewHolder(this, it) } }
        GoogleMobileAdsStandIn.fill = false

        assertEquals(
            listOf("Header #ffff0000 header", "Seperator", "Title title", "Description description", "Image rds_eon_4500_front",
                "YoutubePlayer video", "TextWithBullet step", "AdmobBanner 1 view(s)", "FacebookBanner 1 view(s)"),
            holders.map(::describe)
        )
        // Position 9 holds the String, and getItemViewType throws rather than picking a default
        // row.
        assertThrows(IllegalArgumentException::class.java) { adapter.getItemViewType(items.size) }
        // The adapter reads from the list passed in, so replacing element 5 and rebinding makes
        // the same holder cue the new video id.
        data[5] = YoutubeModel(videoId = "next")
        adapter.bindViewHolder(holders[5], 5)
        assertEquals("YoutubePlayer next", describe(holders[5]))
        // Recycling empties both ad rows, so a reused holder never shows an earlier ad.
        holders.takeLast(2).forEach(adapter::onViewRecycled)
        assertEquals(listOf("AdmobBanner 0 view(s)", "FacebookBanner 0 view(s)"), holders.takeLast(2).map(::describe))
    }

    @Test
    fun setVisibilityShowsOrRemovesTheView() {
        val view = View(RuntimeEnvironment.getApplication())
        setVisibility(view, false)
        assertEquals(View.GONE, view.visibility)
        setVisibility(view, true)
        assertEquals(View.VISIBLE, view.visibility)
    }
}
