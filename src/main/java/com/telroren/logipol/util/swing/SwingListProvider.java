package com.telroren.logipol.util.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;

import java.util.List;

/**
 * Caches reference lists fetched once through the BusinessObjectManager held by the context; every
 * list is kept in a static field and shared by all callers for the life of the class.
 */
public class SwingListProvider
{
	private static List m_listPays;

	private static List m_listVilles;

	//liste des qualités pour MC
	private static List m_listQualitesMc;

	//liste des qualités pour TA
	private static List m_listQualitesTa;
	
	//liste des qualités pour Animaux
	private static List m_listQualitesAnnimaux;
	
	//liste des qualités pour OTV
	private static List m_listQualitesOTV;
	
	//liste des qualités pour Objet
	private static List m_listQualitesObjet;	

	//liste des qaulités pour Doléance
	private static List m_listQualitesDoleance;	
	
	//liste des qualités pour Fourrière
	private static List m_listQualitesFourriere;
	
	private static List m_listSituations; 
	
	private static List m_listCivilite; 
	

	private static com.telroren.logipol.core.context.IContext m_context = null;

	
	/**
	 * The context is static, so constructing a second provider replaces it for every caller; lists
	 * already cached are not reloaded with the new context.
	 */
	public SwingListProvider(com.telroren.logipol.core.context.IContext context)
	{
		m_context = context;
	}//fin du constructeur

	/**
	 * Returns null until a provider has been constructed, and every getter then fails on its first
	 * load.
	 */
	private static final IContext getContext()
	{
		return m_context;
	}


	/**
	 * returns the pays list.
	 * @return List
	 * @exception DataAccessException
	 */
	public static List getPays()
		throws DataAccessException,
			UnauthorizedOperationException
	{
		// Lazy load: the accessor is queried only while the field is null, so later changes in the
		// data are not seen. If the accessor throws, the field stays null and the next call tries
		// again.
		if (m_listPays == null)
		{
			m_listPays =  
				((com.telroren.logipol.model.BusinessObjectManager)getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).getPaysAccessor().get(); 
		}

		return m_listPays;
	}
	
	public static List getVilles()
	throws DataAccessException,
		UnauthorizedOperationException
		{
		// Same lazy caching as getPays; there is no lock, so two threads arriving together may
		// both query the accessor and the last assignment wins.
		if (m_listVilles == null)
		{
			m_listVilles =  
				((com.telroren.logipol.model.BusinessObjectManager)getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).getVilleAccessor().get(); 
		}

		return m_listVilles;
	}
	
	/**
	 * returns la liste des quialités des mise en causes
	 * @return
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public static List getQualitesMC()
	throws DataAccessException,
		UnauthorizedOperationException
	{
		//si liste des qualités MC non défini on l'initialise
		if (m_listQualitesMc == null)
		{
			// The returned list is the cached instance itself, so a caller that modifies it
			// changes what every later caller receives.
			m_listQualitesMc =  
				((com.telroren.logipol.model.BusinessObjectManager)getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).getQualiteMcAccessor().get(); 
		}

		return m_listQualitesMc;
	}
	
	public static List getQualitesTA()
	throws DataAccessException,
		UnauthorizedOperationException
	{
		//si liste des qualités TA non défini on l'initialise
		if (m_listQualitesTa == null)
		{
			m_listQualitesTa =  
				((com.telroren.logipol.model.BusinessObjectManager)getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).getQualiteTaAccessor().get(); 
		}

		return m_listQualitesTa;
	}
	
	public static List getQualitesAnimaux()
	throws DataAccessException,
		UnauthorizedOperationException
	{
		//si liste des qualités Animaux non défini on l'initialise
		if (m_listQualitesAnnimaux == null)
		{
			m_listQualitesAnnimaux =  
				((com.telroren.logipol.model.BusinessObjectManager)getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).getQualiteAnimauxAccessor().get(); 
		}

		return m_listQualitesAnnimaux;
	}
	
	public static List getQualitesOTV() 
	throws DataAccessException, 
		   UnauthorizedOperationException
	{
		if (m_listQualitesOTV == null)
		{
			// Same null-check caching as the other qualité lists, using the OTV accessor.
			m_listQualitesOTV =
				((com.telroren.logipol.model.BusinessObjectManager)getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).getQualiteOtvAccessor().get();
		}
		return m_listQualitesOTV;
	}
	
	public static List getQualitesFourriere() 
	throws DataAccessException, 
		   UnauthorizedOperationException
	{
		if (m_listQualitesFourriere == null)
		{
			m_listQualitesFourriere =
				((com.telroren.logipol.model.BusinessObjectManager)getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).getQualiteFourriereAccessor().get();
		}
		return m_listQualitesFourriere;
	}
	
	//qualités pour Doléance
	public static List getQualitesDoléance() 
	throws DataAccessException, 
		   UnauthorizedOperationException
	{
		if (m_listQualitesDoleance == null)
		{
			m_listQualitesDoleance =
				((com.telroren.logipol.model.BusinessObjectManager)getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).getQualiteDoleanceAccessor().get();
		}
		return m_listQualitesDoleance;
	}
	
	//qualités pour les objets
	public static List getQualitesObjet() 
	throws DataAccessException, 
		   UnauthorizedOperationException
	{
		if (m_listQualitesObjet == null)
		{
			m_listQualitesObjet =
				((com.telroren.logipol.model.BusinessObjectManager)getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).getQualiteObjetAccessor().get();
		}
		return m_listQualitesObjet;
	}
	

	/**
	 * Returns the situation list.
	 * @return List
	 * @exception DataAccessException
	 */
	public static List getSituations()
		throws DataAccessException,
			UnauthorizedOperationException
	{
		// Loaded from the family-situation accessor and cached like the other lists.
		if (m_listSituations == null)
		{
			m_listSituations =  
				((com.telroren.logipol.model.BusinessObjectManager)getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).getSituationFamilleAccessor().get(); 
		}

		return m_listSituations;
	}
	
	public static List getCvilites()
	throws DataAccessException,
		UnauthorizedOperationException
	{
		if (m_listCivilite == null)
		{
			m_listCivilite =  
				((com.telroren.logipol.model.BusinessObjectManager)getContext().get(com.telroren.logipol.model.BusinessObjectManager.class)).getCiviliteAccessor().get(); 
		}

		return m_listCivilite;
	}

}//fin de la classe
