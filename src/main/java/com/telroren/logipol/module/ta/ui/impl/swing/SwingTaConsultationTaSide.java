/*
 * Builds the side panel of the TA consultation screen: a column of action buttons enabled from the
 * user's roles, and a search box whose type combo decides which criterion widget is shown and what
 * it lists. The constructor reads system parameters once to fix the export mode and the three
 * exoneration flags that the export button later passes on. The inner InternalDatedItemProvider is
 * the data source handed out by getDatedItemProvider. Its getByDate reads the live state of the
 * search widgets, so the list it builds follows the current selection. refresh, the Executer
 * button and unticking Rechercher call notifyChanged, which tells every registered listener that
 * the list changed.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.renderer.AgentCbRenderer;
import com.telroren.logipol.component.swing.renderer.MarqueVehiculeCbRenderer;
import com.telroren.logipol.component.swing.renderer.SearchCriteriaCbRenderer;
import com.telroren.logipol.component.swing.renderer.TaTarifLibelleCbRenderer;
import com.telroren.logipol.component.swing.renderer.TypeVehiculeCbRenderer;
import com.telroren.logipol.component.swing.renderer.serviceTaCbRenderer;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.core.util.SearchCriteria;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.MarqueVehicule;
import com.telroren.logipol.model.Service;
import com.telroren.logipol.model.TaCodeEtat;
import com.telroren.logipol.model.TaTarif;
import com.telroren.logipol.model.TypeVehicule;
import com.telroren.logipol.model.auth.AdminRoles;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.model.bean.accessor.ITaBeanAccessor;
import com.telroren.logipol.module.ta.ModuleTa;
import com.telroren.logipol.module.ta.TaException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultListCellRenderer;

/**
 * Panel laid out with absolute coordinates by initComponents. The search state is held only in its
 * widgets, and getByDate reads them directly rather than copies of them.
 */
public class SwingTaConsultationTaSide extends javax.swing.JPanel
{

    private static final long serialVersionUID = 7905758756324960895L;

    /**
     * Owning UI, used for the module, the role checks, the logger, the main panel and the popups
     * the buttons open.
     */
    SwingTaUI m_taUI;
    /**
     * The single provider instance. It is the one returned by getDatedItemProvider, so listeners
     * registered there are the ones notifyChanged reaches.
     */
    InternalDatedItemProvider m_datedItemProvider;
    /**
     * Export mode. After the constructor it holds only "omp" or "cia", and it decides both the
     * export button's label and whether a click opens the OMP or the CIA popup.
     */
    private String sMode = "omp";
    /**
     * The three exoneration flags are set only from system parameters in the constructor and are
     * passed unchanged to openOmp.
     */
    private boolean bExportExo = false;
    private boolean bExportExoDateDepasse = false;
    private boolean bExportExoAcceptee = false;

    /** Creates new form SwingTaConsultationTaSide */
    public SwingTaConsultationTaSide(SwingTaUI taUI)
    {
        m_taUI = taUI;
        m_datedItemProvider = new InternalDatedItemProvider();
        // initListRech fills m_cbRechType, so initComponents must create the widgets first.
        this.initComponents();
        // Fills the search-type combo. The order of its items fixes the indexes used by setCritere
        // and getByDate.
        this.initListRech();

        // Each parameter is read once here, so a later change to it takes effect only when a new
        // panel is built.
        ModuleTa module = (ModuleTa) m_taUI.getModule();
        String sValue;
        // A flag becomes true only for the exact, case-sensitive value "oui". Here a missing
        // parameter defaults to "oui", so exoneration export stays on unless the parameter holds
        // another value such as "non" or "Oui".
        sValue = module.getParametreSysteme("ta.export.exoneration", "oui");
        if (sValue.equals("oui"))
        {
            bExportExo = true;
        }
        sValue = module.getParametreSysteme("ta.export.exoneration.delaisDepasse", "oui");
        if (sValue.equals("oui"))
        {
            bExportExoDateDepasse = true;
        }
        // Unlike the two flags above, this one defaults to "non", so accepted exonerations are
        // exported only when the parameter is explicitly "oui".
        sValue = module.getParametreSysteme("ta.export.exoneration.acceptee", "non");
        if (sValue.equals("oui"))
        {
            bExportExoAcceptee = true;
        }
        
        // Normalises the mode: null and every value other than exactly "cia" become "omp". For
        // example, "CIA" and "omp2" both give "omp".
        sMode = module.getParametreSysteme("ta.export");
        if (sMode == null)
        {
            sMode = "omp";
        }
        if (!sMode.equals("cia"))
        {
            sMode = "omp";
        }
        // Replaces the label set in initComponents so that it matches the mode that
        // m_bOmp1ActionPerformed checks again.
        if (sMode.equals("omp"))
        {
            this.m_bOmp1.setText("Envoi à l'OMP");
        }
        else
        {
            this.m_bOmp1.setText("Transfert CIA");
        }

        // The print, creation and modification roles of the timbre amende module, plus the TA
        // admin role, decide which buttons can be used.
        IRole roleImprimer = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE.getRole(BasicModeEnum.IMPRESSION);
        IRole roleCreate = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE.getRole(BasicModeEnum.CREATION);
        IRole roleEdit = ModuleDescriptorConstants.MDESC_TIMBRE_AMENDE.getRole(BasicModeEnum.MODIFICATION);
        boolean bCanCreate = m_taUI.isInRole(roleCreate);
        boolean bCanPrint = m_taUI.isInRole(roleImprimer);
        boolean bCanEdit = m_taUI.isInRole(roleEdit);
        boolean bKindOfAdmin = m_taUI.isInRole(AdminRoles.TA);

        // Cancelling, exporting and exoneration requests also need the admin role. Example: a user
        // with only the modification role and no admin role gets Régler and Historique OMP enabled
        // and Annuler, the export button and Requête exonération disabled, with Imprimer enabled
        // only if the user holds the print role. Fermer and the search box are not affected.
        m_bAnnulerTa.setEnabled((bCanCreate || bCanEdit) && bKindOfAdmin);
        m_bOmp1.setEnabled(bCanCreate && bKindOfAdmin);
        m_bPrint.setEnabled(bCanPrint);
        m_bRegler.setEnabled((bCanCreate || bCanEdit));
        m_bRequeteExo.setEnabled((bCanCreate || bCanEdit) && bKindOfAdmin);
        m_bHistoriqueOmp.setEnabled(bCanCreate || bCanEdit);

    }

