/*
 * Builds the side panel of the journal view: a search form that decides which query feeds the
 * journal list in SwingAdminJournalMain, plus buttons to print, close and purge. Each search type
 * is a Criteria that pairs display text and an optional value list with its own
 * IDatedItemProvider. Ticking Recherche installs the selected criterion's provider into the main
 * panel, and unticking installs the default date-only provider. The providers read the live
 * widgets (period box, text field, value combo) when they run, so the panel's state at query time
 * decides each query. The constructor must run initComponents before wiring listeners, and must
 * create the default provider before the first adjustFilter.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.ILabelProvider;
import com.telroren.logipol.component.swing.LabelRenderer;
import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.core.util.IDatedItemProvider;
import com.telroren.logipol.core.util.IListChangeListener;
import com.telroren.logipol.core.util.ILogger;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAdminJournalSide extends JPanel {
    /**
     * One entry of the type combo: its display text, the label and tooltip for the value field,
     * the provider that runs the query, and, for list-based types, the allowed values with a label
     * provider to render them.
     */
    class Criteria {
        String _label;
        IDatedItemProvider _datedItemProvider;
        ILabelProvider _labelProvider;
        List _values;
        String _paramLabel;
        String _paramTooltip;

        /**
         * Free-text type: an empty value list and no label provider, so isText is true and the
         * text field card is shown.
         */
        Criteria(
            String label, String paramLabel, String paramTooltip,
            IDatedItemProvider datedItemProvider) {
            this(
                label, paramLabel, paramTooltip, datedItemProvider,
                Collections.EMPTY_LIST, null);
        }

        Criteria(
            String label, String paramLabel, String paramTooltip,
            IDatedItemProvider datedItemProvider, List values,
            ILabelProvider labelProvider) {
            _label = label;
            _datedItemProvider = datedItemProvider;
            _values = values;
            _labelProvider = labelProvider;
            _paramLabel = paramLabel;
            _paramTooltip = paramTooltip;
        }

        public String getParamTooltip() {
            return _paramTooltip;
        }

        public String getParamLabel() {
            return _paramLabel;
        }

        public List getValues() {
            return _values;
        }

        public ILabelProvider getValuesLabelProvider() {
            return _labelProvider;
        }

        public String getLabel() {
            return _label;
        }

        /**
         * A missing label provider marks a free-text type; the type combo listener uses this to
         * choose the "text" or "cb" card, and only list types get a value model.
         */
        public boolean isText() {
            return _labelProvider == null;
        }

        public IDatedItemProvider getDatedItemProvider() {
            return _datedItemProvider;
        }
    }

    /**
     * Par defaut liste
     */
    class DatedItemProvider implements IDatedItemProvider {
        /**
         * Registered listeners are dropped, so no change events come from these providers.
         */
        public void addListChangeListener(IListChangeListener listener) {
        }

        /**
         * The unfiltered query used while Recherche is off; the providers built in the create
         * methods override only this method and repeat the same date rule.
         */
        public List getByDate(Date start, Date end) {
            Date startDate;
            Date endDate;
            try {
                startDate = null;
                endDate = null;
                // With the period box unticked, both bounds go to the module as null and the start
                // and end passed in are ignored.
                if (useDate()) {
                    startDate = start;
                    endDate = end;
                }
                return getModule()
                           .getListJournal(
                        null, null, startDate, endDate, null, null, null);
            } catch (AdminException e) {
                // On failure the error is logged and shown to the user, and an empty list is
                // returned so the caller still gets a non-null list.
                m_adminUI
                .getLogger()
                .log(
                    Level.SEVERE,
                    "Erreur lors de l'extraction des enregistrements.",
                    e);
                m_adminUI
                .displayError(
                    "Erreur lors de l'extraction des enregistrements.", e);
                return Collections.EMPTY_LIST;
            }
        }
    }

    private static final long serialVersionUID = 47666623341864111L;
    /**
     * Owner controller: the source of the module, the logger, error dialogs, printing and panel
     * closing.
     */
    SwingAdminUI m_adminUI;
    /**
     * Journal list panel; it receives the active provider through setDataProvider and is reloaded
     * through refreshContent.
     */
    SwingAdminJournalMain m_consultMain;
    /**
     * Provider installed whenever Recherche is unticked.
     */
    IDatedItemProvider m_defaultProvider;
    Criteria m_currentCriteria;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JButton m_bClose;
    private JButton m_bPrint;
    private LogipolButton m_btNettoyer;
    private JCheckBox m_cbDate;
    private LogipolComboBox m_cbPropType;
    private LogipolComboBox m_cbPropValue;
    private JCheckBox m_cbRecherche;
    private LogipolDatePicker m_datePurge;
    private JLabel m_lblPropValue;
    private LogipolButton m_rechercher;

    private JTextField m_txtPropValue;

    public SwingAdminJournalSide(
        SwingAdminUI adminUI, SwingAdminJournalMain adminMain) {
        m_adminUI = adminUI;
        m_consultMain = adminMain;
        // Must come first, because the listeners and combo setup below use widgets created here.
        initComponents();
        // Toggling Recherche enables or disables the filter controls and swaps the provider; only
        // unticking reloads at once, while a ticked search waits for the Executer button.
        m_cbRecherche.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    adjustFilter();
                    if (!m_cbRecherche.isSelected()) {
                        m_consultMain.refreshContent();
                    }
                }
            });
        m_rechercher.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    m_consultMain.refreshContent();
                }
            });
        // Created before the combo selection below, because that selection calls adjustFilter,
        // which installs this provider while Recherche is unticked.
        m_defaultProvider = new DatedItemProvider();

        // Combo order is Agent, Sévérité, Source, Commentaire; if building the severity entry
        // throws, the trace is printed and that entry is left out, leaving three.
        Vector v = new Vector();
        v.add(createAgentCriteria());
        try {
            v.add(createSeveriteCriteria());
        } catch (AdminException e) {
            e.printStackTrace();
        }
        v.add(createSourceCriteria());
        v.add(createCommentaireCriteria());
        m_cbPropType
        .setModel(new DefaultComboBoxModel(v));
        m_cbPropType.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_cbPropType.setFont(SwingConstants.LOGIPOL_FONT);
        // The combo holds Criteria objects, so the renderer shows getLabel as both the text and
        // the tooltip.
        m_cbPropType.setRenderer(
            new LabelRenderer(
                new ILabelProvider() {
                    public String getToolTip(Object o) {
                        return getLabel(o);
                    }

                    public String getLabel(Object o) {
                        return ((Criteria) o).getLabel();
                    }

                    public ImageIcon getIcon(Object o) {
                        return null;
                    }
                }));
        // On each type change the value label is retitled and the card switches: text types show
        // the text field, list types show the combo refilled with that type's values and renderer;
        // adjustFilter then reinstalls the provider so a ticked search follows the new type.
        m_cbPropType.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Criteria criteria =
                        (Criteria) m_cbPropType.getSelectedItem();
                    CardLayout cl = (CardLayout) jPanel3.getLayout();
                    m_lblPropValue.setText(criteria.getParamLabel());
                    if (criteria.isText()) {
                        // Card names must match those given when jPanel3 was filled in
                        // initComponents.
                        cl.show(jPanel3, "text");
                    } else {
                        cl.show(jPanel3, "cb");
                        // A fresh model is built from the values on every change; for Sévérité
                        // that is the eight levels, and the model selects the first one, ALL, by
                        // default.
                        m_cbPropValue
                        .setModel(
                            new DefaultComboBoxModel(
                                criteria.getValues().toArray()));
                        m_cbPropValue
                        .setRenderer(
                            new LabelRenderer(
                                criteria.getValuesLabelProvider()));
                    }
                    adjustFilter();
                }
            });
        // Selecting index 0 (Agent) fires the type listener, so the value label and the text card
        // are set before the panel is shown.
        m_cbPropType.setSelectedIndex(0);
        // Leaves search off, so adjustFilter disables the filter controls and installs the default
        // provider before the first load.
        m_cbRecherche.setSelected(false);
        adjustFilter();
        m_consultMain.refreshContent();
    }

    /**
     * Date chosen in the purge form; read only when Nettoyer is pressed.
     */
    protected Date getPurgeDate() {
        return m_datePurge.getDate();
    }

    /**
     * Icon for a level in the severity combo; returning null draws the levels without an icon
     * unless a subclass overrides this.
     */
    protected ImageIcon getSeverityIcon(long severity) {
        return null;
    }

    protected ModuleAdmin getModule() {
        return (ModuleAdmin) m_adminUI.getModule();
    }

    /**
     * Text typed in the value field, read each time a text type's provider runs.
     */
    protected String getFilterString() {
        return m_txtPropValue.getText();
    }

    /**
     * Selected entry of the value combo; for Sévérité this is one of the ILogger levels.
     */
    protected Object getFilterObject() {
        return m_cbPropValue.getSelectedItem();
    }

    protected boolean useDate() {
        return m_cbDate.isSelected();
    }

    /**
     * Builds the list type for severity: eight levels from ALL down to FINEST, rendered by their
     * label, with the icon taken from getSeverityIcon.
     */
    protected Criteria createSeveriteCriteria()
        throws AdminException {
        List logLevels = new ArrayList();
        logLevels.add(ILogger.ALL);
        logLevels.add(ILogger.SEVERE);
        logLevels.add(ILogger.WARNING);
        logLevels.add(ILogger.INFO);
        logLevels.add(ILogger.CONFIG);
        logLevels.add(ILogger.FINE);
        logLevels.add(ILogger.FINER);
        logLevels.add(ILogger.FINEST);

        ILabelProvider ilp =
            new ILabelProvider() {
            public String getToolTip(Object o) {
                return getLabel(o);
            }

            public String getLabel(Object o) {
                ILogger.ILevel level = (ILogger.ILevel) o;
                return level.getLabel();
            }

            public ImageIcon getIcon(Object o) {
                ILogger.ILevel level = (ILogger.ILevel) o;
                return getSeverityIcon(level.getSeverity());
            }
        };

        IDatedItemProvider idip = new DatedItemProvider() {
            public List getByDate(Date start, Date end) {
                try {
                    Date startDate = null;
                    Date endDate = null;
                    if (useDate()) {
                        startDate = start;
                        endDate = end;
                    }
                    // The selected level's severity, boxed as a Long, goes in the second query
                    // slot with all text slots null; for example, choosing WARNING sends
                    // WARNING.getSeverity().
                    ILogger.ILevel level = (ILogger.Level) getFilterObject();
                    Long severity = new Long(level.getSeverity());
                    return getModule()
                    .getListJournal(
                    null, severity, startDate, endDate, null, null,
                        null);
                } catch (AdminException e) {
                    m_adminUI
                    .getLogger()
                    .log(
                    Level.SEVERE,
                    "Erreur lors de l'extraction des enregistrements.",
                        e);
                    m_adminUI
                    .displayError(
                    "Erreur lors de l'extraction des enregistrements.",
                        e);
                }
                return Collections.EMPTY_LIST;
            }
        };
        return new Criteria(
            "Sévérité", "Sévérité",
            "Sélectionner la sévérité minimale à afficher", idip, logLevels,
            ilp);
    }

    /**
     * Agent search: the typed text goes in the first query slot and every other filter except the
     * dates is null.
     */
    protected Criteria createAgentCriteria() {
        IDatedItemProvider idip = new DatedItemProvider() {
            public List getByDate(Date start, Date end) {
                try {
                    Date startDate = null;
                    Date endDate = null;
                    if (useDate()) {
                        startDate = start;
                        endDate = end;
                    }
                    return getModule()
                    .getListJournal(
                        getFilterString(), null, startDate, endDate,
                        null, null, null);
                } catch (AdminException e) {
                    m_adminUI
                    .getLogger()
                    .log(
                    Level.SEVERE,
                    "Erreur lors de l'extraction des enregistrements.",
                        e);
                    m_adminUI
                    .displayError(
                    "Erreur lors de l'extraction des enregistrements.",
                        e);
                }
                return Collections.EMPTY_LIST;
            }
        };
        return new Criteria(
            "Agent", "Agent", "Saisir une partie du nom ou prénom de l'agent recherché", idip);
    }

    /**
     * Source search: the typed text goes in the fifth query slot.
     */
    protected Criteria createSourceCriteria() {
        IDatedItemProvider idip = new DatedItemProvider() {
            public List getByDate(Date start, Date end) {
                try {
                    Date startDate = null;
                    Date endDate = null;
                    if (useDate()) {
                        startDate = start;
                        endDate = end;
                    }
                    return getModule()
                    .getListJournal(
                    null, null, startDate, endDate,
                        getFilterString(), null, null);
                } catch (AdminException e) {
                    m_adminUI
                    .getLogger()
                    .log(
                    Level.SEVERE,
                    "Erreur lors de l'extraction des enregistrements.",
                        e);
                    m_adminUI
                    .displayError(
                    "Erreur lors de l'extraction des enregistrements.",
                        e);
                }
                return Collections.EMPTY_LIST;
            }
        };
        return new Criteria(
            "Source", "Source", "Saisir une partie de l'origine des enregistrements", idip);
    }

    /**
     * Commentaire search: the typed text goes in the seventh and last query slot.
     */
    protected Criteria createCommentaireCriteria() {
        IDatedItemProvider idip = new DatedItemProvider() {
            public List getByDate(Date start, Date end) {
                try {
                    Date startDate = null;
                    Date endDate = null;
                    if (useDate()) {
                        startDate = start;
                        endDate = end;
                    }
                    return getModule()
                    .getListJournal(
                    null, null, startDate, endDate, null,
                        null, getFilterString());
                } catch (AdminException e) {
                    m_adminUI
                    .getLogger()
                    .log(
                    Level.SEVERE,
                    "Erreur lors de l'extraction des enregistrements.",
                        e);
                    m_adminUI
                    .displayError(
                    "Erreur lors de l'extraction des enregistrements.",
                        e);
                }
                return Collections.EMPTY_LIST;
            }
        };
        return new Criteria(
            "Commentaire", "Commentaire", "Saisir une partie de la description", idip);
    }

    /**
     * Enables or disables all five search controls together; the Recherche box itself and the
     * purge controls are left as they are.
     */
    protected void hasFilter(boolean b) {
        m_cbDate.setEnabled(b);
        m_cbPropType.setEnabled(b);
        m_cbPropValue.setEnabled(b);
        m_rechercher.setEnabled(b);
        m_txtPropValue.setEnabled(b);
    }

    /**
     * Keeps the controls and the provider in step with Recherche; called on each toggle, on each
     * type change and once at construction. When ticked, the selected criterion's provider is
     * installed, so the type combo must already hold a selection.
     */
    protected void adjustFilter() {
        hasFilter(m_cbRecherche.isSelected());
        if (m_cbRecherche.isSelected()) {
            m_consultMain.setDataProvider(getCurrentCriteria().getDatedItemProvider());
        } else {
            m_consultMain.setDataProvider(m_defaultProvider);
        }
    }

    protected Criteria getCurrentCriteria() {
        return (Criteria) m_cbPropType.getSelectedItem();
    }

    /**
     * Builds the panel top to bottom in a vertical BoxLayout: Fermer, Imprimer, then a block
     * holding the Recherche box, the search form and the purge form.
     */
    private void initComponents() //GEN-BEGIN:initComponents
    {
        m_bClose = new JButton();
        m_bPrint = new JButton();
        jPanel1 = new JPanel();
        m_cbRecherche = new JCheckBox();
        jPanel2 = new JPanel();
        jPanel4 = new JPanel();
        jLabel1 = new JLabel();
        m_cbPropType = new LogipolComboBox();
        m_lblPropValue = new JLabel();
        jPanel3 = new JPanel();
        m_cbPropValue = new LogipolComboBox();
        m_txtPropValue = new JTextField();
        m_cbDate = new JCheckBox();
        m_rechercher = new LogipolButton();
        jLabel3 = new JLabel();
        jPanel5 = new JPanel();
        jLabel2 = new JLabel();
        m_datePurge = new LogipolDatePicker();
        m_btNettoyer = new LogipolButton();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        setOpaque(false);
        m_bClose.setFont(SwingConstants.LOGIPOL_FONT);
        m_bClose.setText("Fermer");
        m_bClose.setToolTipText("Fermeture du panneau");
        m_bClose.setAlignmentX(0.5f);
        // Equal minimum, preferred and maximum sizes keep BoxLayout from stretching the button,
        // and alignment 0.5 centres it.
        m_bClose.setMaximumSize(new Dimension(110, 25));
        m_bClose.setMinimumSize(new Dimension(110, 25));
        m_bClose.setPreferredSize(new Dimension(110, 25));
        m_bClose.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    m_bCloseActionPerformed(evt);
                }
            });

        add(m_bClose);

        m_bPrint.setText("Imprimer");
        m_bPrint.setToolTipText("Imprime la liste des procédures contenues dans la liste");
        m_bPrint.setAlignmentX(0.5f);
        m_bPrint.setMaximumSize(new Dimension(110, 25));
        m_bPrint.setMinimumSize(new Dimension(110, 25));
        m_bPrint.setPreferredSize(new Dimension(110, 25));
        m_bPrint.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    m_bPrintActionPerformed(evt);
                }
            });

        add(m_bPrint);

        jPanel1.setLayout(new BorderLayout());

        jPanel1.setOpaque(false);
        m_cbRecherche.setBackground(new Color(255, 255, 255));
        m_cbRecherche.setFont(SwingConstants.LOGIPOL_FONT);
        m_cbRecherche.setForeground(new Color(255, 255, 255));
        m_cbRecherche.setText("Recherche");
        m_cbRecherche.setOpaque(false);
        jPanel1.add(m_cbRecherche, BorderLayout.NORTH);

        jPanel2.setLayout(new BorderLayout());

        jPanel2.setOpaque(false);
        // The search form uses absolute pixel positions; a width or height of -1 in the
        // constraints means the component's preferred size.
        jPanel4.setLayout(new AbsoluteLayout());

        jPanel4.setBorder(
            new CompoundBorder(
                new CompoundBorder(
                    new EmptyBorder(new Insets(2, 2, 2, 2)),
                    new LineBorder(new Color(255, 255, 255), 1, true)),
                new EmptyBorder(new Insets(2, 2, 2, 2))));

        jPanel4.setOpaque(false);
        jLabel1.setFont(SwingConstants.LOGIPOL_FONT);
        jLabel1.setForeground(new Color(255, 255, 255));
        jLabel1.setText("Dans");
        jPanel4.add(
            jLabel1,
            new AbsoluteConstraints(5, 10, 95, -1));

        m_cbPropType.setBackground(new Color(255, 255, 255));
        jPanel4.add(
            m_cbPropType,
            new AbsoluteConstraints(5, 30, 100, -1));

        m_lblPropValue.setFont(SwingConstants.LOGIPOL_FONT);
        m_lblPropValue.setForeground(new Color(255, 255, 255));
        m_lblPropValue.setText("xxx");
        jPanel4.add(
            m_lblPropValue,
            new AbsoluteConstraints(5, 55, 100, -1));

        // The card panel holds both value editors in one 100x20 slot; the type combo listener
        // chooses which one shows.
        jPanel3.setLayout(new CardLayout());

        m_cbPropValue.setBackground(new Color(255, 255, 255));
        jPanel3.add(m_cbPropValue, "cb");

        jPanel3.add(m_txtPropValue, "text");

        jPanel4.add(
            jPanel3,
            new AbsoluteConstraints(5, 70, 100, 20));

        m_cbDate.setBackground(new Color(255, 255, 255));
        m_cbDate.setFont(SwingConstants.LOGIPOL_FONT);
        m_cbDate.setForeground(new Color(255, 255, 255));
        // Period filtering starts on, so the providers pass the dates through until the user
        // unticks it.
        m_cbDate.setSelected(true);
        m_cbDate.setText("<html>Prendre en compte la période</html>");
        m_cbDate.setOpaque(false);
        jPanel4.add(
            m_cbDate,
            new AbsoluteConstraints(5, 95, 95, -1));

        m_rechercher.setFont(SwingConstants.LOGIPOL_FONT);
        m_rechercher.setText("Executer");
        jPanel4.add(
            m_rechercher,
            new AbsoluteConstraints(10, 150, -1, -1));

        // Blank label placed below the Executer button; AbsoluteLayout sizes the form to the
        // extent of its components, so this adds room under the button.
        jLabel3.setText("    ");
        jPanel4.add(
            jLabel3,
            new AbsoluteConstraints(35, 165, -1, -1));

        jPanel2.add(jPanel4, BorderLayout.NORTH);

        jPanel5.setLayout(new BoxLayout(jPanel5, BoxLayout.Y_AXIS));

        jPanel5.setOpaque(false);
        jLabel2.setForeground(new Color(255, 255, 255));
        jLabel2.setText("<html>Nettoyer tous les évènements antérieurs au</html>");
        jLabel2.setAlignmentX(0.5f);
        jPanel5.add(jLabel2);
        jLabel2.getAccessibleContext().setAccessibleName("<html>Nettoyer tous les évènements <b>antérieurs</b> au :</html>");

        jPanel5.add(m_datePurge);

        m_btNettoyer.setText("Nettoyer");
        m_btNettoyer.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    m_btNettoyerActionPerformed(evt);
                }
            });

        jPanel5.add(m_btNettoyer);

        // The purge form sits at the bottom of jPanel2 and the search form at the top.
        jPanel2.add(jPanel5, BorderLayout.SOUTH);

        jPanel1.add(jPanel2, BorderLayout.CENTER);

        add(jPanel1);

    } //GEN-END:initComponents

    /**
     * Asks for confirmation, showing the purge date in the locale's medium date format, then
     * deletes all journal entries before that date and reloads the list; cancelling or closing the
     * dialog does nothing.
     */
    private void m_btNettoyerActionPerformed(
        ActionEvent evt) //GEN-FIRST:event_m_btNettoyerActionPerformed
    {
        Date date = getPurgeDate();
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
        // The OK button returns 0, the same value as YES_OPTION, so this test passes only when OK
        // is pressed.
        if (JOptionPane
            .showConfirmDialog(
                m_adminUI.getFrame(),
                new StringBuffer()
                .append("<html>Etes-vous sûr de vouloir supprimer tous les évènements antérieurs au <font color=\"#ff0000\"><b>")
                .append(df.format(date))
                .append("</b></font> ?")
                .append("</html>")
                .toString(), "Nettoyage du journal",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            try {
                ((ModuleAdmin) m_adminUI.getModule()).deleteAllJournalBefore(date);
                // Reloads only after a successful delete; on failure the error is logged and
                // shown, and the list is left unchanged.
                m_consultMain.refreshContent();
            } catch (AdminException e) {
                m_adminUI
                        .getLogger()
                        .log(
                    Level.SEVERE,
                    "Erreur lors de la suppression des évènements",
                            e);
                m_adminUI
                        .displayError(
                    "Erreur lors de la suppression des évènements",
                                e);
            }
        }
    } //GEN-LAST:event_m_btNettoyerActionPerformed

    /**
     * Prints the list the main panel currently holds, so the active filter decides what is
     * printed.
     */
    private void m_bPrintActionPerformed(ActionEvent evt) {
        try {
            m_adminUI.printListJournal(m_consultMain.getListJournal());
        } catch (AdminException e) {
            m_adminUI
                .getLogger()
                .log(
                    Level.SEVERE,
                    "Erreur lors de l'impression de la liste des évènements",
                    e);
            m_adminUI
                .displayError(
                    "Erreur lors de l'impression de la liste des évènements",
                    e);
        }
    }

    /**
     * Delegates closing to the admin UI's closePanels.
     */
    private void m_bCloseActionPerformed(
        ActionEvent evt) //GEN-FIRST:event_m_bCloseActionPerformed
    {
        m_adminUI.closePanels();
    } //GEN-LAST:event_m_bCloseActionPerformed
}
