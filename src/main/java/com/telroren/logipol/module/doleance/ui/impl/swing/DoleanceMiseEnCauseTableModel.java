/*
 * Table model for DoleanceIdentite rows with three columns, combined name, telephone and street
 * label, each built in the constructor from a label provider and a comparator.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.model.DoleanceIdentite;

import java.util.Comparator;

public class DoleanceMiseEnCauseTableModel extends CustomTableModel
{
	private static final long serialVersionUID = 7601999389013423633L;

	public DoleanceMiseEnCauseTableModel()
	{
		final DefaultColumn columnNomPrenom = new DefaultColumn( new LabelProviderAdapter() {
			public String getLabel( Object row )
			{
				DoleanceIdentite identite = (DoleanceIdentite)row;
				// StringBuffer.append(null) writes 'null', so a person with nom 'X' and no prénom
				// is shown as 'X null'.
				return new StringBuffer().append( identite.getNom() ).append( " " ).append( identite.getPrenom() ).toString();
			}
		}, "Nom Prénom", new Comparator() {
			public int compare( Object row1, Object row2 )
			{
				DoleanceIdentite identite1 = (DoleanceIdentite)row1;
				DoleanceIdentite identite2 = (DoleanceIdentite)row2;
				// Sorts on the same 'nom prenom' text the cell shows, so the surname decides first
				// and the first name breaks ties.
				String value1 = new StringBuffer().append( identite1.getNom() ).append( " " ).append(
						identite1.getPrenom() ).toString();
				String value2 = new StringBuffer().append( identite2.getNom() ).append( " " ).append(
						identite2.getPrenom() ).toString();
				return value1.compareTo( value2 );
			}
		}, 200 );

		final DefaultColumn columnTelephone = new DefaultColumn( new LabelProviderAdapter() {
			public String getLabel( Object row )
			{
				DoleanceIdentite identite = (DoleanceIdentite)row;
				return identite.getTelephone();
			}
		}, "Téléphone", new Comparator() {
			public int compare( Object row1, Object row2 )
			{
				DoleanceIdentite identite1 = (DoleanceIdentite)row1;
				DoleanceIdentite identite2 = (DoleanceIdentite)row2;
				// Telephone ordering is plain string order, so '10' sorts before '9'.
				return identite1.getTelephone().compareTo( identite2.getTelephone() );
			}
		}, 70 );

		final DefaultColumn columnAdresse = new DefaultColumn( new LabelProviderAdapter() {
			public String getLabel( Object row )
			{
				DoleanceIdentite identite = (DoleanceIdentite)row;
				// A null row yields an empty address instead of throwing.
				if ( identite != null )
					return identite.getLibelleVoie();
				return "";
			}
		}, "Adresse", new Comparator() {
			public int compare( Object row1, Object row2 )
			{
				DoleanceIdentite pers1 = (DoleanceIdentite)row1;
				DoleanceIdentite pers2 = (DoleanceIdentite)row2;
				// Null rows compare as '', placing them before any row with a street label.
				String value1 = "";
				String value2 = "";
				if ( pers1 != null )
					value1 = pers1.getLibelleVoie();
				if ( pers2 != null )
					value2 = pers2.getLibelleVoie();

				return value1.compareTo( value2 );
			}
		}, 300 );

		this.addColumn( columnNomPrenom );
		this.addColumn( columnTelephone );
		this.addColumn( columnAdresse );

		// MINIMUM_SIZE is inherited and set to 5 here, against 4 in the dossier and mediation
		// models.
		MINIMUM_SIZE = 5;
	}
}
