/*
 * One value class per kind of guide row; InformationsAdapter chooses a row kind from an item's
 * class and throws for an item of any other class.
 */
package com.bellania.fordradiocode.data.model

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * color is a packed ARGB int that becomes the header row's background.
 */
data class HeaderModel(@ColorInt val color: Int, val text: String)

data class SeperatorModel(val columnName: String)

data class TitleModel(val text: String)

data class DescriptionModel(val text: String)

data class ImageModel(@DrawableRes val resourceId: Int)

data class YoutubeModel(val videoId: String)

data class BulletTextModel(val text: String)

class AdmobBannerModel

data class FacebookBannerModel(val placementId: String)
