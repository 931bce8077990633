/*
 * Checks that the app's first screens come up under Robolectric: the splash hands over to
 * HomeActivity and finishes, and the home and saved-stories screens inflate their layouts.
 */
package com.norrevia.whatsappstatussave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensHomeWithItsLayout() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building HomeActivity from the very intent the splash started reproduces the real
        // hand-over rather than a fresh launch.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertNotNull(home.findViewById(R.id.storie_recyclerview));
        assertNotNull(home.findViewById(R.id.RecyclerMoreGames));
    }

    @Test
    public void savedStoriesOpensWithItsLayout() {
        SavedStories saved = Robolectric.buildActivity(SavedStories.class).setup().get();
        // One child under the content frame shows that a layout was set on the screen.
        assertEquals(1, ((ViewGroup) saved.findViewById(android.R.id.content)).getChildCount());
    }
}
