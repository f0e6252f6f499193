/*
 * Table model for DoleanceDossier rows, built entirely in the constructor with four columns:
 * label, creating agent, transmission date and closed status. Each DefaultColumn pairs a label
 * provider that turns a row into text with a comparator over the same rows, plus an integer size
 * argument. The closed column also gets a BooleanEditor that reads and writes the dossier's
 * closing date, so toggling that cell changes the model object directly.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.component.swing.BooleanEditor;
import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DoleanceDossier;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

public class DoleanceListeDossierTableModel extends CustomTableModel
{
	private static final long serialVersionUID = -6948978267787705069L;

	public DoleanceListeDossierTableModel()
	{
		DefaultColumn columnNom = new DefaultColumn( new LabelProviderAdapter() {
			public String getLabel( Object row )
			{
				DoleanceDossier dossier = (DoleanceDossier)row;
				return dossier.getLibelleDossier();
			}
		}, "Libellé", new Comparator() {
			public int compare( Object row1, Object row2 )
			{
				DoleanceDossier dossier1 = (DoleanceDossier)row1;
				DoleanceDossier dossier2 = (DoleanceDossier)row2;
				// String.compareTo makes this ordering case-sensitive, so uppercase letters sort
				// before lowercase ones.
				return dossier1.getLibelleDossier().compareTo( dossier2.getLibelleDossier() );
			}
		}, 100 );

		DefaultColumn columnCreePar = new DefaultColumn( new LabelProviderAdapter() {
			public String getLabel( Object row )
			{
				try
				{
					DoleanceDossier dossier = (DoleanceDossier)row;
					// Shown as 'nom prenom'; if reading the agent throws a data-access or
					// authorization exception, the trace is printed and the label falls through to
					// null.
					return new StringBuffer().append( dossier.getAgent().getNom() ).append( " " ).append(
							dossier.getAgent().getPrenom() ).toString();
				}
				catch ( DataAccessException e )
				{
					e.printStackTrace();
				}
				catch ( UnauthorizedOperationException e )
				{
					e.printStackTrace();
				}

				return null;
			}
		}, "Créé par", new Comparator() {
			public int compare( Object row1, Object row2 )
			{
				// Empty-string defaults let a null row compare as '' instead of throwing, so a
				// null dossier sorts before any named agent.
				String value1 = "";
				String value2 = "";

				try
				{
					DoleanceDossier dossier1 = (DoleanceDossier)row1;
					DoleanceDossier dossier2 = (DoleanceDossier)row2;

					if ( dossier1 != null )
					{
						value1 = new StringBuffer().append( dossier1.getAgent().getNom() ).append( " " ).append(
								dossier1.getAgent().getPrenom() ).toString();
					}

					if ( dossier2 != null )
					{
						value2 = new StringBuffer().append( dossier2.getAgent().getNom() ).append( " " ).append(
								dossier2.getAgent().getPrenom() ).toString();
					}

					return value1.compareTo( value2 );
				}
				catch ( DataAccessException e )
				{
					e.printStackTrace();
				}
				catch ( UnauthorizedOperationException e )
				{
					e.printStackTrace();
				}

				// Reached only when an agent lookup threw; 0 reports the two rows as equal.
				return 0;
			}
		}, 100 );

		DefaultColumn columnTransmis = new DefaultColumn( new LabelProviderAdapter() {
			public String getLabel( Object row )
			{
				DoleanceDossier dossier = (DoleanceDossier)row;
				// Only the day is shown (dd/MM/yyyy), while the comparator below orders on the
				// full transmission date value.
				return Conversion.timestampToString( dossier.getDateTransmission(), "dd/MM/yyyy" );
			}
		}, "Transmis le", new Comparator() {
			public int compare( Object row1, Object row2 )
			{
				DoleanceDossier dossier1 = (DoleanceDossier)row1;
				DoleanceDossier dossier2 = (DoleanceDossier)row2;
				return dossier1.getDateTransmission().compareTo( dossier2.getDateTransmission() );
			}
		}, 30 );

		DefaultColumn columnClos = new DefaultColumn( new LabelProviderAdapter() {
			public String getLabel( Object row )
			{
				DoleanceDossier dossier = (DoleanceDossier)row;
				// A dossier counts as closed exactly when it has a closing date.
				if ( dossier.getDateDeClotureDuDossier() == null )
				{
					return "Non";
				}
				return "Oui";
			}
		}, "Clos", new Comparator() {
			public int compare( Object row1, Object row2 )
			{
				DoleanceDossier dossier1 = (DoleanceDossier)row1;
				DoleanceDossier dossier2 = (DoleanceDossier)row2;
				String value1 = "";
				String value2 = "";

				if ( dossier1.getDateDeClotureDuDossier() == null )
				{
					value1 = "Non";
				}
				else
				{
					value1 = "Oui";
				}

				if ( dossier2.getDateDeClotureDuDossier() == null )
				{
					value2 = "Non";
				}
				else
				{
					value2 = "Oui";
				}

				// 'Non' sorts before 'Oui' lexically, so open dossiers come first in ascending
				// order.
				return value1.compareTo( value2 );
			}
		}, 10 );

		// The editor is not kept in a variable; it is created with columnClos and overrides how
		// that cell's value is read and written.
		new BooleanEditor( columnClos ) {
			public Object getValue( Object row )
			{
				DoleanceDossier dossier = (DoleanceDossier)row;
				return dossier.getDateDeClotureDuDossier() != null ? Boolean.TRUE : Boolean.FALSE;
			}

			public boolean isEditable( Object row )
			{
				// The closed cell is editable on every dossier, whatever its current state.
				return true;
			}

			public void setValue( Object row, Object value )
			{
				DoleanceDossier dossier = (DoleanceDossier)row;
				// Checking the box stamps the current date and time as the closing date;
				// unchecking clears it, which reopens the dossier.
				if ( (Boolean)value )
				{
					dossier.setDateDeClotureDuDossier( new Date() );
				}
				else
				{
					dossier.setDateDeClotureDuDossier( null );
				}
			}
		};

		this.addColumn( columnNom );
		this.addColumn( columnCreePar );
		this.addColumn( columnTransmis );
		this.addColumn( columnClos );

		// MINIMUM_SIZE is an inherited field, set here after the columns are registered.
		MINIMUM_SIZE = 4;
	}
}
