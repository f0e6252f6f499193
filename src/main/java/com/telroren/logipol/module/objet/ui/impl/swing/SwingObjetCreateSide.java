/*
 * Side panel of the object create and edit screen, showing three buttons in a fixed-size vertical
 * stack. Cancel closes the module's panels. Save asks the main panel to save the object and, on
 * success, reopens it in the edit view. Declarant creates an identity for the object and refreshes
 * the main panel with it. The buttons reach the main panel and the logger only through the
 * SwingObjetUI given to the constructor.
 */
package com.telroren.logipol.module.objet.ui.impl.swing;

import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.Objet;
import com.telroren.logipol.model.ObjetIdentite;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.objet.ObjetException;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SwingObjetCreateSide extends JPanel
{
    private static final long serialVersionUID = -2830126931272921938L;

    protected SwingObjetUI m_objetUI;
    protected Objet m_objet;

    /** Creates new form SwingObjetCreateSide */
    public SwingObjetCreateSide(SwingObjetUI objetUI, Objet objet)
    {
        // The object is only read by the declarant action, which passes it to newIdentite.
        m_objet = objet;
        m_objetUI = objetUI;

        initComponents();

        // Must run after initComponents, which creates the button; saving is allowed only for
        // users holding the objects module's creation role.
        IRole role = ModuleDescriptorConstants.MDESC_OBJETS.getRole(BasicModeEnum.CREATION);
        boolean permission = m_objetUI.isInRole(role);
        m_btEnregistrer.setEnabled(permission);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        m_btAnnuler = new JButton();
        m_btEnregistrer = new JButton();
        m_btDeclarant = new JButton();

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        setOpaque(false);
        m_btAnnuler.setText("Annuler");
        // Setting equal minimum, maximum and preferred sizes keeps BoxLayout from stretching the
        // button to the panel width.
        m_btAnnuler.setMaximumSize(new Dimension(110, 25));
        m_btAnnuler.setMinimumSize(new Dimension(110, 25));
        m_btAnnuler.setPreferredSize(new Dimension(110, 25));
        m_btAnnuler.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt)
                {
                    m_btAnnulerActionPerformed(evt);
                }
            }
            );

        add(m_btAnnuler);

        m_btEnregistrer.setText("Enregistrer");
        m_btEnregistrer.setMaximumSize(new Dimension(110, 25));
        m_btEnregistrer.setMinimumSize(new Dimension(110, 25));
        m_btEnregistrer.setPreferredSize(new Dimension(110, 25));
        m_btEnregistrer.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt)
                {
                    m_btEnregistrerActionPerformed(evt);
                }
            }
            );

        add(m_btEnregistrer);

        m_btDeclarant.setText("Déclarant");
        m_btDeclarant.setMaximumSize(new Dimension(110, 25));
        m_btDeclarant.setMinimumSize(new Dimension(110, 25));
        m_btDeclarant.setPreferredSize(new Dimension(110, 25));
        m_btDeclarant.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt)
                {
                    m_btDeclarantActionPerformed(evt);
                }
            }
            );

        add(m_btDeclarant);

    }//GEN-END:initComponents

    private void m_btAnnulerActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btAnnulerActionPerformed
        m_objetUI.closePanels();
    }//GEN-LAST:event_m_btAnnulerActionPerformed

    private void m_btEnregistrerActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btEnregistrerActionPerformed
        try {
            // Saving only works when the main panel is the edit form; otherwise a warning is
            // logged and nothing is saved.
            if (m_objetUI.getMainPanel() instanceof SwingObjetEditMain) {
                Objet objetSaved = ((SwingObjetEditMain)m_objetUI.getMainPanel()).saveObjet();

                // A null result leaves the panels open and shows nothing else.
                if (objetSaved != null) {
                    // referme panels
                    m_objetUI.closePanels();
                    
                    try {
                        m_objetUI.displayEditObjet(objetSaved);
                    }
                    catch (ObjetException ex) {
                        m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement des données.", ex);
                        quit("Erreur lors de l'enregistrement des données.", ex);
                    }
                }
            }
            else
                m_objetUI.getLogger().log(Level.WARNING, "Main Panel incorrect lors de la sauvegarde d'un objet.");
        }
        catch (ObjetException ex) {
            m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de l'enregistrement des données.", ex);
            quit("Erreur lors de l'enregistrement des données.", ex);
        }
    }//GEN-LAST:event_m_btEnregistrerActionPerformed

    private void m_btDeclarantActionPerformed(ActionEvent evt)
    {
        try {
            // Identity is created for the object passed at construction; a null result leaves the
            // main panel unchanged.
            ObjetIdentite identite = m_objetUI.newIdentite(m_objet);
            if (identite != null)
                ((SwingObjetEditMain)m_objetUI.getMainPanel()).refreshIdentite(identite);
        } catch (ObjetException ex) {
            m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde de l'objet", ex);
            quit("Erreur lors de la sauvegarde de l'objet", ex);
        }
    }

    private void quit(String message, ObjetException ex)
    {
        // Hands the message and exception to the UI's displayError and does nothing else.
        m_objetUI.displayError(message, ex);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton m_btAnnuler;
    private JButton m_btDeclarant;
    private JButton m_btEnregistrer;
    // End of variables declaration//GEN-END:variables
}
