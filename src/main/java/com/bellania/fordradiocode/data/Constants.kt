package com.bellania.fordradiocode.data

object Constants {

    /**
     * When false, no ad is loaded and the guide leaves out its banners.
     */
    var showAds = true
}
