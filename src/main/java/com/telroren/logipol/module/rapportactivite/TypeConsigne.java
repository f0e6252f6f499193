package com.telroren.logipol.module.rapportactivite;

/**
 * Classe représentant le type d'une consigne.
 * 
 */
public class TypeConsigne {

  private long m_lNum;

  private String m_strLibelle;

  /**
   * @param lNum
   * @param strLibelle
   */
  public TypeConsigne(long lNum, String strLibelle) {
    super();
    m_lNum = lNum;
    m_strLibelle = strLibelle;
  }

  public long getNum() {
    return m_lNum;
  }

  public String getLibelle() {
    return m_strLibelle;
  }
}
