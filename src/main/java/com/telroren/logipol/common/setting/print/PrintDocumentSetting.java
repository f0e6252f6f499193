/*
 * Carries the choices for printing one document: the processor key, the DocumentProvider that
 * fills it, the template and output file names with their absolute and extension flags, and a
 * generation mode. Only setGenerationMode and setProcessor check their input; the other setters
 * store values as given.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.util.ISetting;

/**
 * Classe permettant de specifier les parametre d'impression d'un document.
 */
public class PrintDocumentSetting implements ISetting {

  /** mode de generation du document */
  public static final int MODE_ASK = 0;

  /**
   * MODE_ASK (0), MODE_REGEN (1) and MODE_OPEN (2) are the only values setGenerationMode keeps.
   */
  public static final int MODE_REGEN = 1;

  public static final int MODE_OPEN = 2;

  /**
   * Liste des processeurs prevus par defaut
   */
  public static final String MSOFFICE = "office";

  public static final String MSOFFICE2003 = "office2003";

  public static final String OPENOFFICE = "openOffice";

  public static final String XML = "xml";

  public static final String HTML = "html";

  public static final String PDF = "pdf";

  public static final String LOCAL_PDF = "localPdf";

  public static final String FOP_PDF = "fopPdf";

  /** clef du processeur */
  private String processorKey;

  /** fournisseur du document */
  private DocumentProvider documentProvider;

  /** information sur le template */
  private String templateFileName;

  /**
   * These flags are set together with the template name by setTemplateFile and are only stored and
   * returned here.
   */
  private boolean templateFileIsAbsolute;

  private boolean templateFileAppendProcessorExtension;

  /** information sur le fichier de sortie */
  private String outputFileName;

  private boolean outputFileIsAbsolute;

  private boolean outputFileAppendProcessorExtension;

  /** mode de generation du document */
  private int generationMode;

  public int getGenerationMode() {
    return generationMode;
  }

  public void setGenerationMode(int generationMode) {
    // Any value other than the three modes falls back to MODE_ASK, so 7 or -1 is stored as 0.
    switch (generationMode) {
      case MODE_ASK:
      case MODE_OPEN:
      case MODE_REGEN:
        this.generationMode = generationMode;
        break;
      default:
        this.generationMode = MODE_ASK;
    }
  }

  public void setProcessor(String processorKey) {
    // Null passes without a check and clears the key. A non-null key must be one of office,
    // office2003, openOffice, xml or html; otherwise IllegalArgumentException is thrown and the
    // previous key is kept.
    if (processorKey != null) {
      if (!processorKey.equals(MSOFFICE) && !processorKey.equals(MSOFFICE2003) && !processorKey.equals(OPENOFFICE)
          && !processorKey.equals(XML) && !processorKey.equals(HTML)) {
        throw new IllegalArgumentException("Type de processor non reconnu");
      }
    }
    this.processorKey = processorKey;
  }

  public String getProcessorKey() {
    return processorKey;
  }

  /**
   * Modifie le template
   */
  public void setTemplateFile(String templateFileName, boolean templateFileIsAbsolute, boolean templateFileAppendExt) {
    // The name and both flags are replaced together; setOutputFile does the same for the output
    // file.
    this.templateFileName = templateFileName;
    this.templateFileIsAbsolute = templateFileIsAbsolute;
    this.templateFileAppendProcessorExtension = templateFileAppendExt;
  }

  public void setOutputFile(String outputFileName, boolean outputFileIsAbsolute, boolean outputFileAppendExt) {
    this.outputFileName = outputFileName;
    this.outputFileIsAbsolute = outputFileIsAbsolute;
    this.outputFileAppendProcessorExtension = outputFileAppendExt;
  }

  public boolean isOutputFileAppendProcessorExtension() {
    return outputFileAppendProcessorExtension;
  }

  public boolean isOutputFileAbsolute() {
    return outputFileIsAbsolute;
  }

  public String getOutputFileName() {
    return outputFileName;
  }

  public boolean isTemplateFileAppendProcessorExtension() {
    return templateFileAppendProcessorExtension;
  }

  public boolean isTemplateFileAbsolute() {
    return templateFileIsAbsolute;
  }

  public String getTemplateFileName() {
    return templateFileName;
  }

  public DocumentProvider getDocumentProvider() {
    return documentProvider;
  }

  public void setDocumentProvider(DocumentProvider documentProvider) {
    this.documentProvider = documentProvider;
  }

}
