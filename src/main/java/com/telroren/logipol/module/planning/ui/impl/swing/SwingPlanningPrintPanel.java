/*
 * Builds a Swing form for choosing how a planning is printed: sheet size A4 to A0, whether agents
 * are printed, one brigade or all of them, and a start and end date with an option to cover one
 * whole month. The constructor lays out the widgets, creates a PrintPlanningConfig and loads its
 * values into them, and getConfig later copies the widget state back into that same config object.
 * Both buttons close the owning dialog, and getResultat reports whether Imprimer was pressed. The
 * dateChange flag stops the start-date listener from re-entering displayPeriode while that method
 * rewrites the start date itself.
 */
package com.telroren.logipol.module.planning.ui.impl.swing;

import com.telroren.logipol.component.swing.LabelProviderAdater;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.oid.BrigadeOID;
import com.telroren.logipol.module.planning.ModulePlanning;
import com.telroren.logipol.module.planning.PlanningException;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.JDialog;

public class SwingPlanningPrintPanel extends javax.swing.JPanel {

	private static final long serialVersionUID = -4811515884922764882L;

    /** Creates new form SwingPlanningPrintPanel */
    public SwingPlanningPrintPanel(JDialog dialog, SwingPlanningUI moduleUI)
            throws PlanningException {
        this.moduleUI = moduleUI;
        this.module = (ModulePlanning) moduleUI.getModule();
        this.dialog = dialog;
        // Order matters here: the widgets must exist before init fills them, and config must be
        // created before init reads its fields.
        initComponents();

        config = new PrintPlanningConfig();
        init();
    }

