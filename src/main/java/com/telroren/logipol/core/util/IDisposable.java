package com.telroren.logipol.core.util;

/**
 * Interface qui d?finit une proc?dure explicite de d?structuration d'un
 * objet.
 *
 * <p>Certains objets doivent ?tre explicitement d?truits pour garantir qu'il
 * ne seront pas red?clar?s alors qu'une ultime phase de destruction est
 * requise. Cette interface d?finit un contrat qui permet de faire en
 * sorte qu'un objet puisse ?tre cr?? et d?t?rior? sans pour autant ?tre
 * r?cup?r? lors d'une lib?ration de l'espace m?moire.</p>
 *
 */
public interface IDisposable extends com.telroren.orm.util.IDisposable {

  /**
   * Requiert la lib?ration de toute ressource utilis?e par l'objet.
   *
   */
  void dispose();

}
