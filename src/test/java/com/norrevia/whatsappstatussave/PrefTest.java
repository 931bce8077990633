/*
 * Checks that Pref keeps values per preference file and key: a key set in one file reads as the
 * default from another, an int round-trips as an int, and ClearAllPreference removes a file's keys
 * so that hasKey reports false.
 */
package com.norrevia.whatsappstatussave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefTest {

    @Test
    public void valuesAreKeptPerFileAndKey() {
        Context context = RuntimeEnvironment.getApplication();
        Pref.setValue(context, "isfirst", "1", "Whatsappstatus");
        Pref.setValue(context, "count", 3, "Whatsappstatus");
        assertEquals("1", Pref.getValue(context, "isfirst", "0", "Whatsappstatus"));
        assertEquals("0", Pref.getValue(context, "isfirst", "0", "Other"));
        assertEquals(3, Pref.getValue(context, "count", 0, "Whatsappstatus"));

        Pref.ClearAllPreference(context, "Whatsappstatus");
        assertFalse(Pref.hasKey(context, "isfirst", null, "Whatsappstatus"));
    }
}
