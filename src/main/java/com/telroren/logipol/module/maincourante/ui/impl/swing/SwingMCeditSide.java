/*
 * Side bar of the main courante editing screen: a column of action buttons above an image viewer
 * for attached documents. Most buttons forward to the main panel, obtained by casting
 * m_mcUI.getMainPanel() to SwingMCeditMain, while printing calls the UI directly. updateStatus
 * enables or disables the buttons from the isNew flag and the rights the module and UI report for
 * the Mc. The constructor calls it once, and other code in the package can call it again after a
 * state change. The constructor also links the viewer to a document helper whose property changes
 * notify the main panel, and drops the Valider button when the module has no validation mode.
 * setRegistreMc can afterwards override three of the buttons.
 */
package com.telroren.logipol.module.maincourante.ui.impl.swing;

import com.telroren.logipol.component.swing.ImageDocumentHelper;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.maincourante.MainCouranteException;
import com.telroren.logipol.module.maincourante.ModuleMainCourante;
import com.telroren.logipol.util.swing.imageviewer.ImageViewer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

/**
 * Barre latérale du composant de modification des mains courantes
 */
public class SwingMCeditSide extends javax.swing.JPanel {

	private static final long serialVersionUID = -7163810910958482533L;

	private SwingMainCouranteUI m_mcUI;

	private Mc m_mc;

	/**
	 * Whether the record is still unsaved. Set only by updateStatus, and used to choose button
	 * labels and enabled states.
	 */
	private boolean m_isNew;

	private javax.swing.JLabel jLabel2;

	private javax.swing.JPanel jPanel1;

	private javax.swing.JButton m_bEdit;

	private javax.swing.JButton m_bExit;

	private javax.swing.JButton m_bIdentite;

	private javax.swing.JButton m_bInterv;

	private javax.swing.JButton m_bPrint;

	private javax.swing.JButton m_bSuite;

	private javax.swing.JButton m_bTransfert;

	/**
	 * Removed from the panel by the constructor when validation mode is off. The field still
	 * references it, so updateStatus keeps setting its enabled state.
	 */
	private javax.swing.JButton m_bValidation;

	/**
	 * Viewer for documents attached to the Mc. Its provider comes from the ImageDocumentHelper
	 * created in the constructor.
	 */
	private ImageViewer m_imageViewer;

