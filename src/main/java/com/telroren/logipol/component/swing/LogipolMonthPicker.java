package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;
import com.toedter.calendar.JMonthChooser;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Classe permettant de sélectionner un mois.
 */
public class LogipolMonthPicker extends LogipolComponent {
	/** Serial Version UID */
	private static final long serialVersionUID = 6551320543119448788L;
	/** Propriété du mois choisi */
	public static final String PROPERTY_MONTH = "month";

	/** Sélecteur de mois */
	private JMonthChooser m_monthChooser;
	/** Présente la liste des années paramétrées */
	private LogipolYearPicker m_logipolYearPicker;
	
	/**
	 * Constructeur par défaut
	 */
	public LogipolMonthPicker() {
		this(true);
	}
	
	/**
	 * Constructeur
	 * @param yearChoice	Paramètre transmis au constructeur de JMonthChooser
	 */
	public LogipolMonthPicker(boolean yearChoice) {
		super();
		
		// yearChoice is passed unchanged to JMonthChooser.
		m_monthChooser = new JMonthChooser(yearChoice);
		
		m_monthChooser.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_monthChooser.setFont(SwingConstants.LOGIPOL_FONT);
		m_monthChooser.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Only the chooser's "month" property is relayed, under this component's
				// PROPERTY_MONTH name with the same old and new values.
				if(evt.getPropertyName().equals("month")) {
					firePropertyChange(PROPERTY_MONTH, evt.getOldValue(), evt.getNewValue());
				}
			}
		});
		
		this.setLayout(new BorderLayout(0, 0));
		this.add(m_monthChooser, BorderLayout.CENTER);
	}
	
	/**
	 * Permet de lier une liste d'années à la liste des mois
	 * @param yearPicker La liste d'années
	 */
	public void setYearPicker(LogipolYearPicker yearPicker){
		m_logipolYearPicker = yearPicker;
		// The year picker must be non-null; its inner year chooser is linked directly, so month
		// and year changes affect each other through the chooser library.
		m_monthChooser.setYearChooser(m_logipolYearPicker.getYearChooser());
	}
	
	/**
	 * Offre la possibilité de sélectionner un mois
	 * @param m Le mois
	 * @see com.toedter.calendar.JMonthChooser#setMonth(int)
	 */
	public void setMonth(int m) {
		m_monthChooser.setMonth(m);
	}
	
	/**
	 * Cette méthode appelle la méthode du même nom de la classe contenue de la classe.
	 * @return Le mois
	 * @see com.toedter.calendar.JMonthChooser#getMonth()
	 */
	public int getMonth() {
		return m_monthChooser.getMonth();
	}
	
	public static void main(String[] args) {
	}
}
