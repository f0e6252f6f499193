/*
 * Builds the side column of the activity analysis screen: a vertical stack of a close button, a
 * small fixed gap and a print button, pinned to the top. Each button looks up the module UI's
 * current main panel at click time and casts it to SwingAnalyseActiviteMain, so a main panel of
 * that type must be installed before either button is pressed.
 */
package com.telroren.logipol.module.analyseactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SwingAnalyseActiviteSide extends JPanel {

	private static final long serialVersionUID = 3686318978665345240L;
	/**
	 * Kept so the main panel is fetched on each click rather than at construction, which lets this
	 * panel be built before the main panel exists.
	 */
	private SwingAnalyseActiviteUI moduleUI;

	public SwingAnalyseActiviteSide(SwingAnalyseActiviteUI moduleUI) {
		this.moduleUI = moduleUI;
		initComponents();
	}

	// //GEN-BEGIN:initComponents
	// <editor-fold defaultstate="collapsed"
	// ///desc="Generated Code">
	private void initComponents() {

		jPanel1 = new JPanel();
		m_bnClose = new com.telroren.logipol.component.swing.LogipolButton();
		jLabel1 = new JLabel();
		m_bnPrint = new com.telroren.logipol.component.swing.LogipolButton();

		setLayout(new BorderLayout());

		// Not opaque, so the parent's background shows through around the buttons.
		setOpaque(false);
		// Y_AXIS stacks children top to bottom in the order they are added: close, gap, print.
		jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));

		jPanel1.setOpaque(false);
		m_bnClose.setText("Fermer");
		m_bnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bnCloseActionPerformed(evt);
			}
		});

		jPanel1.add(m_bnClose);

		// A text-less label used as a 10x10 spacer; fixing minimum, preferred and maximum size
		// stops BoxLayout from stretching or shrinking it.
		jLabel1.setMaximumSize(new Dimension(10, 10));
		jLabel1.setMinimumSize(new Dimension(10, 10));
		jLabel1.setPreferredSize(new Dimension(10, 10));
		jPanel1.add(jLabel1);

		m_bnPrint.setText("Imprimer");
		m_bnPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bnPrintActionPerformed(evt);
			}
		});

		jPanel1.add(m_bnPrint);

		// NORTH keeps the column at its preferred height at the top instead of stretching it over
		// the whole side area.
		add(jPanel1, BorderLayout.NORTH);

	}// </editor-fold>
	// //GEN-END:initComponents

	private void m_bnPrintActionPerformed(ActionEvent evt) {
		((SwingAnalyseActiviteMain) moduleUI.getMainPanel()).print();
	}

	/**
	 * A main panel of any other type makes this cast throw ClassCastException.
	 */
	private void m_bnCloseActionPerformed(ActionEvent evt) {
		((SwingAnalyseActiviteMain) moduleUI.getMainPanel()).close();
	}

	// //GEN-BEGIN:variables
	// Variables declaration - do not modify
	private JPanel jPanel1;
	private JLabel jLabel1;
	private LogipolButton m_bnClose;
	private LogipolButton m_bnPrint;

	// End of variables declaration//GEN-END:variables

}
