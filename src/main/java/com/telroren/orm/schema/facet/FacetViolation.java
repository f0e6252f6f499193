/*
 * A Message that is also a facet violation collector; CompositeFacet uses msg as the heading for a
 * group of nested messages.
 */
package com.telroren.orm.schema.facet;

import com.telroren.orm.schema.IFacetViolation;
import com.telroren.orm.util.Message;

public class FacetViolation extends Message implements IFacetViolation {

    public FacetViolation( String msg ) {
        super(msg);
    }

}
