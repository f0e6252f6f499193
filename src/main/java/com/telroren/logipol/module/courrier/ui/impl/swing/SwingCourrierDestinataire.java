/*
 * A Swing panel, shown inside a dialog, that lets the user pick one or more shared mail recipients
 * from an address book table or ask for a new record. Ticking the checkbox loads the shared list
 * from the module and enables the filter field and table. Typing in the filter narrows the table
 * to recipients whose name and first name contain the text, ignoring case. Any selection change
 * re-checks whether Valider may be pressed, and a double-click opens the record through the module
 * UI. Each of the three buttons stores a status and disposes the dialog, so callers read getStatus
 * and getSelectedDestinataires once the dialog has closed.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.model.DestinataireCourrier;
import com.telroren.logipol.module.courrier.CourrierException;
import com.telroren.logipol.module.courrier.ModuleCourrier;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SwingCourrierDestinataire extends javax.swing.JPanel {
	private static final long serialVersionUID = -8090248100503961474L;
	/**
	 * Status codes stored by close and returned by getStatus.
	 */
	public static final int OK = 1;
	public static final int CANCEL = 2;
	public static final int NEW = 3;

	/**
	 * Starts as CANCEL, so a dialog disposed by any path other than the three buttons still
	 * reports a cancel.
	 */
	protected int m_iStatus = CANCEL;
	protected Dialog m_dialog;
	protected SwingCourrierUI m_moduleUI;

	/**
	 * Full, unfiltered list from the module. It stays null until the checkbox is first ticked, and
	 * the filter field is disabled until then.
	 */
	protected List m_destinatairesList;

	/** Creates new form SwingCourrierDestinataire */
	public SwingCourrierDestinataire(Dialog dialog, SwingCourrierUI moduleUI) {
		m_dialog = dialog;
		m_moduleUI = moduleUI;
		initComponents();
		// The list is reloaded each time the box is ticked, so it picks up newly shared records.
		// Unticking only disables the top area and keeps the current table contents.
		m_chkDestinataire.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if (m_chkDestinataire.isSelected()) {
					initListDestinataires();
				}
				setTopEnabled(m_chkDestinataire.isSelected());
			}
		});
		setTopEnabled(false);
		// initListDestinataires and processDataFilter cast the model to this class, so it must
		// stay this type.
		m_tblDestinataires.setModel(new DestinataireCourrierTableModel());
		m_tblDestinataires.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Only a double-click opens the record. A null row from the model is skipped
				// rather than displayed.
				if (e.getClickCount() == 2) {
					try {
						int row = m_tblDestinataires.getSelectedRow();
						DestinataireCourrier dest = (DestinataireCourrier) ((CustomTableModel) m_tblDestinataires.getModel())
								.getRow(row);
						if (dest != null) {
							m_moduleUI.displayDestinataire(dest);
						}
					} catch (CourrierException e1) {
						m_moduleUI.getLogger().log(Level.SEVERE,
								"Erreur lors de l'édition de la fiche", e1);
						m_moduleUI.displayError("Erreur lors de l'édition de la fiche",
								e1);
					}
				}
			}
		});
		m_tblDestinataires.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				adjustSelectionState();
			}
		});
		// All three document events re-run the filter, so every keystroke or deletion rebuilds the
		// table rows.
		m_txtFilter.getDocument().addDocumentListener(new DocumentListener() {

			public void removeUpdate(DocumentEvent e) {
				processDataFilter();
			}

			public void insertUpdate(DocumentEvent e) {
				processDataFilter();

			}

			public void changedUpdate(DocumentEvent e) {
				processDataFilter();

			}
		});
		// With nothing selected yet, this first call leaves Valider disabled.
		adjustSelectionState();
	}

	/**
	 * Enables Valider as soon as one selected row maps to a non-null object from the model. Rows
	 * for which getRow returns null do not count, so an empty or null-only selection keeps the
	 * button disabled.
	 */
	protected void adjustSelectionState() {
		boolean enabled = false;
		CustomTableModel model = (CustomTableModel) m_tblDestinataires.getModel();
		int[] idx = m_tblDestinataires.getSelectedRows();
		for (int i = 0; i < idx.length; i++) {
			Object ret = model.getRow(idx[i]);
			if (ret != null) {
				enabled = true;
				break;
			}
		}
		System.out.println();
		m_bOk.setEnabled(enabled);
	}

	/**
	 * The filter field is made both disabled and non-editable, and the titled panel is toggled
	 * along with the table.
	 */
	protected void setTopEnabled(boolean v) {
		m_topPanel.setEnabled(v);
		m_txtFilter.setEnabled(v);
		m_txtFilter.setEditable(v);
		m_tblDestinataires.setEnabled(v);
	}

	/**
	 * Returns the selected recipients in the order of getSelectedRows, skipping rows the model
	 * maps to null. With no selection it returns an empty array, not null.
	 */
	public DestinataireCourrier[] getSelectedDestinataires() {
		int[] sel = m_tblDestinataires.getSelectedRows();
		List list = new ArrayList();
		CustomTableModel model = (CustomTableModel) m_tblDestinataires.getModel();
		for (int i = 0; i < sel.length; i++) {
			Object ret = model.getRow(sel[i]);
			if (ret != null) {
				list.add((DestinataireCourrier) ret);
			}
		}
		DestinataireCourrier[] dest = new DestinataireCourrier[list.size()];
		list.toArray(dest);
		return dest;
	}

	public int getStatus() {
		return m_iStatus;
	}

	protected ModuleCourrier getModule() {
		return (ModuleCourrier) m_moduleUI.getModule();
	}

	/**
	 * Replaces the stored list and loads the whole list into the table, ignoring any text already
	 * in the filter field. If the module throws, the assignment never happens, so the previous
	 * list, or null on first use, is kept. The error is shown and logged.
	 */
	protected void initListDestinataires() {
		try {
			m_destinatairesList = getModule().getListDestinataireCourrierPartage();
			((DestinataireCourrierTableModel) m_tblDestinataires.getModel())
					.chargeList(m_destinatairesList);
		} catch (CourrierException e) {
			m_moduleUI.displayError(this, "Erreur à la récupération des données", e);
			m_moduleUI.getLogger().log(Level.SEVERE, "Erreur à la récupération des données", e);
		}
	}

	/**
	 * Appliquer le filtre sur la liste des destinatire
	 * 
	 */
	protected void processDataFilter() {
		// An empty filter shows the stored list itself. Otherwise a new list keeps only the
		// matching recipients, in their original order.
		String filter = m_txtFilter.getText();
		List list;
		if (filter.length() > 0) {
			list = new ArrayList();
			// Pattern.quote makes characters such as '.' or '(' match literally. With
			// CASE_INSENSITIVE, the filter "du" finds "Dupont Jean".
			Pattern p = Pattern.compile(Pattern.quote(filter), Pattern.CASE_INSENSITIVE);
			for (int i = 0; i < m_destinatairesList.size(); i++) {
				StringBuffer buff = new StringBuffer();
				DestinataireCourrier dest = (DestinataireCourrier) m_destinatairesList
						.get(i);
				// The searched text is name, a space, then first name. So "pont je" matches
				// "Dupont Jean" across the space, but "jean dupont" does not.
				buff.append(dest.getNom()).append(' ').append(dest.getPrenom());
				Matcher matcher = p.matcher(buff);
				if (matcher.find()) {
					list.add(dest);
				}
			}
		} else {
			list = m_destinatairesList;
		}
		((DestinataireCourrierTableModel) m_tblDestinataires.getModel())
				.chargeList(list);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		m_topPanel = new javax.swing.JPanel();
		jPanel4 = new javax.swing.JPanel();
		logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
		m_txtFilter = new com.telroren.logipol.component.swing.LogipolTextField();
		m_tblDestinataires = new com.telroren.logipol.component.swing.LogipolTable();
		jPanel2 = new javax.swing.JPanel();
		m_chkDestinataire = new com.telroren.logipol.component.swing.LogipolCheckBox();
		jPanel3 = new javax.swing.JPanel();
		m_bNew = new com.telroren.logipol.component.swing.LogipolButton();
		m_bOk = new com.telroren.logipol.component.swing.LogipolButton();
		m_bCancel = new com.telroren.logipol.component.swing.LogipolButton();

		setLayout(new java.awt.BorderLayout());

		setBackground(new java.awt.Color(255, 255, 255));
		m_topPanel.setLayout(new java.awt.BorderLayout(5, 5));

		// Titled border in the Logipol font and blue around the filter and table.
		m_topPanel
				.setBorder(new javax.swing.border.TitledBorder(null, "Carnet d'adresse",
						javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
						javax.swing.border.TitledBorder.DEFAULT_POSITION,
						SwingConstants.LOGIPOL_FONT, SwingConstants.LOGIPOL_BLUE));
		m_topPanel.setOpaque(false);
		// Filter row: the label sits on the left and the text field takes the remaining width.
		jPanel4.setLayout(new java.awt.BorderLayout(5, 5));

		jPanel4.setOpaque(false);
		logipolLabel1.setText("Filtre");
		jPanel4.add(logipolLabel1, java.awt.BorderLayout.WEST);

		m_txtFilter
				.setToolTipText("<html>Permet de filtrer la liste des destinataires en n'affichant<br>que ceux contenant le texte saise.<br>Ne rien mettre affiche tous les destinataires.</html>");
		jPanel4.add(m_txtFilter, java.awt.BorderLayout.CENTER);

		m_topPanel.add(jPanel4, java.awt.BorderLayout.NORTH);

		// The table is added straight into the panel's centre, with no scroll pane around it.
		m_topPanel.add(m_tblDestinataires, java.awt.BorderLayout.CENTER);

		add(m_topPanel, java.awt.BorderLayout.CENTER);

		jPanel2.setLayout(new java.awt.BorderLayout());

		jPanel2.setOpaque(false);
		m_chkDestinataire
				.setToolTipText("Permet de choisir un destinataire parmis la liste des fiches partagées.");
		m_chkDestinataire.setText("Utiliser le carnet d'adresse");
		jPanel2.add(m_chkDestinataire, java.awt.BorderLayout.NORTH);

		// One row with as many columns as buttons added, and a 2-pixel horizontal gap, so Nouveau,
		// Valider and Annuler get equal widths.
		jPanel3.setLayout(new java.awt.GridLayout(1, 0, 2, 0));

		jPanel3.setOpaque(false);
		m_bNew.setToolTipText("Créer une nouvelle fiche");
		m_bNew.setText("Nouveau");
		m_bNew.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bNewActionPerformed(evt);
			}
		});

		jPanel3.add(m_bNew);

		m_bOk.setToolTipText("Valide la sélection");
		m_bOk.setText("Valider");
		m_bOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bOkActionPerformed(evt);
			}
		});

		jPanel3.add(m_bOk);

		m_bCancel.setToolTipText("Annuler la sélection");
		m_bCancel.setText("Annuler");
		m_bCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				m_bCancelActionPerformed(evt);
			}
		});

		jPanel3.add(m_bCancel);

		// The buttons sit at the bottom right, under the checkbox.
		jPanel2.add(jPanel3, java.awt.BorderLayout.EAST);

		add(jPanel2, java.awt.BorderLayout.SOUTH);

	}//GEN-END:initComponents

	private void m_bCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bCancelActionPerformed
		// Leaves m_iStatus as CANCEL; any selection made is not cleared.
		close(CANCEL);
	}//GEN-LAST:event_m_bCancelActionPerformed

	private void m_bOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bOkActionPerformed
		close(OK);
	}//GEN-LAST:event_m_bOkActionPerformed

	private void m_bNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_bNewActionPerformed
		// NEW tells the caller that the user wants a new record rather than a selection.
		close(NEW);
	}//GEN-LAST:event_m_bNewActionPerformed

	/**
	 * The status is stored before the dialog is disposed, so code that reads getStatus after the
	 * dialog closes sees the button that was pressed.
	 */
	protected void close(int status) {
		m_iStatus = status;
		m_dialog.dispose();
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
	private com.telroren.logipol.component.swing.LogipolButton m_bCancel;
	private com.telroren.logipol.component.swing.LogipolButton m_bNew;
	private com.telroren.logipol.component.swing.LogipolButton m_bOk;
	private com.telroren.logipol.component.swing.LogipolCheckBox m_chkDestinataire;
	private com.telroren.logipol.component.swing.LogipolTable m_tblDestinataires;
	private javax.swing.JPanel m_topPanel;
	private com.telroren.logipol.component.swing.LogipolTextField m_txtFilter;
	// End of variables declaration//GEN-END:variables

}
