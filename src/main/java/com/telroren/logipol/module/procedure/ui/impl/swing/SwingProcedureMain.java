/*
 * Builds the main panel of a procedure form: a header on top, a vertical stack of parts in the
 * center, and a footer showing the validation state and the document-generation mode. The
 * constructor applies the configuration to the header. setRegistrePv then builds the main
 * composite part and the next part from an adapter factory, and it must precede setEditable,
 * validation, save and close, which all use those parts. Save, terminate and unlock share one
 * sequence. The header, main part and next part are validated first. Action 2 is then sent to the
 * header, next part and main part so they push their edits into the record. Only then is the
 * record persisted and the callback notified. Unsaved changes are tracked in two places: this
 * panel's own ModifyChecker, marked when identities or recipients are added, and the main part's
 * change state. close checks both.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.CallbackEvent;
import com.telroren.logipol.core.util.CallbackUtil;
import com.telroren.logipol.core.util.ICallback;
import com.telroren.logipol.core.util.IProduct;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.CompositePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.PartException;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Permet d'afficher le contenu principal d'une procédure.
 * 
 */
public class SwingProcedureMain extends JPanel {
	private static final long serialVersionUID = -7533971331214814298L;
	SwingProcedureUI m_procedureUI;
	/**
	 * Composite of the adapter's main parts, created in setRegistrePv; it is null until then.
	 */
	ISwingProcedurePart m_mainPart;
	/**
	 * Part that follows the main parts; it is replaced by a null-object part when the adapter
	 * supplies none, so later calls never test for null.
	 */
	IProcedurePart m_part;
	JFrame m_frame;
	IRegistrePv m_registrePV;
	boolean m_bEditable = true;
	boolean m_isNatinfMandatory;
	boolean m_isPersonneConcerneesMandatory = true;
	/**
	 * View type from the constructor; a value of 0 makes the form editable regardless of
	 * modification rights.
	 */
	int m_mode;
	ICallback m_callback;
	/**
	 * Marked only when an identity or recipient is actually added; close combines it with the main
	 * part's own change state.
	 */
	ModifyChecker m_modifyChecker;

	/**
	 * Crée des nouveaux objets SwingProcedureMain.
	 * 
	 * @param moduleUI
	 *            module implémentation swing nécessaire pour fonctionner.
	 * @param edition
	 *            cadre frame où se trouve le panneau.
	 * @param configuration
	 *            paramétrage
	 * @param typeVue
	 *            type de vue
	 * @param rcb
	 *            callback
	 * @throws ProcedureException
	 */
	public SwingProcedureMain(final SwingProcedureUI moduleUI,
			final JFrame edition, final Properties configuration,
			final int typeVue, final ICallback rcb) throws ProcedureException {
		super();
		initComponents();
		jPanel2.setOpaque(false);
		m_procedureUI = moduleUI;
		this.m_frame = edition;
		this.m_mode = typeVue;
		// A null callback is replaced by a no-op one, so the callback invocations later in this
		// class need no null check.
		this.m_callback = rcb != null ? rcb : CallbackUtil.nullCallback();

		String titre = configuration
				.getProperty(new String("title"));
		if (titre != null) {
			m_titre.setTitle(titre);
		}

		String valeurTypeProcedureVisibleListe = configuration
				.getProperty(new String("typeProcedureListIsVisible"));
		String valeurTypeProcedureEditableListe = configuration
				.getProperty(new String("typeProcedureListIsEditable"));

		boolean bTypeProcedureVisible = UtilToolkit
				.isTrue(valeurTypeProcedureVisibleListe);
		boolean bTypeProcedureEditable = UtilToolkit
				.isTrue(valeurTypeProcedureEditableListe);

		// Visibility and editability are applied before setModuleUI fills the combo, and a hidden
		// combo is removed from the header at this point.
		m_titre.setTypeProcedureVisible(bTypeProcedureVisible);
		m_titre.setTypeProcedureEditable(bTypeProcedureEditable);
		m_titre.setModuleUI(m_procedureUI);

		m_modifyChecker = new ModifyChecker();
	}

