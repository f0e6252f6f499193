/*
 * Builds the side panel of the objects list: a vertical column with close, print and restitution
 * buttons, then a search box with a found/lost choice. The panel does no querying itself; it
 * pushes the user's choices into the shared DatedItemProviderAdapter, whose update() refreshes the
 * list. Print and restitution are handed to the main panel of the owning SwingObjetUI, and closing
 * goes through that UI too. The search controls start disabled; only the "Recherche" checkbox
 * turns them on, and unticking it clears the search and refreshes.
 */
package com.telroren.logipol.module.objet.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.renderer.SearchCriteriaCbRenderer;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.util.SearchCriteria;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.objet.DatedItemProviderAdapter;
import com.telroren.logipol.module.objet.ModuleObjet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingObjetListSide extends JPanel {

	private static final long serialVersionUID = 3291234382261506435L;

	SwingObjetUI m_objetUI;
	
	DatedItemProviderAdapter m_datedItemProviderAdapter;
	
	private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JButton m_bCancel;
    private JButton m_bExecute;
    private JButton m_bPrint;
    private LogipolButton m_bRestitution;
    private JComboBox m_cbRechType;
    private JCheckBox m_ckPeriode;
    private JCheckBox m_ckRecherche;
    private ButtonGroup m_groupeTrouvePerdu;
    private JRadioButton m_rbPerdu;
    private JRadioButton m_rbTrouve;
    private JTextField m_txtCritere;
    
	/**
	 * The adapter is shared with the list, so each setter called from this panel changes what the
	 * next update() returns.
	 */
	public SwingObjetListSide(SwingObjetUI objetUI, DatedItemProviderAdapter itemProviderAdapter) {
		super();
		
		m_objetUI = objetUI;
		m_datedItemProviderAdapter = itemProviderAdapter;
		
		// initComponents must run first because the group, the combo and the print button used
		// below are all created there.
		initComponents();
		
		// Grouping makes the two radio buttons exclusive; "trouvés" is preselected, but nothing
		// here sends that default to the adapter until a radio is clicked.
		m_groupeTrouvePerdu.add(m_rbTrouve);
		m_groupeTrouvePerdu.add(m_rbPerdu);
		
		initListRech();
		
		// The print role is checked once, at construction, so a later change in the user's roles
		// does not re-enable or disable the button.
		IRole role = ModuleDescriptorConstants.MDESC_OBJETS.getRole(BasicModeEnum.IMPRESSION);
		boolean bAutorise = m_objetUI.isInRole(role);
		m_bPrint.setEnabled(bAutorise);
	}
	
	/**
	 * The add order sets the order shown in the combo; the first item added becomes the selection,
	 * so Executer with an untouched combo searches by denomination.
	 */
	private void initListRech() {
		m_cbRechType.addItem(ModuleObjet.CRITERIA_DENOMINATION);
		m_cbRechType.addItem(ModuleObjet.CRITERIA_OBSERVATION);
		m_cbRechType.addItem(ModuleObjet.CRITERIA_INVENTAIRE);
		m_cbRechType.addItem(ModuleObjet.CRITERIA_NOM);
		m_cbRechType.addItem(ModuleObjet.CRITERIA_RUE);
	}
	
	private void initComponents() {
		Color couleur = new Color(255, 255, 255);
        m_groupeTrouvePerdu = new ButtonGroup();
        m_bCancel = new JButton();
        m_bPrint = new JButton();
        jLabel3 = new JLabel();
        m_bRestitution = new LogipolButton();
        jPanel1 = new JPanel();
        m_ckRecherche = new JCheckBox();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        m_cbRechType = new JComboBox<>();
        jLabel2 = new JLabel();
        m_txtCritere = new JTextField();
        m_ckPeriode = new JCheckBox();
        m_bExecute = new JButton();
        jPanel3 = new JPanel();
        m_rbTrouve = new JRadioButton();
        m_rbPerdu = new JRadioButton();

        // BoxLayout stacks children top to bottom in add order, so moving an add() call moves the
        // widget in the column.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        setOpaque(false);
        m_bCancel.setText("Fermer");
        // Setting maximum, minimum and preferred to the same 110x25 stops BoxLayout from
        // stretching the button to the panel width.
        m_bCancel.setMaximumSize(new Dimension(110, 25));
        m_bCancel.setMinimumSize(new Dimension(110, 25));
        m_bCancel.setPreferredSize(new Dimension(110, 25));
        m_bCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCancelActionPerformed(evt);
            }
        });

        add(m_bCancel);

        m_bPrint.setText("Imprimer");
        m_bPrint.setMaximumSize(new Dimension(110, 25));
        m_bPrint.setMinimumSize(new Dimension(110, 25));
        m_bPrint.setPreferredSize(new Dimension(110, 25));
        m_bPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bPrintActionPerformed(evt);
            }
        });

        add(m_bPrint);

        // A fixed 5x5 empty label acts as a spacer between print and restitution.
        jLabel3.setMaximumSize(new Dimension(5, 5));
        jLabel3.setMinimumSize(new Dimension(5, 5));
        jLabel3.setPreferredSize(new Dimension(5, 5));
        add(jLabel3);

        m_bRestitution.setToolTipText("Fermeture du panneau");
        m_bRestitution.setAlignmentX(0.0F);
        m_bRestitution.setMaximumSize(new Dimension(110, 25));
        m_bRestitution.setMinimumSize(new Dimension(110, 25));
        m_bRestitution.setPreferredSize(new Dimension(110, 25));
        m_bRestitution.setText("Restitution");
        m_bRestitution.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bRestitutionActionPerformed(evt);
            }
        });

        add(m_bRestitution);

        // AbsoluteLayout places each child at the x, y, width, height of its AbsoluteConstraints;
        // -1 keeps the preferred size.
        jPanel1.setLayout(new AbsoluteLayout());

        jPanel1.setOpaque(false);
        m_ckRecherche.setForeground(couleur);
        m_ckRecherche.setText("Recherche");
        m_ckRecherche.setOpaque(false);
        m_ckRecherche.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_ckRechercheActionPerformed(evt);
            }
        });

        // The checkbox sits at y=80, between the found/lost box placed at y=10 with height 60 and
        // the search box placed at y=105.
        jPanel1.add(m_ckRecherche, new AbsoluteConstraints(5, 80, -1, -1));

        jPanel2.setLayout(new AbsoluteLayout());

        jPanel2.setBorder(new LineBorder(new Color(255, 255, 255)));
        jPanel2.setOpaque(false);
        jLabel1.setText("Dans");
        jLabel1.setForeground(couleur);
        jPanel2.add(jLabel1, new AbsoluteConstraints(5, 5, -1, -1));

        // Combo, text field, period checkbox and Executer are all created disabled and are only
        // enabled together in m_ckRechercheActionPerformed.
        m_cbRechType.setEnabled(false);
        m_cbRechType.setRenderer(new SearchCriteriaCbRenderer());
        jPanel2.add(m_cbRechType, new AbsoluteConstraints(5, 25, 85, -1));

        jLabel2.setText("Critère");
        jLabel2.setForeground(couleur);
        jPanel2.add(jLabel2, new AbsoluteConstraints(5, 50, -1, -1));

        m_txtCritere.setEditable(false);
        m_txtCritere.setEnabled(false);
        jPanel2.add(m_txtCritere, new AbsoluteConstraints(5, 65, 85, -1));

        // Ticked by default, so a search keeps the date period unless the user unticks it; the
        // HTML text wraps the label over three lines.
        m_ckPeriode.setSelected(true);
        m_ckPeriode.setText("<html>\nPrendre  en<br>\ncompte la<br>\n période\n</html>");
        m_ckPeriode.setForeground(couleur);
        m_ckPeriode.setOpaque(false);
        m_ckPeriode.setEnabled(false);
        jPanel2.add(m_ckPeriode, new AbsoluteConstraints(5, 95, -1, -1));

        m_bExecute.setText("Executer");
        m_bExecute.setEnabled(false);
        m_bExecute.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bExecuteActionPerformed(evt);
            }
        });

        jPanel2.add(m_bExecute, new AbsoluteConstraints(10, 150, -1, -1));

        jPanel1.add(jPanel2, new AbsoluteConstraints(5, 105, 100, 180));

        jPanel3.setBorder(new LineBorder(new Color(255, 255, 255)));
        jPanel3.setOpaque(false);
        m_rbTrouve.setForeground(couleur);
        m_rbTrouve.setSelected(true);
        m_rbTrouve.setText("Objets trouvés");
        m_rbTrouve.setIconTextGap(2);
        m_rbTrouve.setMargin(new Insets(2, 0, 2, 0));
        m_rbTrouve.setOpaque(false);
        m_rbTrouve.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_rbTrouveActionPerformed(evt);
            }
        });

        jPanel3.add(m_rbTrouve);

        m_rbPerdu.setForeground(couleur);
        m_rbPerdu.setText("Objets perdus");
        m_rbPerdu.setIconTextGap(2);
        m_rbPerdu.setMargin(new Insets(2, 0, 2, 0));
        m_rbPerdu.setOpaque(false);
        m_rbPerdu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_rbPerduActionPerformed(evt);
            }
        });

        jPanel3.add(m_rbPerdu);

        jPanel1.add(jPanel3, new AbsoluteConstraints(5, 10, 100, 60));

        add(jPanel1);

	}

    private void m_bRestitutionActionPerformed(ActionEvent evt) {
        // The main panel is cast to SwingObjetListMain, so this side panel only works alongside
        // that list panel.
        SwingObjetListMain listUI = (SwingObjetListMain)m_objetUI.getMainPanel();
        listUI.processRestitution();
    }

    private void m_bExecuteActionPerformed(ActionEvent evt) {
    	// All three search settings are set before update(), so the refresh sees them together;
    	// for example, with "période" ticked ignoreDate is false and the period stays in force.
    	m_datedItemProviderAdapter.setCriteria((SearchCriteria)m_cbRechType.getSelectedItem());
    	m_datedItemProviderAdapter.setIgnoreDate(!m_ckPeriode.isSelected());
    	m_datedItemProviderAdapter.setPattern(m_txtCritere.getText());
    	m_datedItemProviderAdapter.update();
    }

    /**
     * Only the flag changes here; no update() is called, so the list shows the new kind on the
     * next refresh.
     */
    private void m_rbPerduActionPerformed(ActionEvent evt) {
    	m_datedItemProviderAdapter.setTrouve(false);
    }

    private void m_rbTrouveActionPerformed(ActionEvent evt) {
    	m_datedItemProviderAdapter.setTrouve(true);
    }

    private void m_bPrintActionPerformed(ActionEvent evt) {
        SwingObjetListMain listUI = (SwingObjetListMain)m_objetUI.getMainPanel();
        listUI.printList();
    }

    private void m_bCancelActionPerformed(ActionEvent evt) {
        
        // Closing is delegated to the owning UI, which decides which panels go away.
        m_objetUI.closePanels();
        
        
    }

    private void m_ckRechercheActionPerformed(ActionEvent evt) {
    	
        // The five search controls follow the checkbox together; ticking it does not search by
        // itself, the user still has to press Executer.
        m_bExecute.setEnabled(m_ckRecherche.isSelected());
        m_cbRechType.setEnabled(m_ckRecherche.isSelected());
        m_txtCritere.setEnabled(m_ckRecherche.isSelected());
        m_txtCritere.setEditable(m_ckRecherche.isSelected());
        m_ckPeriode.setEnabled(m_ckRecherche.isSelected());
        
        // On untick the adapter is reset to no criterion, no pattern and the period taken into
        // account again, then refreshed so the unfiltered list returns at once.
        if (!m_ckRecherche.isSelected()) {
        	m_datedItemProviderAdapter.setCriteria(null);
        	m_datedItemProviderAdapter.setIgnoreDate(false);
        	m_datedItemProviderAdapter.setPattern(null);
        	m_datedItemProviderAdapter.update();
        }
    }
}
