/*
 * Shows the payment state of one TA in a read-only Swing panel and lets the user remove a payment.
 * The constructor builds the widgets, then initPanel loads the payment history, the bank list and
 * the amount due, collected and remaining from ModuleTa through m_taUI. A click on a history row
 * copies that payment into either the cheque section or the cash/stamp section. The three
 * openPopUp methods and verifPaiement act as gates before SwingTaUI opens its payment dialogs, and
 * annulerPaiement deletes the selected payment, lowers the collected amount, saves the TA and
 * reloads everything. Every data error is logged through m_taUI's logger and shown with ToolsUI.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.renderer.BanqueCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.CurrencyUtil;
import com.telroren.logipol.model.Banque;
import com.telroren.logipol.model.Cheque;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.ReglementTa;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaTarif;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Every field on the panel is set read-only or disabled in initComponents, so the panel only
 * displays data; payments are entered through the pop-ups that SwingTaUI opens.
 */
public class SwingTaReglementMain extends JPanel {

    private static final long serialVersionUID = -6272048000548568747L;
    /**
     * Owning module UI, used to reach ModuleTa, the logger, the pop-ups and the error dialogs; it
     * must be non-null before initPanel runs.
     */
    SwingTaUI m_taUI;
    /**
     * TA whose payments are shown; annulerPaiement replaces it with the saved instance before
     * reloading the panel.
     */
    Ta m_ta;
    ReglementTa m_reglementTa;
    /**
     * The two status icons are static, so they load once per class and all instances share them;
     * the path is resolved relative to this class's package.
     */
    private static ImageIcon statusOK48 = new ImageIcon(SwingTaReglementMain.class.getResource(
            "resources/statusOK48.png"));
    private static ImageIcon statusWarning48 = new ImageIcon(SwingTaReglementMain.class.getResource(
            "resources/statusWarning48.png"));
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolHorizontalLine logipolHorizontalLine3;
    private LogipolHorizontalLine logipolHorizontalLine4;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel10;
    private LogipolLabel logipolLabel13;
    private LogipolLabel logipolLabel14;
    private LogipolLabel logipolLabel15;
    private LogipolLabel logipolLabel16;
    private LogipolLabel logipolLabel17;
    private LogipolLabel logipolLabel18;
    private LogipolLabel logipolLabel19;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel20;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolComboBox m_cbBanque;
    private LogipolDatePicker m_dateOperation;
    private LogipolDatePicker m_datePaiementNumTimbre;
    private LogipolDatePicker m_datePaiementcheque;
    private JLabel m_icon;
    private LogipolLabel m_lblNumTa;
    private LogipolTable m_tblHisto;
    private LogipolTextField m_txtMontantARegler;
    private LogipolTextField m_txtMontantCheque;
    private LogipolTextField m_txtMontantNumeraire;
    private LogipolTextField m_txtMontantPerçu;
    private LogipolTextField m_txtMontantRestant;
    private LogipolTextField m_txtNomTireur;
    private LogipolTextField m_txtNumCheque;

    int m_mode;

    /** 
     * Un constructeur qui initialise le panneau
     * @param taUI  UI du module TA
     * @param ta    Ta sur lequelle on veux visualiser les paiements
     */
    public SwingTaReglementMain(SwingTaUI taUI, Ta ta) {
        // The fields are assigned before initComponents and initPanel, because initPanel reads
        // m_taUI and m_ta right away.
        this.m_taUI = taUI;
        this.m_ta = ta;
        // Must come before initPanel, which writes into these widgets and casts the table model to
        // the HistoReglementTaTableModel set here.
        initComponents();

        initPanel();
    }

    /**
     * Returns m_mode as it stands; none of the methods here assign it.
     */
    public int getMode() {
        return m_mode;
    }