    /**
     * Public entry point for a reload. It forwards to notifyChanged, so registered listeners are
     * told the list changed, and any list read afterwards uses the current search settings.
     */
    public void refresh()
    {
        m_datedItemProvider.notifyChanged();
    }

    /**
     * Registers the thirteen search types with ids 0 to 12. Each id equals its position in the
     * combo, and setCritere and getByDate switch on that position, so inserting or reordering
     * items here must be matched in both switches.
     */
    private void initListRech()
    {
        SearchCriteria criteriaTa = new SearchCriteria(0, "Numéro Ta");
        SearchCriteria criteriaMarqueVehicule = new SearchCriteria(1,
                "Marque véhicule");
        SearchCriteria criteriaTypevehicule = new SearchCriteria(2, "Type véhicule");
        SearchCriteria criteriaCas = new SearchCriteria(3, "Cas");
        SearchCriteria criteriaImmat = new SearchCriteria(4, "Immatriculation");
        SearchCriteria criteriaAgent = new SearchCriteria(5, "Agent");
        SearchCriteria criteriaRue = new SearchCriteria(6, "Rue");
        SearchCriteria criteriaNomtiers = new SearchCriteria(7, "Nom du tiers");
        SearchCriteria criteriaRetrait = new SearchCriteria(8, "Retrait de points");
        SearchCriteria criteriaService = new SearchCriteria(9, "Service");
        SearchCriteria criteriaNatinf = new SearchCriteria(10, "Numéro NATINF");
        SearchCriteria criteriaLibelleNatinf = new SearchCriteria(11, "Libellé NATINF");
        SearchCriteria criteriaCodeEtat = new SearchCriteria(12, "Etat du Ta");

        this.m_cbRechType.addItem(criteriaTa);
        this.m_cbRechType.addItem(criteriaMarqueVehicule);
        this.m_cbRechType.addItem(criteriaTypevehicule);
        this.m_cbRechType.addItem(criteriaCas);
        this.m_cbRechType.addItem(criteriaImmat);
        this.m_cbRechType.addItem(criteriaAgent);
        this.m_cbRechType.addItem(criteriaRue);
        this.m_cbRechType.addItem(criteriaNomtiers);
        this.m_cbRechType.addItem(criteriaRetrait);
        this.m_cbRechType.addItem(criteriaService);
        this.m_cbRechType.addItem(criteriaNatinf);
        this.m_cbRechType.addItem(criteriaLibelleNatinf);
        this.m_cbRechType.addItem(criteriaCodeEtat);

    }

