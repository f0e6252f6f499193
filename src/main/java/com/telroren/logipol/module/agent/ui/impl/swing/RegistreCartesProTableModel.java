/*
 * Builds the table model for a register of professional cards, where each row is a
 * SwingAgentCartesProMain.CartesPro holding an agent and a card that may be null. Six columns read
 * that row through label providers. Five of them return text: name, first name, matricule, card
 * number and issue date. The status column returns an icon that is chosen from the card's dates
 * and validity. Column IDs are assigned in one order and the columns are added in another, with
 * status added first.
 */
package com.telroren.logipol.module.agent.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.IconsHelper;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.ImageIcon;

public class RegistreCartesProTableModel extends CustomTableModel {

	private static final long serialVersionUID = -4486434823912017782L;

	/**
	 * Static, so one formatter is shared by every instance; it renders issue dates as two-digit
	 * day and month with a four-digit year.
	 */
	private static DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

	/**
	 * Loaded once per model instance and handed out by the status column for every row.
	 */
	private ImageIcon iconOk = IconsHelper.getIcon("ok12");
	private ImageIcon iconCancel = IconsHelper.getIcon("cancel12");
	private ImageIcon iconRendu = IconsHelper.getIcon("rendu12");
	
	public RegistreCartesProTableModel() {
		super();
		
		DefaultColumn id_nom = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				// The row is cast without a check, so every row must be a CartesPro; the agent is
				// dereferenced directly, whereas the card is null-checked in later columns.
				SwingAgentCartesProMain.CartesPro cartesPro = (SwingAgentCartesProMain.CartesPro) row;

				return cartesPro.agent.getNom();
			}
		}, "Nom", 30);
		
		DefaultColumn id_prenom = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				SwingAgentCartesProMain.CartesPro cartesPro = (SwingAgentCartesProMain.CartesPro) row;

				return cartesPro.agent.getPrenom();
			}
		}, "Prénom", 75);
		
		DefaultColumn id_matricule = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				SwingAgentCartesProMain.CartesPro cartesPro = (SwingAgentCartesProMain.CartesPro) row;

				return cartesPro.agent.getMatricule();
			}
		}, "Matricule", 75);
		
		DefaultColumn id_num_carte = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				SwingAgentCartesProMain.CartesPro cartesPro = (SwingAgentCartesProMain.CartesPro) row;

				// An agent with no card gets an empty cell instead of a NullPointerException.
				if (cartesPro.carte != null) {
					return cartesPro.carte.getNumeroCarte();
				}
				
				return "";
			}
		}, "Num Carte", 75);
		
		DefaultColumn id_status = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public ImageIcon getIcon(Object row) {
				SwingAgentCartesProMain.CartesPro cartesPro = (SwingAgentCartesProMain.CartesPro) row;			
				
				// No card, or a card without an issue date, gets no icon. A lost, stolen or
				// returned card gets the rendu icon before validity is checked, so a returned card
				// that is also invalid still shows rendu. Only an issued, unreturned card reaches
				// the valid/invalid choice.
				if ((cartesPro.carte != null) && (cartesPro.carte.getDateDelivrance() != null)) {
					if ((cartesPro.carte.getDatePerteVol() != null) || (cartesPro.carte.getDateRestitution() != null)) {
						return iconRendu;
					}
					
					if (cartesPro.carte.isValid() == false) {
						return iconCancel;
					}
					
					return iconOk;
				}
				
				return null;
			}
		}, "Status", 10);
		
		DefaultColumn id_date_delivrance = new DefaultColumn(new LabelProviderAdapter() {
			@Override
			public String getLabel(Object row) {
				SwingAgentCartesProMain.CartesPro cartesPro = (SwingAgentCartesProMain.CartesPro) row;

				if ((cartesPro.carte != null) && (cartesPro.carte.getDateDelivrance() != null)) {
					return dateFormat.format(cartesPro.carte.getDateDelivrance());
				}				
				
				return "";
			}
		}, "Délivrance", 75);
		
		// These IDs follow a different order from the add order below, so IDs do not match the
		// position of the columns.
		id_matricule.setColumnID("01");
		id_nom.setColumnID("02");
		id_prenom.setColumnID("03");
		id_num_carte.setColumnID("04");
		id_status.setColumnID("05");
		id_date_delivrance.setColumnID("06");
		
		// Add order sets the column order: status, matricule, name, first name, card number, issue
		// date.
		addColumn(id_status);
		addColumn(id_matricule);
		addColumn(id_nom);
		addColumn(id_prenom);
		addColumn(id_num_carte);		
		addColumn(id_date_delivrance);
		
		// Set on the inherited field only after all columns are added.
		MINIMUM_SIZE = 10;
	}
	

}
