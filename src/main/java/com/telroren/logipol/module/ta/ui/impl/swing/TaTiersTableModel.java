/*
 * Builds a two-column table model for TaIdentite rows: one column joins surname and first name,
 * and the other tells whether a driving licence is recorded. Both providers cast the row to
 * TaIdentite, and the columns follow the order in which they are added.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.TaIdentite;

/**
 * This class is the table model for the person table.
 */
public class TaTiersTableModel extends CustomTableModel
{
	private static final long serialVersionUID = -2873587996208911809L;

	/**
	 * Default constructor.
	 * 
	 */
	public TaTiersTableModel()
	{
		// Name
		DefaultColumn tiersColumn = new DefaultColumn(new LabelProviderAdapter()
			{
			public String getLabel(Object element)
				{
				TaIdentite personne = (TaIdentite) element;
				String name = null;
				// String concatenation turns a null surname or first name into the text "null"
				// rather than leaving it blank.
				name = personne.getNom() + " " + personne.getPrenom();
				return name;
				}
			}
			, "Tiers");

		DefaultColumn drivingLicenceColumn = new DefaultColumn(new LabelProviderAdapter()
			{
			public String getLabel(Object element)
				{
				// Shows "Oui" when getPermisConduire returns an object and "Non" when it returns
				// null. If the lookup throws, the label stays null.
				TaIdentite personne = (TaIdentite) element;
				String name = null;
				try
					{
					if (personne.getPermisConduire() == null)
						name = "Non";
					else
						name = "Oui";
					}
				catch (DataAccessException e)
					{
                    e.printStackTrace();
					}
				catch (UnauthorizedOperationException e)
					{
                    e.printStackTrace();
					}
				return name;
				}
			}
			, "Permis renseigné");



		// Add columns
		addColumn(tiersColumn);
		addColumn(drivingLicenceColumn);


		// Minimum size
		MINIMUM_SIZE = 5;
	}
}
