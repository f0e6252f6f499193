/*
 * Shows a read-only summary of one payment slip: its payment date, régie and number, its
 * règlements in a table, and counts and totals for cheques, cash and stamps. The constructor
 * builds the components, loads the règlements through ModuleTa once, and feeds that same list to
 * the table and to ReglementStats. The panel listens to its own table, so layout changes are saved
 * as a user parameter under TABLE_ID and reapplied the next time the panel is built. Printing is
 * enabled only for users holding the print role of the fine-stamp module descriptor.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.BordereauVersememt;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Regie;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.ReglementStats;
import com.telroren.logipol.module.ta.TaException;
import com.telroren.logipol.util.swing.SwingConstants;

import java.util.List;
import java.util.logging.Level;

import javax.swing.JDialog;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingTaPopUpRecapBordereau extends JPanel implements LogipolTableListener {

    private static final long serialVersionUID = 6786108798236623506L;

    /**
     * Key under which the constructor reads the table's user configuration and onChangeTable
     * writes it.
     */
    private static final String TABLE_ID = "table.ta.bordereauxDetail";

    SwingTaUI m_taUI;

    private JDialog m_dialog;

    /**
     * Slip shown by this panel, set once by the constructor; the print action still checks it for
     * null before printing.
     */
    BordereauVersememt m_bordereau;

    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel7;
    private LogipolLabel logipolLabel8;
    private LogipolLabel logipolLabel9;
    private LogipolTable logipolTable1;
    private LogipolButton m_bClose;
    private LogipolButton m_bPrint;
    private LogipolDatePicker m_dtVersement;
    private LogipolLabel m_lblNbChq;
    private LogipolLabel m_lblNbNum;
    private LogipolLabel m_lblNbTim;
    private LogipolLabel m_lblRegie;
    private LogipolLabel m_lblTotChq;
    private LogipolLabel m_lblTotNum;
    private LogipolLabel m_lblTotTim;
    private LogipolLabel m_txtIdBordereau;

    public SwingTaPopUpRecapBordereau(JDialog dialog, SwingTaUI taUI, BordereauVersememt bordereau) {
        this.m_dialog = dialog;
        this.m_taUI = taUI;
        this.m_bordereau = bordereau;

        // Components must exist before loading, because the list is pushed into logipolTable1's
        // model and into the labels.
        initComponents();

        List listReglements;
        try {
            // One query serves both the table and the statistics computed by initRecapBordereau.
            listReglements = ((ModuleTa) m_taUI.getModule()).getListReglementByBordereau(m_bordereau);
            ((ReglementBordereauTableModel) logipolTable1.getModel()).chargeList(listReglements);
            initBordereau(m_bordereau);
            initRecapBordereau(listReglements);
        }
        catch(TaException e) {
            // Shown without logging. Because initBordereau and initRecapBordereau are skipped
            // here, the header and totals keep the placeholder texts set in initComponents.
            ToolsUI.showError(m_taUI, "Erreur pour récupérer la liste des réglement du bordereau");
        }

        // On enregistre un listener sur la table pour notifier des changement.
        logipolTable1.setTableListener(this);

        // Configuration utilisateur
        String userConfig = m_taUI.getParametreUser(TABLE_ID, "");
        // Appliquer
        logipolTable1.setUserConfig(userConfig);

        // Enable or disable impression
        IRole role = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE.getRole(BasicModeEnum.IMPRESSION);
        // True only if the current user holds the print role of the fine-stamp module; otherwise
        // the print button stays disabled.
        boolean canImpression = m_taUI.isInRole(role);
        m_bPrint.setEnabled(canImpression);
    }

    /**
     * Fills the header from the slip. A DataAccessException or UnauthorizedOperationException
     * while reading the régie is logged and shown, and the régie label then shows empty bold text
     * instead of its placeholder. The date and the slip number are set in every case.
     */
    void initBordereau(BordereauVersememt bordereau) {
        String libelleRegie = null;
        try {
            Regie regie = bordereau.getRegie();
            if(regie != null) {
                libelleRegie = regie.getLibelle();
            }
        }
        catch(DataAccessException e) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la régie", e);
            m_taUI.displayError("Erreur lors de la récupération de la régie", e);
        }
        catch(UnauthorizedOperationException e) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la régie", e);
            m_taUI.displayError("Erreur lors de la récupération de la régie", e);
        }

        // A missing régie, a null libelle or a failed lookup all render as empty bold HTML.
        m_lblRegie.setText("<html><b>" + (libelleRegie != null ? libelleRegie : "") + "</b></html>");
        m_dtVersement.setDate(bordereau.getDateVersement());
        // Reads the identifier from the m_bordereau field, which is the object the constructor
        // passes in as the parameter.
        m_txtIdBordereau.setText("Bordereau n° " + m_bordereau.getIdentifiant());
    }

    /**
     * Computes counts and amounts from the loaded règlements and writes them to the six figure
     * labels. Counts are printed with Long.toString and amounts with Double.toString, so an amount
     * of 100 shows as 100.0 and 12.5 shows as 12.5. If either caught exception occurs, the labels
     * keep placeholders such as totCh.
     */
    void initRecapBordereau(List listReglements) {
        try {
            ReglementStats stats = new ReglementStats().calculate(listReglements);

            m_lblNbChq.setText(Long.toString(stats.nombreCheq));
            m_lblNbNum.setText(Long.toString(stats.nombreNum));
            m_lblNbTim.setText(Long.toString(stats.nombreTimbre));

            m_lblTotChq.setText(Double.toString(stats.montantCheq));
            m_lblTotNum.setText(Double.toString(stats.montantNum));
            m_lblTotTim.setText(Double.toString(stats.montantTimbre));
        }
        catch(UnauthorizedOperationException e) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des réglements.", e);
            ToolsUI.showError(m_taUI, "Erreur lors de la récupération de la liste des réglements.", e);
        }
        catch(DataAccessException e) {
            m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des réglements.", e);
            ToolsUI.showError(m_taUI, "Erreur lors de la récupération de la liste des réglements.", e);
        }
    }


    /**
     * Places every control at fixed pixel positions with AbsoluteLayout; the figure and header
     * labels hold placeholder texts until initBordereau and initRecapBordereau replace them.
     */
    private void initComponents() {
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        logipolLabel1 = new LogipolLabel();
        logipolTable1 = new LogipolTable();
        m_bClose = new LogipolButton();
        logipolLabel3 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        m_lblTotChq = new LogipolLabel();
        m_lblNbChq = new LogipolLabel();
        logipolLabel6 = new LogipolLabel();
        logipolLabel5 = new LogipolLabel();
        m_lblNbNum = new LogipolLabel();
        m_lblTotNum = new LogipolLabel();
        logipolLabel8 = new LogipolLabel();
        logipolLabel7 = new LogipolLabel();
        m_lblNbTim = new LogipolLabel();
        m_lblTotTim = new LogipolLabel();
        m_bPrint = new LogipolButton();
        logipolLabel2 = new LogipolLabel();
        logipolLabel9 = new LogipolLabel();
        m_dtVersement = new LogipolDatePicker();
        m_lblRegie = new LogipolLabel();
        m_txtIdBordereau = new LogipolLabel();

        setBackground(new java.awt.Color(255, 255, 255));
        setLayout(new AbsoluteLayout());

        add(logipolHorizontalLine1, new AbsoluteConstraints(0, 15, 375, -1));

        logipolLabel1.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        logipolLabel1.setText("Récapitulatif du bordereau");
        add(logipolLabel1, new AbsoluteConstraints(0, 0, 295, -1));

        // The constructor and the print action cast this model back to
        // ReglementBordereauTableModel, so its type must be kept.
        logipolTable1.setModel(new ReglementBordereauTableModel());
        add(logipolTable1, new AbsoluteConstraints(0, 41, 605, 244));

        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });
        add(m_bClose, new AbsoluteConstraints(535, 330, -1, -1));

        logipolLabel3.setText("Nombre de chèques =");
        add(logipolLabel3, new AbsoluteConstraints(0, 290, -1, -1));

        logipolLabel4.setText("Total des chèques =");
        add(logipolLabel4, new AbsoluteConstraints(0, 310, -1, -1));

        m_lblTotChq.setText("totCh");
        add(m_lblTotChq, new AbsoluteConstraints(105, 310, -1, -1));

        m_lblNbChq.setText("nbCh");
        add(m_lblNbChq, new AbsoluteConstraints(110, 290, -1, -1));

        logipolLabel6.setText("Total du numéraire =");
        add(logipolLabel6, new AbsoluteConstraints(220, 310, -1, -1));

        logipolLabel5.setText("Nombre de numéraires =");
        add(logipolLabel5, new AbsoluteConstraints(220, 290, -1, -1));

        m_lblNbNum.setText("nbNum");
        add(m_lblNbNum, new AbsoluteConstraints(340, 290, -1, -1));

        m_lblTotNum.setText("totNum");
        add(m_lblTotNum, new AbsoluteConstraints(325, 310, -1, -1));

        logipolLabel8.setText("Total des timbres =");
        add(logipolLabel8, new AbsoluteConstraints(465, 310, -1, -1));

        logipolLabel7.setText("Nombre de timbres =");
        add(logipolLabel7, new AbsoluteConstraints(465, 290, -1, -1));

        m_lblNbTim.setText("nbTim");
        add(m_lblNbTim, new AbsoluteConstraints(570, 290, -1, -1));

        m_lblTotTim.setText("totTim");
        add(m_lblTotTim, new AbsoluteConstraints(565, 310, -1, -1));

        m_bPrint.setText("Imprimer");
        m_bPrint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bPrintActionPerformed(evt);
            }
        });
        add(m_bPrint, new AbsoluteConstraints(455, 330, -1, -1));

        logipolLabel2.setText("Régie");
        add(logipolLabel2, new AbsoluteConstraints(220, 22, -1, -1));

        logipolLabel9.setText("Date de versement");
        add(logipolLabel9, new AbsoluteConstraints(6, 22, -1, -1));

        // Display only: the picker is disabled and its date is set by initBordereau.
        m_dtVersement.setEnabled(false);
        add(m_dtVersement, new AbsoluteConstraints(104, 20, -1, -1));

        m_lblRegie.setText("xxxxxxxxxxxxxxxx");
        add(m_lblRegie, new AbsoluteConstraints(266, 22, -1, -1));

        m_txtIdBordereau.setFocusable(false);
        m_txtIdBordereau.setText("Bordereau n°XXX/AAAA");
        add(m_txtIdBordereau, new AbsoluteConstraints(0, 330, 190, 15));
    }

    /**
     * Prints the slip together with the list held by the table model; a null slip only shows an
     * info message. On TaException the error dialog is shown first, without the exception
     * attached, and the exception is logged afterwards.
     */
    private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            if(m_bordereau != null) {
                ReglementBordereauTableModel rbTM = (ReglementBordereauTableModel) logipolTable1.getModel();
                List listReglement = rbTM.getList();
                m_taUI.printListReglementBordereau(m_bordereau, listReglement);

            }
            else {
                ToolsUI.showInfo(m_taUI, "Veuillez sélectionner un bordereau.");
            }
        }
        catch(TaException e) {
            ToolsUI.showError(m_taUI, "Erreur lors de l'impression.");
            m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression.", e);
        }
    }

    /**
     * Hides and then disposes the owning dialog passed to the constructor.
     */
    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }

    /**
     * @see com.telroren.logipol.component.swing.LogipolTableListener#onChangeTable(com.telroren.logipol.component.swing.LogipolTable)
     */
    public void onChangeTable(LogipolTable table) {
        // Called through the listener registered in the constructor. The configuration string is
        // saved under TABLE_ID, so the constructor's getParametreUser call, whose default is an
        // empty string, restores it the next time the panel is built.
        String userConfig = table.getUserConfig();
        m_taUI.setParametreUser(TABLE_ID, userConfig);
    }
}
