/*
 * Swing panel, hosted in a JDialog, that either shows an existing follow-up (suite) of a main
 * courante or collects a new one. The constructor stores the dialog, UI, Mc and optional
 * SuiteMainCourante, builds the widgets, then initSuite fills them. For an existing suite, the
 * date, time and exposé are locked, and the suite text is locked once it is non-empty. For a null
 * suite, the module's current agent is shown. On Valider, isFormValid requires an exposé; then
 * either a new suite is sent to the module's addSuiteToMc or the existing suite's text is set on
 * the object, and the dialog is closed in both cases.
 */
package com.telroren.logipol.module.maincourante.ui.impl.swing;

import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.McInvalidStateException;
import com.telroren.logipol.model.SuiteMainCourante;
import com.telroren.logipol.module.maincourante.MainCouranteException;
import com.telroren.logipol.module.maincourante.ModuleMainCourante;
import com.toedter.calendar.JDateChooser;

import java.util.Date;
import java.util.logging.Level;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Composant de saisie d'une suite complémentaire
 */
public class SwingMCSuiteCompl extends javax.swing.JPanel {

	private static final long serialVersionUID = 8449911664613082706L;

	/**
	 * Owner UI that supplies the module, the logger and the product name used as the title of
	 * every error dialog.
	 */
	private SwingMainCouranteUI m_mcUI;

	/**
	 * Suite being displayed. Null means a new suite is being entered, which selects the creation
	 * branch in initSuite and in m_bValidActionPerformed.
	 */
	private SuiteMainCourante m_suite;

	/**
	 * Main courante that a new suite is attached to. It is only read on the creation path, when
	 * m_suite is null.
	 */
	private Mc m_mc;

	/**
	 * Dialog hosting this panel. Both button handlers hide and dispose it.
	 */
	private JDialog m_dialog;

	/** Creates new form SwingMCSuiteCompl */
	public SwingMCSuiteCompl(JDialog dialog, SwingMainCouranteUI mcUI,
			Mc mc, SuiteMainCourante sm) {
		m_mcUI = mcUI;
		m_mc = mc;
		m_dialog = dialog;
		m_suite = sm;
		// initComponents must run before initSuite, because initSuite writes into the widgets it
		// creates.
		initComponents();
		initSuite(m_suite);
	}

	/**
	 * Casts the UI's module. A module of any other type throws ClassCastException here.
	 */
	ModuleMainCourante getModule() {
		return (ModuleMainCourante) m_mcUI.getModule();
	}

