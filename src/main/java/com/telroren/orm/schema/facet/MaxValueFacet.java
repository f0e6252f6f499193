/*
 * Checks that a Comparable value does not exceed an inclusive upper bound. A null value fails only
 * when a null message is set; otherwise it passes.
 */
package com.telroren.orm.schema.facet;

import com.telroren.orm.schema.IFacet;
import com.telroren.orm.schema.IFacetViolation;

public class MaxValueFacet extends AbstractFacet implements IFacet  {

    private Comparable maxValue;
    
    public MaxValueFacet( Comparable maxValue, String violationMessage) {
        super(AbstractFacet.MAX_VALUE);
        setViolationMessage( violationMessage );
        this.maxValue = maxValue;
    }

    /**
     * The primitive overloads box the bound. The checked value must be the same wrapper type: an
     * Integer bound checked against a Long value makes compareTo throw ClassCastException.
     */
    public MaxValueFacet( int maxValue, String violationMessage) {
        this( new Integer(maxValue), violationMessage  );
    }
    
    public MaxValueFacet( long maxValue, String violationMessage) {
        this( new Long(maxValue), violationMessage  );
    }
    
    public MaxValueFacet( float maxValue, String violationMessage) {
        this( new Float(maxValue), violationMessage  );
    }
    
    public MaxValueFacet( double maxValue, String violationMessage) {
        this( new Double(maxValue), violationMessage  );
    }

    
    public boolean isSatisfiedBy(Object value, Object context, IFacetViolation violations) {
        // A null value never reaches the comparison below.
        if ( value == null && hasNullViolationMessage() ) {
            violations.addMessage( getNullViolationMessage() );
            return false;
        }
        // maxValue.compareTo(value) < 0 means the value is greater than the bound. Example with
        // bound 10: a value of 10 passes and 11 fails.
        if ( value != null && maxValue.compareTo( value ) < 0  ) {
            violations.addMessage( getViolationMessage() );
            return false;
        }
        // Also reached for a null value when no null message is set.
        return true;
    }

}
