/*
 * Side panel with a close button and a search box that drives a DatedItemProviderAdapter. Ticking
 * the search checkbox enables the search controls and calls setCritere. setCritere swaps between a
 * free-text field and a combo of values loaded from ModuleOtv, depending on the index of the
 * chosen search type. The execute button and refresh copy the selected criteria, the text, the
 * combo value when that combo is shown, and the inverse of the period checkbox into the adapter,
 * then call update. Unticking search clears the criteria and the pattern and updates again.
 */
package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.renderer.SearchCriteriaCbRenderer;
import com.telroren.logipol.component.swing.renderer.SecteurCbRenderer;
import com.telroren.logipol.component.swing.renderer.TypeHabitationCbRenderer;
import com.telroren.logipol.component.swing.renderer.VilleCbRenderer;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.SearchCriteria;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.TypeHabitation;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.module.otv.DatedItemProviderAdapter;
import com.telroren.logipol.module.otv.ModuleOtv;
import com.telroren.logipol.module.otv.OtvException;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;


public class SwingOtvConsultationFicheOtvSide extends JPanel {

    private static final long serialVersionUID = -5893162170467036535L;
    /**
     * Owning UI; it supplies the module used to load the value lists, the logger for errors, and
     * closePanels for the close button.
     */
    SwingOtvUI m_OtvUI;
    /**
     * Adapter that receives every search setting from this panel; each change made here ends with
     * a call to its update method.
     */
    DatedItemProviderAdapter m_datedItemProviderAdapter;
    DatedItemProviderAdapter datedItemProviderAdapter;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JButton m_bClose;
    private JButton m_bExecute;
    /**
     * Value picker used for the search types that have a fixed list; it sits at the same position
     * as m_txtCritere, and setCritere keeps only one of the two visible.
     */
    private LogipolComboBox m_cbCritere;
    /**
     * Search type selector holding SearchCriteria constants; the order set by initListRech gives
     * the indices that setCritere switches on.
     */
    private JComboBox m_cbRechType;
    /**
     * Period checkbox, ticked by default; execute and refresh send its inverse to the adapter as
     * ignoreDate.
     */
    private JCheckBox m_ckPeriode;
    private JCheckBox m_ckRecherche;
    private JLabel m_lblCritere;
    private JLabel m_lblDans;
    private JTextField m_txtCritere;

    /**
     * initComponents must run before initListRech, because initListRech fills m_cbRechType, which
     * is created in initComponents.
     */
    public SwingOtvConsultationFicheOtvSide(SwingOtvUI i_OtvUI,
            DatedItemProviderAdapter i_datedItemProviderAdapter) {
        m_OtvUI = i_OtvUI;
        m_datedItemProviderAdapter = i_datedItemProviderAdapter;
        initComponents();

        initListRech();

    }

    /**
     * The order of these additions fixes the indices used by setCritere: 0 CRITERIA_NOM, 1
     * CRITERIA_ADRESSE, 2 CRITERIA_VILLE, 3 CRITERIA_TYPE_HABITATION, 4 CRITERIA_SECTEUR, 5
     * CRITERIA_PROPRIETAIRE.
     */
    private void initListRech() {
        m_cbRechType.addItem(ModuleOtv.CRITERIA_NOM);
        m_cbRechType.addItem(ModuleOtv.CRITERIA_ADRESSE);
        m_cbRechType.addItem(ModuleOtv.CRITERIA_VILLE);
        m_cbRechType.addItem(ModuleOtv.CRITERIA_TYPE_HABITATION);
        m_cbRechType.addItem(ModuleOtv.CRITERIA_SECTEUR);
        m_cbRechType.addItem(ModuleOtv.CRITERIA_PROPRIETAIRE);

    }

