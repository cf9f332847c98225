// Stand-in for Google Mobile Ads (AdMob), which can't be had here: only the members that the app
// calls. There is no ad network, so every load answers at once with the SDK's no-fill failure,
// unless a test sets GoogleMobileAdsStandIn.fill.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import android.widget.TextView

object GoogleMobileAdsStandIn {
    /** Off by default; a test's own call may set it so that loads fill. */
    var fill = false

    /** The SDK's AdRequest.ERROR_CODE_NO_FILL. */
    const val ERROR_CODE_NO_FILL = 3

    internal fun load(what: String, listener: AdListener?): Boolean {
        Log.d("Ads", "$what: " + if (fill) "loaded" else "no fill")
        if (fill) listener?.onAdLoaded() else listener?.onAdFailedToLoad(ERROR_CODE_NO_FILL)
        return fill
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        isLoaded = GoogleMobileAdsStandIn.fill
        GoogleMobileAdsStandIn.load("interstitial $adUnitId", adListener)
    }

    fun show() {
        if (isLoaded) Log.d("Ads", "interstitial $adUnitId: shown")
        isLoaded = false
    }
}

/** A banner: when a load fills, it shows a test ad. */
class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {
        if (GoogleMobileAdsStandIn.load("banner", adListener)) addView(TextView(context).apply { text = "Test ad" })
    }
}
