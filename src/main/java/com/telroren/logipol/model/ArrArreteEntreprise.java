/*
 * Link record joining a decree to its maître d'oeuvre and entreprise contacts by id. ArrArrete
 * creates or loads it, sets the decree and both contacts through the setters, and calls save().
 * save() logs processor errors and still writes the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractArrArreteEntreprise;
import com.telroren.logipol.model.oid.ArrAnnuaireContactOID;
import com.telroren.logipol.model.oid.ArrArreteOID;

import java.util.logging.Level;

public class ArrArreteEntreprise extends AbstractArrArreteEntreprise {

	protected ArrArreteEntreprise(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

	public void save() throws DataAccessException, UnauthorizedOperationException {
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		getBeanAccessor().save(getBean());
	}

	public String getIdEntrepriseContactMaitreOeuvre() {
		return getBean().getIdEntrepriseContactMo();
	}

	public String getIdEntrepriseContactEntreprise() {
		return getBean().getIdEntrepriseContactEn();
	}

	/**
	 * A null contact clears the stored id; a non-null one stores the id read from its OID.
	 * setContactEntreprise() does the same for the other column.
	 */
	public void setContactMaitreOeuvre(ArrAnnuaireContact contact) {
		if( contact != null ) {
			ArrAnnuaireContactOID oid = (ArrAnnuaireContactOID)contact.getOID();
			getBean().setIdEntrepriseContactMo(oid.getIdEntrepriseContact());
		} else {
			getBean().setIdEntrepriseContactMo(null);
		}
	}

	public void setContactEntreprise(ArrAnnuaireContact contact) {
		if( contact != null ) {
			ArrAnnuaireContactOID oid = (ArrAnnuaireContactOID)contact.getOID();
			getBean().setIdEntrepriseContactEn(oid.getIdEntrepriseContact());
		} else {
			getBean().setIdEntrepriseContactEn(null);
		}
	}

	/**
	 * A null decree leaves the stored decree id unchanged.
	 */
	public void setArrArrete(ArrArrete arrArrete) {
		if( arrArrete != null ) {
			ArrArreteOID oid = (ArrArreteOID)arrArrete.getOID();
			getBean().setIdArrete(oid.getIdArrete());
		}
	}

}
