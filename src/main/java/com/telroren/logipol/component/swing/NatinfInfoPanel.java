/*
 * Displays one NatureInfractions as a read-only sheet. The constructor builds every field once at
 * fixed pixel positions. setup copies the record's values into those fields, and showInfos puts
 * the panel in a ModalDialog whose Fermer button hides and disposes it. The expected order is
 * construct, setup, then showInfos: showInfos loads no data itself, so without setup the fields
 * keep whatever they held.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Fiche en lecture seule d'une nature d'infraction (NATINF) : code, classe, qualifications et
 * textes.
 */
public class NatinfInfoPanel extends JPanel
{
    private static final long serialVersionUID = 1876020417317935683L;

    private LogipolTextField m_txtCode;
    private LogipolTextField m_txtClasse;
    private LogipolTextField m_txtRetraitPoints;
    private LogipolTextArea m_txtQualifSimplifiee;
    private LogipolTextArea m_txtQualifDeveloppee;
    private LogipolTextArea m_txtTextesDef;
    private LogipolTextArea m_txtTextesReprimants;
    private LogipolButton m_btFermer;

    public NatinfInfoPanel()
    {
        initComponents();
    }

    /**
     * Affiche la nature d'infraction donnée.
     */
    public void setup(NatureInfractions natinf)
    {
        m_txtCode.setText(natinf.getCodeNatinf());
        m_txtClasse.setText(natinf.getClasse());
        // The boolean points-withdrawal flag is shown as the word Oui or Non, not as a checkbox.
        m_txtRetraitPoints.setText(natinf.getRetraitPoints() ? "Oui" : "Non");
        m_txtQualifSimplifiee.setText(natinf.getQualifSimplifiee());
        m_txtQualifDeveloppee.setText(natinf.getQualifDeveloppee());
        m_txtTextesDef.setText(natinf.getTextesDef());
        m_txtTextesReprimants.setText(natinf.getTextesReprimants());
        // Long texts are shown from their beginning.
        m_txtQualifSimplifiee.select(0, 0);
        m_txtQualifDeveloppee.select(0, 0);
        m_txtTextesDef.select(0, 0);
        m_txtTextesReprimants.select(0, 0);
    }

    /**
     * Ouvre la fiche dans une boîte modale ; le retour se fait à sa fermeture.
     */
    public void showInfos(Component parent, String title)
    {
        final ModalDialog dialog = new ModalDialog(parent, title);
        // The listener captures this call's dialog. It is added to the same button on every call,
        // so each showInfos adds one more listener.
        m_btFermer.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                dialog.setVisible(false);
                dialog.dispose();
            }
        });
        dialog.setContentPane(this);
        dialog.show();
    }

    private static LogipolLabel label(String text)
    {
        LogipolLabel label = new LogipolLabel();
        label.setText(text);
        return label;
    }

    /**
     * Builds one of the four read-only text areas used for the long NATINF texts.
     */
    private LogipolTextArea area()
    {
        LogipolTextArea area = new LogipolTextArea();
        area.setEditable(false);
        area.setExpandable(false);
        return area;
    }

    /**
     * Places each component with AbsoluteConstraints(x, y, width, height), where -1 keeps the
     * preferred size. Each label sits 15 pixels above its field, at y and y + 15.
     */
    private void initComponents()
    {
        m_txtCode = new LogipolTextField();
        m_txtClasse = new LogipolTextField();
        m_txtRetraitPoints = new LogipolTextField();
        m_txtQualifSimplifiee = area();
        m_txtQualifDeveloppee = area();
        m_txtTextesDef = area();
        m_txtTextesReprimants = area();
        m_btFermer = new LogipolButton();
        m_txtCode.setEditable(false);
        m_txtClasse.setEditable(false);
        m_txtRetraitPoints.setEditable(false);

        setBackground(java.awt.Color.WHITE);
        setLayout(new AbsoluteLayout());
        setPreferredSize(new Dimension(500, 430));

        // The three short fields are 100 pixels wide at x 10, 120 and 230, leaving 10-pixel gaps
        // (10 + 100 = 110, and the next field starts at 120).
        add(label("Code NATINF"), new AbsoluteConstraints(10, 10, -1, 15));
        add(m_txtCode, new AbsoluteConstraints(10, 25, 100, -1));
        add(label("Classe"), new AbsoluteConstraints(120, 10, -1, 15));
        add(m_txtClasse, new AbsoluteConstraints(120, 25, 100, -1));
        add(label("Retrait de points"), new AbsoluteConstraints(230, 10, -1, 15));
        add(m_txtRetraitPoints, new AbsoluteConstraints(230, 25, 100, -1));

        add(label("Qualification simplifi\u00e9e"), new AbsoluteConstraints(10, 55, -1, 15));
        // The text areas span x 10 to 490 (10 + 480), keeping a 10-pixel margin inside the
        // 500-pixel preferred width.
        add(m_txtQualifSimplifiee, new AbsoluteConstraints(10, 70, 480, 50));
        add(label("Qualification d\u00e9velopp\u00e9e"), new AbsoluteConstraints(10, 125, -1, 15));
        add(m_txtQualifDeveloppee, new AbsoluteConstraints(10, 140, 480, 80));
        add(label("Textes d\u00e9finissants"), new AbsoluteConstraints(10, 225, -1, 15));
        add(m_txtTextesDef, new AbsoluteConstraints(10, 240, 480, 60));
        add(label("Textes r\u00e9primants"), new AbsoluteConstraints(10, 305, -1, 15));
        add(m_txtTextesReprimants, new AbsoluteConstraints(10, 320, 480, 60));

        m_btFermer.setText("Fermer");
        m_btFermer.setToolTipText("Fermeture de la fiche");
        // The button ends at x 490 (400 + 90), in line with the text areas, and at y 415 (395 +
        // 20), inside the 430-pixel preferred height.
        add(m_btFermer, new AbsoluteConstraints(400, 395, 90, 20));
    }
}