    /**
     * Shows the editor that suits the selected search type: a cleared text field for free-text
     * types, or the value combo refilled from the module with a matching renderer for list types.
     */
    private void setCritere() {
        try {
            // The index is -1 when nothing is selected; it matches no case, so the editors keep
            // their current visibility.
            int selectedItem = m_cbRechType.getSelectedIndex();
            ModuleOtv modOtv = (ModuleOtv) m_OtvUI.getModule();
            List listItem = new ArrayList();

            switch (selectedItem) {
            // Free-text types hide the combo and empty the text field, so a pattern typed for an
            // earlier type is not reused.
            case 0:
                m_txtCritere.setVisible(true);
                m_cbCritere.setVisible(false);
                m_txtCritere.setText("");
                break;
            case 1:
                m_txtCritere.setVisible(true);
                m_cbCritere.setVisible(false);
                m_txtCritere.setText("");
                break;
            // For example, choosing CRITERIA_VILLE (index 2) hides the text field, shows the combo
            // with VilleCbRenderer, loads getListVilles and preselects the first city.
            case 2:
                m_txtCritere.setVisible(false);
                m_cbCritere.setVisible(true);
                m_cbCritere.setRenderer(new VilleCbRenderer());
                listItem = modOtv.getListVilles();
                m_cbCritere.setListItems(listItem);

                // With an empty list no item is preselected here.
                if (listItem.size() > 0) {
	  				m_cbCritere.setSelectedItem((Ville) listItem.get(0));
				}

                break;
            case 3:
                m_txtCritere.setVisible(false);
                m_cbCritere.setVisible(true);
                m_cbCritere.setRenderer(new TypeHabitationCbRenderer());
                listItem = modOtv.getListTypeHabitation();
                m_cbCritere.setListItems(listItem);

                if (listItem.size() > 0) {
	  				m_cbCritere.setSelectedItem((TypeHabitation) listItem.get(0));
				}

                break;
            case 4:
                m_txtCritere.setVisible(false);
                m_cbCritere.setVisible(true);
                m_cbCritere.setRenderer(new SecteurCbRenderer());
                listItem = modOtv.getListSecteur();
                m_cbCritere.setListItems(listItem);

                if (listItem.size() > 0) {
	  				m_cbCritere.setSelectedItem((Secteur) listItem.get(0));
				}

                break;
            case 5:
                m_txtCritere.setVisible(true);
                m_cbCritere.setVisible(false);
                m_txtCritere.setText("");
                break;
            case 6:
                m_txtCritere.setVisible(true);
                m_cbCritere.setVisible(false);
                m_txtCritere.setText("");
                break;
            }
        } catch (OtvException e) {
            m_OtvUI.getLogger().log(Level.SEVERE,
                "Erreur de la définition des critére.", e);
            ToolsUI.showError(
                m_OtvUI, "Erreur de la définition des critére.", e);
        } catch (UnauthorizedOperationException e) {
            m_OtvUI.getLogger().log(Level.SEVERE,
                    "Erreur de la définition des critére.", e);
                ToolsUI.showError(
                    m_OtvUI, "Erreur de la définition des critére.", e);
        }
    }

