/*
 * Groups, under one template key, the template file, the output directory, an output file name
 * pattern and an output extension. Each setter stores its argument as given, nulls included, and
 * no field is filled by default.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.util.ISetting;

import java.io.File;

/**
 * Associe les parametres d'un template pour permettre son impression
 */
public class PrintTemplateSettings implements ISetting {
  /**
   * Key that identifies the template these settings belong to.
   */
  protected String m_strTemplateKey;

  protected File m_templateFile;

  protected File m_templateOutputDirectory;

  /**
   * The pattern and the extension are kept as raw strings; nothing here applies them to build a
   * file name.
   */
  protected String m_templateOutputFileNamePattern;

  protected String m_templateOutputExtension;

  public PrintTemplateSettings() {
    super();
  }

  public String getTemplateKey() {
    return m_strTemplateKey;
  }

  public void setTemplateKey(String p_strTemplateKey) {
    m_strTemplateKey = p_strTemplateKey;
  }

  public File getTemplateFile() {
    return m_templateFile;
  }

  public void setTemplateFile(File templateFile) {
    m_templateFile = templateFile;
  }

  public File getTemplateOutputDirectory() {
    return m_templateOutputDirectory;
  }

  public void setTemplateOutputDirectory(File p_templateOutputDirectory) {
    m_templateOutputDirectory = p_templateOutputDirectory;
  }

  public String getTemplateOutputFileNamePattern() {
    return m_templateOutputFileNamePattern;
  }

  public void setTemplateOutputFileNamePattern(String p_strTemplateOutputFileNamePattern) {
    m_templateOutputFileNamePattern = p_strTemplateOutputFileNamePattern;
  }

  public String getTemplateOutputExtension() {
    return m_templateOutputExtension;
  }

  public void setTemplateOutputExtension(String p_templateOutputExtension) {
    m_templateOutputExtension = p_templateOutputExtension;
  }
}
