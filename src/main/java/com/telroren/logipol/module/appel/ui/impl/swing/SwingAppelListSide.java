/*
 * Side panel of the phone call list, with close, print and search controls, plus the provider that
 * supplies calls for a date range. When "Recherche" is not ticked, getByDate loads every call
 * between the two dates; when it is ticked, it builds an accessor template from the chosen field
 * and the typed text, and adds the dates only if "période" is ticked. The Execute button calls
 * notifyChanged on the registered listeners only while search is ticked. The combo box item order
 * is part of the logic, since getByDate maps the selected index to a template setter. Print access
 * is decided once, from the user's role, when the panel is built.
 */
package com.telroren.logipol.module.appel.ui.impl.swing;

import com.telroren.logipol.component.swing.renderer.AppelTelephoniqueCbCritereRenderer;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.accessor.AppelTelephoniqueAccessor;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.appel.ModuleAppel;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class SwingAppelListSide extends javax.swing.JPanel
{

    /**
     * Package-private so the inner provider can reach the module, the logger and error display.
     */
    SwingAppelUI m_appelsUI;
       
    /* List Provider */
    InternalDatedItemProvider m_datedItemProvider;
    private static final long serialVersionUID = -6372802716566774799L;

    // Variables declaration - do not modify
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JButton m_bCancel;
    private JButton m_bExecute;
    private JButton m_bPrint;
    private JComboBox m_cbRechType;
    private JCheckBox m_ckPeriode;
    private JCheckBox m_ckRecherche;
    private JTextField m_txtCritere;
    // End of variables declaration

    public SwingAppelListSide(SwingAppelUI appelsUI)
    {
        /* Keep references */
        m_appelsUI = appelsUI;
                
        /* Creates UI */
        initComponents();
                
        /* Initialize */
        m_datedItemProvider = new InternalDatedItemProvider();
        
        /* Initiliase la liste d'attribus de recherche */
        initListRech();
        
        /* Activate */
        auth();
        
    }


    
    /**
     * The print button is enabled only if the user holds the IMPRESSION role of the phone call
     * module; this is checked once, at construction, and not re-checked later.
     */
    private void auth() 
    {
        IRole role;

        role = ModuleDescriptorConstants.MDESC_APPEL_TELEPHONIQUE.getRole(BasicModeEnum.IMPRESSION);
        boolean hasPrintAccess = m_appelsUI.isInRole(role);
        
        m_bPrint.setEnabled(hasPrintAccess);
    }

    /**
     * Item order must match the switch in getByDate: 0 object, 1 requester, 2 agent, 3 reason, 4
     * city, 5 follow-up, 6 phone number. Inserting or reordering items without changing that
     * switch makes searches run on the wrong field.
     */
    private void initListRech() 
    {
        m_cbRechType.addItem("Objet de l'appel");
        m_cbRechType.addItem("Nom du requérant");
        m_cbRechType.addItem("Agent");
        m_cbRechType.addItem("Motif de l'appel");
        m_cbRechType.addItem("Ville");
        m_cbRechType.addItem("Suite donnée");
        m_cbRechType.addItem("Numéro tél.");
    }

    @SuppressWarnings("unchecked")
    private void initComponents()
    {
        m_bCancel = new JButton();
        m_bPrint = new JButton();
        jPanel1 = new JPanel();
        m_ckRecherche = new JCheckBox();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        m_cbRechType = new JComboBox();
        jLabel2 = new JLabel();
        m_txtCritere = new JTextField();
        m_ckPeriode = new JCheckBox();
        m_bExecute = new JButton();

        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        setMaximumSize(new java.awt.Dimension(110, 360));
        setMinimumSize(new java.awt.Dimension(110, 360));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(110, 360));

        m_bCancel.setText("Fermer");
        m_bCancel.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bCancel.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bCancel.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bCancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bCancelActionPerformed(evt);
            }
        });
        add(m_bCancel);

        m_bPrint.setText("Imprimer");
        m_bPrint.setToolTipText("Impression de la liste des appels");
        m_bPrint.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bPrint.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bPrint.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bPrintActionPerformed(evt);
            }
        });
        add(m_bPrint);

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setAlignmentX(0.0F);
        jPanel1.setMaximumSize(new java.awt.Dimension(110, 360));
        jPanel1.setMinimumSize(new java.awt.Dimension(110, 360));
        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new java.awt.Dimension(110, 360));
        m_ckRecherche.setForeground(new java.awt.Color(255, 255, 255));
        m_ckRecherche.setText("Recherche");
        m_ckRecherche.setOpaque(false);
        m_ckRecherche.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_ckRechercheActionPerformed(evt);
            }
        });
        jPanel1.add(m_ckRecherche, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 40, -1, -1));

        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setBorder(new LineBorder(new Color(255, 255, 255)));
        jPanel2.setOpaque(false);
        jLabel1.setText("Dans");
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jPanel2.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

        m_cbRechType.setFont(SwingConstants.LOGIPOL_FONT);
        m_cbRechType.setForeground(SwingConstants.LOGIPOL_BLUE);
        // All search controls start disabled; m_ckRechercheActionPerformed enables them together
        // when search is ticked.
        m_cbRechType.setEnabled(false);
        m_cbRechType.setRenderer(new AppelTelephoniqueCbCritereRenderer());
        jPanel2.add(m_cbRechType, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 25, 85, -1));

        jLabel2.setText("Critère");
        jLabel2.setForeground(new java.awt.Color(255, 255, 255));
        jPanel2.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 50, -1, -1));

        m_txtCritere.setEditable(false);
        m_txtCritere.setFont(SwingConstants.LOGIPOL_FONT);
        m_txtCritere.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_txtCritere.setEnabled(false);
        jPanel2.add(m_txtCritere, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 65, 85, -1));

        // Ticked by default, so a search is limited to the filter's date range unless the user
        // unticks it.
        m_ckPeriode.setSelected(true);
        // HTML breaks the label over three lines to fit the narrow 110-pixel panel.
        m_ckPeriode.setText("<html>\nPrendre  en<br>\ncompte la<br>\n période\n</html>");
        m_ckPeriode.setForeground(new java.awt.Color(255, 255, 255));
        m_ckPeriode.setOpaque(false);
        m_ckPeriode.setEnabled(false);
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

        jPanel1.add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 65, 100, 180));

        add(jPanel1);
    }

    /**
     * Assumes the current main panel is the SwingAppelListMain that displayListAppel installs with
     * this side panel; any other main panel would fail the cast.
     */
    private void m_bPrintActionPerformed(ActionEvent evt)
    {
        SwingAppelListMain mainPanel = (SwingAppelListMain)m_appelsUI.getMainPanel();
        mainPanel.printList();
    }

    /**
     * Does nothing unless search is ticked. The button is also disabled in that state, so the
     * check guards only direct calls.
     */
    private void m_bExecuteActionPerformed(ActionEvent evt)
    {
        if( m_ckRecherche.isSelected() )
        {
            m_datedItemProvider.notifyChanged();
        }
    }

    /**
     * Keeps the five search controls in step with the check box. Unticking keeps the typed text
     * and chosen field but does not notify listeners, so results already shown stay until the next
     * reload.
     */
    private void m_ckRechercheActionPerformed(ActionEvent evt)
    {
        m_bExecute.setEnabled( m_ckRecherche.isSelected() );
        m_cbRechType.setEnabled( m_ckRecherche.isSelected() );
        m_txtCritere.setEnabled( m_ckRecherche.isSelected() );
        m_txtCritere.setEditable( m_ckRecherche.isSelected() );
        m_ckPeriode.setEnabled( m_ckRecherche.isSelected() );
    }

    /**
     * Closes the module's panels through the owning UI.
     */
    private void m_bCancelActionPerformed(ActionEvent evt)
    {
        m_appelsUI.closePanels();
    }

    public IDatedItemProvider getDatedItemProvider()
    {        
        return m_datedItemProvider;
    }

    /**
     * Reads the enclosing panel's widgets each time getByDate runs, so results depend on the
     * controls' state at that call, not at the moment Execute was clicked.
     */
    class InternalDatedItemProvider implements IDatedItemProvider
    {
        /**
         * No duplicate check: a listener added twice is notified twice on each notifyChanged.
         */
        List listeners = new ArrayList();

        public void addListChangeListener(IListChangeListener listener)
        {
            listeners.add(listener);
        }

        /**
         * Notifies in registration order; an exception thrown by a listener stops the loop, and
         * later listeners are not called.
         */
        public void notifyChanged()
        {
            for (int i = 0; i < listeners.size(); i++)
            {
                IListChangeListener changeListener = (IListChangeListener)listeners.get(i);
                changeListener.listChanged();
            }
        }

        /**
         * Returns the empty list when either exception is caught, after logging it and showing a
         * message, so callers never see the exception.
         */
        public List getByDate(Date start, Date end)
        {
            // Immutable empty default, returned unchanged if a query fails before assigning
            // appels.
            List appels = Collections.EMPTY_LIST;

            ModuleAppel module = (ModuleAppel)m_appelsUI.getModule();

            try
            {
                if( m_ckRecherche.isSelected() )
                {
                    AppelTelephoniqueAccessor accessor = module.getAccessor();
                    AppelTelephoniqueAccessor.AppelTemplate template = accessor.createAppelTemplate();
                    
                    // The text is passed to the chosen pattern setter exactly as typed, including
                    // when it is empty.
                    final String criteria = m_txtCritere.getText();
                    
                    // Unticked, the template gets no date limits, so the search covers calls of
                    // any date.
                    if( m_ckPeriode.isSelected() )
                    {
                        template.setStartDateAppel(start);
                        template.setEndDateAppel(end);                                         
                    }

                    // The index follows initListRech; for example, "Ville" at index 4 calls
                    // setVillePattern. An index with no case sets no pattern, leaving only the
                    // optional date limits.
                    switch( m_cbRechType.getSelectedIndex() )
                    {
                        case 0:
                            template.setObjetAppelPattern(criteria);
                            break;
                        case 1:
                            template.setInterlocuteurPattern(criteria);
                            break;
                        case 2:
                            template.setAgentPattern(criteria);
                            break;
                        case 3:
                            template.setMotifAppelPattern(criteria);
                            break;
                        case 4:
                            template.setVillePattern(criteria);
                            break;
                        case 5:
                            template.setSuiteAppelPattern(criteria);
                            break;
                        case 6:
                            template.setNumeroAppelPattern(criteria);
                            break;
                    }
                    
                    appels = accessor.getByTemplate(template);                    
                }
                else
                {
                    // Without search, start and end must be non-null here; they are converted to
                    // epoch milliseconds for getByDateAppel.
                    long startLong = start.getTime();
                    long endLong = end.getTime();

                    appels = module.getAccessor().getByDateAppel(startLong, endLong);
                }
            }
            catch (DataAccessException e)
            {
                m_appelsUI.getLogger().log(Level.SEVERE, "Erreur lors de la recherche.", e);
                m_appelsUI.displayError("Erreur lors de la recherche.", e);
            }
            catch (UnauthorizedOperationException e)
            {
                // Logs the exception's own message, but the user is shown the same generic text as
                // for a data error.
                m_appelsUI.getLogger().log(Level.SEVERE, e.getMessage(), e);
                m_appelsUI.displayError("Erreur lors de la recherche.", e);
            }

            return appels;
        }
    }

}
