/*
 * Checks string length against an upper bound. equalityViolation starts true, so by default the
 * bound is exclusive: with maxLength 5, length 4 passes and length 5 fails, while turning the flag
 * off lets 5 pass. A null value fails unless nullZeroLength is set.
 */
package com.telroren.orm.schema.facet;

import com.telroren.orm.schema.IFacet;
import com.telroren.orm.schema.IFacetViolation;

public class MaxLengthFacet extends AbstractFacet implements IFacet {

    int maxLength;
    boolean nullZeroLength;
    /**
     * When true, a length equal to maxLength counts as a violation.
     */
    boolean equalityViolation;
    
    public MaxLengthFacet(int _maxLength, String violationMessage) {
        super(AbstractFacet.MAX_LENGTH);
        maxLength = _maxLength;
        setViolationMessage( violationMessage );
        setEqualityViolation(true);
    }

    public void setEqualityViolation(boolean _equalityViolation) {
       equalityViolation = _equalityViolation;
    }

    public boolean isEqualityViolation() {
        return equalityViolation;
    }

    /**
     * Returns this so calls can be chained.
     */
    public MaxLengthFacet setNullZeroLength(boolean _nullZeroLength) {
           nullZeroLength = _nullZeroLength;
           return this;
    }

    public boolean isNullZeroLength() {
        return nullZeroLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public boolean isSatisfiedBy(Object value, Object context, IFacetViolation violations) {
        if ( value == null) {
            if ( this.isNullZeroLength() ) {
                return true;
            }
            // The null message is preferred when one is set; otherwise the general message is
            // recorded.
            if (this.hasNullViolationMessage() ) {
                violations.addMessage( this.getNullViolationMessage() );
            } else {
                violations.addMessage( this.getViolationMessage() );
            }
            return false;
        }
        if (value instanceof String) {
            int valueLength = ((String) value).length();
            // Trace with maxLength 3 and equalityViolation on: "abc" has length 3, so 3 <= 3 holds
            // but the length equals the bound, and the value fails. "ab" passes.
            if (valueLength <= maxLength && (!isEqualityViolation() || valueLength != maxLength)) {
                return true;
            }
            violations.addMessage( this.getViolationMessage() );
            return false;
        }
        // A non-null value that is not a String fails without adding any message.
        return false;
    }

}