	/** Creates new form SwingMCeditSide */
	public SwingMCeditSide(SwingMainCouranteUI mcUI, Mc mc, boolean isNew) {
		m_mc = mc;
		m_mcUI = mcUI;

		// initComponents must run first, because updateStatus and the code below use the buttons
		// and viewer it creates.
		initComponents();
		updateStatus(isNew);

		try {
            final boolean inRoleEdition = mcUI.isInRoleModification();
            final boolean inRoleCreation = mcUI.isInRoleCreation();
            // && binds tighter than ||, so images are editable when the record is new and the user
            // has the creation role, or saved and the user has the modification role. For example,
            // isNew false with inRoleEdition true gives true.
            final boolean imageEditable = isNew && inRoleCreation || !isNew && inRoleEdition;
			ImageDocumentHelper h = m_mcUI.createImageDocumentHelper(m_mc);
            m_imageViewer.setProvider(h.createImageListProvider(imageEditable));
            // Any property change on the document helper tells the main panel that the record
            // changed.
            h.addPropertyChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    ((SwingMCeditMain) m_mcUI.getMainPanel()).notifyChange();
                }
            });
        } catch (MainCouranteException e) {
            m_mcUI.displayError("Erreur à l'affichage des documents associés", e);
        }
		if (!getModule().hasMcValidationMode())
			m_bValidation.getParent().remove(m_bValidation);
	}

	/**
	 * Sets m_isNew, button labels and enabled states from the module's rights for m_mc and the
	 * UI's roles. It overwrites anything setRegistreMc set earlier on the Identité, Suite and
	 * Intervenants buttons.
	 */
	void updateStatus(boolean isNew) {
		ModuleMainCourante mmc = getModule();

		m_isNew = isNew;

		boolean mvrm = mmc.hasMcValidationRights(m_mc);
        boolean inRoleImprimer = m_mcUI.isInRoleImpression();

		// A new record is always editable. This flag only controls the Intervenants button.
		boolean bEdition = m_isNew || mmc.hasMcModificationRights(m_mc);

		// Validation needs validation rights on this Mc and a record that is not closed.
		m_bValidation.setEnabled(mvrm && !m_mc.isClos());

		if (m_isNew) {
			m_bExit.setText("Annuler");
            m_bEdit.setText("Enregistrer");
            m_bEdit.setToolTipText("Enregistre la fiche en tant que nouvelle main courante");
        } else {
			m_bExit.setText("Fermer");
            m_bEdit.setText("Modifier la fiche");
            m_bEdit.setToolTipText("Enregistrer les modifications");
        }
		// The edit/save button is enabled whatever the rights. Only its label and tooltip depend
		// on m_isNew.
		m_bEdit.setEnabled(true);

		m_bIdentite.setEnabled(true);
		m_bSuite.setEnabled(true);
		m_bInterv.setEnabled(bEdition);
		// Same rule as the constructor's imageEditable, recomputed from the current m_isNew.
		m_imageViewer.setEditable(m_isNew && m_mcUI.isInRoleCreation() || !m_isNew && m_mcUI.isInRoleModification());
		// Printing needs a saved record and the print role.
		m_bPrint.setEnabled(!m_isNew && inRoleImprimer);

		// Transfer needs the creation role of the procedures module descriptor, and is enabled
		// only for a saved record.
		boolean inRole = m_mcUI
						.isInRole(ModuleDescriptorConstants.MDESC_PROCEDURES.getRole(BasicModeEnum.CREATION));
		m_bTransfert.setEnabled(!m_isNew && inRole);
    }

	/**
	 * Casts the UI's module. A module of any other type throws ClassCastException.
	 */
	ModuleMainCourante getModule() {
		return (ModuleMainCourante) m_mcUI.getModule();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        m_bExit = new javax.swing.JButton();
        m_bIdentite = new javax.swing.JButton();
        m_bSuite = new javax.swing.JButton();
        m_bInterv = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        m_bEdit = new javax.swing.JButton();
        m_bPrint = new javax.swing.JButton();
        m_bTransfert = new javax.swing.JButton();
        m_bValidation = new javax.swing.JButton();
        m_imageViewer = new com.telroren.logipol.util.swing.imageviewer.ImageViewer(2, 252);

        // The bar has a fixed 110 x 360 size, and every button is sized to its 110-pixel width.
        setMaximumSize(new java.awt.Dimension(110, 360));
        setMinimumSize(new java.awt.Dimension(110, 360));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(110, 360));
        setLayout(new java.awt.BorderLayout());

        jPanel1.setOpaque(false);
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));

        m_bExit.setText("Fermer");
        m_bExit.setToolTipText("Fermeture du panneau");
        m_bExit.setAlignmentX(0.5F);
        m_bExit.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bExit.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bExit.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bExit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bExitActionPerformed(evt);
            }
        });

        jPanel1.add(m_bExit);

        m_bIdentite.setText("Auteur/Victime");
        m_bIdentite.setToolTipText("Ajout d'identité auteur/victime, personnes concernées...");
        m_bIdentite.setAlignmentX(0.5F);
        m_bIdentite.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bIdentite.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bIdentite.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bIdentite.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bIdentiteActionPerformed(evt);
            }
        });

        jPanel1.add(m_bIdentite);

        m_bSuite.setText("Ajout suite compl.");
        m_bSuite.setToolTipText("Ajout de suite complementaire");
        m_bSuite.setAlignmentX(0.5F);
        m_bSuite.setMargin(new java.awt.Insets(2, 2, 2, 2));
        m_bSuite.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bSuite.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bSuite.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bSuite.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bSuiteActionPerformed(evt);
            }
        });

        jPanel1.add(m_bSuite);

        m_bInterv.setText("Intervenants");
        m_bInterv.setToolTipText("Ajout d' intervenant");
        m_bInterv.setAlignmentX(0.5F);
        m_bInterv.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bInterv.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bInterv.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bInterv.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bIntervActionPerformed(evt);
            }
        });

        jPanel1.add(m_bInterv);

        // A blank label, 10 pixels high, separates the first group of buttons from the save, print
        // and transfer group.
        jLabel2.setText(" ");
        jLabel2.setMaximumSize(new java.awt.Dimension(3, 10));
        jLabel2.setMinimumSize(new java.awt.Dimension(3, 10));
        jLabel2.setPreferredSize(new java.awt.Dimension(3, 10));
        jPanel1.add(jLabel2);

        m_bEdit.setText("Modifier la fiche");
        m_bEdit.setToolTipText("Modification de la fiche");
        m_bEdit.setAlignmentX(0.5F);
        m_bEdit.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bEdit.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bEdit.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bEditActionPerformed(evt);
            }
        });

        jPanel1.add(m_bEdit);

        m_bPrint.setText("Imprimer");
        m_bPrint.setToolTipText("Impression de la main courante");
        m_bPrint.setAlignmentX(0.5F);
        m_bPrint.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bPrintActionPerformed(evt);
            }
        });

        jPanel1.add(m_bPrint);

        m_bTransfert.setText("Transférer");
        m_bTransfert.setToolTipText("Transférer la main courante vers une nouvelle procédure");
        m_bTransfert.setAlignmentX(0.5F);
        m_bTransfert.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bTransfert.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bTransfert.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bTransfert.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bTransfertActionPerformed(evt);
            }
        });

        jPanel1.add(m_bTransfert);

        m_bValidation.setText("Valider");
        m_bValidation.setToolTipText("Valider la main courante");
        m_bValidation.setActionCommand("Valider");
        m_bValidation.setAlignmentX(0.5F);
        m_bValidation.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bValidation.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bValidation.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bValidation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bValidationActionPerformed(evt);
            }
        });

        jPanel1.add(m_bValidation);

        // Buttons fill the centre of the BorderLayout, and the 130-pixel-high viewer sits at the
        // bottom.
        add(jPanel1, java.awt.BorderLayout.CENTER);

        m_imageViewer.setBorder(new javax.swing.border.MatteBorder(null));
        m_imageViewer.setMaximumSize(new java.awt.Dimension(110, 130));
        m_imageViewer.setMinimumSize(new java.awt.Dimension(110, 130));
        m_imageViewer.setPreferredSize(new java.awt.Dimension(110, 130));
        add(m_imageViewer, java.awt.BorderLayout.SOUTH);

    }//GEN-END:initComponents

	/**
	 * Delegates validation to the main panel. A MainCouranteException is both logged and shown to
	 * the user.
	 */
	private void bValidationActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			((SwingMCeditMain) m_mcUI.getMainPanel()).valide();
        } catch (MainCouranteException e) {
			m_mcUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de la validation de main courante.", e);
            m_mcUI.displayError("Erreur lors de la validation de main courante.", e);
        }
    }

	private void m_bTransfertActionPerformed(java.awt.event.ActionEvent evt) {
		((SwingMCeditMain) m_mcUI.getMainPanel()).transfertToPv();
    }

	/**
	 * Prints this bar's m_mc directly through the UI rather than through the main panel. Failures
	 * are logged and displayed.
	 */
	private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			m_mcUI.printMainCourante(m_mc);
        } catch (MainCouranteException e) {
			m_mcUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'impression de la main courante.", e);
            m_mcUI.displayError("Erreur lors de l'impression de la main courante.", e);
        }
    }

	private void m_bSuiteActionPerformed(java.awt.event.ActionEvent evt) {
		((SwingMCeditMain) m_mcUI.getMainPanel()).addSuiteCompl();
    }

	/**
	 * Saving goes through the main panel for both a new and an existing record.
	 */
	private void m_bEditActionPerformed(java.awt.event.ActionEvent evt) {
		((SwingMCeditMain) m_mcUI.getMainPanel()).saveMainCourante(true);
    }

	private void m_bIntervActionPerformed(java.awt.event.ActionEvent evt) {
		((SwingMCeditMain) m_mcUI.getMainPanel()).openIntervenants();
    }

	private void m_bIdentiteActionPerformed(java.awt.event.ActionEvent evt) {
		((SwingMCeditMain) m_mcUI.getMainPanel()).addIdentite();
    }

	/**
	 * Closing, including Annuler for a new record, is handled entirely by the main panel's
	 * closeMC.
	 */
	private void m_bExitActionPerformed(java.awt.event.ActionEvent evt) {
		((SwingMCeditMain) m_mcUI.getMainPanel()).closeMC();
    }

	/**
	 * Only the value 1 enables the Identité, Intervenants and Suite buttons. Any other value, for
	 * example 0 or 2, disables all three. A later call to updateStatus re-enables Identité and
	 * Suite and resets Intervenants from the edit rights.
	 */
	public void setRegistreMc(long registre) {
		boolean isRegistre = registre == 1L;
		m_bIdentite.setEnabled(isRegistre);
		m_bInterv.setEnabled(isRegistre);
		m_bSuite.setEnabled(isRegistre);
	}
}
