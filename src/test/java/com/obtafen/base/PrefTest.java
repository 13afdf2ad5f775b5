/*
 * Exercises the two preference stores. PrefSystem has typed setters, getters with defaults,
 * per-key deletion and deleteAll, and PrefRaw keeps time-stamped raw entries. Raw keys take the
 * form <Prefs><Type> followed by <System> for PrefSystem's entries only, so PrefSystem.deleteAll
 * leaves a PrefRaw entry with the same short name untouched.
 */
package com.obtafen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtafen.base.common.PrefRaw;
import com.obtafen.base.common.PrefSystem;
import com.obtafen.base.common.RawData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 14: PrefRaw and PrefSystem. */
@RunWith(RobolectricTestRunner.class)
public class PrefTest {
    @Test
    public void typedValuesWithDefaultsAndDeletion() {
        PrefSystem.setInt("coins", 5);
        PrefSystem.setFloat("volume", 1.23456f);
        PrefSystem.setString("name", "hay");
        PrefSystem.setBool("music", true);
        PrefSystem.setLong("best", 12345678901L);
        // Numbers come back through JSON as doubles and are converted to the asked type.
        assertEquals(5, PrefSystem.getInt("coins"));
        assertEquals(1.23456f, PrefSystem.getFloat("volume"), 0);
        assertEquals("hay", PrefSystem.getString("name"));
        assertTrue(PrefSystem.getBool("music"));
        assertEquals(12345678901L, PrefSystem.getLong("best"));
        assertEquals(7, PrefSystem.getInt("none", 7));
        assertEquals("def", PrefSystem.getString("none", "def"));

        assertTrue(PrefSystem.hasKey("best"));
        PrefSystem.deleteKey("best");
        assertFalse(PrefSystem.hasKey("best"));
        // Once deleted, a key reads back as the type's zero.
        assertEquals(0, PrefSystem.getLong("best"));
        PrefRaw.setInt("coins", 3);
        PrefSystem.deleteAll();
        // The count is four, not five, because best was already deleted and PrefRaw's coins has no
        // <System> in its key.
        assertEquals(4, PrefRaw.changeKeys.size());
        assertTrue(PrefRaw.changeKeys.containsAll(List.of("<Prefs><Int><System>coins", "<Prefs><Float><System>volume",
                "<Prefs><String><System>name", "<Prefs><Bool><System>music")));
        assertFalse(PrefSystem.hasKey("coins"));
        assertTrue(PrefRaw.hasKey("coins"));
    }

    @Test
    public void newerWriteWins() {
        // The entry is stamped a minute ahead, so it still counts as newer than the setString
        // below, which is stamped with the current time.
        RawData later = new RawData();
        later.time = System.currentTimeMillis() + 60_000;
        later.value = "later";
        // Null comes back because no value was stored under the key before.
        assertEquals(null, PrefRaw.setRawData("<Prefs><String>save", later));
        PrefRaw.setString("save", "now");
        assertEquals("later", PrefRaw.getString("save"));
        // changeKey is the full raw key, without the <System> part.
        assertEquals("<Prefs><String>save", PrefRaw.changeKey);
    }
}
