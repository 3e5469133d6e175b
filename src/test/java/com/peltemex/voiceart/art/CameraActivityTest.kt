/*
 * Runs CameraActivity through its full Robolectric lifecycle and checks the fragment it adds. A
 * CameraFragment must be findable by CameraFragment.TAG, and it must sit in fragment_container,
 * which becomes the fragment's id.
 */
package com.peltemex.voiceart.art

import com.peltemex.imagaine.R
import com.peltemex.voiceart.camera.CameraActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import squarecamera.CameraFragment

@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {

    @Test
    fun startsWithCameraFragmentInItsContainer() {
        val activity = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag(CameraFragment.TAG)
        assertTrue(fragment is CameraFragment)
        assertEquals(R.id.fragment_container, fragment!!.id)
    }
}
