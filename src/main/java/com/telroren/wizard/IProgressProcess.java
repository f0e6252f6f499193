package com.telroren.wizard;

/**
 * suivi de l'avancement d'un process du wizard
 */
public interface IProgressProcess {
    /**
     * progress is passed as given; no range is checked here.
     */
    public void setStatus(int progress, String libelle);
    public void setStatus(String libelle);
}
