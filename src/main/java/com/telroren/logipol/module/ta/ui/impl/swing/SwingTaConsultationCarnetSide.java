/*
 * Builds the side panel of the carnet consultation screen: a column of action buttons above a
 * search box whose settings drive a dated item provider. The constructor enables buttons according
 * to the user's roles. Button clicks are forwarded to the owning SwingTaUI or to its main panel.
 * The Rechercher checkbox turns the search controls on or off, and the chosen criterion type
 * decides, through setCritere, which of three overlapping inputs is shown. When notifyChanged runs
 * (from refresh, Executer or unticking Rechercher), the registered listeners are told. getByDate
 * then reads the current widget state to build the arguments for the carnet accessor's
 * getSearchByCriteria.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.renderer.AgentCbRenderer;
import com.telroren.logipol.component.swing.renderer.CouleurTaCbRenderer;
import com.telroren.logipol.component.swing.renderer.EtatCarnetCbRenderer;
import com.telroren.logipol.component.swing.renderer.SearchCriteriaCbRenderer;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.core.util.SearchCriteria;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.EtatCarnet;
import com.telroren.logipol.model.TaCouleur;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;


/**
 * Absolute-positioned panel: the action buttons sit in a 110-pixel-wide column at x 0, and the
 * search box jPanel2 sits below them at y 175. It keeps no search state apart from its widgets.
 * getByDate reads them when it is called, so a refresh always searches with whatever the user last
 * selected.
 */
public class SwingTaConsultationCarnetSide extends javax.swing.JPanel {
    private static final long serialVersionUID = 4496698820743128570L;

    /**
     * Owner UI. It supplies the module, role checks, logger and main panel, plus the openCarnet
     * and closePanels actions used by the handlers.
     */
    SwingTaUI m_taUI;
    /**
     * Created before initComponents and kept for the life of the panel. getDatedItemProvider hands
     * out this same instance, so listeners registered there hear every refresh.
     */
    InternalDatedItemProvider m_datedItemProvider;

    private JPanel jPanel2;
    private LogipolButton m_bAffecter;
    private LogipolButton m_bClose;
    private LogipolButton m_bCreate;
    private LogipolButton m_bDetruire1;
    private JButton m_bExecute;
    private LogipolButton m_bPrint;
    private LogipolButton m_bRendre;
    /**
     * Holds EtatCarnet, TaCouleur or Agent items depending on the criterion type. setCritere swaps
     * its renderer and list each time, and getByDate casts its selection to the matching type.
     */
    private LogipolComboBox m_cbCritere;
    /**
     * Holds only the usage-state label strings, which getByDate compares by text.
     */
    private LogipolComboBox m_cbCritere2;
    /**
     * Its selected index doubles as the criterion code in both setCritere and getByDate, so the
     * order of addItem calls in initListRech must match the case numbers.
     */
    private LogipolComboBox m_cbRechType;
    /**
     * Master switch for searching: when ticked, getByDate applies the chosen criterion; when
     * unticked, it lists by period only.
     */
    private JCheckBox m_cbRecherche;
    /**
     * When cleared, getByDate passes null start and end dates instead of the period it was given.
     */
    private JCheckBox m_ckPeriode;
    private JLabel m_lblCritere;
    private JLabel m_lblDans;    
    private JTextField m_txtCritere;

    /**
     * Order matters: initComponents must run before the role checks touch the buttons, and
     * initListRech fills a combo created there. IMPRESSION enables Imprimer, CREATION enables
     * Créer and Détruire, and either CREATION or MODIFICATION enables Rendre and Affecter. Fermer
     * and Rechercher are never disabled here.
     */
    public SwingTaConsultationCarnetSide(SwingTaUI taUI) {
        m_taUI = taUI;
        m_datedItemProvider = new InternalDatedItemProvider();
        initComponents();

        IRole roleRead = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE.
                getRole(BasicModeEnum.IMPRESSION);

        IRole roleCreate = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE.
                getRole(BasicModeEnum.CREATION);

        IRole roleModif = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE.
                getRole(BasicModeEnum.MODIFICATION);

        
        boolean createEnabled = m_taUI.isInRole(roleCreate);
        boolean readEnabled = m_taUI.isInRole(roleRead);
        boolean modEnabled = m_taUI.isInRole(roleModif);

        m_bCreate.setEnabled(createEnabled);
        m_bDetruire1.setEnabled(createEnabled);
        m_bPrint.setEnabled(readEnabled);
        m_bRendre.setEnabled(createEnabled || modEnabled);
        m_bAffecter.setEnabled(createEnabled || modEnabled);
        

        initListRech();
    }

