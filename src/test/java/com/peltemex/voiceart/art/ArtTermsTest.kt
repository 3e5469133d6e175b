/*
 * Checks under Robolectric that ArtTerms' three parallel lists of names and drawable ids line up.
 * Each pair must have equal length, no id may repeat within a list, and every id must resolve to a
 * drawable. The second test zips artist names with their ids and checks, by resource entry name,
 * that the listed artists point at the expected drawables.
 */
package com.peltemex.voiceart.art

import org.robolectric.RuntimeEnvironment
import app.prompt.ArtTerms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArtTermsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val terms = ArtTerms.INSTANCE

    @Test
    fun everyTermHasItsOwnDrawable() {
        listOf(
            terms.mediaTerms to terms.mediaImages,
            terms.styleTerms to terms.styleImages,
            terms.artistTerms to terms.artistImages
        ).forEach { (names, images) ->
            assertEquals(names.size, images.size)
            // Comparing against the set's size catches a drawable id used twice, which equal list
            // sizes alone would miss.
            assertEquals(names.size, images.toSet().size)
            images.forEach { assertNotNull(context.getDrawable(it)) }
        }
    }

    @Test
    fun artistsMeetTheirOwnDrawables() {
        val byName = terms.artistTerms.zip(terms.artistImages).toMap()
        mapOf(
            "Boris Dragojevic" to "boris_dragojevic", "Ian Hornak" to "lan_hornak",
            "Ivan Aivazovsky" to "lvan_aivazovsky", "JMW Turner" to "jmw_turner",
            "Jerry Ott" to "jerry_ott", "John jude Palencar" to "john_jude_palencar",
            "Larry Elmore" to "larry_elmore", "Paul Klee" to "paul_klee",
            "Paul John Wonner" to "paul_jhon_wonner", "Tom White" to "tom_white"
        ).forEach { (name, drawable) ->
            assertEquals(name, drawable, context.resources.getResourceEntryName(byName.getValue(name)))
        }
    }
}
