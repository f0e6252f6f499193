/*
 * Builds the side panel of the ammunition consultation screen and forwards its button clicks to
 * the shared SwingArmeUI passed to the constructor. Fermer, Ajouter and Mouvements are stacked at
 * the top left on a transparent AbsoluteLayout. Below them sit a Rechercher checkbox and a
 * white-bordered search box whose controls are all created disabled. Each handler only calls into
 * m_armeUI or into its main panel, so this class keeps no state of its own beyond its widgets.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.renderer.SearchCriteriaCbRenderer;
import com.telroren.logipol.module.arme.ArmeException;

import java.awt.Color;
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

public class SwingArmeConsultationMunitionSide extends JPanel
{
    private static final long serialVersionUID = -4567191002389960429L;
    /**
     * Package-private link to the module UI; every action handler reads it at click time, so it
     * must be set before any button is pressed.
     */
    SwingArmeUI m_armeUI;
    private LogipolButton m_bClose;
	private LogipolButton m_bAdd;
	private JCheckBox m_cbRecherche;
	private JPanel jPanel2;
	private JLabel m_lblDans;
	private JComboBox m_cbRechType;
	private JLabel m_lblCritere;
	private JTextField m_txtCritere;
	private JCheckBox m_ckPeriode;
	private JButton m_bExecute;
	/**
	 * Sits on exactly the same bounds as m_txtCritere, so the two overlap in one slot of the
	 * search box.
	 */
	private LogipolComboBox m_cbCritere;
    private LogipolButton m_bMouvements;

    public SwingArmeConsultationMunitionSide(SwingArmeUI  iArmeUI_)
    {
        m_armeUI = iArmeUI_;
        initComponents();
    }

    private void initComponents()
    {
        jPanel2 = new JPanel();
        m_lblDans = new JLabel();
        m_cbRechType = new JComboBox();
        m_lblCritere = new JLabel();
        m_txtCritere = new JTextField();
        m_ckPeriode = new JCheckBox();
        m_bExecute = new JButton();
        m_cbCritere = new LogipolComboBox();
        m_cbRecherche = new JCheckBox();
        m_bAdd = new LogipolButton();
        m_bClose = new LogipolButton();
        m_bMouvements = new LogipolButton();

        // AbsoluteConstraints take x, y, width and height in pixels; a width or height of -1 keeps
        // the component's preferred size.
        setLayout(new AbsoluteLayout());

        // Transparent panels and white text let the parent's background show through every part of
        // this side bar.
        setOpaque(false);
        jPanel2.setLayout(new AbsoluteLayout());

        jPanel2.setBorder(new LineBorder(new Color(255, 255, 255)));
        jPanel2.setOpaque(false);
        m_lblDans.setForeground(new Color(255, 255, 255));
        m_lblDans.setText("Dans");
        jPanel2.add(m_lblDans, new AbsoluteConstraints(5, 10, -1, -1));

        m_cbRechType.setForeground(new Color(0, 0, 192));
        // The search type, criterion field, period checkbox and Executer button are all created
        // disabled, and nothing in this class enables them.
        m_cbRechType.setEnabled(false);
        m_cbRechType.setRenderer(new SearchCriteriaCbRenderer());
        jPanel2.add(m_cbRechType, new AbsoluteConstraints(5, 25, 85, -1));

        m_lblCritere.setForeground(new Color(255, 255, 255));
        m_lblCritere.setText("Critère");
        jPanel2.add(m_lblCritere, new AbsoluteConstraints(5, 50, -1, -1));

        m_txtCritere.setEditable(false);
        m_txtCritere.setEnabled(false);
        jPanel2.add(m_txtCritere, new AbsoluteConstraints(5, 65, 85, -1));

        m_ckPeriode.setForeground(new Color(255, 255, 255));
        m_ckPeriode.setSelected(true);
        // HTML text wraps the checkbox label over three lines so it fits the 85-pixel-wide column.
        m_ckPeriode.setText("<html>\nPrendre  en<br>\ncompte la<br>\n période\n</html>");
        m_ckPeriode.setEnabled(false);
        m_ckPeriode.setOpaque(false);
        jPanel2.add(m_ckPeriode, new AbsoluteConstraints(5, 95, -1, -1));

        m_bExecute.setText("Executer");
        m_bExecute.setEnabled(false);
        jPanel2.add(m_bExecute, new AbsoluteConstraints(10, 150, -1, -1));

        jPanel2.add(m_cbCritere, new AbsoluteConstraints(5, 65, 85, -1));

        // Box is 100 by 180 at y=155, just under the Rechercher checkbox at y=130, so it covers y
        // 155 to 335.
        add(jPanel2, new AbsoluteConstraints(5, 155, 100, 180));

        m_cbRecherche.setForeground(new Color(255, 255, 255));
        m_cbRecherche.setText("Rechercher");
        m_cbRecherche.setOpaque(false);
        add(m_cbRecherche, new AbsoluteConstraints(0, 130, 100, -1));

        m_bAdd.setToolTipText("Affecter un carnet à un agent");
        m_bAdd.setText("Ajouter");
        m_bAdd.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
            	m_bAddActionPerformed(evt);
            }
        });
        // Buttons are stacked 23 pixels apart: Fermer at y=0, Ajouter at 23, Mouvements at 46,
        // each 110 wide.
        add(m_bAdd, new AbsoluteConstraints(0, 23, 110, -1));

        m_bClose.setText("Fermer");
        m_bClose.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bCloseActionPerformed(evt);
            }
        });
        add(m_bClose, new AbsoluteConstraints(0, 0, 110, -1));

        m_bMouvements.setText("Mouvements");
        m_bMouvements.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                m_bMouvementsActionPerformed(evt);
            }
        });
        add(m_bMouvements, new AbsoluteConstraints(0, 46, 110, -1));

    }
	/**
	 * Assumes the main panel is a SwingArmeConsultationMunitionMain; any other main panel makes
	 * this cast throw ClassCastException.
	 */
	private void m_bMouvementsActionPerformed(ActionEvent evt)
	{
		((SwingArmeConsultationMunitionMain)m_armeUI.getMainPanel()).openMouvement();
	}

	private void m_bAddActionPerformed(ActionEvent evt) {
    	try
		{
			// Passes null to open the add panel; an ArmeException is shown to the user as a
			// message and not rethrown, so the click ends quietly.
			m_armeUI.openAjoutMunition(null);
		}
		catch (ArmeException e)
		{
			ToolsUI.showInfo(m_armeUI,
					"Erreur lors de l'ouverture du panneau d'ajout de munition.");
		}
	}


    private void m_bCloseActionPerformed(ActionEvent evt)
    {
    	 // Closing is fully handled by the module UI; this panel does nothing else.
    	 m_armeUI.closePanels();
    }



}
