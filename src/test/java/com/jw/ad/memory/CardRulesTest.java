/*
 * Checks two pieces of game logic without any screen: how CardInfo.isEquals compares an entered
 * card with a shown one, and how MemoryCheck's two comparators order card numbers.
 */
package com.jw.ad.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardRulesTest {

	@Test
	public void enteredCardMatchesOnNumberAndOnEveryAttributeGiven() {
		// The arguments are number, shape and colour, in the order MemoryCheckTest uses to build
		// cards. The shown card is the receiver and the entered card is the argument. A -1 shape
		// or colour in the entry matches anything, but any value that is given must be equal.
		CardInfo shown = new CardInfo(7, 2, 3);
		assertTrue(shown.isEquals(new CardInfo(7, 2, 3)));
		assertTrue(shown.isEquals(new CardInfo(7, -1, -1)));
		assertFalse(shown.isEquals(new CardInfo(8, -1, -1)));
		assertFalse(shown.isEquals(new CardInfo(7, 1, -1)));
		assertFalse(shown.isEquals(new CardInfo(7, -1, 0)));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void comparatorsSortAscendingAndDescending() {
		MemoryCheck check = new MemoryCheck();
		List<Integer> numbers = new ArrayList<Integer>(Arrays.asList(12, 3, 19, 0));
		// AscComp and DescComp are inner classes, so each is created through a MemoryCheck
		// instance.
		Collections.sort(numbers, check.new AscComp());
		assertEquals(Arrays.asList(0, 3, 12, 19), numbers);
		Collections.sort(numbers, check.new DescComp());
		assertEquals(Arrays.asList(19, 12, 3, 0), numbers);
	}
}
