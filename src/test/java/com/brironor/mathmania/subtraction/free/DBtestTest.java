/*
 * Checks the options screen end to end. Changing difficulty and sounds writes a single row to the
 * options table, while the cheats toggle only shows a refusal toast. A fresh screen then reads
 * those values back, and its main-menu button starts MainMenu.
 */
package com.brironor.mathmania.subtraction.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.Spinner;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The options screen, DBtest, and the options row it keeps. */
@RunWith(RobolectricTestRunner.class)
public class DBtestTest {

    @Test
    public void optionsStoreDifficultyAndSoundsButCheatsStayBehindThePurchase() {
        DBtest options = Robolectric.setupActivity(DBtest.class);
        Spinner difficulty = options.findViewById(R.id.spinnerDifficulty);
        ToggleButton sounds = options.findViewById(R.id.toggleButtonSounds);
        assertEquals("1", difficulty.getSelectedItem().toString());
        assertEquals("ON", sounds.getText().toString());

        // Position 3 holds "4", so the row must store difficulty 4. Idling the main looper lets
        // the spinner's selection callback run before the next step.
        difficulty.setSelection(3);
        ShadowLooper.idleMainLooper();
        sounds.performClick();
        assertEquals("OFF", sounds.getText().toString());
        // The cheats toggle is refused in this version, so the stored cheats value stays OFF
        // below.
        options.findViewById(R.id.toggleButtonCheats).performClick();
        assertEquals("Cheats are disabled in free version. Buy the full version for cheat modes.",
                ShadowToast.getTextOfLatestToast());

        try (Cursor row = new MySQLiteHelper(options).getReadableDatabase().rawQuery(
                "select difficulty, cheats, sounds from options", null)) {
            // There is one row after two changes, so both changes land in the same options row.
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals(4, row.getInt(0));
            assertEquals("OFF", row.getString(1));
            assertEquals("OFF", row.getString(2));
        }

        // A second activity holds no in-memory state from the first, so these values can only come
        // from the table.
        DBtest reopened = Robolectric.setupActivity(DBtest.class);
        assertEquals("4", ((Spinner) reopened.findViewById(R.id.spinnerDifficulty)).getSelectedItem().toString());
        assertFalse(((ToggleButton) reopened.findViewById(R.id.toggleButtonSounds)).isChecked());

        reopened.findViewById(R.id.btnMainMenu).performClick();
        assertEquals(MainMenu.class.getName(),
                shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
    }
}
