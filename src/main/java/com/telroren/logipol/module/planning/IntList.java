package com.telroren.logipol.module.planning;

import java.util.Arrays;

public class IntList {
	/**
	 * Manual demo printing the list after adds, removals, searches, sorting and clearing.
	 */
	public static void main(String arg[]) {
		IntList list = new IntList(10);
		System.out.println("---VIDE---");
		System.out.println(dump(list));
		for (int i = 0; i < 5; i++) {
			System.out.println("---(3,7,9,2)*" + i + "---");
			list.add(3);
			list.add(7);
			list.add(9);
			list.add(2);
			System.out.println(dump(list));
		}
		System.out.println("---remove 0---");
		list.removeAt(0);
		System.out.println(dump(list));
		System.out.println("---remove last---");
		list.removeAt(list.getSize() - 1);
		System.out.println(dump(list));
		System.out.println("---remove 4ème---");
		list.removeAt(3);
		System.out.println(dump(list));
		System.out.println("---indexOf(7)---");
		System.out.println(list.indexOf(7));
		System.out.println("---indexOf(45)---");
		System.out.println(list.indexOf(45));
		System.out.println("---sorting---");
		list.sort();
		System.out.println(dump(list));
		System.out.println("---indexOf(7)---");
		System.out.println(list.indexOf(7));
		System.out.println("---CLEAR---");
		list.clear();
		System.out.println(dump(list));
	}

	public static StringBuffer dump(IntList list) {
		StringBuffer b = new StringBuffer();
		b.append("IntList(size=").append(list.count).append(
				", capacity=").append(list.data.length).append(", values={");
		for (int i = 0; i < list.count; i++)
			b.append(list.data[i]).append(",");
		b.append("})");
		return b;
	}

	/**
	 * Tableau d'entiers
	 */
	int[] data;

	/**
	 * taille (nombre d'éléments) de la liste
	 */
	int count;

	/**
	 * Constructor for IntList.
	 */
	public IntList(int capacity) {
		data = new int[capacity];
		count = 0;
	}

	/**
	 * Methode clear.
	 */
	public void clear() {
		// Only the size is reset; old values stay in the array and the capacity is kept.
		count = 0;
	}

	/**
	 * Method getSize.
	 * @return int
	 */
	public int getSize() {
		return count;
	}

	/**
	 * Method add.
	 * @param i
	 */
	public void add(int i) {
		// Grows by a fixed 10 slots when full, e.g. capacity 10 becomes 20 on the eleventh add. A
		// capacity of 0 still works, since the first add grows it to 10.
		if (count + 1 > data.length) {
			// expand array
			int[] firstdata = data;
			data = new int[data.length + 10];
			System.arraycopy(firstdata, 0, data, 0, firstdata.length);
		}
		data[count++] = i;
	}

	/**
	 * Method valueAt.
	 * @param i
	 * @return int
	 */
	public int valueAt(int i) {
		// Checks only against the array length, so an index between count and capacity returns
		// stale data instead of throwing.
		return data[i];
	}

	/**
	 * Method indexOf.
	 * @param i
	 * @return int
	 */
	public int indexOf(int i) {
		return indexOf(i, 0);
	}

	/**
	 * Method indexOf.
	 * @param i
	 * @param index
	 * @return int
	 */
	public int indexOf(int i, int index) {
		// Searches from index up to count only; returns -1 when not found or when index is at or
		// past count.
		for (int j = index; j < count; j++)
			if (data[j] == i)
				return j;
		return -1;
	}

	/**
	 * efface i dans la liste (première occurence trouvée)
	 * @see #removeAt
	 * @param i
	 */
	public void remove(int i) {
		int j = indexOf(i);
		if (j > -1)
			removeAt(j);
	}

	/**
	 * Method removeAt.
	 * @param index
	 */
	public void removeAt(int index) {
		// No bounds check: an index outside 0..count-1, or a call on an empty list, drops count
		// anyway and can make it negative.
		count--;
		// Shifts later elements left by one, e.g. {3,7,9} without index 0 becomes {7,9}.
		for (int i = index; i < count; i++)
			data[i] = data[i + 1];
	}

	/**
	 * Method toArray.
	 * @return int[]
	 */
	public int[] toArray() {
		int[] ar = new int[count];
		System.arraycopy(data, 0, ar, 0, count);
		return ar;
	}

	/**
	 * Method sort.
	 */
	public void sort() {
		// Sorts only the live elements, leaving the slots beyond count untouched.
		Arrays.sort(data, 0, count);
	}

	/**
	 * Method dump.
	 * @return String
	 */
	public String dump() {
		return dump(this).toString();
	}
}
