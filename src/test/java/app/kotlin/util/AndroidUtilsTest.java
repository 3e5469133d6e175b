/*
 * JUnit tests under Robolectric, with a plain Application, for several helpers. They cover
 * building a Bundle from key-value pairs and its error messages, and storing one value under a
 * fixed key. They also cover reading typed conditional properties with a default, finding a view's
 * Fragment through an ancestor's tag, and ranking codecs by name.
 */
package app.kotlin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ads.CodecInfo;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Size;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import app.util.SharedUtils;
import fragment.util.MediaUtils;
import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Bundle building and reading, fragment lookup and codec ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidUtilsTest {

    @Test
    public void bundleOfStoresEachValueByItsType() {
        // Raw Pairs take any value; "i" is given twice, 3 then 4, and the later put wins.
        Bundle bundle = TypeUtils.bundleOf(new Pair("s", "text"), new Pair("i", 3), new Pair("n", null),
                new Pair("strings", new String[] {"a"}), new Pair("ints", new int[] {1}), new Pair("size", new Size(2, 3)), new Pair("i", 4));
        assertEquals("text", bundle.getString("s"));
        assertEquals(4, bundle.getInt("i"));
        // A null value is still stored, so the key exists and reads back as null.
        assertTrue(bundle.containsKey("n"));
        assertNull(bundle.get("n"));
        assertArrayEquals(new String[] {"a"}, bundle.getStringArray("strings"));
        assertArrayEquals(new int[] {1}, bundle.getIntArray("ints"));
        assertEquals(new Size(2, 3), bundle.getSize("size"));
    }

    @Test
    public void bundleOfRejectsIllegalTypesWithTheKey() {
        // Messages name the offending class and the quoted key; for arrays they name the component
        // type, Thread here.
        assertEquals("Illegal value type java.lang.Object for key \"o\"",
                assertThrows(IllegalArgumentException.class, () -> TypeUtils.bundleOf(new Pair("o", new Object()))).getMessage());
        assertEquals("Illegal value array type java.lang.Thread for key \"a\"",
                assertThrows(IllegalArgumentException.class, () -> TypeUtils.bundleOf(new Pair("a", new Thread[0]))).getMessage());
    }

    @Test
    public void bundleValuesAreStoredAndReadByType() {
        Bundle bundle = new Bundle();
        // Every call writes the same "value" key, overwriting the last one. Double and Long keep
        // their types, while the Integer 3 is stored as the string "3".
        SharedUtils.putValueInBundle(bundle, 2.5);
        assertEquals(2.5, bundle.getDouble("value"), 0.0);
        SharedUtils.putValueInBundle(bundle, 7L);
        assertEquals(7L, bundle.getLong("value"));
        SharedUtils.putValueInBundle(bundle, 3);
        assertEquals("3", bundle.getString("value"));

        Bundle properties = new Bundle();
        properties.putLong("count", 5L);
        // A missing key returns the default. Number.class accepts the stored Long because Long is
        // a Number, while String.class throws with the key, expected type and actual type.
        assertEquals("default", SharedUtils.getConditionalPropertyValue(properties, "missing", String.class, "default"));
        assertEquals(5L, SharedUtils.getConditionalPropertyValue(properties, "count", Number.class, null));
        assertEquals("Invalid conditional user property field type. 'count' expected [java.lang.String] but was [java.lang.Long]",
                assertThrows(IllegalStateException.class,
                        () -> SharedUtils.getConditionalPropertyValue(properties, "count", String.class, null)).getMessage());
    }

    @Test
    public void findFragmentWalksUpToTheTaggedContainer() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout container = new FrameLayout(context);
        FrameLayout child = new FrameLayout(context);
        container.addView(child);
        Fragment fragment = new Fragment();
        // Tagging the container with the fragment container tag id is what findFragment looks for.
        container.setTag(com.peltemex.imagaine.R.id.fragment_container_view_tag, fragment);
        // The lookup starts at the untagged child and walks up to its tagged parent.
        assertSame(fragment, MediaUtils.findFragment(child));
        // A view with no tagged ancestor throws instead of returning null.
        assertThrows(IllegalStateException.class, () -> MediaUtils.findFragment(new FrameLayout(context)));
    }

    @Test
    public void rankCodecPrefersSoftwareCodecs() {
        MediaUtils utils = MediaUtils.DEFAULT_INSTANCE;
        // Names starting with the "OMX.google." and "c2.android." prefixes rank 1.
        assertEquals(1, utils.rankCodec(new CodecInfo("OMX.google.aac.decoder")));
        assertEquals(1, utils.rankCodec(new CodecInfo("c2.android.aac.decoder")));
        // the raw MTK decoder ranks -1 only below SDK 26
        assertEquals(0, utils.rankCodec(new CodecInfo("OMX.MTK.AUDIO.DECODER.RAW")));
        // A hardware codec name from another vendor ranks 0.
        assertEquals(0, utils.rankCodec(new CodecInfo("OMX.qcom.video.decoder")));
        // rankCodec takes an Object and casts it, so a bare String throws ClassCastException.
        assertThrows(ClassCastException.class, () -> utils.rankCodec("OMX.google.aac.decoder"));
    }
}