    private void initSuite(SuiteMainCourante sm) {
        if (sm != null) {
            // The same Date feeds both the date chooser and the time spinner. The spinner's
            // "HH:mm" editor shows only its time part.
            m_dateFaits.setDate(sm.getDateFait());
            m_dateFaits.setEnabled(false);

            m_spHrFaits.setValue(sm.getDateFait());
            m_spHrFaits.setEnabled(false);

            m_txtExpose.setText(sm.getExposeFait());
            m_txtExpose.setEnabled(false);
            m_txtExpose.setEditable(false);

            m_txtSuite.setText(sm.getSuiteDonnee());
            // A failed agent lookup is logged and shown, but initialisation carries on. The
            // intervenant label then stays empty.
            try {
                Agent agent = sm.getAgent();
                m_lblInterv.setText(agent.getNom() + " " + agent.getPrenom());
            } catch (DataAccessException ex) {
                                m_mcUI
                    .getLogger()
                    .log(
                        Level.SEVERE,
                        "Erreur lors de la récupération de l'agent ayant saisie.",
                        ex);
                JOptionPane.showMessageDialog(this,
                    "Erreur lors de la récupération de l'agent ayant saisie.",
                    m_mcUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
            } catch (UnauthorizedOperationException e) {
                m_mcUI.getLogger().log(Level.SEVERE, e.getMessage(), e);
				JOptionPane.showMessageDialog(this,
                        e.getMessage(),
						m_mcUI.getProduct().getName(),
						JOptionPane.ERROR_MESSAGE);
			}
			// The suite text stays editable only while it is null or "", so a follow-up can be
			// written later. For example, "RAS" locks the text area and hides and disables
			// Valider, leaving only Fermer.
			String suite = sm.getSuiteDonnee();
            if (suite != null && !suite.equals("")) {
                m_txtSuite.setEnabled(false);
                m_txtSuite.setEditable(false);
                m_bValid.setVisible(false);
                m_bValid.setEnabled(false);
            }
            m_bCancel.setText("Fermer");
        } else {
			// For a new suite, the intervenant shown is the module's current agent. That same
			// agent is passed to addSuiteToMc on validation.
			Agent agent = ((ModuleMainCourante) m_mcUI.getModule()).getAgent();
            m_lblInterv.setText(agent.getNom() + " " + agent.getPrenom());
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        m_bCancel = new javax.swing.JButton();
        m_bValid = new javax.swing.JButton();
        // The date chooser starts at the current date. The spinner's SpinnerDateModel, set below,
        // also defaults to the current time.
        m_dateFaits = new JDateChooser(new Date(), "dd/MM/yyyy");        m_spHrFaits = new javax.swing.JSpinner();
        javax.swing.JLabel jLabel4 = new javax.swing.JLabel();
        javax.swing.JLabel jLabel2 = new javax.swing.JLabel();
        javax.swing.JLabel jLabel6 = new javax.swing.JLabel();
        javax.swing.JLabel jLabel1 = new javax.swing.JLabel();
        m_lblInterv = new javax.swing.JLabel();
        m_txtExpose = new com.telroren.logipol.component.swing.LogipolTextArea();
        m_txtSuite = new com.telroren.logipol.component.swing.LogipolTextArea();

        // Widgets are placed at fixed pixel coordinates. A width or height of -1 in
        // AbsoluteConstraints keeps the preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setBackground(new java.awt.Color(255, 255, 255));
        m_bCancel.setText("Annuler");
        m_bCancel.setToolTipText("Fermeture de la fenêtre");
        m_bCancel.setMargin(new java.awt.Insets(2, 5, 2, 5));
        m_bCancel.setMaximumSize(new java.awt.Dimension(85, 25));
        m_bCancel.setMinimumSize(new java.awt.Dimension(85, 25));
        m_bCancel.setPreferredSize(new java.awt.Dimension(85, 25));
        m_bCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCancelActionPerformed(evt);
            }
        });

