/*
 * Builds a two-column table model over NatureInfractions rows, showing the simplified infraction
 * label and the Natinf code. Each column pairs a label provider with a comparator on the same
 * value. The code is compared through UtilToolkit.compare, and the label with String.compareTo.
 */
package com.telroren.logipol.component.swing.renderer;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.NatureInfractions;

import java.util.Comparator;

public class NatinfTableModel extends CustomTableModel {

	public NatinfTableModel() {
		DefaultColumn NATINF = new DefaultColumn( 
				
				new LabelProviderAdapter() {
					
					public String getLabel(Object obj) {
						return ((NatureInfractions) obj).getCodeNatinf();
					}
					
				}, 
				
				"Natinf",
				
				new Comparator() {
					
					public int compare(Object obj1, Object obj2) {
						// Compares the two Natinf code values through UtilToolkit.compare rather
						// than calling compareTo on them directly.
						return UtilToolkit.compare(((NatureInfractions) obj1).getCodeNatinf(), ((NatureInfractions) obj2).getCodeNatinf());
					}
					
				});
		
		// --------------------------------------------------------------------
		
		DefaultColumn qualifSimplifiee = new DefaultColumn( 
				
				new LabelProviderAdapter() {
					
					public String getLabel(Object obj) {
						return ((NatureInfractions) obj).getQualifSimplifiee();
					}
					
				}, 
				
				"Libellé simplifié de l'infraction",
				
				new Comparator() {
					
					public int compare(Object obj1, Object obj2) {
						// Plain String.compareTo on the simplified labels, so the order is
						// case-sensitive by character code.
						return ((NatureInfractions) obj1).getQualifSimplifiee().compareTo(((NatureInfractions) obj2).getQualifSimplifiee());
					}
					
				});
		
		// --------------------------------------------------------------------
		
		this.addColumn(qualifSimplifiee);
		this.addColumn(NATINF);
		MINIMUM_SIZE = 16;
	}


	
}
