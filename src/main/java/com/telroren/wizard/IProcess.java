package com.telroren.wizard;

/**
 * un controle qu'il faut implementer pour que la classe soit un process du wizard
 */
public interface IProcess  {
    /**
     * initialisations des parametres
     */
    public void init(Params params);

    /**
     * execution du process
     */
    public void go(IProgressProcess progressProcess);

    /**
     * indiquer si le process est fini
     */
    public boolean ended();
}
