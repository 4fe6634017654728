/*
 * Checks NeuroPhysiology's two buttons: article sends an ACTION_VIEW Intent for a fixed web page,
 * and image001 returns to MainActivity. Both Intents are read from Robolectric's record of started
 * activities in the order they were started.
 */
package com.pririvex.panicattack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NeuroPhysiologyTest {

    @Test
    public void opensArticleAndGoesHome() {
        NeuroPhysiology screen = Robolectric.setupActivity(NeuroPhysiology.class);
        screen.findViewById(R.id.article).performClick();
        Intent article = shadowOf(screen).getNextStartedActivity();
        // The Intent is implicit, so the test checks its action and data rather than a component.
        assertEquals(Intent.ACTION_VIEW, article.getAction());
        assertEquals("http://articles.example/blog/nejrofiziologiya-trevozhnogo-reagirovaniya-otkuda-nogi-u-trevogi",
                article.getDataString());

        screen.findViewById(R.id.image001).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
