package com.telroren.logipol.model;

/**
 * Une ligne du resultat d'une PseudoQuery : un libelle et sa valeur.
 */
public class ResultSetPseudoQueryItem
{
  protected String m_label;
  protected Object m_value;

  /**
   * @param label le libelle de la ligne.
   * @param value la valeur associee au libelle.
   */
  public ResultSetPseudoQueryItem(String label, Object value)
  {
    this.m_label = label;
    this.m_value = value;
  }

  /**
   * @return le libelle de la ligne.
   */
  public String getLabel()
  {
    return this.m_label;
  }

  /**
   * @return la valeur associee au libelle.
   */
  public Object getValue()
  {
    return this.m_value;
  }
}
