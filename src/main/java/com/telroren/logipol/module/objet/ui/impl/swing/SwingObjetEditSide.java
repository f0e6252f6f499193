/*
 * Builds the left-hand column of an object record editor: a stack of fixed-size action buttons and
 * an image viewer, placed at absolute pixel positions. The constructor keeps the UI, the record
 * and the main edit panel, builds the components, then enables Modifier, Imprimer and Nouvelle
 * fiche from role checks made through the UI. Button handlers forward to the main panel, except
 * Déclarant, which asks the UI for an identity and refreshes the UI's main panel; ObjetException
 * is logged and displayed at each point that catches it. Image-helper property changes reach the
 * main panel through notifyChange, and setEditable later toggles the editing actions.
 */
package com.telroren.logipol.module.objet.ui.impl.swing;

import com.telroren.logipol.component.swing.ImageDocumentHelper;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.model.Objet;
import com.telroren.logipol.model.ObjetIdentite;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.objet.ObjetException;
import com.telroren.logipol.util.swing.imageviewer.ImageViewer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panneau gauche.
 *
 */
public class SwingObjetEditSide extends JPanel {

    /** Serial UID.*/
    private static final long serialVersionUID = -2714124026306672868L;
    /** Objet ui. */
    protected SwingObjetUI m_objetUI;
    /** Objet. */
    protected Objet m_objet;
    /** Panneau principal. */
    private SwingObjetEditMain m_main;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JButton m_btDeclarant;
    private JButton m_btFermer;
    private JButton m_btImprimer;
    private JButton m_btModifier;
    private JButton m_btNouvelleFiche;
    private JButton m_btRestitution;
    private ImageViewer m_imageViewer;

    /**
     * Constructor.
     * 
     * @param objetUI_ UI objet
     * @param objet_ objet
     * @param main_ Panneau principal
     */
    public SwingObjetEditSide(SwingObjetUI objetUI_, Objet objet_, SwingObjetEditMain main_) {
        super();

        // Attributs
        m_objetUI = objetUI_;
        // All three fields are set before initComponents; the role checks and image setup below
        // read m_objetUI and m_objet, and the image listener and every button handler use m_main.
        m_objet = objet_;
        m_main = main_;

        // GUI
        initComponents();

        // Propriétés
        IRole role = ModuleDescriptorConstants.MDESC_OBJETS.getRole(BasicModeEnum.MODIFICATION);
        // Each mode's role comes from the objects module descriptor and is checked by the UI; a
        // false result disables the button. This runs after initComponents because the buttons do
        // not exist before it. Restitution, Déclarant and Fermer get no role check.
        boolean enabled = m_objetUI.isInRole(role);
        m_btModifier.setEnabled(enabled);
        role = ModuleDescriptorConstants.MDESC_OBJETS.getRole(BasicModeEnum.IMPRESSION);
        enabled = m_objetUI.isInRole(role);
        m_btImprimer.setEnabled(enabled);
        role = ModuleDescriptorConstants.MDESC_OBJETS.getRole(BasicModeEnum.CREATION);
        enabled = m_objetUI.isInRole(role);
        m_btNouvelleFiche.setEnabled(enabled);
        // A date of restitution means the object has already been returned, so restitution is
        // disabled regardless of role; setEditable(true) also keeps it disabled while this date is
        // set.
        if (m_objet.getDateRestitution() != null) {
            m_btRestitution.setEnabled(false);
        }

        // Image viewer
        try {
            // If creating the helper or its provider throws ObjetException, the viewer is left
            // without a provider and no listener is added; the error is logged and shown, and
            // construction still completes.
            ImageDocumentHelper helper = m_objetUI.createImageDocumentHelper(m_objet);
            m_imageViewer.setProvider(helper.createImageListProvider(true));
            helper.addPropertyChangeListener(new PropertyChangeListener() {

                /**
                 * {@inheritDoc}
                 */
                public void propertyChange(PropertyChangeEvent evt) {
                    // Every property change of the helper, whatever its name, marks the main panel
                    // as changed.
                    m_main.notifyChange();
                }
            });
        }
        catch (ObjetException ex) {
            m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de l'initialisation des images", ex);
            m_objetUI.displayError("Erreur lors de l'initialisation des images", ex);
        }
    }


