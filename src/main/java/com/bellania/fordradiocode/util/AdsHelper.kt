/*
 * Loads and shows AdMob and Facebook Audience Network ads, and every create method does nothing
 * unless Constants.showAds is true. Constructing the helper initializes the Facebook SDK. The
 * AdMob interstitial is requested only while the shared flag isMainInterstitialLoadedBefore is
 * false. It shows itself as soon as it loads, and if loading fails it falls back to the Facebook
 * interstitial, which also shows itself on load. Banners load either into a supplied AdMob view or
 * into a new Facebook view added to a given layout.
 */
package com.bellania.fordradiocode.util

import android.content.Context
import android.util.Log
import android.widget.LinearLayout
import com.bellania.fordradiocode.R
import com.bellania.fordradiocode.data.Constants
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

class AdsHelper(val context: Context) {

    init {
        // Runs on every construction, so the Facebook SDK is initialized before any interstitial
        // or banner from this instance is requested.
        AudienceNetworkAds.initialize(context)
    }

    enum class AdType {
        ADMOB, FACEBOOK;

        /**
         * Lowercase names give "admob" and "facebook", the same strings used as ad-choice defaults
         * in RemoteConfigHelper.
         */
        override fun toString(): String = name.toLowerCase()
    }

    private val TAG = AdsHelper::class.java.simpleName

    companion object {
        /**
         * Lives in the companion, so it is shared by all instances for the life of the process
         * rather than reset per helper.
         */
        var isMainInterstitialLoadedBefore = false
    }

    fun createAdmobInterstitial() {
        if (Constants.showAds) {
            val admobInterstitialAd = InterstitialAd(context)
            admobInterstitialAd.adUnitId = context.resources.getString(R.string.admob_interstitial_id_real)
            // Once the flag is true this method loads nothing and does not fall back to Facebook
            // either, so only the first successful or failed attempt has any effect.
            if (!isMainInterstitialLoadedBefore) {
                admobInterstitialAd.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        // Shows only if the ad still reports itself loaded, and marks the flag at
                        // that point so later calls skip the request.
                        if (admobInterstitialAd.isLoaded) {
                            isMainInterstitialLoadedBefore = true
                            admobInterstitialAd.show()
                        }
                    }

                    override fun onAdFailedToLoad(errorCode: Int) {
                        super.onAdFailedToLoad(errorCode)
                        // Set on failure too, so a failed AdMob load is never retried by a later
                        // call, and the single Facebook request below is the only fallback.
                        isMainInterstitialLoadedBefore = true
                        //  If failed admob interstitial, then switch to facebook interstitial
                        createFacebookInterstitial()
                    }
                }
                admobInterstitialAd.loadAd(AdRequest.Builder().build())
            }
        }
    }

    fun createAdmobBanner(adViewResource: AdView) {
        if (Constants.showAds) {
            adViewResource.loadAd(AdRequest.Builder().build())
            // Assigned after loadAd and overrides no callback, so no ad event triggers any action
            // here.
            adViewResource.adListener = object : AdListener() {}
        }
    }

    fun createFacebookInterstitial() {
        if (Constants.showAds) {
            val facebookInterstitialAd =
                com.facebook.ads.InterstitialAd(
                    context,
                    context.getString(R.string.facebook_interstitial_id_real)
                )
            val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad?) {
                    // Interstitial ad displayed callback
                    Log.e(TAG, "Interstitial ad displayed.")
                }

                override fun onInterstitialDismissed(ad: Ad?) {
                    // Interstitial dismissed callback
                    Log.e(TAG, "Interstitial ad dismissed.")
                }

                override fun onError(ad: Ad?, adError: AdError?) {
                    // Ad error callback
                    Log.e(TAG, "Interstitial ad failed to load: " + adError?.errorMessage)
                }

                override fun onAdLoaded(ad: Ad?) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!")
                    // Shows immediately on load and sets no flag, so each call to this method
                    // loads and shows a fresh Facebook interstitial.
                    facebookInterstitialAd.show()
                }

                override fun onAdClicked(ad: Ad?) {
                    // Ad clicked callback
                    Log.d(TAG, "Interstitial ad clicked!")
                }

                override fun onLoggingImpression(ad: Ad?) {
                    // Ad impression logged callback
                    Log.d(TAG, "Interstitial ad impression logged!")
                }
            }

            // load the ad
            facebookInterstitialAd.loadAd(
                facebookInterstitialAd
                    .buildLoadAdConfig()
                    .withAdListener(interstitialAdListener)
                    .build()
            )
        }
    }

    fun createFacebookBanner(bannerLayout: LinearLayout) {
        if (Constants.showAds) {
            val adView = com.facebook.ads.AdView(
                context,
                context.getString(R.string.facebook_banner_id_real),
                AdSize.BANNER_HEIGHT_50
            )
            // Adds a new view on every call, so calling twice with the same layout stacks two
            // banners in it.
            bannerLayout.addView(adView)

            adView.loadAd()
        }
    }
}
