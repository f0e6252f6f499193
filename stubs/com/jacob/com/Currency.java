// Stand-in for jacob's COM currency value (com.jacob.com.Currency): the amount as a long.
package com.jacob.com;

public class Currency {

    private final long value;

    public Currency(long value) {
        this.value = value;
    }

    public long longValue() {
        return value;
    }
}
