/*
 * Shows the PvIdentite entries of a registre in a table, with buttons and a double click to add,
 * remove or open an entry, and tracks whether an opened record changed. setModuleUI must come
 * before any action, since opening, adding, logging and error dialogs all go through m_moduleUI.
 * setRegistrePv must come before add, remove or refresh. Once a registre is set, a property
 * listener reloads the table whenever the registre reports a "PvIdentite" change, so edits made
 * through the registre reach the screen that way rather than by direct table updates; dispose
 * detaches that listener.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PvIdentite;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI;
import com.telroren.logipol.util.swing.ModifyChecker;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class ListePersonnesConcerneesPart extends javax.swing.JPanel implements
		IDisposable, ISwingProcedurePart {

	private static final long serialVersionUID = -5537733540072199531L;

	SwingProcedureUI m_moduleUI;
	ModuleProcedure m_module;
	IRegistrePv m_registrePv;
	/**
	 * Created on the first setRegistrePv call and reused for every later registre, so one listener
	 * object is moved from registre to registre.
	 */
	PropertyChangeListener m_propertyChangeListener;
	/**
	 * Gates the double-click add, is passed to the identity form, and is kept in step with the
	 * button states by setEditable.
	 */
	boolean m_bEditable = true;
	
	/**
	 * Flagged only when an opened identity form reports a change; cleared by resetChanged and
	 * after each registre load.
	 */
	ModifyChecker m_modifyChecker;

	/** Creates new form ListePersonnesConcerneesPart */
	public ListePersonnesConcerneesPart() {
		initComponents();

		m_tblPersonnesConcernees.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					// If getRow yields null for the selected index, the double click adds a person
					// instead of opening one, but only while editable.
					int row = m_tblPersonnesConcernees.getSelectedRow();
					PvIdentite identite = (PvIdentite) ((PvIdentiteTableModel) m_tblPersonnesConcernees
							.getModel()).getRow(row);
					if (identite != null) {
						openIdentite(identite);
					} else if (m_bEditable) {
						addPersonneConcernee();
					}
				}
			}

		});
		// Other methods cast the table's model to PvIdentiteTableModel, so a replacement model
		// must keep that type.
		m_tblPersonnesConcernees.setModel(new PvIdentiteTableModel());
		
		m_modifyChecker = new ModifyChecker();
	}

	protected void openIdentite(final PvIdentite identite) {

		try {
			// A true result from the form marks the part as changed, while false leaves the flag
			// untouched; each failure type is logged and reported the same way.
			if (m_moduleUI.openIdentite(identite, "Personne concernée",
					m_bEditable))
				m_modifyChecker.change();

		} catch (ProcedureException e) {
			m_moduleUI.getLogger().log(
					Level.SEVERE,
					"Erreur lors de l'ouverture de la fiche de personne concernée",
					e);
			m_moduleUI.displayError(
					"Erreur lors de l'ouverture de la fiche de personne concernée",
					e);
		} catch (DataAccessException e) {
			m_moduleUI.getLogger().log(
					Level.SEVERE,
					"Erreur lors de l'ouverture de la fiche de personne concernée",
					e);
			m_moduleUI.displayError(
					"Erreur lors de l'ouverture de la fiche de personne concernée",
					e);
		} catch (UnauthorizedOperationException e) {
			m_moduleUI.getLogger().log(
					Level.SEVERE,
					"Erreur lors de l'ouverture de la fiche de personne concernée",
					e);
			m_moduleUI.displayError(
					"Erreur lors de l'ouverture de la fiche de personne concernée",
					e);
		}

	}

	/**
	 * Hides only the table and its label; the add and remove buttons stay visible.
	 */
	public void setPersonnesConcerneesVisible(boolean visible) {
		m_tblPersonnesConcernees.setVisible(visible);
		m_lblPersonnesConcernees.setVisible(visible);
	}

	public JComponent getComponent() {
		return this;
	}

	public void setModuleUI(SwingProcedureUI moduleUI) throws PartException {
		m_moduleUI = moduleUI;
		m_module = (ModuleProcedure) m_moduleUI.getModule();

	}

	/**
	 * Every action is accepted, and the matching validation and action handlers below do nothing.
	 */
	public boolean hasAction(int action) {
		return true;
	}

	public boolean hasChanged() {
		return m_modifyChecker.hasChanged();
	}

	public void resetChanged() {
		m_modifyChecker.reset();
	}

	public void isFormValid(IValidationResult validationResult) {
		// nothing to do.
		return;
	}

	public void onAction(int action, IValidationResult validationResult) {
		// nothing to do.
		return;
	}

	public void setRegistrePv(IRegistrePv registrePv) {
		// On a second or later call the listener is taken off the old registre before being
		// attached to the new one. On the first call there is nothing to detach, so the listener
		// is built instead. The new registre is dereferenced directly and must not be null.
		if (m_registrePv != null)
			// unregister listener.
			m_registrePv.removePropertyChangeListener(m_propertyChangeListener);
		else
			// create listener.
			m_propertyChangeListener = new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					String propertyName = evt.getPropertyName();
					// Events for any other property are ignored.
					if (propertyName.equals("PvIdentite")) {
						refreshContents();
					}
				}

			};

		m_registrePv = registrePv;
		m_registrePv.addPropertyChangeListener(m_propertyChangeListener);
		// The table is filled from the new registre at once rather than waiting for its first
		// event.
		refreshContents();
		
		// Reset after the load so that switching registres is not itself reported as a change.
		m_modifyChecker.reset();
	}

	public void setEditable(boolean bEditable) {
		m_bEditable = bEditable;
		m_bAdd.setEnabled(bEditable);
		m_bRemove.setEnabled(bEditable);
	}

	/**
	 * Detaches from the current registre only; the listener object is kept.
	 */
	public void dispose() {
		if (m_registrePv != null)
			// unregister listener.
			m_registrePv.removePropertyChangeListener(m_propertyChangeListener);

	}

	protected void refreshContents() {
		// If the registre read fails, chargeList is skipped and the table keeps its previous rows;
		// the error is logged and shown in a dialog titled with the product name.
		try {
			((PvIdentiteTableModel) m_tblPersonnesConcernees.getModel())
					.chargeList(m_registrePv.getListIdentites());
		} catch (DataAccessException e) {
			m_moduleUI
					.getLogger()
					.log(
							Level.SEVERE,
							"Erreur lors de la mise à jour de la liste des personnes concernées.",
							e);
			JOptionPane.showMessageDialog(
					this,
					"Erreur lors de la mise à jour de la liste des personnes concernées.",
					m_moduleUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		} catch (UnauthorizedOperationException e) {
			m_moduleUI
					.getLogger()
					.log(
							Level.SEVERE,
							"Erreur lors de la mise à jour de la liste des personnes concernées.",
							e);
			JOptionPane.showMessageDialog(this,
					"Erreur lors de la mise à jour de la liste des personnes concernées.",
					m_moduleUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
		}
	}

	private void initComponents() {
		jPanel1 = new javax.swing.JPanel();
		m_lblPersonnesConcernees = new javax.swing.JLabel();
		m_tblPersonnesConcernees = new com.telroren.logipol.component.swing.LogipolTable();
		m_bRemove = new javax.swing.JButton();
		m_bAdd = new javax.swing.JButton();

		// The whole form sits in the south of a BorderLayout, inside a fixed 305 by 110 pixel
		// panel positioned with absolute coordinates.
		setLayout(new java.awt.BorderLayout());

		setOpaque(false);
		jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		jPanel1.setMinimumSize(new java.awt.Dimension(305, 110));
		jPanel1.setOpaque(false);
		jPanel1.setPreferredSize(new java.awt.Dimension(305, 110));
		m_lblPersonnesConcernees.setForeground(new java.awt.Color(0, 0, 192));
		m_lblPersonnesConcernees.setText("Personnes concernées");
		jPanel1.add(m_lblPersonnesConcernees,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 0, -1, -1));

		// The table spans x 5 to 280 and y 15 to 105; the two 20 pixel buttons stand in the column
		// just right of it, add at y 15 and remove at y 40.
		jPanel1.add(m_tblPersonnesConcernees,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 15, 275, 90));

		m_bRemove.setIcon(SwingConstants.REMOVE_ICON);
		// Tooltip text comes from the module's Messages resource bundle, and a missing key makes
		// getString throw while the form is built.
		m_bRemove
				.setToolTipText(ResourceBundle
						.getBundle(
								"com/telroren/logipol/module/procedure/ui/impl/swing/resources/Messages")
						.getString(
								"SwingProcedureListePersonnesConcernees.remove.tooltip"));
		m_bRemove.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bRemoveActionPerformed(evt);
			}
		});

		jPanel1.add(m_bRemove, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				280, 40, 20, 20));

		m_bAdd.setIcon(SwingConstants.ADD_ICON);
		m_bAdd
				.setToolTipText(ResourceBundle
						.getBundle(
								"com/telroren/logipol/module/procedure/ui/impl/swing/resources/Messages")
						.getString(
								"SwingProcedureListePersonnesConcernees.add.tooltip"));
		m_bAdd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bAddActionPerformed(evt);
			}
		});

		jPanel1.add(m_bAdd, new org.netbeans.lib.awtextra.AbsoluteConstraints(280,
				15, 20, 20));

		add(jPanel1, java.awt.BorderLayout.SOUTH);

	}

	private void m_bRemoveActionPerformed(java.awt.event.ActionEvent evt) {
		// Removal goes to the registre only: the table is not touched here and updates when the
		// registre fires its PvIdentite event. A null row from the model does nothing.
		int row = m_tblPersonnesConcernees.getSelectedRow();
		com.telroren.logipol.model.PvIdentite identite = (com.telroren.logipol.model.PvIdentite) ((PvIdentiteTableModel) m_tblPersonnesConcernees
				.getModel()).getRow(row);
		if (identite != null) {
			try {
				m_registrePv.removePvIdentite(identite);
			} catch (DataAccessException e) {
				m_moduleUI.getLogger().log(Level.SEVERE,
						"Erreur lors de la suppression d'une identite.", e);
				JOptionPane.showMessageDialog(this,
						"Erreur lors de la suppression d'une identite.",
						m_moduleUI.getProduct().getName(),
						JOptionPane.ERROR_MESSAGE);
			} catch (UnauthorizedOperationException e) {
				m_moduleUI.getLogger().log(Level.SEVERE,
						"Erreur lors de la suppression d'une identite.", e);
				JOptionPane.showMessageDialog(this,
						"Erreur lors de la suppression d'une identite.",
						m_moduleUI.getProduct().getName(),
						JOptionPane.ERROR_MESSAGE);
			}

		}

	}

	private void m_bAddActionPerformed(java.awt.event.ActionEvent evt) {
		addPersonneConcernee();
	}

	/**
	 * Shared by the add button and the double click on a row without an identity. The module UI
	 * performs the addition on the current registre, and each failure type is logged and shown in
	 * the same dialog.
	 */
	private void addPersonneConcernee() {
		try {
			m_moduleUI.addIdentite(m_registrePv);

		} catch (DataAccessException e) {
			m_moduleUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'ajout d'une identite.", e);
			JOptionPane.showMessageDialog(this,
					"Erreur lors de l'ajout d'une identite.",
					m_moduleUI.getProduct().getName(),
					JOptionPane.ERROR_MESSAGE);
		} catch (UnauthorizedOperationException e) {
			m_moduleUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'ajout d'une identite.", e);
			JOptionPane.showMessageDialog(this,
					"Erreur lors de l'ajout d'une identite.",
					m_moduleUI.getProduct().getName(),
					JOptionPane.ERROR_MESSAGE);
		} catch (ProcedureException e) {
			m_moduleUI.getLogger().log(Level.SEVERE,
					"Erreur lors de l'ajout d'une identite.", e);
			JOptionPane.showMessageDialog(this,
					"Erreur lors de l'ajout d'une identite.",
					m_moduleUI.getProduct().getName(),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	// Variables declaration - do not modify
	private javax.swing.JPanel jPanel1;
	private javax.swing.JButton m_bAdd;
	private javax.swing.JButton m_bRemove;
	private javax.swing.JLabel m_lblPersonnesConcernees;
	private com.telroren.logipol.component.swing.LogipolTable m_tblPersonnesConcernees;
	// End of variables declaration

}
