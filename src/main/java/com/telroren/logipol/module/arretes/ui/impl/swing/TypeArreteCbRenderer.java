/*
 * Draws each TypeArrete in a list or combo box as a left-aligned label with the text from
 * getLibelle. A selected row uses the list's selection colours, and other rows use dark blue text.
 */
package com.telroren.logipol.module.arretes.ui.impl.swing;

import com.telroren.logipol.model.TypeArrete;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class TypeArreteCbRenderer implements ListCellRenderer {
	
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
	
	    // A new label is built for every cell; for a null value it is returned blank and
	    // non-opaque.
	    JLabel leRenderer = new JLabel();
	
	    // Any value that is not a TypeArrete makes this cast throw ClassCastException.
	    TypeArrete typeArrete = (TypeArrete) value;
	    
	    
	    if (typeArrete != null)
	    {
	        if (isSelected) 
	        {
	            leRenderer.setBackground(list.getSelectionBackground());
	            leRenderer.setForeground(list.getSelectionForeground());
	        } 
	        else 
	        {
	            leRenderer.setBackground(list.getBackground());
	            leRenderer.setForeground(new Color(0, 0, 192));
	        }
	        
	        leRenderer.setFont(list.getFont());
	        // Opaque, so that the background set above is actually painted.
	        leRenderer.setOpaque(true);
	        
	        leRenderer.setHorizontalAlignment(JLabel.LEFT);
	        leRenderer.setVerticalAlignment(JLabel.CENTER);
	
	        leRenderer.setText(typeArrete.getLibelle());
	    }
	    
	    return leRenderer;
    }
}
