/*
 * Renders each TaTarif in a list as one line: its date as dd/MM/yyyy, then " - ", then the amount,
 * coloured to match the list's selection state.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.model.TaTarif;

import java.awt.Component;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class HistoTaTarifRenderer implements ListCellRenderer{
	
	private SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");

	public Component getListCellRendererComponent(	JList list,
													Object value,
													int index,
													boolean isSelected,
													boolean cellHasFocus){
		// A new label is made on every call. For a null value it is returned empty and non-opaque,
		// so the list background shows through.
		JLabel lbl=new JLabel();
		TaTarif tarif=(TaTarif) value;
		if(tarif!=null){
			if(isSelected){
				lbl.setBackground(list.getSelectionBackground());
				lbl.setForeground(list.getSelectionForeground());
				 
			}
			else{
				lbl.setBackground(list.getBackground());
				lbl.setForeground(list.getForeground());
				
			}
			lbl.setFont(list.getFont());
			// Needed for the background colours set above to be painted.
			lbl.setOpaque(true);
			lbl.setHorizontalAlignment(SwingConstants.LEFT);
			lbl.setVerticalAlignment(SwingConstants.CENTER);
			StringBuffer buffer = new StringBuffer();
			buffer.append(sdf.format(tarif.getDateTarif()));
			buffer.append(" - ");
			buffer.append(tarif.getMontantAfE());
			
			lbl.setText(buffer.toString());
		}
		return lbl;
	}
}
