/*
 * Wraps a backing list and forwards List calls to it. Elements passed to add-style calls are
 * logged in added and elements taken out are logged in removed, until resetChange empties both
 * logs. The two logs are never matched against each other, so adding and then removing the same
 * object leaves it in both. Reads, equals and hashCode use only the backing contents.
 */
package com.telroren.logipol.core.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Liste qui mémorise les éléments ajoutés et retirés depuis la dernière
 * remise à zéro ({@link #resetChange()}).
 */
public class SmartList implements List {

	protected List contents;
	protected List added;
	protected List removed;

	public SmartList() {
		this(new ArrayList());
	}

	/**
	 * The given list is stored, not copied, so changes made directly to it bypass the logs.
	 */
	public SmartList(List contents) {
		super();
		this.contents = contents;
		this.added = new ArrayList();
		this.removed = new ArrayList();
	}

	public List getAdded() {
		return added;
	}

	public List getContents() {
		return contents;
	}

	public List getRemoved() {
		return removed;
	}

	public void resetChange() {
		added.clear();
		removed.clear();
	}

	public void add(int index, Object element) {
		// The element is logged before it is inserted, so an out-of-range index throws after the
		// element is already in added.
		added.add(element);
		contents.add(index, element);
	}

	/**
	 * La liste removed ne sera pas affecté.
	 */
	public boolean add(Object element) {
		added.add(element);
		return contents.add(element);
	}

	public boolean addAll(Collection elements) {
		added.addAll(elements);
		return contents.addAll(elements);
	}

	public boolean addAll(int index, Collection elements) {
		added.addAll(elements);
		return contents.addAll(index, elements);
	}

	public void clear() {
		// Every current element is logged as removed before the backing list is emptied.
		removed.addAll(contents);
		contents.clear();
	}

	public boolean contains(Object o) {
		return contents.contains(o);
	}

	public boolean containsAll(Collection collection) {
		return contents.containsAll(collection);
	}

	public boolean equals(Object other) {
		return contents.equals(other);
	}

	public Object get(int index) {
		return contents.get(index);
	}

	public int hashCode() {
		return contents.hashCode();
	}

	public int indexOf(Object o) {
		return contents.indexOf(o);
	}

	public boolean isEmpty() {
		return contents.isEmpty();
	}

	public Iterator iterator() {
		final Iterator it = contents.iterator();
		return new Iterator() {
			Object _next;

			public boolean hasNext() {
				return it.hasNext();
			}

			public Object next() {
				_next = it.next();
				return _next;
			}

			// Logs the element last returned by next, then removes it through the backing
			// iterator.
			public void remove() {
				removed.add(_next);
				it.remove();
			}
		};
	}

	public int lastIndexOf(Object o) {
		return contents.lastIndexOf(o);
	}

	/**
	 * List iterators come straight from the backing list, so removals or sets made through them
	 * are not logged.
	 */
	public ListIterator listIterator() {
		return getContents().listIterator();
	}

	public ListIterator listIterator(int index) {
		return getContents().listIterator(index);
	}

	public Object remove(int index) {
		Object o = contents.remove(index);
		removed.add(o);
		return o;
	}

	public boolean remove(Object o) {
		if(contents.remove(o)) {
			removed.add(o);
			return true;
		} else {
			return false;
		}
	}

	public boolean removeAll(Collection collection) {
		boolean ret = false;
		Iterator it = collection.iterator();
		while(it.hasNext()) {
			Object o = it.next();
			// Repeats until remove fails, so every occurrence of each element is removed and
			// logged once per occurrence; the result is true if at least one was removed.
			while(remove(o)) {
				ret = true;
			}
		}
		return ret;
	}

	public boolean retainAll(Collection collection) {
		throw new UnsupportedOperationException("Not implemented yet");
	}

	/**
	 * Remplace l'élément situé à l'index donné.
	 */
	public Object set(int index, Object element) {
		//Si le contenu de la liste ne contient pas l'élément on l'ajoute.
		if(!contents.contains(element)) {
			added.add(element);
		}
		// Example: on [a,b,a], set(0,c) logs c as added, but a is not logged as removed because
		// another a remains; on [a,b], set(1,a) logs nothing as added and logs b as removed.
		Object previous = contents.set(index, element);
		//Si la liste ne contient plus l'objet remplacé, il faut le signifier.
		if(!contents.contains(previous)) {
			removed.add(previous);
		}
		return previous;
	}

	public int size() {
		return contents.size();
	}

	/**
	 * Changes made through the sub-list view are not logged.
	 */
	public List subList(int fromIndex, int toIndex) {
		return contents.subList(fromIndex, toIndex);
	}

	public Object[] toArray() {
		return contents.toArray();
	}

	public Object[] toArray(Object[] array) {
		return contents.toArray(array);
	}

	public String toString() {
		return new StringBuffer().append("SmartList@").append(contents.toString()).toString();
	}
}
