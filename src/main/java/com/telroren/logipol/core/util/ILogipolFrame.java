/*
 * Contract for a frame set up from a parameter map by init and shown by open, with string codes
 * for editing actions.
 */
package com.telroren.logipol.core.util;

import java.util.Map;

public interface ILogipolFrame {


  String ACTION_CREATE="create";
  String ACTION_MOVE="move";
  String ACTION_DELETE="delete";
  String ACTION_MODIF_ATT="modif";
  String ACTION_CONSULT="consult";
  String ACTION_SEARCH="search";

  void init(Map parameters) throws LogipolFrameException;

  void open() throws LogipolFrameException;
}
