/*
 * Checks that the package's launcher entry opens ConfigStart. Picking six cards and pressing start
 * must then open CardShowAct with cardCount 6 and gameLevel 0 and finish the config screen.
 */
package com.jw.ad.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigStartTest {

	@Test
	public void launcherStartsGameWithChosenCardCount() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.jw.ad.memory");
		assertEquals(ConfigStart.class.getName(), launch.getComponent().getClassName());
		ConfigStart act = Robolectric.buildActivity(ConfigStart.class, launch).setup().get();
		// The three-card choice is already selected before any click.
		assertTrue(((RadioButton) act.findViewById(R.id.config_radioB3)).isChecked());

		((RadioButton) act.findViewById(R.id.config_radioB6)).performClick();
		act.findViewById(R.id.config_startB).performClick();

		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(CardShowAct.class.getName(), next.getComponent().getClassName());
		assertEquals(6, next.getIntExtra("cardCount", -1));
		// Only the card count was changed, so the level sent is 0.
		assertEquals(0, next.getIntExtra("gameLevel", -1));
		assertTrue(act.isFinishing());
	}
}
