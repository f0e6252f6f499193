package com.telroren.logipol.model;

/**
 * Holds a raw SQL string and nothing else.
 */
public class PseudoQuery
{
  protected String m_sql;

  /**
   * @return Returns the m_sql.
   * @uml.property name="m_sql"
   */
  public String getSql()
  {
    return this.m_sql;
  }

  /**
   * @param sql The m_sql to set.
   * @uml.property name="m_sql"
   */
  public void setSql(String sql)
  {
    this.m_sql = sql;
  }


}
