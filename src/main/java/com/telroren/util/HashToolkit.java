package com.telroren.util;

import java.lang.reflect.Array;

/**
 * Combines the hash code of a field into a running hash code, for hashCode methods:
 * <pre>
 * int result = 23;
 * result = HashToolkit.hash(result, m_strId);
 * result = HashToolkit.hash(result, m_bActif);
 * </pre>
 * Values that are equal give the same hash code, so the result agrees with equals.
 */
public final class HashToolkit {

    private static final int PRIME = 37;

    private HashToolkit() {
    }

    public static int hash(int seed, boolean value) {
        // result = 37 * seed + field. For example, seed 23 with true gives 37 * 23 + 1 = 852.
        // Overflow wraps around, which only changes the value.
        return PRIME * seed + (value ? 1 : 0);
    }

    public static int hash(int seed, char value) {
        return PRIME * seed + (int) value;
    }

    public static int hash(int seed, int value) {
        return PRIME * seed + value;
    }

    public static int hash(int seed, long value) {
        // Folds the high 32 bits into the low ones, as Long.hashCode does.
        return PRIME * seed + (int) (value ^ (value >>> 32));
    }

    public static int hash(int seed, float value) {
        // Works on bit patterns, so 0.0 and -0.0 hash differently while all NaN values hash alike,
        // which matches Float.equals rather than ==.
        return hash(seed, Float.floatToIntBits(value));
    }

    public static int hash(int seed, double value) {
        return hash(seed, Double.doubleToLongBits(value));
    }

    /**
     * A null value counts as 0; the items of an array are hashed one by one.
     */
    public static int hash(int seed, Object value) {
        int result = seed;
        if (value == null) {
            result = hash(result, 0);
        } else if (!value.getClass().isArray()) {
            result = hash(result, value.hashCode());
        } else {
            // Nested arrays are walked recursively. An empty array leaves the seed unchanged,
            // unlike null, which adds a 0.
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                result = hash(result, Array.get(value, i));
            }
        }
        return result;
    }
}
