/*
 * Business object for an event attached to an Otv, wrapping a bean obtained through getBean(). The
 * linked Otv is loaded lazily from the bean's idOtv through the BusinessObjectManager held in the
 * context and cached in m_otv, while setOtv writes that id back into the bean. The save and delete
 * methods first check authorization, then run the inherited processors, logging any
 * WrappedException instead of propagating it, and finally call the bean accessor. The remaining
 * getters and setters read and write bean fields directly.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractOtvEvenement;
import com.telroren.logipol.model.bean.IOtvEvenementBean;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.OtvOID;

import java.util.Date;
import java.util.logging.Level;

public class OtvEvenement extends AbstractOtvEvenement
{
	/**
	 * Cached Otv; null until getOtv loads it or setOtv assigns it.
	 */
	protected Otv m_otv;
	
	/**
	 * Constructeur par defaut
	 */
	protected OtvEvenement(IContext context)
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
	 * Permet de recuperer l'Otv associee
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public Otv getOtv() throws DataAccessException,UnauthorizedOperationException
	{
		// Loads only once: after a successful lookup later calls return the cached object, but
		// when the bean's id gives an invalid OID nothing is queried and null is returned, so the
		// lookup is tried again on the next call.
		if(null == m_otv)
		{
        OtvOID oid = new OtvOID();
        oid.setIdOtv(this.getBean().getIdOtv());
        if(oid.isValid())
        {
          BusinessObjectManager accessor = (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
          m_otv = accessor.getOtvAccessor().get(oid);
        }
		}
		
		return m_otv;
	}
	
	/**
	 * @param oOtv
	 */
	void setOtv(Otv oOtv) throws DataAccessException,UnauthorizedOperationException
	{
		m_otv = oOtv;
		if(null != m_otv)
		{
			OtvOID oid = (OtvOID) m_otv.getOID();
			if(null != oid)
			{
				// An id already in the bean must match the new Otv: with bean id "A1", an Otv
				// whose OID holds "A1" is accepted with no change, while one holding "B2" raises
				// DataAccessException; a null bean id is simply filled in.
				String idOtv = getBean().getIdOtv();
				if(null != idOtv)
				{
					if(!idOtv.equals(oid.getIdOtv()))
					{
				    throw new DataAccessException("Une Otv est déjà rattaché.");				
					}
				}
				else
				{
					getBean().setIdOtv(oid.getIdOtv());
				}
			}
		}
		else
		{
			throw new DataAccessException("L'Otv ne peux pas être nul.");
		}
	}
	
	/**
	 * Operation getDescription
	 * @return java.lang.String
	 */
	public String getDescription()
	{
		return getBean().getDescription();
	}

	/**
	 * Operation setDescription
	 * @param String
	 */
	public void setDescription(String description)
	{
		getBean().setDescription(description);
	}

	/**
	 * Operation getObservations
	 * @return java.lang.String
	 */
	public String getObservations()
	{
		return getBean().getObservations();
	}

	/**
	 * Operation getIdentifiant
	 * @return java.lang.String
	 */
	public String getIdentifiant()
	{
		return getBean().getIdentifiant();
	}
	
	/**
	 * Operation setObservations
	 * @param String
	 */
	public void setObservations(String observations)
	{
		getBean().setObservations(observations);
	}

	/**
	 * Operation getDateFait
	 * @return java.util.Date
	 */
	public Date getDateFait()
	{
		return getBean().getDateFait();
	}

	/**
	 * Operation setDateFait
	 * @param Date
	 */
	public void setDateFait(Date dateFait)
	{
		getBean().setDateFait(dateFait);
	}

	/**
	 * Operation getHoroDateCreation
	 * @return java.util.Date
	 */
	public Date getHoroDateCreation()
	{
		return getBean().getHoroDateCreation();
	}

	/**
	 * Recupere l'agent createur de l'evenement
	 */
	public Agent getHoroAgentCreation() throws DataAccessException, UnauthorizedOperationException {
		// The creator agent is not cached; each call builds the OID from the bean and queries the
		// agent accessor, returning null when the id gives an invalid OID.
		AgentOID oid = new AgentOID();
		oid.setIdAgent( getBean().getHoroAgentCreation() );
		if( oid.isValid() ){
			return ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
		}
		return null;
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
		checkSaveAuthorization();
		
		// The Otv id is copied into the bean before persisting so the stored row points at the
		// currently linked Otv, whether it was set by setOtv or loaded lazily.
		getBean().setIdOtv(((OtvOID)getOtv().getOID()).getIdOtv());
    try
    {
      saveProcess();
    }
    catch(WrappedException e)
    {
      // A processor failure is only logged; the bean is still saved below.
      defaultLogger().log(Level.SEVERE,"Erreur de processeurs à la sauvegarde",e);
    }
                                                                                                                                                
		getBeanAccessor().save(getBean());
	}

	/**
	 * Operation delete
	 * Permet de supprimer un evenement dans la base
	 * @exception com.telroren.logipol.core.auth.UnauthorizedOperationException
	 * @exception com.telroren.logipol.model.DataAccessException
	 */
	public void delete()
	throws DataAccessException, UnauthorizedOperationException
	{
		checkSaveAuthorization();
		
    try
    {
      deleteProcess();
    }
    catch(WrappedException e)
    {
      defaultLogger().log(Level.SEVERE,"Erreur de processeurs à la supression",e);
    }
		
    IOtvEvenementBean bean = getBean();
		// A bean without an OID is not passed to the accessor; only the processors run for it.
		if(null != bean.getOID())
		{
			getBeanAccessor().delete(bean);
		}
	}
}