    /**
     * Reconfigures the criterion area for the selected search type. The free-text types (0, 4, 6,
     * 7, 10, 11) show the cleared text field and hide the combo. The other types hide the text
     * field, install a matching renderer and fill the combo. Both widgets share one position, so
     * only one of them is meant to be visible.
     */
    private void setCritere()
    {
        try
        {
            // An index of -1, when nothing is selected, matches no case, and nothing changes.
            int i = this.m_cbRechType.getSelectedIndex();
            ModuleTa module = (ModuleTa) m_taUI.getModule();
            switch (i)
            {

            case 0:// Défini, recherche par Ta
                this.m_txtCritere.setVisible(true);
                this.m_cbCritere.setVisible(false);
                this.m_txtCritere.setText("");
                break;

            case 1: // Défini, recherche par marque de véhicule
                this.m_txtCritere.setVisible(false);
                this.m_cbCritere.setVisible(true);
                this.m_cbCritere.setRenderer(new MarqueVehiculeCbRenderer());
                // The module's list is copied into a new ArrayList before sorting, so the module's
                // own order is left untouched. Sorting uses String.compareTo on the libellé, which
                // is case-sensitive: "Zodiac" sorts before "audi" because upper-case letters come
                // first.
                List list = new ArrayList<MarqueVehicule>(module.getListMarqueVehicule());
                Collections.sort(list,new Comparator()
                   {

                    public int compare(Object o1, Object o2)
                    {
                        MarqueVehicule m1 = ((MarqueVehicule)o1) ;
                        MarqueVehicule m2 = ((MarqueVehicule)o2);
                        
                        return m1.getLibelle().compareTo(m2.getLibelle());
                    }
                       
                   });
                this.m_cbCritere.setListItems(list);
                // Preselecting the first entry means getByDate finds a selection whenever the list
                // has entries. An empty list leaves nothing selected.
                if (list.size() > 0)
                {
                    this.m_cbCritere.setSelectedItem(list.get(0));
                }
                break;
            case 2: // Défini, recherche par type de véhicule
                this.m_txtCritere.setVisible(false);
                this.m_cbCritere.setVisible(true);
                this.m_cbCritere.setRenderer(new TypeVehiculeCbRenderer());
                // Unlike brands, vehicle types are listed in the order the module returns them.
                list = module.getListTypevehicule();
                this.m_cbCritere.setListItems(list);
                if (list.size() > 0)
                {
                    this.m_cbCritere.setSelectedItem(list.get(0));
                }
                break;
            case 3: // Défini, recherche par cas
                this.m_txtCritere.setVisible(false);
                this.m_cbCritere.setVisible(true);
                this.m_cbCritere.setRenderer(new TaTarifLibelleCbRenderer());
                list = module.getListTarif();
                // The combo is filled with the TaTarif.LISTE_CAS strings. getByDate later casts
                // the selected one to String and passes it as the case criterion.
                list = new SmartList();
                for (int a = 0; a < TaTarif.LISTE_CAS.length; a++)
                {
                    list.add(TaTarif.LISTE_CAS[a]);
                }
                this.m_cbCritere.setListItems(list);
                if (list.size() > 0)
                {
                    this.m_cbCritere.setSelectedItem(list.get(0));
                }
                break;

            case 4: // recherche par plaque
                this.m_txtCritere.setVisible(true);
                this.m_cbCritere.setVisible(false);
                this.m_txtCritere.setText("");
                break;

            case 5: // Défini, recherche par agent
                this.m_txtCritere.setVisible(false);
                this.m_cbCritere.setVisible(true);
                this.m_cbCritere.setRenderer(new AgentCbRenderer());
                // Agents are listed in module order, with the first one preselected.
                list = module.getListAgent();
                this.m_cbCritere.setListItems(list);
                if (list.size() > 0)
                {
                    this.m_cbCritere.setSelectedItem(list.get(0));
                }
                break;

            case 6: // recherche par rue
                m_txtCritere.setVisible(true);
                m_cbCritere.setVisible(false);
                m_txtCritere.setText("");
                break;
            case 7: // recherche par le nom du tiers
                m_txtCritere.setVisible(true);
                m_cbCritere.setVisible(false);
                m_txtCritere.setText("");
                break;

            case 8: // recherche par Retraits des points
                this.m_cbCritere.setVisible(false);
                this.m_cbCritere.setVisible(true);
                this.m_txtCritere.setVisible(false);
                // The combo is emptied through setListItems first, then the three labels are added
                // one by one. They are plain strings, so DefaultListCellRenderer displays them.
                list = new ArrayList();
                this.m_cbCritere.setListItems(list);

                this.m_cbCritere.setRenderer(new DefaultListCellRenderer());
                String[] ret =
                { "Oui", "Non", "Supprimé" };
                for (int x = 0; x < ret.length; x++)
                    this.m_cbCritere.addItem(ret[x]);
                break;

            case 9: // recherche par service
                this.m_txtCritere.setVisible(false);
                this.m_cbCritere.setVisible(true);
                this.m_cbCritere.setRenderer(new serviceTaCbRenderer());
                list = module.getListServices();
                this.m_cbCritere.setListItems(list);
                if (list.size() > 0)
                {
                    this.m_cbCritere.setSelectedItem(list.get(0));
                }
                break;

            case 10: // recherche par Natinf
                this.m_txtCritere.setVisible(true);
                this.m_cbCritere.setVisible(false);
                this.m_txtCritere.setText("");
                break;
            case 11: // recherche par LibelleNatinf
                this.m_txtCritere.setVisible(true);
                this.m_cbCritere.setVisible(false);
                this.m_txtCritere.setText("");
                break;

            case 12: // recherche par code état

                // Clearing the combo with an empty list first makes the addItem calls below append
                // to an empty combo rather than to the previous type's items.
                list = Collections.EMPTY_LIST;
                this.m_cbCritere.setListItems(list);
                this.m_txtCritere.setVisible(false);
                this.m_cbCritere.setVisible(true);
                this.m_cbCritere.setRenderer(new TaCodeEtatCbRenderer());
                // Only the states with code "21", "-1" or "31" are offered, in the order the
                // module returns them, and getByDate gives "31" and "21" their own queries. The
                // cast assumes every element is a TaCodeEtat.
                list = module.getListCodeEtat();
                for (int x = 0; x < list.size(); x++)
                {
                    TaCodeEtat ctat = (TaCodeEtat) list.get(x);
                    if (ctat.getCodeEtat().equals("21") || ctat.getCodeEtat().equals("-1")
                            || ctat.getCodeEtat().equals("31"))
                        m_cbCritere.addItem(ctat);

                }

                break;

            }
        }
        catch (TaException e)
        {
            // An error while loading any list is logged at SEVERE and also shown to the user.
            m_taUI.getLogger().log(Level.SEVERE, "Erreur de la définition des critére.", e);
            ToolsUI.showError(m_taUI, "Erreur de la définition des critére.", e);
        }
    }

