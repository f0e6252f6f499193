package com.telroren.logipol.core.util;

import java.io.File;

/**
 * D?crit un filtre de fichier utilis? dans le but de d?terminer si
 * un fichier correspond ? certains crit?res.
 */
public interface IFileFilter {

  /**
   * Retourne la description des fichiers corrrespondant au filtre d?crit.
   *
   * @return La description du type de fichier.
   */
  String getTypeDescription();

  /**
   * Retourne la liste d\'extensions support?es par filtre.
   *
   * @return La liste des extensions.
   */
  String[] getFileExtensions();

  /**
   * Retourner vrai si le fichier sp?cifi? est accept?.
   *
   * @param fichier Fichier ? examiner.
   *
   * @return Vrai si le fichier est accept?, faux sinon.
   */
  boolean accepts(File fichier);

}
