package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;
import com.toedter.calendar.JYearChooser;

import java.awt.BorderLayout;

/**
 * Classe permettant de sélectionner une année.
 */
public class LogipolYearPicker extends LogipolComponent {
	/** Serial Version UID */
	private static final long serialVersionUID = -3302964317745520891L;

	/** Sélecteur d'année */
	private JYearChooser m_yearChooser;

	/**
	 * Constructeur par défaut
	 */
	public LogipolYearPicker() {
		super();
		// The picker itself is only a container. Colour and font are set on the inner chooser.
		m_yearChooser = new JYearChooser();
		m_yearChooser.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_yearChooser.setFont(SwingConstants.LOGIPOL_FONT);

		this.setLayout(new BorderLayout(0, 0));
		// The chooser fills the whole picker, with no gaps.
		this.add(m_yearChooser, BorderLayout.CENTER);
	}

	/**
	 * @return Le sélecteur d'année interne, que LogipolMonthPicker relie à sa liste des mois
	 */
	public JYearChooser getYearChooser() {
		// This is the live chooser, so changes made through it show in the picker.
		return m_yearChooser;
	}
}
