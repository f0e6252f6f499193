/*
 * Edits one person's identity in the dialog passed in. The constructor builds the widgets first,
 * then fills the qualité, civilité, situation and nationalité combos, then copies the identity's
 * values into the fields. Valider first runs isFormValid, then writes every field back through the
 * identity's setters, sends VALID to each added part, disposes the dialog and records OK. Annuler
 * rebuilds the lists, reloads the identity and sends RESET, leaving the dialog open. Fermer sends
 * CLOSE, disposes the dialog and records CANCEL. Added parts receive the shared validation result
 * and these button codes in the order they were added.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProduct;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.Civilite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Pays;
import com.telroren.logipol.model.SituationFamille;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.type.IIdentite;
import com.telroren.logipol.util.swing.SwingConstants;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Fiche d'identité complète (état civil, naissance, filiation, profession, adresse), ouverte
 * dans une boîte de dialogue.<br>
 * Les parties ajoutées par addIdentitePart s'affichent sous la fiche et suivent ses boutons.
 * Comme SwingLightIdentite, getStatus donne OK ou CANCEL une fois la boîte fermée.
 */
public class SwingIdentite extends javax.swing.JPanel
{
	private static final long serialVersionUID = -2116093985314557704L;

	/**
	 * Values stored in m_status by the closing buttons; until one of them succeeds, getStatus
	 * returns the field's initial 0, which matches neither constant.
	 */
	public final static int OK = 1;
	public final static int CANCEL = 2;

	/**
	 * Hidden and disposed by Valider and Fermer, so it must be non-null by the time either button
	 * is pressed.
	 */
	private JDialog m_dialog;
	/**
	 * Read by initIdentite and written by m_bOkActionPerformed; when null, the form only shows
	 * list defaults and Valider writes nothing to it.
	 */
	private IIdentite m_identite;
	/**
	 * Never null once the constructor ends: it is the identity's Logger adapter if it offers one,
	 * else the shared ui logger.
	 */
	private Logger m_logger;
	/**
	 * Used only to look up the product name for dialog titles; may be null.
	 */
	private IContext m_context;
	private int m_status;
	/**
	 * Raw list of IQualite items; when null the qualité combo gets no model items, so Valider
	 * passes a null qualité to setQualite.
	 */
	private List m_listQualites;
	/**
	 * IIdentitePart objects in insertion order; this order drives stacking, validation and button
	 * notifications.
	 */
	private List m_parts = new ArrayList();

	private javax.swing.JPanel panelIdentite;
	private javax.swing.JPanel m_identiteParts;
	private javax.swing.JPanel panelBoutons;
	private LogipolLabel m_lblQualite;
	private javax.swing.JComboBox m_cbQualite;
	private javax.swing.JComboBox m_cbCivilite;
	private LogipolTextField m_txtNom;
	private LogipolTextField m_txtPrenom;
	private LogipolDatePicker m_dpDateNaissance;
	/**
	 * While checked, the date picker is disabled, and Valider leaves the stored birth date
	 * untouched.
	 */
	private LogipolCheckBox m_ckDateInconnue;
	private LogipolCheckBox m_ckMajeur;
	private javax.swing.JComboBox m_cbSituation;
	private LogipolTextField m_txtCommuneNaissance;
	private LogipolTextField m_txtCpNaissance;
	private javax.swing.JComboBox m_cbNationalite;
	private LogipolTextField m_txtFiliation;
	private LogipolTextField m_txtProfession;
	private LogipolTextField m_txtTelephone;
	/**
	 * Owns the address fields, and also their loading, saving, editability and validation.
	 */
	private SwingAdresse m_adresse;
	private javax.swing.JButton m_bOk;
	private javax.swing.JButton m_bCancel;
	private javax.swing.JButton m_bClose;

	/**
	 * A null identity shows an empty form whose validation writes nothing. A null list hides the
	 * qualité field.
	 */
	public SwingIdentite(JDialog dialog, IIdentite identite, IContext context, List listQualites)
	{
		m_dialog = dialog;
		m_identite = identite;
		m_context = context;
		m_listQualites = listQualites;
		// A null identity or an adapter that returns null both fall through to the named logger
		// below.
		m_logger = identite == null ? null : (Logger) identite.getAdapter(Logger.class);
		if (m_logger == null) {
			m_logger = Logger.getLogger("com.telroren.logipol.ui"); //$NON-NLS-1$
		}

		// Must run first, because initLists and initIdentite write into the widgets it creates.
		initComponents();
		// The lists are filled before the identity so that its values can be selected in them.
		initLists();
		initIdentite();
	}

