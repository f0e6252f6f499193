/*
 * Wraps an ExternalInstance record that pairs a street identifier (ID_RUE) with a NUMERO, and
 * exposes both as strings. save goes through the same instance. ExternalException,
 * DataAccessException and UnauthorizedOperationException are rethrown as RueLogipolException, with
 * the original as cause.
 */
package com.telroren.logipol.signalisation.rue;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.ExternalException;
import com.telroren.logipol.model.ExternalInstance;

public class CorrespondanceRuesCUC
{
  private static String ID_RUE = "ID_RUE";
  public static String NUMERO = "NUMERO";

  private ExternalInstance m_instance = null;

  public CorrespondanceRuesCUC(ExternalInstance instance)
  {
    this.m_instance = instance;
  }

  public ExternalInstance getInstance()
  {
    return this.m_instance;
  }

  /**
   * Returns an empty string when the instance has no ID_RUE attribute or its value is undefined;
   * otherwise it casts the stored value to String.
   */
  public String getIDRue()
    throws RueLogipolException
  {
    String id = "";
    try {
      if ((this.m_instance.getAttribute(ID_RUE) != null) && 
        (this.m_instance.getAttribute(ID_RUE).isValueDefined()))
        id = (String)this.m_instance.getAttributeValue(ID_RUE);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur get (ID)", e);
    }
    return id;
  }

  /**
   * Does nothing, without error, when the instance has no ID_RUE attribute.
   */
  public void setIDRue(String m_id)
    throws RueLogipolException
  {
    try
    {
      if (this.m_instance.getAttribute(ID_RUE) != null)
        this.m_instance.setAttributeValue(ID_RUE, m_id);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur", e);
    }
  }

  /**
   * Same rule as getIDRue: an empty string when NUMERO is absent or undefined.
   */
  public String getNumero()
    throws RueLogipolException
  {
    String num = "";
    try {
      if ((this.m_instance.getAttribute(NUMERO) != null) && 
        (this.m_instance.getAttribute(NUMERO).isValueDefined()))
        num = (String)this.m_instance.getAttributeValue(NUMERO);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur get (ID)", e);
    }
    return num;
  }

  /**
   * Skipped without error when the instance has no NUMERO attribute.
   */
  public void setNumero(String num)
    throws RueLogipolException
  {
    try
    {
      if (this.m_instance.getAttribute(NUMERO) != null)
        this.m_instance.setAttributeValue(NUMERO, num);
    }
    catch (ExternalException e) {
      throw new RueLogipolException("Erreur", e);
    }
  }

  /**
   * Delegates to the wrapped instance's save. Each of its three checked exception types becomes a
   * RueLogipolException whose message names that type.
   */
  public void save()
    throws RueLogipolException
  {
    try
    {
      this.m_instance.save();
    } catch (ExternalException e) {
      throw new RueLogipolException("Erreur sauvegarde (External)", e);
    } catch (DataAccessException e) {
      throw new RueLogipolException("Erreur sauvegarde (DataAccess)", e);
    } catch (UnauthorizedOperationException e) {
      throw new RueLogipolException("Erreur sauvegarde (UnauthorizedOperation)", e);
    }
  }
}