	/**
	 * Détermine si les droits d'enregistrement sont accordés. Si cette méthode
	 * renvoie <code>false</code>, on sera capable uniquement de voir la
	 * procédure.
	 */
	public boolean canSave() {
		try {
			ModuleProcedure module = (ModuleProcedure) m_procedureUI.getModule();
			// A closed record can never be saved, whatever the rights; a failure to obtain the
			// module also yields false.
			return !m_registrePV.isClos() && module.hasModificationRights(m_registrePV);
		} catch (ProcedureException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean canTerminate() {
		try {
			ModuleProcedure module = (ModuleProcedure) m_procedureUI.getModule();
			return !m_registrePV.isClos() && module.hasValidationRights(m_registrePV);
		} catch (ProcedureException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean canOpen() {
		try {
			return ((ModuleProcedure) m_procedureUI.getModule())
					.hasOpenRights(m_registrePV);
		} catch (ProcedureException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Permet de récupérer le callback qui est notifié sur certaines actions.
	 */
	public ICallback getCallback() {
		return m_callback;
	}

	/**
	 * Définit le PV associé.
	 * 
	 * @param registrePv
	 *            PV associé
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 * @throws ProcedureException
	 */
	public void setRegistrePv(final IRegistrePv registrePv)
			throws DataAccessException, UnauthorizedOperationException,
			ProcedureException {
		this.m_registrePV = registrePv;

		// The factory decides which parts make up the form for this record; a PartException raised
		// while building them is rethrown as a ProcedureException.
		SwingProcedureAdapterFactory factory = new SwingProcedureAdapterFactory(
				m_registrePV, m_procedureUI, this);
		try {
			SwingProcedureAdapter adapter = factory.createAdapter();
			List<ISwingProcedurePart> parts = adapter.getMainParts();
			@SuppressWarnings("serial")
			CompositePart cp = new CompositePart() {
				@Override
				protected JPanel createPanel() {
					JPanel panel = super.createPanel();
					panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
					return panel;
				}
			};
			cp.setAlignmentX(0);
			cp.addParts(parts);

			m_mainPart = cp;
			// The module UI is given to the composite before the record, so the parts can reach
			// the module while they load the record.
			m_mainPart.setModuleUI(m_procedureUI);
			m_mainPart.setRegistrePv(registrePv);

			m_titre.setRegistrePv(registrePv);
			// The composite's component is added to the center panel on each call; nothing is
			// removed first.
			jPanel1.add(m_mainPart.getComponent());

			m_part = adapter.getNextPart();
			if (m_part == null) {
				m_part = SwingProcedureAdapter.nullProcedurePart();
			}
		} catch (PartException e) {
			throw new ProcedureException(
					"Erreur à la création de l'interface utilisateur", e);
		}

		ModuleProcedure module = (ModuleProcedure) m_procedureUI.getModule();
		// Edit rights are evaluated after the parts exist, because setEditable forwards the flag
		// to the main part, the next part and the header.
		setEditable(m_mode == 0
				|| (module.hasModificationRights(m_registrePV)));

		Date date = m_registrePV.getDateCloture();
		if (date == null) {
			m_lblValidation.setText("Procédure non-validée");
			m_lblValidation.setIcon(ProcedureTableModel.getIconNoValidation());
		} else {
			// A closed record's date is shown in the default locale's short date format after the
			// fixed prefix.
			DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
			String d = df.format(date);
			m_lblValidation.setText(new StringBuffer()
					.append("Procédure validée, le ").append(d).toString());
			m_lblValidation.setIcon(ProcedureTableModel.getIconValidation());
		}

		int modeCreation = m_procedureUI.getDocumentGenerationMode(m_registrePV);
		String resource = null;
		String tip = "";
		// Generation modes 0, 1 and 2 choose the icon and tooltip; any other value leaves the
		// closure-mode label without an icon.
		switch (modeCreation) {
		case 0:
			resource = "resources/cloture_ask.png";
			tip = 
				"<html>Les documents déjà générés sont ré-ouverts ou regénérés.<br>" +
				"<i>Si le document existe déjà, l'utilisateur à le choix de le conserver<br>" +
				"ou de généré un nouveau document à partir des informations de la fiche</i>" +
				"</html>";
			break;
		case 1:
			resource = "resources/cloture_always.png";
			tip =
				"<html>Les documents sont systématiquement regénérés.<br>" +
				"<i>Les modifications apportées aux documents sont perdues à chaque fois que celui-ci est ré-ouvert.<br> " +
				"En contre-partie, les informations sont systématiquement remises à jour selon les données de la fiche</i></html>";
			break;
		case 2:
			resource = "resources/cloture_once.png";
			tip = 
				"<html>Les documents déjà générés sont systématiquement re-ouverts.<br>" +
				"<i>Les modifications apportées aux documents sont conservées à chaque fois que celui-ci est ré-ouvert. <br>" +
				"En contre-partie, les informations ne sont plus remises à jour selon les données de la fiche</i></html>";
			break;
		default:
			break;
		}
		if (resource != null) {
			// The resource path is resolved relative to this class's package; if it is not found
			// the label is left unchanged.
			URL res = getClass().getResource(resource);
			if (res != null) {
				m_lblClosureMode.setIcon(new ImageIcon(res));
				m_lblClosureMode.setToolTipText(tip);
			}
		}
		// Reset last so that building the form does not count as an unsaved change.
		m_modifyChecker.reset();
	}

	/**
	 * Permet de rendre éditable/non-éditable les différentes parties de la
	 * procédure.
	 */
	public void setEditable(final boolean bModifiable) {
		m_bEditable = bModifiable;
		// Needs the parts built by setRegistrePv; calling it earlier dereferences null fields.
		m_mainPart.setEditable(bModifiable);
		m_part.setEditable(bModifiable);
		m_titre.setEditable(bModifiable);
	}

	/**
	 * Détermine si la procédure est éditable.
	 */
	public boolean isEditable() {
		return m_bEditable;
	}

	public IProcedurePart getProcedurePart() {
		return m_part;
	}

	protected Logger getLogger() {
		return m_procedureUI.getLogger();
	}

	protected String getProductName() {
		IProduct product = m_procedureUI.getProduct();
		// Falls back to the empty string when no product is set, for use as a dialog title.
		return (product != null) ? product.getName() : "";
	}

	protected JFrame getFrame() {
		return m_frame;
	}

	public void clear() {
	}

	public void validateForm() {
	}

	public void inValidateForm() {
	}

	/**
	 * Valide la partie principale et, si demandé, la partie suivante ; affiche
	 * les informations manquantes le cas échéant.
	 */
	boolean isFormValid(boolean next) {
		// Every rejection is gathered into one result under the prompt text, so the user sees all
		// missing items in a single pane.
		MessagesValidationResult validationResult = new MessagesValidationResult(
				"Veuillez indiquer :");

		isThisFormValid(validationResult);
		if (next) {
			// next() passes false because the part being entered is not yet checked; save,
			// terminate and unlock pass true.
			isNextFormValid(validationResult);
		}

		if (validationResult.hasRejections()) {
			ValidationResultPane.showValidationResult(this,
					"Informations manquantes", validationResult);
			return false;
		}

		return true;
	}

	public boolean isFormValid() {
		return isFormValid(true);
	}

	/**
	 * Permet la validation des données de la part suivante de la procédure.
	 * 
	 * @param validationResult
	 *            collecteur d'erreurs
	 */
	void isNextFormValid(final IValidationResult validationResult) {
		m_part.isFormValid(validationResult);
	}

	/**
	 * Permet la validation des données de la part 'principale'.
	 * 
	 * @param validationResult
	 *            collecteur d'erreurs
	 */
	void isThisFormValid(final IValidationResult validationResult) {
		m_mainPart.isFormValid(validationResult);
		m_titre.isFormValid(validationResult);
	}

	/**
	 * Sauve la procédure et la terminer.
	 */
	public boolean terminate() {
		return save(true);
	}

	/*
	 * Contrôle la fiche puis déverrouille la procédure.
	 */
	public boolean unlockPv() {
		// Unlocking runs the same validation and write-back as saving, so edits reach the record
		// before it is unlocked.
		if (isFormValid()) {
			MessagesValidationResult validationResult = new MessagesValidationResult(
					"");
			m_titre.onAction(2, validationResult);
			m_part.onAction(2, validationResult);
			m_mainPart.onAction(2, validationResult);

			if (validationResult.hasRejections()) {
				ValidationResultPane.showValidationResult(this, "Erreur",
						validationResult);
				return false;
			}
			String message = "Erreur lors du déverrouillage de la procédure";
			try {
				m_procedureUI.unlockPv(m_registrePV);
				m_procedureUI.closePanels();
				// After unlocking, the panels are closed and the record is reopened in
				// consultation with the same callback.
				m_procedureUI.consultRapport(m_registrePV.getRootObject(), m_callback);
				return true;
			} catch (ProcedureException e) {
				getLogger().log(Level.SEVERE, message, e);
				m_procedureUI.displayError(message, e);
				return false;
			}
		}
		return false;

	}

	/**
	 * Permet de sauver les différentes parties de la procédure.
	 * 
	 * @param terminer
	 *            Indique si l'on doit terminer ou sauver la procédure.
	 */
	private boolean save(boolean terminer) {
		// Nothing is persisted unless every part validates; action 2 is then broadcast to push
		// edits into the record, and any rejection stops the save.
		if (isFormValid()) {
			MessagesValidationResult validationResult = new MessagesValidationResult(
					"");
			m_titre.onAction(2, validationResult);
			m_part.onAction(2, validationResult);
			m_mainPart.onAction(2, validationResult);

			if (validationResult.hasRejections()) {
				ValidationResultPane.showValidationResult(this, "Erreur",
						validationResult);
				return false;
			}
			// Replaced before each risky step, so the catch blocks log and display text that
			// matches the step that failed.
			String message = "Erreur !?";
			try {
				if (terminer) {
					message = "Erreur lors de la terminaison du rapport.";

					try {
						// Declining the confirmation returns false without terminating the record;
						// orEmpty keeps a missing identifier from appearing as "null" in the
						// question.
						if (JOptionPane
								.showConfirmDialog(
										this,
										new StringBuffer()
												.append("En terminant la procédure, elle devient non modifiable. Voulez-vous terminer la procédure ")
												.append(orEmpty(m_registrePV
														.getIdentifiant()))
												.append(" ?").toString(),
										m_procedureUI.getProduct().getName(),
										JOptionPane.YES_NO_OPTION,
										JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
							return false;
						}

						m_procedureUI.terminateRapport(m_registrePV);
						m_procedureUI.closePanels();

						// événement de procédure terminée
						m_callback.callback(new CallbackEvent(4100, m_registrePV));
					} catch (DataAccessException e) {
						// Data-access and rights errors are shown to the user and return
						// false; the checkers are not reset.
						getLogger().log(Level.SEVERE, message, e);
						m_procedureUI.displayError(message, e);
						return false;
					} catch (UnauthorizedOperationException e) {
						getLogger().log(Level.SEVERE, message, e);
						m_procedureUI.displayError(message, e);
						return false;
					}
				} else {
					message = "Erreur lors de la sauvegarde du rapport.";
					// Saving goes through the module UI's saveRapport with its second argument set
					// to true.
					m_procedureUI.saveRapport(m_registrePV, true);
					// événement de procédure sauvegardée
					m_callback.callback(new CallbackEvent(4, m_registrePV));
				}

				// Both change trackers are reset only after a successful save or termination, so a
				// failure keeps the unsaved-changes prompt active in close.
				m_modifyChecker.reset();
				m_mainPart.resetChanged();
			} catch (ProcedureException e) {
				getLogger().log(Level.SEVERE, message, e);
				m_procedureUI.displayError(message, e);
				return false;
			}
			return true;
		}
		return false;
	}

	private final String orEmpty(String identifiant) {
		return identifiant == null ? "" : identifiant;
	}

	/**
	 * Permet de sauver la procédure. Renvoie <code>true</code>, si tout s'est
	 * bien déroulé, <code>false</code> sinon.
	 */
	public boolean save() {
		return save(false);
	}

	/**
	 * Permet de passer la partie suivante.
	 */
	public void next() {
		// Only the header and main part are validated before action 1 is sent to the next part;
		// its rejections are shown, but nothing is returned to the caller.
		if (isFormValid(false)) {
			MessagesValidationResult validationResult = new MessagesValidationResult(
					"");
			// action de passage à la partie suivante
			m_part.onAction(1, validationResult);
			if (validationResult.hasRejections()) {
				ValidationResultPane.showValidationResult(this, "Erreur",
						validationResult);
			}
		}
	}

	public void transfertMC() {
	}

	/**
	 * Ajoute une nouvelle identité si les droits d'utilisateurs le permettent.
	 */
	public void addIdentity() {
		try {
			// The change mark is set only when the module UI reports that an identity was actually
			// added; each failure is logged and shown with the product name as the dialog title.
			if (m_procedureUI.addIdentite(m_registrePV))
				m_modifyChecker.change();
		} catch (DataAccessException e1) {
			getLogger().log(Level.SEVERE,
					"Erreur lors de l'ajout d'une identité.", e1);
			JOptionPane.showMessageDialog(getFrame(),
					"Erreur lors de l'ajout d'une identité.", getProductName(),
					JOptionPane.ERROR_MESSAGE);
		} catch (UnauthorizedOperationException e1) {
			getLogger().log(Level.SEVERE,
					"Erreur lors de l'ajout d'une identité.", e1);
			JOptionPane.showMessageDialog(getFrame(),
					"Erreur lors de l'ajout d'une identité.", getProductName(),
					JOptionPane.ERROR_MESSAGE);
		} catch (ProcedureException e1) {
			getLogger().log(Level.SEVERE,
					"Erreur lors de l'ajout d'une identité.", e1);
			JOptionPane.showMessageDialog(getFrame(),
					"Erreur lors de l'ajout d'une identité.", getProductName(),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	public void addDestinataire() {
		try {
			// As in addIdentity, only a confirmed addition marks a change; a ProcedureException is
			// not caught here.
			if (m_procedureUI.addDestinataire(m_registrePV))
				m_modifyChecker.change();
		} catch (DataAccessException e1) {
			getLogger().log(Level.SEVERE,
					"Erreur lors de l'ajout d'un destinataire.", e1);
			JOptionPane.showMessageDialog(getFrame(),
					"Erreur lors de l'ajout d'un destinataire.",
					getProductName(), JOptionPane.ERROR_MESSAGE);
		} catch (UnauthorizedOperationException e1) {
			getLogger().log(Level.SEVERE,
					"Erreur lors de l'ajout d'un destinataire.", e1);
			JOptionPane.showMessageDialog(getFrame(),
					"Erreur lors de l'ajout d'un destinataire.",
					getProductName(), JOptionPane.ERROR_MESSAGE);
		}
	}

	private void initComponents() {
		m_titre = new SwingProcedureHeader();
		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		m_lblValidation = new JLabel();
		m_lblClosureMode = new JLabel();

		setLayout(new BorderLayout());

		setAlignmentY(0.0F);
		// The panel is fixed at 640 by 380: header at the north, the stacked parts in the center,
		// and the status footer at the south with a 40-pixel closure-mode icon on its east side.
		setMaximumSize(new Dimension(640, 380));
		setMinimumSize(new Dimension(640, 380));
		setOpaque(false);
		setPreferredSize(new Dimension(640, 380));
		add(m_titre, BorderLayout.NORTH);

		jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));

		jPanel1.setOpaque(false);
		add(jPanel1, BorderLayout.CENTER);

		jPanel2.setLayout(new BorderLayout());

		m_lblValidation.setForeground(new Color(0, 0, 192));
		m_lblValidation.setHorizontalAlignment(JLabel.TRAILING);
		m_lblValidation.setText("Procédure non validée");
		m_lblValidation.setFocusable(false);
		m_lblValidation.setPreferredSize(new Dimension(108, 18));
		jPanel2.add(m_lblValidation, BorderLayout.CENTER);

		m_lblClosureMode.setHorizontalAlignment(JLabel.TRAILING);
		m_lblClosureMode.setMaximumSize(new Dimension(40, 20));
		m_lblClosureMode.setMinimumSize(new Dimension(40, 0));
		m_lblClosureMode.setPreferredSize(new Dimension(40, 0));
		jPanel2.add(m_lblClosureMode, BorderLayout.EAST);

		add(jPanel2, BorderLayout.SOUTH);
	}

	public void openDocExist() {
		// A closed record opens its document without validation, while an open record must first
		// pass validation, which may show a rejection pane.
		if (m_registrePV.isClos() || isFormValid()) {
			try {
				m_procedureUI.printPv(m_registrePV);
			} catch (ProcedureException e) {
				getLogger().log(Level.SEVERE,
						"Erreur lors de l'ouverture du document.", e);
				m_procedureUI
						.displayError("Erreur lors de l'ouverture du document.",
								e);
			}
		}
	}
	
	public void openCorpsTexte() {
		Map<String, Object> map = new HashMap<String, Object>();
		// Passes the current header title and editable flag under fixed keys to the module UI's
		// text-body view.
		map.put("k.title", m_titre.getTitle());
		map.put("k.editable", m_bEditable);
		m_procedureUI.openCorpsTexte(m_registrePV, map);
	}

	void close() {
		// Closing with changes offers three choices. YES closes only if the save succeeds, and NO
		// closes without saving. CANCEL, or dismissing the dialog, whose CLOSED_OPTION value
		// matches neither branch, leaves the form open.
		if (m_modifyChecker.hasChanged() || m_mainPart.hasChanged()) {
			int showConfirmDialog = JOptionPane.showConfirmDialog(
					this,
					"<html>En fermant la fiche, certaines données peuvent être perdues<br>"
							+ "<b>Souhaitez-vous enregistrer la fiche ?</b>"
							+ "</html>", "Confirmation",
					JOptionPane.YES_NO_CANCEL_OPTION);
			if (showConfirmDialog == JOptionPane.NO_OPTION) {
				m_procedureUI.closePanels();
			} else if (showConfirmDialog == JOptionPane.YES_OPTION) {
				if (save()) {
					m_procedureUI.closePanels();
				}
			}
		} else {
			m_procedureUI.closePanels();
		}
	}

	private JPanel jPanel1;
	private JPanel jPanel2;
	private JLabel m_lblClosureMode;
	private JLabel m_lblValidation;
	private SwingProcedureHeader m_titre;
}
