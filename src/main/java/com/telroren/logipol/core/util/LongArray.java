package com.telroren.logipol.core.util;

/**
 * <p>
 * Dynamic array of long values with fast element access. A LongArray uses
 * <code>n * 8</code> bytes of memory for its data, where <code>n</code> is the
 * array's capacity, regardless of how many elements are actually in the array.
 * As elements are added to the array, capacity will increase automatically.
 * </p>
 * <p>
 * The access time for, retrieving, assigning an element is the same as for
 * reading or writing that element in the standard Java array class.
 * </p>
 */

public class LongArray {
  // --------
  // Constants
  // --------

  static float DEFAULT_FACTOR = 1.5F;

  /**
   * Holds the data in this array.
   */
  long data[];

  /**
   * The number of elements in this array. The number maintained by this field
   * also indicates the index of the next element to be added if #add method
   * called.
   */
  int size;

  /**
   * A factor used to calculate the new capacity each time this array needs to
   * expand.
   */
  float loadFactor;

  // --------
  // Constructors
  // --------

  /**
   * Creates an empty <code>Array</code> with the default initial capacity of
   * 10, and a factor of 1.5.
   */

  public LongArray() {
    this(10, DEFAULT_FACTOR);
  }

  /**
   * Constructs a new empty array with the given initial capacity and growth
   * factor.
   */

  public LongArray(int initialCapacity, float factor) {
    // A negative initialCapacity throws NegativeArraySizeException.
    this(new long[initialCapacity], 0, factor);
  }

  public LongArray(long[] data) {
    // The array is used directly, not copied, and every slot counts as an element.
    this(data, data.length);
  }

  public LongArray(long[] data, int size) {
    this(data, size, DEFAULT_FACTOR);
  }

  /**
   * size is not checked against data.length.
   */
  public LongArray(long[] data, int size, float factor) {
    super();
    if (data == null) {
      throw new IllegalArgumentException("array cannot be null");
    }
    this.data = data;
    this.size = size;
    this.loadFactor = factor;
  }

  /**
   * Returns the number of elements in this array.
   */

  public int size() {
    return size;
  }

  /**
   * Adds a new value to the end of this array,
   */

  public LongArray add(long value) {
    // Capacity grows by loadFactor, e.g. 10 becomes 15.
    ensureCapacity(size + 1);
    data[size++] = value;
    return this;
  }

  public LongArray addAll(long[] intArray) {
    return addAll(intArray, 0, intArray.length);
  }

  /**
   * Adds a block of new values to the end of this array,
   * 
   * @exception IndexOutOfBoundsException
   */

  public LongArray addAll(long[] intArray, int fromIndex, int elementsCount) {
    if (elementsCount == 0) {
      return this;
    }
    ensureCapacity(size + elementsCount);
    // Throws IndexOutOfBoundsException when the source range is out of bounds; in that case size
    // is unchanged but capacity may already have grown.
    System.arraycopy(intArray, fromIndex, data, size, elementsCount);
    size += elementsCount;
    return this;
  }

  public LongArray addAll(LongArray array) {
    return addAll(array.data, 0, array.size());
  }

  /**
   * Returns the value at index <i>i</i>.
   */

  public long get(int i) {
    // Only the array bounds are checked, so an index between size and the capacity returns stale
    // or zero data.
    return data[i];
  }

  /**
   * Store new value at given index.
   */

  public long set(int i, long value) {
    long element = data[i];
    data[i] = value;
    return element;
  }

  /**
   * Sets the capacity of this array to the current number of elements in this
   * array. This can be used to minimize the storage of an Array.
   */

  public LongArray trim() {
    int previousCapacity = this.data.length;
    if (this.size == previousCapacity) {
      return this;
    }
    adjustCapacity(this.size);
    return this;
  }

  // --
  // Internal usage
  // --

  /**
   * Increase this array's capacity. This method will not alter the size of this
   * array and so it is the caller's responsibility to ensure that positions to
   * index are valid and their contents set.
   * 
   * @param capacity
   *            the new capacity required for this array.
   */

  protected void ensureCapacity(int capacity) {
    int previousCapacity = this.data.length;
    // Check if increase is required.
    if (previousCapacity >= capacity)
      return;
    // Takes at least the requested capacity, so a factor of 1 or below still grows the array.
    adjustCapacity((int) Math.max(capacity, previousCapacity * this.loadFactor));

  }

  private void adjustCapacity(int capacity) {
    long[] newData = new long[capacity];
    // Only the first size slots are copied; the rest of the new array starts at zero.
    System.arraycopy(this.data, 0, newData, 0, this.size);
    this.data = newData;
  }

  /**
   * Returns a string representation of this array.
   */

  public String toString() {
    StringBuffer buf = new StringBuffer("LongArray@{");
    buf.append("size=").append(this.size);
    buf.append(", capacity=").append(this.data.length);
    buf.append("}data=[");
    for (int i = 0; i < this.size; i++) {
      buf.append(this.data[i]).append(',');
    }
    return buf.append(']').toString();
  }
}
