/*
 * Holds a field's two identifiers and its facets, and checks a value against all of those facets
 * through a single CompositeFacet.
 */
package com.telroren.orm.schema;

import com.telroren.orm.schema.facet.CompositeFacet;

public class Field {

    private CompositeFacet facets;
    private Object fieldId;
    private Object domainObjectId;

    public Field( Object fieldId, Object domainObjectId ) {
        this.fieldId = fieldId;
        this.domainObjectId = domainObjectId;
    }

    public Object getDomainObjectId() {
        return domainObjectId;
    }

    public Object getFieldId() {
        return fieldId;
    }

    /**
     * The composite is created on the first call with an empty message, so its violations are
     * grouped under "". The method returns this so calls can be chained.
     */
    public Field addFacet( IFacet facet ) {
        if ( facets == null)
            facets = new CompositeFacet( "" );
        facets.addFacet( facet );
        return this;
    }

    /**
     * Returns null until addFacet has been called at least once.
     */
    public CompositeFacet getFacets() {
        return facets;
    }

    public boolean isValueValid( Object value, Object source, IFacetViolation violationList) {
        // A field with no facets accepts every value.
        if ( facets == null)
            return true;
        return facets.isSatisfiedBy( value, source, violationList );
    }

}
