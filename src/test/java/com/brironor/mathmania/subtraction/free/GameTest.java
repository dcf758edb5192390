/*
 * Drives the game activity through whole rounds under Robolectric. It reads the problem text, the
 * score and status labels, and the answer buttons in linearLayoutMathProblems, where the button
 * with id 777 holds the right answer. Each test opens a game through start, which first closes any
 * game still running, and the After hook closes the last one so the game's timer stops. Options
 * are set through DBtest before a game starts. Results are checked in the score table, toasts, the
 * name dialog and the sounds the SoundPool shadow records.
 */
package com.brironor.mathmania.subtraction.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.AdView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/** The game screen, mathfalconActivity, in both modes, as MainMenu starts it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Matches a shown problem such as "9 - 4 = " and captures the two operands so a test can
     * recompute the answer.
     */
    private static final Pattern PROBLEM = Pattern.compile("(\\d+) - (\\d+) = ");

    private ActivityController<mathfalconActivity> running;
    private mathfalconActivity game;

    /** Closes the game as Android does; its onDestroy stops the real java.util.Timer. */
    static void close(ActivityController<mathfalconActivity> game) {
        game.pause().stop().destroy();
    }

    @After
    public void stopGame() {
        if (running != null) {
            close(running);
        }
    }

    private void start(String mode) {
        // Closes a game left by an earlier start in the same test, so two game timers are not left
        // running.
        stopGame();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), mathfalconActivity.class)
                .putExtra("gamemode", mode);
        running = Robolectric.buildActivity(mathfalconActivity.class, intent).setup();
        game = running.get();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private LinearLayout buttons() {
        return game.findViewById(R.id.linearLayoutMathProblems);
    }

    private void answerRight() {
        game.findViewById(777).performClick();
    }

    private void answerWrong() {
        // Each problem shows three buttons and only one carries id 777, so one of the first two is
        // a wrong answer.
        View button = buttons().getChildAt(0).getId() == 777 ? buttons().getChildAt(1) : buttons().getChildAt(0);
        button.performClick();
    }

    private void playRound() {
        for (int i = 0; i < 20; i++) {
            answerRight();
        }
    }

    private MyCustomDialog nameDialog() {
        // Once a round ends, the latest dialog is the one asking for the player's name, and it
        // must still be open.
        MyCustomDialog dialog = (MyCustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void turnSoundsOff() {
        // Turns the stored sounds option from its default ON to OFF. Games read this option when
        // they start or restart.
        Robolectric.setupActivity(DBtest.class).findViewById(R.id.toggleButtonSounds).performClick();
    }

    @Test
    public void freePlayScoresAnswersAndEndsAfterTheTwentiethRight() {
        start("Free Play");
        String problem = text(R.id.problemText);
        Matcher operands = PROBLEM.matcher(problem);
        assertTrue(problem, operands.matches());
        assertEquals(3, buttons().getChildCount());
        int answer = Integer.parseInt(operands.group(1)) - Integer.parseInt(operands.group(2));
        assertEquals(String.valueOf(answer), ((TextView) game.findViewById(777)).getText().toString());

        // A wrong answer costs 5 points and keeps the same problem and buttons.
        answerWrong();
        assertEquals("Incorrect", text(R.id.answerStatus));
        assertEquals("Score: -5", text(R.id.score));
        assertEquals(problem, text(R.id.problemText));
        assertEquals(3, buttons().getChildCount());

        // A right answer adds 5, so -5 becomes 0, and a new problem replaces the old one.
        answerRight();
        assertEquals("Correct", text(R.id.answerStatus));
        assertEquals("Score: 0", text(R.id.score));
        assertTrue(PROBLEM.matcher(text(R.id.problemText)).matches());
        assertEquals(3, buttons().getChildCount());

        // Nineteen more right answers make twenty, which ends the round and swaps the buttons for
        // Restart and Main Menu.
        for (int i = 1; i < 20; i++) {
            answerRight();
        }
        assertEquals("Congratulations!", text(R.id.problemText));
        assertEquals(View.GONE, buttons().getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.restart).getVisibility());
        assertEquals("Restart", text(R.id.restart));
        assertEquals(View.VISIBLE, game.findViewById(R.id.mainMenu).getVisibility());
        assertEquals("Main Menu", text(R.id.mainMenu));
        nameDialog();
    }

    @Test
    public void sixtySecondChallengeEndsAtSixtySeconds() throws InterruptedException {
        start("60second Challenge");
        answerRight();
        answerRight();
        // The game's timer runs on a real thread in real time. The loop therefore sleeps, then
        // idles the main looper to apply the label updates the timer posts. The 75-second deadline
        // keeps a hung timer from blocking the test forever.
        long deadline = System.currentTimeMillis() + 75_000;
        boolean ticked = false;
        while (!text(R.id.textTimer).equals("Time: 60") && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            // Records that the count passed through 1, so the final 60 came from ticking and not
            // from a label set all at once.
            ticked |= text(R.id.textTimer).equals("Time: 1");
        }
        assertTrue(ticked);
        assertEquals("2 Correct!", text(R.id.problemText));
        nameDialog();

        // Waiting past another tick and still reading 60 shows the timer stopped when the round
        // ended.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertEquals("Time: 60", text(R.id.textTimer));
    }

    @Test
    public void okInTheNameDialogStoresTheRound() {
        start("Free Play");
        // One wrong answer and twenty right answers give -5 + 100 = 95 points.
        answerWrong();
        playRound();
        // Keeps the elapsed seconds shown at the end; the stored row must match this text.
        String seconds = text(R.id.textTimer).replace("Time: ", "");
        MyCustomDialog dialog = nameDialog();
        ((EditText) dialog.findViewById(R.id.editOffer)).setText("Ann");
        dialog.findViewById(R.id.sendoffer).performClick();

        assertEquals("Score recorded for Ann", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // The row holds the default difficulty 1, cheats NO and the Free Play mode, along with the
        // name typed in.
        try (Cursor row = new MySQLiteHelper(game).getReadableDatabase().rawQuery(
                "select difficulty, score, cheats, gamemode, timetaken, name from score", null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals(1, row.getInt(0));
            assertEquals(95, row.getInt(1));
            assertEquals("NO", row.getString(2));
            assertEquals("Free Play", row.getString(3));
            assertEquals(seconds, row.getString(4));
            assertEquals("Ann", row.getString(5));
        }
    }

    @Test
    public void afterARoundMainMenuOpensTheMenuAndRestartBeginsFromZeroWithTheOptionsReadAgain() {
        start("Free Play");
        playRound();
        // The shadow only records the started menu, so this game's views stay usable for the
        // Restart check below.
        game.findViewById(R.id.mainMenu).performClick();
        assertEquals(MainMenu.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        // Sounds go OFF after this game started, so silence on the next right answer shows Restart
        // reads the options again.
        turnSoundsOff();
        game.findViewById(R.id.restart).performClick();
        assertEquals(View.INVISIBLE, game.findViewById(R.id.restart).getVisibility());
        assertEquals(3, buttons().getChildCount());
        ShadowSoundPool sounds = shadowOf(game.sp);
        sounds.clearPlayed();
        answerRight();
        // A score of 5 after one right answer shows Restart reset the score to zero.
        assertEquals("Score: 5", text(R.id.score));
        assertFalse(sounds.wasResourcePlayed(R.raw.success));
    }

    @Test
    public void gameMenuRefusesCheatsRestartsAndOpensTheMainMenu() {
        start("Free Play");
        answerWrong();
        // Menu item 1 asks for cheats, item 2 restarts and item 3 opens the main menu.
        shadowOf(game).clickMenuItem(1);
        assertEquals("Enable cheats from options", ShadowToast.getTextOfLatestToast());

        shadowOf(game).clickMenuItem(2);
        assertEquals("Game Restarted", ShadowToast.getTextOfLatestToast());
        // Restart clears the score label to an empty string until the next answer.
        assertEquals("", text(R.id.score));
        assertEquals(3, buttons().getChildCount());
        answerRight();
        assertEquals("Score: 5", text(R.id.score));

        shadowOf(game).clickMenuItem(3);
        assertEquals(MainMenu.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soundsPlayWhenOnAndNotWhenOff() {
        start("Free Play");
        ShadowSoundPool sounds = shadowOf(game.sp);
        answerWrong();
        assertTrue(sounds.wasResourcePlayed(R.raw.wrong));
        playRound();
        assertTrue(sounds.wasResourcePlayed(R.raw.success));
        assertTrue(sounds.wasResourcePlayed(R.raw.tada));

        turnSoundsOff();
        // start builds a new game that reads the options again, so the shadow is taken from the
        // new game's pool.
        start("Free Play");
        sounds = shadowOf(game.sp);
        answerWrong();
        playRound();
        assertFalse(sounds.wasResourcePlayed(R.raw.wrong));
        assertFalse(sounds.wasResourcePlayed(R.raw.success));
        assertFalse(sounds.wasResourcePlayed(R.raw.tada));
    }

    @Test
    public void gameShowsTheLoadedAdBanner() {
        start("Free Play");
        LinearLayout ads = game.findViewById(R.id.linearAdView);
        assertEquals(1, ads.getChildCount());
        // The banner area holds one AdView whose background loadAd has set.
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertNotNull(ads.getChildAt(0).getBackground());
    }

    @Test
    public void gamePlaysTheStoredDifficultyOneLower() {
        DBtest options = Robolectric.setupActivity(DBtest.class);
        ((Spinner) options.findViewById(R.id.spinnerDifficulty)).setSelection(4);
        ShadowLooper.idleMainLooper();
        start("Free Play");
        int largest = 0;
        // Menu item 2 restarts with a fresh problem on each pass. Over 150 draws, the largest
        // operand seen must be exactly 16.
        for (int i = 0; i < 150; i++) {
            Matcher operands = PROBLEM.matcher(text(R.id.problemText));
            assertTrue(operands.matches());
            largest = Math.max(largest, Math.max(Integer.parseInt(operands.group(1)), Integer.parseInt(operands.group(2))));
            shadowOf(game).clickMenuItem(2);
        }
        assertEquals(16, largest);
    }
}
