package com.telroren.wizard;

import java.awt.Component;

/**
 * Description d'une etape du wizard : son identifiant, son panneau, et les identifiants des
 * etapes suivante et precedente. Les methodes about... sont appelees par le wizard lors des
 * changements d'etape.
 */
public class WizardPanelDescriptor {
    /**
     * Identifiant de l'etape suivante qui termine le wizard.
     */
    public static final String FINISH = "FINISH";

    /**
     * Also used as the CardLayout name of the panel, so it must be unique within one wizard.
     */
    private String identifier;
    /**
     * Must be set before the step is added to the card panel, by registerWizardPanel or by
     * showWizardAsApplication.
     */
    private Component panelComponent;
    private Wizard wizard;

    public WizardPanelDescriptor(String identifier) {
        this.identifier = identifier;
    }

    public final String getPanelDescriptorIdentifier() {
        return identifier;
    }

    public final Component getPanelComponent() {
        return panelComponent;
    }

    public final void setPanelComponent(Component panelComponent) {
        this.panelComponent = panelComponent;
    }

    public final Wizard getWizard() {
        return wizard;
    }

    /**
     * Set by Wizard.registerWizardPanel; getWizard returns null before that.
     */
    final void setWizard(Wizard wizard) {
        this.wizard = wizard;
    }

    /**
     * Identifiant de l'etape suivante, FINISH pour terminer; null si aucune.
     */
    public String getNextPanelDescriptor() {
        // The default null leaves Next disabled. Subclasses override this to chain the steps.
        return null;
    }

    /**
     * Identifiant de l'etape precedente; null pour revenir a l'etape affichee avant celle-ci.
     */
    public String getBackPanelDescriptor() {
        return null;
    }

    /**
     * Appele avant l'affichage de l'etape, une fois les boutons positionnes.
     */
    public void aboutToDisplayPanel() {
    }

    /**
     * Appele une fois l'etape affichee.
     */
    public void displayingPanel() {
    }

    /**
     * Appele quand on quitte l'etape par Suivant, Precedent ou Terminer (pas par Annuler).
     */
    public void aboutToHidePanel() {
    }
}
