/*
 * Plays whole rounds of MemoryCheck through its views. check reaches the screen through
 * CardShowAct's start button, so it gets the Intent the app builds. answer derives the expected
 * entry order from CardShowAct.cardInfo and the screen's sortMode. enter picks each card's number,
 * then its shape and colour as the level asks, and confirms each step with OK. result reads the
 * two buttons that show once every card is in.
 */
package com.jw.ad.memory;

import static com.jw.ad.memory.CardShowActTest.background;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemoryCheckTest {

	/** Shows the cards, then opens the check screen through CardShowAct's start button. */
	private static MemoryCheck check(int cardCount, int gameLevel) {
		CardShowAct show = CardShowActTest.show(cardCount, gameLevel);
		show.findViewById(R.id.cardShowStartB).performClick();
		Intent t = shadowOf(show).getNextStartedActivity();
		return Robolectric.buildActivity(MemoryCheck.class, t).setup().get();
	}

	/** The shown cards in the order that the screen's sort mode asks. */
	private static List<CardInfo> answer(MemoryCheck act) {
		List<CardInfo> cards = new ArrayList<CardInfo>(CardShowAct.cardInfo);
		// sortMode 0 asks ascending numbers, 1 descending and 2 the shown order. For example,
		// shown numbers 5, 1, 3 give 1, 3, 5, then 5, 3, 1, then 5, 1, 3.
		if (act.sortMode < 2) {
			Collections.sort(cards, (a, b) -> a.cardNumber - b.cardNumber);
		}
		if (act.sortMode == 1) {
			Collections.reverse(cards);
		}
		return cards;
	}

	private static ViewGroup group(MemoryCheck act, int id) {
		return (ViewGroup) act.findViewById(id);
	}

	/** Picks the button at index from the bottom menu, after checking that the menu is the given one. */
	private static void pick(ViewGroup menu, int[] images, int index) {
		// Checking the images first also proves which step the screen is on, for example the shape
		// menu rather than the number menu.
		assertEquals(images.length, menu.getChildCount());
		for (int i = 0; i < images.length; i++) {
			assertEquals(images[i], background(menu.getChildAt(i)));
		}
		menu.getChildAt(index).performClick();
	}

	private static void enter(MemoryCheck act, List<CardInfo> cards) {
		View ok = act.findViewById(R.id.check_OKB);
		// More than four cards put the slots in check_topView, and up to four put them in
		// check_topMainView. For example, 5 cards use check_topView.
		ViewGroup slots = group(act, act.cardCount > 4 ? R.id.check_topView : R.id.check_topMainView);
		for (int i = 0; i < cards.size(); i++) {
			CardInfo card = cards.get(i);
			// OK stays disabled until a number is picked for the current slot.
			assertFalse(ok.isEnabled());
			pick(group(act, R.id.check_bottomView), act.numberBottomID, card.cardNumber);
			// Slot i is layered like a shown card, and its innermost view must now show the picked
			// number.
			ViewGroup shapeSlot = (ViewGroup) ((ViewGroup) slots.getChildAt(i)).getChildAt(0);
			assertEquals(CardShowAct.cardNumberID[card.cardNumber], background(shapeSlot.getChildAt(0)));
			assertTrue(ok.isEnabled());
			ok.performClick();
			// Level 1 adds a shape step after the number, with OK disabled again until a shape is
			// picked.
			if (act.gameLevel >= 1) {
				assertFalse(ok.isEnabled());
				pick(group(act, R.id.check_bottomMainView), act.shapeBottomID, card.cardGraphic);
				ok.performClick();
			}
			// Level 2 then asks the colour in the same bottom view.
			if (act.gameLevel == 2) {
				pick(group(act, R.id.check_bottomMainView), act.colorBottomID, card.cardColor);
				ok.performClick();
			}
		}
	}

	/** The two result buttons' images: Next or Restart, then Menu back. */
	private static int result(MemoryCheck act) {
		// Button 1 is always Menu back, and button 0 is Next after a right entry or Restart after
		// a wrong one.
		ViewGroup bottom = group(act, R.id.check_bottomMainView);
		assertEquals(2, bottom.getChildCount());
		assertEquals(R.drawable.push_menuback, background(bottom.getChildAt(1)));
		return background(bottom.getChildAt(0));
	}

	@Test
	public void rightEntryInEachSortModeEndsWithNextAndMenuBack() {
		HashSet<Integer> modes = new HashSet<Integer>();
		// Each new round brings its own sortMode. The loop keeps opening rounds until all three
		// modes are seen, stopping after 200 tries.
		for (int tries = 0; modes.size() < 3 && tries < 200; tries++) {
			MemoryCheck act = check(3, 0);
			// The sort menu's image tells the player which order is asked.
			assertEquals(act.sortImgID[act.sortMode], background(act.findViewById(R.id.check_SortMenu)));
			enter(act, answer(act));
			assertEquals(R.drawable.push_next, result(act));
			modes.add(act.sortMode);
		}
		assertEquals(3, modes.size());

		MemoryCheck act = check(3, 0);
		enter(act, answer(act));
		ViewGroup bottom = group(act, R.id.check_bottomMainView);
		// Next starts CardShowAct again with the same count and level.
		bottom.getChildAt(0).performClick();
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(CardShowAct.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("cardCount", -1));
		assertEquals(0, next.getIntExtra("gameLevel", -1));
		// getNextStartedActivity takes started Intents in order, so this reads the one from Menu
		// back.
		bottom.getChildAt(1).performClick();
		assertEquals(ConfigStart.class.getName(),
				shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		assertTrue(act.isFinishing());
	}

	@Test
	public void wrongEntryRestartsWithTheSameCards() {
		MemoryCheck act = check(5, 0);
		// With five cards the top view wraps the slots in check_topScrollView.
		assertSame(act.findViewById(R.id.check_topScrollView), group(act, R.id.check_topMainView).getChildAt(0));
		List<CardInfo> shown = new ArrayList<CardInfo>(CardShowAct.cardInfo);
		List<CardInfo> wrong = new ArrayList<CardInfo>(answer(act));
		// The five numbers are distinct, so swapping the first and last always breaks the order in
		// every sort mode.
		Collections.swap(wrong, 0, 4);
		enter(act, wrong);
		assertEquals(R.drawable.push_restart, result(act));

		// Restart turns every slot back to card_back and brings back the scrolling number menu. It
		// keeps cardInfo unchanged, so the correct answer still wins afterwards.
		group(act, R.id.check_bottomMainView).getChildAt(0).performClick();
		ViewGroup slots = group(act, R.id.check_topView);
		for (int i = 0; i < 5; i++) {
			View numberSlot = ((ViewGroup) ((ViewGroup) slots.getChildAt(i)).getChildAt(0)).getChildAt(0);
			assertEquals(R.drawable.card_back, background(numberSlot));
		}
		assertSame(act.findViewById(R.id.check_bottomScrollView), group(act, R.id.check_bottomMainView).getChildAt(0));
		assertEquals(shown, CardShowAct.cardInfo);
		enter(act, answer(act));
		assertEquals(R.drawable.push_next, result(act));
	}

	@Test
	public void levelsAskShapeThenColour() {
		for (int level = 1; level <= 2; level++) {
			MemoryCheck act = check(3, level);
			enter(act, answer(act));
			assertEquals(R.drawable.push_next, result(act));

			act = check(3, level);
			List<CardInfo> wrong = new ArrayList<CardInfo>();
			for (CardInfo c : answer(act)) {
				// For any value 0 to 3, (x + 1) % 4 differs from x, for example 3 gives 0. Numbers
				// stay right while the shape (level 1) or the colour (level 2) is wrong.
				wrong.add(level == 1 ? new CardInfo(c.cardNumber, (c.cardGraphic + 1) % 4, c.cardColor)
						: new CardInfo(c.cardNumber, c.cardGraphic, (c.cardColor + 1) % 4));
			}
			enter(act, wrong);
			assertEquals(R.drawable.push_restart, result(act));
		}
	}
}
