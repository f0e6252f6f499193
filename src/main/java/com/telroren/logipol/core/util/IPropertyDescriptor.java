package com.telroren.logipol.core.util;

/**
 * Acc?s de base aux propri?t?s d\'un objet.
 */
public interface IPropertyDescriptor {

  /**
   * Code de type de propri?t? inconnue.
   */
  public static final int TYPE_UNKNOWN = -1;

  /**
   * Code de type de propri?t? associ? aux donn?es num?riques de type
   * entier.
   */
  public static final int TYPE_INT = 1;

  /**
   * Code de type de propri?t? associ? aux donn?es num?riques de type
   * entier ?tendu.
   */
  public static final int TYPE_LONG = 2;

  /**
   * Code de type de propri?t? associ? aux donn?es num?riques de type
   * r?el.
   */
  public static final int TYPE_FLOAT = 3;

  /**
   * Code de type de propri?t? associ? aux donn?es num?riques de type
   * r?el r?el.
   */
  public static final int TYPE_DOUBLE = 4;

  /**
   * Code de type de propri?t? associ? aux donn?es date.
   */
  public static final int TYPE_DATE = 5;

  /**
   * Code de type de propri?t? associ? aux donn?es bool?en.
   */
  public static final int TYPE_BOOLEAN = 6;

  /**
   * Code de type de propri?t? associ? aux donn?es de type cha?ne de
   * caract?res.
   */
  public static final int TYPE_STRING = 7;

  /**
   * Code de type de propri?t? associ? aux donn?es d'un type appartenant
   * ? la famille des objets.<br>
   * D?s lors, la donn?e n'a pas n?cessairement de type sous jacent.
   * Il s'agit seulement d'une classification.
   */
  public static final int TYPE_OBJECT = 8;

  /**
   * Code de type de propri?t? associ? aux donn?es repr?sentant un
   * ensemble de propri?t?s d?coup?es en parties.
   */
  public static final int TYPE_COMPOSITE = 9;

  /**
   * Retourne le type de propri?t? associ? ? cet objet.
   *
   * @return Le type de propri?t? associ? ? cet objet.
   *
   * @see #TYPE_BOOLEAN Les donn?neds sont dans un format bool?en.
   * @see #TYPE_DATE Les donn?neds sont dans un format temporel.
   * @see #TYPE_DOUBLE Les donn?neds sont dans un format r?el.
   * @see #TYPE_FLOAT Les donn?neds sont dans un format r?el r?el.
   * @see #TYPE_INT Les donn?neds sont dans un format entier.
   * @see #TYPE_LONG Les donn?es sont dans un format entier ?tendu.
   * @see #TYPE_OBJECT Les donn?es sont dans un format arbitraire.
   * @see #TYPE_STRING Les donn?es sont dans un format textuel.
   * @see #TYPE_UNKNOWN Les donn?es sont dans un format inconnu.
   */
  int getPropertyType();

  /**
   * Retourne l'identifiant de cette propri?t?. L'identifiant doit ?tre
   * unique dans le contexte du d?crivant de la propri?t?.
   *
   * @return L'identifiant de la propri?t?.
   */
  String getPropertyID();

  /**
   * Retourne le libell? associ? ? cette propri?t?, le libell?
   * doit ?tre unique dans le contexte du descripteur.
   *
   * @return Le libell? de la propriet?.
   */
  String getPropertyLabel();

  /**
   * Retourne la valeur de la propri?t? de l'objet sp?cifi? sous forme
   * de cha?ne de caract?res.
   *
   * @param element objet concern? par la propri?t?.
   *
   * @return La valeur de la propri?t? sous forme textuelle.
   */
  String valueAsString(Object element) throws WrappedException;

  /**
   * retourne {@code true} si une valeur a ?t? d?finie sur l'?l?ment sp?cifi?.
   *
   * @param element syst?me de dispatching ou objet concern? par cette m?thode.
   *
   * @return {@code true} si une valeur a ?t? d?finie sur l'?l?ment, {@code false}
   * dans le cas contraire.
   */
  boolean isPropertyValueSet(Object element) throws WrappedException;
}
