/*
 * Origin record whose label and identifier come from the bean; its predicates compare the OID
 * identifier with fixed strings.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractOrigineDoleance;
import com.telroren.logipol.model.oid.OrigineDoleanceOID;

public class OrigineDoleance extends AbstractOrigineDoleance {

    protected OrigineDoleance(IContext context) {
        super(context);
    }

    protected void initObject() {
    }

    public String getIdOrigineDoleance() {
        return getBean().getIdOrigineDoleance();
    }

    public String getLibelle() {
        return getBean().getLibelle();
    }

    /**
     * Compares the identifier from the bean's OID with s. That identifier must not be null here,
     * because equals is called on it.
     */
    protected boolean is(String s) {
        return ((OrigineDoleanceOID) getBean().getOID()).getIdOrigineDoleance().equals(s);
    }

    public boolean isDefault() {
        return is("_DEFAULT_");
    }

    public boolean isWeb() {
        return is("A1");
    }
}
