/*
 * Builds a small confirmation panel: a message label above a row holding a date picker and a time
 * picker. Callers set the message with setMessage, then read the chosen moment with getDate, which
 * joins the values of the two pickers into one Date through UtilToolkit.combine.
 */
package com.telroren.logipol.module.agent.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.core.util.UtilToolkit;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JPanel;

public class SwingDateConfirmDialogPane extends JPanel {

	/** Creates new form SwingDateConfirmDialogPane */
	public SwingDateConfirmDialogPane() {
		initComponents();
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code
	// ">//GEN-BEGIN:initComponents
	private void initComponents() {
		m_messageLabel = new LogipolLabel();
		jPanel1 = new JPanel();
		m_datePicker = new LogipolDatePicker();
		m_timePicker = new LogipolTimePicker();

		setLayout(new BorderLayout());

		// Placeholder text shown until setMessage replaces it.
		m_messageLabel.setText("message");
		add(m_messageLabel, BorderLayout.CENTER);

		// Both pickers sit in one row panel placed at the bottom, below the message.
		jPanel1.add(m_datePicker);
		jPanel1.add(m_timePicker);

		add(jPanel1, BorderLayout.SOUTH);
	}

	// </editor-fold>//GEN-END:initComponents

	public void setMessage(String message) {
		m_messageLabel.setText(message);
	}

	public Date getDate() {
		// The time picker's value is cast to Date, so it must hold a Date or be null.
		return UtilToolkit.combine(m_datePicker.getDate(),
				(Date) m_timePicker.getValue());
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JPanel jPanel1;
	private LogipolDatePicker m_datePicker;
	private LogipolLabel m_messageLabel;
	private LogipolTimePicker m_timePicker;
	// End of variables declaration//GEN-END:variables

}
