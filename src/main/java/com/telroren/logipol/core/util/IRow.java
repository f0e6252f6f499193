package com.telroren.logipol.core.util;

import java.util.Date;
import java.util.List;

/**
 * Contrat ding?r? par tout objet capable de d?crire un ?l?ment de donn?es
 * form? d?une ensemble de colonnes ordonnancées.
 *
 */
public interface IRow {

  /**
   * Retourne le nombre d'?l?ments constituant l'enregistrement.
   *
   * @return Le nombre de colonnes du tuple.
   */
  int getColumnCount();

  /**
   * Retourne le nom associ? ? un index de cet enregistrement.
   *
   * @param index L'indexe de colonne.
   *
   * @return Le nom de la colonne indiqu?e.
   */
  String getColumnName(int index);

  /**
   * Retourne l'index associ? ? une colonne portant le nom sp?cifi?.
   *
   * @param columnName Le nom de colonne.
   *
   * @return Le num?ro de colonne correspondant.<br>
   * Il convient de noter que dans les moeurs, l'indice 0 stipule la premi?re
   * colonne alors que certain SGBD sont basé sur un système numérotant la
   * première colonne 1, si le nom n'est pas connu, alors il est
   * impossible de valider une colonne.</p>
   *
   * @exception NullPointerException se {@code columnName} vaut {@code null}.
   * @exception IllegalArgumentException si le système ne trouve pas de
   *                                     colonne associée.
   */
  int getColumnIndex(String columnName);

  /**
   * Retourne le type de donn?e d?celable dans cet enregistrement.
   *
   * @param index Index de la colonne.
   *
   * @return Le type de donn?e associ?e.
   */
  IDataType getColumnDataType(int index);

  /**
   * Retourne la valeur associ?e ? l'index donn?, lorsque la donn?e est codable
   * sous cette forme.
   *
   * @param index l'index souhait?.
   *
   * @return La donn?e textuelle associ?e, {@code null} si la donn?e est nulle
   * ou s'il s'agit d'une donn?e binaire.
   */
  String getString(int index);

  /**
   * Retourne la valeur associ?e ? l'index donn?, lorsque la donn?e est codable
   * sous cette forme.
   *
   * @param index l'index souhait?.
   *
   * @return La date associ?e.
   */
  Date getDate(int index);

  /**
   * Retourne la valeur associ?e ? l'index donn?, lorsque la donn?e est codable
   * sous cette forme.
   *
   * @param index l'index souhait?.
   *
   * @return La valeur enti?re associ?e.
   */
  int getInt(int index);

  /**
   * Retourne la valeur associ?e ? l'index donn?, lorsque la donn?e est codable
   * sous cette forme.
   *
   * @param index l'index souhait?.
   *
   * @return La valeur enti?re ?tendue associ?e.
   */
  long getLong(int index);

  /**
   * Retourne la valeur associ?e ? l'index donn?, lorsque la donn?e est codable
   * sous cette forme.
   *
   * @param index l'index souhait?.
   *
   * @return La valeur r?elle associ?e.
   */
  float getFloat(int index);

  /**
   * Retourne la valeur associ?e ? l'index donn?, lorsque la donn?e est codable
   * sous cette forme.
   *
   * @param index l'index souhait?.
   *
   * @return La valeur r?elle associ?e.
   */
  double getDouble(int index);

  /**
   * Retourne la valeur associ?e ? l'index donn?, lorsque la donn?e est codable
   * sous cette forme.
   *
   * @param index l'index souhait?.
   *
   * @return La valeur bool?enne associ?e.
   */
  boolean getBoolean(int index);

  /**
   * Contrat ?tendu qui impose ? tout objet exposant un ensemble d'enregistrement
   * de pouvoir parcourir ses enregistrements.
   */
  interface ISet extends IRow {

    /**
     * Avance le curseur courant sur l'enregistrement suivant.
     *
     * @return true s'il reste un enregistrement apr?s l'enregistrement courant.
     */
    boolean next();

    /**
     * Retourne l'index de l'enregistrement courant.
     * <p/>
     * <p>L'index de l'enregistrement correspond au num?ro d'enregistrement
     * (tuple), il d?rive de 0.</p>
     *
     * @return L'index de l'enregistrement, -1 si le curseur n'a pas ?t? initialis?.
     */
    public int getCurrentRow();

    /**
     * Retourne l'enregistrement courant.
     *
     * @return L'enregistrement courant.
     */
    IRow currentRow();

    /**
     * Retourne le nombre d'enregistrements de cet ensemble.
     *
     * @return Le nombre d'enregistrement.
     */
    int getRowCount();

    /**
     * Initialise le curseur a la ligne donn?e.
     *
     * La premiere ligne du jeu de resultat est a l'index 0.
     *
     * Une exception est declenchee si l'index est invalide.
     *
     * @param index la ligne ? atteindre.
     */
    public void jumpTo(int index);

    /**
     * Retourne l'ensemble des enregistrements sous la forme d'une liste.<br>
     * Attention, si le RowSet est parcouru ou si un jumpTo a été fait, l'itérateur de la liste sera toujours au
     * même point et l'appel de {@code hasNext()} retournera faux.
     *
     * @return L'ensemble des IRow.
     */
    public List asList();

  }

}
