/*
 * Growable boolean array that appends values, grows its backing array by a factor and can shrink
 * it to the used size with trim.
 */
package com.telroren.logipol.core.util;

public class BooleanArray {

	boolean data[];

	int size;

	float loadFactor;

	static float DEFAULT_FACTOR = 1.5F;

	public BooleanArray() {
		this(10, DEFAULT_FACTOR);
	}

	public BooleanArray(int p_initialCapacity, float p_loadFactor) {
		this(new boolean[p_initialCapacity], 0, p_loadFactor);
	}

	public BooleanArray(boolean p_array[]) {
		this(p_array, p_array.length);
	}

	public BooleanArray(boolean p_array[], int p_usedSize) {
		this(p_array, p_usedSize, DEFAULT_FACTOR);
	}

	/**
	 * The given array becomes the backing store without a copy until growth replaces it;
	 * p_usedSize says how many leading entries count.
	 */
	public BooleanArray(boolean p_array[], int p_usedSize, float p_loadFactor) {
		if (p_array == null)
			throw new IllegalArgumentException("array cannot be null");
		data = p_array;
		size = p_usedSize;
		loadFactor = p_loadFactor;
	}

	public int size() {
		return size;
	}

	public BooleanArray add(boolean p_value) {
		ensureCapacity(size + 1);
		data[size++] = p_value;
		return this;
	}

	public BooleanArray addAll(boolean p_values[]) {
		return addAll(p_values, 0, p_values.length);
	}

	/**
	 * Copies p_length values starting at p_offset; a zero length returns at once without touching
	 * either array.
	 */
	public BooleanArray addAll(boolean p_values[], int p_offset, int p_length) {
		if (p_length == 0) {
			return this;
		} else {
			ensureCapacity(size + p_length);
			System.arraycopy(p_values, p_offset, data, size, p_length);
			size += p_length;
			return this;
		}
	}

	public BooleanArray addAll(BooleanArray p_array) {
		return addAll(p_array.data, 0, p_array.size());
	}

	/**
	 * Reads the backing array directly, so any index below the capacity is accepted, including
	 * slots past size.
	 */
	public boolean get(int p_index) {
		return data[p_index];
	}

	public boolean set(int p_index, boolean p_value) {
		boolean old = data[p_index];
		data[p_index] = p_value;
		return old;
	}

	public BooleanArray trim() {
		int capacity = data.length;
		if (size == capacity) {
			return this;
		} else {
			adjustCapacity(size);
			return this;
		}
	}

	protected void ensureCapacity(int p_minCapacity) {
		int capacity = data.length;
		if (capacity >= p_minCapacity)
			return;
		// With capacity 10 and factor 1.5, adding an 11th value gives max(11, 15) = 15; with
		// capacity 0 the minimum wins and gives 1.
		int newCapacity = (int) Math.max(p_minCapacity, capacity * loadFactor);
		adjustCapacity(newCapacity);
	}

	private void adjustCapacity(int p_newCapacity) {
		boolean newData[] = new boolean[p_newCapacity];
		System.arraycopy(data, 0, newData, 0, size);
		data = newData;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer("BooleanArray@{");
		buffer.append("size=").append(size).append(", capacity=").append(
				data.length);
		buffer.append("}");
		buffer.append("data=[");
		for (int i = 0; i < size; i++)
			buffer.append(data[i]).append(',');
		buffer.append(']');
		return buffer.toString();
	}

}
