/*
 * Shared state for facets: a type code taken from the constants below, a general violation
 * message, and an optional separate message for null values. Subclasses choose between the two
 * messages.
 */
package com.telroren.orm.schema.facet;

public class AbstractFacet {

    /**
     * Kind codes reported by getBuildInType. Each concrete constructor passes its own code.
     */
    public static final int COMPOSITE = 0;
    public static final int NOT_NULL = 1;
    public static final int MAX_LENGTH = 2;
    public static final int MIN_LENGTH = 3;
    public static final int MIN_VALUE = 4;
    public static final int MAX_VALUE = 5;

    String violationMessage;
    String nullViolationMessage;

    int buildInType;

    /**
     * Package-private, so only classes in this package can call it.
     */
    AbstractFacet( int builtInType ) {
        this.buildInType = builtInType;
    }

    public int getBuildInType() {
        return buildInType;
    }

    public String getNullViolationMessage() {
        return nullViolationMessage;
    }

    public void setNullViolationMessage(String s) {
        nullViolationMessage = s;
    }
    
    public boolean hasNullViolationMessage() {
        return nullViolationMessage != null;
    }
    
    public String getViolationMessage() {
        return violationMessage;
    }

    public void setViolationMessage(String s) {
        violationMessage = s;
    }

}
