package com.telroren.logipol.core.util;

/**
 * G?n?ralie les propri?t?s d?crite par un objet associant une cl?
 * ? une valeur.
 */
public interface IProperty {

  /**
   * Retourne la cl? de la propri?t? associ?e ? cet objet.
   *
   * @return Ce param?tre ne doit pas ?tre {@code null}.
   */
  Object getKey();

  /**
   * Retourne la valeur de la propri?t? associ?e ? cet objet.
   *
   * @return La valeur associ?e ? la propri?t?.
   */
  Object getValue();


  /**
   * Redéfinit les propri?t?s d?crite par un objet associant une cl?
   * ? une valeur.
   *
   */
  interface Mutable extends IProperty {
    /**
     * Affecte la cl? de la propri?t? associ?e ? cet objet.
     *
     * @param key Cl? associ?e ? la propri?t?.<br>
     *            <i>Ce param?tre ne doit pas ?tre {@code null}.</i>
     *
     * @return La propri?t? modifi?e.<br>
     *         <i>Ce param?tre ne doit pas ?tre {@code null}.</i>
     */
    Mutable setKey(Object key);

    /**
     * Affecte la valeur de la propri?t? associ?e ? cet objet.
     *
     * @param value Valeur attach?e ? la propri?t?.
     *
     * @return La propri?t? nouvelle valeur.
     */
    Mutable setValue(Object value);

  }
}