    /** 
     * Visualiser l'historique des paiements et la date du dernier paiement
     * Afficher le montant a régler, le montant restant et le montant perçu
     */
    public void initPanel() {
        try {
            // Fetches the TA's payments from the module and replaces the table rows with them; the
            // same two steps are repeated in refresch.
            List listPaiement = (List<ReglementTa>) ((ModuleTa) m_taUI.getModule()).getListPaiement(m_ta);
            ((HistoReglementTaTableModel) m_tblHisto.getModel()).chargeList(listPaiement);

            // Any TaException from the bank list is caught inside initListBanque, so the rest of
            // initPanel still runs when the banks fail to load.
            initListBanque();

            m_lblNumTa.setText(m_ta.getNumTa());
            // Shows the TA's payment date; annulerPaiement sets this to null when the last payment
            // is removed, which leaves the picker empty.
            m_dateOperation.setDate(m_ta.getDatePaiement());

            TaTarif tarif = m_ta.getTarif();
            m_txtMontantARegler.setText(CurrencyUtil.formatCurrency(tarif.getMontantAfE()));
            m_txtMontantPerçu.setText(CurrencyUtil.formatCurrency(m_ta.getMontantPercu()));

            // Clamped at zero so an overpayment never shows a negative balance: due 135 and
            // collected 90 gives 45, while due 135 and collected 150 gives 0.
            double montantRestant = Math.max(0, tarif.getMontantAfE() - m_ta.getMontantPercu());
            m_txtMontantRestant.setText(CurrencyUtil.formatCurrency(montantRestant));

            // Zero remaining shows the OK icon, as in the 135/150 case; anything above zero, such
            // as 45, shows the warning icon.
            if (montantRestant <= 0) {
                m_icon.setIcon(statusOK48);
            } else {
                m_icon.setIcon(statusWarning48);
            }
        } catch (DataAccessException ex) {
            // Each failure is both logged at SEVERE with its exception and shown to the user, and
            // the panel keeps whatever values were set before the failure.
            m_taUI.getLogger().log(Level.SEVERE, "Erreur d'accès à la "
                    + "base de données", ex);
            ToolsUI.showError(m_taUI, "Erreur d'accès à la base de données");
        } catch (UnauthorizedOperationException ex) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur de droit d'accès", ex);
            ToolsUI.showError(m_taUI, "Erreur de droit d'accès");
        } catch (TaException e) {
            m_taUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de la récupération des listes.", e);
            ToolsUI.showError(m_taUI,
                    "Erreur lors de la récupération des listes.");
        }
    }

    /** 
     * Recuperation de la liste des banques triée par le libelle des banques
     */
    private void initListBanque() throws TaException {
        ModuleTa module = (ModuleTa) m_taUI.getModule();

        try {
            // The list is copied into a new ArrayList so that sorting does not reorder the list
            // the module returned.
            List list = new ArrayList(module.getListBanque());
            // Sorts banks by libelle in String natural order, which is case-sensitive; every
            // Banque needs a non-null libelle or compareTo throws.
            Collections.sort(list, new Comparator() {
                public int compare(Object o1, Object o2) {
                    Banque banq1 = (Banque) o1;
                    Banque banq2 = (Banque) o2;
                    return banq1.getLibelle().compareTo(banq2.getLibelle());
                }
            });
            // The combo model takes the sorted array, so the selection index in
            // m_tblHistoMouseClicked refers to this alphabetical order.
            DefaultComboBoxModel model = new DefaultComboBoxModel(list.
                    toArray());

            // A fresh model replaces the old one on every initPanel, so the bank choices reload
            // each time the panel is refreshed after a deletion.
            m_cbBanque.setModel(model);
        } catch (TaException e) {
            // The error is handled here and not rethrown, even though the method declares
            // TaException.
            m_taUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de la récupération de la liste des marque de véhicule.",
                    e);
            ToolsUI.showError(m_taUI,
                    "Erreur lors de la récupération de la liste des marque de véhicule.");
        }
    }

    private void initComponents() {

        m_txtMontantNumeraire = new LogipolTextField();
        logipolLabel10 = new LogipolLabel();
        m_datePaiementNumTimbre = new LogipolDatePicker();
        m_txtNumCheque = new LogipolTextField();
        logipolLabel5 = new LogipolLabel();
        m_txtMontantCheque = new LogipolTextField();
        logipolLabel6 = new LogipolLabel();
        m_cbBanque = new LogipolComboBox();
        logipolLabel7 = new LogipolLabel();
        logipolLabel13 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        logipolHorizontalLine2 = new LogipolHorizontalLine();
        m_dateOperation = new LogipolDatePicker();
        m_txtMontantARegler = new LogipolTextField();
        logipolLabel3 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolLabel1 = new LogipolLabel();
        logipolLabel16 = new LogipolLabel();
        m_txtMontantRestant = new LogipolTextField();
        m_tblHisto = new LogipolTable();
        logipolLabel15 = new LogipolLabel();
        m_txtNomTireur = new LogipolTextField();
        logipolLabel17 = new LogipolLabel();
        m_txtMontantPerçu = new LogipolTextField();
        logipolLabel18 = new LogipolLabel();
        logipolLabel19 = new LogipolLabel();
        logipolLabel20 = new LogipolLabel();
        logipolHorizontalLine3 = new LogipolHorizontalLine();
        logipolHorizontalLine4 = new LogipolHorizontalLine();
        m_lblNumTa = new LogipolLabel();
        m_icon = new JLabel();
        m_datePaiementcheque = new LogipolDatePicker();
        logipolLabel14 = new LogipolLabel();

        // AbsoluteConstraints take x, y, width and height in pixels, and -1 keeps the component's
        // preferred size; moving a widget means changing these numbers.
        setLayout(new AbsoluteLayout());

        // Non-opaque, so the parent container's background shows through the panel.
        setOpaque(false);
        m_txtMontantNumeraire.setEditable(false);
        // The cash/stamp section is placed at y 320 to 355, below the cheque section at y 255 to
        // 290; the summary sits at y 0 to 35 and the history table at y 100 to 240.
        add(m_txtMontantNumeraire, new AbsoluteConstraints(110, 355, 105, 20));

        logipolLabel10.setText("Montant");
        add(logipolLabel10, new AbsoluteConstraints(110, 340, -1, 15));

        m_datePaiementNumTimbre.setEnabled(false);
        add(m_datePaiementNumTimbre, new AbsoluteConstraints(0, 355, -1, -1));

        m_txtNumCheque.setEditable(false);
        add(m_txtNumCheque, new AbsoluteConstraints(260, 290, 95, -1));

        logipolLabel5.setText("Numéro du chéque");
        add(logipolLabel5, new AbsoluteConstraints(260, 275, -1, -1));

        m_txtMontantCheque.setEditable(false);
        add(m_txtMontantCheque, new AbsoluteConstraints(365, 290, 105, -1));

        logipolLabel6.setText("Montant");
        add(logipolLabel6, new AbsoluteConstraints(365, 275, -1, -1));

        m_cbBanque.setEnabled(false);
        m_cbBanque.setRenderer(new BanqueCbRenderer());
        add(m_cbBanque, new AbsoluteConstraints(110, 290, 140, -1));

        logipolLabel7.setText("Banque");
        add(logipolLabel7, new AbsoluteConstraints(110, 275, -1, -1));

        logipolLabel13.setText("Date de paiement");
        add(logipolLabel13, new AbsoluteConstraints(0, 340, -1, -1));

        logipolLabel4.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel4.setText("Détail des opérations effectuées");
        add(logipolLabel4, new AbsoluteConstraints(0, 60, -1, -1));
        add(logipolHorizontalLine2, new AbsoluteConstraints(0, 75, 375, -1));

        m_dateOperation.setEnabled(false);
        add(m_dateOperation, new AbsoluteConstraints(0, 35, -1, -1));

        m_txtMontantARegler.setEditable(false);
        add(m_txtMontantARegler, new AbsoluteConstraints(125, 35, 95, -1));

        logipolLabel3.setText("Montant a régler");
        add(logipolLabel3, new AbsoluteConstraints(125, 20, -1, -1));

        logipolLabel2.setText("Date dernière opération");
        add(logipolLabel2, new AbsoluteConstraints(0, 20, -1, -1));
        add(logipolHorizontalLine1, new AbsoluteConstraints(0, 15, 375, -1));

        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Réglement du TA");
        add(logipolLabel1, new AbsoluteConstraints(0, 0, -1, -1));

        logipolLabel16.setText("Montant restant");
        add(logipolLabel16, new AbsoluteConstraints(240, 20, -1, -1));

        m_txtMontantRestant.setEditable(false);
        add(m_txtMontantRestant, new AbsoluteConstraints(240, 35, 95, -1));

        // The model must be a HistoReglementTaTableModel, because initPanel, refresch, the click
        // handler and annulerPaiement all cast to it.
        m_tblHisto.setModel(new HistoReglementTaTableModel());
        // Row details are filled on click, which reads the selection the table already holds when
        // the listener runs.
        m_tblHisto.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                m_tblHistoMouseClicked(evt);
            }
        });
        add(m_tblHisto, new AbsoluteConstraints(0, 100, 680, 140));

        logipolLabel15.setText("Historique des opérations");
        add(logipolLabel15, new AbsoluteConstraints(0, 85, -1, -1));

        m_txtNomTireur.setEditable(false);
        add(m_txtNomTireur, new AbsoluteConstraints(480, 290, 200, -1));

        logipolLabel17.setText("Nom du Tireur");
        add(logipolLabel17, new AbsoluteConstraints(480, 275, -1, -1));

        m_txtMontantPerçu.setEditable(false);
        add(m_txtMontantPerçu, new AbsoluteConstraints(355, 35, 95, -1));

        logipolLabel18.setText("Montant perçu");
        add(logipolLabel18, new AbsoluteConstraints(355, 20, -1, -1));

        logipolLabel19.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel19.setText("Paiment par chéque");
        add(logipolLabel19, new AbsoluteConstraints(0, 255, -1, -1));

        logipolLabel20.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel20.setText("Paiement numéraire/Timbre fiscal");
        add(logipolLabel20, new AbsoluteConstraints(0, 320, -1, -1));
        add(logipolHorizontalLine3, new AbsoluteConstraints(0, 270, 375, -1));
        add(logipolHorizontalLine4, new AbsoluteConstraints(0, 335, 165, 1));

        m_lblNumTa.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        m_lblNumTa.setText("num");
        add(m_lblNumTa, new AbsoluteConstraints(100, 0, -1, -1));

        // Starts on the OK icon loaded by absolute classpath path; initPanel then swaps in the
        // shared static icon that matches the remaining amount.
        m_icon.setIcon(new ImageIcon(getClass().getResource(
                "/com/telroren/logipol/module/ta/ui/impl/swing/resources/statusOK48.png")));
        add(m_icon, new AbsoluteConstraints(470, 10, -1, -1));

        m_datePaiementcheque.setEnabled(false);
        add(m_datePaiementcheque, new AbsoluteConstraints(0, 290, -1, -1));

        logipolLabel14.setText("Date de paiement");
        add(logipolLabel14, new AbsoluteConstraints(0, 275, -1, -1));
    }

    /** 
     * Permet de visualiser les informations du paiements
     */
    private void m_tblHistoMouseClicked(MouseEvent evt) {
        try {
            // Whatever row is currently selected is resolved through the table model, so the click
            // position itself is not used.
            int rowTbl = m_tblHisto.getSelectedRow();
            ReglementTa reglement = (ReglementTa) ((HistoReglementTaTableModel) m_tblHisto.
                    getModel()).
                    getRow(rowTbl);
            if (reglement != null) {
                // The payment type is chosen by exact comparison of its libelle with "Chéque"; any
                // other libelle is handled as a cash or fiscal stamp payment.
                if (reglement.getReglement().getTypeReglement().getLibelle().
                        equals("Chéque")) {
                    Cheque cheque = reglement.getReglement().getCheque();

                    m_txtMontantCheque.setText(CurrencyUtil.format(cheque.
                            getMontant()));
                    m_txtNomTireur.setText(cheque.getTireur());
                    m_txtNumCheque.setText(cheque.getNumeroCheque());
                    // Selects the cheque's Banque in the sorted combo model; it is matched against
                    // the model's items by equality.
                    m_cbBanque.setSelectedItem(cheque.getBanque());
                    m_datePaiementcheque.setDate(cheque.getDatePaiement());
                    m_txtMontantNumeraire.setText("");
                } else {
                    m_txtMontantNumeraire.setText(CurrencyUtil.format(reglement.
                            getReglement().
                            getMontant()));

                    m_txtMontantCheque.setText("");
                    m_txtNomTireur.setText("");
                    m_txtNumCheque.setText("");
                    // With no cheque, the combo falls back to index 0, the first bank in
                    // alphabetical order, which needs at least one bank loaded.
                    m_cbBanque.setSelectedIndex(0);
                    m_datePaiementcheque.setDate(null);
                    m_datePaiementNumTimbre.setDate(reglement.getReglement().
                            getDateOperation());

                }
            }
        } catch (DataAccessException ex) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur d'accès à la "
                    + "base de données", ex);
            ToolsUI.showError(m_taUI, "Erreur d'accès à la base de données");
        } catch (UnauthorizedOperationException ex) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur de droit d'accès", ex);
            ToolsUI.showError(m_taUI, "Erreur de droit d'accès");
        }
    }

    /** 
     * Ouvre la pop-up de paiement par chéque
     */
    public void openPopUpReglement() {
        try {
            // The check compares the two displayed strings from initPanel, so the pop-up is
            // refused only when the amount due and the collected amount format to exactly the same
            // text.
            if (!m_txtMontantARegler.getText().equals(m_txtMontantPerçu.getText())) {
                // m_reglementTa is passed as the field currently holds it; the cheque pop-up
                // receives both the TA and that value.
                m_taUI.openPopUpReglement(m_ta, m_reglementTa);
            } else {
                ToolsUI.showInfo(m_taUI, "Ce Ta a été payé en totalité");
            }
        } catch (TaException ex) {
            m_taUI.getLogger().log(Level.SEVERE,
                    "Erreur d'accès à la PopUp de réglement par chéque.", ex);
            ToolsUI.showError(m_taUI,
                    "Erreur d'accès à la PopUp de réglement par chéque.");
        }
    }

    /** 
     * Ouvre la pop-up de paiement en numéraire
     */
    public void openPopUpReglementNum() {
        try {
            // Uses the same text-equality test as openPopUpReglement before asking SwingTaUI for
            // the cash pop-up.
            if (!m_txtMontantARegler.getText().equals(m_txtMontantPerçu.getText())) {
                m_taUI.openPopUpReglementNum(m_ta);
            } else {
                ToolsUI.showInfo(m_taUI, "Ce Ta a été payé en totalité");
            }
        } catch (TaException ex) {
            m_taUI.getLogger().
                    log(Level.SEVERE,
                    "Erreur d'accès à la PopUp de réglement en numéraire", ex);
            ToolsUI.showError(m_taUI,
                    "Erreur d'accès à la PopUp de réglement en numéraire");
        }
    }

    /** 
     * Ouvre la pop-up de paiement par timbre fiscal
     */
    public void openPopUpReglementTimbre() {
        try {
            // Uses the same text-equality test before asking SwingTaUI for the fiscal stamp
            // pop-up.
            if (!m_txtMontantARegler.getText().equals(m_txtMontantPerçu.getText())) {
                m_taUI.openPopUpReglementTimbre(m_ta);
            } else {
                ToolsUI.showInfo(m_taUI, "Ce Ta a été payé en totalité");
            }
        } catch (TaException ex) {
            m_taUI.getLogger().
                    log(Level.SEVERE,
                    "Erreur d'accès à la PopUp de réglement en numéraire", ex);
            ToolsUI.showError(m_taUI,
                    "Erreur d'accès à la PopUp de réglement en numéraire");
        }
    }

    /** 
     * Rafraichissement de l'historique des paiements
     */
    public void refresch() {
        try {
            // Only the history table is reloaded; the amounts, icon and bank list keep their
            // values until initPanel runs again.
            List listPaiement = (List<ReglementTa>) ((ModuleTa) m_taUI.getModule()).getListPaiement(m_ta);
            ((HistoReglementTaTableModel) m_tblHisto.getModel()).chargeList(listPaiement);
        } catch (TaException e) {
            m_taUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de la récupération de la liste des paiements.",
                    e);
            ToolsUI.showError(m_taUI,
                    "Erreur lors de la récupération des paiements.");
        }
    }

    public void close() {
        // Closing is handed to the module UI, which closes its panels, this one included.
        m_taUI.closePanels();
    }

    /** 
     * Verification de touts les éléments qui rends impossible le paiement d'un ta
     */
    public boolean verifPaiement() {
        // Parses the currency texts with the default locale's currency format, so it depends on
        // matching the format CurrencyUtil.formatCurrency produced.
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        double montantAregler = 0;
        double montantPerçu = 0;

        try {
            // If either parse fails, the rest of the try is skipped and that amount stays 0; with
            // both at 0 and no cancellation date, the final test 0 >= 0 reports the TA as already
            // paid.
            montantAregler = nf.parse(m_txtMontantARegler.getText()).
                    doubleValue();
            montantPerçu = nf.parse(m_txtMontantPerçu.getText()).doubleValue();
        } catch (ParseException ex) {
        }
        boolean paiementImpossible = false;
        // Each check runs independently, so a TA that was both transferred and cancelled shows two
        // messages, while the result is still simply true.
        if (m_ta.getDateTransmitionOmp() != null) {
            ToolsUI.showInfo(m_taUI,
                    "Le timbre amende a été transféré a l'OMP, vous ne pouvez donc pas effectuer de réglement.");
            paiementImpossible = true;
        }

        // A waiver that has been requested but not yet answered blocks payment; once the answer
        // date is set, this check stops applying.
        if ((m_ta.getDateDemandeExoneration() != null) && (m_ta.
                getDateReponseExoneration() == null)) {
            ToolsUI.showInfo(m_taUI,
                    "Le timbre amende est en demande d'exonération, vous ne pouvez donc pas effectuer de réglement.");
            paiementImpossible = true;
        }

        // Payment is blocked only when the waiver has an answer date and getStatusExoneration is
        // true; an answered but refused waiver passes.
        if (m_ta.getDateReponseExoneration() != null && m_ta.
                getStatusExoneration()) {
            ToolsUI.showInfo(m_taUI,
                    "Le timbre amende a été exonéré, vous ne pouvez donc pas effectuer de réglement.");
            paiementImpossible = true;
        }

        // A cancelled TA skips the amount test, so only the cancellation message is shown for it,
        // never the already-paid one.
        if (m_ta.getDateAnnulation() != null) {
            ToolsUI.showInfo(m_taUI,
                    "Le timbre amende a été annulé, vous ne pouvez donc pas effectuer de réglement.");
            paiementImpossible = true;
        } else {
            // Example: due 135 and collected 135 or 150 blocks payment, while collected 90 lets it
            // through.
            if (montantPerçu >= montantAregler) {
                ToolsUI.showInfo(m_taUI, "Le paiement a déja été effectué.");
                paiementImpossible = true;
            }
        }
        // True means payment is not allowed; false means none of the checks matched.
        return paiementImpossible;
    }

    /** 
     * Suppréssion d'un paiement dans la base de donnée
     * Déduction du montant du paiement du montant perçu
     */
    public void annulerPaiement() {
        try {
            int rowTbl = m_tblHisto.getSelectedRow();
            ReglementTa reglement = (ReglementTa) ((HistoReglementTaTableModel) m_tblHisto.getModel()).
                    getRow(rowTbl);
            if (reglement != null) {
                // A payment already attached to a deposit slip cannot be removed, and only the
                // info message is shown.
                if (reglement.getReglement().getBordereauVersememt() == null) {
                    // Reads the collected amount from the TA held by the payment, not from m_ta;
                    // that TA is the one saved and kept below.
                    double montantPerçu = reglement.getTa().getMontantPercu();

                    Ta t = reglement.getTa();

                    // Subtracts only this payment: collected 90 minus a payment of 30 leaves 60 on
                    // the TA.
                    t.setMontantPercu(montantPerçu - reglement.getReglement().
                            getMontant());
                    // The list is fetched before the delete, so it still includes the payment
                    // being removed.
                    List list = (List<ReglementTa>) ((ModuleTa) m_taUI.getModule()).
                            getListPaiement(m_ta);

                    // A size of 1 means the payment being removed is the only one, so the TA goes
                    // back to having no payment date.
                    if (list.size() == 1) {
                        t.setDatePaiement(null);
                    }

                    // The payment is deleted before the TA is saved, so a failed delete leaves the
                    // stored collected amount as it was.
                    reglement.delete();

                    t.save();

                    // The panel now tracks the saved TA, so initPanel's amounts and icon reflect
                    // the lowered collected amount.
                    m_ta = t;

                    // A full reload refreshes the table, banks, amounts and status icon in one
                    // pass.
                    initPanel();
                } else {
                    // Nothing is changed in this case; the collected amount and the history stay
                    // as they were.
                    ToolsUI.showInfo(m_taUI,
                            "Impossible d'annuler le paiement car celui-ci appartient à un bordereau de versement.");
                }
            }
        } catch (DataAccessException ex) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur d'accès à la "
                    + "base de données", ex);
            ToolsUI.showError(m_taUI, "Erreur d'accès à la base de données");
        } catch (UnauthorizedOperationException ex) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur de droit d'accès", ex);
            ToolsUI.showError(m_taUI, "Erreur de droit d'accès");
        } catch (TaException e) {
            m_taUI.getLogger().log(Level.SEVERE,
                    "Erreur pour récuperer la liste des paiements.", e);
            // The lookup of the payment list throws TaException, which is logged with its own text
            // before the dialog is shown.
            ToolsUI.showError(m_taUI, "Erreur de droit d'accès");
        }
    }
}
