/*
 * Shows one web complaint record (WebDoleances) in a read-only form inside a dialog supplied by
 * the caller, and lets the user validate it, delete it or close the form. The constructor builds
 * the widgets, fills them from the record, then disables any button the current roles do not
 * allow. Filling and role checks only ever disable buttons and never re-enable them. The Valider
 * and Supprimer actions close the dialog and pass the same record to an optional ICallBack
 * registered through setCallBack, which does the actual transfer or deletion. The shown code only
 * reads the record, through its getters.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.WebDoleances;
import com.telroren.logipol.util.Conversion;

import javax.swing.JDialog;

public class SwingDoleanceValidWebDoleance extends javax.swing.JPanel {
	/**
	 * Dialog that hosts this panel; each of the three button handlers hides and disposes it.
	 */
	private JDialog m_dialog;
	/**
	 * Source of the role checks in auth, and the parent passed to the delete confirmation
	 * question.
	 */
	private SwingDoleanceUI m_doleanceUI;
	/**
	 * Record on display, set by displayWebDoleance and handed unchanged to the callback.
	 */
	private WebDoleances m_webDoleance;
	/**
	 * Optional listener; it stays null until setCallBack is called, and both handlers skip the
	 * call when it is null, so a click then only closes the dialog.
	 */
	private ICallBack m_callback;

	/**
	 * The order matters: initComponents must create the widgets before displayWebDoleance writes
	 * into them, or every setText would hit a null field. auth runs last, but since it and
	 * displayWebDoleance only disable buttons, the result would be the same in either order.
	 */
	public SwingDoleanceValidWebDoleance(JDialog _dialog, SwingDoleanceUI _doleanceUI, WebDoleances _webDoleance) throws UnauthorizedOperationException {
		super();
		m_dialog = _dialog;
		m_doleanceUI = _doleanceUI;
		initComponents();
		displayWebDoleance(_webDoleance);
		auth();
	}

	/**
	 * Applies role rights only by disabling buttons, so a button already disabled for an inactive
	 * record stays disabled even when the role allows it.
	 */
	private void auth() {
		boolean b = m_doleanceUI.isInRoleCreation();
		// Without the creation role Valider is disabled; b is false inside this branch, so
		// setEnabled(b) amounts to setEnabled(false).
		if (!b) {
			m_btValid.setEnabled(b);
		}
		// The Delete button is tied to the modification role, not to creation.
		b = m_doleanceUI.isInRoleModification();
		if (!b) {
			// b is false here, so this disables the Delete button.
			m_btDelete.setEnabled(b);
		}
	}

	/**
	 * May be called at any time after construction; the handlers read the field only when a button
	 * is clicked, so the last listener set is the one used.
	 */
	public void setCallBack(ICallBack _iCallBack) {
		m_callback = _iCallBack;
	}

	/**
	 * Copies each field of the record into its read-only widget and keeps the record for the
	 * button handlers. A null argument fails on the first getter call.
	 */
	private void displayWebDoleance(WebDoleances _webDoleance) {
		m_webDoleance = _webDoleance;
		m_txtReference.setText(m_webDoleance.getReference());
		m_txtAdresse.setText(m_webDoleance.getAdrVoie());
		m_txtComplementAdresse.setText(m_webDoleance.getAdrCpmt());
		m_txtCP.setText(m_webDoleance.getAdrCp());
		// Both dates are formatted as two-digit day, two-digit month and four-digit year,
		// separated by slashes.
		m_txtDateFait.setText(Conversion.timestampToString(m_webDoleance.getDateFait(), "dd/MM/yyyy"));
		m_txtDescription.setText(m_webDoleance.getDescription());
		// select(0, 0) leaves the caret at the start of the text with nothing selected.
		m_txtDescription.select(0, 0);
		m_txtEmail.setText(m_webDoleance.getEmailInternaute());
		m_txtNom.setText(m_webDoleance.getNomInternaute());
		m_txtNumero.setText(m_webDoleance.getAdrNumero());
		m_txtObjet.setText(m_webDoleance.getObjet());
		m_txtPrenom.setText(m_webDoleance.getPrenomInternaute());
		// Builds a three-line block: "Date de saisie : " with the entry date, then the IP address
		// in square brackets, then the web agent string as is.
		m_txtSource.setText(
				"Date de saisie : " + Conversion.timestampToString(m_webDoleance.getDateSaisie(), "dd/MM/yyyy") + "\nAdresse IP [" + m_webDoleance.getIp() + "]\n" + m_webDoleance.getAgentWeb());
		m_txtSource.select(0, 0);
		m_txtTelephone.setText(m_webDoleance.getTelephoneInternaute());
		m_txtVille.setText(m_webDoleance.getAdrVille());
		// Supprimer is disabled for an inactive record, and nothing later in this class enables it
		// again.
		if (!m_webDoleance.getActif()) {
			this.m_btDelete.setEnabled(false);
		}
	}

	/**
	 * JPanel is Serializable; this constant pins the serialized form version of this class.
	 */
	private static final long serialVersionUID = -8357562932817097877L;

	/**
	 * This method is called from within the constructor to initialize the
	 * form.
	 */
	private void initComponents() {
		logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtTelephone = new com.telroren.logipol.component.swing.LogipolTextField();
		m_txtSource = new com.telroren.logipol.component.swing.LogipolTextArea();
		logipolLabel4 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtComplementAdresse = new com.telroren.logipol.component.swing.LogipolTextField();
		logipolLabel5 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtEmail = new com.telroren.logipol.component.swing.LogipolTextField();
		m_txtNom = new com.telroren.logipol.component.swing.LogipolTextField();
		logipolLabel7 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtPrenom = new com.telroren.logipol.component.swing.LogipolTextField();
		logipolLabel8 = new com.telroren.logipol.component.swing.LogipolLabel();
		logipolLabel9 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtDateFait = new com.telroren.logipol.component.swing.LogipolTextField();
		logipolLabel10 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtVille = new com.telroren.logipol.component.swing.LogipolTextField();
		logipolLabel11 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtAdresse = new com.telroren.logipol.component.swing.LogipolTextField();
		logipolLabel12 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtNumero = new com.telroren.logipol.component.swing.LogipolTextField();
		m_txtCP = new com.telroren.logipol.component.swing.LogipolTextField();
		logipolLabel13 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_btFermer = new com.telroren.logipol.component.swing.LogipolButton();
		m_btDelete = new com.telroren.logipol.component.swing.LogipolButton();
		m_btValid = new com.telroren.logipol.component.swing.LogipolButton();
		logipolLabel14 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtDescription = new com.telroren.logipol.component.swing.LogipolTextArea();
		m_txtObjet = new com.telroren.logipol.component.swing.LogipolTextField();
		logipolLabel15 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtReference = new com.telroren.logipol.component.swing.LogipolTextField();
		// AbsoluteConstraints take x, y, width and height in pixels, with -1 for a size meaning
		// the component's preferred size, so moving or resizing a widget means editing its numbers
		// here.
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
		setBackground(new java.awt.Color(255, 255, 255));
		// Each label sits 15 pixels above its field at the same x; for example the Email label at
		// (275, 120) stands over the email field at (275, 135).
		logipolLabel1.setText("Email");
		add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(275,
				120, 85, -1));
		logipolLabel2.setText("Source");
		add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5,
				310, 90, -1));
		logipolLabel3.setText("T\u00e9l\u00e9phone");
		add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				490, 120, 60, -1));
		// Every text widget in this form is made non-editable, so the form only displays the
		// record, and any change goes through the callback.
		m_txtTelephone.setEditable(false);
		add(m_txtTelephone, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				490, 135, 145, -1));
		m_txtSource.setEditable(false);
		add(m_txtSource, new org.netbeans.lib.awtextra.AbsoluteConstraints(5,
				325, 385, 45));
		logipolLabel4.setText("Date de fait");
		add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(5,
				40, 60, -1));
		m_txtComplementAdresse.setEditable(false);
		add(m_txtComplementAdresse,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 135, 260,
						-1));
		logipolLabel5.setText("Compl\u00e9ment de l'adresse");
		add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(5,
				120, 175, -1));
		m_txtEmail.setEditable(false);
		add(m_txtEmail, new org.netbeans.lib.awtextra.AbsoluteConstraints(275,
				135, 205, -1));
		m_txtNom.setEditable(false);
		add(m_txtNom, new org.netbeans.lib.awtextra.AbsoluteConstraints(110,
				55, 255, -1));
		logipolLabel7.setText("Pr\u00e9nom");
		add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				375, 40, 60, -1));
		m_txtPrenom.setEditable(false);
		add(m_txtPrenom, new org.netbeans.lib.awtextra.AbsoluteConstraints(375,
				55, 260, -1));
		logipolLabel8.setText("R\u00e9f\u00e9rence");
		add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(5,
				0, 85, -1));
		logipolLabel9.setText("Nom");
		add(logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				110, 40, 60, -1));
		m_txtDateFait.setEditable(false);
		add(m_txtDateFait, new org.netbeans.lib.awtextra.AbsoluteConstraints(5,
				55, 95, -1));
		logipolLabel10.setText("Num\u00e9ro");
		add(logipolLabel10, new org.netbeans.lib.awtextra.AbsoluteConstraints(5,
				80, 45, -1));
		m_txtVille.setEditable(false);
		add(m_txtVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(470,
				95, 165, -1));
		logipolLabel11.setText("Ville");
		add(logipolLabel11, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				470, 80, 70, -1));
		m_txtAdresse.setEditable(false);
		add(m_txtAdresse, new org.netbeans.lib.awtextra.AbsoluteConstraints(70,
				95, 320, -1));
		logipolLabel12.setText("Adresse");
		add(logipolLabel12, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				70, 80, 45, -1));
		m_txtNumero.setEditable(false);
		add(m_txtNumero, new org.netbeans.lib.awtextra.AbsoluteConstraints(5,
				95, 55, -1));
		m_txtCP.setEditable(false);
		add(m_txtCP, new org.netbeans.lib.awtextra.AbsoluteConstraints(400, 95,
				60, -1));
		logipolLabel13.setText("Code postal");
		add(logipolLabel13, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				400, 80, 60, -1));
		// Fermer only closes the dialog and never notifies the callback.
		m_btFermer.setToolTipText("Fermeture de la fen\u00eatre");
		m_btFermer.setText("Fermer");
		m_btFermer.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_btFermerActionPerformed(evt);
			}

		});
		add(m_btFermer, new org.netbeans.lib.awtextra.AbsoluteConstraints(565,
				345, -1, -1));
		// Supprimer may already be disabled later by displayWebDoleance or auth; the listener is
		// still attached but a disabled button fires no action.
		m_btDelete
				.setToolTipText("Supprime la dol\u00e9ance web");
		m_btDelete.setText("Supprimer");
		m_btDelete.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btDeleteActionPerformed(evt);
			}
		});
		add(m_btDelete, new org.netbeans.lib.awtextra.AbsoluteConstraints(400,
				345, -1, -1));
		// Valider starts enabled; auth disables it when the user lacks the creation role.
		m_btValid.setToolTipText("Valide la dol\u00e9ance web en dol\u00e9ance.");
		m_btValid.setText("Valider");
		m_btValid.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btValidActionPerformed(evt);
			}
		});
		add(m_btValid, new org.netbeans.lib.awtextra.AbsoluteConstraints(490,
				345, -1, -1));
		logipolLabel14.setText("Description");
		add(logipolLabel14, new org.netbeans.lib.awtextra.AbsoluteConstraints(5,
				165, 90, -1));
		m_txtDescription.setEditable(false);
		// Description gets the largest area, 630 by 125 pixels, spanning the whole form width from
		// x 5 to 635.
		add(m_txtDescription, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				5, 180, 630, 125));
		m_txtObjet.setEditable(false);
		add(m_txtObjet, new org.netbeans.lib.awtextra.AbsoluteConstraints(110,
				15, 525, -1));
		logipolLabel15.setText("Objet");
		add(logipolLabel15, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				110, 0, 30, -1));
		m_txtReference.setEditable(false);
		add(m_txtReference, new org.netbeans.lib.awtextra.AbsoluteConstraints(5,
				15, 95, -1));
	}

	/**
	 * The dialog is hidden and disposed before the callback runs, so transfertDoleance works with
	 * this panel already closed; with no callback registered the click only closes the dialog.
	 */
	private void btValidActionPerformed(java.awt.event.ActionEvent evt) {
		m_dialog.setVisible(false);
		m_dialog.dispose();
		if (m_callback != null) {
			m_callback.transfertDoleance(m_webDoleance);
		}
	}

	private void btDeleteActionPerformed(java.awt.event.ActionEvent evt) {
		// Asks for confirmation first; showYesNo returns true only for Yes, so answering No or
		// closing the question does nothing and leaves this dialog open.
		boolean b = ToolsUI.showYesNo(m_doleanceUI,"Voulez vous supprimer cette dol\u00e9ance web?");
		if (b) {
			// Unlike validation, here the callback runs before the dialog is hidden and disposed.
			if (m_callback != null) {
				m_callback.delete(m_webDoleance);
			}
			m_dialog.setVisible(false);
			m_dialog.dispose();
		}
	}

	/**
	 * Closes the dialog without calling the callback, so the record is neither transferred nor
	 * deleted.
	 */
	private void m_btFermerActionPerformed(java.awt.event.ActionEvent evt) {
		m_dialog.setVisible(false);
		m_dialog.dispose();
	}

	// Variables declaration
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel10;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel11;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel12;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel13;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel14;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel15;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel3;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel4;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel5;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel7;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel8;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel9;
	private com.telroren.logipol.component.swing.LogipolButton m_btDelete;
	private com.telroren.logipol.component.swing.LogipolButton m_btFermer;
	private com.telroren.logipol.component.swing.LogipolButton m_btValid;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtAdresse;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtCP;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtComplementAdresse;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtDateFait;
	private com.telroren.logipol.component.swing.LogipolTextArea m_txtDescription;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtEmail;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtNom;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtNumero;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtObjet;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtPrenom;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtReference;
	private com.telroren.logipol.component.swing.LogipolTextArea m_txtSource;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtTelephone;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtVille;
	// End of variables declaration

	public interface ICallBack {
		/**
		 * Called from Valider after the dialog is closed, once per click, with the record shown.
		 */
		public void transfertDoleance(WebDoleances _webDoleance);

		/**
		 * Called only after the user confirms the deletion question, once per confirmed click.
		 */
		public void delete(WebDoleances _webDoleance);
	}
}
