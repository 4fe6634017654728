/*
 * Checks that each of MainActivity's five buttons starts its own section activity. The id and
 * class arrays run in parallel, so index i of one belongs to index i of the other.
 */
package com.pririvex.panicattack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsScreen() {
        Activity home = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.ihavepanic, R.id.breathing, R.id.goodsounds, R.id.mydiary, R.id.neurophysiology};
        Class<?>[] screens = {IHavePanic.class, BreathingTechniques.class, GoodSounds.class, My_Diary.class,
                NeuroPhysiology.class};
        // getNextStartedActivity takes the recorded Intent off the record, so each pass reads only
        // the one its own click started.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
