/*
 * Robolectric tests of AdsHelper's interstitial and banner calls, observed only through the log
 * lines the ad classes write and the views added to a banner layout. Each test starts with ads on,
 * no interstitial recorded as loaded and both networks answering no fill, then turns on just what
 * it needs.
 */
package com.bellania.fordradiocode

import android.widget.LinearLayout
import com.bellania.fordradiocode.data.Constants
import com.bellania.fordradiocode.util.AdsHelper
import com.facebook.ads.AudienceNetworkStandIn
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.GoogleMobileAdsStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsHelperTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Before
    fun setUp() {
        Constants.showAds = true
        // This flag persists across AdsHelper instances; while it is true, createAdmobInterstitial
        // loads nothing, as the first test's second call shows.
        AdsHelper.isMainInterstitialLoadedBefore = false
        GoogleMobileAdsStandIn.fill = false
        AudienceNetworkStandIn.fill = false
    }

    @Test
    fun admobInterstitialIsShownWhenLoadedAndNotLoadedAgain() {
        GoogleMobileAdsStandIn.fill = true
        AdsHelper(context).createAdmobInterstitial()
        AdsHelper(context).createAdmobInterstitial()
        // Two helpers, yet only one load and one show: the second call sees the shared flag and
        // loads nothing, and no Facebook request is made.
        assertEquals(
            listOf("interstitial admob_interstitial_placeholder: loaded", "interstitial admob_interstitial_placeholder: shown"),
            logs("Ads")
        )
        assertEquals(emptyList<String>(), logs("AudienceNetwork"))
    }

    @Test
    fun unfilledAdmobInterstitialFallsBackToFacebook() {
        AudienceNetworkStandIn.fill = true
        AdsHelper(context).createAdmobInterstitial()
        // With AdMob unfilled, the helper falls back to a Facebook interstitial, which fills here
        // and is reported under the AdsHelper tag.
        assertEquals("Interstitial ad displayed.", logs("AdsHelper").last())

        AdsHelper.isMainInterstitialLoadedBefore = false
        AudienceNetworkStandIn.fill = false
        AdsHelper(context).createAdmobInterstitial()
        // The flag is cleared again so the fallback runs; with both networks unfilled, the
        // Facebook error message reaches the log.
        assertEquals("Interstitial ad failed to load: No fill", logs("AdsHelper").last())
    }

    @Test
    fun nothingLoadsWithoutAds() {
        Constants.showAds = false
        val helper = AdsHelper(context)
        val layout = LinearLayout(context)
        helper.createAdmobInterstitial()
        helper.createFacebookInterstitial()
        helper.createAdmobBanner(AdView(context, null))
        helper.createFacebookBanner(layout)
        assertEquals(0, layout.childCount)
        assertEquals(emptyList<String>(), logs("Ads") + logs("AudienceNetwork"))
    }

    @Test
    fun facebookBannerIsAddedToItsLayoutAndLoaded() {
        AudienceNetworkStandIn.fill = true
        val layout = LinearLayout(context)
        AdsHelper(context).createFacebookBanner(layout)
        val banner = layout.getChildAt(0) as com.facebook.ads.AdView
        // The Facebook AdView sizes itself to 50 dp in pixels, e.g. 50 at density 1.0 or 100 at
        // 2.0; its one child is the filled test ad.
        assertEquals((50 * context.resources.displayMetrics.density).toInt(), banner.layoutParams.height)
        assertEquals(1, banner.childCount)
    }
}
