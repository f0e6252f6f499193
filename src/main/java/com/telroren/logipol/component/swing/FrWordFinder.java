package com.telroren.logipol.component.swing;

import com.swabunga.spell.event.AbstractWordFinder;
import com.swabunga.spell.event.Word;
import com.swabunga.spell.event.WordNotFoundException;

/**
 * WordFinder implementation for French text.
 * Words are sequences of letters or digits; any other character,
 * including apostrophes, is treated as a separator.
 */
public class FrWordFinder extends AbstractWordFinder {

	/**
	 * Returns the next word.
	 */
	public Word next() {
		// nextWord is prepared one step ahead; null means the previous call consumed the last
		// word.
		if (nextWord == null)
			throw new WordNotFoundException("No more words found.");

		currentWord.copy(nextWord);
		setSentenceIterator(currentWord);
		// Create the following word here
		boolean foundWord = false;
		char ch;
		int last = currentWord.getEnd();
		int first = last;
		while (last < text.length() && !foundWord) {
			ch = text.charAt(last);
			// Every non letter-or-digit is turned into a space, so the other cases below are never
			// reached.
			if (!Character.isLetterOrDigit(ch))
				ch = ' ';

			switch (ch) {
				case ' ':
				case '"':
				case '@':
				case ',':
				case ';':
				case '\'':
				case '.':
				case '_':
					// Skips runs of separators: while the word is still empty, first moves past
					// the separator along with last.
					if (last == first) {
						last++;
						first = last;
					} else {
						foundWord = true;
					}
					break;
				default :
					last++;
			}
		}
		// A word that ends at the end of the text is kept too; nextWord becomes null only when no
		// letter is left.
		if (last > first) {
			nextWord.setStart(first);
			nextWord.setText(text.substring(first, last));
		} else {
			nextWord = null;
		}

		return currentWord;
	}
}
