/*
 * Table model that shows TaCarnet rows in three text columns: stub count, first TA number and last
 * TA number. Each column gets its cell text from a label provider that casts the row object to
 * TaCarnet.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.model.TaCarnet;

public class TaCarnetAffecterTableModel extends CustomTableModel {

	private static final long serialVersionUID = -4587546666650838441L;

	public TaCarnetAffecterTableModel(){
		DefaultColumn numPremierCol = new DefaultColumn(new LabelProviderAdapter() {
			
			@Override
			public String getLabel(Object ent) {
				// Rows must be TaCarnet instances; any other row type fails this cast.
				return ((TaCarnet)ent).getNumPremierTa();
			}
		},"Premier Ta du carnet");
		
		
		DefaultColumn numDernierCol = new DefaultColumn(new LabelProviderAdapter() {
			
			@Override
			public String getLabel(Object ent) {
				return ((TaCarnet)ent).getNumDernierTa();
			}
		},"Dernier Ta du carnet");
		
		DefaultColumn nbSoucheCol = new DefaultColumn(new LabelProviderAdapter() {
			
			@Override
			public String getLabel(Object ent) {
				// The stub count is turned into text, so 25 becomes "25".
				return Long.toString(((TaCarnet)ent).getNbSouches());
			}
		},"Nombre de souche");
		
		// IDs follow the addColumn order below, so the stub count column gets 01 even though it is
		// declared last.
		nbSoucheCol.setColumnID("01");
		numPremierCol.setColumnID("02");
		numDernierCol.setColumnID("03");		
		
		addColumn(nbSoucheCol);
		addColumn(numPremierCol);
		addColumn(numDernierCol);

		MINIMUM_SIZE = 9;
	}
	
}
