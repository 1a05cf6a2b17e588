/*
 * Drives CardShowAct, the screen that shows the cards to remember. show builds it from an Intent
 * carrying cardCount and gameLevel, and MemoryCheckTest reuses show. background reports which
 * drawable resource a view's background was loaded from. The tests check that every card is drawn
 * as three nested layers that match the static CardShowAct.cardInfo with no repeated number. They
 * also check that the start and menu buttons open the next screen, and that start passes the same
 * extras on.
 */
package com.jw.ad.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardShowActTest {

	/**
	 * setup() runs create, start and resume, so the cards are laid out and cardInfo is filled
	 * before the activity is returned.
	 */
	static CardShowAct show(int cardCount, int gameLevel) {
		Intent t = new Intent().putExtra("cardCount", cardCount).putExtra("gameLevel", gameLevel);
		return Robolectric.buildActivity(CardShowAct.class, t).setup().get();
	}

	static int background(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void cardsShowTheirLayersInViewOrScroll() {
		CardShowAct act = show(3, 0);
		assertCards((ViewGroup) act.findViewById(R.id.cardShow_showCardView), 3);

		// With six cards the card view's only child is the horizontal scroll, and the cards sit in
		// cardShow_scroll instead. With three cards they are direct children.
		act = show(6, 0);
		ViewGroup mini = (ViewGroup) act.findViewById(R.id.cardShow_showCardView);
		assertEquals(1, mini.getChildCount());
		assertSame(act.findViewById(R.id.cardShow_horizontalScroll), mini.getChildAt(0));
		assertCards((ViewGroup) act.findViewById(R.id.cardShow_scroll), 6);
	}

	/**
	 * cardInfo is static, so it holds the cards of the most recently created CardShowAct. Child i
	 * must match entry i.
	 */
	private static void assertCards(ViewGroup cards, int count) {
		assertEquals(count, cards.getChildCount());
		assertEquals(count, CardShowAct.cardInfo.size());
		HashSet<Integer> numbers = new HashSet<Integer>();
		for (int i = 0; i < count; i++) {
			CardInfo info = CardShowAct.cardInfo.get(i);
			ViewGroup color = (ViewGroup) cards.getChildAt(i);
			// Layers from outside in are colour, then shape (the first child), then number (the
			// shape's first child).
			ViewGroup shape = (ViewGroup) color.getChildAt(0);
			assertEquals(CardShowAct.cardColorID[info.cardColor], background(color));
			assertEquals(CardShowAct.cardGraphicID[info.cardGraphic], background(shape));
			assertEquals(CardShowAct.cardNumberID[info.cardNumber], background(shape.getChildAt(0)));
			numbers.add(info.cardNumber);
		}
		// A set as large as the card count proves that no number was dealt twice.
		assertEquals(count, numbers.size());
	}

	@Test
	public void startOpensCheckAndMainMenuOpensConfig() {
		CardShowAct act = show(4, 2);
		act.findViewById(R.id.cardShowStartB).performClick();
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(MemoryCheck.class.getName(), next.getComponent().getClassName());
		assertEquals(4, next.getIntExtra("cardCount", -1));
		assertEquals(2, next.getIntExtra("gameLevel", -1));
		// Start also finishes the show screen.
		assertTrue(act.isFinishing());

		act = show(3, 0);
		act.findViewById(R.id.cardShowMainMenuB).performClick();
		assertEquals(ConfigStart.class.getName(),
				shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}
}
