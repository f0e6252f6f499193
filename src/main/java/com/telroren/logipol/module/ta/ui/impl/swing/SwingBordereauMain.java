/*
 * A Swing panel for building a deposit slip (bordereau de versement) for one régie. The user picks
 * a régie and an operation cutoff date; the panel then loads the settlements that have no slip
 * yet, up to that date, into the table and shows counts and totals for cheques, cash and stamps.
 * createBordereau validates the form, saves a slip with those totals, links every listed
 * settlement to it, journalizes the action and prints it. imprimeBordereau prints the same list
 * without creating anything. Both actions work on whatever the table last loaded, and the two date
 * pickers push each other so the operation date stays no later than the deposit date.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTableListener;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.component.swing.renderer.RegieCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.BordereauVersememt;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Regie;
import com.telroren.logipol.model.Reglement;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.ReglementStats;
import com.telroren.logipol.module.ta.TaException;
import com.telroren.logipol.util.swing.SwingConstants;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;

public class SwingBordereauMain extends javax.swing.JPanel implements LogipolTableListener {
	private static final long serialVersionUID = -5010987410107790327L;
	/**
	 * Key under which the table's user layout is read in the constructor and written back by
	 * onChangeTable, so column settings persist between sessions.
	 */
	private static final String TABLE_ID = "table.ta.bordereauxDetail";

	/**
	 * Owning UI: supplies the module, logger, user and system parameters, the frame for dialogs,
	 * and the print entry points.
	 */
	SwingTaUI m_taUI;
    /**
     * Receives the régie each time the combo selection changes, through the listener added in
     * initLists.
     */
    ReglementBordereauDatedItemProvider m_datedItemProvider;

    /**
     * Payment-type flags read only by setMessage, which overwrites all three before building the
     * footer sentence; the initializers here are not what gets displayed.
     */
    private boolean bTimbres=false ;
    private boolean bNumeraire=false ;
    private boolean bCheque=true ;

    /** Creates new form SwingBordereauMain */
    public SwingBordereauMain(SwingTaUI m_taUI,
            ReglementBordereauDatedItemProvider datedItemProvider) {
        // The UI reference must be stored before initComponents and initLists, because initLists
        // queries the module through it.
        this.m_taUI = m_taUI;
        this.m_datedItemProvider = datedItemProvider;
        // Components must exist before initLists fills m_cbRegie and before the table listener and
        // user configuration are applied to m_tbl.
        initComponents();
        initLists();
        m_tbl.setTableListener(this);

        // An empty string is the default when the user has no saved layout for this table yet.
        String userConfig = m_taUI
                .getParametreUser(TABLE_ID, "");

        m_tbl.setUserConfig(userConfig);

        setMessage();
    }

    //-----------------------------------------------------------------------

    private void setMessage() {
        // Stamps count only when the system parameter equals exactly "oui"; "oui" is also its
        // default. Cash is then forced off and cheques on, so the first branch below, which needs
        // all three, is never taken with these values.
        bTimbres=((com.telroren.logipol.module.ta.ModuleTa)m_taUI.getModule()).getParametreSysteme("ta.timbre.bordereau","oui").equals("oui");
        bNumeraire=false;bCheque=true;

        String message="";
        String Elements="";
        if (bTimbres && bNumeraire && bCheque)
            Elements="Tous les moyens de payements sont comptabilisés." ;
        else{
            if (bTimbres)
                Elements+=", les timbres";
            if (bCheque )
                Elements+=", les chéques";
            if (bNumeraire)
                Elements+=", le numéraire";

            // Each selected type adds ", <name>", so Elements stays empty only when no type is
            // selected.
            if (Elements.equals("")){
                Elements="Aucun moyen de payement ne sera comptabilisé.";
            }else{
                // substring(1) drops only the leading comma and keeps the space. With stamps and
                // cheques this gives ", les timbres, les chéques", which becomes "Uniquement les
                // timbres, les chéques sont comptabilisés."
                Elements="Uniquement" + Elements.substring(1) + " sont comptabilisés."  ;
            }
        }
        message=Elements ;

        m_txtMessage.setText(message);
    }

    //-----------------------------------------------------------------------

    private void initLists() {
        try {
			// Récupération de la liste des régies.
            initRegie();
            // Sélection de la régie par défaut si elle existe.
            Regie regie = ((ModuleTa) m_taUI.getModule()).getRegieTa();
            // With no default régie the combo shows no selection, so isFormValid rejects the form
            // until the user picks one.
            if (regie != null) {
                m_cbRegie.setSelectedItem(regie);
            }else{
                m_cbRegie.setSelectedIndex(-1);
            }

            // The listener is added after the default selection is made, so that initial selection
            // is not forwarded to the dated item provider; only later user changes reach setRegie.
            // Changing the régie does not reload the table in this class.
            m_cbRegie.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
                    m_datedItemProvider.setRegie((Regie)m_cbRegie.getSelectedItem());
                }
            });
		} catch (TaException e) {
			// A failure in either lookup is logged and shown, and the combo keeps whatever model
			// and selection it had reached.
			m_taUI.getLogger()
            .log(Level.SEVERE,
                    "Erreur lors de la récupération de la liste des réglements.",
                    e);
            ToolsUI.showError(
                    m_taUI,
                    "Erreur lors de la récupération de la liste des réglements.",
                    e);
		}
    }

    //-----------------------------------------------------------------------

    public void initListeBordereau() {
        try {
			// Settlements still without a slip for the selected régie, up to the operation date;
			// either argument may be null if nothing is selected yet.
			List list = ((ModuleTa) m_taUI.getModule()).getListReglementSansBordereau(
			        (Regie) m_cbRegie.getSelectedItem(),m_dateOperation.getDate());
            ((ReglementBordereauTableModel) m_tbl.getModel())
                    .chargeList(list);
            // Rafraichissement des totaux.
            ReglementStats t = new ReglementStats().calculate(list);

            // Totals always show exactly two decimals, with the locale's separators; for example
            // 12.5 is displayed as 12.50.
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);
            df.setMinimumFractionDigits(2);

            // The TA count goes to the label shown beside the "TA" caption above the table; the
            // other six labels replace the placeholders set in initComponents.
            m_lblCount.setText(Long.toString(t.nombreTa));
            m_lblNbChq.setText(Long.toString(t.nombreCheq));
            m_lblNbNum.setText(Long.toString(t.nombreNum));
            m_lblNbTim.setText(Long.toString(t.nombreTimbre));
            m_lblTotChq.setText(df.format(t.montantCheq));
            m_lblTotNum.setText(df.format(t.montantNum));
            m_lblTotTim.setText(df.format(t.montantTimbre));

		} catch (TaException e) {
            // All three failure types are handled alike. The steps after the one that threw are
            // skipped, so the table and totals may keep their previous values.
            m_taUI.getLogger()
                    .log(Level.SEVERE,
                            "Erreur lors de la récupération de la liste des réglements.",
                            e);
            ToolsUI.showError(
                    m_taUI,
                    "Erreur lors de la récupération de la liste des réglements.",
                    e);
		} catch (UnauthorizedOperationException e) {
            m_taUI.getLogger()
            .log(Level.SEVERE,
                    "Erreur lors de la récupération de la liste des réglements.",
                    e);
		    ToolsUI.showError(
		            m_taUI,
		            "Erreur lors de la récupération de la liste des réglements.",
		            e);
		} catch (DataAccessException e) {
            m_taUI.getLogger()
            .log(Level.SEVERE,
                    "Erreur lors de la récupération de la liste des réglements.",
                    e);
		    ToolsUI.showError(
		            m_taUI,
		            "Erreur lors de la récupération de la liste des réglements.",
		            e);
		}
    }

    //-----------------------------------------------------------------------

    private void initRegie() throws TaException {
        ModuleTa m = (ModuleTa) m_taUI.getModule();
        Collection col;
        try {
            // The régies are copied into a new list so they can be sorted by label before they
            // become the combo model.
            col = m.getListRegies();
            List list = new ArrayList(col);
            Collections.sort(list, new Comparator() {
                public int compare(Object o1, Object o2) {
                    Regie r1 = (Regie) o1;
                    Regie r2 = (Regie) o2;

                    // The order comes from UtilToolkit.compare on getLibelle, so the combo lists
                    // régies alphabetically by their label.
                    return UtilToolkit.compare(r1.getLibelle(), r2
                            .getLibelle());
                }
            });

            DefaultComboBoxModel model = new DefaultComboBoxModel(list
                    .toArray());

            m_cbRegie.setModel(model);
        } catch (TaException e1) {
            // The error is shown and logged here rather than rethrown, so initLists continues and
            // still applies the default régie.
            ToolsUI.showError(m_taUI,
                    "Erreur lors de la récupération de la liste des couleurs.");
            m_taUI.getLogger().log(
                    Level.SEVERE,
                    "Erreur lors de la récupération de la liste des couleurs.",
                    e1);
        }
    }

    //-----------------------------------------------------------------------

    private void initComponents() {
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        titleLabel = new LogipolLabel();
        m_cbRegie = new LogipolComboBox();
        logipolLabel1 = new LogipolLabel();
        m_tbl = new LogipolTable();
        m_dateOperation = new LogipolDatePicker();
        logipolLabel2 = new LogipolLabel();
        m_lblNbChq = new LogipolLabel();
        m_lblNbNum = new LogipolLabel();
        m_lblNbTim = new LogipolLabel();
        m_lblTotChq = new LogipolLabel();
        m_lblTotNum = new LogipolLabel();
        m_lblTotTim = new LogipolLabel();
        logipolLabel3 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        logipolLabel5 = new LogipolLabel();
        logipolLabel6 = new LogipolLabel();
        logipolLabel7 = new LogipolLabel();
        logipolLabel8 = new LogipolLabel();
        logipolLabel9 = new LogipolLabel();
        m_dtVersement = new LogipolDatePicker();
        m_txtMessage = new LogipolLabel();
        m_lblCount = new LogipolLabel();
        m_lblFiches = new javax.swing.JLabel();

        setOpaque(false);
        // AbsoluteLayout places each component at fixed x, y coordinates; a width or height of -1
        // means the component's preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 20, 375, 1));

        titleLabel.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        titleLabel.setText("Edition de bordereaux");
        add(titleLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 5, -1, -1));

        m_cbRegie.setRenderer(new RegieCbRenderer());
        add(m_cbRegie, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 40, 195, -1));

        logipolLabel1.setText("Choix de la régie");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 25, -1, -1));

        // The model must be a ReglementBordereauTableModel, because initListeBordereau and
        // getListReglement cast to it.
        m_tbl.setModel(new ReglementBordereauTableModel());
        m_tbl.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                m_tblMouseClicked(evt);
            }
        });

        add(m_tbl, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 80, 630, 245));

        // Any property change on the operation picker reloads the list; it is the only trigger for
        // initListeBordereau inside this class.
        m_dateOperation.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                m_dateOperationPropertyChange(evt);
            }
        });

        add(m_dateOperation, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 40, 108, -1));

        logipolLabel2.setText("Opérations allant jusqu'au");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(220, 25, -1, -1));

        // Placeholder texts, replaced with real values on the first successful initListeBordereau.
        m_lblNbChq.setText("nbCh");
        add(m_lblNbChq, new org.netbeans.lib.awtextra.AbsoluteConstraints(115, 335, -1, -1));

        m_lblNbNum.setText("nbNum");
        add(m_lblNbNum, new org.netbeans.lib.awtextra.AbsoluteConstraints(345, 335, -1, -1));

        m_lblNbTim.setText("nbTim");
        add(m_lblNbTim, new org.netbeans.lib.awtextra.AbsoluteConstraints(575, 335, -1, -1));

        m_lblTotChq.setText("totCh");
        add(m_lblTotChq, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 355, -1, -1));

        m_lblTotNum.setText("totNum");
        add(m_lblTotNum, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 355, -1, -1));

        m_lblTotTim.setText("totTim");
        add(m_lblTotTim, new org.netbeans.lib.awtextra.AbsoluteConstraints(565, 355, -1, -1));

        logipolLabel3.setText("Nombre de chèques =");
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 335, -1, -1));

        logipolLabel4.setText("Total des chéques =");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 355, -1, -1));

        logipolLabel5.setText("Nombre de numéraires =");
        add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(225, 335, -1, -1));

        logipolLabel6.setText("Total du numéraire =");
        add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(225, 355, -1, -1));

        logipolLabel7.setText("Nombre de timbres =");
        add(logipolLabel7, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 335, -1, -1));

        logipolLabel8.setText("Total des timbres =");
        add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(470, 355, -1, -1));

        logipolLabel9.setText("Date de versement");
        add(logipolLabel9, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 25, -1, -1));

        // The deposit-date picker only adjusts the operation date and does not reload the list
        // itself.
        m_dtVersement.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                m_dtVersementPropertyChange(evt);
            }
        });

        add(m_dtVersement, new org.netbeans.lib.awtextra.AbsoluteConstraints(410, 40, 108, -1));

        // Placeholder, overwritten by setMessage at the end of the constructor.
        m_txtMessage.setText("Ici un petit message .....");
        add(m_txtMessage, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 375, 630, 15));

        m_lblCount.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        m_lblCount.setText("0");
        add(m_lblCount, new org.netbeans.lib.awtextra.AbsoluteConstraints(540, 65, 68, -1));

        m_lblFiches.setFont(new java.awt.Font("Microsoft Sans Serif", 0, 11));
        m_lblFiches.setForeground(new java.awt.Color(0, 0, 192));
        m_lblFiches.setText("TA");
        add(m_lblFiches, new org.netbeans.lib.awtextra.AbsoluteConstraints(610, 65, -1, -1));

    }

    //-----------------------------------------------------------------------

    private void m_dateOperationPropertyChange(java.beans.PropertyChangeEvent evt) {

        // The list is reloaded first, using the new operation date, before the deposit date is
        // adjusted.
        initListeBordereau();

        // If the operation date passes the deposit date, the deposit date moves forward to match.
        // For example, operation 15, deposit 10 gives deposit 15. If the picker reports that
        // change, the other handler then sees equal dates, and after() is false, so the echo
        // stops.
        if (m_dateOperation.getDate() != null && m_dtVersement.getDate() != null
                && m_dateOperation.getDate().after(m_dtVersement.getDate()))
            m_dtVersement.setDate(m_dateOperation.getDate());

    }

    //-----------------------------------------------------------------------

    private void m_tblMouseClicked(java.awt.event.MouseEvent evt) {
    }

    //-----------------------------------------------------------------------

    private void m_dtVersementPropertyChange(java.beans.PropertyChangeEvent evt) {

        // Mirror rule: a deposit date earlier than the operation date pulls the operation date
        // back to it. If that change is reported, the operation handler runs and reloads the list
        // for the earlier cutoff.
        if (m_dateOperation.getDate() != null && m_dtVersement.getDate() != null
                && m_dateOperation.getDate().after(m_dtVersement.getDate()))
            m_dateOperation.setDate(m_dtVersement.getDate());

    }

    //-----------------------------------------------------------------------

    IDatedItemProvider getDatedItemProvider() {
        // Exposes the provider passed to the constructor, typed as the interface.
        return m_datedItemProvider;
    }

    //**************************************************************************

    public boolean isFormValid() {
        // Rejections are collected rather than returned at the first one, so a missing régie and a
        // bad date appear together in a single dialog.
        MessagesValidationResult vr = new MessagesValidationResult("Veuillez indiquer");

        if (m_cbRegie.getSelectedItem() == null) {
            vr.reject("Une régie");
        }

        Date d = m_dtVersement.getDate();
        if (d == null) {
            vr.reject("Une date de versement valide");
        } else {
            Date dPrec = m_dateOperation.getDate();
            // The comparison includes the time of day. For example, an operation date of 20 with a
            // deposit date of 18 is rejected, and the short-formatted operation date is quoted in
            // the message.
            if (dPrec != null && dPrec.after(d)) {
                vr.reject("Une date de versement postérieur à la dernière date de versement ("+DateFormat.getDateInstance(DateFormat.SHORT).format(dPrec)+")");
            }
        }

        if (vr.hasRejections()) {
            // The dialog is titled with the product name and the method returns false, so callers
            // such as createBordereau stop there.
            ValidationResultPane.showValidationResult(m_taUI.getFrame(), m_taUI
                    .getProduct().getName(), vr);
            return false;
        } else
            return true;
    }

    //-----------------------------------------------------------------------

    private List getListReglement() {
        // This is the list last loaded into the table model; it reflects the most recent
        // initListeBordereau, not a fresh query.
        return ((ReglementBordereauTableModel) m_tbl.getModel()).getList();
    }

    //-----------------------------------------------------------------------

    public void createBordereau() {
        // Validation runs before the empty-list check, so a missing régie or date is reported even
        // when the table is empty.
        if (!isFormValid())
            return;

        if (getListReglement().size()==0 ){
	        MessagesValidationResult vr = new MessagesValidationResult(
            "Vous ne pouvez pas faire un bordereau sans versement.");
	        ValidationResultPane.showValidationResult(m_taUI.getFrame(), m_taUI
	            .getProduct().getName(), vr);
	        return;
        }

        try {
            // Cloture des réglements.
            List lstRegl = new ArrayList(getListReglement());
            // The list is copied so that sorting does not reorder the list held by the table
            // model. The same comparator order is then used when saving and printing.
            Collections.sort(lstRegl, getReglementComparator());
            // Calcul des stats.
            ReglementStats stats = new ReglementStats().calculate(lstRegl);
            // Crée le bordereau de versement.
            ModuleTa m = (ModuleTa) m_taUI.getModule();
            // The slip is saved before any settlement is linked to it. If a settlement save fails
            // partway, the slip and the settlements already saved stay as they are; the
            // DataAccessException is logged and shown to the user, and nothing is rolled back here.
            BordereauVersememt bv = m.createBordereauVersememt();
            // Only the date part of the deposit date is stored, so two slips made on the same day
            // carry the same deposit date.
            bv.setDateVersement(UtilToolkit.clearTime((m_dtVersement.getDate())));
            bv.setMontantNumeraire(stats.montantNum);
            bv.setMontantCheque(stats.montantCheq);
            bv.setNbCheques(stats.nombreCheq);
            bv.setMontantTimbre(stats.montantTimbre);
            bv.setNbTimbres(stats.nombreTimbre);
            bv.setRegie(getSelectedRegie());
            // The slip must be saved before the loop, because each settlement is then linked to
            // it.
            bv.save();
            // Lier lstRegl au bordereau de versement créé.
            for (int i = 0; i < lstRegl.size(); i++) {
                Reglement r = (Reglement) lstRegl.get(i);
                r.setBordereauVersememt(bv);
                r.save();
            }
            // Journalisation
            try {
                // A journal failure is swallowed, so it never prevents the slip from being
                // printed.
                m.journalize(1001L,
                        "Création bordereau de versement pour la Régie TA (" + stats.nombreCheq + "," + stats.montantCheq+
                        ")");
            } catch (LoggerException e2) {}

            // Impression du bordereau de versement.
            m_taUI.printBordereauVersememt(bv, lstRegl);
        } catch (DataAccessException e) {
            m_taUI.getLogger()
                    .log(Level.SEVERE,
                            "Erreur lors de la création du bordereau.", e);
            m_taUI.displayError("Erreur lors de la création du bordereau.", e);
        } catch (UnauthorizedOperationException e) {
            m_taUI.getLogger()
                    .log(Level.SEVERE,
                            "Erreur lors de la création du bordereau.", e);
            m_taUI.displayError("Erreur lors de la création du bordereau.", e);
        } catch (TaException e) {
            m_taUI.getLogger()
                    .log(Level.SEVERE,
                            "Erreur lors de l'impression du bordereau.", e);
            m_taUI.displayError("Erreur lors de l'impression du bordereau.", e);
        }

    }

    //-----------------------------------------------------------------------

    public void imprimeBordereau() {
        // Unlike createBordereau, this method does not call isFormValid, so it prints even with no
        // régie or deposit date selected.
        if (getListReglement().size()==0 ){
            MessagesValidationResult vr = new MessagesValidationResult(
            "Vous ne pouvez pas faire un bordereau sans versement.");
            ValidationResultPane.showValidationResult(m_taUI.getFrame(), m_taUI
                    .getProduct().getName(), vr);
            return;
        }

        try {
            // The copy is not sorted, so the list prints in the order the table model holds it.
            ArrayList lstRegl = new ArrayList(getListReglement());
System.out.println("SwingBordereauMain.imprimeBordereau()");
            // Calcul des stats.
            ReglementStats stats = new ReglementStats().calculate(lstRegl);
            // Impression de la liste des réglements.
            m_taUI.printListeReglement(stats,lstRegl);
        } catch (DataAccessException e) {
            // Failures here are only printed to standard error; the user sees no dialog and
            // nothing goes to the module logger.
            e.printStackTrace();
        } catch (UnauthorizedOperationException e) {
            e.printStackTrace();
        } catch (TaException e) {
            e.printStackTrace();
        }

    }

    //-----------------------------------------------------------------------

    public Comparator getReglementComparator() {
        // The ordering comes from ReglementStats; createBordereau sorts with it before saving and
        // printing.
        return ReglementStats.getReglementComparator();
    }

    //-----------------------------------------------------------------------

    private Regie getSelectedRegie() {
        return (Regie) m_cbRegie.getSelectedItem();
    }

    //-----------------------------------------------------------------------

    public void onChangeTable(LogipolTable table) {
        // Called by the table when its layout changes; the saved string is what the constructor
        // passes back to setUserConfig.
        String userConfig = table.getUserConfig();
		m_taUI.setParametreUser(TABLE_ID, userConfig);
    }

    // Variables declaration - do not modify
    private LogipolLabel titleLabel;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbRegie;
    private com.telroren.logipol.component.swing.LogipolTable m_tbl;
    private com.telroren.logipol.component.swing.LogipolDatePicker m_dateOperation;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;
    private com.telroren.logipol.component.swing.LogipolLabel m_lblNbChq;
    private com.telroren.logipol.component.swing.LogipolLabel m_lblNbNum;
    private com.telroren.logipol.component.swing.LogipolLabel m_lblNbTim;
    private com.telroren.logipol.component.swing.LogipolLabel m_lblTotChq;
    private com.telroren.logipol.component.swing.LogipolLabel m_lblTotNum;
    private com.telroren.logipol.component.swing.LogipolLabel m_lblTotTim;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel3;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel4;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel5;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel6;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel7;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel8;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel9;
    private com.telroren.logipol.component.swing.LogipolDatePicker m_dtVersement;
    private com.telroren.logipol.component.swing.LogipolLabel m_txtMessage;
    /**
     * A stand-alone provider that keeps listeners in a list and returns no dated items.
     */
    class InternalDatedItemProvider implements IDatedItemProvider {

        List listeners = new ArrayList();

        public void addListChangeListener(IListChangeListener l) {
            // Duplicates are not filtered, so a listener added twice is notified twice.
            listeners.add(l);
        }

        public void notifyChanged() {
            // Listeners are called in the order they were added, each once per call.
            for (int i = 0; i < listeners.size(); i++) {
                ((IListChangeListener) listeners.get(i)).listChanged();
            }
        }

        public List getByDate(Date dateDebut, Date dateFin) {
            // Returns the shared immutable empty list whatever dates are given, so callers cannot
            // add to it.
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * Shows the TA count set by initListeBordereau, right-aligned next to the m_lblFiches caption.
     */
    private LogipolLabel m_lblCount;
    private JLabel m_lblFiches;

}
