package com.telroren.logipol.core.util;

import java.util.EventObject;

/**
 * Evénement d'avancement transmis aux {@link IProgressListener}.
 */
public class ProgressEvent extends EventObject {

  public ProgressEvent(Object source) {
    // source must not be null; EventObject throws IllegalArgumentException otherwise.
    super(source);
  }
}
