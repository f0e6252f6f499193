/*
 * Table model for the daily RAS check of Otv records. Three read-only text columns show the
 * identifier, name and street label, and a fourth shows a checkbox that mirrors the Otv's
 * getEvenementToday flag. A BooleanEditor attached to that column reads the flag as a Boolean and
 * writes the user's choice straight back onto the Otv object. Ticking a box therefore changes the
 * model object itself, and this class has no separate save step.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.component.swing.BooleanEditor;
import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.model.Otv;

public class OtvRasTableModel extends CustomTableModel {

	private static final long serialVersionUID = 9068144229751584463L;

	/**
	 * The Default constructor is here
	 */
	public OtvRasTableModel() {

		// set header
        DefaultColumn nbFicheColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				Otv otv = (Otv) o ;
				return otv.getIdentifiant() ;
			}},
			"Fiche") ;


        DefaultColumn nomColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				Otv otv = (Otv) o ;
				return otv.getNom() ;
			}},
			"Nom") ;


        DefaultColumn adresseColumn = new DefaultColumn(new LabelProviderAdapter() {
			public String getLabel(Object o) {
				Otv otv = (Otv) o ;
				return otv.getLibelleVoie() ;
			}},
			"Adresse") ;

        DefaultColumn rasColumn = new DefaultColumn(new LabelProviderAdapter() {
			// This column overrides getValue instead of getLabel, so it supplies a Boolean that
			// the checkbox can render rather than text.
			public Object getValue(Object o) {
				Otv otv = (Otv) o ;
				return otv.getEvenementToday() ? Boolean.TRUE : Boolean.FALSE ;
			}},
			"RAS") ;

		// Makes the RAS column editable as a checkbox
		new BooleanEditor(rasColumn) {
							public boolean isEditable(Object o) {
								// Every row is editable, whatever its current state.
								return true ;
							}
							public Object getValue(Object obj) {
								Otv otv = (Otv) obj ;
								return otv.getEvenementToday() ? Boolean.TRUE : Boolean.FALSE ;
							}
							public void setValue(Object obj, Object value)  {
								Otv otv = (Otv) obj ;
								// The incoming value is cast to Boolean and unboxed, so a null or
								// non-Boolean value makes this throw instead of changing the Otv.
								boolean rasValue = ((Boolean)value).booleanValue() ;
								otv.setEvenementToday(rasValue) ;
							}
							} ;

		// Set columns ID
		nbFicheColumn.setColumnID("01") ;
		nomColumn.setColumnID("02") ;
		adresseColumn.setColumnID("03") ;
		// The RAS column takes the last ID, matching its position as the fourth column added.
		rasColumn.setColumnID("04") ;

		// Add columns
		addColumn(nbFicheColumn) ;
		addColumn(nomColumn) ;
		addColumn(adresseColumn) ;
		addColumn(rasColumn) ;
		
		MINIMUM_SIZE = 17 ;
	}
}
