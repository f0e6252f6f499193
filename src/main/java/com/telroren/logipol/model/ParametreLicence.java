package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractParametreLicence;
import com.telroren.logipol.model.oid.ParametreLicenceOID;

/**
 * Licence parameter identified by its key; only the comment and value can be changed.
 */
public class ParametreLicence extends AbstractParametreLicence
{
  /**
   * Constructeur par defaut
   */
  protected ParametreLicence(IContext context)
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
	 * Get de la clé
	 */
	public String getCle()
	{
		return getBean().getCle();
	}
	
	/**
	 * Get du commentaire
	 */
	public String getCommentaire()
	{
		return getBean().getCommentaire();
	}
	
	/**
	 * Get de la valeur
	 */
	public String getValeur()
	{
		return getBean().getValeur();
	}

	/**
	 * Set du commentaire
	 */
	public void setCommentaire(String commentaire)
	{
		getBean().setCommentaire(commentaire);
	}
	
	/**
	 * Set de la valeur
	 */
	public void setValeur(String valeur)
	{
		getBean().setValeur(valeur);
	}
	
	/**
   * Operation save
   * Permet d'enregistrer les modifications dans la base
   * @exception com.telroren.logipol.model.DataAccessException
	 * @exception com.telroren.logipol.core.auth.UnauthorizedOperationException
   */
  public void save() throws UnauthorizedOperationException, DataAccessException
  {
	checkSaveAuthorization();
    getBeanAccessor().save(getBean());
  }


	/**
	 * Operation delete
	 * Permet de supprimer le paramètre dans la base
	 * @exception com.telroren.logipol.core.auth.UnauthorizedOperationException
	 * @exception com.telroren.logipol.model.DataAccessException
	 */
	public void delete()
	  	throws UnauthorizedOperationException
	  	,DataAccessException 
	{
		checkSaveAuthorization();

		ParametreLicenceOID oid = (ParametreLicenceOID) getBean().getOID();
		// Only a parameter already stored (an OID that is not new) is deleted; otherwise nothing
		// happens.
		if((null != oid) && (!oid.isNew()))
		{
			getBeanAccessor().delete(getBean());
		}
	}
}
