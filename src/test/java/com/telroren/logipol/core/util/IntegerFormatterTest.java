/*
 * Checks that IntegerFormatter spells integers in French words, and that LetterDateFormat reuses
 * this spelling to write dates and times.
 */
package com.telroren.logipol.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

class IntegerFormatterTest {

	/**
	 * JUnit Jupiter builds a new test instance for each test method, so setMale(false) in
	 * feminineOne does not carry over into the other tests.
	 */
	private final IntegerFormatter formatter = new IntegerFormatter();

	@Test
	void spellsOutNumbers() {
		assertEquals("zero", formatter.toText(0));
		assertEquals("seize", formatter.toText(16));
		assertEquals("dix-sept", formatter.toText(17));
		assertEquals("deux cent quinze", formatter.toText(215));
		assertEquals("deux mille cinq", formatter.toText(2005));
	}

	@Test
	void andComesBeforeOneAndEleven() {
		// "et" is expected only before un and onze: 21 gives "vingt et un" but 22 gives "vingt
		// deux", and 71 gives "soixante et onze" but 72 gives "soixante douze".
		assertEquals("vingt et un", formatter.toText(21));
		assertEquals("vingt deux", formatter.toText(22));
		assertEquals("soixante et onze", formatter.toText(71));
		assertEquals("soixante douze", formatter.toText(72));
	}

	@Test
	void seventiesAndNinetiesUseTheTeens() {
		assertEquals("soixante dix-sept", formatter.toText(77));
		assertEquals("quatre-vingt", formatter.toText(80));
		assertEquals("quatre-vingt dix-neuf", formatter.toText(99));
	}

	@Test
	void thousandAndEightyOneTakeNoExtraWord() {
		// Unlike 21 or 71, 81 takes no "et", and 1000 is "mille" with no leading "un".
		assertEquals("mille neuf cent quatre-vingt un", formatter.toText(1981));
	}

	@Test
	void emptyGroupsAreNotNamed() {
		// Groups equal to zero add no words: 1000001 skips the empty thousands group, and 1100000
		// names only the millions and the hundred thousands.
		assertEquals("un million", formatter.toText(1000000));
		assertEquals("un million un", formatter.toText(1000001));
		assertEquals("un million cent mille", formatter.toText(1100000));
		assertEquals("vingt mille", formatter.toText(20000));
		assertEquals("cent mille", formatter.toText(100000));
	}

	@Test
	void feminineOne() {
		formatter.setMale(false);
		assertEquals("une", formatter.toText(1));
	}

	@Test
	void letterDateFormat() {
		Calendar c = Calendar.getInstance();
		// clear() resets every field, so seconds and milliseconds from the current time cannot
		// change the expected text.
		c.clear();
		c.set(2005, Calendar.MARCH, 12, 1, 5);
		LetterDateFormat format = new LetterDateFormat();
		assertEquals("deux mille cinq, le douze mars", format.formatDate(c.getTime()));
		// One o'clock is feminine ("une heure"), and the minutes are joined with "et".
		assertEquals("une heure et cinq minutes", format.formatTime(c.getTime()));
		c.set(Calendar.HOUR_OF_DAY, 14);
		c.set(Calendar.MINUTE, 0);
		// At 14:00 the zero minutes are left out of the text.
		assertEquals("deux mille cinq, le douze mars à quatorze heures", format.formatDateTime(c.getTime()));
	}
}
