package com.telroren.logipol.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Resultat de l'execution d'une PseudoQuery : la liste des lignes lues, dans l'ordre.
 */
public class ResultSetPseudoQuery
{
  protected List m_items = new ArrayList();

  /**
   * Ajoute une ligne au resultat.
   * @param item la ligne a ajouter.
   */
  public void addItem(ResultSetPseudoQueryItem item)
  {
    this.m_items.add(item);
  }

  /**
   * @return la liste des {@link ResultSetPseudoQueryItem} du resultat.
   */
  public List getItems()
  {
    return this.m_items;
  }
}