    /**
     * Builder-generated layout. The action buttons form a 110-pixel column at y 0, 23, 46, 69, 92,
     * 115 and 138 (Fermer, Annuler, export, Historique OMP, Régler, Requête exonération,
     * Imprimer), and the search box sits below them at y 195. Each listener only forwards to its
     * handler method.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        m_bClose = new LogipolButton();
        m_bExecute = new javax.swing.JButton();
        m_cbRecherche = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        m_lblDans = new javax.swing.JLabel();
        m_lblCritere = new javax.swing.JLabel();
        m_txtCritere = new javax.swing.JTextField();
        m_ckPeriode = new javax.swing.JCheckBox();
        m_cbCritere = new LogipolComboBox();
        m_cbRechType = new LogipolComboBox();
        m_bOmp1 = new LogipolButton();
        m_bAnnulerTa = new LogipolButton();
        m_bRegler = new LogipolButton();
        m_bPrint = new LogipolButton();
        m_bRequeteExo = new LogipolButton();
        m_bHistoriqueOmp = new LogipolButton();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 110, -1));

        m_cbRecherche.setForeground(new java.awt.Color(255, 255, 255));
        m_cbRecherche.setText("Rechercher");
        m_cbRecherche.setOpaque(false);
        m_cbRecherche.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_cbRechercheActionPerformed(evt);
            }
        });

        add(m_cbRecherche, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 170, 100, -1));

        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(255, 255, 255)));
        jPanel2.setOpaque(false);
        m_lblDans.setForeground(new java.awt.Color(255, 255, 255));
        m_lblDans.setText("Dans");
        jPanel2.add(m_lblDans, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 10, -1, -1));

        m_lblCritere.setForeground(new java.awt.Color(255, 255, 255));
        m_lblCritere.setText("Critère");
        jPanel2.add(m_lblCritere, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 50, -1, -1));

        // The search controls start disabled and the period box starts ticked, matching the
        // unticked Rechercher box. m_cbRechercheActionPerformed switches them together.
        m_txtCritere.setEditable(false);
        m_txtCritere.setEnabled(false);
        jPanel2.add(m_txtCritere, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 65, 85, -1));

        m_ckPeriode.setForeground(new java.awt.Color(255, 255, 255));
        m_ckPeriode.setSelected(true);
        m_ckPeriode.setText("<html>\nPrendre  en<br>\ncompte la<br>\n période\n</html>");
        m_ckPeriode.setEnabled(false);
        m_ckPeriode.setOpaque(false);
        jPanel2.add(m_ckPeriode, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 95, -1, -1));

        m_bExecute.setText("Executer");
        m_bExecute.setEnabled(false);
        m_bExecute.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bExecuteActionPerformed(evt);
            }
        });

        jPanel2.add(m_bExecute, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, -1, -1));

        // The combo takes the same bounds as the text field, and setCritere hides one of the two.
        jPanel2.add(m_cbCritere, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 65, 85, -1));

        m_cbRechType.setEnabled(false);
        m_cbRechType.setRenderer(new SearchCriteriaCbRenderer());
        m_cbRechType.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_cbRechTypeActionPerformed(evt);
            }
        });

        jPanel2.add(m_cbRechType, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 25, 85, -1));

        add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 195, 100, 180));

        // Temporary label that the constructor replaces according to the export mode.
        m_bOmp1.setText("Envoi a l'OMP");
        m_bOmp1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bOmp1ActionPerformed(evt);
            }
        });

        add(m_bOmp1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 46, 110, -1));

        m_bAnnulerTa.setText("Annuler un TA");
        m_bAnnulerTa.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bAnnulerTaActionPerformed(evt);
            }
        });

        add(m_bAnnulerTa, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 23, 110, -1));

        m_bRegler.setText("Régler un TA");
        m_bRegler.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bReglerActionPerformed(evt);
            }
        });

        add(m_bRegler, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 92, 110, -1));

        m_bPrint.setText("Imprimer");
        m_bPrint.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bPrintActionPerformed(evt);
            }
        });

        add(m_bPrint, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 138, 110, -1));

        m_bRequeteExo.setMargin(new java.awt.Insets(2, 1, 2, 1));
        m_bRequeteExo.setText("Requête exonération");
        m_bRequeteExo.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bRequeteExoActionPerformed(evt);
            }
        });

        add(m_bRequeteExo, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 115, 110, -1));

        m_bHistoriqueOmp.setText("Historique OMP");
        m_bHistoriqueOmp.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bHistoriqueOmpActionPerformed(evt);
            }
        });

        add(m_bHistoriqueOmp, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 69, 110, -1));

    }//GEN-END:initComponents

    /**
     * Runs setCritere on every action of the type combo, so the criterion widget follows the
     * selected type.
     */
    private void m_cbRechTypeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_cbRechTypeActionPerformed
    {//GEN-HEADEREND:event_m_cbRechTypeActionPerformed
        setCritere();
    }//GEN-LAST:event_m_cbRechTypeActionPerformed

