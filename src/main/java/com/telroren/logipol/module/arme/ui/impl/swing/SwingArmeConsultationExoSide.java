/*
 * Builds a side column of action buttons and a bordered search box for the exercise consultation
 * screen. Each button's listener calls a private handler. That handler forwards either to the
 * SwingArmeUI passed to the constructor or to that UI's main panel, cast to
 * SwingArmeConsultationExoMain. Popups opened through the UI may throw ArmeException, which is
 * turned into an error dialog. The search controls are created disabled, and no code here enables
 * them.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.renderer.SearchCriteriaCbRenderer;
import com.telroren.logipol.module.arme.ArmeException;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingArmeConsultationExoSide extends JPanel
{
	private static final long serialVersionUID = 1828777823071469583L;

	/**
	 * Set once in the constructor and read by every button handler at click time, so it must be
	 * non-null before any button is pressed.
	 */
	SwingArmeUI m_armeUI ; 
	
	public SwingArmeConsultationExoSide(SwingArmeUI p_armeUI ) 
	{
		m_armeUI = p_armeUI ; 
		initComponents() ;
	}
	
    private void initComponents() 
    {
        jPanel2 = new JPanel();
        m_lblDans = new JLabel();
        m_cbRechType = new JComboBox<Object>();
        m_lblCritere = new JLabel();
        m_txtCritere = new JTextField();
        m_ckPeriode = new JCheckBox();
        m_bExecute = new JButton();
        m_cbCritere = new LogipolComboBox();
        m_cbRecherche = new JCheckBox();
        m_bCompteRendu = new LogipolButton();
        m_bAdd = new LogipolButton();
        m_bClose = new LogipolButton();
        m_bAffecterExo = new LogipolButton();
        m_bResultat = new LogipolButton();
        m_bResultatAgent = new LogipolButton();

        // AbsoluteLayout puts each child at the fixed x, y of its AbsoluteConstraints; a width or
        // height of -1 means the child's preferred size is used.
        setLayout(new AbsoluteLayout());

        // Non-opaque so the parent's background shows through; the white foregrounds below rely on
        // that background for contrast.
        setOpaque(false);
        jPanel2.setLayout(new AbsoluteLayout());

        // jPanel2 groups the search controls inside a white one-pixel line border and is itself
        // transparent.
        jPanel2.setBorder(new LineBorder(new Color(255, 255, 255)));
        jPanel2.setOpaque(false);
        m_lblDans.setForeground(new Color(255, 255, 255));
        m_lblDans.setText("Dans");
        jPanel2.add(m_lblDans, new AbsoluteConstraints(5, 10, -1, -1));

        m_cbRechType.setForeground(new Color(0, 0, 192));
        // The type combo, criterion field, period checkbox and execute button all start disabled.
        m_cbRechType.setEnabled(false);
        // SearchCriteriaCbRenderer draws the entries of the type combo in place of the default
        // list renderer.
        m_cbRechType.setRenderer(new SearchCriteriaCbRenderer());
        jPanel2.add(m_cbRechType, new AbsoluteConstraints(5, 25, 85, -1));

        m_lblCritere.setForeground(new Color(255, 255, 255));
        m_lblCritere.setText("Critère");
        jPanel2.add(m_lblCritere, new AbsoluteConstraints(5, 50, -1, -1));

        m_txtCritere.setEditable(false);
        m_txtCritere.setEnabled(false);
        jPanel2.add(m_txtCritere, new AbsoluteConstraints(5, 65, 85, -1));

        m_ckPeriode.setForeground(new Color(255, 255, 255));
        // Starts checked; the HTML text breaks the label over three lines so it fits the
        // 100-pixel-wide search box.
        m_ckPeriode.setSelected(true);
        m_ckPeriode.setText("<html>\nPrendre  en<br>\ncompte la<br>\n période\n</html>");
        m_ckPeriode.setEnabled(false);
        m_ckPeriode.setOpaque(false);
        jPanel2.add(m_ckPeriode, new AbsoluteConstraints(5, 95, -1, -1));

        m_bExecute.setText("Executer");
        m_bExecute.setEnabled(false);
        jPanel2.add(m_bExecute, new AbsoluteConstraints(10, 150, -1, -1));
        // Uses the same bounds (5, 65, 85 wide) as m_txtCritere, so the combo and the text field
        // occupy one spot.
        jPanel2.add(m_cbCritere, new AbsoluteConstraints(5, 65, 85, -1));

        // The search box sits at (5, 180) with a size of 100 x 180, just below the Rechercher
        // checkbox at y = 155.
        add(jPanel2, new AbsoluteConstraints(5, 180, 100, 180));

        m_cbRecherche.setForeground(new Color(255, 255, 255));
        m_cbRecherche.setText("Rechercher");
        m_cbRecherche.setOpaque(false);
        add(m_cbRecherche, new AbsoluteConstraints(0, 155, 100, -1));

        // Buttons are stacked at x = 0 in 23-pixel steps: Fermer at 0, Ajouter at 23, Compte-Rendu
        // at 46, Affecter at 69, Résultats at 92 and Résultats/Agent at 115. All but the last are
        // 110 pixels wide.
        m_bCompteRendu.setText("Compte-Rendu");
        m_bCompteRendu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCompteRenduActionPerformed(evt);
            }
        });
        add(m_bCompteRendu, new AbsoluteConstraints(0, 46, 110, -1));

        m_bAdd.setToolTipText("Affecter un carnet à un agent");
        m_bAdd.setText("Ajouter");
        m_bAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bAddActionPerformed(evt);
            }
        });
        add(m_bAdd, new AbsoluteConstraints(0, 23, 110, -1));

        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });
        add(m_bClose, new AbsoluteConstraints(0, 0, 110, -1));

        // Only this button gets a 1-pixel left and right margin, which leaves more room for its
        // text than the default insets.
        m_bAffecterExo.setMargin(new Insets(2, 1, 2, 1));
        m_bAffecterExo.setText("Affecter");
        m_bAffecterExo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bAffecterExoActionPerformed(evt);
            }
        });
        add(m_bAffecterExo, new AbsoluteConstraints(0, 69, 110, -1));

        m_bResultat.setText("Résultats");
        m_bResultat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bResultatActionPerformed(evt);
            }
        });
        add(m_bResultat, new AbsoluteConstraints(0, 92, 110, -1));

        m_bResultatAgent.setText("Résultats/Agent");
        m_bResultatAgent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bResultatAgentActionPerformed(evt);
            }
        });
        add(m_bResultatAgent, new AbsoluteConstraints(0, 115, -1, -1));

    }

    /**
     * Opens the per-agent results popup through the UI. An ArmeException shows one fixed error
     * message with the UI as parent, and the exception itself is neither shown nor logged.
     */
    private void m_bResultatAgentActionPerformed(ActionEvent evt)
    {
    	try 
    	{
			this.m_armeUI.openResultatAgent() ; 
		}
    	catch( ArmeException e ) 
		{
			ToolsUI.showError( m_armeUI , "Erreur a l'ouverture de la popUp." ) ; 
		}
    }

    /**
     * The cast throws ClassCastException unless the UI's current main panel is a
     * SwingArmeConsultationExoMain. The Résultats, Affecter and Compte-Rendu handlers all share
     * this precondition.
     */
    private void m_bResultatActionPerformed(ActionEvent evt) 
    {
    	((SwingArmeConsultationExoMain)this.m_armeUI.getMainPanel()).openResultatExo() ; 
    }

    private void m_bAffecterExoActionPerformed(ActionEvent evt) 
    {
    	((SwingArmeConsultationExoMain)this.m_armeUI.getMainPanel()).openAffecterExo() ; 
    }

    /**
     * Passes 1 unchanged to the main panel under the same cast precondition as the Résultats
     * handler.
     */
    private void m_bCompteRenduActionPerformed(ActionEvent evt) 
    {
    	((SwingArmeConsultationExoMain)this.m_armeUI.getMainPanel()).openCompteRenduExo( 1 ) ;		
    }

    /**
     * Opens the add popup with 0 and null; a failure is reported exactly as in the per-agent
     * results handler.
     */
    private void m_bAddActionPerformed(ActionEvent evt) 
    {    	
    	try 
    	{
			this.m_armeUI.openAjouterExo( 0 , null ) ; 
		}
    	catch( ArmeException e ) 
		{
			ToolsUI.showError( m_armeUI , "Erreur a l'ouverture de la popUp." ) ; 
		}
    }

    /**
     * Delegates straight to the UI without checking any panel state.
     */
    private void m_bCloseActionPerformed(ActionEvent evt) 
	{
    	m_armeUI.closePanels() ; 
	}

    /**
     * Every widget field is assigned only in initComponents, which runs once from the constructor.
     */
    private JPanel jPanel2;
    private LogipolButton m_bAdd;
    private LogipolButton m_bAffecterExo;
    private LogipolButton m_bClose;
    private LogipolButton m_bCompteRendu;
    private JButton m_bExecute;
    private LogipolButton m_bResultat;
    private LogipolButton m_bResultatAgent;
    private LogipolComboBox m_cbCritere;
    private JComboBox m_cbRechType;
    private JCheckBox m_cbRecherche;
    private JCheckBox m_ckPeriode;
    private JLabel m_lblCritere;
    private JLabel m_lblDans;
    private JTextField m_txtCritere;
}
