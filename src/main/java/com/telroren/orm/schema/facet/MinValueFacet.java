/*
 * Checks that a Comparable value is not below an inclusive lower bound.
 */
package com.telroren.orm.schema.facet;

import com.telroren.orm.schema.IFacet;
import com.telroren.orm.schema.IFacetViolation;

public class MinValueFacet extends AbstractFacet implements IFacet {

    private Comparable minValue;
    
    public MinValueFacet( Comparable minValue, String violationMessage ) {
        super(AbstractFacet.MIN_VALUE);
        this.minValue = minValue;
        setViolationMessage( violationMessage );
    }

    /**
     * The primitive overloads box the bound, and the checked value must be the same wrapper type,
     * or compareTo throws ClassCastException.
     */
    public MinValueFacet( int minValue, String violationMessage ) {
        this( new Integer(minValue), violationMessage  );
    }
    
    public MinValueFacet( long minValue, String violationMessage ) {
        this( new Long(minValue), violationMessage  );
    }
    
    public MinValueFacet( float minValue, String violationMessage ) {
        this( new Float(minValue), violationMessage  );
    }
    
    public MinValueFacet( double minValue, String violationMessage ) {
        this( new Double(minValue), violationMessage  );
    }

    
    public boolean isSatisfiedBy(Object value, Object context, IFacetViolation violations) {
        // A null value is not compared; it fails only when a null message is set.
        if ( value == null ) {
            if ( hasNullViolationMessage() ) {
                violations.addMessage( getNullViolationMessage() );
                return false;
            }
            return true;
        }
        // compareTo > 0 means the bound is greater than the value. Example with bound 5: a value
        // of 5 passes and 4 fails.
        if ( minValue.compareTo( value ) > 0  ) {
            violations.addMessage( getViolationMessage() );
            return false;
        }
        return true;
    }

}
