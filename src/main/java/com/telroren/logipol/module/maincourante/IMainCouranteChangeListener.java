package com.telroren.logipol.module.maincourante;

/** Interface d'un listener d'évenements de changement contexte */ 
public interface IMainCouranteChangeListener {
    /**
     * Called synchronously from the module's notification loop, so a slow or throwing listener
     * holds up or cuts short delivery to the listeners registered after it.
     */
    public void mainCouranteChange(MainCouranteChangeEvent ev);
}
