package com.telroren.logipol.core.util;

/**
 * Impl?mentation de {@link IPropertyDescriptor IDescriptor} d?crivant une
 * propri?t? de type entier.
 */
public abstract class IntPropertyDescriptor extends PropertyDescriptor
  implements IIntPropertyDescriptor {

  /**
   * Construit le DataDescriptor ? partir des nom et identifiant
   * sp?cifi?.
   *
   * @param label    Libell? affichable de la propri?t?.
   *                 La couche pr?sentation utilise ce libell? pour correspondre
   *                 ? un champ de saisie le nom de propri?t?.
   * @param id       Identifiant machine de la propri?t?.
   *                 Cet identifiant doit ?tre unique au niveau de l'objet, et
   *                 ne peut pas ?tre {@code null}.
   */
  public IntPropertyDescriptor(String label, String id) {
    super(label, id);
  }

  /**
   * Retourne IPropertyDescriptor#TYPE_INT pour ce descripteur.
   *
   * @see IPropertyDescriptor#TYPE_INT Type de donn?e: entier
   * @return IPropertyDescriptor#TYPE_INT
   */
  public int getPropertyType() {
    // Fixed type code, independent of the element.
    return IPropertyDescriptor.TYPE_INT;
  }

  /**
   * Boxes intValue, so this never returns null even when no value is set.
   */
  public Number numberValue(Object element) throws WrappedException {
    int val = intValue(element);
    return new Integer(val);
  }

  /**
   * Formats the primitive int in decimal with no locale grouping.
   */
  public String valueAsString(Object element) throws WrappedException {
    return String.valueOf(intValue(element));
  }
}
