/*
 * Quality backed by a bean, with an active flag. Its predicates compare the id in the bean's OID
 * against the _DEFAULT_, _TELEPHONE_, _CIVILEMENT_RESPONSABLE_ and _DECEDE_ markers.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractQualiteMc;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.oid.QualiteMcOID;

public class QualiteMc extends AbstractQualiteMc implements IQualite {
	
	protected QualiteMc(IContext context) {
		super(context);
	}

	public String getLibelle(){
		return getBean().getLibelle();
	}

	public boolean getActif(){
		return getBean().getActif();
	}

	public boolean isDefault() {
		// Each predicate calls equals on the OID's id, so a null id throws instead of returning
		// false.
		return ((QualiteMcOID)getBean().getOID()).getIdQualiteMc().equals("_DEFAULT_");
	}

	public boolean isQualiteAppel() {
		return ((QualiteMcOID)getBean().getOID()).getIdQualiteMc().equals("_TELEPHONE_");
	}

	public boolean isQualiteCivilementResponsable() {
		return ((QualiteMcOID)getBean().getOID()).getIdQualiteMc().equals("_CIVILEMENT_RESPONSABLE_");
	}

	public boolean isQualiteDecede() {
		return ((QualiteMcOID)getBean().getOID()).getIdQualiteMc().equals("_DECEDE_");
	}
    
	public boolean equals(IQualite obj) {
		return false;
	}
}