    /**
     * Accès au mode edition.
     * @param b_ b
     */
    public void setEditable(boolean b_) {
        // Enables or disables every action that alters the record, and forwards the state to the
        // main panel. Imprimer and Fermer are not affected, and role checks from the constructor
        // still apply.
        m_btRestitution.setEnabled(b_ && m_objet.getDateRestitution() == null);
        // Roles are looked up again on each call. Example: b_=true for a user with CREATION but
        // not MODIFICATION gives Modifier disabled and Nouvelle fiche enabled; b_=false
        // short-circuits, so no role lookup is made.
        m_btModifier.setEnabled(b_ && m_objetUI.isInRole(
                ModuleDescriptorConstants.MDESC_OBJETS.getRole(BasicModeEnum.MODIFICATION)));
        m_btNouvelleFiche.setEnabled(b_ && m_objetUI.isInRole(
                ModuleDescriptorConstants.MDESC_OBJETS.getRole(BasicModeEnum.CREATION)));
        // Déclarant has no role check, so b_ alone decides it; the constructor leaves it enabled.
        m_btDeclarant.setEnabled(b_);
        // The main panel receives the same flag after this panel's buttons are set.
        m_main.setEditable(b_);
    }

    /**
     * Initialise les composants graphiques.
     */
    private void initComponents() {
        m_btFermer = new JButton();
        jLabel1 = new JLabel();
        m_btModifier = new JButton();
        m_btNouvelleFiche = new JButton();
        jLabel2 = new JLabel();
        m_btDeclarant = new JButton();
        m_btRestitution = new JButton();
        m_btImprimer = new JButton();
        m_imageViewer = new ImageViewer(2, 252);
        setOpaque(false);
        // AbsoluteLayout puts each child at the x, y, width and height of its AbsoluteConstraints,
        // and -1 means the preferred size; since every button's preferred size is set to 110x25, a
        // -1 height gives 25 px.
        setLayout(new AbsoluteLayout());
        m_btFermer.setText("Fermer");
        // Equal minimum, maximum and preferred sizes pin the button at 110x25; the other buttons
        // repeat this.
        m_btFermer.setMaximumSize(new Dimension(110, 25));
        m_btFermer.setMinimumSize(new Dimension(110, 25));
        m_btFermer.setPreferredSize(new Dimension(110, 25));
        m_btFermer.addActionListener(new ActionListener() {

            /**
             * {@inheritDoc}
             */
            public void actionPerformed(ActionEvent evt) {
                SwingObjetEditSide.this.m_btFermerActionPerformed(evt);
            }
        });

        add(m_btFermer, new AbsoluteConstraints(0, 0, 110,  -1));
        jLabel1.setText("jLabel1");
        jLabel1.setMaximumSize(new Dimension(10, 10));
        jLabel1.setMinimumSize(new Dimension(10, 10));
        jLabel1.setPreferredSize(new Dimension(10, 10));
        // The 10x10 label at (55,25) sits in the 10 px gap between Fermer (y 0 to 25) and Modifier
        // (y 35).
        add(jLabel1, new AbsoluteConstraints(55, 25,  -1,  -1));
        m_btModifier.setText("Modifier la fiche");
        m_btModifier.setMaximumSize(new Dimension(110, 25));
        m_btModifier.setMinimumSize(new Dimension(110, 25));
        m_btModifier.setPreferredSize(new Dimension(110, 25));
        m_btModifier.addActionListener(new ActionListener() {

            /**
             * {@inheritDoc}
             */
            public void actionPerformed(ActionEvent evt) {
                SwingObjetEditSide.this.m_btModifierActionPerformed(evt);
            }
        });

        // Modifier and Nouvelle fiche touch each other, spanning y 35 to 60 and 60 to 85.
        add(m_btModifier, new AbsoluteConstraints(0, 35, 110,  -1));
        m_btNouvelleFiche.setText("Nouvelle fiche");
        m_btNouvelleFiche.setMaximumSize(new Dimension(110, 25));
        m_btNouvelleFiche.setMinimumSize(new Dimension(110, 25));
        m_btNouvelleFiche.setPreferredSize(new Dimension(110, 25));
        m_btNouvelleFiche.addActionListener(new ActionListener() {

            /**
             * {@inheritDoc}
             */
            public void actionPerformed(ActionEvent evt) {
                SwingObjetEditSide.this.m_btNouvelleFicheActionPerformed(evt);
            }
        });

        add(m_btNouvelleFiche, new AbsoluteConstraints(0, 60, 110,  -1));
        jLabel2.setText("jLabel1");
        jLabel2.setMaximumSize(new Dimension(10, 10));
        jLabel2.setMinimumSize(new Dimension(10, 10));
        jLabel2.setPreferredSize(new Dimension(10, 10));
        // Same 10x10 label in the gap between Nouvelle fiche (ends at 85) and Déclarant (starts at
        // 95).
        add(jLabel2, new AbsoluteConstraints(55, 85,  -1,  -1));
        m_btDeclarant.setText("Déclarant");
        m_btDeclarant.setMaximumSize(new Dimension(110, 25));
        m_btDeclarant.setMinimumSize(new Dimension(110, 25));
        m_btDeclarant.setPreferredSize(new Dimension(110, 25));
        m_btDeclarant.addActionListener(new ActionListener() {

            /**
             * {@inheritDoc}
             */
            public void actionPerformed(ActionEvent evt) {
                SwingObjetEditSide.this.m_btDeclarantActionPerformed(evt);
            }
        });

        // Width -1 resolves to the preferred 110 px, so Déclarant matches the buttons given an
        // explicit 110.
        add(m_btDeclarant, new AbsoluteConstraints(0, 95, -1,  -1));
        m_btRestitution.setText("Restitution");
        m_btRestitution.setMaximumSize(new Dimension(110, 25));
        m_btRestitution.setMinimumSize(new Dimension(110, 25));
        m_btRestitution.setPreferredSize(new Dimension(110, 25));
        m_btRestitution.addActionListener(new ActionListener() {

            /**
             * {@inheritDoc}
             */
            public void actionPerformed(ActionEvent evt) {
                SwingObjetEditSide.this.m_btRestitutionActionPerformed(evt);
            }
        });

        add(m_btRestitution, new AbsoluteConstraints(0,  120,  -1,  -1));
        m_btImprimer.setText("Imprimer");
        m_btImprimer.setMaximumSize(new Dimension(110, 25));
        m_btImprimer.setMinimumSize(new Dimension(110, 25));
        m_btImprimer.setPreferredSize(new Dimension(110, 25));
        m_btImprimer.addActionListener(new ActionListener() {

            /**
             * {@inheritDoc}
             */
            public void actionPerformed(ActionEvent evt) {
                SwingObjetEditSide.this.m_btImprimerActionPerformed(evt);
            }
        });

        // The stack runs Déclarant 95, Restitution 120, Imprimer 145 with no gaps, so Imprimer
        // ends at y 170.
        add(m_btImprimer, new AbsoluteConstraints(0, 145, 110,  -1));
    
        m_imageViewer.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        // The viewer sits well below the stack at y 260, sized 108x120, inside a 1 px black line
        // border.
        add(m_imageViewer, new AbsoluteConstraints(0, 260, 108, 120));

    }
    /**
     * Appui sur le bouton restitution.
     * 
     * @param evt Evénement
     */
    private void m_btRestitutionActionPerformed(ActionEvent evt) {
        // No check is made here; the button's enabled state, set by the constructor and
        // setEditable, is the only guard.
        m_main.openRestitution();
    }

