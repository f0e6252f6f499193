/*
 * Side panel that stacks a "Fermer" button and an "Ok" button vertically. Both buttons have a
 * fixed size. Neither button has an action attached here.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SwingProcedureSuiteParticulierePvSide extends JPanel {
	private static final long serialVersionUID = 7706578002546142626L;
	SwingProcedureUI m_procedureUI;
	public SwingProcedureSuiteParticulierePvSide(SwingProcedureUI m_procedureUI ) {
		super();
		
		this.m_procedureUI = m_procedureUI;
		
		this.initComponents();
	}
	private void initComponents(){
		this.setOpaque(false);
		jButton1 = new JButton();
		jButton2 = new JButton();
		
		// BoxLayout on the Y axis stacks the buttons top to bottom, in the order they are added.
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		jButton1.setText("Fermer");
		// Minimum, preferred and maximum are all 110x25. BoxLayout stretches components up to
		// their maximum size, so this keeps the button from widening to the panel's width.
		jButton1.setMaximumSize(new java.awt.Dimension(110, 25));
		jButton1.setMinimumSize(new java.awt.Dimension(110, 25));
		jButton1.setPreferredSize(new java.awt.Dimension(110, 25));
		add(jButton1);

		// Same fixed 110x25 size as the first button, so the two stack with equal width.
		jButton2.setText("Ok");
		jButton2.setMaximumSize(new java.awt.Dimension(110, 25));
		jButton2.setMinimumSize(new java.awt.Dimension(110, 25));
		jButton2.setPreferredSize(new java.awt.Dimension(110, 25));
		add(jButton2);
		
	}
	
	
	
	 private JButton jButton1;
	 private JButton jButton2;
	

}
