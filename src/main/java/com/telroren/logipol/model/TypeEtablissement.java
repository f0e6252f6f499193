/*
 * Exposes a bean's id, label and active flag for reading, lets callers change the label and flag,
 * and saves the bean through the bean accessor after an authorization check.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTypeEtablissement;

public class TypeEtablissement extends AbstractTypeEtablissement {

    protected TypeEtablissement(IContext context) {
        super(context);
    }

    protected void initObject() {
    }

    public String getIdTypeEtablissement() {
        return getBean().getIdTypeEtablissement();
    }

    public boolean getActif() {
        return getBean().getActif();
    }

    public void setActif(boolean actif) {
        getBean().setActif(actif);
    }

    public String getCategorie() {
    	throw new UnsupportedOperationException("FIX ME!");
    }

    public String getLibelle() {
        return getBean().getLibelle();
    }

    public void setLibelle(String libelle) {
        getBean().setLibelle(libelle);
    }
    
    /**
     * The authorization check runs before the accessor save, so if it throws, nothing is written.
     */
    public void save() throws UnauthorizedOperationException, DataAccessException {
   		checkSaveAuthorization();
   		getBeanAccessor().save(getBean());
    }

}
