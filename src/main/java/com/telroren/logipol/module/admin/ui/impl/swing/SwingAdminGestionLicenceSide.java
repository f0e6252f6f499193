/*
 * Builds a vertical column of fixed-size buttons that drive licence management. Each button's
 * listener calls one method on the SwingAdminGestionLicenceMain passed to the constructor:
 * askLicense, importLicense, exportLicense, deleteLicense, saveLicense or close. The panel keeps
 * no licence state of its own; it holds the references and forwards clicks, so the main panel must
 * be non-null by the time any button is pressed. A blank label splits the buttons into two groups,
 * close/save/delete above and export/import/request below.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class SwingAdminGestionLicenceSide extends javax.swing.JPanel {

	private static final long serialVersionUID = 9145447375317218621L;
	private JLabel jLabel1;
    private JButton m_bDemander;
    private JButton m_bEnregistrer;
    private JButton m_bExporter;
    private JButton m_bFermer;
    private JButton m_bImporter;
    private JButton m_bSupprimer;

    /**
     * Target of every button action; it is read only when a button is clicked.
     */
    SwingAdminGestionLicenceMain m_main;
    SwingAdminUI m_adminUI;

    /**
     * Creates new form SwingAdminGestionLicenceSide
     */
    public SwingAdminGestionLicenceSide(SwingAdminUI pAdminUI, SwingAdminGestionLicenceMain pMain) {

        m_adminUI = pAdminUI;
        m_main = pMain;

        initComponents();
    }

    /*
     * Initialisation automatique une fois
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        m_bFermer = new JButton();
        m_bEnregistrer = new JButton();
        m_bSupprimer = new JButton();
        jLabel1 = new JLabel();
        m_bExporter = new JButton();
        m_bImporter = new JButton();
        m_bDemander = new JButton();

        // BoxLayout on the Y axis stacks children top to bottom in the order of the add calls
        // below, so reordering those calls reorders the buttons.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // Not painted, so the parent's background shows between the buttons.
        setOpaque(false);
        m_bFermer.setText("Fermer");
        // Maximum, minimum and preferred sizes are all 110x25 because BoxLayout stretches a
        // component up to its maximum size; without the fixed maximum the button would widen to
        // the column's width. Every button below uses the same size so the column lines up.
        m_bFermer.setMaximumSize(new Dimension(110, 25));
        m_bFermer.setMinimumSize(new Dimension(110, 25));
        m_bFermer.setPreferredSize(new Dimension(110, 25));
        m_bFermer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bFermerActionPerformed(evt);
            }
        });
        add(m_bFermer);

        m_bEnregistrer.setText("Enregistrer");
        m_bEnregistrer.setMaximumSize(new Dimension(110, 25));
        m_bEnregistrer.setMinimumSize(new Dimension(110, 25));
        m_bEnregistrer.setPreferredSize(new Dimension(110, 25));
        m_bEnregistrer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bEnregistrerActionPerformed(evt);
            }
        });
        add(m_bEnregistrer);

        m_bSupprimer.setText("Supprimer");
        m_bSupprimer.setMaximumSize(new Dimension(110, 25));
        m_bSupprimer.setMinimumSize(new Dimension(110, 25));
        m_bSupprimer.setPreferredSize(new Dimension(110, 25));
        m_bSupprimer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bSupprimerActionPerformed(evt);
            }
        });
        add(m_bSupprimer);

        // A label holding one space takes up the height of one text line and acts as a gap between
        // the first three buttons and the licence transfer buttons.
        jLabel1.setText(" ");
        add(jLabel1);

        m_bExporter.setText("Exporter licences");
        m_bExporter.setHorizontalTextPosition(SwingConstants.CENTER);
        // Horizontal margins of 1 pixel instead of the default leave more of the 110-pixel width
        // for the longer two-word labels; the next two buttons do the same.
        m_bExporter.setMargin(new Insets(2, 1, 2, 1));
        m_bExporter.setMaximumSize(new Dimension(110, 25));
        m_bExporter.setMinimumSize(new Dimension(110, 25));
        m_bExporter.setPreferredSize(new Dimension(110, 25));
        m_bExporter.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bExporterActionPerformed(evt);
            }
        });
        add(m_bExporter);

        m_bImporter.setText("Charger licences");
        m_bImporter.setMargin(new Insets(2, 1, 2, 1));
        m_bImporter.setMaximumSize(new Dimension(110, 25));
        m_bImporter.setMinimumSize(new Dimension(110, 25));
        m_bImporter.setPreferredSize(new Dimension(110, 25));
        m_bImporter.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bImporterActionPerformed(evt);
            }
        });
        add(m_bImporter);

        m_bDemander.setText("Demander licences");
        m_bDemander.setMargin(new Insets(2, 1, 2, 1));
        m_bDemander.setMaximumSize(new Dimension(110, 25));
        m_bDemander.setMinimumSize(new Dimension(110, 25));
        m_bDemander.setPreferredSize(new Dimension(110, 25));
        m_bDemander.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bDemanderActionPerformed(evt);
            }
        });
        add(m_bDemander);

    }//GEN-END:initComponents

    /**
     * Each handler below makes a single call on the main panel and ignores the event object.
     */
    private void m_bDemanderActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bDemanderActionPerformed
        m_main.askLicense();
    }//GEN-LAST:event_m_bDemanderActionPerformed

    private void m_bImporterActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bImporterActionPerformed
        m_main.importLicense();
    }//GEN-LAST:event_m_bImporterActionPerformed

    private void m_bExporterActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bExporterActionPerformed
        m_main.exportLicense();
    }//GEN-LAST:event_m_bExporterActionPerformed

    private void m_bSupprimerActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bSupprimerActionPerformed
        m_main.deleteLicense();
    }//GEN-LAST:event_m_bSupprimerActionPerformed

    private void m_bEnregistrerActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bEnregistrerActionPerformed
        m_main.saveLicense();
    }//GEN-LAST:event_m_bEnregistrerActionPerformed

    private void m_bFermerActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bFermerActionPerformed
        m_main.close();
    }//GEN-LAST:event_m_bFermerActionPerformed

}