	/**
	 * Each part's component is stacked under the form, in the order the parts are added. The
	 * same order is used for validation and button notifications.
	 */
	public void addIdentitePart(IIdentitePart part)
	{
		m_parts.add(part);
		// Parts get no options here, only an empty map; the returned component is stacked in the
		// vertical box between the form and the address.
		m_identiteParts.add(part.getComponent(Collections.EMPTY_MAP));
	}

	/**
	 * Retourne une des valeurs OK ou CANCEL selon que l'utilisateur a cliqué sur Valider ou
	 * Fermer.
	 */
	public int getStatus()
	{
		return m_status;
	}

	/**
	 * Passing false turns the form read-only; Fermer stays enabled so it can still be closed.
	 */
	public void setEditable(boolean editable)
	{
		// Valider and Annuler follow the flag, while Fermer is never touched here.
		m_bOk.setEnabled(editable);
		m_bCancel.setEnabled(editable);
		m_cbQualite.setEnabled(editable);
		m_cbCivilite.setEnabled(editable);
		m_txtNom.setEditable(editable);
		m_txtPrenom.setEditable(editable);
		m_dpDateNaissance.setEnabled(editable && !m_ckDateInconnue.isSelected());
		m_ckDateInconnue.setEnabled(editable);
		m_ckMajeur.setEnabled(editable);
		m_cbSituation.setEnabled(editable);
		m_txtCommuneNaissance.setEditable(editable);
		m_txtCpNaissance.setEditable(editable);
		m_cbNationalite.setEnabled(editable);
		m_txtFiliation.setEditable(editable);
		m_txtProfession.setEditable(editable);
		m_txtTelephone.setEditable(editable);
		m_adresse.setEditable(editable);
	}

	protected Logger getLogger()
	{
		return m_logger;
	}

	/**
	 * @return le nom du produit (IProduct du contexte), ou null sans contexte ni produit
	 */
	protected String getProductName()
	{
		if (m_context != null) {
			// The context is looked up by class key; a missing product gives a null title.
			IProduct product = (IProduct) m_context.get(IProduct.class);
			if (product != null) {
				return product.getName();
			}
		}
		return null;
	}

