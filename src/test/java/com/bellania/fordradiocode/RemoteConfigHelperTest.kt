/*
 * Checks RemoteConfigHelper against FirebaseRemoteConfig's in-memory backend: the defaults before
 * any fetch, then a failed fetch, then a fetch of typed values.
 */
package com.bellania.fordradiocode

import android.os.Looper
import com.bellania.fordradiocode.util.AdsHelper.AdType
import com.bellania.fordradiocode.util.RemoteConfigHelper
import com.bellania.fordradiocode.util.RemoteConfigHelper.RemoteConfigKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigHelperTest {

    /**
     * fetchAndActivate answers through a callback, so the main looper is idled to deliver it; null
     * means the callback never ran.
     */
    private fun fetch(helper: RemoteConfigHelper): Boolean? {
        var result: Boolean? = null
        helper.fetchAndActivate { result = it }
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun readsTheDefaultsThenTheFetchedValues() {
        val helper = RemoteConfigHelper.instance
        assertEquals(
            listOf(AdType.FACEBOOK.toString(), AdType.ADMOB.toString(), AdType.ADMOB.toString()),
            RemoteConfigKey.values().map { helper.getString(it) }
        )
        assertEquals(listOf("fail_ads", "success_ads", "first_open_ads"), RemoteConfigKey.values().map { RemoteConfigKey.getValue(it) })

        val backend = FirebaseRemoteConfig.getInstance()
        // A null backend makes the fetch fail; the callback gets false and the defaults still
        // apply.
        backend.backend = null
        assertEquals(false, fetch(helper))
        assertEquals("facebook", helper.getString(RemoteConfigKey.FAIL_ADS))

        backend.backend = mapOf("FAIL_ADS" to """{"type":"admob"}""", "SUCCESS_ADS" to "on", "FIRST_OPEN_ADS" to "42")
        // A failed fetch records no fetch time, so this fetch is not held back by the minimum
        // interval; it answers true because the active values changed.
        assertEquals(true, fetch(helper))
        // The JSON text stored under FAIL_ADS comes back as a Map.
        assertEquals(mapOf("type" to "admob"), helper.get(RemoteConfigKey.FAIL_ADS, Map::class.java))
        assertEquals(true, helper.getBoolean(RemoteConfigKey.SUCCESS_ADS))
        assertEquals(42L, helper.getLong(RemoteConfigKey.FIRST_OPEN_ADS))
    }
}