    /**
     * Only fires the provider's listeners; any fetch is left to those listeners, which can call
     * getByDate for the current search.
     */
    public void refresh() {
        m_datedItemProvider.notifyChanged();
    }

    /**
     * Codes 0 to 6 are added in ascending order, so each item's position equals its code.
     * setCritere and getByDate switch on the position, not on the code stored in SearchCriteria.
     */
    private void initListRech() {
        SearchCriteria critNum = new SearchCriteria(0, "Numéro d'un Ta");
        SearchCriteria critEtatCarnet = new SearchCriteria(1, "Etat carnet");
        SearchCriteria critCouleur = new SearchCriteria(2, "Couleur");
        SearchCriteria etatutilisation = new SearchCriteria(3, "Etat d'utilisation");
        SearchCriteria daterec = new SearchCriteria(4, "Date réception");
        SearchCriteria datedestruct = new SearchCriteria(5, "Date destruction");
        SearchCriteria agent = new SearchCriteria(6, "Agent");

        m_cbRechType.addItem(critNum);
        m_cbRechType.addItem(critEtatCarnet);
        m_cbRechType.addItem(critCouleur);
        m_cbRechType.addItem(etatutilisation);
        m_cbRechType.addItem(daterec);
        m_cbRechType.addItem(datedestruct);
        m_cbRechType.addItem(agent);
    }

