/*
 * Hosts a full-screen camera screen: it applies a camera theme, hides the action bar, inflates a
 * layout with a fragment container and puts a CameraFragment into that container on first
 * creation.
 */
package com.peltemex.voiceart.camera

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.peltemex.imagaine.R
import squarecamera.CameraFragment

class CameraActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that it applies to the window created
        // there.
        setTheme(R.style.squarecamera__CameraFullScreenTheme)
        super.onCreate(savedInstanceState)
        if (supportActionBar != null) {
            supportActionBar?.hide()
        }
        setContentView(R.layout.squarecamera__activity_camera)

        // On recreation the fragment manager restores the fragment already attached, so adding one
        // only when there is no saved state avoids stacking a second copy.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, CameraFragment(), CameraFragment.TAG)
            transaction.commit()
        }
    }

    /**
     * Takes a View so that a layout onClick attribute can call it; it pops the top entry of the
     * fragment back stack.
     */
    fun onCancel(v: View) {
        supportFragmentManager.popBackStack()
    }
}
