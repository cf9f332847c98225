// Stand-in for Facebook Audience Network, which can't be had here: only the members that the app
// calls. There is no ad network, so every load answers at once with the SDK's no-fill error, unless
// a test sets AudienceNetworkStandIn.fill.
package com.facebook.ads

import android.content.Context
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView

object AudienceNetworkStandIn {
    /** Off by default; a test's own call may set it so that loads fill. */
    var fill = false

    internal fun load(what: String): Boolean {
        Log.d("AudienceNetwork", "$what: " + if (fill) "loaded" else "no fill")
        return fill
    }
}

interface Ad

class AdError(val errorCode: Int, val errorMessage: String) {
    companion object {
        const val NO_FILL_ERROR_CODE = 1001
    }
}

enum class AdSize(val height: Int) {
    BANNER_HEIGHT_50(50)
}

object AudienceNetworkAds {
    fun initialize(context: Context) {}
}

interface InterstitialAdListener {
    fun onInterstitialDisplayed(ad: Ad?)
    fun onInterstitialDismissed(ad: Ad?)
    fun onError(ad: Ad?, adError: AdError?)
    fun onAdLoaded(ad: Ad?)
    fun onAdClicked(ad: Ad?)
    fun onLoggingImpression(ad: Ad?)
}

class InterstitialAd(context: Context, private val placementId: String) : Ad {
    private var listener: InterstitialAdListener? = null
    private var loaded = false

    inner class LoadAdConfig {
        fun withAdListener(listener: InterstitialAdListener) = apply { this@InterstitialAd.listener = listener }
        fun build() = this
    }

    fun buildLoadAdConfig() = LoadAdConfig()

    fun loadAd(config: LoadAdConfig) {
        loaded = AudienceNetworkStandIn.load("interstitial $placementId")
        if (loaded) listener?.onAdLoaded(this)
        else listener?.onError(this, AdError(AdError.NO_FILL_ERROR_CODE, "No fill"))
    }

    fun show(): Boolean {
        if (!loaded) return false
        loaded = false
        Log.d("AudienceNetwork", "interstitial $placementId: shown")
        listener?.onInterstitialDisplayed(this)
        return true
    }
}

/** A banner of the size's height; when a load fills, it shows a test ad. */
class AdView(context: Context, private val placementId: String, adSize: AdSize) : LinearLayout(context), Ad {
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, (adSize.height * resources.displayMetrics.density).toInt())
    }

    fun loadAd() {
        if (AudienceNetworkStandIn.load("banner $placementId")) addView(TextView(context).apply { text = "Test ad" })
    }
}