    /**
     * Opens the OMP history. A TaException is shown to the user but not logged.
     */
    private void m_bHistoriqueOmpActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bHistoriqueOmpActionPerformed
    {//GEN-HEADEREND:event_m_bHistoriqueOmpActionPerformed
        try
        {
            m_taUI.openHistoriqueOmp();
        }
        catch (TaException e)
        {
            ToolsUI.showError(m_taUI, "Erreur lors de l'ouverture de l'historique des envois a l'OMP.", e);
        }
    }//GEN-LAST:event_m_bHistoriqueOmpActionPerformed

    /**
     * Like the three handlers below, this one assumes the main panel is a
     * SwingTaConsultationTaMain. Any other type makes the cast throw ClassCastException.
     */
    private void m_bRequeteExoActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bRequeteExoActionPerformed
    {//GEN-HEADEREND:event_m_bRequeteExoActionPerformed
        ((SwingTaConsultationTaMain) m_taUI.getMainPanel()).openExonerationTa();
    }//GEN-LAST:event_m_bRequeteExoActionPerformed

    /**
     * Printing is left entirely to the main panel, because this panel holds no list of its own.
     */
    private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bPrintActionPerformed
    {//GEN-HEADEREND:event_m_bPrintActionPerformed
        ((SwingTaConsultationTaMain) m_taUI.getMainPanel()).printList();
    }//GEN-LAST:event_m_bPrintActionPerformed

    private void m_bReglerActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bReglerActionPerformed
    {//GEN-HEADEREND:event_m_bReglerActionPerformed
        ((SwingTaConsultationTaMain) m_taUI.getMainPanel()).openReglementTa();
    }//GEN-LAST:event_m_bReglerActionPerformed

    private void m_bAnnulerTaActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bAnnulerTaActionPerformed
    {//GEN-HEADEREND:event_m_bAnnulerTaActionPerformed
        ((SwingTaConsultationTaMain) m_taUI.getMainPanel()).openAnnulerTa();
    }//GEN-LAST:event_m_bAnnulerTaActionPerformed

