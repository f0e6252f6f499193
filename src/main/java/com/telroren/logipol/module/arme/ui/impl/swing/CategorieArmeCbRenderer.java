/*
 * Renders list cells for ArmCategorie values as a freshly built JLabel showing the category's
 * libelle, using the list's selection colours when selected and a fixed dark blue text otherwise.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.model.ArmCategorie;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class CategorieArmeCbRenderer implements ListCellRenderer {
	
	  public Component getListCellRendererComponent(JList list, Object value,
	                                                int index, boolean isSelected, boolean cellHasFocus) {
	    JLabel comp = new JLabel();
	   
	    ArmCategorie bo = (ArmCategorie)value;
	   
	    // A null value yields a blank label with no colours, font or text set.
	    if (bo != null) {
	      if (isSelected) {
	        comp.setBackground(list.getSelectionBackground());
	        comp.setForeground(list.getSelectionForeground());
	      }
	      else {
	    	  comp.setBackground(list.getBackground());
	          comp.setForeground(new Color(0, 0, 192));

	      }
	      comp.setFont(list.getFont());
	      // JLabel is transparent by default, so without this the background colours set above
	      // would not be painted.
	      comp.setOpaque(true);
	      comp.setHorizontalAlignment(JLabel.LEFT);
	      comp.setVerticalAlignment(JLabel.CENTER); 
	      comp.setText(bo.getLibelle());
	    }
	    return comp;
	  }
	}