    /**
     * Appui sur le bouton imprimer.
     * 
     * @param evt Evénement
     */
    private void m_btImprimerActionPerformed(ActionEvent evt) {
        m_main.printObjet();
    }

    /**
     * Appui sur le bouton nouvelle fiche.
     * 
     * @param evt Evénement
     */
    private void m_btNouvelleFicheActionPerformed(ActionEvent evt) {
        m_main.newObjet();
    }

    /**
     * Appui sur le bouton modifier fiche.
     * 
     * @param evt EVénement
     */
    private void m_btModifierActionPerformed(ActionEvent evt) {
        try {
            // A save failure is caught here, logged at SEVERE and shown to the user; nothing else
            // in this panel changes.
            m_main.saveObjet();
        }
        catch (ObjetException ex) {
            m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde de l'objet", ex);
            m_objetUI.displayError("Erreur lors de la sauvegarde de l'objet", ex);
        }
    }

    /**
     * Appui sur le bouton déclarant.
     * 
     * @param evt Evénement
     */
    private void m_btDeclarantActionPerformed(ActionEvent evt) {
        try {
            ObjetIdentite identite = m_objetUI.newIdentite(m_objet);
            // A null identity leaves the form as it is; otherwise the UI's current main panel,
            // cast to SwingObjetEditMain rather than taken from m_main, is refreshed with it.
            if (identite != null) {
                ((SwingObjetEditMain) m_objetUI.getMainPanel()).refreshIdentite(identite);
            }
        }
        catch (ObjetException ex) {
            m_objetUI.getLogger().log(Level.SEVERE, "Erreur lors de l'ouverture de la popup des identités", ex);
            m_objetUI.displayError("Erreur lors de l'ouverture de la popup des identités", ex);
        }
    }

    /**
     * Appui sur le bouton fermer.
     * 
     * @param evt Evénement
     */
    private void m_btFermerActionPerformed(ActionEvent evt) {
        // Fermer is never disabled by this panel, so closing stays available in every state.
        m_main.close();
    }

}
