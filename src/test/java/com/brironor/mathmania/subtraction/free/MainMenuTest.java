/*
 * Checks the main menu. The mode spinner's first entry is a prompt, and Start sends the chosen
 * mode to the game in the gamemode extra, which the game then shows. The Options and Scores
 * buttons open their screens, and Start with nothing chosen gives Free Play. Each started game is
 * closed through GameTest.close so its timer stops.
 */
package com.brironor.mathmania.subtraction.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Clicks the view and returns the intent the shadow recorded for the next activity the menu
     * started.
     */
    private static Intent clickOn(MainMenu menu, int id) {
        menu.findViewById(id).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    private static String text(mathfalconActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void startGameOpensTheChosenModeAndTheOtherButtonsTheirScreens() {
        MainMenu menu = Robolectric.setupActivity(MainMenu.class);
        Spinner modes = menu.findViewById(R.id.spinnerModes);
        assertEquals("Select Game Mode", modes.getItemAtPosition(0).toString());
        assertEquals("Free Play", modes.getItemAtPosition(1).toString());
        // Position 2 is the 60second Challenge mode, one past Free Play. Idling lets the selection
        // callback take it before Start is clicked.
        modes.setSelection(2);
        ShadowLooper.idleMainLooper();

        Intent started = clickOn(menu, R.id.buttonStart);
        assertEquals(mathfalconActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("60second Challenge", started.getStringExtra("gamemode"));
        // Builds the game from the captured intent to check that it shows the mode that was sent.
        ActivityController<mathfalconActivity> running = Robolectric.buildActivity(mathfalconActivity.class, started).setup();
        mathfalconActivity game = running.get();
        assertEquals("60second Challenge", text(game, R.id.textGameMode));
        assertEquals(true, text(game, R.id.problemText).matches("\\d+ - \\d+ = "));
        assertEquals(3, ((LinearLayout) game.findViewById(R.id.linearLayoutMathProblems)).getChildCount());
        GameTest.close(running);

        assertEquals(DBtest.class.getName(), clickOn(menu, R.id.buttonOptions).getComponent().getClassName());
        assertEquals(HighScores.class.getName(), clickOn(menu, R.id.buttonScores).getComponent().getClassName());
    }

    @Test
    public void startGameWithNoModeChosenPlaysFreePlay() {
        MainMenu menu = Robolectric.setupActivity(MainMenu.class);
        // The spinner stays at position 0, the prompt, which Start turns into Free Play.
        ShadowLooper.idleMainLooper();

        Intent started = clickOn(menu, R.id.buttonStart);
        ActivityController<mathfalconActivity> running = Robolectric.buildActivity(mathfalconActivity.class, started).setup();
        assertEquals("Free Play", text(running.get(), R.id.textGameMode));
        GameTest.close(running);
    }
}
