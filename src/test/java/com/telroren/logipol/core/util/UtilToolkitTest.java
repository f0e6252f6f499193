/*
 * Pins the behaviour of UtilToolkit's comparison, date, bit-string and colour helpers, and of
 * SmartList.removeAll, with small worked cases on dates built to the minute.
 */
package com.telroren.logipol.core.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;

import org.junit.jupiter.api.Test;

class UtilToolkitTest {

	private static Date date(int year, int month, int day, int hour, int minute) {
		Calendar cal = Calendar.getInstance();
		// clear zeroes the seconds and milliseconds, so two dates built from the same values are
		// equal and combine's result compares exactly; month is the zero-based Calendar constant.
		cal.clear();
		cal.set(year, month, day, hour, minute);
		return cal.getTime();
	}

	@Test
	void compareSortsNullFirst() {
		// null sorts before any value, two nulls compare equal, and Boolean false sorts before
		// true.
		assertTrue(UtilToolkit.compare(null, "a") < 0);
		assertTrue(UtilToolkit.compare("a", null) > 0);
		assertEquals(0, UtilToolkit.compare((Object) null, null));
		assertTrue(UtilToolkit.compare(false, true) < 0);
	}

	@Test
	void compareDateIgnoresTimeOfDay() {
		// The same day at 8:00 and at 23:59 compares equal; the next midnight is after the
		// previous 23:59, giving 1; null comes before a date, giving -1.
		assertEquals(0, UtilToolkit.compareDate(date(2024, Calendar.MARCH, 12, 8, 0), date(2024, Calendar.MARCH, 12, 23, 59)));
		assertEquals(1, UtilToolkit.compareDate(date(2024, Calendar.MARCH, 13, 0, 0), date(2024, Calendar.MARCH, 12, 23, 59)));
		assertEquals(-1, UtilToolkit.compareDate(null, new Date()));
	}

	@Test
	void combineTakesDayFromFirstAndTimeFromSecond() {
		Date day = date(2024, Calendar.MARCH, 12, 8, 30);
		Date time = date(1970, Calendar.JANUARY, 1, 15, 45);
		// The day comes from the first date and the time of day from the second; with no time the
		// result is that day at midnight, and with no day the result is null.
		assertEquals(date(2024, Calendar.MARCH, 12, 15, 45), UtilToolkit.combine(day, time));
		assertEquals(date(2024, Calendar.MARCH, 12, 0, 0), UtilToolkit.combine(day, null));
		assertNull(UtilToolkit.combine(null, time));
	}

	@Test
	void stepStringRoundTrip() {
		// Character i sets bit i, so "0100" sets only bit 1; after adding bit 5, writing 6
		// positions gives 010001.
		BitSet bits = UtilToolkit.createBitSet("0100", 6);
		assertTrue(bits.get(1));
		bits.set(5);
		assertEquals("010001", UtilToolkit.createString(bits, 6));
	}

	@Test
	void colourRoundTripAndUnreadableValue() {
		String text = UtilToolkit.encodeRVBA(new int[] { 10, 20, 30, 255 });
		assertArrayEquals(new int[] { 10, 20, 30, 255 }, UtilToolkit.decodeRVBA(text, null));
		// An unreadable text returns the default array passed as the second argument.
		assertArrayEquals(new int[] { 1, 2, 3, 4 }, UtilToolkit.decodeRVBA("rouge", new int[] { 1, 2, 3, 4 }));
	}

	@Test
	void smartListRemoveAllTakesOutEveryOccurrence() {
		SmartList list = new SmartList(new ArrayList(Arrays.asList("a", "b", "a", "c")));
		// Every occurrence of a is removed, not just the first, and the remaining order b, c is
		// kept.
		assertTrue(list.removeAll(Arrays.asList("a")));
		assertFalse(list.contains("a"));
		assertEquals(Arrays.asList("b", "c"), list.getContents());
	}
}
