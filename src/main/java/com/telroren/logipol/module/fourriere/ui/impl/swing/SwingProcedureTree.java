/*
 * Builds a Swing panel for one RegistreFourriere record: a tree rooted at the vehicle's
 * registration on the right, and a fixed column of small buttons on the left, one per procedure
 * step or printable document. Step buttons start with the locked icon. They switch to done or
 * to-do icons when updateButtonsStates reads the record's step flags, while print buttons keep a
 * print icon. Clicks delegate to the owning SwingFourriereUI, which opens a panel or prints a
 * document for the same record. Handlers catch FourriereException, log it at SEVERE through the
 * UI's logger and display it. Some handlers first require at least one configured fourrière or
 * expert and otherwise only show an information dialog.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.model.Fourrieres;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.module.fourriere.FourriereException;
import com.telroren.logipol.module.fourriere.ModuleFourriere;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panneau affichant l'arbre de procédure d'un registre fourrière,
 * avec un bouton par étape de la procédure.
 */
public class SwingProcedureTree extends JPanel implements ISwingProcedure
{
    private static final long serialVersionUID = 5409197407470013972L;
    /**
     * Absolute classpath folder (leading slash) holding the step and print images; every icon
     * below and in initComponents is resolved against it with getClass().getResource, so the
     * images must be packaged at this path.
     */
    private static final String RESOURCES_PATH = "/com/telroren/logipol/module/fourriere/ui/impl/swing/resources";

    /** Images */
    private final ImageIcon NOT_DONE_ICON = new ImageIcon(getClass().getResource(RESOURCES_PATH + "/etapeAFaire.png"));
    /**
     * Instance icons, loaded for each panel as fields initialise, before the constructor body
     * runs, so the renderer and setEtapeButton can use them immediately; setEtapeButton swaps
     * between DONE_ICON and NOT_DONE_ICON.
     */
    private final ImageIcon DONE_ICON = new ImageIcon(getClass().getResource(RESOURCES_PATH + "/etapeOK.png"));
    private final ImageIcon VERROUILLE_ICON = new ImageIcon(getClass().getResource(RESOURCES_PATH + "/etapeVerrouillee.png"));
    private final ImageIcon PRINT_ICON = new ImageIcon(getClass().getResource(RESOURCES_PATH + "/print.jpg"));
  
    /**
     * Owning UI: the button handlers route through it to close panels, open step panels, print
     * documents, reach the module and report errors.
     */
    private SwingFourriereUI m_fourriereUI;
    /**
     * Record shown by this panel; it supplies the root label and the step flags read by
     * updateButtonsStates, and it is passed to each UI call the handlers make.
     */
    private RegistreFourriere m_registreFourriere;
    private Fourrieres m_fourriere;

    /**
     * Blinking timer for the expert-requisition button; handlers null-check it, restarting it when
     * the no-expert dialog returns CANCEL_OPTION and stopping it once the requisition panel opens.
     */
    private Timer timerBoutonExpert;

    /* Méthodes internes de l'interface swing. */
   
    /** Crée une nouvelle page. */
    public SwingProcedureTree(SwingFourriereUI f, RegistreFourriere registreFourriere)
    {
        // Fields are stored before initComponents so later handlers see the owning UI and record;
        // initComponents must run before the tree is built because it creates jScrollPane1, which
        // receives the new tree.
        m_fourriereUI = f;
        m_registreFourriere = registreFourriere;

        initComponents();

        /*Definit le renderer */
        MyRenderer renderer = new MyRenderer(m_registreFourriere, NOT_DONE_ICON);

        /*Balance le noeud root et les descendants */
        DefaultMutableTreeNode top = new DefaultMutableTreeNode("Véhicule : " + m_registreFourriere.getImmatriculation());
        // Children are attached to top before the JTree is constructed, so the tree model is
        // complete when first displayed.
        createNodes(top);

        /*Creer la JTree */
        jTree1 = new JTree(top);
        // Replaces the placeholder tree made in initComponents; the scroll pane now views this
        // tree, whose root text is "Véhicule : " followed by getImmatriculation().
        jScrollPane1.setViewportView(jTree1);       

        /*Applique le renderer a la JTree */
        jTree1.setCellRenderer(renderer);

        /*Affiche la racine */
        jTree1.setRootVisible(true);
    }

