/*
 * Holds the single File to open, set and read through its accessor pair with no checks.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.util.ISetting;

import java.io.File;

public class OpenDocumentSetting implements ISetting {
  File document;

  public OpenDocumentSetting() {
    super();
  }

  public File getDocument() {
    return document;
  }

  public void setDocument(File document) {
    this.document = document;
  }

}
