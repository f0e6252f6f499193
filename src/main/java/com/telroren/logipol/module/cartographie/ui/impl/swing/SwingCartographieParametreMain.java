/*
 * Swing panel with two actions: opening the map filter editor and rerunning the geocoding of
 * stored records, either for every theme or for one chosen in a combo box. The Lancer button asks
 * for confirmation and then starts a Task on a new thread. That task calls geocodage, which loads
 * the record lists from the ModuleCartographie, sizes the progress bar to their total and passes
 * each list to its per-theme method. Each per-theme method asks the module to geocode one record
 * at a time and tallies the returned 0, 1 or 2 codes. The summary lines are queued to the event
 * thread and appended to a read-only text area, while m_bRunningGeocodage marks a run in progress.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Animal;
import com.telroren.logipol.model.ChienCategorie2;
import com.telroren.logipol.model.Etablissement;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.Objet;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.cartographie.CartographieException;
import com.telroren.logipol.module.cartographie.Constants;
import com.telroren.logipol.module.cartographie.ModuleCartographie;
import com.telroren.logipol.module.cartographie.Tools;
import com.telroren.logipol.module.cartographie.TypeGeocodage;
import com.telroren.logipol.util.Conversion;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panel permettant de r&eacute;aliser les op&eacute;rations
 * de g&eacute;ocodage.
 *
 */
public class SwingCartographieParametreMain extends JPanel
{
    private static final long serialVersionUID = 1L;
    /**
     * Owning UI, used for role checks, dialogs, the frame cursor and access to the module that
     * does the actual geocoding.
     */
    private SwingCartographieUI m_cartoUI;
    /**
     * True from the start of geocodage until its finally block; while set, a new click on Lancer
     * does nothing.
     */
    private boolean m_bRunningGeocodage;
    private JLabel jLabel1;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolHorizontalLine logipolHorizontalLine2;
    private LogipolHorizontalLine logipolHorizontalLine4;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private LogipolLabel logipolLabel3;
    private JButton m_bEdition;
    private JButton m_bLancer;
    /**
     * Holds the TypeGeocodage entries from Tools; its selected item decides which themes geocodage
     * loads and processes.
     */
    private LogipolComboBox m_cbGeocodage;
    private LogipolLabel m_lbGeo;
    /**
     * Status line above the progress bar, rewritten with the name of the theme being processed and
     * a final "terminé" message.
     */
    private LogipolLabel m_lbGeoDescription;
    /**
     * Counts processed records across all selected themes; its maximum is set once per run to the
     * sum of the list sizes.
     */
    private JProgressBar m_pGeoProgress;
    /**
     * Read-only summary of the last run; it is cleared at the start of each run and only appended
     * to afterwards.
     */
    private LogipolTextArea m_txtRecap;

    /**
     * The owner must be set before initComponents and initData, and the widgets must exist before
     * auth can disable the launch button.
     */
    public SwingCartographieParametreMain(SwingCartographieUI cartoUI)
    {
        m_cartoUI = cartoUI;
        initComponents();
        initData();
        m_bRunningGeocodage = false;
        auth();
    }
    
    /**
     * Disables Lancer only when the user has neither the creation nor the modification role of the
     * cartography module; holding either role is enough to keep it enabled. The Edition button is
     * left untouched here.
     */
    private void auth()
    {
        boolean b_notCreation = !m_cartoUI.isInRole(ModuleDescriptorConstants.MDESC_CARTOGRAPHIE.getRole(BasicModeEnum.CREATION));
        boolean b_notModification = !m_cartoUI.isInRole(ModuleDescriptorConstants.MDESC_CARTOGRAPHIE.getRole(BasicModeEnum.MODIFICATION));

        if(b_notCreation && b_notModification)
        {
            m_bLancer.setEnabled(false);
        }        
    }

    /**
     * Adds every TypeGeocodage supplied by Tools to the combo in iterator order, then preselects
     * the entry that Tools returns for -1. Because setSelectedItem is used, that entry is matched
     * against the added items.
     */
    private void initData()
    {
        Iterator it = Tools.getListTypeGeocodage();

        while(it.hasNext())
        {
            m_cbGeocodage.addItem(it.next());
        }

        TypeGeocodage tg = Tools.getTypeGeocodage(-1);
        m_cbGeocodage.setSelectedItem(tg);
    }

    /**
     * Always returns true: the panel has no field to check.
     */
    public boolean isFormValid()
    {
        return true;
    }

