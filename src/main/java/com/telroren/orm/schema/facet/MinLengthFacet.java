/*
 * Checks that a string is at least a given length, where the bound is inclusive. A null value
 * fails with the null or general message unless null is explicitly allowed.
 */
package com.telroren.orm.schema.facet;

import com.telroren.orm.schema.IFacet;
import com.telroren.orm.schema.IFacetViolation;

public class MinLengthFacet extends AbstractFacet implements IFacet {

    int length;
    boolean nullZeroLength;
    
    public MinLengthFacet(int _length, String violationMessage ) {
        super(AbstractFacet.MIN_LENGTH);
        length = _length;
        setViolationMessage( violationMessage );
    }

    public boolean isNullZeroLength() {
        return nullZeroLength;
    }

    public MinLengthFacet setNullZeroLength(boolean _nullZeroLength) {
        nullZeroLength = _nullZeroLength;
        return this;
    }

    public boolean isSatisfiedBy(Object value, Object context, IFacetViolation violations) {
        if (value == null) {
            // Null is accepted only when nullZeroLength is set and the required length is 0. With
            // a length of 3, null fails even when nullZeroLength is set.
            if (isNullZeroLength() && length == 0)
                return true;
            if (hasNullViolationMessage() ) {
                violations.addMessage( this.getNullViolationMessage() );
            } else {
                violations.addMessage( this.getViolationMessage() );
            }
            return false;
        }
        if (value instanceof String) {
            // Example with length 3: "abc" passes and "ab" fails.
            if (((String) value).length() < length) {
                violations.addMessage( this.getViolationMessage() );
                return false;
            }
            return true;
        }
        // A non-null value that is not a String fails without adding any message.
        return false;
    }

}