    /**
     * Builds the layout: the close button on top, then jPanel1 holding the search checkbox and a
     * bordered jPanel2 with the search controls at fixed positions. Every search control starts
     * disabled until the checkbox is ticked.
     */
    private void initComponents() {

        m_bClose = new JButton();
        jPanel1 = new JPanel();
        m_ckRecherche = new JCheckBox();
        jPanel2 = new JPanel();
        m_lblDans = new JLabel();
        m_cbRechType = new JComboBox<Object>();
        m_lblCritere = new JLabel();
        m_txtCritere = new JTextField();
        m_ckPeriode = new JCheckBox();
        m_bExecute = new JButton();
        m_cbCritere = new LogipolComboBox();

        // Axis 1 is BoxLayout.Y_AXIS, which stacks the close button above the search area.
        setLayout(new BoxLayout(this, 1));
        setOpaque(false);
        m_bClose.setText("Fermer");
        m_bClose.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bClose.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bClose.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bClose.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    m_bCloseActionPerformed(evt);
                }
            });

        add(m_bClose);

        jPanel1.setLayout(new AbsoluteLayout());
        jPanel1.setOpaque(false);
        m_ckRecherche.setForeground(new java.awt.Color(255, 255, 255));
        m_ckRecherche.setText("Recherche");
        m_ckRecherche.setOpaque(false);
        m_ckRecherche.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    m_ckRechercheActionPerformed(evt);
                }
            });

        // A width or height of -1 in AbsoluteConstraints uses the component's preferred size.
        jPanel1.add(m_ckRecherche, new AbsoluteConstraints(0, 10, -1, -1));

        jPanel2.setLayout(new AbsoluteLayout());
        jPanel2.setBorder(new javax.swing.border.LineBorder(
                new java.awt.Color(255, 255, 255)));
        jPanel2.setOpaque(false);
        m_lblDans.setForeground(new java.awt.Color(255, 255, 255));
        m_lblDans.setText("Dans");
        jPanel2.add(m_lblDans, new AbsoluteConstraints(5, 10, -1, -1));

        m_cbRechType.setForeground(new java.awt.Color(0, 0, 192));
        // The selector stays disabled until search is ticked; m_ckRechercheActionPerformed toggles
        // it.
        m_cbRechType.setEnabled(false);
        m_cbRechType.setRenderer(new SearchCriteriaCbRenderer());
        // Every selection change rebuilds the criterion editor through setCritere.
        m_cbRechType.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    cbRechTypeActionPerformed(evt);
                }
            });

        jPanel2.add(m_cbRechType, new AbsoluteConstraints(5, 25, 90, -1));

        m_lblCritere.setForeground(new java.awt.Color(255, 255, 255));
        m_lblCritere.setText("Critère");
        jPanel2.add(m_lblCritere, new AbsoluteConstraints(5, 50, -1, -1));

        m_txtCritere.setEditable(false);
        m_txtCritere.setFont(SwingConstants.LOGIPOL_FONT);
        m_txtCritere.setForeground(SwingConstants.LOGIPOL_BLUE);
        m_txtCritere.setEnabled(false);
        jPanel2.add(m_txtCritere, new AbsoluteConstraints(5, 65, 90, -1));

        m_ckPeriode.setForeground(new java.awt.Color(255, 255, 255));
        // Ticked by default, so a search takes the period into account unless the user unticks it.
        m_ckPeriode.setSelected(true);
        m_ckPeriode.setText("<html>\nPrendre  en<br>\ncompte la<br>\n période\n</html>");
        m_ckPeriode.setEnabled(false);
        m_ckPeriode.setOpaque(false);
        jPanel2.add(m_ckPeriode, new AbsoluteConstraints(5, 95, -1, -1));

        m_bExecute.setText("Executer");
        m_bExecute.setEnabled(false);
        m_bExecute.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    m_bExecuteActionPerformed(evt);
                }
            });

        jPanel2.add(m_bExecute, new AbsoluteConstraints(10, 150, -1, -1));

        // Same position and width as m_txtCritere; the two overlap, and setCritere decides which
        // one shows.
        jPanel2.add(m_cbCritere, new AbsoluteConstraints(5, 65, 90, -1));

        // The bordered search box sits below the checkbox inside jPanel1, at a fixed size of 100
        // by 180.
        jPanel1.add(jPanel2, new AbsoluteConstraints(5, 30, 100, 180));

        add(jPanel1);
    }

    private void cbRechTypeActionPerformed(ActionEvent i_evt) {
        setCritere();
    }

    /**
     * Mirrors the checkbox state onto every search control, then reapplies the criterion editor
     * for the current type.
     */
    private void m_ckRechercheActionPerformed(ActionEvent i_evt) {
        m_bExecute.setEnabled(m_ckRecherche.isSelected());
        m_cbRechType.setEnabled(m_ckRecherche.isSelected());
        m_txtCritere.setEnabled(m_ckRecherche.isSelected());
        m_txtCritere.setEditable(m_ckRecherche.isSelected());
        m_ckPeriode.setEnabled(m_ckRecherche.isSelected());
        m_lblCritere.setEnabled(m_ckRecherche.isSelected());
        m_lblDans.setEnabled(m_ckRecherche.isSelected());
        setCritere();

        // Turning search off sends null criteria and a null pattern and turns date filtering back
        // on before update, so the adapter is no longer filtered by this panel's last search.
        if (!m_ckRecherche.isSelected()) {
            m_datedItemProviderAdapter.setCriteria(null);
            m_datedItemProviderAdapter.setIgnoreDate(false);
            m_datedItemProviderAdapter.setPattern(null);
            m_datedItemProviderAdapter.update();
        }
    }

    /**
     * Pushes the current settings into the adapter, then calls update. The text is always sent,
     * and the combo value is added as the pattern object only while the combo is visible. For
     * example, with the period ticked, setIgnoreDate receives false.
     */
    private void m_bExecuteActionPerformed(ActionEvent i_evt) {
        m_datedItemProviderAdapter.setCriteria((SearchCriteria) m_cbRechType
            .getSelectedItem());
        m_datedItemProviderAdapter.setIgnoreDate(!m_ckPeriode.isSelected());
        m_datedItemProviderAdapter.setPattern(m_txtCritere.getText());        
        
        if (m_cbCritere.isVisible())    
            m_datedItemProviderAdapter.setPatternObject(m_cbCritere.getSelectedItem());

        m_datedItemProviderAdapter.update();
    }

    /**
     * Closing is left entirely to the owning UI, and the adapter settings are not touched.
     */
    private void m_bCloseActionPerformed(ActionEvent i_evt) {
        m_OtvUI.closePanels();
    }

    /**
     * While search is enabled, repeats the execute step so the current settings are applied again
     * to a fresh update; otherwise only the update is run.
     */
    public void refresh() {
        // With search off, this panel sends no settings and only asks the adapter to update.
        if (!m_ckRecherche.isSelected()) {
            m_datedItemProviderAdapter.update();
            return;
        }

        // Same sequence as m_bExecuteActionPerformed; a change to one of them needs the same
        // change in the other.
        m_datedItemProviderAdapter.setCriteria((SearchCriteria) m_cbRechType
            .getSelectedItem());
        m_datedItemProviderAdapter.setIgnoreDate(!m_ckPeriode.isSelected());
        m_datedItemProviderAdapter.setPattern(m_txtCritere.getText());
        
        if (m_cbCritere.isVisible())    
            m_datedItemProviderAdapter.setPatternObject(m_cbCritere.getSelectedItem());
        
        m_datedItemProviderAdapter.update();
    }
}
