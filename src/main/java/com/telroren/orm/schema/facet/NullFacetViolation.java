/*
 * Collector that discards every message, always reports itself empty and yields an empty iterator.
 * Passing it to isSatisfiedBy keeps only the boolean result; a CompositeFacet's nested group added
 * to it is dropped too.
 */
package com.telroren.orm.schema.facet;

import com.telroren.orm.schema.IFacetViolation;
import com.telroren.orm.util.IMessage;

import java.util.Collections;
import java.util.Iterator;

public class NullFacetViolation implements IFacetViolation {

    /**
     * Holds no state, so this one instance can be passed to any number of checks.
     */
    public static NullFacetViolation sharedInstance = new NullFacetViolation();
    
    public NullFacetViolation() {
    
    }


    public void addMessage(IMessage message) {
        //do absolutly nothing
    }

    public void addMessage(String message, Object[] param) {
        //do absolutly nothing
    }

    public void addMessage(String messageKey, String resourceKey, Object[] arguments) {
        //do absolutly nothing
    }

    public void addMessage(String message, String param) {
        //do absolutly nothing
    }

    public void addMessage(String message) {
        //do absolutly nothing
    }

    public boolean isEmpty() {
        return true;
    }

    public Iterator messages() {
        return Collections.EMPTY_LIST.iterator();
    }

}