    /**
     * Has an empty body; this panel keeps no parameter of its own.
     */
    public void saveParameter()
    {
    }
    /**
     * Places every widget at fixed pixel positions with AbsoluteLayout; a width or height of -1
     * leaves that dimension at the widget's preferred size. The progress bar (x 315, width 295)
     * sits between the labels "0" and "100 %", with the status label directly above it. The combo
     * sits under the "Géocoder" label at x 135.
     */
    private void initComponents()
    {


        jLabel1 = new JLabel();
        logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        JLabel jLabel5 = new JLabel();
        logipolHorizontalLine2 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        m_bEdition = new JButton();
        JLabel jLabel8 = new JLabel();
        logipolHorizontalLine4 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();
        m_bLancer = new JButton();
        logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_pGeoProgress = new JProgressBar();
        logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_lbGeo = new com.telroren.logipol.component.swing.LogipolLabel();
        m_txtRecap = new com.telroren.logipol.component.swing.LogipolTextArea();
        logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_cbGeocodage = new com.telroren.logipol.component.swing.LogipolComboBox();
        m_lbGeoDescription = new com.telroren.logipol.component.swing.LogipolLabel();

        setLayout(new AbsoluteLayout());

        setOpaque(false);
        // Font style 1 is Font.BOLD in AWT.
        jLabel1.setFont(new Font("MS Sans Serif", 1, 11));
        jLabel1.setForeground(new Color(0, 0, 192));
        jLabel1.setText("Param\u00e8tres");
        add(jLabel1, new AbsoluteConstraints(0, 0, 640, -1));

        add(logipolHorizontalLine1, new AbsoluteConstraints(5, 20, 375, 1));

        jLabel5.setForeground(new Color(0, 0, 192));
        jLabel5.setText("Filtre cartographique");
        add(jLabel5, new AbsoluteConstraints(10, 40, -1, -1));

        add(logipolHorizontalLine2, new AbsoluteConstraints(15, 60, 365, 1));

        m_bEdition.setText("Edition");
        m_bEdition.setToolTipText("Modification du filtre cartographique");
        m_bEdition.setMaximumSize(new Dimension(110, 25));
        m_bEdition.setMinimumSize(new Dimension(110, 25));
        m_bEdition.setPreferredSize(new Dimension(110, 25));
        // The button does not take focus when it is clicked.
        m_bEdition.setRequestFocusEnabled(false);
        m_bEdition.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                editionActionPerformed(evt);
            }
        });

        add(m_bEdition, new AbsoluteConstraints(25, 70, -1, -1));

        jLabel8.setForeground(new Color(0, 0, 192));
        jLabel8.setText("Recalcul du g\u00e9ocodage des \u00e9v\u00e9nements");
        add(jLabel8, new AbsoluteConstraints(10, 115, -1, -1));

        add(logipolHorizontalLine4, new AbsoluteConstraints(15, 135, 365, 1));

        m_bLancer.setText("Lancer");
        m_bLancer.setToolTipText("Modification du filtre cartographique");
        m_bLancer.setMaximumSize(new Dimension(110, 25));
        m_bLancer.setMinimumSize(new Dimension(110, 25));
        m_bLancer.setPreferredSize(new Dimension(110, 25));
        m_bLancer.setRequestFocusEnabled(false);
        m_bLancer.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // The Lancer button is wired to the geocoding launch, not to the filter editor.
                m_geocodageActionPerformed(evt);
            }
        });

        add(m_bLancer, new AbsoluteConstraints(20, 145, -1, -1));

        logipolLabel1.setText("0");
        add(logipolLabel1, new AbsoluteConstraints(305, 155, 10, 15));

        m_pGeoProgress.setForeground(new Color(0, 0, 192));
        m_pGeoProgress.setFocusable(false);
        m_pGeoProgress.setOpaque(false);
        m_pGeoProgress.setStringPainted(true);
        add(m_pGeoProgress, new AbsoluteConstraints(315, 155, 295, 15));

        logipolLabel2.setText("100 %");
        add(logipolLabel2, new AbsoluteConstraints(610, 155, 30, 15));

        m_lbGeo.setText("G\u00e9ocoder");
        add(m_lbGeo, new AbsoluteConstraints(135, 140, 165, 15));

        m_txtRecap.setEditable(false);
        m_txtRecap.setFocusable(false);
        add(m_txtRecap, new AbsoluteConstraints(20, 190, 620, 185));

        logipolLabel3.setText("R\u00e9capitulatif du traitement du g\u00e9ocodage");
        add(logipolLabel3, new AbsoluteConstraints(20, 175, -1, -1));

        // Items are TypeGeocodage objects, so a custom renderer decides how each one is shown.
        m_cbGeocodage.setRenderer(new GeocodageTypeCbRenderer());
        add(m_cbGeocodage, new AbsoluteConstraints(135, 153, 165, -1));

        // Alignment 0 is SwingConstants.CENTER and text position 11 is SwingConstants.TRAILING.
        m_lbGeoDescription.setHorizontalAlignment(0);
        m_lbGeoDescription.setHorizontalTextPosition(11);
        m_lbGeoDescription.setText("Attente de lancement ......");
        add(m_lbGeoDescription, new AbsoluteConstraints(315, 140, 295, 15));

    }

    /**
     * Ignores the click while a run is in progress. Otherwise it warns that the run may take
     * minutes and should be done with no user connected. Only on a yes answer does it start a Task
     * on a new thread, so the event thread keeps repainting the progress bar and summary during
     * the run.
     */
    private void m_geocodageActionPerformed(ActionEvent evt)
    {
        if(!m_bRunningGeocodage)
        {
            if(ToolsUI.showYesNo(this,m_cartoUI,"Cette op\u00e9ration peut prendre quelques minutes.\nVeillez \u00e0 ce qu'aucun utilisateur ne soit connect\u00e9 pendant l'op\u00e9ration.\nVoulez vous continuer ?"))
            {
                Task t = new Task(this);            
                new Thread(t).start();
            }
        }        
    }

    /**
     * Delegates to the owner UI; a CartographieException from opening the editor is shown as an
     * error dialog instead of being thrown out of the listener.
     */
    private void editionActionPerformed(ActionEvent evt)
    {
        try
        {
            m_cartoUI.openEditionFiltreCartographie();
        }
        catch(CartographieException e)
        {
            ToolsUI.showError(this,m_cartoUI,"Erreur dans l'ouverture de la modification du filtre" , e);
        }
    }

    /**
     * Advances the bar by one and relabels it as value/maximum; for example, the 7th record of a
     * 50-record run shows "7/50". JProgressBar keeps the value within its minimum and maximum, so
     * extra calls stop at the maximum.
     */
    public void incrementGeoProgress()
    {
        m_pGeoProgress.setValue(m_pGeoProgress.getValue() + 1);
        m_pGeoProgress.setString(m_pGeoProgress.getValue() + "/" + m_pGeoProgress.getMaximum());
    }

    /**
     * This clears the summary so that each run starts with an empty report. Like the appends
     * below, it runs on the event thread.
     */
    private void resetReacpitilatif()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_txtRecap.setText("");
            }
        });
    }
    
    /**
     * Appends message to the summary on the event thread, then puts the caret at the end so the
     * newest line is in view. Calls are queued with invokeLater, which runs them in the order they
     * were posted, so the lines of one run keep their order.
     */
    private void displayRecapitulatif(final String message)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_txtRecap.setText(m_txtRecap.getText() + message);
                m_txtRecap.select(m_txtRecap.getText().length(), m_txtRecap.getText().length());
            }
        });
    }

    /**
     * Runs on the Task thread. It shows the wait cursor, loads the lists of the selected themes,
     * then processes them in a fixed order: animals, establishments, objects, mains courantes,
     * fourrières, PV, OTV, dangerous dogs and TA. Each theme is reached only if the selected
     * type's number is TYPE_GEOCODAGE_TOUS or that theme's constant.
     */
    private void geocodage() throws UnauthorizedOperationException
    {
        m_cartoUI.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        m_bRunningGeocodage = true;        
        ModuleCartographie mod = (ModuleCartographie)m_cartoUI.getModule();
        
        // Posted before any append, so the clearing happens ahead of this run's first summary
        // line.
        resetReacpitilatif();

        try
        {
            m_lbGeoDescription.setText("Initialisation.......");
            Date dBegin = new Date();
            displayRecapitulatif("Lancement du traitement \u00e0 " +  Conversion.timestampToString(dBegin, "HH:mm") + ".\n");

            // The value is reset to zero on each run; the maximum is set only after all lists are
            // loaded.
            m_pGeoProgress.setMinimum(0);
            m_pGeoProgress.setValue(0);

            // The selected item is cast directly, so the combo must hold only TypeGeocodage
            // objects, as initData ensures.
            TypeGeocodage select = (TypeGeocodage)m_cbGeocodage.getSelectedItem();

            // Every list starts empty so that a theme left out of the selection adds 0 to the
            // progress maximum and has its section skipped below.
            List lAnimal = new ArrayList();
            List lEtablissement = new ArrayList();
            List lObjet = new ArrayList();
            List lMC = new ArrayList();
            List lFourriere = new ArrayList();
            List lPv = new ArrayList();
            List lOtv = new ArrayList();
            List lChien = new ArrayList();
            List lTa = new ArrayList();

            // Initialisation de toutes les listes

            if(select.getNum() == Constants.TYPE_GEOCODAGE_TOUS || select.getNum() == Constants.TYPE_THEME_ANIMAUX)
            {
               // Lists are all fetched before any processing, so every size is known before the
               // progress maximum is set.
               lAnimal = mod.getListAnimaux();
            }

            if(select.getNum() == Constants.TYPE_GEOCODAGE_TOUS || select.getNum() == Constants.TYPE_THEME_ETABLISSEMENT)
            {
               lEtablissement = mod.getListEtablissements();
            }

            if(select.getNum() == Constants.TYPE_GEOCODAGE_TOUS || select.getNum() == Constants.TYPE_THEME_OBJ)
            {
               lObjet = mod.getListObjets();
            }

            if(select.getNum() == Constants.TYPE_GEOCODAGE_TOUS || select.getNum() == Constants.TYPE_THEME_MC)
            {
               lMC = mod.getListMainCourantes();
            }

            if(select.getNum() == Constants.TYPE_GEOCODAGE_TOUS || select.getNum() == Constants.TYPE_THEME_FOURRIERE)
            {
               lFourriere = mod.getListFourrieres();
            }

            if(select.getNum() == Constants.TYPE_GEOCODAGE_TOUS || select.getNum() == Constants.TYPE_THEME_PV)
            {
               lPv = mod.getListRegistrePv();
            }

            if(select.getNum() == Constants.TYPE_GEOCODAGE_TOUS || select.getNum() == Constants.TYPE_THEME_OTV)
            {
               lOtv = mod.getListOtv();
            }

            if(select.getNum() == Constants.TYPE_GEOCODAGE_TOUS || select.getNum() == Constants.TYPE_THEME_CHIEN_DANGEREUX)
            {
               lChien = mod.getListChienCategorie();
            }


            if(select.getNum() == Constants.TYPE_GEOCODAGE_TOUS || select.getNum() == Constants.TYPE_THEME_TA)
            {
               lTa = mod.getListTa();
            }

            // Total work for the bar; for example, TOUS with 40 animals, 10 objects and every
            // other list empty gives a maximum of 50, ending at "50/50".
            m_pGeoProgress.setMaximum(lAnimal.size() + lEtablissement.size() + lObjet.size() + lMC.size() +
                    lFourriere.size() + lPv.size() + lOtv.size() + lChien.size() + lTa.size());

            // Each theme section is preceded by a blank summary line that separates it from the
            // previous one.
            if(select.getNum() == Constants.TYPE_GEOCODAGE_TOUS || select.getNum() == Constants.TYPE_THEME_ANIMAUX)
            {                
                displayRecapitulatif("\n");
                geocodeAnimaux(lAnimal);
            }


            if(select.getNum() == Constants.TYPE_GEOCODAGE_TOUS || select.getNum() == Constants.TYPE_THEME_ETABLISSEMENT)
            {                
                displayRecapitulatif("\n");
                geocodeEtablissements(lEtablissement);
            }
            
            if(select.getNum() == Constants.TYPE_GEOCODAGE_TOUS || select.getNum() == Constants.TYPE_THEME_OBJ)
            {
                displayRecapitulatif("\n");
                geocodeObjets(lObjet);
            }

            if(select.getNum() == Constants.TYPE_GEOCODAGE_TOUS || select.getNum() == Constants.TYPE_THEME_MC)
            {
                displayRecapitulatif("\n");
                geocodeMC(lMC);
            }

            if(select.getNum() == Constants.TYPE_GEOCODAGE_TOUS || select.getNum() == Constants.TYPE_THEME_FOURRIERE)
            {
                displayRecapitulatif("\n");
                geocodeRegistresFourrieres(lFourriere);
            }


            if(select.getNum() == Constants.TYPE_GEOCODAGE_TOUS || select.getNum() == Constants.TYPE_THEME_PV)
            {
                displayRecapitulatif("\n");
                geocodeRegistresPV(lPv);
            }


            if(select.getNum() == Constants.TYPE_GEOCODAGE_TOUS || select.getNum() == Constants.TYPE_THEME_OTV)
            {
                displayRecapitulatif("\n");
                geocodeOTV(lOtv);
            }


            if(select.getNum() == Constants.TYPE_GEOCODAGE_TOUS || select.getNum() == Constants.TYPE_THEME_CHIEN_DANGEREUX)
            {
                displayRecapitulatif("\n");
                geocodeChienDangereux(lChien);
            }

            if(select.getNum() == Constants.TYPE_GEOCODAGE_TOUS || select.getNum() == Constants.TYPE_THEME_TA)
            {
                displayRecapitulatif("\n");
               geocodeTa(lTa);
            }

            displayRecapitulatif("\n");
            m_lbGeoDescription.setText("G\u00e9ocodage termin\u00e9.......");
            Date dEnd = new Date();
            displayRecapitulatif("Fin du traitement \u00e0 " +  Conversion.timestampToString(dEnd, "HH:mm") + ".\n");

            // The elapsed milliseconds are loaded into a Calendar as if they were an instant and
            // shifted back one hour before being formatted as HH:mm:ss. The printed value
            // therefore depends on the default time zone used by Calendar.getInstance.
            long longTemps = dEnd.getTime() - dBegin.getTime();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(longTemps);
            cal.add(Calendar.HOUR,-1);

            displayRecapitulatif("Temps de traitement " + Conversion.timestampToString(cal.getTime(), "HH:mm:ss") + "s.\n");
        }
        catch (CartographieException e)
        {
            ToolsUI.showError(this,m_cartoUI,e.getMessage(), e);
        }
        finally
        {
            m_cartoUI.getFrame().setCursor(Cursor.getDefaultCursor());
            m_bRunningGeocodage = false;
        }
    }

    /**
     * Geocodes each animal through the module and counts the outcomes by return code: 0 counts as
     * geocoded, 1 as not modifiable and 2 as not geocoded. Any other code is counted nowhere, but
     * its record still advances the progress bar. The percentage counts codes 0 and 1 as
     * successes; for example, 8, 1 and 1 out of 10 print 90%. With an empty list only the header
     * and total are written, which also avoids dividing by zero.
     */
    private void geocodeAnimaux(List listAnimaux) throws CartographieException, UnauthorizedOperationException
    {
        ModuleCartographie mod = (ModuleCartographie)m_cartoUI.getModule();
        
        m_lbGeoDescription.setText("G\u00e9ocodage des animaux.......");
        displayRecapitulatif("G\u00e9ocodage des animaux........\n");
        displayRecapitulatif("Nombres totals : " + listAnimaux.size() + "\n");

        int nGeocode = 0;
        int nNonModifiable = 0;
        int nNonGeocode = 0;

        for(int o = 0;o < listAnimaux.size();o++)
        {
            switch ( mod.geocodeAnimal((Animal)listAnimaux.get(o)) )
            {
                case 0:
                    nGeocode++;
                break;
                case 1:
                    nNonModifiable++;
                break;
                case 2:
                    nNonGeocode++;
                break;
            }

            incrementGeoProgress();
        }

        if(listAnimaux.size() != 0)
        {
            displayRecapitulatif("Nombres g\u00e9ocod\u00e9s : " + nGeocode + "\n");
            displayRecapitulatif("Nombres non modifiable : " + nNonModifiable + "\n");
            displayRecapitulatif("Nombres non g\u00e9ocod\u00e9s : " + nNonGeocode + "\n");
            // Integer sums are cast to double so the ratio keeps its fraction; 2 of 3 gives
            // 66.666…, printed as 66.67.
            displayRecapitulatif("Pourcentage de g\u00e9ocod\u00e9s : " + getFormatPourcentage(((double)(nGeocode + nNonModifiable) / (double)listAnimaux.size()) * 100.0) + "%\n");
        }
    }

    /**
     * Same counting and summary scheme as for animals, applied to establishments through
     * geocodeEtablissement. An exception from the module leaves the loop at once, so no counts are
     * printed for this theme.
     */
    private void geocodeEtablissements(List listEtab) throws CartographieException, UnauthorizedOperationException
    {
        ModuleCartographie mod = (ModuleCartographie)m_cartoUI.getModule();
        m_lbGeoDescription.setText("G\u00e9ocodage des \u00e9tablissements.......");
        displayRecapitulatif("G\u00e9ocodage des \u00e9tablissements........\n");
        displayRecapitulatif("Nombres totals : " + listEtab.size() + "\n");

        int nGeocode = 0;
        int nNonModifiable = 0;
        int nNonGeocode = 0;

        for(int o = 0;o < listEtab.size();o++)
        {
            switch ( mod.geocodeEtablissement((Etablissement)listEtab.get(o)) )
            {
                case 0:
                    nGeocode++;
                break;
                case 1:
                    nNonModifiable++;
                break;
                case 2:
                    nNonGeocode++;
                break;
            }

            incrementGeoProgress();
        }

        if(listEtab.size() != 0)
        {
            displayRecapitulatif("Nombres g\u00e9ocod\u00e9s : " + nGeocode + "\n");
            displayRecapitulatif("Nombres non modifiable : " + nNonModifiable + "\n");
            displayRecapitulatif("Nombres non g\u00e9ocod\u00e9s : " + nNonGeocode + "\n");
            displayRecapitulatif("Pourcentage g\u00e9ocod\u00e9s : " + getFormatPourcentage(((double)(nGeocode + nNonModifiable) / (double)listEtab.size()) * 100.0) + "%\n");
        }
    }

    /**
     * Counts geocodeObjet outcomes for each object: 0 geocoded, 1 not modifiable, 2 not geocoded.
     * The statistics lines are skipped when the list is empty.
     */
    private void geocodeObjets(List listObjet) throws CartographieException, UnauthorizedOperationException
    {
        ModuleCartographie mod = (ModuleCartographie)m_cartoUI.getModule();
        m_lbGeoDescription.setText("G\u00e9ocodage des objets.......");
        displayRecapitulatif("G\u00e9ocodage des objets........\n");
        displayRecapitulatif("Nombres totals : " + listObjet.size() + "\n");

        int nGeocode = 0;
        int nNonModifiable = 0;
        int nNonGeocode = 0;

        for(int o = 0;o < listObjet.size();o++)
        {
            switch ( mod.geocodeObjet((Objet)listObjet.get(o)) )
            {
                case 0:
                    nGeocode++;
                break;
                case 1:
                    nNonModifiable++;
                break;
                case 2:
                    nNonGeocode++;
                break;
            }

            incrementGeoProgress();
        }

        if(listObjet.size() != 0)
        {
            displayRecapitulatif("Nombres g\u00e9ocod\u00e9s : " + nGeocode + "\n");
            displayRecapitulatif("Nombres non modifiable : " + nNonModifiable + "\n");
            displayRecapitulatif("Nombres non g\u00e9ocod\u00e9s : " + nNonGeocode + "\n");
            displayRecapitulatif("Pourcentage g\u00e9ocod\u00e9s : " + getFormatPourcentage(((double)(nGeocode + nNonModifiable) / (double)listObjet.size()) * 100.0) + "%\n");
        }
    }

    /**
     * Processes the mains courantes with geocodeMainCourante and the same three-way tally. The
     * ratio uses the whole list size, so records with an unknown code lower the percentage.
     */
    private void geocodeMC(List listMC) throws CartographieException, UnauthorizedOperationException
    {
        ModuleCartographie mod = (ModuleCartographie) m_cartoUI.getModule();
        m_lbGeoDescription.setText("G\u00e9ocodage des mains courantes.......");
        displayRecapitulatif("G\u00e9ocodage des mains courantes........\n");
        displayRecapitulatif("Nombres totals : " + listMC.size() + "\n");

        int nGeocode = 0;
        int nNonModifiable = 0;
        int nNonGeocode = 0;

        for(int o = 0;o < listMC.size();o++)
        {
            switch ( mod.geocodeMainCourante((Mc)listMC.get(o)) )
            {
                case 0:
                    nGeocode++;
                break;
                case 1:
                    nNonModifiable++;
                break;
                case 2:
                    nNonGeocode++;
                break;
            }

            incrementGeoProgress();
        }

        if(listMC.size() != 0)
        {
            displayRecapitulatif("Nombres g\u00e9ocod\u00e9s : " + nGeocode + "\n");
            displayRecapitulatif("Nombres non modifiable : " + nNonModifiable + "\n");
            displayRecapitulatif("Nombres non g\u00e9ocod\u00e9s : " + nNonGeocode + "\n");
            displayRecapitulatif("Pourcentage g\u00e9ocod\u00e9s : " + getFormatPourcentage(((double)(nGeocode + nNonModifiable) / (double)listMC.size()) * 100.0) + "%\n");
        }
    }

    /**
     * Processes the fourrière registers through geocodeFourriere. One progress step is taken per
     * record, whatever the return code.
     */
    private void geocodeRegistresFourrieres(List listRF) throws CartographieException, UnauthorizedOperationException
    {
        ModuleCartographie mod = (ModuleCartographie)m_cartoUI.getModule();
        m_lbGeoDescription.setText("G\u00e9ocodage des registres de fourri\u00e8res.......");
        displayRecapitulatif("G\u00e9ocodage des registres de fourri\u00e8res........\n");
        displayRecapitulatif("Nombres totals : " + listRF.size() + "\n");

        int nGeocode = 0;
        int nNonModifiable = 0;
        int nNonGeocode = 0;

        for(int o = 0;o < listRF.size();o++)
        {
            switch ( mod.geocodeFourriere((RegistreFourriere)listRF.get(o)) )
            {
                case 0:
                    nGeocode++;
                break;
                case 1:
                    nNonModifiable++;
                break;
                case 2:
                    nNonGeocode++;
                break;
            }

            incrementGeoProgress();
        }

        if(listRF.size() != 0)
        {
            displayRecapitulatif("Nombres g\u00e9ocod\u00e9s : " + nGeocode + "\n");
            displayRecapitulatif("Nombres non modifiable : " + nNonModifiable + "\n");
            displayRecapitulatif("Nombres non g\u00e9ocod\u00e9s : " + nNonGeocode + "\n");
            displayRecapitulatif("Pourcentage g\u00e9ocod\u00e9s : " + getFormatPourcentage(((double)(nGeocode + nNonModifiable) / (double)listRF.size()) * 100.0) + "%\n");
        }
    }

    /**
     * Processes the PV registers through geocodeRegistrePV with the same tally; geocoded plus
     * not-modifiable records form the percentage.
     */
    private void geocodeRegistresPV(List listRPV) throws CartographieException, UnauthorizedOperationException
    {
        ModuleCartographie mod = (ModuleCartographie)m_cartoUI.getModule();
        m_lbGeoDescription.setText("G\u00e9ocodage des registres de PV.......");
        displayRecapitulatif("G\u00e9ocodage des registres de PV........\n");
        displayRecapitulatif("Nombres totals : " + listRPV.size() + "\n");

        int nGeocode = 0;
        int nNonModifiable = 0;
        int nNonGeocode = 0;

        for(int o = 0;o < listRPV.size();o++)
        {
            switch ( mod.geocodeRegistrePV((RegistrePv)listRPV.get(o)) )
            {
                case 0:
                    nGeocode++;
                break;
                case 1:
                    nNonModifiable++;
                break;
                case 2:
                    nNonGeocode++;
                break;
            }

            incrementGeoProgress();
        }

        if(listRPV.size() != 0)
        {
            displayRecapitulatif("Nombres g\u00e9ocod\u00e9s : " + nGeocode + "\n");
            displayRecapitulatif("Nombres non modifiable : " + nNonModifiable + "\n");
            displayRecapitulatif("Nombres non g\u00e9ocod\u00e9s : " + nNonGeocode + "\n");
            displayRecapitulatif("Pourcentage g\u00e9ocod\u00e9s : " + getFormatPourcentage(((double)(nGeocode + nNonModifiable) / (double)listRPV.size()) * 100.0) + "%\n");
        }
    }

    /**
     * Processes the OTV records through geocodeOtv. The status label and summary header name this
     * theme before the loop starts.
     */
    private void geocodeOTV(List listOtv) throws CartographieException, UnauthorizedOperationException
    {
        ModuleCartographie mod = (ModuleCartographie)m_cartoUI.getModule();
        m_lbGeoDescription.setText("G\u00e9ocodage des OTV.......");
        displayRecapitulatif("G\u00e9ocodage des OTV........\n");
        displayRecapitulatif("Nombres totals : " + listOtv.size() + "\n");

        int nGeocode = 0;
        int nNonModifiable = 0;
        int nNonGeocode = 0;

        for(int o = 0;o < listOtv.size();o++)
        {
            switch ( mod.geocodeOtv((Otv)listOtv.get(o)) )
            {
                case 0:
                    nGeocode++;
                break;
                case 1:
                    nNonModifiable++;
                break;
                case 2:
                    nNonGeocode++;
                break;
            }

            incrementGeoProgress();
        }

        if(listOtv.size() != 0)
        {
            displayRecapitulatif("Nombres g\u00e9ocod\u00e9s : " + nGeocode + "\n");
            displayRecapitulatif("Nombres non modifiable : " + nNonModifiable + "\n");
            displayRecapitulatif("Nombres non g\u00e9ocod\u00e9s : " + nNonGeocode + "\n");
            displayRecapitulatif("Pourcentage g\u00e9ocod\u00e9s : " + getFormatPourcentage(((double)(nGeocode + nNonModifiable) / (double)listOtv.size()) * 100.0) + "%\n");
        }
    }
    
    /**
     * Processes the category-2 dog records through geocodeChiensDangereux. Each element is cast to
     * ChienCategorie2, so the list from getListChienCategorie must hold only that type.
     */
    private void geocodeChienDangereux(List listChien) throws CartographieException, UnauthorizedOperationException
    {
        ModuleCartographie mod = (ModuleCartographie)m_cartoUI.getModule();
        m_lbGeoDescription.setText("G\u00e9ocodage des chiens dangereux.......");
        displayRecapitulatif("G\u00e9ocodage des chiens dangereux........\n");
        displayRecapitulatif("Nombres totals : " + listChien.size() + "\n");

        int nGeocode = 0;
        int nNonModifiable = 0;
        int nNonGeocode = 0;

        for(int o = 0;o < listChien.size();o++)
        {
            switch ( mod.geocodeChiensDangereux((ChienCategorie2)listChien.get(o)) )
            {
                case 0:
                    nGeocode++;
                break;
                case 1:
                    nNonModifiable++;
                break;
                case 2:
                    nNonGeocode++;
                break;
            }

            incrementGeoProgress();
        }

        if(listChien.size() != 0)
        {
            displayRecapitulatif("Nombres g\u00e9ocod\u00e9s : " + nGeocode + "\n");
            displayRecapitulatif("Nombres non modifiable : " + nNonModifiable + "\n");
            displayRecapitulatif("Nombres non g\u00e9ocod\u00e9s : " + nNonGeocode + "\n");
            displayRecapitulatif("Pourcentage g\u00e9ocod\u00e9s : " + getFormatPourcentage(((double)(nGeocode + nNonModifiable) / (double)listChien.size()) * 100.0) + "%\n");
        }
    }


    /**
     * Processes the TA records last through geocodeTA. Its summary comes just before the end time
     * and duration lines that geocodage writes.
     */
    private void geocodeTa(List listTA) throws CartographieException, UnauthorizedOperationException
    {
        ModuleCartographie mod = (ModuleCartographie)m_cartoUI.getModule();
        m_lbGeoDescription.setText("G\u00e9ocodage des timbres amendes.......");
        displayRecapitulatif("G\u00e9ocodage des timbres amendes........\n");
        displayRecapitulatif("Nombres totals : " + listTA.size() + "\n");

        int nGeocode = 0;
        int nNonModifiable = 0;
        int nNonGeocode = 0;

        for(int o = 0;o < listTA.size();o++)
        {
            switch ( mod.geocodeTA((Ta)listTA.get(o)) )
            {
                case 0:
                    nGeocode++;
                break;
                case 1:
                    nNonModifiable++;
                break;
                case 2:
                    nNonGeocode++;
                break;
            }

            incrementGeoProgress();
        }

        if(listTA.size() != 0)
        {
            displayRecapitulatif("Nombres g\u00e9ocod\u00e9s : " + nGeocode + "\n");
            displayRecapitulatif("Nombres non modifiable : " + nNonModifiable + "\n");
            displayRecapitulatif("Nombres non g\u00e9ocod\u00e9s : " + nNonGeocode + "\n");
            displayRecapitulatif("Pourcentage g\u00e9ocod\u00e9s : " + getFormatPourcentage(((double)(nGeocode + nNonModifiable) / (double)listTA.size()) * 100.0) + "%\n");
        }
    }

    /**
     * Formats with at most two decimals and no trailing zeros, so 90.0 prints "90" and 66.666…
     * prints "66.67". A new DecimalFormat is built on each call and uses the default locale's
     * decimal separator.
     */
    private String getFormatPourcentage(double n)
    {
        DecimalFormat format = new DecimalFormat("###.##");
        return format.format(n);
    }

    /**
     * Runnable that carries the panel into the worker thread started by the Lancer handler.
     */
    class Task implements Runnable
    {
        /**
         * Typed as JPanel but cast back in run, so it must be a SwingCartographieParametreMain, as
         * the Lancer handler passes this.
         */
        JPanel m_panel = null;

        public Task(JPanel panel)
        {
            m_panel = panel;
        }

        /**
         * CartographieException is handled inside geocodage, so only
         * UnauthorizedOperationException reaches here, where its stack trace is printed and the
         * thread ends.
         */
        public void run()
        {
            try {
                ((SwingCartographieParametreMain)m_panel).geocodage();
            } catch (UnauthorizedOperationException e) {
                e.printStackTrace();
            }
        }
    }

}
