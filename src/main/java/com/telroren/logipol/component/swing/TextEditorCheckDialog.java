/*
 * Modal spell-check dialog that shows one misspelled word from a SpellCheckEvent with its
 * suggestions, and forwards the user's choice to the owning TextEditorPanel. Each call to display
 * fills a text field, a suggestion list and a progress bar, then shows the dialog. Picking a list
 * entry copies it into the text field, which the user may still edit. Each action button then
 * calls execute, stop or cancel on the panel, passing a short action code and the text field's
 * current content.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;
import com.swabunga.spell.engine.Word;
import com.swabunga.spell.event.SpellCheckEvent;

import java.awt.Dialog;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public class TextEditorCheckDialog extends JDialog {

	private static final long serialVersionUID = -9113608750056237750L;

	/**
	 * The modal argument is passed to the superclass, but initComponents later calls
	 * setModal(true), so the dialog always ends up modal.
	 */
	public TextEditorCheckDialog(Dialog parent, boolean modal,
			TextEditorPanel panelEditor) {
		super(parent, modal);
		// Assigned before initComponents so the editor panel is set before any button handler is
		// wired.
		this.panelEditor = panelEditor;
		initComponents();
		
		// Runs after initComponents, whose pack() has already sized the dialog, so centring on the
		// parent uses the real size.
		setLocationRelativeTo(parent);
		m_listSuggestion.setFont(SwingConstants.LOGIPOL_FONT);
		m_listSuggestion.setForeground(SwingConstants.LOGIPOL_BLUE);
		
		m_bProgressBar.setFont(SwingConstants.LOGIPOL_FONT);
		m_bProgressBar.setForeground(SwingConstants.LOGIPOL_BLUE);
		m_bProgressBar.setStringPainted(true);
	}

	/**
	 * number sets the progress bar maximum and the event's word context position sets its value;
	 * for example number 500 and position 125 show the bar a quarter full. Because the dialog is
	 * modal, setVisible(true) at the end does not return until the dialog is hidden.
	 */
	public void display(int number, SpellCheckEvent spellcheckevent) {
		String invalidWord = spellcheckevent.getInvalidWord();

		setTitle("Remplacement de : " + invalidWord);
		List suggestions = spellcheckevent.getSuggestions();

		// on remplie les deux zones
		// * le mot
		m_texteMot.setText(invalidWord);
		m_bProgressBar.setMaximum(number);
		m_bProgressBar.setValue(spellcheckevent.getWordContextPosition());

		// Shows the suggestion count as text on the bar, for example "3 propositions trouvées."
		// for three suggestions.
		m_bProgressBar.setString(suggestions.size()+" propositions trouvées.");
		// * les suggestions
		DefaultListModel model = new DefaultListModel();
		// Entry 0 is always the original word wrapped in "> " and " <", so the user can keep it;
		// the selection handler strips these markers off again. Suggestions follow from index 1,
		// in the event's order.
		model.addElement("> " + invalidWord + " <");
		if (suggestions.size() > 0) {
			for (Iterator iter = suggestions.iterator(); iter.hasNext();) {
				Word word = (Word) iter.next();
				model.addElement(word.toString());
			}
		}
		m_listSuggestion.setModel(model);
		setVisible(true);
	}

	/**
	 * Sends the action code with the text field content, not the list selection, so a word the
	 * user typed by hand is what the panel receives.
	 */
	private void execute(short action) {
		panelEditor.execute(action, m_texteMot.getText());
	}

	private void stop() {
		panelEditor.stop();
	}
	private void cancel() {
		panelEditor.cancel();
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		jPanel1 = new javax.swing.JPanel();
		m_btRemplacerTout = new LogipolButton();
		m_btIgnorer = new LogipolButton();
		m_btRemplacer = new LogipolButton();
		m_btDictionnaire = new LogipolButton();
		m_btFerme = new LogipolButton();
		m_texteMot = new LogipolTextField();
		logipolLabel1 = new LogipolLabel();
		logipolLabel2 = new LogipolLabel();
		jLabel1 = new javax.swing.JLabel();
		logipolButton6 = new LogipolButton();
		jScrollPane1 = new javax.swing.JScrollPane();
		m_listSuggestion = new javax.swing.JList();
		m_bProgressBar = new javax.swing.JProgressBar();
	
		// Forces modality whatever the constructor was given.
		setModal(true);
		setResizable(false);
		// AbsoluteLayout places every component at the fixed x, y, width and height given in its
		// constraints; -1 keeps the component's preferred size.
		jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
	
		jPanel1.setBackground(new java.awt.Color(255, 255, 255));
		m_btRemplacerTout.setText("Remplacer tout");
		m_btRemplacerTout.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent
					evt) {
				m_btRemplacerToutActionPerformed(evt);
			}
		});
	
		jPanel1.add(m_btRemplacerTout, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 145, 115, -1));
	
		m_btIgnorer.setText("Ignorer");
		m_btIgnorer.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent
					evt) {
				m_btIgnorerActionPerformed(evt);
			}
		});
	
		jPanel1.add(m_btIgnorer, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 90, 115, -1));
	
		m_btRemplacer.setText("Remplacer");
		m_btRemplacer.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent
					evt) {
				m_btRemplacerActionPerformed(evt);
			}
		});
	
		jPanel1.add(m_btRemplacer, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 120, 115, -1));
	
		m_btDictionnaire.setToolTipText("Ajouter le mot au dictionnaire");
		m_btDictionnaire.setText("Ajouter le mot");
		m_btDictionnaire.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent
					evt) {
				m_btDictionnaireActionPerformed(evt);
			}
		});
	
		jPanel1.add(m_btDictionnaire, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 170, 115, -1));
	
		m_btFerme.setText("Fermer");
		m_btFerme.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent
					evt) {
				m_btFermeActionPerformed(evt);
			}
		});
	
		jPanel1.add(m_btFerme, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 220, 115, -1));
	
		jPanel1.add(m_texteMot, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 15, 260, -1));
	
		logipolLabel1.setText("Mot");
		jPanel1.add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, -1, -1));
	
		logipolLabel2.setText("Mot");
		jPanel1.add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 0, -1, -1));
	
		// The icon is loaded from the classpath; getResource returns null if the file is missing.
		jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/telroren/logipol/component/swing/resources/spellcheck48.png")));
		jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 20, -1, -1));
	
		logipolButton6.setText("Annuler");
		logipolButton6.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent
					evt) {
				logipolButton6ActionPerformed(evt);
			}
		});
	
		jPanel1.add(logipolButton6, new org.netbeans.lib.awtextra.AbsoluteConstraints(275, 195, 115, -1));
	
		jScrollPane1.setBackground(new java.awt.Color(255, 255, 255));
		// Single selection keeps the text field in step with exactly one list entry.
		m_listSuggestion.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		m_listSuggestion.setToolTipText("Liste des mots proposés en remplacement.");
		m_listSuggestion.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
			public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
				m_listSuggestionValueChanged(evt);
			}
		});
		m_listSuggestion.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				m_listSuggestionMouseClicked(evt);
			}
		});
	
		jScrollPane1.setViewportView(m_listSuggestion);
	
		jPanel1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 55, 260, 185));
	
		getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);
	
		// The progress bar spans the bottom edge, below the fixed-layout panel.
		getContentPane().add(m_bProgressBar, java.awt.BorderLayout.SOUTH);
	
		pack();
	}//GEN-END:initComponents

	/**
	 * A left double-click on the list sends code 2, the same as the "Remplacer" button, with
	 * whatever the selection handler last put in the text field.
	 */
	private void m_listSuggestionMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_m_listSuggestionMouseClicked
		if (SwingUtilities.isLeftMouseButton(evt)) {
			if (evt.getClickCount() == 2) {
				execute((short) 2);
			}
		}
	}//GEN-LAST:event_m_listSuggestionMouseClicked

	/**
	 * Copies the selected entry into the text field; a null selection, for example while the model
	 * is being replaced, leaves the field unchanged.
	 */
	private void m_listSuggestionValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_m_listSuggestionValueChanged

		Object selected = m_listSuggestion.getSelectedValue();
		int selectedIdx = m_listSuggestion.getSelectedIndex();

		if (selected != null) {
			String val = selected.toString();
			if (selectedIdx == 0) {
				// Removes the two marker characters at each end of entry 0: "> maison <" has
				// length 10, and substring(2, 8) gives "maison".
				m_texteMot.setText(val.substring(2, val.length() - 2));
			} else {
				m_texteMot.setText(val);
			}
		}
	}//GEN-LAST:event_m_listSuggestionValueChanged

	/**
	 * "Fermer" calls the panel's stop().
	 */
	private void m_btFermeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btFermeActionPerformed
		stop();
	}//GEN-LAST:event_m_btFermeActionPerformed

	/**
	 * "Annuler" calls the panel's cancel(), which is a separate call from the stop() behind
	 * "Fermer".
	 */
	private void logipolButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_logipolButton6ActionPerformed
		cancel();
	}//GEN-LAST:event_logipolButton6ActionPerformed

	/**
	 * "Ignorer" sends action code 0.
	 */
	private void m_btIgnorerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btIgnorerActionPerformed
		execute((short) 0);
	}//GEN-LAST:event_m_btIgnorerActionPerformed

	/**
	 * "Ajouter le mot" sends action code 4, with the text field content as the word.
	 */
	private void m_btDictionnaireActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btDictionnaireActionPerformed
		execute((short) 4);
	}//GEN-LAST:event_m_btDictionnaireActionPerformed

	/**
	 * "Remplacer tout" sends action code 3.
	 */
	private void m_btRemplacerToutActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btRemplacerToutActionPerformed
		execute((short) 3);
	}//GEN-LAST:event_m_btRemplacerToutActionPerformed

	/**
	 * "Remplacer" sends action code 2, the same code as a double-click on the list.
	 */
	private void m_btRemplacerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_m_btRemplacerActionPerformed
		execute((short) 2);
	}//GEN-LAST:event_m_btRemplacerActionPerformed

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private TextEditorPanel panelEditor;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JScrollPane jScrollPane1;
	private LogipolButton logipolButton6;
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel2;
	private javax.swing.JProgressBar m_bProgressBar;
	private LogipolButton m_btDictionnaire;
	private LogipolButton m_btFerme;
	private LogipolButton m_btIgnorer;
	private LogipolButton m_btRemplacer;
	private LogipolButton m_btRemplacerTout;
	private javax.swing.JList m_listSuggestion;
	private LogipolTextField m_texteMot;
	// End of variables declaration//GEN-END:variables

}
