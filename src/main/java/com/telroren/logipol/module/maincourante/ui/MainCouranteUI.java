package com.telroren.logipol.module.maincourante.ui;

import com.telroren.logipol.model.Mc;
import com.telroren.logipol.module.maincourante.MainCouranteException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

/**
 * Classe décrivant les particularités UI du module.
 *
 */
public abstract class MainCouranteUI extends DefaultModuleUI {
  
  /**
   * ID du module
   */
  protected final static String MODULE_ID = "MainCourante";
  
  /**
   * Every subclass reports this same identifier; it is the only concrete member of this otherwise
   * abstract contract.
   */
  public String getModuleID() {
    return MODULE_ID;
  }
  
  /**
   * @throws MainCouranteException
   */
  public abstract void displayCreateMainCourante() throws MainCouranteException;
  
  /**
   * @param mc une main-courantée à éditer
   * @throws MainCouranteException
   */
  public abstract void displayEditMainCourante(Mc mc)  throws MainCouranteException;
  
  /**
   * @throws MainCouranteException
   */
  public abstract void displayListMainCourantes() throws MainCouranteException;
  
  /**
   * @param mc l'appel à transferer
   * @throws MainCouranteException
   */
  public abstract void transfertAppel(Mc mc) throws MainCouranteException;
  
  /**
   * @param mc
   * @throws MainCouranteException
   */
  public abstract void printMainCourante(Mc mc) throws MainCouranteException;
  
  /**
   * Transfert de doléances dans l'éditeur de main-courantées
   * @param mc
   * @throws MainCouranteException
   */
  public abstract void transfertDoleance(Mc mc) throws MainCouranteException;
}
