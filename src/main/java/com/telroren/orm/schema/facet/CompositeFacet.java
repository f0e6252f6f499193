/*
 * Groups facets into one. Evaluation runs every child against the same value and collects their
 * messages into a nested FacetViolation that carries the composite's own message.
 */
package com.telroren.orm.schema.facet;

import com.telroren.orm.schema.IFacet;
import com.telroren.orm.schema.IFacetViolation;

import java.util.ArrayList;
import java.util.List;

public class CompositeFacet extends AbstractFacet implements IFacet {
    /**
     * Shared empty array that facets() returns when nothing has been added, so no array is
     * allocated in that case.
     */
    private static final IFacet[] EMPTY_FACET = new IFacet[0];

    private List facets;

    public CompositeFacet(String violationMessage) {
        super(AbstractFacet.COMPOSITE);
        setViolationMessage( violationMessage );
    }

    public CompositeFacet addFacet(IFacet facet) {
        if (facets == null)
            facets = new ArrayList();
        facets.add(facet);
        return this;
    }

    /**
     * Builds a new array on each call, so changing the returned array does not alter the
     * composite.
     */
    public IFacet[] facets() {
        if (facets == null)
            return EMPTY_FACET;
        IFacet[] facetArray = new IFacet[facets.size()];
        facets.toArray( facetArray );
        return facetArray;
    }

    /**
     * Returns null when nothing has been added. Otherwise List.get throws
     * IndexOutOfBoundsException for a position outside 0 to count-1.
     */
    public IFacet getFacetAt(int position) {
        if (facets == null)
            return null;
        return (IFacet) facets.get( position );
    }

    public int getFacetCount() {
        if (facets == null)
            return 0;
        return facets.size();
    }

    /**
     * Checks every child even after one fails, so all messages are gathered. The nested group
     * reaches the caller's violation only if some child added a message, and a composite with no
     * children accepts any value. Example: two failing children give a false result and one nested
     * entry that holds two messages.
     */
    public boolean isSatisfiedBy(Object value, Object context, IFacetViolation violation) {
        boolean valid = true;
        if (facets != null) {
            FacetViolation compositeViolationList = new FacetViolation( getViolationMessage() );
            for (int i = 0; i < facets.size(); i++) {
                if (!((IFacet) facets.get( i )).isSatisfiedBy( value, context, compositeViolationList ))
                    valid = false;
            }
            if (!compositeViolationList.isEmpty())
                violation.addMessage( compositeViolationList );
        }
        return valid;
    }

}
