/*
 * Drives BreathingTechniques on Robolectric's paused main looper and checks which phase string the
 * notification text shows as virtual time passes. choose taps a pattern and answers its dialog.
 * after idles the looper for a span and reads the text. assertCycle chains such reads as pairs of
 * a span and an expected string, so each expected phase is checked at a known moment of the cycle.
 */
package com.pririvex.panicattack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BreathingTechniquesTest {

    /**
     * JUnit makes a new instance for each test method, so these initializers give every test a
     * freshly set-up screen.
     */
    ActivityController<BreathingTechniques> controller = Robolectric.buildActivity(BreathingTechniques.class).setup();
    BreathingTechniques screen = controller.get();
    TextView text = screen.findViewById(R.id.notification);

    /** Taps a pattern's button and answers its dialog. */
    void choose(int button, int answer) {
        screen.findViewById(button).performClick();
        // From here on no frame is drawn: the grow and shrink animations would draw one every
        // 15 ms of the idled clock.
        ShadowChoreographer.setPaused(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the looper's clock by ms, running every post that falls due, then returns what the
     * notification shows. With 0 it runs only posts already due.
     */
    String after(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return text.getText().toString();
    }

    void assertButtons(int patterns, int stop) {
        for (int id : new int[] {R.id.breath1, R.id.breath2, R.id.breath3}) {
            assertEquals(patterns, screen.findViewById(id).getVisibility());
        }
        assertEquals(stop, screen.findViewById(R.id.stopbreath).getVisibility());
    }

    /** Asserts the phases that follow each other, each after its length in milliseconds. */
    void assertCycle(int... phases) {
        // Even entries are waits and odd entries are string ids, so the arguments must come in
        // pairs.
        for (int i = 0; i < phases.length; i += 2) {
            assertEquals(screen.getString(phases[i + 1]), after(phases[i]));
        }
    }

    @Test
    public void firstPatternCyclesUntilStopped() {
        choose(R.id.breath1, DialogInterface.BUTTON_POSITIVE);
        assertButtons(View.INVISIBLE, View.VISIBLE);
        assertEquals(screen.getString(R.string.t57), after(0));
        assertEquals(50f, text.getTextSize(), 0f);
        // Waits add up: t57 still shows at 3900 ms, t58 at 4000 ms, t59 at 6000 ms, t57 again at
        // 10000 ms and t58 at 14000 ms. That gives a 10000 ms cycle of 4000, 2000 and 4000 ms.
        assertCycle(3900, R.string.t57, 100, R.string.t58, 2000, R.string.t59, 4000, R.string.t57,
                4000, R.string.t58);

        screen.findViewById(R.id.stopbreath).performClick();
        // Even 20 s after stop the text is back on t53 at size 14, so no pending phase post
        // outlives the stop.
        assertEquals(screen.getString(R.string.t53), after(20000));
        assertEquals(14f, text.getTextSize(), 0f);
        assertButtons(View.VISIBLE, View.INVISIBLE);
    }

    // A pattern each: a paused Choreographer keeps its frame, so a second dialog could not show.
    @Test
    public void secondPatternFollowsItsClock() {
        choose(R.id.breath2, DialogInterface.BUTTON_POSITIVE);
        // The second pattern alternates t57 and t59 every 5000 ms and never shows t58.
        assertCycle(0, R.string.t57, 5000, R.string.t59, 5000, R.string.t57, 5000, R.string.t59);

        // Leaving the screen ends the chain.
        controller.pause().stop().destroy();
        assertCycle(5000, R.string.t59);
    }

    @Test
    public void thirdPatternFollowsItsClock() {
        choose(R.id.breath3, DialogInterface.BUTTON_POSITIVE);
        // Third pattern: t57 for 4000 ms, then t58 for 7000 ms (still shown at 10900 ms, gone at
        // 11000 ms), then t59 for 8000 ms. That makes a 19000 ms cycle.
        assertCycle(0, R.string.t57, 4000, R.string.t58, 6900, R.string.t58, 100, R.string.t59,
                8000, R.string.t57, 4000, R.string.t58);
    }

    @Test
    public void cancelStartsNothingAndHomeOpensMainActivity() {
        choose(R.id.breath1, DialogInterface.BUTTON_NEGATIVE);
        assertButtons(View.VISIBLE, View.INVISIBLE);
        // With the dialog answered negatively, t53 still shows 10 s later, so no cycle was
        // scheduled.
        assertEquals(screen.getString(R.string.t53), after(10000));

        screen.findViewById(R.id.image00003).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
