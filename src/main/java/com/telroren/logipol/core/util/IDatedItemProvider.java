package com.telroren.logipol.core.util;

import java.util.Date;
import java.util.List;

/**
 * Supplies items filtered by a date range.
 */
public interface IDatedItemProvider {
  /**
   * @param debut Date de d?but (incluse), null pour ne pas borner la p?riode.
   * @param fin Date de fin (incluse), null pour ne pas borner la p?riode.
   */ 
  List getByDate(Date debut, Date fin);
  
  /**
   * Listeners are told to reload the whole list.
   */
  void addListChangeListener(IListChangeListener listener);
}
