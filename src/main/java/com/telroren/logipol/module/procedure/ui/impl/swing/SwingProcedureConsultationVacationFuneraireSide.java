/*
 * Side panel that drives the consultation list, with Close and Print buttons, a "Recherche"
 * checkbox, a choice of criterion, a value field and an "Executer" button. It never fills the
 * table itself. Instead it picks which IDatedItemProvider the main panel delegates to: the
 * unfiltered default when "Recherche" is off, or the selected Criteria's provider when it is on.
 * It then asks the main panel to refresh. Each criterion's provider reads the value field and the
 * period checkbox when a query runs, so edits take effect only on the next refresh. The
 * constructor adds its listeners, fills the criterion combo, selects the first entry, sets the
 * provider and loads the list once.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.ILabelProvider;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panneau de de la fenetre swing gérant les procedures.
 */
public class SwingProcedureConsultationVacationFuneraireSide
    extends JPanel
{
    private static final long serialVersionUID = 8504222904067612226L;
    SwingProcedureUI m_procedureUI;
    SwingProcedureConsultationVacationFuneraireMain m_consultMain;
    IDatedItemProvider m_defaultProvider;
    Criteria m_currentCriteria;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JButton m_bClose;
    private javax.swing.JButton m_bPrint;
    private javax.swing.JCheckBox m_cbDate;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbPropType;
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbPropValue;
    private javax.swing.JCheckBox m_cbRecherche;
    private javax.swing.JLabel m_lblPropValue;
    private com.telroren.logipol.component.swing.LogipolButton m_rechercher;
    private javax.swing.JTextField m_txtPropValue;

    // End of variables declaration

    /**
     * Creates new form SwingProcedureConsultationVacationFuneraireSide
     */
    public SwingProcedureConsultationVacationFuneraireSide(SwingProcedureUI moduleUI,
            SwingProcedureConsultationVacationFuneraireMain consultMain)
    {
        m_procedureUI = moduleUI;
        m_consultMain = consultMain;

        initComponents();

        // adjustFilter runs on every toggle, so the controls' enabled state and the delegate
        // always follow the checkbox.
        this.m_cbRecherche.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                adjustFilter();

                // adjustFilter has already restored the default provider, so unchecking reloads at
                // once; checking only switches the provider, and the list waits for "Executer".
                if (!m_cbRecherche.isSelected())
                {
                    // Rétablir ici la liste par défaut des vacations
                    m_consultMain.refreshContent();
                }
            }
        });

        m_rechercher.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_consultMain.refreshContent();
            }
        });

        // Lists every record for the period, with no name, certificate or place filter.
        m_defaultProvider = new DatedItemProvider();

        // The order added here is the order shown in the combo; index 0, "Défunt", is the one
        // selected at startup.
        Vector v = new Vector();
        v.add(createDefuntCriteria());
        v.add(createActeDecesCriteria());
        v.add(createLieuDecesCriteria());
        m_cbPropType.setModel(new DefaultComboBoxModel(v));
        m_cbPropType.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_cbPropType.setFont(SwingConstants.LOGIPOL_FONT);
        // The combo shows each Criteria by its label and uses the same text as its tooltip, with
        // no icon.
        m_cbPropType.setRenderer(new LabelRenderer(new ILabelProvider()
        {
            public String getToolTip(Object arg0)
            {
                return getLabel(arg0);
            }

            public String getLabel(Object arg0)
            {
                return ((Criteria) arg0).getLabel();
            }

            public ImageIcon getIcon(Object arg0)
            {
                return null;
            }
        }));
        // This is the neutral renderer provider used while the value combo's model is replaced; it
        // is final so the listener below can use it.
        final LabelProviderAdapter labelProvider = new LabelProviderAdapter();
        
        m_cbPropType.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                Criteria crit = (Criteria) m_cbPropType.getSelectedItem();
                CardLayout layout = (CardLayout) jPanel3.getLayout();
                // The caption above the value field follows the chosen criterion, for example
                // "Numéro" for "Acte décès".
                m_lblPropValue.setText(crit.getParamLabel());

                // All three criteria built in this class pass no label provider, so each one shows
                // the text card.
                if (crit.isText())
                {
                    layout.show(jPanel3, "text");
                    if (m_cbPropType.getSelectedItem() != null)
                    {
                        // Switching criterion replaces whatever was typed with that criterion's
                        // template.
                        m_txtPropValue.setText(crit.getTemplate());
                    }
                }
                else
                {
                    // "cb" and "text" must match the names used when jPanel3 was filled in
                    // initComponents, or the CardLayout shows nothing new.
                    layout.show(jPanel3, "cb");
                    ILabelProvider lp = crit.getValuesLabelProvider();
                    // Renderer neutre pendant le changement de modèle
                    m_cbPropValue.setRenderer(new LabelRenderer(labelProvider));
                    m_cbPropValue.setModel(new DefaultComboBoxModel(crit.getValues().toArray()));
                    m_cbPropValue.setRenderer(new LabelRenderer(lp));
                }
                // When "Recherche" is on, this rebinds the main panel to the new criterion's
                // provider; the list itself changes only on the next refresh.
                adjustFilter();
            }
        });
        m_cbPropType.setSelectedIndex(0);

        // The panel starts unfiltered, so the first load below goes through the default provider.
        m_cbRecherche.setSelected(false);

        // Called directly so the provider and the enabled state are set even if the selection
        // above raised no event.
        adjustFilter();

        m_consultMain.refreshContent();
    }

    protected ModuleProcedure getModule()
    {
        // The module is cast to ModuleProcedure, because the list queries below are defined there.
        return (ModuleProcedure) m_procedureUI.getModule();
    }

    protected String getFilterString()
    {
        // Read when a query runs, not when the criterion is chosen.
        return m_txtPropValue.getText();
    }

    protected Object getFilterObject()
    {
        return m_cbPropValue.getSelectedItem();
    }

    protected boolean useDate()
    {
        return m_cbDate.isSelected();
    }

    /**
     * Its provider passes the typed text as the first argument of getListDefuntIdentite and null
     * for the other two text arguments. The period is passed only when the period checkbox is
     * ticked, and nulls are passed otherwise. A ProcedureException is printed and yields an empty
     * list, so the table empties and no error is shown.
     */
    protected Criteria createDefuntCriteria()
    {
        // As a subclass of DatedItemProvider, it inherits the no-op addListChangeListener.
        IDatedItemProvider dip = new DatedItemProvider()
        {
            @Override
            public List getByDate(Date d1, Date d2)
            {
                try
                {
                    if (useDate())
                    {
                        return getModule().getListDefuntIdentite(getFilterString(), null, null, d1, d2);
                    }
                    else
                    {
                        return getModule().getListDefuntIdentite(getFilterString(), null, null, null, null);
                    }
                }
                catch (ProcedureException ex)
                {
                    ex.printStackTrace();
                    return Collections.EMPTY_LIST;
                }
            }
        };

        return new Criteria("Défunt", // Label
            "Nom/Prénom", // ParamLabel
            "Saisir une partie du nom ou prénom du défunt recherché", // ParamTooltip
            dip // dip
        );
    }

    /**
     * Same pattern as the name criterion, but the typed text goes in the second argument of
     * getListDefuntIdentite.
     */
    protected Criteria createActeDecesCriteria()
    {
        IDatedItemProvider dip = new DatedItemProvider()
        {
            @Override
            public List getByDate(Date d1, Date d2)
            {
                try
                {
                    if (useDate())
                    {
                        return getModule().getListDefuntIdentite(null, getFilterString(), null, d1, d2);
                    }
                    else
                    {
                        return getModule().getListDefuntIdentite(null, getFilterString(), null, null, null);
                    }
                }
                catch (ProcedureException ex)
                {
                    ex.printStackTrace();
                    return Collections.EMPTY_LIST;
                }
            }
        };

        return new Criteria("Acte décès", // Label
            "Numéro", // Param label
            "Saisir une partie du numéro de l'acte de décès recherché", // ParamTooltip
            dip // dip
        );
    }

    /**
     * Same pattern again, with the typed text in the third argument of getListDefuntIdentite.
     */
    protected Criteria createLieuDecesCriteria()
    {
        IDatedItemProvider dip = new DatedItemProvider()
        {
            @Override
            public List getByDate(Date d1, Date d2)
            {
                try
                {
                    if (useDate())
                    {
                        return getModule().getListDefuntIdentite(null, null, getFilterString(), d1, d2);
                    }
                    else
                    {
                        return getModule().getListDefuntIdentite(null, null, getFilterString(), null, null);
                    }
                }
                catch (ProcedureException ex)
                {
                    ex.printStackTrace();
                    return Collections.EMPTY_LIST;
                }
            }
        };

        return new Criteria("Lieu de décès", // Label
            "Lieu", // Param label
            "Saisir une partie du lieu de décès recherché", // ParamTooltip
            dip // dip
        );
    }

    /**
     * m_cbRecherche is left out, so the search can always be switched back on.
     */
    protected void hasFilter(boolean b)
    {
        m_cbDate.setEnabled(b);
        m_cbPropType.setEnabled(b);
        m_cbPropValue.setEnabled(b);
        m_rechercher.setEnabled(b);
        m_txtPropValue.setEnabled(b);
    }

    /**
     * This only chooses the provider; the callers decide whether to refresh afterwards.
     */
    protected void adjustFilter()
    {
        hasFilter(m_cbRecherche.isSelected());

        if (m_cbRecherche.isSelected())
        {
            // The provider comes from the criterion selected at this moment, so changing the combo
            // while "Recherche" is on rebinds it through the combo's listener.
            m_consultMain.setDataProvider(getCurrentCriteria().getDatedItemProvider());
        }
        else
        {
            m_consultMain.setDataProvider(m_defaultProvider);
        }
    }

    protected Criteria getCurrentCriteria()
    {
        return (Criteria) m_cbPropType.getSelectedItem();
    }

    // GEN-BEGIN:initComponents
    private void initComponents()
    {
        m_bClose = new javax.swing.JButton();
        m_bPrint = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        m_cbRecherche = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        m_cbPropType = new com.telroren.logipol.component.swing.LogipolComboBox();
        m_lblPropValue = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        m_cbPropValue = new com.telroren.logipol.component.swing.LogipolComboBox();
        m_txtPropValue = new javax.swing.JTextField();
        m_cbDate = new javax.swing.JCheckBox();
        m_rechercher = new com.telroren.logipol.component.swing.LogipolButton();
        jLabel3 = new javax.swing.JLabel();

        // A vertical BoxLayout stacks Close, Print and then the search panel, and the 0.5
        // alignment centres the two buttons.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        setOpaque(false);
        m_bClose.setFont(SwingConstants.LOGIPOL_FONT);
        m_bClose.setText("Fermer");
        m_bClose.setToolTipText("Fermeture du panneau");
        m_bClose.setAlignmentX(0.5F);
        m_bClose.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bClose.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bClose.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bClose.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose);

        m_bPrint.setText("Imprimer");
        m_bPrint.setToolTipText("Imprime la liste des procédures contenues dans la liste");
        m_bPrint.setAlignmentX(0.5F);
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

        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setOpaque(false);
        m_cbRecherche.setBackground(new java.awt.Color(255, 255, 255));
        m_cbRecherche.setFont(SwingConstants.LOGIPOL_FONT);
        // White text on a non-opaque checkbox relies on the parent's background for contrast.
        m_cbRecherche.setForeground(new java.awt.Color(255, 255, 255));
        m_cbRecherche.setText("Recherche");
        m_cbRecherche.setOpaque(false);
        jPanel1.add(m_cbRecherche, java.awt.BorderLayout.NORTH);

        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel2.setOpaque(false);
        jPanel4.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The nesting gives a 2-pixel outer margin, a rounded 1-pixel white line, then a 2-pixel
        // inner padding.
        jPanel4.setBorder(new javax.swing.border.CompoundBorder(new javax.swing.border.CompoundBorder(
            new javax.swing.border.EmptyBorder(new java.awt.Insets(2, 2, 2, 2)),
            new javax.swing.border.LineBorder(new java.awt.Color(255, 255, 255), 1, true)),
            new javax.swing.border.EmptyBorder(new java.awt.Insets(2, 2, 2, 2))));
        jPanel4.setOpaque(false);
        jLabel1.setFont(SwingConstants.LOGIPOL_FONT);
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setText("Dans");
        jPanel4.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 10, 95, -1));

        m_cbPropType.setBackground(new java.awt.Color(255, 255, 255));
        jPanel4.add(m_cbPropType, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 30, 100, -1));

        m_lblPropValue.setFont(SwingConstants.LOGIPOL_FONT);
        m_lblPropValue.setForeground(new java.awt.Color(255, 255, 255));
        m_lblPropValue.setText("xxx");
        jPanel4.add(m_lblPropValue, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 55, 100, -1));

        // jPanel3 holds the two value editors as cards, and only one is visible at a time.
        jPanel3.setLayout(new java.awt.CardLayout());

        m_cbPropValue.setBackground(new java.awt.Color(255, 255, 255));
        jPanel3.add(m_cbPropValue, "cb");

        jPanel3.add(m_txtPropValue, "text");

        jPanel4.add(jPanel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 70, 100, 20));

        m_cbDate.setBackground(new java.awt.Color(255, 255, 255));
        m_cbDate.setFont(SwingConstants.LOGIPOL_FONT);
        m_cbDate.setForeground(new java.awt.Color(255, 255, 255));
        // It starts ticked, so by default a search is limited to the dates chosen in the main
        // panel's filter.
        m_cbDate.setSelected(true);
        m_cbDate.setText("<html>Prendre en compte la période</html>");
        m_cbDate.setOpaque(false);
        jPanel4.add(m_cbDate, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 95, 95, -1));

        m_rechercher.setFont(SwingConstants.LOGIPOL_FONT);
        m_rechercher.setText("Executer");
        jPanel4.add(m_rechercher, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, -1, -1));

        // A blank label that leaves empty space below the Executer button in the absolute layout.
        jLabel3.setText("    ");
        jPanel4.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(35, 165, -1, -1));

        jPanel2.add(jPanel4, java.awt.BorderLayout.NORTH);

        jPanel1.add(jPanel2, java.awt.BorderLayout.CENTER);

        add(jPanel1);

    }
    // GEN-END:initComponents

    private void m_bPrintActionPerformed(java.awt.event.ActionEvent evt)
    // GEN-FIRST:event_m_bPrintActionPerformed
    {
        try
        {
            // Prints the list currently held by the table model, that is, what is on screen,
            // without querying again.
            m_procedureUI.printListDefuntIdentite(m_consultMain.getListDefunts());
        }
        catch (ProcedureException ex)
        {
            m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de l'impression des procédures.", ex);
            m_procedureUI.displayError("Erreur lors de l'impression des procédures.", ex);
        }
    }// GEN-LAST:event_m_bPrintActionPerformed

    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt)
    // GEN-FIRST:event_m_bCloseActionPerformed
    {
        m_procedureUI.closePanels();
    }// GEN-LAST:event_m_bCloseActionPerformed

    /**
     * Holds one search mode: its combo label, the caption and tooltip for the value field, the
     * provider that runs the query, and optional fixed values with their label provider for
     * combo-based input.
     */
    class Criteria
    {
        String _label;
        IDatedItemProvider _datedItemProvider;
        ILabelProvider _labelProvider;
        List _values;
        String _paramLabel;
        String _paramTooltip;
        /**
         * Stays as set here unless setTemplate is called, and is copied into the value field
         * whenever this criterion is selected.
         */
        String _template = "";

        Criteria(String label, String paramLabel, String paramTooltip, IDatedItemProvider dataProvider)
        {
            // With no value list and no label provider, a criterion built this way is always a
            // text criterion.
            this(label, paramLabel, paramTooltip, dataProvider, Collections.EMPTY_LIST, null);
        }

        Criteria(String label, String paramLabel, String paramTooltip, IDatedItemProvider dataProvider, List values,
                ILabelProvider labelProvider)
        {
            _label = label;
            _datedItemProvider = dataProvider;
            _values = values;
            _labelProvider = labelProvider;
            _paramLabel = paramLabel;
            _paramTooltip = paramTooltip;
        }

        public String getParamTooltip()
        {
            return _paramTooltip;
        }

        public String getParamLabel()
        {
            return _paramLabel;
        }

        public List getValues()
        {
            return _values;
        }

        public ILabelProvider getValuesLabelProvider()
        {
            return _labelProvider;
        }

        public String getLabel()
        {
            return _label;
        }

        /**
         * A criterion counts as text-based exactly when it has no label provider for fixed values.
         */
        public boolean isText()
        {
            return _labelProvider == null;
        }

        public IDatedItemProvider getDatedItemProvider()
        {
            return _datedItemProvider;
        }

        public void setTemplate(String tmpl)
        {
            _template = tmpl;
        }

        public String getTemplate()
        {
            return _template;
        }
    }

    /**
     * Default, unfiltered provider, also used as the base class of each criterion's provider.
     * Registering listeners does nothing here; change notices come from the main panel's own
     * DataProvider.
     */
    class DatedItemProvider
        implements IDatedItemProvider
    {
        public void addListChangeListener(IListChangeListener l)
        {
            // Do nothing
        }

        @Override
        public List getByDate(Date d1, Date d2)
        {
            try
            {
                // All three text arguments are null, so only the period bounds the result, and a
                // query error yields an empty list.
                return getModule().getListDefuntIdentite(null, null, null, d1, d2);
            }
            catch (ProcedureException ex)
            {
                ex.printStackTrace();
                return Collections.EMPTY_LIST;
            }
        }
    }
}
