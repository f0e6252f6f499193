package com.telroren.wizard;

/**
 * application qui heberge le wizard
 */
public interface IWizardApplication  {
    /**
     * indique que l'application est terminer
     */
    public void ended(int state);
}
