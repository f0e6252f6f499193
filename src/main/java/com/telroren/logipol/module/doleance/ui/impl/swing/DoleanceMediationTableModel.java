/*
 * Table model for DoleanceMediation rows with four columns: mediation date, place, mediator and
 * report, each pairing a label provider with a comparator and an integer size. Place and mediator
 * are read through getters that can throw data-access or authorization exceptions; those are
 * printed and the cell falls back to null, or to an empty string when comparing.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DoleanceLieuMediation;
import com.telroren.logipol.model.DoleanceMediation;
import com.telroren.logipol.model.Mediateur;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;

public class DoleanceMediationTableModel extends CustomTableModel
{
	private static final long serialVersionUID = 8217685985012070523L;

	public DoleanceMediationTableModel()
	{
		DefaultColumn columnDateMediation = new DefaultColumn( new LabelProviderAdapter() {
			public String getLabel( Object row )
			{
				DoleanceMediation mediation = (DoleanceMediation)row;
				// Shown as day only (dd/MM/yyyy), while the comparator orders on the full date
				// value.
				return Conversion.timestampToString( mediation.getDateMediation(), "dd/MM/yyyy" );
			}
		}, "Date", new Comparator() {
			public int compare( Object row1, Object row2 )
			{
				DoleanceMediation mediation1 = (DoleanceMediation)row1;
				DoleanceMediation mediation2 = (DoleanceMediation)row2;
				return mediation1.getDateMediation().compareTo( mediation2.getDateMediation() );
			}
		}, 60 );

		DefaultColumn columnLieu = new DefaultColumn( new LabelProviderAdapter() {
			public String getLabel( Object row )
			{
				try
				{
					DoleanceMediation mediation = (DoleanceMediation)row;
					DoleanceLieuMediation lieu = mediation.getLieuMediation();
					// A mediation without a place gets a null label, the same as when the lookup
					// fails.
					return lieu != null ? lieu.getLibelle() : null;
				}
				catch ( DataAccessException e )
				{
					e.printStackTrace();
				}
				catch ( UnauthorizedOperationException ex )
				{
					ex.printStackTrace();
				}
				return null;
			}
		}, "Lieu", new Comparator() {
			public int compare( Object row1, Object row2 )
			{
				// Both values start empty, so a missing place compares as '' and a mediation with
				// a place sorts after one without.
				String value1 = "";
				String value2 = "";

				try
				{
					DoleanceMediation mediation1 = (DoleanceMediation)row1;
					DoleanceMediation mediation2 = (DoleanceMediation)row2;

					DoleanceLieuMediation lieu = mediation1.getLieuMediation();
					if ( lieu != null )
					{
						value1 = lieu.getLibelle();
					}

					lieu = mediation2.getLieuMediation();
					if ( lieu != null )
					{
						value2 = lieu.getLibelle();
					}
				}
				catch ( DataAccessException e )
				{
					e.printStackTrace();
				}
				catch ( UnauthorizedOperationException ex )
				{
					ex.printStackTrace();
				}

				// Reached on both paths: if a lookup threw, whatever was read before is kept, e.g.
				// when only mediation2 fails, value1 holds its place label and is compared with
				// ''.
				return value1.compareTo( value2 );
			}
		}, 150 );

		DefaultColumn columnMediateur = new DefaultColumn( new LabelProviderAdapter() {
			public String getLabel( Object row )
			{
				try
				{
					DoleanceMediation mediation = (DoleanceMediation)row;
					Mediateur mediateur = mediation.getMediateur();
					// Same null handling as the place column: no mediator or a failed lookup both
					// give a null label.
					return mediateur != null ? mediateur.getLibelle() : null;
				}
				catch ( DataAccessException e )
				{
					e.printStackTrace();
				}
				catch ( UnauthorizedOperationException ex )
				{
					ex.printStackTrace();
				}
				return null;
			}
		}, "Médiateur", new Comparator() {
			public int compare( Object row1, Object row2 )
			{
				String value1 = "";
				String value2 = "";

				try
				{
					DoleanceMediation mediation1 = (DoleanceMediation)row1;
					DoleanceMediation mediation2 = (DoleanceMediation)row2;

					Mediateur mediateur = mediation1.getMediateur();
					if ( mediateur != null )
					{
						value1 = mediateur.getLibelle();
					}

					mediateur = mediation2.getMediateur();
					if ( mediateur != null )
					{
						value2 = mediateur.getLibelle();
					}
				}
				catch ( DataAccessException e )
				{
					e.printStackTrace();
				}
				catch ( UnauthorizedOperationException ex )
				{
					ex.printStackTrace();
				}

				// Mediator ordering follows the same rules as place ordering, including the empty
				// default for a missing or unreadable mediator.
				return value1.compareTo( value2 );
			}
		}, 150 );

		DefaultColumn columnCompteRendu = new DefaultColumn( new LabelProviderAdapter() {
			public String getLabel( Object row )
			{
				DoleanceMediation mediation = (DoleanceMediation)row;
				// The report text is shown as stored, with no truncation or formatting here.
				return mediation.getCompteRendu();
			}
		}, "Compte rendu", new Comparator() {
			public int compare( Object row1, Object row2 )
			{
				DoleanceMediation mediation1 = (DoleanceMediation)row1;
				DoleanceMediation mediation2 = (DoleanceMediation)row2;
				// Unlike the place and mediator comparators, this one reads both reports directly,
				// with no empty default.
				return mediation1.getCompteRendu().compareTo( mediation2.getCompteRendu() );
			}
		}, 300 );

		this.addColumn( columnDateMediation );
		this.addColumn( columnLieu );
		this.addColumn( columnMediateur );
		this.addColumn( columnCompteRendu );

		MINIMUM_SIZE = 4;
	}
}
