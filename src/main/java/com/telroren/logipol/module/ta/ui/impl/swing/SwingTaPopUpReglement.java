/*
 * Shows a payment form for one TA inside a dialog and records a cheque payment against it. The
 * constructor builds the widgets, fills the bank list and the amount due and amount already
 * received, and leaves the cheque fields for the user. The record button runs regler, which checks
 * the operation date and the form, saves a new payment linked to a cheque and a régie, and then
 * adds the cheque to the TA's received amount and saves the TA. Afterwards the main payment panel
 * is refreshed, closed and reopened for the same TA, so the new payment appears.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.BanqueCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Banque;
import com.telroren.logipol.model.Cheque;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Regie;
import com.telroren.logipol.model.Reglement;
import com.telroren.logipol.model.ReglementTa;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaCodeEtat;
import com.telroren.logipol.model.TaTarif;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingTaPopUpReglement extends JPanel {

	private static final long serialVersionUID = 4145012329741208854L;

	/**
	 * Dialog that hosts this panel; the close button and a completed payment both hide and dispose
	 * it.
	 */
	private JDialog m_dialog;
	SwingTaUI m_taUI;
	private LogipolLabel logipolLabel1;
	private LogipolHorizontalLine logipolHorizontalLine1;
	private LogipolLabel logipolLabel2;
	private LogipolTextField m_txtMonTantARegler;
	private LogipolLabel logipolLabel3;
	private LogipolDatePicker m_dateOperation;
	private LogipolLabel logipolLabel4;
	private LogipolHorizontalLine logipolHorizontalLine2;
	private LogipolLabel logipolLabel5;
	private LogipolTextField m_txtMontantCheque;
	private LogipolLabel logipolLabel6;
	private LogipolLabel logipolLabel7;
	private LogipolDatePicker m_datePaiementCheque;
	private LogipolButton m_bClose;
	private LogipolButton m_bRegler;
	/**
	 * TA being paid; its tariff supplies the amount due, and regler updates and saves it.
	 */
	Ta m_ta;
	private LogipolComboBox m_cbBanque;
	private LogipolLabel logipolLabel13;
	private LogipolTextField m_txtNomTireur;
	/**
	 * Payment passed in by the caller, or a new one from the module when the caller passes null.
	 */
	ReglementTa m_reglementTa;
	private LogipolLabel logipolLabel15;
	private LogipolTextField m_txtNumCheque;
	private LogipolTextField m_txtMontantPerçu;
	private LogipolLabel logipolLabel8;
	private LogipolButton m_bReglerTotal;

	public SwingTaPopUpReglement(JDialog dialog, SwingTaUI taUI, Ta ta,
			ReglementTa reglement) {
		m_dialog = dialog;
		m_taUI = taUI;
		m_ta = ta;
		m_reglementTa = reglement;

		if (m_reglementTa == null)
			m_reglementTa = ((ModuleTa) m_taUI.getModule())
					.createReglementTa();

		// Init
		initComponents();
		// initComponents must run first, because initListBanque and the two setText calls use
		// widgets it creates. A failure here is logged as SEVERE and shown to the user, but the
		// panel is still returned, with whatever fields were filled before the error.
		try {
			try {
				initListBanque();
				// Both read-only amount fields hold plain String.valueOf text of doubles (for
				// example "35.0"), which reglerTotal and regler parse back with
				// Double.parseDouble.
				TaTarif tarif = m_ta.getTarif();
				m_txtMonTantARegler.setText(String.valueOf(tarif.getMontantAfE()));
				m_txtMontantPerçu.setText(String.valueOf(m_ta.getMontantPercu()));

			} catch (DataAccessException e) {
				m_taUI.getLogger().log(Level.SEVERE,
						"Erreur d'accès à la base de données", e);
				ToolsUI.showError(m_taUI,
						"Erreur d'accès à la base de données");
			} catch (UnauthorizedOperationException e) {
				m_taUI.getLogger().log(Level.SEVERE,
						"Erreur de droit d'accès", e);
				ToolsUI.showError(m_taUI,
						"Erreur de droit d'accès");
			}
		} catch (TaException e) {
			m_taUI
					.getLogger()
					.log(
							Level.SEVERE,
							"Erreur lors de la récupération de la liste des marque de véhicule.",
							e);
			ToolsUI
					.showError(
							m_taUI,
							"Erreur lors de la récupération de la liste des marque de véhicule.");
		}

	}

	/**
	 * Fills the bank combo box with the module's active banks, sorted by label. Fetch errors are
	 * caught and reported here, so the outer TaException handler in the constructor is not reached
	 * from this call.
	 */
	private void initListBanque() throws TaException {
		ModuleTa moduleTa = ((ModuleTa) m_taUI.getModule());

		try {
			// Sorts a copy so the module's list keeps its order. Banks are compared by getLibelle
			// with String.compareTo, which is case-sensitive.
			List listBanque = new ArrayList(moduleTa.getListBanque());
			Collections.sort(listBanque, new Comparator() {
				public int compare(Object o1, Object o2) {
					Banque marque1 = (Banque) o1;
					Banque marque2 = (Banque) o2;
					return marque1.getLibelle().compareTo(marque2.getLibelle());
				}
			});

			// Inactive banks are dropped after sorting; the list model only gathers the kept banks
			// into an array for the combo box model.
			DefaultListModel lm = new DefaultListModel();
			for (int i = 0; i < listBanque.size(); i++) {
				Banque marque = (Banque) listBanque.get(i);
				if (marque.isActif())
					lm.addElement(marque);
			}
			DefaultComboBoxModel dcbm = new DefaultComboBoxModel(lm.toArray());
			m_cbBanque.setModel(dcbm);
			m_cbBanque.setLabelProvider(new LabelProviderAdapter() {

				public String getLabel(Object arg0) {
					Banque marque = (Banque) arg0;
					return marque.getLibelle();
				}
			}, true);
		} catch (TaException e) {
			m_taUI
					.getLogger()
					.log(
							Level.SEVERE,
							"Erreur lors de la récupération de la liste des marque de véhicule.",
							e);
			ToolsUI
					.showError(
							m_taUI,
							"Erreur lors de la récupération de la liste des marque de véhicule.");
		}

	}

	/**
	 * Creates every widget and places it at fixed pixel positions on an AbsoluteLayout, with each
	 * label 15 pixels above its field. All three buttons forward to the private handlers below.
	 */
	private void initComponents() {
		logipolLabel1 = new LogipolLabel();
		logipolHorizontalLine1 = new LogipolHorizontalLine();
		m_txtMonTantARegler = new LogipolTextField();
		logipolLabel3 = new LogipolLabel();
		m_dateOperation = new LogipolDatePicker();
		logipolLabel2 = new LogipolLabel();
		logipolLabel4 = new LogipolLabel();
		logipolHorizontalLine2 = new LogipolHorizontalLine();
		logipolLabel13 = new LogipolLabel();
		m_datePaiementCheque = new LogipolDatePicker();
		logipolLabel7 = new LogipolLabel();
		logipolLabel6 = new LogipolLabel();
		logipolLabel5 = new LogipolLabel();
		m_txtNumCheque = new LogipolTextField();
		m_txtMontantCheque = new LogipolTextField();
		m_cbBanque = new LogipolComboBox();
		m_bRegler = new LogipolButton();
		m_bClose = new LogipolButton();
		m_txtNomTireur = new LogipolTextField();
		logipolLabel15 = new LogipolLabel();
		m_txtMontantPerçu = new LogipolTextField();
		logipolLabel8 = new LogipolLabel();
		m_bReglerTotal = new LogipolButton();

		setLayout(new AbsoluteLayout());

		setBackground(new Color(255, 255, 255));
		logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel1.setText("Nom suivant la régie");
		add(logipolLabel1, new AbsoluteConstraints(0, 0, -1, -1));
		add(logipolHorizontalLine1, new AbsoluteConstraints(0, 15, 200, -1));

		// The amount due and amount received fields are read-only, so they only ever hold the
		// values set by the constructor.
		m_txtMonTantARegler.setEditable(false);
		add(m_txtMonTantARegler, new AbsoluteConstraints(115, 35, 95, -1));

		logipolLabel3.setText("Montant a régler");
		add(logipolLabel3, new AbsoluteConstraints(115, 20, -1, -1));
		add(m_dateOperation, new AbsoluteConstraints(0, 35, -1, -1));

		logipolLabel2.setText("Date d'opération");
		add(logipolLabel2, new AbsoluteConstraints(0, 20, -1, -1));
		logipolLabel4.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		logipolLabel4.setText("Réglement par chéque");
		add(logipolLabel4, new AbsoluteConstraints(0, 60, -1, -1));
		add(logipolHorizontalLine2, new AbsoluteConstraints(0, 75, 200, -1));

		logipolLabel13.setText("Date de paiement");
		add(logipolLabel13, new AbsoluteConstraints(0, 85, -1, -1));
		add(m_datePaiementCheque, new AbsoluteConstraints(0, 100, -1, -1));

		logipolLabel7.setText("Banque");
		add(logipolLabel7, new AbsoluteConstraints(165, 120, -1, -1));

		logipolLabel6.setText("Montant");
		add(logipolLabel6, new AbsoluteConstraints(255, 85, -1, -1));

		logipolLabel5.setText("Numéro du chéque");
		add(logipolLabel5, new AbsoluteConstraints(115, 85, -1, 15));
		add(m_txtNumCheque, new AbsoluteConstraints(115, 100, 125, 20));

		add(m_txtMontantCheque, new AbsoluteConstraints(255, 100, 95, -1));

		m_cbBanque.setRenderer(new BanqueCbRenderer());
		add(m_cbBanque, new AbsoluteConstraints(165, 135, 185, -1));

		m_bRegler.setText("Enregistrer le paiement");
		m_bRegler.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bReglerActionPerformed(evt);
			}
		});

		add(m_bRegler, new AbsoluteConstraints(20, 170, -1, -1));

		m_bClose.setText("Fermer");
		m_bClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bCloseActionPerformed(evt);
			}
		});

		add(m_bClose, new AbsoluteConstraints(280, 170, -1, -1));

		add(m_txtNomTireur, new AbsoluteConstraints(0, 135, 160, -1));

		logipolLabel15.setText("Nom du Tireur");
		add(logipolLabel15, new AbsoluteConstraints(0, 120, -1, -1));

		m_txtMontantPerçu.setEditable(false);
		add(m_txtMontantPerçu, new AbsoluteConstraints(220, 35, 95, -1));

		logipolLabel8.setText("Montant perçu");
		add(logipolLabel8, new AbsoluteConstraints(220, 20, -1, -1));

		m_bReglerTotal.setMargin(new Insets(2, 1, 2, 1));
		m_bReglerTotal.setText("Régler la totalité");
		m_bReglerTotal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				m_bReglerTotalActionPerformed(evt);
			}
		});

		add(m_bReglerTotal, new AbsoluteConstraints(170, 170, 100, -1));
	}

	/**
	 * Fills the cheque amount with the remaining balance, then disables the button, so it works
	 * only once for the life of this panel, even if the user edits the amount afterwards.
	 */
	private void m_bReglerTotalActionPerformed(ActionEvent evt) {
		// Event listen on JButton m_bReglerTotal
		reglerTotal();
		m_bReglerTotal.setEnabled(false);
	}

	/**
	 * regler catches its own errors and does not throw, so the refresh, close and reopen below run
	 * whether or not a payment was saved. Only a TaException from that refresh is caught here.
	 */
	private void m_bReglerActionPerformed(ActionEvent evt) {
		// Event listen on JButton m_bRegler
		try {
			regler();

			SwingTaReglementMain panel = (SwingTaReglementMain) m_taUI
					.getMainPanel();
			panel.refresch();
			panel.close();
			m_taUI.openReglementTa(m_ta);

		} catch (TaException e1) {
			m_taUI.getLogger().log(Level.SEVERE,
					"Erreur pour rafraichir le panneau de réglement.", e1);
			ToolsUI.showError(m_taUI,
					"Erreur pour rafraichir le panneau de réglement.", e1);
		}
	}

	/**
	 * Hides and disposes the dialog without saving anything.
	 */
	private void m_bCloseActionPerformed(ActionEvent evt) {
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}

	/**
	 * Checks every required cheque field before reporting, so one message lists all missing items.
	 * A field passes if it holds any text, even spaces. Neither date picker is checked here.
	 */
	private boolean isFormValid() {
		MessagesValidationResult vr = new MessagesValidationResult(
				"Veuillez indiquer :");
		if (m_txtMontantCheque.getText().length() == 0)
			vr.reject("Le montant.");
		if (m_txtNomTireur.getText().length() == 0)
			vr.reject("Le nom du tireur.");
		if (m_txtNumCheque.getText().length() == 0)
			vr.reject("Le numéro du chéque.");
		if (m_cbBanque.getSelectedItem() == null)
			vr.reject("une banque");

		if (vr.hasRejections()) {
			ValidationResultPane.showValidationResult(this, m_taUI
					.getProduct().getName(), vr);
			return false;
		}
		return true;
	}

	/**
	 * Remaining balance = amount due minus amount received. Example: due "35.0" and received
	 * "10.0" give 25.0, written as "25.0" into the cheque amount. A NumberFormatException from
	 * parsing is not caught here.
	 */
	public void reglerTotal() {
		double montantPercu = Double.parseDouble(m_txtMontantPerçu.getText());
		double montantARegler = Double.parseDouble(m_txtMonTantARegler.getText());
		double montantRestant = montantARegler - montantPercu;
		m_txtMontantCheque.setText(String.valueOf(montantRestant));
	}

	/**
	 * Records one cheque payment. It saves a new ReglementTa built from fresh Reglement and Cheque
	 * objects and then updates the TA, in that order. Every checked failure, and a non-numeric
	 * amount, is logged as SEVERE and shown to the user instead of being thrown.
	 */
	public void regler() {

		try {
			Date dateInfraction = m_ta.getDateInfraction();
			Date dateOperation = m_dateOperation.getDate();

			// The dates are compared on two levels: the operation is accepted if its instant is
			// after the infraction, or if both fall on the same day in dd-MM-yy form. Example:
			// infraction at 10:00 and operation at 09:00 on the same day give compareTo = 1, but
			// equal day strings, so the payment goes ahead. An operation on an earlier day shows
			// the warning in the else branch.
			DateFormat sdf = new SimpleDateFormat("dd-MM-yy");
			String dt1 = sdf.format(dateInfraction);
			String dt2 = sdf.format(dateOperation);

			if (dateInfraction.compareTo(dateOperation) == -1 | dt1.equals(dt2)) {
				if (isFormValid()) {

					// Commas are turned into dots, so a typed "25,5" parses as 25.5. The two
					// read-only amounts are parsed as they stand.
					double montantCheque = Double
							.parseDouble(m_txtMontantCheque.getText()
									.replaceAll(",", "."));
					double montantPercu = Double
							.parseDouble(m_txtMontantPerçu.getText());
					double montantARegler = Double
							.parseDouble(m_txtMonTantARegler.getText());

					// The helper receives the amount due and the new total received, for example
					// 35.0 and 10.0 + 25.0 = 35.0. Nothing is saved unless it returns true, but
					// the dialog below closes in both cases once the form is valid.
					if (HelperUI.popupMontantRegleTropGrand(m_taUI, montantARegler, montantCheque + montantPercu)) {
						ModuleTa moduleTa = ((ModuleTa) m_taUI.getModule());
						ReglementTa reglementTa = moduleTa
								.createReglementTa();
						Reglement reglement = moduleTa.createReglement();
						Cheque cheque = moduleTa.createCheque();

						cheque.setBanque((Banque) m_cbBanque
								.getSelectedItem());
						cheque.setDatePaiement(m_datePaiementCheque.getDate());
						cheque.setNumeroCheque(m_txtNumCheque.getText());
						cheque.setTireur(m_txtNomTireur.getText());
						cheque.setMontant(montantCheque);

						reglement.setDateOperation(m_dateOperation.getDate());

						// The régie is chosen by an exact, case-sensitive label match. If no régie
						// matches, null is set on the payment.
						List listRegie = moduleTa.getListRegies();
						Regie regie = null;
						for (int i = 0; i < listRegie.size(); i++) {
							Regie regieProv = (Regie) listRegie.get(i);
							if (regieProv.getLibelle().equals(
									"Régie des Timbres Amendes")) {
								regie = regieProv;
								break;
							}
						}
						reglement.setRegie(regie);
						reglement.setCheque(cheque);
						reglementTa.setReglement(reglement);
						reglementTa.setTa(m_ta);

						// The payment is saved before the TA changes. If the TA save then fails,
						// the saved payment stays in place and the error is reported by the catch
						// blocks.
						reglementTa.save();
						m_ta.setPaiementParCheque(true);
						m_ta.setDatePaiement(m_datePaiementCheque.getDate());
						// The received amount becomes the old total plus this cheque. Example:
						// 10.0 already received and a 25.0 cheque give 35.0.
						m_ta.setMontantPercu(montantCheque + montantPercu);
						if (m_ta.getMontantPercu() >= m_ta.getTarif().getMontantAfE()) {
							// Fully paid: switch to state code "31"
							List listCodeEtat = moduleTa.getListCodeEtat();
							TaCodeEtat codeEtat = null;
							for (int i = 0; i < listCodeEtat.size(); i++) {
								TaCodeEtat codeEtatProv = (TaCodeEtat) listCodeEtat.get(i);
								if (codeEtatProv.getCodeEtat().equals("31")) {
									codeEtat = codeEtatProv;
									break;
								}
							}

							// If no state with that code is in the list, the TA keeps its current
							// state but is still saved with the new amount and payment date.
							if (codeEtat != null) {
								m_ta.setCodeEtat(codeEtat);
							}
						}
						m_ta.save();
					}
					m_dialog.setVisible(false);
					m_dialog.dispose();
				}
			} else {
				ToolsUI
						.showInfo(m_taUI,
								"Attention la date de paiement ne peut être inférieur à la date d'infraction  du TA");
			}

		} catch (DataAccessException e) {
			m_taUI
					.getLogger()
					.log(Level.SEVERE,
							"Erreur pour récuperer la liste des type de réglement.",
							e);
			ToolsUI
					.showError(m_taUI,
							"Erreur pour récuperer la liste des type de réglement.",
							e);
		} catch (UnauthorizedOperationException e) {
			m_taUI
					.getLogger()
					.log(Level.SEVERE,
							"Erreur pour récuperer la liste des type de réglement.",
							e);
			ToolsUI
					.showError(m_taUI,
							"Erreur pour récuperer la liste des type de réglement.",
							e);
		} catch (TaException e) {
			m_taUI.getLogger().log(Level.SEVERE,
					"Erreur pour récuperer la liste des regies.", e);
			ToolsUI.showError(m_taUI,
					"Erreur pour récuperer la liste des regies.", e);
		} catch (NumberFormatException e) {
			m_taUI.getLogger().log(Level.SEVERE,
					"La valeur du montant doit être numérique.", e);
			ToolsUI.showError(m_taUI,
					"La valeur du montant doit être numérique.", e);

		}
	}
}