    /**
     * The three inputs m_txtCritere, m_cbCritere and m_cbCritere2 are placed at the same spot (5,
     * 65, width 85), so each case shows the one its criterion needs and hides others. An index of
     * -1 (nothing selected) matches no case and changes nothing. A TaException from the module's
     * list lookups is logged and shown; visibility changes made before the failing call stay in
     * place.
     */
    private void setCritere() {
        try {
            int selectedCriteriaCode = m_cbRechType.getSelectedIndex();

            ModuleTa moduleTa = (ModuleTa) m_taUI.getModule();

            switch (selectedCriteriaCode) {
                case 0:

                    // Free-text TA number: the field is made editable and cleared so that a value
                    // typed under another criterion is not reused.
                    m_txtCritere.setVisible(true);
                    m_txtCritere.setEnabled(true);
                    m_txtCritere.setEditable(true);
                    m_cbCritere.setVisible(false);
                    m_cbCritere2.setVisible(false);

                    m_txtCritere.setText("");

                    break;

                case 1:
                    m_cbCritere2.setVisible(false);
                    m_txtCritere.setVisible(false);
                    m_cbCritere.setVisible(true);
                    // The renderer is set to suit the EtatCarnet items. Preselecting the first
                    // entry gives getByDate a state to search on without the user opening the
                    // combo; an empty list leaves no preselection.
                    m_cbCritere.setRenderer(new EtatCarnetCbRenderer());

                    List listEtatCarnet = moduleTa.getListEtatCarnet();

                    m_cbCritere.setListItems(listEtatCarnet);

                    if (listEtatCarnet.size() > 0) {
                        m_cbCritere.setSelectedItem((EtatCarnet) listEtatCarnet.get(0));
                    }

                    break;

                case 2:
                    m_cbCritere2.setVisible(false);
                    m_txtCritere.setVisible(false);
                    m_cbCritere.setVisible(true);

                    // Same pattern as the state case, with TaCouleur items and their renderer.
                    m_cbCritere.setRenderer(new CouleurTaCbRenderer());

                    List listCouleur = moduleTa.getListCouleur();

                    m_cbCritere.setListItems(listCouleur);

                    if (listCouleur.size() > 0) {
                        m_cbCritere.setSelectedItem((TaCouleur) listCouleur.get(
                                0));
                    }

                    break;


                case 3:
                    // setListItems receives a fresh empty list before the three fixed labels are
                    // added. getByDate compares the selection against these exact strings, so a
                    // label changed here must be changed there too.
                    List listEtatDenreutilisation = new ArrayList();
                    m_cbCritere2.setListItems(listEtatDenreutilisation);
                    m_cbCritere.setVisible(false);
                    m_cbCritere2.setVisible(true);
                    m_txtCritere.setVisible(false);
                    String[] nomEtat = {"Plein", "En cours", "Vide"};

                    for (int i = 0; i < nomEtat.length; i++) {
                        m_cbCritere2.addItem(nomEtat[i]);
                    }


                    break;


                case 4:

                    // Date criteria take no typed value: the field stays visible but disabled and
                    // emptied. getByDate ignores it for codes 4 and 5 and relies on the period
                    // dates.
                    m_txtCritere.setVisible(true);
                    m_txtCritere.setEnabled(false);
                    m_txtCritere.setEditable(false);
                    m_cbCritere.setVisible(false);
                    m_cbCritere2.setVisible(false);

                    m_txtCritere.setText("");

                    break;


                case 5:

                    m_txtCritere.setVisible(true);
                    m_txtCritere.setEnabled(false);
                    m_txtCritere.setEditable(false);
                    m_cbCritere.setVisible(false);
                    m_cbCritere2.setVisible(false);

                    m_txtCritere.setText("");

                    break;


                case 6:

                    // Agent case: the shared combo gets the agent renderer and list, and the first
                    // agent is preselected when the list is non-empty.
                    m_txtCritere.setVisible(false);
                    m_cbCritere.setVisible(true);

                    m_cbCritere.setRenderer(new AgentCbRenderer());

                    List listAgent = moduleTa.getListAgent();

                    m_cbCritere.setListItems(listAgent);

                    if (listAgent.size() > 0) {
                        m_cbCritere.setSelectedItem((Agent) listAgent.get(0));
                    }

                    break;


            }
        }
        catch (TaException e) {
            // A lookup failure is both logged as SEVERE and shown to the user.
            m_taUI.getLogger().log(Level.SEVERE,
                                   "Erreur de la définition des critére.", e);
            ToolsUI.showError(m_taUI,
                              "Erreur de la définition des critére.",
                              e);
        }
    }


