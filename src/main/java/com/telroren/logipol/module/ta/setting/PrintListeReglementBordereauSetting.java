/*
 * Pairs a raw list with one BordereauVersememt as an ISetting; each setter stores its reference as
 * passed, and each getter returns null until its own setter has run.
 */
package com.telroren.logipol.module.ta.setting;

import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.model.BordereauVersememt;

import java.util.List;

public class PrintListeReglementBordereauSetting implements ISetting {

	private List m_listeReglement ;
	private BordereauVersememt m_bordereauVersement ;


	public List getListeReglementBordereau() {
		return m_listeReglement ;
	}
	public void setListeReglementBordereau(List list) {
		m_listeReglement = list ;
	}
	
	public BordereauVersememt getBordereauVersement() {
		return m_bordereauVersement ;
	}
	public void setBordereauVersement(BordereauVersememt bordereau) {
		m_bordereauVersement = bordereau ;

	}

}