        add(m_bCancel, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 280, 70, -1));

        m_bValid.setText("Valider");
        m_bValid.setToolTipText("Ajout de la suite complémentaire");
        m_bValid.setMaximumSize(new java.awt.Dimension(85, 25));
        m_bValid.setMinimumSize(new java.awt.Dimension(85, 25));
        m_bValid.setPreferredSize(new java.awt.Dimension(85, 25));
        m_bValid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bValidActionPerformed(evt);
            }
        });

        add(m_bValid, new org.netbeans.lib.awtextra.AbsoluteConstraints(236, 280, 70, -1));

        m_dateFaits.setToolTipText("Date des faits");
        add(m_dateFaits, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 25, 115, -1));

        m_spHrFaits.setModel(new javax.swing.SpinnerDateModel());
        m_spHrFaits.setToolTipText("Heure des faits");
        m_spHrFaits.setEditor(new javax.swing.JSpinner.DateEditor(m_spHrFaits, "HH:mm"));
        add(m_spHrFaits, new org.netbeans.lib.awtextra.AbsoluteConstraints(125, 25, 50, -1));

        jLabel4.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
        jLabel4.setForeground(new java.awt.Color(0, 0, 192));
        jLabel4.setText("Date et heure des faits");
        add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 10, -1, -1));

        jLabel2.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
        jLabel2.setForeground(new java.awt.Color(0, 0, 192));
        jLabel2.setText("Intervenant :");
        add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(185, 30, -1, -1));

        jLabel6.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
        jLabel6.setForeground(new java.awt.Color(0, 0, 192));
        jLabel6.setText("Exposé des faits");
        add(jLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 55, -1, -1));

        jLabel1.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
        jLabel1.setForeground(new java.awt.Color(0, 0, 192));
        jLabel1.setText("Suite donnée");
        add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 165, -1, -1));

        m_lblInterv.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
        m_lblInterv.setForeground(new java.awt.Color(0, 0, 192));
        add(m_lblInterv, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 30, 125, -1));

        add(m_txtExpose, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 70, 375, 90));

        add(m_txtSuite, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 180, 375, 90));

    }//GEN-END:initComponents

	/**
	 * Does nothing when validation fails, which leaves the dialog open for correction.
	 */
	private void m_bValidActionPerformed(java.awt.event.ActionEvent evt) {
		if (isFormValid()) {
			if (m_suite == null) {
				ModuleMainCourante module = (ModuleMainCourante) m_mcUI
                        .getModule();
                try {
                    // The date of the facts is built by passing the chooser's date and the
                    // spinner's time to UtilToolkit.combine.
                    Date dtFaits = UtilToolkit.combine(m_dateFaits.getDate(), (Date) m_spHrFaits.getValue());
                    module.addSuiteToMc(m_mc, dtFaits, module.getAgent(),
                        m_txtExpose.getText(), m_txtSuite
                            .getText());
                } catch (MainCouranteException e) {
					// Add failures are logged and shown, but the handler still falls through to
					// closing the dialog.
					m_mcUI
                        .getLogger()
                        .log(
                            Level.SEVERE,
                            "Erreur lors de l'ajout de la suite à la main courante.",
							e);
                    JOptionPane
                        .showMessageDialog(
                            this,
                            "Erreur lors de l'ajout de la suite à la main courante.",
							m_mcUI.getProduct().getName(),
                            JOptionPane.ERROR_MESSAGE);
				} catch (McInvalidStateException e) {
					m_mcUI.getLogger().log(Level.SEVERE, e.getMessage(), e);
                    JOptionPane.showMessageDialog(this, e.getMessage(),
							m_mcUI.getProduct().getName(),
                            JOptionPane.ERROR_MESSAGE);
                }
            } else {
				// Only the suite text is copied onto the existing object. Date, exposé and agent
				// are left unchanged, and no module method is called on this path.
				m_suite.setSuiteDonnee(m_txtSuite.getText());
			}
			// Runs after either branch, including after an error dialog, so a failed add does not
			// keep the dialog open.
			m_dialog.setVisible(false);
			m_dialog.dispose();
        }
    }

	private void m_bCancelActionPerformed(java.awt.event.ActionEvent evt) {
		m_dialog.setVisible(false);
		m_dialog.dispose();
    }

	/**
	 * Collects missing fields into a MessagesValidationResult, shows them through
	 * ValidationResultPane and returns false when any were rejected.
	 */
	private boolean isFormValid() {
		MessagesValidationResult results = new MessagesValidationResult(
				"Veuillez indiquer : ");

        // The exposé is the only required field; an empty suite text is accepted.
        if (m_txtExpose.getText().length() == 0)
			results.reject("L'exposé des faits");

		if (results.hasRejections()) {
            ValidationResultPane.showValidationResult(this,
                    "Informations manquantes", results);
			return false;
		}
        return true;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton m_bCancel;

    /**
     * Hidden and disabled by initSuite when an existing suite already has text.
     */
    private javax.swing.JButton m_bValid;

    private com.toedter.calendar.JDateChooser m_dateFaits;

    /**
     * Shows the agent as "nom prenom". The agent is the suite's own for an existing suite and the
     * module's agent otherwise.
     */
    private javax.swing.JLabel m_lblInterv;

    /**
     * Holds a full Date whose time part is combined with m_dateFaits on creation.
     */
    private javax.swing.JSpinner m_spHrFaits;

    private com.telroren.logipol.component.swing.LogipolTextArea m_txtExpose;

    private com.telroren.logipol.component.swing.LogipolTextArea m_txtSuite;

    // End of variables declaration//GEN-END:variables

}