    /**
     * Builds and places every widget. Search controls start disabled, with the period box ticked,
     * until Rechercher is checked. Each listener only forwards to a private handler.
     */
    private void initComponents() {
        jPanel2 = new JPanel();
        m_lblDans = new JLabel();
        m_lblCritere = new JLabel();
        m_txtCritere = new JTextField();
        m_ckPeriode = new JCheckBox();
        m_bExecute = new JButton();
        m_cbCritere = new LogipolComboBox();
        m_cbCritere2 = new LogipolComboBox();
        m_cbRechType = new LogipolComboBox();
        m_bClose = new LogipolButton();
        m_bAffecter = new LogipolButton();
        m_bCreate = new LogipolButton();
        m_bRendre = new LogipolButton();
        m_bDetruire1 = new LogipolButton();
        m_cbRecherche = new JCheckBox();
        m_bPrint = new LogipolButton();
        setLayout(new AbsoluteLayout());

        setOpaque(false);
        jPanel2.setLayout(new AbsoluteLayout());

        jPanel2.setBorder(new LineBorder(new Color(255, 255, 255)));
        jPanel2.setOpaque(false);
        m_lblDans.setForeground(new Color(255, 255, 255));
        m_lblDans.setText("Dans");
        jPanel2.add(m_lblDans, new AbsoluteConstraints(5, 10, -1, -1));

        m_lblCritere.setForeground(new Color(255, 255, 255));
        m_lblCritere.setText("Critère");
        jPanel2.add(m_lblCritere, new AbsoluteConstraints(5, 50, -1, -1));

        // Starts disabled because Rechercher starts unchecked; m_cbRechercheActionPerformed and
        // setCritere toggle it later.
        m_txtCritere.setEditable(false);
        m_txtCritere.setEnabled(false);
        jPanel2.add(m_txtCritere, new AbsoluteConstraints(5, 65, 85, -1));

        m_ckPeriode.setForeground(new Color(255, 255, 255));
        // Ticked and disabled at start, so plain listings are restricted to the period passed to
        // getByDate.
        m_ckPeriode.setSelected(true);
        m_ckPeriode.setText(
                "<html>\nPrendre  en<br>\ncompte la<br>\n période\n</html>");
        m_ckPeriode.setEnabled(false);
        m_ckPeriode.setOpaque(false);
        jPanel2.add(m_ckPeriode, new AbsoluteConstraints(5, 95, -1, -1));

        m_bExecute.setText("Executer");
        // Enabled only while Rechercher is ticked; see m_cbRechercheActionPerformed.
        m_bExecute.setEnabled(false);
        m_bExecute.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bExecuteActionPerformed(evt);
            }
        });

        jPanel2.add(m_bExecute, new AbsoluteConstraints(10, 150, -1, -1));

        // Same position and width as m_txtCritere and m_cbCritere2; only setCritere's visibility
        // switching keeps them from overlapping on screen.
        jPanel2.add(m_cbCritere, new AbsoluteConstraints(5, 65, 85, -1));

        jPanel2.add(m_cbCritere2, new AbsoluteConstraints(5, 65, 85, -1));

        m_cbRechType.setEnabled(false);
        // The renderer draws the SearchCriteria entries added by initListRech. Each selection
        // change re-runs setCritere through this listener.
        m_cbRechType.setRenderer(new SearchCriteriaCbRenderer());
        m_cbRechType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_cbRechTypeActionPerformed(evt);
            }
        });

        jPanel2.add(m_cbRechType, new AbsoluteConstraints(5, 25, 85, -1));

        // The search box is placed below the button column, under the Rechercher checkbox at y
        // 145.
        add(jPanel2, new AbsoluteConstraints(5, 175, 100, 180));

        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        // Buttons are stacked in 23-pixel steps by their y values. Détruire (y 69) is added after
        // Rendre (y 92) but shown above it, because AbsoluteLayout positions by constraint, not by
        // add order.
        add(m_bClose, new AbsoluteConstraints(0, 0, 110, -1));

        m_bAffecter.setToolTipText("Affecter un carnet à un agent");
        m_bAffecter.setText("Affecter");
        m_bAffecter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bAffecterActionPerformed(evt);
            }
        });

        add(m_bAffecter, new AbsoluteConstraints(0, 23, 110, -1));

        m_bCreate.setToolTipText("Créer un nouveau carnet");
        m_bCreate.setText("Créer");
        m_bCreate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCreateActionPerformed(evt);
            }
        });

        add(m_bCreate, new AbsoluteConstraints(0, 46, 110, -1));

        m_bRendre.setToolTipText("Rendre un carnet");
        m_bRendre.setText("Rendre");
        m_bRendre.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bRendreActionPerformed(evt);
            }
        });

        add(m_bRendre, new AbsoluteConstraints(0, 92, 110, -1));

        m_bDetruire1.setToolTipText("Détruire un carnet");
        m_bDetruire1.setText("Détruire");
        m_bDetruire1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bDetruire1ActionPerformed(evt);
            }
        });

        add(m_bDetruire1, new AbsoluteConstraints(0, 69, 110, -1));

        m_cbRecherche.setForeground(new Color(255, 255, 255));
        m_cbRecherche.setText("Rechercher");
        m_cbRecherche.setOpaque(false);
        m_cbRecherche.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_cbRechercheActionPerformed(evt);
            }
        });

        add(m_cbRecherche, new AbsoluteConstraints(0, 145, 100, -1));

        m_bPrint.setText("Imprimer");
        m_bPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bPrintActionPerformed(evt);
            }
        });
        add(m_bPrint, new AbsoluteConstraints(0, 115, 110, -1));
    }


    /**
     * Re-shows the matching input whenever the criterion type changes.
     */
    private void m_cbRechTypeActionPerformed(ActionEvent evt) {
        setCritere();
    }


    /**
     * This handler and the Détruire, Rendre and Affecter handlers cast the main panel to
     * SwingTaConsultationCarnetMain. This side panel therefore needs that main panel beside it;
     * any other type fails with ClassCastException.
     */
    private void m_bPrintActionPerformed(ActionEvent evt) { 
        ((SwingTaConsultationCarnetMain)m_taUI.getMainPanel()).printList();
    }

    /**
     * Every search control follows the checkbox. setCritere runs afterwards so that case-specific
     * settings win; for example, date criteria disable the text field again right after it was
     * enabled here. Unticking re-ticks the period box and reloads at once, giving the plain
     * listing. Ticking waits for Executer.
     */
    private void m_cbRechercheActionPerformed(ActionEvent evt) { 
        
        m_bExecute.setEnabled(m_cbRecherche.isSelected());

        m_cbRechType.setEnabled(m_cbRecherche.isSelected());
        m_txtCritere.setEnabled(m_cbRecherche.isSelected());
        m_txtCritere.setEditable(m_cbRecherche.isSelected());
        m_cbCritere.setEnabled(m_cbRecherche.isSelected());
        m_ckPeriode.setEnabled(m_cbRecherche.isSelected());

        setCritere();

        if (!(m_cbRecherche.isSelected())) {

            m_ckPeriode.setSelected(true);

            m_datedItemProvider.notifyChanged();
        }
    }

    /**
     * The guard repeats the enablement rule, since Executer is only enabled while Rechercher is
     * ticked.
     */
    private void m_bExecuteActionPerformed(ActionEvent evt) { 

        if (m_cbRecherche.isSelected()) {
            m_datedItemProvider.notifyChanged();
        }
    }

    private void m_bDetruire1ActionPerformed(ActionEvent evt) { 
        ((SwingTaConsultationCarnetMain)m_taUI.getMainPanel()).detruireCarnet();
    }

    private void m_bRendreActionPerformed(ActionEvent evt) { 
         ((SwingTaConsultationCarnetMain)m_taUI.getMainPanel()).openRendu();
       
    }

    /**
     * A TaException from openCarnet is reported with an information dialog and is not logged,
     * unlike the search errors.
     */
    private void m_bCreateActionPerformed(ActionEvent evt) { 
        try {     
          m_taUI.openCarnet();
        }
        catch (TaException e) {
          ToolsUI.showInfo(m_taUI, "Erreur lors de l'ouverture du panneau de création des carnets");
        }
    }

    private void m_bAffecterActionPerformed(ActionEvent evt) { 
        ((SwingTaConsultationCarnetMain)m_taUI.getMainPanel()).openAffectation();
    }

    /**
     * Delegates closing to the owner UI, which decides which panels go.
     */
    private void m_bCloseActionPerformed(ActionEvent evt) { 
       m_taUI.closePanels();       
    }
    

    /**
     * Package-private accessor. Consumers register listeners on the returned provider, which is
     * this panel's single instance.
     */
    IDatedItemProvider getDatedItemProvider() {
        return m_datedItemProvider;
    }

    /**
     * An inner class, so it can read the panel's widgets and m_taUI directly whenever a search
     * runs.
     */
    class InternalDatedItemProvider implements IDatedItemProvider {
        /**
         * Listeners are kept in registration order. Nothing here removes them, and a listener
         * added twice is notified twice.
         */
        List listeners = new ArrayList();

        public void addListChangeListener(IListChangeListener l) {
            listeners.add(l);
        }

        /**
         * Calls listChanged on each listener in registration order, on the calling thread.
         */
        public void notifyChanged() {
            for (int i = 0; i < listeners.size(); i++) {
                ((IListChangeListener) listeners.get(i)).listChanged();
            }
        }

        /**
         * Returns the carnets that match the current widgets. With Rechercher unticked, it calls
         * getSearchByCriteria with only the dates. Otherwise the criterion index decides which
         * argument carries the value. Example: with criterion 2 and a colour selected, it sends
         * null, null, that TaCouleur, -1, true, false, null agent and the dates. Errors are logged
         * and shown, and the default result is returned.
         */
        public List getByDate(Date startDate, Date endDate) {
            // Default result, returned for the empty-number prompt and after caught exceptions; it
            // is the shared immutable empty list.
            List res = Collections.EMPTY_LIST;
            ModuleTa moduleTa = (ModuleTa) m_taUI.getModule();          

            String valeurRecherche = m_txtCritere.getText();

            // An unticked period box overrides the caller's dates for every branch below.
            if (!m_ckPeriode.isSelected()) {
                startDate = null;
                endDate = null;
            }

            if (m_cbRecherche.isSelected()) {
                try {
                                
                    switch (m_cbRechType.getSelectedIndex()) {
                        case 0:

                            // The number is padded to ten digits before the lookup, so text 42
                            // becomes 0000000042. Non-digit text such as 12a makes Long.parseLong
                            // throw NumberFormatException. That is caught below with a
                            // numeric-value message, and the empty result is returned.
                            if (!valeurRecherche.equals("")) {
                               
                                DecimalFormat dcf = 
                                        new DecimalFormat("0000000000");
                                valeurRecherche = dcf.format(Long.parseLong(valeurRecherche));
                                
                                return moduleTa.getAccessorCarnet() 
                                                                   .getSearchByCriteria(valeurRecherche,
                                                                                        null,                                                                                    
                                                                                        null,
                                                                                        -1,
                                                                                        true,
                                                                                        false,
                                                                                        null,
                                                                                        startDate,
                                                                                        endDate);
                                
                            } else {
                                // Empty text searches nothing: the user is prompted and the empty
                                // default is returned.
                                ToolsUI.showInfo(m_taUI, 
                                                 "Veuillez indiquer le numéro du TA.");
                            }

                            break;
                        case 1: 
                        EtatCarnet etatcarnet0 = 
                            (EtatCarnet) m_cbCritere.getSelectedItem();
                            
                            // Only this branch stores into res and breaks; the other criteria
                            // return directly.
                            res = moduleTa.getAccessorCarnet()
                        .getSearchByCriteria(null, 
                                             etatcarnet0,                                                                                
                                             null,
                                             -1,
                                             true,
                                             false,
                                             null,
                                             startDate,
                                             endDate);
                            break;

                        case 2:
                            TaCouleur couleur = (TaCouleur) m_cbCritere.getSelectedItem();                            
                            return moduleTa.getAccessorCarnet()
                            .getSearchByCriteria(null, 
                                                 null,   
                                                 couleur, 
                                                 -1, 
                                                 true,
                                                 false,
                                                 null,         
                                                 startDate, 
                                                 endDate);

                        case 3:
                        
                       
                            // The selection is compared with the labels added in setCritere case
                            // 3. The fourth argument becomes 0 for Plein, 1 for En cours and 2 for
                            // Vide.
                            if ((m_cbCritere2.getSelectedItem()).equals("Plein")) {
                                return moduleTa.getAccessorCarnet()
                                .getSearchByCriteria(null, 
                                                     null, 									
                                                     null, 
                                                     0, 																		
                                                     true,
                                                     false,
                                                     null,                                         
                                                     startDate, 
                                                     endDate);
                            } else if ((m_cbCritere2.getSelectedItem()).
                            equals("En cours")) {
                                return moduleTa.getAccessorCarnet()
                                .getSearchByCriteria(null,
                                                     null,                                        
                                                     null,
                                                     1, 																	
                                                     true,
                                                     false,
                                                     null,                                         
                                                     startDate, 
                                                     endDate);
                            } else if ((m_cbCritere2.getSelectedItem()).
                            equals("non défini")) {
                                return moduleTa.getAccessorCarnet()
                                .getSearchByCriteria(null, 
                                                     null, 
                                                     null, 
                                                     -1,
                                                     true,
                                                     false,
                                                     null,                                         
                                                     startDate, 
                                                     endDate);
                            } else if ((m_cbCritere2.getSelectedItem()).
                            equals("Vide")) {
                                return moduleTa.getAccessorCarnet()
                                .getSearchByCriteria(null, 
                                                     null, 
                                                     null,
                                                     2,  																				
                                                     true,
                                                     false,
                                                     null,                                         
                                                     startDate, 
                                                     endDate);
                            }

                        case 4:
                            // Passes the same arguments as the plain listing, so only the period
                            // dates shape this result.
                            return moduleTa.getAccessorCarnet()
                                                              .getSearchByCriteria(null, 
                                                                                     null, 
                                                                                     null, 
                                                                                     -1, 
                                                                                     true,
                                                                                     false,
                                                                                     null,                                         
                                                                                     startDate, 
                                                                                     endDate);
                
                        case 5:
                            // The only call that passes the two booleans as false and true instead
                            // of true and false.
                            return moduleTa.getAccessorCarnet()
                            .getSearchByCriteria(null,
                                                                                     null, 
                                                                                     null, 
                                                                                     -1, 
                                                                                     false,
                                                                                     true,
                                                                                     null,                                         
                                                                                     startDate, 
                                                                                     endDate);
                
                        case 6:
                            // The agent goes in as the seventh argument; the other filters stay
                            // null and -1.
                            Agent agent = (Agent) m_cbCritere.getSelectedItem();                            
                            return moduleTa.getAccessorCarnet()
                            .getSearchByCriteria(null, 
                                                 null,   
                                                 null, 
                                                 -1, 
                                                 true,
                                                 false,
                                                 agent,          
                                                 startDate, 
                                                 endDate);     
                    }     
                } 
                catch (DataAccessException e) {
                    // Data-access and authorization failures are both logged as SEVERE and shown.
                    // The method then returns the empty default.
                    m_taUI.getLogger().log(Level.SEVERE,
                                           "Erreur lors de la recherche.", e);
                    ToolsUI.showError(m_taUI, 
                                      "Erreur lors de la recherche.", 
                                      e);
                } catch (UnauthorizedOperationException e) {
                    m_taUI.getLogger().log(Level.SEVERE,
                                           "Erreur lors de la recherche.", e);
                    ToolsUI.showError(m_taUI, 
                                      "Erreur lors de la recherche.", 
                                      e);
                }

                catch (NumberFormatException e) {
                    // Not logged: a non-numeric TA number is reported only to the user.
                    ToolsUI.showError(m_taUI,"La valeur doit être numérique.",e);
            }
           } else {
                // Plain listing: no criterion value, true and false for the booleans, and the
                // period dates. Unticking Rechercher re-ticks the period box, so this branch
                // receives the caller's dates whenever Rechercher is unticked that way.
                try {
                    res = moduleTa.getAccessorCarnet().getSearchByCriteria(null, 
                                                                           null, 
                                                                           null, 
                                                                           -1, 
                                                                           true,
                                                                           false,
                                                                           null,                                         
                                                                           startDate, 
                                                                           endDate);
                } catch (DataAccessException e) {
                    m_taUI.getLogger().log(Level.SEVERE, 
                                           "Erreur lors de la recherche.", 
                                           e);
                    ToolsUI.showError(m_taUI, "Erreur lors de la recherche.", 
                                      e);
                } catch (UnauthorizedOperationException e) {
                    m_taUI.getLogger().log(Level.SEVERE,
                                           "Erreur lors de la recherche.", 
                                           e);
                    ToolsUI.showError(m_taUI, 
                                      "Erreur lors de la recherche.", 
                                      e);
                }
            }

            // Reached by case 1, the empty-number prompt, caught exceptions and the plain listing.
            return res;
        }


    }

}
