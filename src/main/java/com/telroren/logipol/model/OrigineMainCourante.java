/*
 * Origin record with an editable label and active flag. Three predicates test the OID identifier
 * against fixed values. save checks authorization and then persists the bean directly, without
 * running any processors.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractOrigineMainCourante;
import com.telroren.logipol.model.oid.OrigineMainCouranteOID;

public class OrigineMainCourante extends AbstractOrigineMainCourante {
    protected OrigineMainCourante(IContext context) {
        super(context);
    }

    public String getLibelle() {
        return getBean().getLibelle();
    }

    public boolean getActif() {
        return getBean().getActif();
    }

    /**
     * Each predicate reads the identifier from the bean's OID, so the bean must already carry one.
     */
    public boolean isDefault() {
        return ((OrigineMainCouranteOID) getBean().getOID()).getIdOrigineMc().equals("_DEFAULT_");
    }

    public boolean isOrigineAppel() {
        return ((OrigineMainCouranteOID) getBean().getOID()).getIdOrigineMc().equals("_TELEPHONE_");
    }

    public boolean isOrigineDoleance() {
        return ((OrigineMainCouranteOID) getBean().getOID()).getIdOrigineMc().equals("A7");
    }

    public void setActif(boolean actif) {
        getBean().setActif(actif);
    }

    public void setLibelle(String libelle) {
        getBean().setLibelle(libelle);
    }

    public void save() throws UnauthorizedOperationException, DataAccessException {
        checkSaveAuthorization();
        getBeanAccessor().save(getBean());
    }

}
