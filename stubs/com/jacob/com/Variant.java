// Stand-in for jacob's Variant (com.jacob.com.Variant): a COM VARIANT held as a plain Java value,
// for the automation stand-in of com.jacob.com.Dispatch. Type codes are the COM VARTYPE values.
package com.jacob.com;

public class Variant {

    public static final short VariantEmpty = 0;
    public static final short VariantNull = 1;
    public static final short VariantShort = 2;
    public static final short VariantInt = 3;
    public static final short VariantFloat = 4;
    public static final short VariantDouble = 5;
    public static final short VariantCurrency = 6;
    public static final short VariantDate = 7;
    public static final short VariantString = 8;
    public static final short VariantDispatch = 9;
    public static final short VariantError = 10;
    public static final short VariantBoolean = 11;
    public static final short VariantVariant = 12;
    public static final short VariantObject = 13;
    public static final short VariantByte = 17;
    public static final short VariantTypeMask = 4095;
    public static final short VariantArray = 8192;
    public static final short VariantByref = 16384;

    Object value;

    public Variant() {
    }

    public Variant(Object value) {
        if (value instanceof Variant) {
            value = ((Variant) value).value;
        }
        this.value = value;
    }

    /**
     * The byRef flag is ignored in this stub, so the result is an ordinary by-value variant,
     * unlike jacob, which builds a by-reference VARIANT.
     */
    public Variant(Object value, boolean byRef) {
        this(value);
    }

    public short getvt() {
        if (value == null) {
            return VariantEmpty;
        } else if (value instanceof ComObject || value instanceof Dispatch) {
            return VariantDispatch;
        } else if (value instanceof String) {
            return VariantString;
        } else if (value instanceof Boolean) {
            return VariantBoolean;
        } else if (value instanceof Integer) {
            return VariantInt;
        } else if (value instanceof Short) {
            return VariantShort;
        } else if (value instanceof Byte) {
            return VariantByte;
        } else if (value instanceof Float) {
            return VariantFloat;
        } else if (value instanceof Double) {
            return VariantDouble;
        } else if (value instanceof Currency) {
            return VariantCurrency;
        } else if (value instanceof Object[]) {
            return VariantArray;
        }
        return VariantObject;
    }

    public boolean toBoolean() {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        return value instanceof Number && ((Number) value).intValue() != 0;
    }

    private Number number() {
        if (value instanceof Number) {
            return (Number) value;
        } else if (value instanceof Boolean) {
            return Integer.valueOf(((Boolean) value).booleanValue() ? -1 : 0);
        } else if (value instanceof Currency) {
            return Long.valueOf(((Currency) value).longValue());
        } else if (value instanceof String) {
            return Double.valueOf((String) value);
        }
        return Integer.valueOf(0);
    }

    public byte toByte() {
        return number().byteValue();
    }

    public short toShort() {
        return number().shortValue();
    }

    public int toInt() {
        return number().intValue();
    }

    public int toError() {
        return number().intValue();
    }

    public float toFloat() {
        return number().floatValue();
    }

    public double toDouble() {
        return number().doubleValue();
    }

    public double toDate() {
        return number().doubleValue();
    }

    public Currency toCurrency() {
        if (value instanceof Currency) {
            return (Currency) value;
        }
        return new Currency(number().longValue());
    }

    public String toString() {
        return value == null ? null : value.toString();
    }

    public Object toObject() {
        return value;
    }

    public Dispatch toDispatch() {
        if (value instanceof Dispatch) {
            return (Dispatch) value;
        }
        return new Dispatch((ComObject) value);
    }

    public Variant[] toVariantArray() {
        Object[] values = (Object[]) value;
        Variant[] variants = new Variant[values.length];
        for (int i = 0; i < values.length; i++) {
            variants[i] = new Variant(values[i]);
        }
        return variants;
    }

    /**
     * This stub only drops the held Java value, while jacob frees the native VARIANT here.
     */
    public void safeRelease() {
        value = null;
    }
}
