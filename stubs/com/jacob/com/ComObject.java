// Part of the stand-in for jacob's COM bridge: a Java object answering automation calls in place
// of a COM server.
package com.jacob.com;

interface ComObject {

    int GET = 2;
    int PUT = 4;
    int METHOD = 1;

    /**
     * @param kind GET, PUT or METHOD
     * @param args the arguments as plain Java values (String, Integer, Boolean, ComObject...)
     * @return the result as a plain Java value, or null
     */
    Object invoke(String name, int kind, Object[] args);
}
