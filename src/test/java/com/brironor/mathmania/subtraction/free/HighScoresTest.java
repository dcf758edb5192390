/*
 * Fills the score table directly through MySQLiteHelper, then opens the high-score list. It checks
 * that the list shows every row sorted by score from highest down, with each field in its own
 * TextView. It also checks that the list's first menu item starts MainMenu.
 */
package com.brironor.mathmania.subtraction.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The high-score list, HighScores, over the score table. */
@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {

    /**
     * Inserts one score row with every column the list reads. Cheats and date are fixed because no
     * check looks at them.
     */
    private static void store(SQLiteDatabase db, String name, int score, String seconds, String mode, int difficulty) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("score", score);
        values.put("timetaken", seconds);
        values.put("gamemode", mode);
        values.put("difficulty", difficulty);
        values.put("cheats", "NO");
        values.put("date", "12");
        db.insert("score", null, values);
    }

    private static View row(ListView list, int position) {
        // Builds the row view straight from the adapter with no view to reuse, so no layout pass
        // is needed.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void highScoresListsEveryScoreHighestFirstAndItsMenuOpensTheMainMenu() {
        SQLiteDatabase db = new MySQLiteHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Scores go in as 40, 95, 5, out of order, so the 95, 40, 5 order checked below must come
        // from sorting.
        store(db, "Ann", 40, "31", "Free Play", 2);
        store(db, "Bob", 95, "60", "60second Challenge", 4);
        store(db, "Cy", 5, "12", "Free Play", 1);
        db.close();

        HighScores scores = Robolectric.setupActivity(HighScores.class);
        ListView list = scores.getListView();
        assertEquals(3, list.getCount());
        View top = row(list, 0);
        // The label is fixed text, while the values beside it come from the row of the top scorer.
        assertEquals("Name:", text(top, R.id.nameConstant));
        assertEquals("Bob", text(top, R.id.nameText));
        assertEquals("95", text(top, R.id.scoreText));
        assertEquals("60", text(top, R.id.secondsText));
        assertEquals("60second Challenge", text(top, R.id.gameText));
        assertEquals("4", text(top, R.id.difficultyText));
        assertEquals("Ann", text(row(list, 1), R.id.nameText));
        assertEquals("Cy", text(row(list, 2), R.id.nameText));

        shadowOf(scores).clickMenuItem(1);
        assertEquals(MainMenu.class.getName(), shadowOf(scores).getNextStartedActivity().getComponent().getClassName());
    }
}
