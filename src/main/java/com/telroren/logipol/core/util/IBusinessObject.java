package com.telroren.logipol.core.util;

/**
 * Objet métier décrit par un ensemble de propriétés.
 *
 */
public interface IBusinessObject extends IAdaptable {
  //
  // metadata

  /**
   * Label of this object (description).
   */
  public String getLabel();

  /**
   * Returns the root object this business object is built on. Can return this
   * is no composite is made.
   */
  public Object getRootObject();

  /**
   * HtmlToolkit.toHtml walks this set, in its order, to list each property.
   */
  public IPropertyDescriptorSet getPropertyDescriptorSet();
}
