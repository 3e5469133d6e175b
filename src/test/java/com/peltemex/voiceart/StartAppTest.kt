/*
 * Boots the app under Robolectric the way a launcher does and checks that the application object
 * is MyApplication and that a HomeFragment is attached. It then prints the visible view tree to
 * standard output and writes what the decor view draws to a PNG. The main looper is drained before
 * any check, so work posted during setup has run.
 */
package com.peltemex.voiceart

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peltemex.voiceart.ui.home.HomeActivity
import home.HomeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Starts the app as a launcher would (MyApplication, then HomeActivity), prints what the first
 * screen holds and saves a picture of it to target/home-screen.png (drawn in full with
 * -Drobolectric.graphicsMode=NATIVE, where the machine has Robolectric's native graphics). The
 * README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class StartAppTest {

    @Test
    fun launcherShowsHomeScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApplication)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Activity setup posts fragment work to the main looper; the HomeFragment assertion below
        // depends on that work having run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is HomeFragment })

        val root = activity.window.decorView
        printTree(root, "")
        // coerceAtLeast(1) keeps createBitmap from getting a zero width or height, which it
        // rejects, when the decor view has no size.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/home-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun printTree(view: View, indent: String) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // A view with no id, or with an id whose entry name can't be looked up
        // (getResourceEntryName throws), prints without a #name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }
}
