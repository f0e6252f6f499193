package com.telroren.logipol.module.animaux.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.SwingLightIdentite;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.Animal;
import com.telroren.logipol.model.AnimalIdentite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.module.animaux.AnimauxException;
import com.telroren.logipol.module.animaux.ModuleAnimaux;
import com.telroren.logipol.util.swing.ModalDialog;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Cette classe est le panneau d'action de la fenetre d'ajout d'un animal. Il
 * permet l'enregistrement de l'animal ainsi que l'ajout de declarants.
 */
public class SwingAnimauxCreateSide extends JPanel
{
    /**
     * The class implements Serializable through JPanel; changing this value breaks compatibility
     * with forms serialized earlier.
     */
    private static final long serialVersionUID = -1191233841762703921L;

    /** Instance de l'interface graphique des animaux. */
    SwingAnimauxUI m_animauxUI;

    /** L'animal a creer. */
    private Animal m_animal;

    /** La classe principale de la fenetre de creation des animaux. */
    private SwingAnimauxCreateMain m_main;

    /** le bouton pour fermer la fenetre. */
    private LogipolButton m_bCancel;

    /** Le bouton pour ajouter un nouveau declarant. */
    private LogipolButton m_bDeclarant;

    /** Le bouton pour l'enregistrement de l'animal. */
    private LogipolButton m_bSave;

    /**
     * Cree une nouvelle instance de cette classe.
     * 
     * @param animauxUI
     *                l'interface graphique des animaux.
     * @param animal
     *                l'animal en memoire.
     * @param main
     *                la classe principale de la creation.
     */
    public SwingAnimauxCreateSide(SwingAnimauxUI animauxUI, Animal animal,
	    SwingAnimauxCreateMain main)
    {
	m_animauxUI = animauxUI;
	m_animal = animal;
	m_main = main;
	// The components must exist before the role check on the next line can enable or disable the
	// save button.
	initComponents();
	// Saving requires the creation role rather than the modification role, because this panel
	// creates new records.
	m_bSave.setEnabled(m_animauxUI.isInRoleCreation());
    }

