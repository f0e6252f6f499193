/*
 * Growable list of primitive doubles. data is the backing array, size counts the used slots at its
 * start, and loadFactor sets how fast it grows. Every append goes through ensureCapacity, which
 * reallocates through adjustCapacity and copies only the first size values. trim shrinks the
 * backing array down to size.
 */
package com.telroren.logipol.core.util;

/**
 * Double array that resizes automatically.
 */
public class DoubleArray {
  static float DEFAULT_FACTOR = 1.5f;
  double[] data;
  int size;
  float loadFactor;

  public DoubleArray() {
    this(10, DEFAULT_FACTOR);
  }

  public DoubleArray(int capacity, float loadFactor) {
    // Starts empty. A capacity of zero still works, because ensureCapacity grows the array to at
    // least the needed length.
    this(new double[capacity], 0, loadFactor);
  }

  public DoubleArray(double[] array) {
    this(array, array.length);
  }

  public DoubleArray(double[] array, int size) {
    this(array, size, DEFAULT_FACTOR);
  }

  public DoubleArray(double[] array, int size, float factor) {
    if (array == null) { throw new IllegalArgumentException(
      "array cannot be null"); }
    // The given array becomes the backing store itself, not a copy. size must lie between 0 and
    // array.length.
    this.data = array;
    this.size = size;
    this.loadFactor = factor;
  }

  public int size() {
    return size;
  }

  /**
   * Appends double to the array.
   */
  public DoubleArray add(double value) {
    ensureCapacity(size + 1);
    data[size++] = value;
    return this;
  }

  /**
   * Appends all elements of double[] or DoubleArray to the array.
   */
  public DoubleArray addAll(double array[]) {
    return addAll(array, 0, array.length);
  }

  public DoubleArray addAll(double[] array, int offset, int len) {
    if (len == 0) { return this; }

    ensureCapacity(size + len);
    // If offset or len fall outside the source array, System.arraycopy throws, but only after the
    // capacity has already grown.
    System.arraycopy(array, offset, this.data, this.size, len);
    this.size += len;
    return this;
  }

  public DoubleArray addAll(DoubleArray array) {
    // Only the other array's first size values are appended, not its spare capacity.
    return addAll(array.data, 0, array.size());
  }

  /**
   * Returns the element at index.
   */
  public double get(int index) {
    // The index is bounded by capacity, not by size, so indices from size up to data.length - 1
    // read unused slots without throwing.
    return data[index];
  }

  /**
   * Sets element at the index. Returns previous value.
   */
  public double set(int index, double value) {
    double prev = data[index];
    data[index] = value;
    return prev;
  }

  public DoubleArray trim() {
    int len = data.length;
    if (size == len) { return this; }

    adjustCapacity(size);

    return this;
  }

  //
  // System control
  //

  /**
   * Ensure that the current capacity is at least equal to needed. If not,
   * auto-increase size.
   */
  protected void ensureCapacity(int needed) {
    int len = data.length;
    if (len >= needed) { return; }

    // Example: capacity 10, factor 1.5 and needed 11 give max(11, 15.0) = 15. When the factor step
    // is smaller than the need, as with addAll of 20 values into capacity 10, needed wins.
    int newLen = (int) Math.max(needed, len * loadFactor);
    adjustCapacity(newLen);
  }

  private void adjustCapacity(int newCapacity) {
    double[] newArray = new double[newCapacity];
    // Only the used prefix is copied, so newCapacity must be at least size.
    System.arraycopy(data, 0, newArray, 0, size);
    data = newArray;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer("DoubleArray@{");
    buf.append("size=").append(size).append(", capacity=").append(data.length);
    buf.append("}data=[");
    int len = size;
    for (int i = 0; i < len; i++) {
      buf.append(data[i]).append(',');
    }
    return buf.append(']').toString();
  }
}
