/*
 * Main complaint list model: columns show transmission status as an icon, number, date of facts,
 * complainant and nature of the case, plus optional transmission date and main-courante
 * identifier. The constructor builds each column, gives it a two-digit ID independent of its
 * position, adds five columns with addColumn and registers two more through addAvailableColumn.
 * getValueAt supplies plain text by column index for indexes 0 to 3 and an empty string otherwise.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.IconsHelper;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Doleance;
import com.telroren.logipol.model.DoleanceIdentite;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

import javax.swing.ImageIcon;

public class DoleanceTableModel extends CustomTableModel
{
	private static final long serialVersionUID = -3386258317323560524L;

	public DoleanceTableModel()
	{

		final DefaultColumn columnStatus = new DefaultColumn( new LabelProviderAdapter() {			
			public ImageIcon getIcon( Object row)
			{
				// A complaint counts as transmitted when it has a transmission date; only those
				// get the ok16 icon, others get null.
				Doleance doleance = (Doleance) row;

				if(doleance.getDateTransmission() != null)
					return IconsHelper.getIcon( "ok16" ) ;
				else
					return null;
			}
		}, "Status",  new Comparator() {
			public int compare( Object row1, Object row2 )
			{
				Doleance doleance1 = (Doleance)row1;
				Doleance doleance2 = (Doleance)row2;
				
				// UtilToolkit.compare is used here, as in the "Date transmition" column below,
				// so a missing date does not throw.
				return UtilToolkit.compare(doleance1.getDateTransmission() , doleance2.getDateTransmission());
			}
		}, 40 );
		
		final DefaultColumn columnNumero = new DefaultColumn( new LabelProviderAdapter() {
			public String getLabel( Object row )
			{
				Doleance doleance = (Doleance)row;
				return doleance.getIdentifiant();
			}
		}, "Numéro", new Comparator() {
			public int compare( Object row1, Object row2 )
			{
				Doleance doleance1 = (Doleance)row1;
				Doleance doleance2 = (Doleance)row2;
				// Numbers are compared with the identifier's own compareTo, with no empty default
				// for a missing value.
				return doleance1.getIdentifiant().compareTo( doleance2.getIdentifiant() );
			}
		}, 40 );

		final DefaultColumn columnDateFaits = new DefaultColumn( new LabelProviderAdapter() {
			public String getLabel( Object row )
			{
				Doleance doleance = (Doleance)row;
				// Unlike the transmission column, the date of facts keeps hours and minutes
				// (dd/MM/yyyy HH:mm).
				return Conversion.timestampToString( doleance.getDateFait(), "dd/MM/yyyy HH:mm" );
			}
		}, "Date faits", new Comparator() {
			public int compare( Object row1, Object row2 )
			{
				Doleance doleance1 = (Doleance)row1;
				Doleance doleance2 = (Doleance)row2;
				return doleance1.getDateFait().compareTo( doleance2.getDateFait() );
			}
		}, 100 );

		final DefaultColumn columnDateTransmit = new DefaultColumn( new LabelProviderAdapter() {
			public String getLabel( Object row )
			{
				Doleance doleance = (Doleance)row;
				Date date = doleance.getDateTransmission();
				// A missing transmission date shows as an empty cell instead of being passed to
				// the formatter.
				if( date != null)
					return Conversion.timestampToString( date, "dd/MM/yyyy" );
				else
					return "";
			}
		}, "Date transmition", new Comparator() {
			public int compare( Object row1, Object row2 )
			{
				Doleance doleance1 = (Doleance)row1;
				Doleance doleance2 = (Doleance)row2;
				return UtilToolkit.compare( doleance1.getDateTransmission(), doleance2.getDateTransmission() );
			}
		}, 100 );

		final DefaultColumn columnPlaignant = new DefaultColumn( new LabelProviderAdapter() {
			public String getLabel( Object row )
			{
				try
				{
					// No complainant, or a failed lookup after its trace is printed, both give an
					// empty label.
					DoleanceIdentite doleanceIdentite = ( (Doleance)row ).getIdentitePlaignant();
					if ( doleanceIdentite == null )
					{
						return "";
					}
					return new StringBuffer().append( doleanceIdentite.getNom() ).append( " " ).append(
							doleanceIdentite.getPrenom() ).toString();
				}
				catch ( DataAccessException e )
				{
					e.printStackTrace();
					return "";
				}
				catch ( UnauthorizedOperationException ex )
				{
					ex.printStackTrace();
					return "";
				}
			}
		}, "Plaignant", new Comparator() {
			public int compare( Object row1, Object row2 )
			{
				// Missing complainants compare as '', so they sort before named ones.
				String value1 = "";
				String value2 = "";
				try
				{
					Doleance doleance1 = (Doleance)row1;
					Doleance doleance2 = (Doleance)row2;
					DoleanceIdentite doleanceIdentite = doleance1.getIdentitePlaignant();
					if ( doleanceIdentite != null )
					{
						value1 = new StringBuffer().append( doleanceIdentite.getNom() ).append( " " ).append(
								doleanceIdentite.getPrenom() ).toString();
					}

					doleanceIdentite = doleance2.getIdentitePlaignant();
					if ( doleanceIdentite != null )
					{
						value2 = new StringBuffer().append( doleanceIdentite.getNom() ).append( " " ).append(
								doleanceIdentite.getPrenom() ).toString();
					}

					return value1.compareTo( value2 );
				}
				catch ( DataAccessException e )
				{
					e.printStackTrace();
				}
				catch ( UnauthorizedOperationException ex )
				{
					ex.printStackTrace();
				}

				// Reached only if a lookup threw; the pair is then treated as equal.
				return 0;
			}
		}, 200 );

		final DefaultColumn columnNature = new DefaultColumn( new LabelProviderAdapter() {
			public String getLabel( Object row )
			{
				Doleance doleance = (Doleance)row;
				return doleance.getNatureAffaire();
			}
		}, "Nature de l'affaire", new Comparator() {
			public int compare( Object row1, Object row2 )
			{
				Doleance doleance1 = (Doleance)row1;
				Doleance doleance2 = (Doleance)row2;
				return doleance1.getNatureAffaire().compareTo( doleance2.getNatureAffaire() );
			}
		}, 250 );
		
		// This column is built without a comparator, using the three-argument DefaultColumn
		// constructor.
		final DefaultColumn columnMC = new DefaultColumn( new LabelProviderAdapter() {			
			public String getLabel( Object row )
			{
				String value ;
				try
				{
					// Any exception here, including a NullPointerException when getMc returns
					// null, yields a null label.
					value = ((Doleance)row).getMc().getIdentifiant() ;
				}
				catch ( Exception e )
				{
					value = null ;
				}
				return value ;
			}
		}, "Main courante", 100 );		

		// IDs follow a fixed numbering that differs from the add order below: status is added
		// first but has ID 05.
		columnNumero.setColumnID("01");
		columnDateFaits.setColumnID("02");
		columnNature.setColumnID("03");
		columnPlaignant.setColumnID("04");
		columnStatus.setColumnID("05");
		columnDateTransmit.setColumnID("06");
		columnMC.setColumnID("07");
		
		this.addColumn( columnStatus );
		this.addColumn( columnNumero );
		this.addColumn( columnDateFaits );
		this.addColumn( columnPlaignant );
		this.addColumn( columnNature );
		// These two go through addAvailableColumn instead of addColumn, unlike the five above.
		this.addAvailableColumn( columnDateTransmit );
		this.addAvailableColumn( columnMC );

		// Inherited field, set higher here than in the other doleance table models.
		MINIMUM_SIZE = 18;
	}
	
	/**
	 * Returns plain text by column index: 0 (status) gives '', 1 the date of facts, 2 the
	 * complainant name, 3 the nature; any other index gives ''.
	 */
	public Object getValueAt( int rowIndex, int columnIndex )
	{
		String value = "";
		// Out-of-range rows return '' rather than throwing, e.g. rowIndex 5 with 3 rows, or any
		// row on an empty list.
		if ( rowIndex < 0 || rowIndex >= this.getList().size() || this.getList().size() == 0 )
			return value;
		Doleance doleance = (Doleance)this.getRow( rowIndex );
		if ( columnIndex == 0 )
		{//status
			value = "";
		}
		else if ( columnIndex == 1 )
		{
			value = Conversion.timestampToString( doleance.getDateFait(), "dd/MM/yyyy HH:mm" );
		}
		else if ( columnIndex == 2 )
		{
			try
			{
				DoleanceIdentite identitePlaignant = doleance.getIdentitePlaignant();
				if ( identitePlaignant != null )
				{
					value = new StringBuffer().append( identitePlaignant.getNom() ).append( " " ).append(
							identitePlaignant.getPrenom() ).toString();
				}
				else
					value = "";
			}
			catch ( DataAccessException e )
			{
				// Complainant lookup failures give '' without printing a trace, unlike the column
				// label provider.
				value = "";
			}
			catch ( UnauthorizedOperationException ex )
			{
				value = "";
			}
		}
		else if ( columnIndex == 3 )
		{
			value = doleance.getNatureAffaire();
		}

		return value;
	}	
}
