/*
 * Title bar for a procedure screen: a bold blue label with a horizontal separator beneath it.
 * setTitle and getTitle read and write the label text directly, so the shown title is the only
 * stored state. The label reads "Nouvelle procédure" until setTitle replaces it.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingProcedureTitre extends JPanel {
	private static final long serialVersionUID = -577772940979280664L;

	public SwingProcedureTitre() {
		super();

		initComponents();
		
		// Set after initComponents so the transparent background is applied once the layout and
		// size are in place.
		this.setOpaque(false);
	}

	public void setTitle(String value) {
		m_lbTitre.setText(value);
	}

	public String getTitle() {
		return m_lbTitre.getText();
	}

	private void initComponents() {
		m_lbTitre = new JLabel();

		logipolHorizontalLine1 = new LogipolHorizontalLine();
		setLayout(new AbsoluteLayout());
		// Fixed at 640x30 so layouts that respect minimum and maximum sizes cannot resize the bar.
		setMaximumSize(new Dimension(640, 30));
		setMinimumSize(new Dimension(640, 30));
		setPreferredSize(new Dimension(640, 30));
		

		m_lbTitre.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		m_lbTitre.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_lbTitre.setText("Nouvelle procédure");
		add(m_lbTitre, new AbsoluteConstraints(5, 5, -1, -1));
		// Separator at y 20, 355 px wide, just below the label at y 5. It is narrower than the 640
		// px panel.
		add(logipolHorizontalLine1, new AbsoluteConstraints(5, 20, 355, -1));
	}

	private JLabel m_lbTitre;

	private LogipolHorizontalLine logipolHorizontalLine1;
}
