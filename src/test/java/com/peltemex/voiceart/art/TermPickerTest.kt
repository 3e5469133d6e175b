/*
 * Drives the home screen's three term lists as a user would. It checks the first media rows' text,
 * and that clicks on media, style and artist rows land in the shared HomeViewModel's current
 * values and selection flags. A second test sorts MediaItems with HomeFragment.TitleComparator and
 * checks the order follows code points.
 */
package com.peltemex.voiceart.art

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltemex.imagaine.R
import com.peltemex.voiceart.ui.home.HomeActivity
import home.HomeFragment
import models.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TermPickerTest {

    @Test
    fun choosingTermsSetsTheViewModel() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Draining the main looper lets the home fragment attach and its RecyclerViews lay out
        // rows, so getChildAt returns real row views.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.homeFragment!!
        fun list(id: Int) = fragment.requireView().findViewById<RecyclerView>(id)
        val media = list(R.id.media_terms)
        assertEquals(listOf("3D print model", "Acetylene", "Acrylic"),
            (0..2).map { (media.getChildAt(it) as TextView).text.toString() })

        media.getChildAt(1).performClick()
        list(R.id.style_terms).getChildAt(0).performClick()
        list(R.id.artist_terms).getChildAt(0).performClick()

        val vm = fragment.sharedVM
        assertEquals("Acetylene", vm.currentMediaText)
        assertEquals(R.drawable.acetylene, vm.currentMediaImg)
        assertEquals(true, vm.isMediaItemSelected.value)
        assertEquals("Anime", vm.currentStyleText)
        assertEquals("Alan Lee", vm.currentArtistTitle)
        assertEquals(R.drawable.alan_lee, vm.currentArtistImg)
        assertEquals(true, vm.isArtistItemSelected.value)
    }

    @Test
    fun titleComparatorOrdersByCodePointSoLowerCaseComesLast() {
        val titles = listOf("wlop", "Zharko Basheski", "3D print model", "Alan Lee")
            .map { MediaItem(it, 0) }
            .sortedWith(Comparator(HomeFragment.TitleComparator))
            .map { it.title }
        // Digits sort before capitals and capitals before lower case, so "wlop" lands after
        // "Zharko Basheski" even though w comes before z alphabetically.
        assertEquals(listOf("3D print model", "Alan Lee", "Zharko Basheski", "wlop"), titles)
    }
}
