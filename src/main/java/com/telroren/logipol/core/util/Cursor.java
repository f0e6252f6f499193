/*
 * Position over a list, where index -1 means no current item; next and previous move the index
 * before reading, so next from the start returns element 0.
 */
package com.telroren.logipol.core.util;

import java.util.List;

public class Cursor {

	public Cursor(List list) {
		values = list;
		index = -1;
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}

	/**
	 * An item not in the list gives -1, so hasCurrent becomes false.
	 */
	public void setPosition(Object item) {
		index = values.indexOf(item);
	}

	public void setPosition(int i) {
		index = i;
	}

	public boolean hasCurrent() {
		return index != -1;
	}

	public Object getCurrent() {
		return values.get(index);
	}

	public boolean hasNext() {
		return index < values.size() - 1;
	}

	public Object next() {
		return values.get(++index);
	}

	public Object previous() {
		return values.get(--index);
	}

	public boolean hasPrevious() {
		return index > 0;
	}

	List values;

	int index;
}
