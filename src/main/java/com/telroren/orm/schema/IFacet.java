/*
 * Contract for one validation rule: returns whether value passes and records any failure into the
 * given violation collector.
 */
package com.telroren.orm.schema;

public interface IFacet {

    public boolean isSatisfiedBy( Object value, Object context, IFacetViolation violation );

}
