/*
 * Fails only on null values. One message is stored as both the general and the null message, so
 * either getter returns it.
 */
package com.telroren.orm.schema.facet;

import com.telroren.orm.schema.IFacet;
import com.telroren.orm.schema.IFacetViolation;

public class NotNullFacet extends AbstractFacet implements IFacet {

    public NotNullFacet( String message) {
        super(AbstractFacet.NOT_NULL);
        setViolationMessage(message);
        setNullViolationMessage( message );
    }

    public boolean isSatisfiedBy(Object value, Object context, IFacetViolation violations) {
        if (value == null) {
            violations.addMessage( getNullViolationMessage() );
            return false;
        }
        return true;
    }

}
