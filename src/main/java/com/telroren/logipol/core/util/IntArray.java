/*
 * Growable list of ints over a backing array, where size counts the used slots and data.length is
 * the capacity. Each add goes through ensureCapacity, which grows by loadFactor but always to at
 * least the needed size, and trim shrinks the capacity down to size.
 */
package com.telroren.logipol.core.util;

public class IntArray {

  static float DEFAULT_FACTOR = 1.5f;

  int[] data;

  int size;

  float loadFactor;

  public IntArray() {
    this(10, DEFAULT_FACTOR);
  }

  public IntArray(int initialSize, float loadFactor) {
    this(new int[initialSize], 0, loadFactor);
  }

  public IntArray(int[] array) {
    this(array, array.length);
  }

  public IntArray(int[] array, int size) {
    this(array, size, DEFAULT_FACTOR);
  }

  /**
   * The given array becomes the backing store as is, and its first size slots count as content.
   */
  public IntArray(int[] array, int size, float loadFactor) {
    if (array == null) throw new IllegalArgumentException("array cannot be null");
    this.data = array;
    this.size = size;
    this.loadFactor = loadFactor;
  }

  public int size() {
    return size;
  }

  public IntArray add(int val) {
    ensureCapacity(size + 1);
    data[size++] = val;
    return this;
  }

  public IntArray addAll(int[] array) {
    return addAll(array, 0, array.length);
  }

  public IntArray addAll(int[] array, int offset, int length) {
    // Returning early on zero length skips any growth and copy.
    if (length == 0) return this;
    ensureCapacity(size + length);
    System.arraycopy(array, offset, data, size, length);
    size += length;
    return this;
  }

  public IntArray addAll(IntArray array) {
    return addAll(array.data, 0, array.size());
  }

  public int get(int index) {
    return data[index];
  }

  public int set(int index, int val) {
    int old = data[index];
    data[index] = val;
    return old;
  }

  public IntArray trim() {
    int l = data.length;
    // When the array is already exactly full, no new array is allocated.
    if (size == l) return this;
    adjustCapacity(size);
    return this;
  }

  protected void ensureCapacity(int size) {
    int l = data.length;
    if (l >= size) return;
    // Example: capacity 10 with factor 1.5 that needs 11 grows to max(11, 15.0) = 15; from
    // capacity 0 the product is 0, so the needed size wins.
    adjustCapacity((int) Math.max(size, l * loadFactor));
  }

  private void adjustCapacity(int l) {
    int[] newArray = new int[l];
    System.arraycopy(data, 0, newArray, 0, size);
    data = newArray;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer("IntArray@{size=");
    buf.append(size).append(", capacity=").append(data.length);
    buf.append("}data=[");
    for (int i = 0; i < size; i++) buf.append(data[i]).append(',');
    return buf.append(']').toString();
  }

  /**
   * Starting from capacity 0 after trim, the 25 adds grow it to 1, 2, 3, 4, 6, 9, 13, 19, then 28;
   * the last trim leaves 25.
   */
  public static void main(String[] arg) {
    IntArray iarray = new IntArray().trim();
    System.out.println(iarray.toString());
    for (int i = 0; i < 25; i++) {
      iarray.add(i * 10 + 1);
    }
    System.out.println(iarray.toString());
    System.out.println(iarray.trim().toString());
  }

}
