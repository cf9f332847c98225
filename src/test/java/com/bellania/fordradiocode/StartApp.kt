package com.bellania.fordradiocode

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellania.fordradiocode.ui.informations.InformationsAdapter
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app in its host: opens the launcher activity, saves the first screen as
 * target/screen.png and prints every row of the guide, one line each.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        rows(activity).forEach(::println)
    }
}

/** Scrolls through the guide list and describes each row as it is laid out. */
fun rows(activity: Activity): List<String> {
    val list = activity.findViewById<RecyclerView>(R.id.rv_informations)
    return (0 until list.adapter!!.itemCount).map {
        list.scrollToPosition(it)
        shadowOf(Looper.getMainLooper()).idle()
        describe(list.findViewHolderForAdapterPosition(it)!!)
    }
}

/** A row's kind and what it shows. */
fun describe(holder: RecyclerView.ViewHolder): String {
    val view = holder.itemView
    val shows = when (holder) {
        is InformationsAdapter.HeaderViewHolder ->
            "#%08x %s".format((view.background as ColorDrawable).color, view.findViewById<TextView>(R.id.txt_header).text)
        is InformationsAdapter.ImageViewHolder ->
            view.resources.getResourceEntryName(shadowOf((view as android.widget.ImageView).drawable).createdFromResId)
        is InformationsAdapter.YoutubePlayerViewHolder -> cuedVideo(view as ViewGroup)
        is InformationsAdapter.AdmobBannerViewHolder, is InformationsAdapter.FacebookBannerViewHolder ->
            "${(view as ViewGroup).childCount} view(s)"
        is InformationsAdapter.SeperatorViewHolder -> ""
        else -> (view.findViewById(R.id.txt_bullet_description) ?: view as TextView).text
    }
    return "${holder.javaClass.simpleName.removeSuffix("ViewHolder")} $shows".trim()
}

/**
 * Tells the player, as its page does, that it is ready, and reads the video that it is told to cue.
 * The page says so once: a player that has cued a video already is not told again.
 */
private fun cuedVideo(player: ViewGroup): String {
    fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
    val network = player.context.getSystemService(ConnectivityManager::class.java)
    shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
    shadowOf(Looper.getMainLooper()).idle()
    val web = shadowOf(webView(player)!!)
    if (web.lastLoadedUrl?.contains("cueVideo") != true) (web.getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge).apply {
        sendYouTubeIFrameAPIReady()
        sendReady()
    }
    shadowOf(Looper.getMainLooper()).idle()
    return Regex("cueVideo\\('([^']*)'").find(web.lastLoadedUrl.orEmpty())?.groupValues?.get(1) ?: "not cued"
}