    /**
     * In OMP mode, checks the configuration before opening the export popup. Each problem is
     * appended as a "<br>- " line, and if any was found, an HTML help message listing them is
     * shown instead. In CIA mode no checks run and the CIA popup opens directly.
     */
    private void m_bOmp1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bOmp1ActionPerformed
    {//GEN-HEADEREND:event_m_bOmp1ActionPerformed

        try
        {
            ModuleTa module = (ModuleTa) m_taUI.getModule();
            if (sMode.equals("omp"))
            {
                String sErreur = "";
                // An empty OMP list counts as one problem. The services are still checked so that
                // every problem is reported at once.
                if (module.getListOmp().size() == 0)
                {
                    sErreur += "<br>- Aucun OMP de renseigné.";
                }

                // Each service needs a code of exactly 11 characters. A null code gives the "not
                // defined" line, and any other length gives the second line. Example: services
                // with codes null and "12345" add two lines, while "12345678901" adds none.
                List mylist = module.getListServices();
                for (int x = 0; x < mylist.size(); x++)
                {
                    Service svc = (Service) mylist.get(x);
                    if (svc.getCodeService() == null)
                    {
                        sErreur += "<br>- Le code service n'est pas défini pour le service '" + svc.getLibelle() + "'.";
                    }
                    else
                    {
                        if (svc.getCodeService().length() != 11)
                        {
                            sErreur += "<br>- Le code service est trop court pour le service '" + svc.getLibelle()
                                    + "'.";
                        }
                    }
                }

                // Only an empty error string, meaning no OMP or service problem was found, lets
                // the export popup open with the three exoneration flags.
                if (!sErreur.equals(""))
                {
                    String sMessage = "Pour générer une disquette,<br>"
                            + "Vous devez avoir configuré votre code service dans le module d'administration<br>"
                            + "-> Paramètres divers / Timbre amendes / Gestion service / Services.<br>"
                            + "Le code service est à demander à votre OMP" + "<br>"
                            + "Vous devez avoir défini votre OMP dans le module d'administration<br>"
                            + "-> Paramètres divers / Timbre amendes / Gestion OMP." + "<br><br>"
                            + "Les problèmes suivants ont été trouvés :" + sErreur;

                    ToolsUI.showInfo(m_taUI, "<html>" + sMessage + "</html>");
                }
                else
                {
                    m_taUI.openOmp(bExportExo,bExportExoDateDepasse,bExportExoAcceptee);
                }
            }
            else
            {
                m_taUI.openCia();
            }
        }
        catch (TaException e)
        {
            // A TaException from opening either popup shows a fixed message. The exception itself
            // is neither logged nor displayed.
            ToolsUI.showInfo(m_taUI, "Erreur lors de l'ouverture de la PopUp d'envoi a l'OMP.");
        }
    }//GEN-LAST:event_m_bOmp1ActionPerformed

    private void m_bExecuteActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bExecuteActionPerformed
    {//GEN-HEADEREND:event_m_bExecuteActionPerformed
        // Executer only asks for a reload. The search itself runs in getByDate with whatever type
        // and criterion are selected at that moment.
        if (m_cbRecherche.isSelected()) m_datedItemProvider.notifyChanged();
    }//GEN-LAST:event_m_bExecuteActionPerformed

    private void m_cbRechercheActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_cbRechercheActionPerformed
    {//GEN-HEADEREND:event_m_cbRechercheActionPerformed
        // Ticking Rechercher enables the type combo, the text field, the period box and Executer,
        // and ticks the period box. Unticking disables them all. The criterion combo is not
        // touched here.
        m_bExecute.setEnabled(m_cbRecherche.isSelected());
        m_cbRechType.setEnabled(m_cbRecherche.isSelected());
        m_txtCritere.setEnabled(m_cbRecherche.isSelected());
        m_txtCritere.setEditable(m_cbRecherche.isSelected());
        m_ckPeriode.setSelected(m_cbRecherche.isSelected());
        m_ckPeriode.setEnabled(m_cbRecherche.isSelected());
        // setCritere runs in both states, so the criterion widgets are reset even when the search
        // is switched off.
        setCritere();
        // Unticking re-ticks the period box that was just cleared and reloads at once, so the list
        // of the full period without a criterion comes back. Ticking does not reload until
        // Executer is pressed.
        if (!m_cbRecherche.isSelected())
        {
            m_ckPeriode.setSelected(true);
            m_datedItemProvider.notifyChanged();
        }
    }//GEN-LAST:event_m_cbRechercheActionPerformed

    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_m_bCloseActionPerformed
    {//GEN-HEADEREND:event_m_bCloseActionPerformed
        // Closing is left to the owning UI.
        m_taUI.closePanels();
    }//GEN-LAST:event_m_bCloseActionPerformed
    
    /**
     * Package-level access to the provider. Listeners added to it are the ones that refresh and
     * the handlers notify.
     */
    IDatedItemProvider getDatedItemProvider()
    {
        return m_datedItemProvider;
    }

    // //////////////////////////////////////////////////////
    // Variables declaration - do not modify
    private com.telroren.logipol.component.swing.LogipolButton m_bClose;
    private javax.swing.JButton m_bExecute;
    private com.telroren.logipol.component.swing.LogipolButton m_bAnnulerTa;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbRechType;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbCritere;
    private javax.swing.JLabel m_lblCritere;

    private javax.swing.JCheckBox m_ckPeriode;
    private javax.swing.JTextField m_txtCritere;
    private javax.swing.JPanel jPanel2;
    private com.telroren.logipol.component.swing.LogipolButton m_bRegler;
    private com.telroren.logipol.component.swing.LogipolButton m_bHistoriqueOmp;
    private com.telroren.logipol.component.swing.LogipolButton m_bOmp1;
    private javax.swing.JCheckBox m_cbRecherche;
    private javax.swing.JLabel m_lblDans;
    private com.telroren.logipol.component.swing.LogipolButton m_bRequeteExo;
    private com.telroren.logipol.component.swing.LogipolButton m_bPrint;

