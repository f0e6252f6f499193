/*
 * Contract for identifiers: a new-state flag, copying, and the bean identifier string.
 */
package com.telroren.logipol.model;

public interface OID {
    public abstract boolean isNew();

    public abstract void setNew(boolean isNew);

    public abstract OID copy();

    public abstract String getBeanId();
}
