package com.telroren.logipol.core.util;

/**
 * Interface offrant des servies de journalisation.
 */
public interface ILogger {

  /** Niveau sévère. */
  public ILevel SEVERE = new Level(1000, "Erreur");

  /** Niveau avertissement. */
  public ILevel WARNING = new Level(900, "Avertissement");

  /** Niveau information. */
  public ILevel INFO = new Level(800, "Information");

  /** Niveau configuration. */
  public ILevel CONFIG = new Level(700, "Configuration");

  /** Niveau détaillé. */
  public ILevel FINE = new Level(500, "Détaillé");

  /** Niveau plus détaillé. */
  public ILevel FINER = new Level(400, "Plus détaillé");

  /** Niveau extrêmement détaillé. */
  public ILevel FINEST = new Level(300, "Extrêmement détaillé");

  /** Tous les niveaux. */
  public ILevel ALL = new Level(Integer.MIN_VALUE, "Tous");

  /**
   * Journalise un message d'erreur avec le code sp?cifi? en entr?e.
   *
   * @param source Détermine l'origine du message.
   * @param code   Le code d'erreur identifiant l'erreur.
   * @param args   Param?tres utilis?s pour la construction du
   *               message.
   */
  public void log(String source, long code, String args) throws LoggerException;

  /**
   * Journalise un message d'erreur avec le code sp?cifi? en entr?e.
   *
   * @param level  Le niveau d'erreur ? prendre en compte.
   * @param source Détermine l'origine du message.
   * @param code   Le code d'erreur identifiant l'erreur.
   * @param args   Param?tres utilis?s pour la construction du
   *               message.
   *
   * @exception LoggerException
   */
  public void log(ILevel level, String source, long code, String args) throws LoggerException;

  /**
   * Higher severity means more important. Levels compare by getSeverity, not by identity.
   */
  public interface ILevel {

    /**
     * Renvoie la s?v?rité du niveau d'erreur.
     *
     * @return La s?v?rité du niveau d'erreur.
     */
    long getSeverity();

    /**
     * Retourne le libellé associé au niveau.
     *
     * @return Le libellé associé au niveau.
     */
    String getLabel();

  }

  /**
   * Only code in this package can construct levels, so callers use the predefined constants.
   */
  class Level implements ILevel {

    /**
     * SEVERE is 1000 and FINEST is 300. ALL uses Integer.MIN_VALUE so it ranks below every other
     * level.
     */
    int ordinal;

    String value;

    /**
     * Construit le niveau sur la base de son ordinal et de son libellé.
     *
     * @param ordinal L'ordinal.
     * @param value   Le libellé.
     */
    Level(int ordinal, String value) {
      this.ordinal = ordinal;
      this.value = value;
    }

    /**
     * Retourne le libellé associé au niveau.
     *
     * @return Le libellé du niveau de validation.
     */
    public String getLabel() {
      // The label is a display text and is not used for comparison.
      return value;
    }

    /**
     * Retourne l'ordinal associé au niveau.
     *
     * @return L'ordinal du niveau de validation.
     */
    public long getSeverity() {
      return ordinal;
    }

  }

}