    // End of variables declaration//GEN-END:variables

    class InternalDatedItemProvider implements IDatedItemProvider
    {

        /**
         * A plain list with no duplicate check: a listener added twice is notified twice, and
         * listeners are never removed.
         */
        List listeners = new ArrayList();

        public void addListChangeListener(IListChangeListener listener)
        {
            listeners.add(listener);
        }

        /**
         * Calls listChanged on each listener in registration order, on the calling thread. The
         * size is read again on each pass, so a listener added during notification is also called.
         */
        public void notifyChanged()
        {
            for (int i = 0; i < listeners.size(); i++)
            {
                IListChangeListener listener = (IListChangeListener) listeners.get(i);
                listener.listChanged();
            }
        }

        /**
         * Builds the TA list for the given period from the live widget state. With Rechercher
         * unticked, it runs the criteria search with every criterion null. With it ticked, it
         * picks one query per search type. Access and authorization errors are logged and shown,
         * while a non-numeric TA number is only shown. In each of these cases the empty list is
         * returned instead of an exception.
         */
        public List getByDate(Date startDate, Date stopDate)
        {
            // Collections.EMPTY_LIST is immutable. It is returned unchanged when no query runs,
            // for example for an empty TA number or a caught error.
            List result = Collections.EMPTY_LIST;
            ModuleTa module = (ModuleTa) m_taUI.getModule();

            // The text is read once for every type, although only the free-text types use it.
            String sCritere = m_txtCritere.getText();

            // Unticking the period box drops both bounds, so the accessor receives null dates
            // instead of the caller's range.
            if (!m_ckPeriode.isSelected())
            {
                startDate = null;
                stopDate = null;
            }
            if (m_cbRecherche.isSelected())
            {
                try
                {
                    switch (m_cbRechType.getSelectedIndex())
                    {

                    case 0: // recherche par TA
                        if (!sCritere.equals(""))
                        {
                            // cas d'une recherche sur un NUM TAM, on doit
                            // alors completer par des 0 de
                            // facon a avoir le bon nombre de chiffre significatif
                            DecimalFormat df = new DecimalFormat("0000000000");
                            // Example: "1234" becomes "0000001234" with the ten-zero pattern, and
                            // a longer number keeps all its digits. Text such as "12a" or " 1234",
                            // or a value outside the long range, makes parseLong throw
                            // NumberFormatException, which is caught below.
                            long lValue = Long.parseLong(sCritere);
                            sCritere = df.format(lValue);

                            // Each getSearchByCriteria call passes twelve criteria followed by the
                            // two dates, and each search type fills a different position: brand
                            // 1st, vehicle type 2nd, TA number 3rd, plate 4th, street 5th, case
                            // 6th, third-party name 7th, agent 8th, service 9th, NATINF number
                            // 10th, NATINF label 11th and state 12th.
                            result = module.getAccessor().getSearchByCriteria(null, null, sCritere, null, null, null,
                                    null, null, null, null, null, null, startDate, stopDate);
                        }
                        else
                        {
                            ToolsUI.showInfo(m_taUI, "Veuillez indiquer le numéro du TA.");
                        }
                        break;
                    case 1: // recherche par marque de vehicule
                        // The selection is cast without a check. Because setCritere preselects the
                        // first entry, it is null only when the brand list was empty.
                        MarqueVehicule mV = (MarqueVehicule) m_cbCritere.getSelectedItem();
                        result = module.getAccessor().getSearchByCriteria(mV, null, null, null, null, null, null, null,
                                null, null, null, null, startDate, stopDate);
                        break;
                    case 2: // recherche par type de vehicule
                        TypeVehicule tv = (TypeVehicule) m_cbCritere.getSelectedItem();
                        result = module.getAccessor().getSearchByCriteria(null, tv, null, null, null, null, null, null,
                                null, null, null, null, startDate, stopDate);
                        break;
                    case 3: // recherche par cas
                        // The case value is the selected LISTE_CAS string, passed unchanged.
                        String sCasRecherche = (String) m_cbCritere.getSelectedItem();
                        result = module.getAccessor().getSearchByCriteria(null, null, null, null, null, sCasRecherche,
                                null, null, null, null, null, null, startDate, stopDate);
                        break;
                    case 4: // recherche par immatriculation
                        // Unlike the TA number, the plate, street, name and NATINF texts are
                        // passed exactly as typed, with no padding or trimming.
                        result = module.getAccessor().getSearchByCriteria(null, null, null, sCritere, null, null, null,
                                null, null, null, null, null, startDate, stopDate);
                        break;
                    case 5: // recherche par agent
                        Agent ag = (Agent) m_cbCritere.getSelectedItem();
                        result = module.getAccessor().getSearchByCriteria(null, null, null, null, null, null, null, ag,
                                null, null, null, null, startDate, stopDate);
                        break;
                    case 6: // recherche par rue
                        result = module.getAccessor().getSearchByCriteria(null, null, null, null, sCritere, null, null,
                                null, null, null, null, null, startDate, stopDate);
                        break;
                    case 7: // recherche par le nom du tiers
                        result = module.getAccessor().getSearchByCriteria(null, null, null, null, null, null,
                                sCritere, null, null, null, null, null, startDate, stopDate);
                        break;
                    case 8: // recherche par les retraits des point
                        // The strings are compared with the labels added in setCritere case 8, so
                        // both places must change together. "Oui" maps to RETRAIT_POINT, "Non" to
                        // PAS_DE_RETRAIT_POINT and "Supprimé" to RETRAIT_POINT_SUPPRIME. Any other
                        // value leaves result empty.
                        if (m_cbCritere.getSelectedItem().equals("Oui"))
                            result = module.getAccessor().getListTaRetraitPoint(ITaBeanAccessor.RETRAIT_POINT,
                                    startDate, stopDate);
                        else if (m_cbCritere.getSelectedItem().equals("Non"))
                            result = module.getAccessor().getListTaRetraitPoint(ITaBeanAccessor.PAS_DE_RETRAIT_POINT,
                                    startDate, stopDate);
                        else if (m_cbCritere.getSelectedItem().equals("Supprimé"))
                            result = module.getAccessor().getListTaRetraitPoint(ITaBeanAccessor.RETRAIT_POINT_SUPPRIME,
                                    startDate, stopDate);

                        break;
                    case 9: // recherche par service
                        Service service = (Service) m_cbCritere.getSelectedItem();
                        result = module.getAccessor().getSearchByCriteria(null, null, null, null, null, null, null,
                                null, service, null, null, null, startDate, stopDate);
                        break;
                    case 10: // recherche par Natinf
                        result = module.getAccessor().getSearchByCriteria(null, null, null, null, null, null, null,
                                null, null, sCritere, null, null, startDate, stopDate);
                        break;

                    case 11: // Recherche par libelle Natinf
                        result = module.getAccessor().getSearchByCriteria(null, null, null, null, null, null, null,
                                null, null, null, sCritere, null, startDate, stopDate);
                        break;
                    case 12: // RECHERCHE SUR LE CODE état
                        // Only the three states that setCritere offers can be selected here. "31"
                        // is answered by getListTaRegles(true, ...), "21" by
                        // getListTaExoneration(1, ...), and any other state, in practice "-1",
                        // goes through the criteria search with the state in the 12th position.
                        TaCodeEtat ctat = (TaCodeEtat) m_cbCritere.getSelectedItem();
                        if (ctat.getCodeEtat().equals("31"))
                        {
                            result = module.getAccessor().getListTaRegles(true, startDate, stopDate);
                        }
                        else if (ctat.getCodeEtat().equals("21"))
                        {
                            result = module.getAccessor().getListTaExoneration(1, startDate, stopDate);
                        }
                        else
                            result = module.getAccessor().getSearchByCriteria(null, null, null, null, null, null, null,
                                    null, null, null, null, ctat, startDate, stopDate);

                        break;
                    }
                }
                catch (DataAccessException e)
                {
                    // Both accessor failures are logged at SEVERE and shown with the exception,
                    // and the method still returns the empty result.
                    m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la recherche.", e);
                    ToolsUI.showError(m_taUI, "Erreur lors de la recherche.", e);
                }
                catch (UnauthorizedOperationException e)
                {
                    m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la recherche.", e);
                    ToolsUI.showError(m_taUI, "Erreur lors de la recherche.", e);
                }catch (NumberFormatException e ) {
                    // A non-numeric TA number is only reported to the user, not logged.
                    ToolsUI.showError(m_taUI, "La valeur du numéro du timbre amende doit être numérique.");
                }
            }
            else
            {
                try
                {
                    // Without Rechercher every criterion is null and only the dates are passed.
                    // The dates stay set because unticking Rechercher re-ticks the period box.
                    result = module.getAccessor().getSearchByCriteria(null, null, null, null, null, null, null, null,
                            null, null, null, null, startDate, stopDate);
                }
                catch (UnauthorizedOperationException e)
                {
                    m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la recherche.", e);
                    ToolsUI.showError(m_taUI, "Erreur lors de la recherche.", e);

                }
                catch (DataAccessException e)
                {
                    m_taUI.getLogger().log(Level.SEVERE, "Erreur lors de la recherche.", e);
                    ToolsUI.showError(m_taUI, "Erreur lors de la recherche.", e);
                }
                
            }

            // Returns either the accessor's list or the immutable empty list.
            return result;
        }
    }

}