    private void initComponents()
    {
	/* Initialisation des elements */
	m_bCancel = new LogipolButton();
	m_bSave = new LogipolButton();
	m_bDeclarant = new LogipolButton();

	/* Panneaux de groupe */
	this.setBackground(new Color(204, 204, 204));
	// The grey background has no visible effect while the panel is not opaque.
	this.setOpaque(false);
	this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

	/* Bouton de fermeture. */
	m_bCancel.setToolTipText("Fermeture du panneau");
	// A zero X alignment lines up every button on the left edge of the vertical box.
	m_bCancel.setAlignmentX(0.0F);
	m_bCancel.setMaximumSize(new Dimension(110, 25));
	m_bCancel.setMinimumSize(new Dimension(110, 25));
	m_bCancel.setPreferredSize(new Dimension(110, 25));
	m_bCancel.setText("Fermer");
	m_bCancel.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt)
	    {
		m_bCancelActionPerformed(evt);
	    }
	});
	this.add(m_bCancel);

	/* Bouton d'enregistrement. */
	m_bSave.setToolTipText("Enregistrement de la fiche");
	m_bSave.setAlignmentX(0.0F);
	m_bSave.setMaximumSize(new Dimension(110, 25));
	m_bSave.setMinimumSize(new Dimension(110, 25));
	m_bSave.setPreferredSize(new Dimension(110, 25));
	m_bSave.setText("Enregistrer");
	m_bSave.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt)
	    {
		m_bSaveActionPerformed(evt);
	    }
	});
	this.add(m_bSave);

	/* Bouton declarant. */
	m_bDeclarant.setToolTipText("Ajout d'un déclarant");
	m_bDeclarant.setAlignmentX(0.0F);
	m_bDeclarant.setMaximumSize(new Dimension(110, 25));
	m_bDeclarant.setMinimumSize(new Dimension(110, 25));
	// Unlike the other buttons, no preferred size is set here, so the button keeps its own
	// text-based width within the 110 by 25 limits.
	m_bDeclarant.setText("Déclarant");
	m_bDeclarant.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt)
	    {
		m_bDeclarantActionPerformed(evt);
	    }
	});
	this.add(m_bDeclarant);
    }

    /**
     * Action au clic sur le bouton declarant. Permet de lier un declarant
     * avec l'animal cree/modifie.
     * 
     * @param evt
     *                le clic de la souris.
     */
    private void m_bDeclarantActionPerformed(java.awt.event.ActionEvent evt)
    {
	// Marks the record as modified before the dialog opens, even if the user cancels it.
	m_main.touch();
	ModuleAnimaux module = (ModuleAnimaux) m_animauxUI.getModule();
	AnimalIdentite identite = null;
	try
	{
	    // If this fails, the error is reported and execution continues with a null identite passed
	    // on to the dialog.
	    identite = module.createAnimalIdentite();
	}
	catch (AnimauxException e)
	{
	    this.quit("Erreur lors de la création d'un déclarant.", e);
	}
	try
	{
	    // ModalDialog is expected to block inside show until it closes, so the status can be read
	    // right after.
	    ModalDialog dialog = new ModalDialog(m_animauxUI.getFrame(),
		    "Ajout d'une identité");
	    // Closing by the window button disposes of the dialog, so it is rebuilt on every click.
	    dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	    SwingLightIdentite lightIdentite = new SwingLightIdentite(dialog, identite, null,
		    SwingListProvider.getQualitesAnimaux());
	    dialog.setContentPane(lightIdentite);
	    dialog.setResizable(false);
	    dialog.pack();
	    dialog.show();
	    // 1 : saisie validee
	    if (lightIdentite.getStatus() == SwingLightIdentite.OK)
	    {
		// The new identity is attached to the in-memory animal only; it reaches storage when the
		// animal is saved.
		m_animal.getAnimalIdentite().add(identite);
		// Refreshes the displayed list so it matches the collection that was just updated.
		m_main.updateListDeclarant();
	    }
	}
	catch (AnimauxException e)
	{
	    m_animauxUI.getLogger().log(Level.SEVERE,
		    "Erreur lors de la mise à jour des déclarants.", e);
	    this.quit("Erreur lors de la mise à jour des déclarants.", e);
	}
	catch (DataAccessException e)
	{
	    m_animauxUI.getLogger().log(Level.SEVERE,
		    "Erreur lors de la mise à jour des déclarants.", e);
	    this.quit("Erreur lors de la mise à jour des déclarants.", e);
	}
	catch (UnauthorizedOperationException e)
	{
	    m_animauxUI.getLogger().log(Level.SEVERE,
		    "Erreur lors de la mise à jour des déclarants.", e);
	    this.quit("Erreur lors de la mise à jour des déclarants.", e);
	}
    }

    /**
     * Action au clic sur le bouton enregistrement. Permet de sauvegarder la
     * creation ou la modification d'un animal.
     * 
     * @param evt
     *                le clic de la souris.
     */
    private void m_bSaveActionPerformed(java.awt.event.ActionEvent evt)
    {
	// Failures are both logged and shown to the user; the window stays open so the data can be
	// corrected.
	try
	{
	    m_main.saveAnimal();
	}
	catch (AnimauxException e)
	{
	    m_animauxUI.getLogger().log(Level.SEVERE,
		    "Erreur lors de l'enregistrement de l'animal", e);
	    this.quit("Erreur lors de l'enregistrement de l'animal", e);
	}
    }

    /**
     * Action au clic sur le bouton fermer. Ferme la fenetre de creation
     * d'animaux.
     * 
     * @param evt
     *                le clic de la souris.
     */
    private void m_bCancelActionPerformed(java.awt.event.ActionEvent evt)
    {
	try
	{
	    // Any closing error is reported and the window stays as it is.
	    m_main.closeAnimal();
	}
	catch (AnimauxException e)
	{
	    m_animauxUI.getLogger().log(Level.SEVERE,
		    "Erreur lors de la fermeture du panneau.", e);
	    this.quit("Erreur lors de la fermeture du panneau.", e);
	}
    }

    /**
     * Single place where every error on this panel is shown to the user.
     */
    private void quit(String msg, AnimauxException e)
    {
	m_animauxUI.displayError(msg, e);
    }

    /**
     * Access-denied errors are wrapped so they reach the same display path with an added cause
     * label.
     */
    private void quit(String msg, UnauthorizedOperationException e)
    {
	this.quit(msg, new AnimauxException("Accès refusé", e));
    }

    /**
     * Database errors are wrapped the same way, labelled as a data layer failure.
     */
    private void quit(String msg, DataAccessException e)
    {
	this.quit(msg, new AnimauxException("Erreur de la base de données", e));
    }
}