    /**
     * Receives the root before the JTree exists; any node added to it becomes part of the initial
     * tree model.
     */
    private void createNodes(DefaultMutableTreeNode top)
    {
    }

    /**Crée le timer qui va faire clignoter les buttons */
    private Timer createTimer()
    {
        // One-element array so the local listener class can flip a shared flag: captured locals
        // must be effectively final, but an array slot can change between ticks.
        final boolean[] bool = new boolean[] {true};

        class TimeListener implements ActionListener
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Each tick sets the icon from the current flag, then inverts it: tick 1 shows
                // DONE_ICON, tick 2 NOT_DONE_ICON, tick 3 DONE_ICON again, so with the 500 ms
                // delay the expert button toggles twice per second. javax.swing.Timer fires on the
                // event dispatch thread, so changing the button here needs no extra
                // synchronisation.
                setEtapeButton(m_bReqExpert1, bool[0]);
                bool[0] = !bool[0];
            }
        }

        /*Toutes les 1/2 secondes */
        return new Timer(500, new TimeListener());
    }

    /**Viens changer l'état de chaque bouton en fonction des étapes déjà effectuées pour le dossier */
    public void updateButtonsStates()
    {
    	// Reads step flags from the record (local name kept as is) and sets each listed step
    	// button to DONE_ICON when isEtape returns true, NOT_DONE_ICON otherwise.
    	RegistreFourriere buttons = m_registreFourriere;
    	
    	// Step numbers here must match those RegistreFourriere.isEtape understands; for example,
    	// if isEtape(3) is true the mise-en-demeure button shows DONE_ICON. Print buttons and
    	// m_bReqExpert2 are not touched and keep their initComponents icons, and until this method
    	// runs every step button shows the locked icon.
    	setEtapeButton(m_bAliénationVehicule, buttons.isEtape(13));
        setEtapeButton(m_bDestructionVehicule, buttons.isEtape(14));
        setEtapeButton(m_bMiseEnDemeure, buttons.isEtape(3));
        setEtapeButton(m_bSortieProvisoire, buttons.isEtape(15));
        setEtapeButton(m_bPVmiseEnFourriere, buttons.isEtape(8));
        setEtapeButton(m_bRenseignement, buttons.isEtape(2));
        setEtapeButton(m_bReqExpert1, buttons.isEtape(12));
        setEtapeButton(m_bRestitutionVehicule, buttons.isEtape(11));
        setEtapeButton(m_bVehiculeDeplace, buttons.isEtape(4));

    }

    /**
     * Two-state mapping only: the locked icon set in initComponents is not restored here, so once
     * updated a button shows either done or to-do. Used by updateButtonsStates and by the blinking
     * timer.
     */
    private void setEtapeButton(LogipolButton b, boolean etapeExists)
    {
        if(etapeExists)
            b.setIcon(DONE_ICON);
        else
            b.setIcon(NOT_DONE_ICON);
    }

    /**
     *  Initialisation des composants
     * WARNING: This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        m_bReqExpert2 = new LogipolButton();
        m_bPVmiseEnFourriere = new LogipolButton();
        m_bVehiculeDeplace = new LogipolButton();
        m_bMiseEnDemeure = new LogipolButton();
        m_bSortieProvisoire = new LogipolButton();
        m_bRequisition = new LogipolButton();
        m_bReqExpert1 = new LogipolButton();
        m_bLettrePrefet = new LogipolButton();
        m_bNotificationFourriere = new LogipolButton();
        m_bDestructionVehicule = new LogipolButton();
        m_bRenseignement = new LogipolButton();
        m_bRestitutionVehicule = new LogipolButton();
        m_bAliénationVehicule = new LogipolButton();
        m_bFicheVéhicule = new LogipolButton();
        m_bNotificationCreancier = new LogipolButton();
        jScrollPane1 = new JScrollPane();
        jTree1 = new JTree();

        // Non-opaque, so the parent's background shows around the buttons and the tree.
        setOpaque(false);
        // Absolute layout places each component at fixed x, y, width, height. Buttons sit in one
        // column at x = 10, 25 × 20 px, with y stepping by 20 (10, 30, … 290), so the 15 rows
        // touch without gaps. Top to bottom: Renseignement, MiseEnDemeure, VehiculeDeplace,
        // Requisition, FicheVéhicule, LettrePrefet, PVmiseEnFourriere, NotificationFourriere,
        // NotificationCreancier, RestitutionVehicule, ReqExpert1, ReqExpert2, SortieProvisoire,
        // AliénationVehicule, DestructionVehicule.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Step buttons start with the locked image until updateButtonsStates replaces it; each
        // listener only forwards the event to the matching private handler below.
        m_bReqExpert2.setIcon(new ImageIcon(getClass().getResource(RESOURCES_PATH + "/etapeVerrouillee.png")));
        m_bReqExpert2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bReqExpert2ActionPerformed(evt);
            }
        });

        add(m_bReqExpert2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 230, 25, 20));
        
        m_bPVmiseEnFourriere.setIcon(new ImageIcon(getClass().getResource(RESOURCES_PATH + "/etapeVerrouillee.png")));
        m_bPVmiseEnFourriere.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bPVmiseEnFourriereActionPerformed(evt);
            }
        });

        add(m_bPVmiseEnFourriere, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, 25, 20));
        
        m_bVehiculeDeplace.setIcon(new ImageIcon(getClass().getResource(RESOURCES_PATH + "/etapeVerrouillee.png")));
        m_bVehiculeDeplace.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bVehiculeDeplaceActionPerformed(evt);
            }
        });

        add(m_bVehiculeDeplace, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 25, 20));

        m_bMiseEnDemeure.setIcon(new ImageIcon(getClass().getResource(RESOURCES_PATH + "/etapeVerrouillee.png")));
        m_bMiseEnDemeure.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bMiseEnDemeureActionPerformed(evt);
            }
        });

        add(m_bMiseEnDemeure, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 30, 25, 20));

        m_bSortieProvisoire.setIcon(new ImageIcon(getClass().getResource(RESOURCES_PATH + "/etapeVerrouillee.png")));
        m_bSortieProvisoire.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bSortieProvisoireActionPerformed(evt);
            }
        });

        add(m_bSortieProvisoire, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 250, 25, 20));

       
        // Print buttons get a tooltip and the print image instead of a step icon, and
        // updateButtonsStates leaves them as they are.
        m_bRequisition.setToolTipText("Cliquer pour imprimer le document");
        m_bRequisition.setIcon(new ImageIcon(getClass().getResource(RESOURCES_PATH + "/Print.jpg")));
        m_bRequisition.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bRequisitionActionPerformed(evt);
            }
        });

        add(m_bRequisition, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 25, 20));

        m_bReqExpert1.setIcon(new ImageIcon(getClass().getResource(RESOURCES_PATH + "/etapeVerrouillee.png")));
        m_bReqExpert1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bReqExpert1ActionPerformed(evt);
            }
        });

        add(m_bReqExpert1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 210, 25, 20));

        m_bLettrePrefet.setToolTipText("Cliquer pour imprimer le document");
        m_bLettrePrefet.setIcon(new ImageIcon(getClass().getResource(RESOURCES_PATH + "/Print.jpg")));
        m_bLettrePrefet.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bLettrePrefetActionPerformed(evt);
            }
        });

        add(m_bLettrePrefet, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, 25, 20));

        m_bNotificationFourriere.setToolTipText("Cliquer pour imprimer le document");
        m_bNotificationFourriere.setIcon(new ImageIcon(getClass().getResource(RESOURCES_PATH + "/Print.jpg")));
        m_bNotificationFourriere.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bNotificationFourriereActionPerformed(evt);
            }
        });

        add(m_bNotificationFourriere, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, 25, 20));

        m_bDestructionVehicule.setIcon(new ImageIcon(getClass().getResource(RESOURCES_PATH + "/etapeVerrouillee.png")));
        m_bDestructionVehicule.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bDestructionVehiculeActionPerformed(evt);
            }
        });

        add(m_bDestructionVehicule, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 290, 25, 20));

        m_bRenseignement.setIcon(new ImageIcon(getClass().getResource(RESOURCES_PATH + "/etapeVerrouillee.png")));
        m_bRenseignement.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bRenseignementActionPerformed(evt);
            }
        });

        add(m_bRenseignement, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 25, 20));

        m_bRestitutionVehicule.setIcon(new ImageIcon(getClass().getResource(RESOURCES_PATH + "/etapeVerrouillee.png")));
        m_bRestitutionVehicule.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bRestitutionVehiculeActionPerformed(evt);
            }
        });

        add(m_bRestitutionVehicule, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 190, 25, 20));

        m_bAliénationVehicule.setIcon(new ImageIcon(getClass().getResource(RESOURCES_PATH + "/etapeVerrouillee.png")));
        m_bAliénationVehicule.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bAliénationVehiculeActionPerformed(evt);
            }
        });

        add(m_bAliénationVehicule, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 270, 25, 20));

      
        m_bFicheVéhicule.setToolTipText("Cliquer pour imprimer le document");
        m_bFicheVéhicule.setIcon(new ImageIcon(getClass().getResource(RESOURCES_PATH + "/Print.jpg")));
        m_bFicheVéhicule.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bFicheVéhiculeActionPerformed(evt);
            }
        });

        add(m_bFicheVéhicule, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, 25, 20));

        
        m_bNotificationCreancier.setToolTipText("Cliquer pour imprimer le document");
        m_bNotificationCreancier.setIcon(new ImageIcon(getClass().getResource(RESOURCES_PATH + "/Print.jpg")));
        m_bNotificationCreancier.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bNotificationCreancierActionPerformed(evt);
            }
        });

        add(m_bNotificationCreancier, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 170, 25, 20));

        // Placeholder tree with the default renderer and a hidden root; the constructor swaps in a
        // new tree with MyRenderer and a visible root right after this method returns.
        jTree1.setCellRenderer(null);
        jTree1.setRootVisible(false);
        jScrollPane1.setViewportView(jTree1);

        // Tree area starts at x = 50, just right of the button column that ends at 35 px (10 +
        // 25), and spans 510 × 380 px.
        add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(50, 10, 510, 380));

    }//GEN-END:initComponents

    private void m_bReqExpert2ActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bReqExpert2ActionPerformed
    {//GEN-HEADEREND:event_m_bReqExpert2ActionPerformed
    }//GEN-LAST:event_m_bReqExpert2ActionPerformed

    /**
     * Opens the expert-requisition panel only when the module lists at least one expert; with
     * none, an information dialog points the user to administration and no panel opens.
     */
    private void m_bReqExpert1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bReqExpert1ActionPerformed
    {//GEN-HEADEREND:event_m_bReqExpert1ActionPerformed
        try
        {
            // Casts the UI's module to ModuleFourriere; getListExperts(false) is queried on each
            // click rather than cached here.
            if (((ModuleFourriere) m_fourriereUI.getModule()).getListExperts(false).size() == 0)
            {
                int bouton = JOptionPane.showConfirmDialog(this, "Aucun expert n'est renseigné. Veuillez vous rendre dans la partie administration de logipol afin de renseigner un expert", "Information", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);

                if(bouton == JOptionPane.CANCEL_OPTION && timerBoutonExpert != null)
                    timerBoutonExpert.restart();
            }
            else
            {
                // Other panels close before the expert panel is shown; the timer, when present,
                // then stops, freezing the button on whichever icon the last tick set.
                m_fourriereUI.closePanels();
                m_fourriereUI.displayReqExpert(m_registreFourriere);

                if(timerBoutonExpert != null)
                    timerBoutonExpert.stop();
            }
        }
        catch (FourriereException ex)
        {
            // Failures from the module lookup or from displayReqExpert both land here, are logged
            // at SEVERE and are shown to the user with the same message.
            m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau de réquisition expert.", ex);
            m_fourriereUI.displayError("Erreur lors de l'ouverture du panneau de réquisition expert.", ex);
        }
    }//GEN-LAST:event_m_bReqExpert1ActionPerformed

    private void m_bRenseignementActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bRenseignementActionPerformed
    {//GEN-HEADEREND:event_m_bRenseignementActionPerformed
        // Panels are closed before the try, so they are gone even if opening the
        // complementary-information panel then fails.
        m_fourriereUI.closePanels();

        try
        {
            m_fourriereUI.displayRenseignementComp(m_registreFourriere);
        }
        catch (FourriereException ex)
        {
            m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau des renseignements complémentaires", ex);
            m_fourriereUI.displayError("Erreur lors de l'ouverture du panneau des renseignements complémentaires", ex);
        }
    }//GEN-LAST:event_m_bRenseignementActionPerformed

    private void m_bDestructionVehiculeActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bDestructionVehiculeActionPerformed
    {//GEN-HEADEREND:event_m_bDestructionVehiculeActionPerformed
    	
    	try
        {
            // Unlike the handlers that call display* methods, this one does not call closePanels
            // first; errors share the exit-panel message.
            m_fourriereUI.openSortieDestruction(m_registreFourriere);
        }
     catch (FourriereException ex)
        {
            m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau de sortie", ex);
            m_fourriereUI.displayError("Erreur lors de l'ouverture du panneau de sortie", ex);
        }
    }//GEN-LAST:event_m_bDestructionVehiculeActionPerformed

    private void m_bAliénationVehiculeActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bAliénationVehiculeActionPerformed
    {//GEN-HEADEREND:event_m_bAliénationVehiculeActionPerformed
    	try
        {
            // Opens the alienation exit for this record without calling closePanels here; errors
            // are reported with the exit-panel message.
            m_fourriereUI.openSortieAlienation(m_registreFourriere);
        }
     catch (FourriereException ex)
        {
        	 m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau de sortie", ex);
             m_fourriereUI.displayError("Erreur lors de l'ouverture du panneau de sortie", ex);
        }
    }//GEN-LAST:event_m_bAliénationVehiculeActionPerformed

    private void m_bRestitutionVehiculeActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bRestitutionVehiculeActionPerformed
    {//GEN-HEADEREND:event_m_bRestitutionVehiculeActionPerformed
        // Closes panels before the try, so they stay closed even when displaySortieDef throws.
        m_fourriereUI.closePanels();
        
        try
        {
            m_fourriereUI.displaySortieDef(m_registreFourriere);
            
        } catch (FourriereException ex)
        {
        	 m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau de sortie", ex);
             m_fourriereUI.displayError("Erreur lors de l'ouverture du panneau de sortie", ex);
        }
    }//GEN-LAST:event_m_bRestitutionVehiculeActionPerformed

    private void m_bNotificationCreancierActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bNotificationCreancierActionPerformed
    {//GEN-HEADEREND:event_m_bNotificationCreancierActionPerformed
        try
        {
            // Prints only when isVehiculeGage returns true; otherwise an information message says
            // the record has no creditor and nothing is printed.
            if(m_registreFourriere.isVehiculeGage())
            {
                m_fourriereUI.printNotifCreancier(m_registreFourriere);
            }
            else
            {
                ToolsUI.showInfo(m_fourriereUI, "Impossible d'imprimer la notification car ce registre fourrière n'a aucun créancier.");
            }
        }
        catch (FourriereException ex)
        {
            m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l\'impression", ex);
            m_fourriereUI.displayError("Erreur lors de l\'impression", ex);
        }
    }//GEN-LAST:event_m_bNotificationCreancierActionPerformed

    private void m_bNotificationFourriereActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bNotificationFourriereActionPerformed
    {//GEN-HEADEREND:event_m_bNotificationFourriereActionPerformed
        try
        {
            // Prints directly for this record; no configuration check or panel closing precedes
            // it.
            m_fourriereUI.printNotifFourriere(m_registreFourriere);
        }
        catch (FourriereException ex)
        {
            m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l\'impression", ex);
            m_fourriereUI.displayError("Erreur lors de l\'impression", ex);
        }
    }//GEN-LAST:event_m_bNotificationFourriereActionPerformed

    private void m_bLettrePrefetActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bLettrePrefetActionPerformed
    {//GEN-HEADEREND:event_m_bLettrePrefetActionPerformed
        try
        {
            // Calls printMiseDemSansRep for this record; a FourriereException is logged and
            // reported as a print error.
            m_fourriereUI.printMiseDemSansRep(m_registreFourriere);
        }
        catch (FourriereException ex)
        {
            m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l\'impression", ex);
            m_fourriereUI.displayError("Erreur lors de l\'impression", ex);
        }
    }//GEN-LAST:event_m_bLettrePrefetActionPerformed

    private void m_bFicheVéhiculeActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bFicheVéhiculeActionPerformed
    {//GEN-HEADEREND:event_m_bFicheVéhiculeActionPerformed
        try
        {
            // Prints the descriptive sheet directly, with the same print-error reporting as the
            // other print buttons.
            m_fourriereUI.printFicheDescriptive(m_registreFourriere);
        }
        catch (FourriereException ex)
        {
            m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l\'impression", ex);
            m_fourriereUI.displayError("Erreur lors de l\'impression", ex);
        }
    }//GEN-LAST:event_m_bFicheVéhiculeActionPerformed

    private void m_bRequisitionActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bRequisitionActionPerformed
    {//GEN-HEADEREND:event_m_bRequisitionActionPerformed
		try
		{
	        // Needs at least one configured fourrière: with none, only the information dialog
	        // appears and nothing is printed.
	        if (((ModuleFourriere) m_fourriereUI.getModule()).getListFourrieres(false).size() == 0)
	        {
	            int bouton = JOptionPane.showConfirmDialog(this, "Aucune fourrière n'est renseignée. Veuillez vous rendre dans la partie administration de logipol afin de renseigner une fourrière", "Information", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);
	            if(bouton == JOptionPane.CANCEL_OPTION)
	            {
	
	            }
	        }
	        else
	        {
	             // Defers printing: openChoixFourriere receives a callback, and the requisition is
	             // printed only when the UI invokes it.
	             m_fourriereUI.openChoixFourriere(m_registreFourriere, new Runnable()
	             {
	                public void run()
	                {
	                    // Runnable.run cannot throw checked exceptions, so the callback catches
	                    // FourriereException itself and reports it through the UI like the other
	                    // handlers.
	                    try
	                    {
	                        m_fourriereUI.printReqMiseFourriere(m_registreFourriere);
	                    }
	                    catch (FourriereException ex)
	                    {
	                        m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de la l\'impression de fiche fourrière", ex);
	                        m_fourriereUI.displayError("Erreur lors de la l\'impression de fiche fourrière", ex);
	                    }
	                }
	             });
	        }
		}
		catch (FourriereException e)
		{
			// A FourriereException from getListFourrieres or openChoixFourriere ends here and goes
			// to standard error via printStackTrace, not to the UI logger or an error dialog.
			e.printStackTrace();
		}
    }//GEN-LAST:event_m_bRequisitionActionPerformed

    private void m_bVehiculeDeplaceActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bVehiculeDeplaceActionPerformed
    {//GEN-HEADEREND:event_m_bVehiculeDeplaceActionPerformed
        try {
            // Calls openSortie for this record without closePanels first; failures are reported
            // with the exit-panel message.
            m_fourriereUI.openSortie(m_registreFourriere);
        } catch (FourriereException ex) {
             m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l\'ouverture du panneau de sortie", ex);
             m_fourriereUI.displayError("Erreur lors de l\'ouverture du panneau de sortie", ex);
        }
    }//GEN-LAST:event_m_bVehiculeDeplaceActionPerformed

    private void m_bSortieProvisoireActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bSortieProvisoireActionPerformed
    {//GEN-HEADEREND:event_m_bSortieProvisoireActionPerformed
        // Closing happens before the try, so current panels are gone even if the temporary-exit
        // panel fails to open.
        m_fourriereUI.closePanels();

        try
        {
            m_fourriereUI.displaySortieProv(m_registreFourriere);
        }
        catch (FourriereException ex)
        {
            m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture du panneau de sortie provisoire", ex);
            m_fourriereUI.displayError("Erreur lors de l'ouverture du panneau de sortie provisoire", ex);
        }
    }//GEN-LAST:event_m_bSortieProvisoireActionPerformed

    private void m_bPVmiseEnFourriereActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bPVmiseEnFourriereActionPerformed
    {//GEN-HEADEREND:event_m_bPVmiseEnFourriereActionPerformed
        try
        {
            // Same guard as the requisition: the PV panel opens only when at least one fourrière
            // exists. The dialog text is HTML, so Swing shows the first sentence in bold followed
            // by a line break.
            if (((ModuleFourriere) m_fourriereUI.getModule()).getListFourrieres(false).size() == 0)
            {
                int bouton = JOptionPane.showConfirmDialog(this, "<html><b>Aucune fourrière n'est renseignée.</b><br>Veuillez vous rendre dans la partie administration de logipol afin de renseigner une fourrière</html>", "Information", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);

                if(bouton == JOptionPane.CANCEL_OPTION)
                {

                }
            }
            else
            {
                // closePanels runs only on the success path, so with no fourrière configured the
                // current panels stay open behind the dialog.
                m_fourriereUI.closePanels();

                m_fourriereUI.displayPVmiseEnFourriere(m_registreFourriere);
            }
        }
        catch (FourriereException ex)
        {
            m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l\'ouverture du panneau de l\'édition de Pv de mise en fourrière", ex);
            m_fourriereUI.displayError("Erreur lors de l\'ouverture du panneau de l\'édition de Pv de mise en fourrière", ex);
        }
    }//GEN-LAST:event_m_bPVmiseEnFourriereActionPerformed

    private void m_bMiseEnDemeureActionPerformed(ActionEvent evt)//GEN-FIRST:event_m_bMiseEnDemeureActionPerformed
    {//GEN-HEADEREND:event_m_bMiseEnDemeureActionPerformed
try {
        // Same fourrière guard for the mise-en-demeure panel; panels are closed only when it is
        // about to open.
        if (((ModuleFourriere) m_fourriereUI.getModule()).getListFourrieres(false).size() == 0)
        {
            int bouton = JOptionPane.showConfirmDialog(this, "Aucune fourrière n'est renseignée.Veuillez vous rendre dans la partie administration de logipol afin de renseigner une fourrière", "Information", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE);

            if(bouton == JOptionPane.CANCEL_OPTION)
            {

            }
        }
        else
        {
            m_fourriereUI.closePanels();

            m_fourriereUI.displayMiseEnDemeure(m_registreFourriere);
        }
} catch (FourriereException ex) {
    m_fourriereUI.getLogger().log(Level.SEVERE, "Erreur lors de l\'ouverture du panneau de l\'édition de mise en demeure", ex);
    m_fourriereUI.displayError("Erreur lors de l\'ouverture du panneau de l\'édition de mise en demeure", ex);
}
    }//GEN-LAST:event_m_bMiseEnDemeureActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private LogipolButton m_bAliénationVehicule;
    private LogipolButton m_bDestructionVehicule;
    private LogipolButton m_bFicheVéhicule;
    private LogipolButton m_bLettrePrefet;
    private LogipolButton m_bMiseEnDemeure;
    private LogipolButton m_bNotificationCreancier;
    private LogipolButton m_bNotificationFourriere;
    private LogipolButton m_bPVmiseEnFourriere;
    private LogipolButton m_bRenseignement;
    /**
     * Blinking-timer target, and also a regular step button that updateButtonsStates sets from
     * step 12.
     */
    private LogipolButton m_bReqExpert1;
    private LogipolButton m_bReqExpert2;
    private LogipolButton m_bRequisition;
    private LogipolButton m_bRestitutionVehicule;
    private LogipolButton m_bSortieProvisoire;
    private LogipolButton m_bVehiculeDeplace;
    /**
     * Reassigned by the constructor, so after construction it refers to the tree shown in the
     * scroll pane, not the one made in initComponents.
     */
    private JTree jTree1;
    private JScrollPane jScrollPane1;
    // End of variables declaration

    class MyRenderer extends DefaultTreeCellRenderer 
    {
        private static final long serialVersionUID = 4909489810319624911L;
        /**
         * Icon applied to leaves that isTutorialBook accepts; the constructor passes
         * NOT_DONE_ICON.
         */
        Icon tutorialIcon;
        RegistreFourriere fourriere;

        public MyRenderer(RegistreFourriere f, Icon icon) 
        {
            tutorialIcon = icon;
            fourriere = f;
        }

        /**
         * Called by JTree for each cell it paints; the same label instance is returned each time,
         * so a property set for one cell carries over to the next unless it is set again.
         */
        public Component getTreeCellRendererComponent(
                       JTree tree,
                       Object value,
                       boolean sel,
                       boolean expanded,
                       boolean leaf,
                       int row,
                       boolean hasFocus) {

            // super sets the text from value.toString(), selection colours and the default leaf or
            // folder icons first; the lines below only override the icon and tooltip.
            super.getTreeCellRendererComponent(
                            tree, value, sel,
                            expanded, leaf, row,
                            hasFocus);
                // With isTutorialBook as written returning false, the else branch runs for every
                // node, so nodes keep the default icons.
                if (leaf && isTutorialBook(value)) 
                {
                	setIcon(tutorialIcon);
                    setToolTipText("This book is in the Tutorial series.");
                }
                else
                {
                    // Setting a tooltip in both branches keeps a previous cell's tooltip from
                    // sticking to this reused label.
                    setToolTipText("Camille");
                }

            return this;
        }

        /**
         * Protected hook deciding which leaves get tutorialIcon; as written it accepts none.
         */
        protected boolean isTutorialBook(Object value) {
            return false;
        }
    }

}