    /**
     * Reads the module from moduleUI on every call, unlike the module field, which is cached once
     * in the constructor.
     */
    protected ModulePlanning getModule() {
        return (ModulePlanning) moduleUI.getModule();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed"
    // desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        format = new javax.swing.ButtonGroup();
        logipolLabel4 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        m_btImprimer = new com.telroren.logipol.component.swing.LogipolButton();
        m_btAnnuler = new com.telroren.logipol.component.swing.LogipolButton();
        m_btA4 = new javax.swing.JRadioButton();
        m_btA3 = new javax.swing.JRadioButton();
        m_btA2 = new javax.swing.JRadioButton();
        m_btA1 = new javax.swing.JRadioButton();
        m_btA0 = new javax.swing.JRadioButton();
        logipolCadre1 = new com.telroren.logipol.component.swing.LogipolCadre();
        m_chkImpressionAgents = new com.telroren.logipol.component.swing.LogipolCheckBox();
        m_cbBrigades = new com.telroren.logipol.component.swing.LogipolComboBox();
        m_chkImpressionBrigades = new com.telroren.logipol.component.swing.LogipolCheckBox();
        m_dtDebutPeriode = new com.telroren.logipol.component.swing.LogipolDatePicker();
        m_dtFinPeriode = new com.telroren.logipol.component.swing.LogipolDatePicker();
        m_chkImpression1Mois = new com.telroren.logipol.component.swing.LogipolCheckBox();
        m_lblJusquau = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolVerticalLine1 = new com.telroren.logipol.component.swing.LogipolVerticalLine();

        setBackground(new java.awt.Color(255, 255, 255));
        // AbsoluteLayout places each widget at fixed pixel coordinates given as x, y, width and
        // height, where -1 keeps the preferred size, so moving a widget means editing its
        // constraints by hand.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        logipolLabel4.setText("Param\u00e9tres d'impression");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10,
                5, 205, -1));
        add(logipolHorizontalLine1,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, 355,
                        -1));

        m_btImprimer.setToolTipText("Imprimer le planning");
        m_btImprimer.setText("Imprimer");
        m_btImprimer.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btImprimerActionPerformed(evt);
            }
        });

        add(m_btImprimer, new org.netbeans.lib.awtextra.AbsoluteConstraints(225,
                135, -1, -1));

        m_btAnnuler.setToolTipText("Annuler l'impression");
        m_btAnnuler.setText("Annuler");
        m_btAnnuler.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btAnnulerActionPerformed(evt);
            }
        });

        add(m_btAnnuler, new org.netbeans.lib.awtextra.AbsoluteConstraints(300,
                135, -1, -1));

        // Putting the five size buttons in the format group lets at most one be selected, which
        // the if/else chain in getConfig relies on.
        format.add(m_btA4);
        m_btA4.setText("A4");
        // Non-opaque so that the frame added after the buttons stays visible behind them, because
        // Swing paints later-added children beneath earlier ones.
        m_btA4.setOpaque(false);
        add(m_btA4, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 40,
                -1, -1));

        format.add(m_btA3);
        m_btA3.setText("A3");
        m_btA3.setOpaque(false);
        add(m_btA3, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 60,
                -1, -1));

        format.add(m_btA2);
        m_btA2.setText("A2");
        m_btA2.setOpaque(false);
        add(m_btA2, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 40,
                -1, -1));

        format.add(m_btA1);
        m_btA1.setText("A1");
        m_btA1.setOpaque(false);
        add(m_btA1, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 60,
                -1, -1));

        format.add(m_btA0);
        m_btA0.setText("A0");
        m_btA0.setOpaque(false);
        add(m_btA0, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 80,
                -1, -1));

        // Box drawn around the size buttons; it is added after them, so it is painted underneath.
        add(logipolCadre1, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                250, 35, 110, 70));

        m_chkImpressionAgents.setText("Planning Agents");
        add(m_chkImpressionAgents,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, -1,
                        -1));

        add(m_cbBrigades, new org.netbeans.lib.awtextra.AbsoluteConstraints(15,
                135, 200, -1));

        m_chkImpressionBrigades.setText("Toutes les brigades");
        // A change listener also fires when init calls setSelected, so the combo's enabled state
        // follows the checkbox whether a user or the code changes it.
        m_chkImpressionBrigades.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_chkImpressionBrigadesStateChanged(evt);
            }
        });

        add(m_chkImpressionBrigades,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, -1,
                        -1));

        // Only the start picker is watched; the end date is computed only in one-month mode, so
        // edits to the end picker trigger nothing.
        m_dtDebutPeriode.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_dtDebutPeriodeStateChanged(evt);
            }
        });

        add(m_dtDebutPeriode,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 35, -1,
                        -1));

        add(m_dtFinPeriode, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                120, 65, -1, -1));

        m_chkImpression1Mois.setText("Impression 1 mois");
        m_chkImpression1Mois.addChangeListener(new javax.swing.event.ChangeListener() {

            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                m_chkImpression1MoisStateChanged(evt);
            }
        });

        add(m_chkImpression1Mois,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 35, -1,
                        -1));

        m_lblJusquau.setText("jusqu'au");
        add(m_lblJusquau, new org.netbeans.lib.awtextra.AbsoluteConstraints(75,
                65, 50, 20));

        add(logipolVerticalLine1,
                new org.netbeans.lib.awtextra.AbsoluteConstraints(235, 25, -1,
                        100));

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Sets the result to OK before closing, so getResultat, read once the dialog is gone, returns
     * OK; dispose then releases the dialog's native resources.
     */
    private void m_btImprimerActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_m_btImprimerActionPerformed

        isFormValid();

        resultat = OK;
        dialog.setVisible(false);
        dialog.dispose();
    }// GEN-LAST:event_m_btImprimerActionPerformed

    /**
     * Leaves resultat untouched, so after a cancel getResultat returns the EXIT default unless OK
     * was set earlier.
     */
    private void m_btAnnulerActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_m_btAnnulerActionPerformed
        isFormValid();
        dialog.setVisible(false);
        dialog.dispose();
    }// GEN-LAST:event_m_btAnnulerActionPerformed

    private void m_chkImpressionBrigadesStateChanged(
            javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_m_chkImpressionBrigadesStateChanged
        // A single brigade can be chosen only while "all brigades" is unticked; otherwise
        // getConfig writes "*" and ignores the combo.
        m_cbBrigades.setEnabled(!m_chkImpressionBrigades.isSelected());
    }// GEN-LAST:event_m_chkImpressionBrigadesStateChanged

    private void m_chkImpression1MoisStateChanged(javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_m_chkImpression1MoisStateChanged
        displayPeriode();
    }// GEN-LAST:event_m_chkImpression1MoisStateChanged

    private void m_dtDebutPeriodeStateChanged(javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_m_dtDebutPeriodeStateChanged
        // False while displayPeriode is running, so its own setDate on the start picker does not
        // call it again.
        if (dateChange) {
            displayPeriode();
        }
    }// GEN-LAST:event_m_dtDebutPeriodeStateChanged

    /**
     * Builds a result whose messages start with "Veuillez indiquer". If that result has
     * rejections, it shows them over the module frame in a pane titled "Informations manquantes"
     * and returns false; otherwise it returns true.
     */
    private boolean isFormValid() {
        MessagesValidationResult result = new MessagesValidationResult(
                "Veuillez indiquer");

        if (result.hasRejections()) {
            ValidationResultPane.showValidationResult(moduleUI.getFrame(),
                    "Informations manquantes", result);
            return false;
        }
        return true;
    }

    private void init() throws PlanningException {

        // Shared by the sort below and by the combo renderer, so the list order matches the text
        // shown; a null element gives an empty label instead of failing.
        LabelProviderAdater provider = new LabelProviderAdater() {

            public String getLabel(Object element) {
                Brigade brigade = (Brigade) element;
                if (brigade == null) {
                    return "";
                }
                return brigade.getNom();
            }

        };

        List brigadeList = module.getBrigadeList();
        // Sorts the list returned by getBrigadeList in place, by brigade name through
        // UtilToolkit.compare.
        Collections.sort(brigadeList, new Comparator() {
            public int compare(Object o1, Object o2) {
                return UtilToolkit.compare(provider.getLabel(o1), provider
                        .getLabel(o2));
            }
        });
        // The model starts with no selected item, so the combo shows no brigade until the user
        // picks one.
        InternalListModel model = new InternalListModel(brigadeList);
        m_cbBrigades.setModel(model);
        m_cbBrigades.setRenderer(new LabelRenderer(provider));

        // CONFIG
        if (config.tailleFeuille.equals("A4")) {
            // Each size check is independent; a tailleFeuille that matches none of the five names
            // leaves every button unselected, and getConfig then keeps the old value.
            m_btA4.setSelected(true);
        }
        if (config.tailleFeuille.equals("A3")) {
            m_btA3.setSelected(true);
        }
        if (config.tailleFeuille.equals("A2")) {
            m_btA2.setSelected(true);
        }
        if (config.tailleFeuille.equals("A1")) {
            m_btA1.setSelected(true);
        }
        if (config.tailleFeuille.equals("A0")) {
            m_btA0.setSelected(true);
        }

        m_chkImpressionAgents.setSelected(config.impressionAgents);
        // "*" in idBrigade means all brigades, the same marker getConfig writes; the next line
        // sets the combo's state directly instead of relying on the listener.
        m_chkImpressionBrigades.setSelected("*".equals(config.idBrigade));
        m_cbBrigades.setEnabled(!m_chkImpressionBrigades.isSelected());
        m_chkImpression1Mois.setSelected(config.impression1mois);
        // A config with no start date opens on the current date.
        if (config.dateDebut == null) {
            config.dateDebut = new Date();
        }
        m_dtDebutPeriode.setDate(config.dateDebut);
        // Called explicitly so that one-month mode snaps the dates even if the calls above fired
        // no change event.
        displayPeriode();
    }

    /**
     * True except while displayPeriode runs; m_dtDebutPeriodeStateChanged checks it.
     */
    private boolean dateChange = true;

    private void displayPeriode() {
        // Cleared first because setting the start date below fires the start picker's listener; it
        // is set back to true at the end.
        dateChange = false;
        if (m_chkImpression1Mois.isSelected()) {
            m_lblJusquau.setEnabled(false);
            m_dtFinPeriode.setEnabled(false);

            // Calendar.getInstance uses the default time zone and locale, so month boundaries
            // follow the local calendar.
            Calendar cal = Calendar.getInstance();
            cal.setTime(m_dtDebutPeriode.getDate());
            // Moves the start to the first of its month; for example, day 17 of a 30-day month
            // becomes day 1.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            m_dtDebutPeriode.setDate(cal.getTime());

            // Adding one month and then going back one day gives the month's last day: from day 1
            // of a 30-day month this reaches day 1 of the next month, then day 30. This also
            // handles 28-, 29- and 31-day months.
            cal.add(Calendar.MONTH, 1);
            cal.add(Calendar.DAY_OF_MONTH, -1);
            m_dtFinPeriode.setDate(cal.getTime());
        } else {
            // In free mode the end picker becomes editable again and keeps whatever date it last
            // held.
            m_lblJusquau.setEnabled(true);
            m_dtFinPeriode.setEnabled(true);
        }
        dateChange = true;
    }

    /**
     * Overwrites and returns the same config instance on every call, so a caller holding an
     * earlier result sees these new values too.
     */
    public PrintPlanningConfig getConfig() {
        config.impression1mois = m_chkImpression1Mois.isSelected();
        config.dateDebut = m_dtDebutPeriode.getDate();
        config.dateFin = m_dtFinPeriode.getDate();
        // If no size button is selected, tailleFeuille keeps the value it had before.
        if (m_btA4.isSelected()) {
            config.tailleFeuille = "A4";
        } else if (m_btA3.isSelected()) {
            config.tailleFeuille = "A3";
        } else if (m_btA2.isSelected()) {
            config.tailleFeuille = "A2";
        } else if (m_btA1.isSelected()) {
            config.tailleFeuille = "A1";
        } else if (m_btA0.isSelected()) {
            config.tailleFeuille = "A0";
        }

        config.impressionAgents = m_chkImpressionAgents.isSelected();
        // idBrigade becomes "*" for all brigades, null when no brigade is chosen in the combo, or
        // the id taken from the chosen brigade's BrigadeOID.
        if (m_chkImpressionBrigades.isSelected()) {
            config.idBrigade = "*";
        } else {
            Brigade brigade = (Brigade) m_cbBrigades.getSelectedItem();
            if (brigade == null) {
                config.idBrigade = null;
            } else {
                BrigadeOID oid = (BrigadeOID) brigade.getOID();
                config.idBrigade = oid.getIdBrigade();
            }
        }

        return config;
    }

    /**
     * Returns EXIT until Imprimer is pressed, and OK from then on.
     */
    public String getResultat() {
        return resultat;
    }

    /**
     * A combo model over the brigade list that keeps the current selection in its own field.
     */
    class InternalListModel extends AbstractListModel implements ComboBoxModel {

        private static final long serialVersionUID = -7549629991209427705L;

        /**
         * Holds the list passed in, the same one sorted in init.
         */
        List delegate;

        /**
         * The chosen brigade, or null until one is set.
         */
        Object selected;

        InternalListModel(List delegate) {
            this.delegate = delegate;
        }

        public Object getElementAt(int index) {
            return delegate.get(index);
        }

        public int getSize() {
            return delegate.size();
        }

        public Object getSelectedItem() {
            return selected;
        }

        /**
         * Stores any object as given, without checking that it belongs to delegate.
         */
        public void setSelectedItem(Object item) {
            this.selected = item;
        }

    }

    /**
     * The value getResultat returns after Imprimer was pressed.
     */
    public static final String OK = "OK";

    private SwingPlanningUI moduleUI;

    private ModulePlanning module;

    private JDialog dialog;

    /**
     * Default result, kept unless Imprimer sets OK.
     */
    private String resultat = "EXIT";

    /**
     * Created in the constructor, read by init to fill the widgets and rewritten by getConfig.
     */
    private PrintPlanningConfig config;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup format;

    private com.telroren.logipol.component.swing.LogipolCadre logipolCadre1;

    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;

    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel4;

    private com.telroren.logipol.component.swing.LogipolVerticalLine logipolVerticalLine1;

    private javax.swing.JRadioButton m_btA0;

    private javax.swing.JRadioButton m_btA1;

    private javax.swing.JRadioButton m_btA2;

    private javax.swing.JRadioButton m_btA3;

    private javax.swing.JRadioButton m_btA4;

    private com.telroren.logipol.component.swing.LogipolButton m_btAnnuler;

    private com.telroren.logipol.component.swing.LogipolButton m_btImprimer;

    private com.telroren.logipol.component.swing.LogipolComboBox m_cbBrigades;

    private com.telroren.logipol.component.swing.LogipolCheckBox m_chkImpression1Mois;

    private com.telroren.logipol.component.swing.LogipolCheckBox m_chkImpressionAgents;

    private com.telroren.logipol.component.swing.LogipolCheckBox m_chkImpressionBrigades;

    private com.telroren.logipol.component.swing.LogipolDatePicker m_dtDebutPeriode;

    private com.telroren.logipol.component.swing.LogipolDatePicker m_dtFinPeriode;

    private com.telroren.logipol.component.swing.LogipolLabel m_lblJusquau;

    // End of variables declaration//GEN-END:variables

}
