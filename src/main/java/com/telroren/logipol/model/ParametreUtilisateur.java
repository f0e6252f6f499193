/*
 * Business object for a per-user parameter: a key and a string value stored in the bean, plus the
 * owning Agent loaded lazily from the bean's agent id. The save method checks authorization before
 * persisting the bean through the accessor.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractParametreUtilisateur;
import com.telroren.logipol.model.oid.AgentOID;

public class ParametreUtilisateur extends AbstractParametreUtilisateur
{
  private Agent m_agent;
  /**
   * Constructeur par defaut
   */
  protected ParametreUtilisateur(IContext context)
  {
    super(context);
  }

  /**
   * Operation initObject
   * Aucune initialisation specifique.
   */
  protected void initObject()
  {

  }

  /**
   * Operation getCle
   * @return java.lang.String
   */
  public String getCle()
  {
    return getBean().getCle();
  }

  public Agent getAgent()
		throws DataAccessException, UnauthorizedOperationException
  {
		// The agent is cached after the first successful lookup; when the bean's agent id gives an
		// invalid OID nothing is queried and null is returned, so a later call tries again.
		if(null == m_agent)
		{
			AgentOID oid = new AgentOID();
			oid.setIdAgent(getBean().getIdAgent());
			
			if(oid.isValid())
			{
				BusinessObjectManager accessor = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
				m_agent=accessor.getAgentAccessor().get(oid);
			}
		}

		return m_agent;
  }
  /**
   * Operation getValeur
   * @return java.lang.String
   */
  public String getValeur()
  {
    return getBean().getValeur();
  }

  /**
   * Operation setValeur
   * @param java.lang.String
   */
  public void setValeur(String valeur)
  {
		getBean().setValeur(valeur);
  }

  /**
   * Operation save
   * Permet d'enregistrer les modifications dans la base
   * @exception com.telroren.logipol.core.auth.UnauthorizedOperationException
   * @exception com.telroren.logipol.model.DataAccessException
   */
  public void save()
  	throws DataAccessException, UnauthorizedOperationException
  {
    // Authorization is checked before the bean accessor is called.
    checkSaveAuthorization();

    getBeanAccessor().save(getBean());
  }
}