	private void showError(String message, Exception e)
	{
		// Each error is logged at SEVERE with its exception and also shown to the user in a modal
		// message.
		getLogger().log(Level.SEVERE, message, e);
		JOptionPane.showMessageDialog(this, message, getProductName(), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Fills a combo with the list sorted by label; the label provider also renders the items.
	 */
	private static Vector fillCombo(javax.swing.JComboBox combo, List list, LabelProviderAdapter provider)
	{
		// Copying into a new Vector leaves the caller's list in its original order while the copy
		// is sorted.
		Vector vec = new Vector(list);
		SwingUtil.sort(vec, provider);
		combo.setRenderer(new LabelRenderer(provider));
		// A new model replaces the previous items, so calling initLists again from Annuler
		// rebuilds the combos instead of appending duplicates.
		combo.setModel(new DefaultComboBoxModel(vec));
		return vec;
	}

	private void initLists()
	{
		if (m_listQualites != null) {
			Vector vec = fillCombo(m_cbQualite, m_listQualites, new LabelProviderAdapter() {
				public String getLabel(Object obj) {
					return obj == null ? "" : ((IQualite) obj).getLibelle();
				}
			});
			// The identity's own qualité, if any, replaces this default in initIdentite.
			for (int i = 0; i < vec.size(); i++) {
				if (((IQualite) vec.get(i)).isDefault()) {
					m_cbQualite.setSelectedItem(vec.get(i));
				}
			}
		} else {
			// The combo stays without a model, so its selected item is null.
			m_lblQualite.setVisible(false);
			m_cbQualite.setVisible(false);
		}
		// Each list loads in its own try, so a failure in one still lets the others load. The
		// failed combo keeps its previous model, which is empty on first load.
		try {
			Vector vec = fillCombo(m_cbCivilite, SwingListProvider.getCvilites(), new LabelProviderAdapter() {
				public String getLabel(Object obj) {
					return obj == null ? "" : ((Civilite) obj).getLibelle();
				}
			});
			// The first civilité in sorted order is preselected; an empty list leaves no
			// selection.
			if (vec.size() > 0) {
				m_cbCivilite.setSelectedIndex(0);
			}
		} catch (DataAccessException e) {
			showError("Erreur lors de l'affichage de la liste des civilités.", e);
		} catch (UnauthorizedOperationException e) {
			showError("Erreur lors de l'affichage de la liste des civilités.", e);
		}
		try {
			Vector vec = fillCombo(m_cbSituation, SwingListProvider.getSituations(), new LabelProviderAdapter() {
				public String getLabel(Object obj) {
					return obj == null ? "" : ((SituationFamille) obj).getLibelle();
				}
			});
			// Clearing the selection first means that with no default item nothing is selected,
			// instead of the first entry.
			m_cbSituation.setSelectedIndex(-1);
			// As with qualité, the last default item in sorted order wins.
			for (int i = 0; i < vec.size(); i++) {
				if (((SituationFamille) vec.get(i)).isDefault()) {
					m_cbSituation.setSelectedItem(vec.get(i));
				}
			}
		} catch (DataAccessException e) {
			showError("Erreur lors de l'affichage de la liste des situations de famille.", e);
		} catch (UnauthorizedOperationException e) {
			showError("Erreur lors de l'affichage de la liste des situations de famille.", e);
		}
		try {
			fillCombo(m_cbNationalite, SwingListProvider.getPays(), new LabelProviderAdapter() {
				public String getLabel(Object obj) {
					return obj == null ? "" : ((Pays) obj).getNationaliteDeveloppee();
				}
			});
			// Nationality starts with no selection; only an identity's stored value selects one.
			m_cbNationalite.setSelectedIndex(-1);
		} catch (DataAccessException e) {
			showError("Erreur lors de l'affichage de la liste des pays.", e);
		} catch (UnauthorizedOperationException e) {
			showError("Erreur lors de l'affichage de la liste des pays.", e);
		}
	}

	/**
	 * Shows the stored identity; a null identity leaves the form empty.
	 */
	private void initIdentite()
	{
		if (m_identite == null) {
			updateDateStatus();
			return;
		}
		try {
			IQualite qualite = m_identite.getQualite();
			// A null value keeps the selection the list setup chose.
			if (qualite != null) {
				// A non-editable JComboBox selects only an item equal to this object; otherwise
				// the default chosen by initLists stays.
				m_cbQualite.setSelectedItem(qualite);
			}
			Civilite civilite = m_identite.getCivilite();
			if (civilite != null) {
				m_cbCivilite.setSelectedItem(civilite);
			}
			SituationFamille situation = m_identite.getSituation();
			if (situation != null) {
				m_cbSituation.setSelectedItem(situation);
			}
			// Unlike the fields above, a null nationality is applied as well, which leaves the
			// combo with no selection.
			m_cbNationalite.setSelectedItem(m_identite.getNationalite());
			m_txtNom.setText(m_identite.getNom());
			m_txtPrenom.setText(m_identite.getPrenom());
			// Setting the checkbox fires its item listener, which recomputes the picker state; the
			// date is still loaded even when marked unknown.
			m_ckDateInconnue.setSelected(m_identite.getDateNaissanceInconnue());
			m_dpDateNaissance.setDate(m_identite.getDateNaissance());
			m_ckMajeur.setSelected(m_identite.getMajeur());
			m_txtCommuneNaissance.setText(m_identite.getCommuneNaissance());
			m_txtCpNaissance.setText(m_identite.getCpNaissance());
			m_txtFiliation.setText(m_identite.getFiliation());
			m_txtProfession.setText(m_identite.getProfession());
			m_txtTelephone.setText(m_identite.getTelephone());
			m_adresse.setAdresse(m_identite.getAdresse());
		} catch (DataAccessException e) {
			showError("Erreur lors de l'affichage de l'identité.", e);
		} catch (UnauthorizedOperationException e) {
			showError("Erreur lors de l'affichage de l'identité.", e);
		}
		// Runs even after an error, so the picker's state always matches the checkbox.
		updateDateStatus();
	}

	/**
	 * The birth date can be typed only while it is not marked unknown.
	 */
	private void updateDateStatus()
	{
		// Uses the checkbox's enabled state, so in a read-only form (checkbox disabled) the picker
		// stays disabled even with Inconnue unchecked.
		m_dpDateNaissance.setEnabled(m_ckDateInconnue.isEnabled() && !m_ckDateInconnue.isSelected());
	}

	private static LogipolLabel label(String text)
	{
		LogipolLabel label = new LogipolLabel();
		label.setText(text);
		return label;
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()
	{
		panelIdentite = new javax.swing.JPanel();
		m_lblQualite = label("Qualit\u00e9");
		m_cbQualite = new javax.swing.JComboBox();
		m_cbCivilite = new javax.swing.JComboBox();
		m_txtNom = new LogipolTextField();
		m_txtPrenom = new LogipolTextField();
		m_dpDateNaissance = new LogipolDatePicker();
		m_ckDateInconnue = new LogipolCheckBox();
		m_ckMajeur = new LogipolCheckBox();
		m_cbSituation = new javax.swing.JComboBox();
		m_txtCommuneNaissance = new LogipolTextField();
		m_txtCpNaissance = new LogipolTextField();
		m_cbNationalite = new javax.swing.JComboBox();
		m_txtFiliation = new LogipolTextField();
		m_txtProfession = new LogipolTextField();
		m_txtTelephone = new LogipolTextField();
		m_identiteParts = new javax.swing.JPanel();
		m_adresse = new SwingAdresse();
		panelBoutons = new javax.swing.JPanel();
		m_bOk = new javax.swing.JButton();
		m_bClose = new javax.swing.JButton();
		m_bCancel = new javax.swing.JButton();

		setBackground(new java.awt.Color(255, 255, 255));
		// Vertical stacking in add order: identity form, added parts, address, then buttons.
		setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

		panelIdentite.setOpaque(false);
		// Sized to hold the absolute positions, whose last row starts at y 230.
		panelIdentite.setPreferredSize(new java.awt.Dimension(465, 260));
		panelIdentite.setLayout(new AbsoluteLayout());

		// AbsoluteConstraints take x, y, width, height, and -1 means the component's preferred
		// size.
		panelIdentite.add(m_lblQualite, new AbsoluteConstraints(10, 5, -1, 15));
		m_cbQualite.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_cbQualite.setToolTipText("Qualit\u00e9 de la personne");
		panelIdentite.add(m_cbQualite, new AbsoluteConstraints(10, 20, 300, -1));

		LogipolLabel titleLabel = label("Fiche d'identit\u00e9");
		titleLabel.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
		panelIdentite.add(titleLabel, new AbsoluteConstraints(340, 10, 125, 30));

		panelIdentite.add(label("Civilit\u00e9"), new AbsoluteConstraints(10, 50, -1, 15));
		m_cbCivilite.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_cbCivilite.setToolTipText("Civilit\u00e9 de la personne");
		panelIdentite.add(m_cbCivilite, new AbsoluteConstraints(10, 65, 110, -1));

		panelIdentite.add(label("Nom"), new AbsoluteConstraints(130, 50, -1, 15));
		m_txtNom.setToolTipText("Nom de naissance de la personne");
		panelIdentite.add(m_txtNom, new AbsoluteConstraints(130, 65, 180, -1));

		panelIdentite.add(label("Pr\u00e9nom"), new AbsoluteConstraints(320, 50, -1, 15));
		m_txtPrenom.setToolTipText("Pr\u00e9nom de la personne");
		panelIdentite.add(m_txtPrenom, new AbsoluteConstraints(320, 65, 145, -1));

		panelIdentite.add(label("Date de naissance"), new AbsoluteConstraints(10, 95, -1, 15));
		m_dpDateNaissance.setToolTipText("Date de naissance de la personne");
		panelIdentite.add(m_dpDateNaissance, new AbsoluteConstraints(10, 110, 105, -1));
		m_ckDateInconnue.setText("Inconnue");
		m_ckDateInconnue.setToolTipText("Date de naissance inconnue");
		m_ckDateInconnue.setOpaque(false);
		// Keeps the picker enabled state in step each time Inconnue is checked or unchecked by the
		// user.
		m_ckDateInconnue.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				updateDateStatus();
			}
		});
		panelIdentite.add(m_ckDateInconnue, new AbsoluteConstraints(120, 108, -1, -1));
		m_ckMajeur.setText("Majeur");
		m_ckMajeur.setToolTipText("La personne est majeure");
		m_ckMajeur.setOpaque(false);
		panelIdentite.add(m_ckMajeur, new AbsoluteConstraints(220, 108, -1, -1));

		panelIdentite.add(label("Situation de famille"), new AbsoluteConstraints(320, 95, -1, 15));
		m_cbSituation.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_cbSituation.setToolTipText("Situation de famille de la personne");
		panelIdentite.add(m_cbSituation, new AbsoluteConstraints(320, 110, 145, -1));

		panelIdentite.add(label("Commune de naissance"), new AbsoluteConstraints(10, 135, -1, 15));
		m_txtCommuneNaissance.setToolTipText("Commune de naissance de la personne");
		panelIdentite.add(m_txtCommuneNaissance, new AbsoluteConstraints(10, 150, 210, -1));

		panelIdentite.add(label("Code postal"), new AbsoluteConstraints(230, 135, -1, 15));
		m_txtCpNaissance.setToolTipText("Code postal de la commune de naissance");
		panelIdentite.add(m_txtCpNaissance, new AbsoluteConstraints(230, 150, 80, -1));

		panelIdentite.add(label("Nationalit\u00e9"), new AbsoluteConstraints(320, 135, -1, 15));
		m_cbNationalite.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_cbNationalite.setToolTipText("Nationalit\u00e9 de la personne");
		panelIdentite.add(m_cbNationalite, new AbsoluteConstraints(320, 150, 145, -1));

		panelIdentite.add(label("Filiation"), new AbsoluteConstraints(10, 175, -1, 15));
		m_txtFiliation.setToolTipText("Filiation de la personne (fils, fille de ...)");
		panelIdentite.add(m_txtFiliation, new AbsoluteConstraints(10, 190, 210, -1));

		panelIdentite.add(label("Profession"), new AbsoluteConstraints(230, 175, -1, 15));
		m_txtProfession.setToolTipText("Profession de la personne");
		panelIdentite.add(m_txtProfession, new AbsoluteConstraints(230, 190, 235, -1));

		panelIdentite.add(label("N\u00b0 t\u00e9l\u00e9phone"), new AbsoluteConstraints(10, 215, -1, 15));
		m_txtTelephone.setToolTipText("Num\u00e9ro de t\u00e9l\u00e9phone de la personne");
		panelIdentite.add(m_txtTelephone, new AbsoluteConstraints(10, 230, 210, -1));

		add(panelIdentite);

		m_identiteParts.setOpaque(false);
		m_identiteParts.setLayout(new javax.swing.BoxLayout(m_identiteParts, javax.swing.BoxLayout.Y_AXIS));
		add(m_identiteParts);

		add(m_adresse);

		panelBoutons.setOpaque(false);
		panelBoutons.setMinimumSize(new java.awt.Dimension(460, 40));
		panelBoutons.setPreferredSize(new java.awt.Dimension(470, 30));
		panelBoutons.setLayout(new AbsoluteLayout());

		m_bOk.setText("Valider");
		m_bOk.setToolTipText("Validation des saisies");
		m_bOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bOkActionPerformed();
			}
		});
		panelBoutons.add(m_bOk, new AbsoluteConstraints(200, 10, 80, 20));

		m_bCancel.setText("Annuler");
		m_bCancel.setToolTipText("Annulation des modifications");
		m_bCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bCancelActionPerformed();
			}
		});
		panelBoutons.add(m_bCancel, new AbsoluteConstraints(280, 10, 90, 20));

		m_bClose.setText("Fermer");
		m_bClose.setToolTipText("Fermeture du panneau");
		m_bClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bCloseActionPerformed();
			}
		});
		panelBoutons.add(m_bClose, new AbsoluteConstraints(370, 10, 90, 20));

		add(panelBoutons);
	}

	/**
	 * Annuler reloads the stored identity into the form and tells each part with code RESET. The
	 * dialog stays open.
	 */
	private void m_bCancelActionPerformed()
	{
		// Rebuilds all combos and reapplies the stored values. With a null identity, initIdentite
		// returns early, so typed text stays in the fields.
		initLists();
		initIdentite();
		// Parts are told only after the form has been restored.
		for (int i = 0; i < m_parts.size(); i++) {
			((IIdentitePart) m_parts.get(i)).onButtonAction(IIdentitePart.RESET);
		}
	}

	/**
	 * Nothing is written unless validation passes. The dialog is closed and the status set only
	 * when every setter and part succeeded.
	 */
	private void m_bOkActionPerformed()
	{
		// On failure the messages have already been shown, and nothing is written or closed.
		if (!isFormValid()) {
			return;
		}
		try {
			// With a null identity, only the parts are notified before the dialog closes.
			if (m_identite != null) {
				m_identite.setQualite((IQualite) m_cbQualite.getSelectedItem());
				m_identite.setCivilite((Civilite) m_cbCivilite.getSelectedItem());
				m_identite.setSituationDeFamille((SituationFamille) m_cbSituation.getSelectedItem());
				m_identite.setNom(m_txtNom.getText());
				m_identite.setPrenom(m_txtPrenom.getText());
				m_identite.setDateNaissanceInconnue(m_ckDateInconnue.isSelected());
				// When the date is marked unknown, the stored birth date is kept as it was.
				if (!m_ckDateInconnue.isSelected()) {
					m_identite.setDateNaissance(m_dpDateNaissance.getDate());
				}
				m_identite.setMajeur(m_ckMajeur.isSelected());
				m_identite.setCommuneNaissance(m_txtCommuneNaissance.getText());
				m_identite.setCpNaissance(m_txtCpNaissance.getText());
				m_identite.setNationalite((Pays) m_cbNationalite.getSelectedItem());
				m_identite.setFiliation(m_txtFiliation.getText());
				m_identite.setProfession(m_txtProfession.getText());
				m_identite.setTelephone(m_txtTelephone.getText());
				m_identite.setAdresse(m_adresse.getAdresse());
			}
			// Each part saves its own information tied to the identity.
			for (int i = 0; i < m_parts.size(); i++) {
				((IIdentitePart) m_parts.get(i)).onButtonAction(IIdentitePart.VALID);
			}
			// Reached only if every setter and part returned normally. An exception leaves the
			// dialog open and the status unchanged, and setters already called are not undone
			// here.
			m_dialog.setVisible(false);
			m_dialog.dispose();
			m_status = OK;
		} catch (DataAccessException e) {
			showError("Erreur lors de la modification de l'identité.", e);
		} catch (UnauthorizedOperationException e) {
			showError("Erreur lors de la modification de l'identité.", e);
		}
	}

	/**
	 * Fermer discards edits without writing them and always yields CANCEL.
	 */
	private void m_bCloseActionPerformed()
	{
		// Parts are told before the dialog goes away; nothing from the form is written.
		for (int i = 0; i < m_parts.size(); i++) {
			((IIdentitePart) m_parts.get(i)).onButtonAction(IIdentitePart.CLOSE);
		}
		m_dialog.setVisible(false);
		m_dialog.dispose();
		m_status = CANCEL;
	}

	/**
	 * All problems are gathered and shown together: nom, prénom, date of birth, the address,
	 * then each part in order.
	 */
	private boolean isFormValid()
	{
		// Rejections are collected under this heading and shown in a single pane.
		MessagesValidationResult errors = new MessagesValidationResult("Veuillez indiquer : ");
		// Only an exactly empty string is rejected, so a name made of spaces passes.
		if (m_txtNom.getText().equals("")) {
			errors.reject("Le nom de naissance.");
		}
		if (m_txtPrenom.getText().equals("")) {
			errors.reject("Le prénom.");
		}
		// A date is required only while Inconnue is unchecked.
		if (!m_ckDateInconnue.isSelected() && m_dpDateNaissance.getDate() == null) {
			errors.reject("La date de naissance (ou cochez \"Inconnue\").");
		}
		// The address and each part add their own rejections to the same result instead of showing
		// their own dialogs.
		m_adresse.isFormValid(errors);
		for (int i = 0; i < m_parts.size(); i++) {
			((IIdentitePart) m_parts.get(i)).isFormValid(errors);
		}
		if (errors.hasRejections()) {
			String title = getProductName();
			// Without a context or product name, or with an empty one, this fixed title is used.
			if ((title == null) || (title.length() == 0)) {
				title = "Informations manquantes";
			}
			ValidationResultPane.showValidationResult(this, title, errors);
			return false;
		}
		return true;
	}
}
