package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractSituationFamille;
import com.telroren.logipol.model.oid.SituationFamilleOID;

/**
 * Classe metier qui definit une situation de famille.
 */
public class SituationFamille extends AbstractSituationFamille {

	protected SituationFamille(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

	public String getLibelle() {
		return getBean().getLibelle();
	}

	/**
	 * La situation par defaut est celle d'identifiant "_DEFAULT_".
	 */
	public boolean isDefault() {
		// Throws ClassCastException if the OID is not a SituationFamilleOID, and
		// NullPointerException if its identifier is null.
		return ((SituationFamilleOID) getBean().getOID()).getIdSituationDeFamille().equals("_DEFAULT_");
	}
}
