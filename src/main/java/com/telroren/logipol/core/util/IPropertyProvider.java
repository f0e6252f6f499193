package com.telroren.logipol.core.util;

import java.util.List;
import java.util.Map;

/**
 * Contrat expos? par tout objet peu pr?ciser des propri?t?s au travers
 * d'une cl? et d'une valeur associ?e ? cette cl?.
 */
public interface IPropertyProvider {

  /**
   * Retourne la propri?t? associ?e ? l'identifiant sp?cifi? en param?tre.
   *
   * @param key Identifiant de la propri?t?.
   *
   * @return La propri?t? associ?e ? l'identifiant.
   *
   * @exception NullPointerException si {@code key} vaut {@code null}.
   */
  IProperty getChild(Object key);

  /**
   * Retourne la valeur associ?e ? l'identifiant sp?cifi? en param?tre.
   * <p/>
   * <p>La cl? ne peux ?tre {@code null}.</p>
   *
   * @param key Identifiant de la propri?t?.
   *
   * @return La valeur associ?e ? la cl?, ou {@code null} si
   * aucun ?l?ment ne lui est associ?.
   *
   * @exception NullPointerException si {@code key} vaut {@code null}.
   */
  Object getValue(Object key);

  /**
   * Retourne {@code true} si le conteneur contient au moins une propri?t? fille.
   *
   * @return Retourne {@code true} si le conteneur est non vide.
   */
  boolean hasChildren();

  /**
   * Retourne la liste des propri?t?s g?r? par ce descripteur.
   *
   * @return La liste des propri?t?s.
   */
  List toList();

  /**
   * Exporte l'objet sous forme d'une map poss?dant autant d'entr?es que
   * de propri?t?s.
   *
   * @return Une map identifant les propri?t?s par leur cl? dans l'objet
   * et associ?es ? leur valeur.
   */
  Map toMap();

  /**
   * Red?finit le contrat expos? par tout objet peu pr?ciser des propri?t?s
   * au travers d'une cl? et d'une valeur associ?e ? cette cl?.
   */
  interface Mutable extends IPropertyProvider {

    /**
     * Ajoute la propri?t? sp?cifi?e en param?tre.
     * <p/>
     * <p>La cl? ne peux ?tre {@code null}.</p>
     *
     * @param child La propri?t? ? ajouter.<br>
     *              <i>Ce param?tre doit ?tre non {@code null}.</i>
     *
     * @exception NullPointerException si {@code child} vaut {@code null}.
     * @exception IllegalArgumentException si une propri?t? est d?j? associ?e ? cette
     *                                     cl?.
     */
    void addChild(IProperty child);

    /**
     * Retire la propri?t? associ?e ? la cl? indiqu?e de ce conteneur.
     *
     * @param property La propri?t? ? retirer.
     */
    void removeChild(IProperty property);

    /**
     * Retire ce la propri?t? associ?e ? la cl? indiqu?e de ce conteneur.
     *
     * @param key La cl? associ?e ? la propri?t? ? retirer.<br>
     *            <i>Ce param?tre doit ?tre non {@code null}.</i>
     *
     * @exception NullPointerException si {@code key} vaut {@code null}.
     */
    void removeChild(Object key);

  }
}
