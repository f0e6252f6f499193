package com.telroren.logipol.module.ta;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BordereauVersememt;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.Cheque;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.EtatCarnet;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.Omp;
import com.telroren.logipol.model.PermisConduire;
import com.telroren.logipol.model.PseudoQuery;
import com.telroren.logipol.model.Query;
import com.telroren.logipol.model.Regie;
import com.telroren.logipol.model.Reglement;
import com.telroren.logipol.model.ReglementTa;
import com.telroren.logipol.model.Service;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaCarnet;
import com.telroren.logipol.model.TaCodeEtat;
import com.telroren.logipol.model.TaCouleur;
import com.telroren.logipol.model.TaHistoriqueAffections;
import com.telroren.logipol.model.TaIdentite;
import com.telroren.logipol.model.TaTarif;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.NatureInfractionsAccessor;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.model.accessor.ParametreUtilisateurAccessor;
import com.telroren.logipol.model.accessor.ReglementAccessor;
import com.telroren.logipol.model.accessor.TaAccessor;
import com.telroren.logipol.model.accessor.TaCarnetAccessor;
import com.telroren.logipol.model.oid.BordereauVersememtOID;
import com.telroren.logipol.model.oid.EtatCarnetOID;
import com.telroren.logipol.model.oid.OmpOID;
import com.telroren.logipol.model.oid.RegieOID;
import com.telroren.logipol.model.oid.TaCarnetOID;
import com.telroren.logipol.model.oid.TaOID;
import com.telroren.logipol.model.oid.TaTarifOID;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
* La classe <code>ModuleTa</code>  permet de refléter les éléments du domaine ta
* et de réaliser les opérations associés à ces éléments.
*/
public class ModuleTa
	extends DefaultModule
    implements IContextualizable, IInitializable 
{
    
	/**
	 * format sur 10 chiffres pour le numéro de TA
	 */
    private static DecimalFormat formatNumTA = new DecimalFormat("0000000000");
    
    /**
     * la description de l'omp
     * pour l'envoi des données 
     * nouvelle connexion
     */
    public static final int EXPORT_OMP_NEW = 0;
	/**
     * la description de l'omp
     * pour l'envoi des données de la connexion courante
     */
    public static final int EXPORT_OMP_OPEN = 1;	
	/** le parametre pour faire l'envoi des données a l'omp ou sur la cia
	 * (on peut envoyer le meme fichier sur les deux destination) */
	public static final String PARAM_EXPORT = "ta.export";
	/** omp */
	public static final String PARAM_EXPORT_OMP = "omp";
	/** cia */
	public static final String PARAM_EXPORT_CIA = "cia";    

        /** l'identifiant du module */
	protected static final String MODULE_ID = "TA"; 

  /** la couleur vert pour les TA. mis en cache */
  private TaCouleur taVert;
  
  private EtatCarnet etatAffecte;

  private Regie regieTA;

  private Hashtable hCodeEtat;

  private Hashtable hTarif;

    /* (non-Javadoc)
     * @see com.telroren.logipol.core.util.IInitializable#initialize(java.util.Map)
     */
    public void initialize(Map config) {
    }  

    /**
     * retourne l'identifiant du module.
     * @return l'identifiant du module
     */
    public String getModuleID() {
       return MODULE_ID;
    }

    /**
     * Retourne le contexte associé
     *
     * @return IContext
     */
    public IContext getContext() {
        return m_context;
    }
    
    /**
     * retourne du manager d'objets metier associé
     * @return BusinessObjectManager
     */
    public BusinessObjectManager getBOManager() {
        // The manager is looked up in the context by its class, so the module must be
        // contextualised before any accessor is used.
        return (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
    }
    
    /**
     * Retourne l'accesseur du module
     *
     * @return Un objet TaAccessor
     */
    public TaAccessor getAccessor() {
        return getBOManager().getTaAccessor();
    }
    
    /**
     * retourne l'accesseur des carnets du module
     * @return un objet TaCarnetAccessor
     */
    public TaCarnetAccessor getAccessorCarnet() {
        return getBOManager().getTaCarnetAccessor();
    }

    /**
     * retourne l'accesseur des regelements du module
     * @return un objet ReglementAccessor
     */
    public ReglementAccessor getAccessorReglement() {
        return getBOManager().getReglementAccessor();
    }

    /**
     * retourne l'agent courant de connexion 
     * @return l'objet Agent.
     */
    public Agent getCurrentAgent() {
    	// The current agent is read from the context key "currentAgent" and may be null if it is
    	// not set.
    	return (Agent) getContext().get("currentAgent");
    }
    
    /**
     * retourne l'accesseur des natures d'infractions
     * @return un objet NatureInfractionsAccessor
     */
    public NatureInfractionsAccessor getNatureInfractionsAccessor() {
    	return getBOManager().getNatureInfractionsAccessor();
    }
    
    /**
     * Retourne la liste des villes
     *
     * @return Une liste d'objets ModelVille
     *
     * @throws TaException en cas de échec
     */
    public List getListVilles() throws TaException {
        try {
            // Only active towns are returned.
            return getBOManager().getVilleAccessor().getIfActif(true);
        } catch (DataAccessException ex) {
            throw new TaException(ex);
        } catch (UnauthorizedOperationException ex) {
            throw new TaException(ex);
        }
    }

    /**
     * Retourne la liste des rues
     *
     * @return une liste d'objets ModelRue
     *
     * @throws TaException en cas de échec
     */
    public List getListRues() throws TaException {
        try {
            return getBOManager().getRueAccessor().get();
        } catch (DataAccessException ex) {
            throw new TaException(ex);
        } catch (UnauthorizedOperationException ex) {
            throw new TaException(ex);
        }
    }

    /**
     * Retourne la liste des OMP
     *
     * @return Une liste d'objets ModelOMP
     *
     * @throws TaException en cas de échec
     */
    public List getListOmp() throws TaException {
        try {
            // Only active OMP are returned.
            return getBOManager().getOmpAccessor().getActif(true);
        } catch (DataAccessException ex) {
            throw new TaException(ex);
        } catch (UnauthorizedOperationException ex) {
            throw new TaException(ex);
        }
    }
    
    /**
     * retourne un Omp par son identifiant
     * @param oid l'identifiant de l'omp
     * @return un objet Omp
     * @throws TaException en cas d'échec de la récupération
     */
    public Omp getOmpByOID(OmpOID oid) throws TaException {
        try {
            return getBOManager().getOmpAccessor().get(oid);
        } catch (DataAccessException ex) {
            throw new TaException("Erreur lors de la récupération de l'omp", ex);
        } catch (UnauthorizedOperationException ex) {
            throw new TaException("Erreur lors de la récupération de l'omp", ex);
        }    	
    }
    
    

    /**
     * Retourne la liste des qualités des TA
     * @return Une liste d'objets ModelQualiteTa
     *
     * @throws TaException en cas de échec
     */
    public List getListQualites() throws TaException {
        try {
            return getBOManager().getQualiteTaAccessor().get();
        } catch (DataAccessException ex) {
            throw new TaException(ex);
        } catch (UnauthorizedOperationException ex) {
            throw new TaException(ex);
        }
    }
    
    
    /**
     * Retourne la liste des services actifs
     *
     * @return une liste d'objets ModelService
     *
     * @throws TaException en cas de échec
     */
    public List getListServices() throws TaException {
        try {
            // Only active services are returned. getAllListServices returns inactive ones too.
            return getBOManager().getServiceAccessor().getActif(true);
        } catch (DataAccessException ex) {
            throw new TaException(ex);
        } catch (UnauthorizedOperationException ex) {
            throw new TaException(ex);
        }
    }
    
    

    /**
     * Retourne la liste de tous les services 
     *
     * @return une liste d'objets ModelService
     *
     * @throws TaException en cas de échec
     */
    public List getAllListServices() throws TaException {
        try {
            return getBOManager().getServiceAccessor().get();
        } catch (DataAccessException ex) {
            throw new TaException(ex);
        } catch (UnauthorizedOperationException ex) {
            throw new TaException(ex);
        }
    }

    /**
     * Retourne la liste des Tarifs
     *
     * @return une liste d'objets TaTarif
     *
     * @throws TaException en cas de échec
     */
    public List getListTarifs() throws TaException {
        try {
            List l = getBOManager().getTaTarifAccessor().get();
            // le tarif inconnu n'est qu'une marque pour les TA sans tarif
            for (Iterator it = l.iterator(); it.hasNext();)
                if (TaTarif.ID_NO_TARIF.equals(((TaTarifOID) ((TaTarif) it.next()).getOID()).getIdTarif()))
                    it.remove();
            return l;
        } catch (DataAccessException ex) {
            throw new TaException(ex);
        } catch (UnauthorizedOperationException ex) {
            throw new TaException(ex);
        }
    }

    /**
     * Retourne la liste des Type réglements
     *
     * @return une liste d'objets TypeReglement
     *
     * @throws TaException en cas de échec
     */
    public List getListTypeReglement() throws TaException {
        try {
            return getBOManager().getTypeReglementAccessor().get();
        } catch (DataAccessException ex) {
            throw new TaException(ex);
        } catch (UnauthorizedOperationException ex) {
            throw new TaException(ex);
        }
    }

    /**
     * Retourne la liste des département
     *@return une liste d'objets Prefecture
     * @throws TaException
     */
    public List getListPrefecture() throws TaException
    {
        try
        {
            return getBOManager().getDepartementAccessor().get();
        }
        catch(DataAccessException ex)
        {
            throw new TaException("Erreur de la base de données", ex);
        }
        catch(UnauthorizedOperationException ex)
        {
           throw new TaException("Accès refusé", ex);
        }
    }



    /**
     * Retourne la liste des Categories de permis
     *
     * @return une liste d'objets CategoriePermis
     *
     * @throws TaException en cas de échec
     */
    public List getListCategoriePermis() throws TaException {
        try {
            return getBOManager().getCategoriePermisAccessor().get();
        } catch (DataAccessException ex) {
            throw new TaException("Erreur de la base de données", ex);
        } catch (UnauthorizedOperationException ex) {
        	throw new TaException("Accès refusé", ex);
        }
    }

    /**
     * retourne la ville courante de connexion 
     * @return l'objet Ville.
     */
    public Ville getVille() {
    	// The current town is read from the context key "currentVille".
    	return (Ville) getContext().get("currentVille");
    }
    

    /**
     * Retourne la liste des types de véhicules
     *
     * @return une liste d'objets TypeVehicule
     *
     * @throws TaException en cas de échec
     */
    public List getListTypevehicule() throws TaException {
        try {
            return getBOManager().getTypeVehiculeAccessor().get();
        } catch (DataAccessException ex) {
            throw new TaException("Erreur de la base de données", ex);
        } catch (UnauthorizedOperationException ex) {
        	throw new TaException("Accès refusé", ex);
        }
    }
    /**
     * Retourne la liste des marques de véhicules
     *
     * @return une liste d'objets MarqueVehicule
     *
     * @throws TaException en cas de échec
     */

    public List getListMarqueVehicule() throws TaException {
        try {
            return getBOManager().getMarqueVehiculeAccessor().get();
        } catch (DataAccessException ex) {
            throw new TaException("Erreur de la base de données", ex);
        } catch (UnauthorizedOperationException ex) {
        	throw new TaException("Accès refusé", ex);
        }
    }    
        
    
  /**
   * Retourne l'historique des affectations d'un carnet de TA
   * @param oid l'identifiant du carnet de TA
   * @return une liste d'objets TaHistoriqueAffections
   * @throws TaException  en cas de êchec
   */

    public List getHistorique(TaCarnetOID oid) throws TaException {
        try {
            return getBOManager().getTaHistoriqueAffectionsAccessor().getByCarnet(oid);
        } catch (DataAccessException ex) {
            throw new TaException("Erreur de la base de données", ex);
        } catch (UnauthorizedOperationException ex) {
        	throw new TaException("Accès refusé", ex);
        }

    }    

    /**
     * Retourne la liste des agents actifs
     *
     * @return une liste des objets Agent
     *
     * @throws TaException en cas de échec
     */
    
    public List getListAgent() throws TaException {
        try {
            // Only active agents are returned. getListAllAgent returns all of them.
            return getBOManager().getAgentAccessor().getIfActif(true);
        } catch (DataAccessException ex) {
            throw new TaException("Erreur de la base de données", ex);
        } catch (UnauthorizedOperationException ex) {
        	throw new TaException("Accès refusé", ex);
        }
    }

    /**
     * Retourne la liste de tous les agents 
     *
     * @return une liste des objets Agent
     *
     * @throws TaException en cas de échec
     */
    public List getListAllAgent() throws TaException {
        try {
            return getBOManager().getAgentAccessor().get();
        } catch (DataAccessException ex) {
            throw new TaException("Erreur de la base de données", ex);
        } catch (UnauthorizedOperationException ex) {
        	throw new TaException("Accès refusé", ex);
        }
    }

    /**
     * Retourne la liste des états des carnets de TA
     *
     * @return une liste d'objets EtatCarnet
     *
     * @throws TaException en cas de échec
     */
    public List getListEtatCarnet() throws TaException {
        try {
            return getBOManager().getEtatCarnetAccessor().get();
        } catch (DataAccessException ex) {
            throw new TaException("Erreur de la base de données", ex);
        } catch (UnauthorizedOperationException ex) {
        	throw new TaException("Accès refusé", ex);
        }
    }


    /**
     * Retourne la liste des couleurs de carnets
     *
     * @return une liste d'objets TaCouleur
     *
     * @throws TaException en cas de échec
     */
    public List getListCouleur() throws TaException {
        try {
            return getBOManager().getTaCouleurAccessor().get();
        } catch (DataAccessException ex) {
            throw new TaException("Erreur de la base de données", ex);
        } catch (UnauthorizedOperationException ex) {
        	throw new TaException("Accès refusé", ex);
        }
    }
    
    /**
     * Retourne la couleur vert des carnets de TA
     * @return un objet TaCouleur
     * @throws TaException en cas d'échec
     */
    public TaCouleur getCouleurVert() throws TaException {
		// The loop stops at the first colour whose label equals "vert" ignoring case, and that
		// colour is kept for later calls.
		if (this.taVert == null) {
			boolean trouve=false;
			Iterator i = getListCouleur().iterator();
			while (i.hasNext() && ! trouve) {
				this.taVert = (TaCouleur) i.next();
				if (this.taVert.getLibelle().equalsIgnoreCase("vert"))
					trouve=true;
			}
		}
		return this.taVert;
	}
	

    /**
     *  retourne un code etat de TA par son id
     * @return un objet TaCodeEtat
     */
    public TaCodeEtat getCodeEtat(String code) throws TaException{
 		// Codes are indexed once by getCodeEtat(). With duplicate codes the last one loaded wins,
 		// and an unknown code returns null.
 		if (this.hCodeEtat == null) {
 			this.hCodeEtat = new Hashtable();
			List list = getListCodeEtat();
			for (int i=0;i<list.size();i++) {
				TaCodeEtat codeEtat = (TaCodeEtat) list.get(i);
				this.hCodeEtat.put(codeEtat.getCodeEtat(),codeEtat);
			}
 		}		
 		return (TaCodeEtat) this.hCodeEtat.get(code);
    }
	
	/**
	 * retourne le type d'etat passant le carnet en etat affecté
	 * @return un objet EtatCarnet correspondant
	 */
	public EtatCarnet getEtatAffecte() throws TaException{
		// The scan keeps the last state flagged isAffecte. Once one is found it is cached for the
		// life of the module.
		if (this.etatAffecte == null) {
			List l = getListEtatCarnet();
			for (int i=0;i<l.size();i++){
				EtatCarnet etatCarnet = (EtatCarnet)l.get(i);
				if (etatCarnet.isAffecte())
					this.etatAffecte = etatCarnet;
			}
		}
		return this.etatAffecte;
	}    
    
    

    /**
     * Retourne la liste des pays
     * 
     * @return liste d'objets TaPays
     * @throws TaException en cas d'échec
     */
	public List getListPays() throws TaException{
	    try {
	    	 return getBOManager().getPaysAccessor().get();
	    }
		catch(DataAccessException ex) {
		    throw new TaException("Erreur lors de la récupération des pays", ex);
		}
		catch(UnauthorizedOperationException ex) {
			throw new TaException("Erreur lors de la récupération des pays", ex);
		}
		
	}
	

	/**
	 * retounne la liste de tous les TA
	 * @return retourne une liste d'objets Ta
	 * @throws TaException en cas d'échec
	 */
	public List getListTa() throws TaException{
	  try {
	    	 return getBOManager().getTaAccessor().get();
	    }
		catch(DataAccessException ex) {
		    throw new TaException("Erreur lors de la récupération des Ta", ex);
		}
		catch(UnauthorizedOperationException ex) {
			throw new TaException("Erreur lors de la récupération des Ta", ex);
		}		
	}


    /**
     * retourne une liste d'objets Ta transférés vers une OMP donnée
     * @param date la date de transmission
     * @param oid l'identifiant de l'omp
     * @return une liste d'objets Ta
     * @throws TaException en cas d'échec
     */
  	public List getListTaByTransmissionOmp(Date date, OmpOID oid) throws TaException{
  	  try {
  	    	 return getBOManager().getTaAccessor().getListByTransmissionOmp(date,oid);
  	    }
  	  catch(DataAccessException ex) {
  	    throw new TaException("Erreur lors de la récupération des Ta", ex);
  	  }
  	  catch(UnauthorizedOperationException ex) {
  	    throw new TaException("Erreur lors de la récupération des Ta", ex);
  	  }  	  
  	}

    public List getListTaTransmisOMP(Date dateDebut, Date dateFin) throws TaException{
      try {
          return getBOManager().getTaAccessor().getListTaAOmp(dateDebut, dateFin);
      }
      catch(DataAccessException ex) {
        throw new TaException("Erreur lors de la récupération des Ta", ex);
      }
      catch(UnauthorizedOperationException ex) {
        throw new TaException("Erreur lors de la récupération des Ta", ex);
      }        
    }

    /**
     * retourne une liste d'objets Ta dont le numero est compris entre les deux numéros passer en parametre.
     * @param numPremier premier Ta
     * @param numDernier dernier Ta
     * @return une liste d'objets Ta
     * @throws TaException en cas d'échec
     */
  	public List getListTaExiste(String numPremier,String numDernier) throws TaException{
  	  try {
  	    	 return getBOManager().getTaAccessor().getTaExiste(numPremier, numDernier);
  	    }
  	  catch(DataAccessException ex) {
  	    throw new TaException("Erreur lors de la récupération des Ta", ex);
  	  }
  	  catch(UnauthorizedOperationException ex) {
  	    throw new TaException("Erreur lors de la récupération des Ta", ex);
  	  }
  	}

	/**
	 * methode de creation de carnet avec la liste de TA associée
	 * @param couleur la couleur du carnet
	 * @param firstNum le premier numero de ce carnet
	 * @param nbSouches le nombre de souches de TA de ce carnet
	 * @param dateReception la date de reception de ce carnet
	 * @return un objet TaCarnet
	 */
	public TaCarnet createCarnet(TaCouleur couleur,
														   String firstNum,
														   int nbSouches,
														   Date dateReception)
	throws DataAccessException, UnauthorizedOperationException, TaException{
		// Passing a null result makes a range conflict throw TaException instead of returning
		// null.
		return createCarnet(couleur, firstNum, nbSouches, dateReception, null);		
	}    
	
	/**
	 * methode de creation de carnet avec la liste de TA associée
	 * @param couleur la couleur du carnet
	 * @param firstNum le premier numero de ce carnet
	 * @param nbSouches le nombre de souches de TA de ce carnet
	 * @param dateReception la date de reception de ce carnet
	 * @param result le systeme de validation
	 * @return un objet TaCarnet
	 */
	public TaCarnet createCarnet(TaCouleur couleur,
														   String firstNum,
														   int nbSouches,
														   Date dateReception,
														   IValidationResult result)
		throws DataAccessException, UnauthorizedOperationException, TaException	{
		// The number is parsed with Long.parseLong, so a non-numeric or empty string throws
		// NumberFormatException rather than TaException.
		return createCarnet(couleur, Long.parseLong(firstNum), nbSouches, dateReception, result);
	}
	
	/**
	 * methode de creation de carnet avec la liste de TA associée
	 * @param couleur la couleur du carnet
	 * @param firstNum le premier numero de ce carnet
	 * @param nbSouches le nombre de souches de TA de ce carnet
	 * @param dateReception la date de reception de ce carnet
	 * @return un objet TaCarnet
	 */
	public TaCarnet createCarnet(TaCouleur couleur,
		long firstNum,
		int nbSouches,
		Date dateReception)
		throws DataAccessException, UnauthorizedOperationException, TaException	{
		return createCarnet(couleur, firstNum, nbSouches, dateReception, null);		
	}
	/**
	 * methode de creation de carnet avec la liste de TA associée
	 * @param couleur la couleur du carnet
	 * @param firstNum le premier numero de ce carnet
	 * @param nbSouches le nombre de souches de TA de ce carnet
	 * @param dateReception la date de reception de ce carnet
	 * @param result le systeme de validation
	 * @return un objet TaCarnet
	 */
	public 	TaCarnet createCarnet(TaCouleur couleur,
														   long firstNum,
														   int nbSouches,
														   Date dateReception,
														   IValidationResult result)
		throws DataAccessException, UnauthorizedOperationException, TaException	{
		EtatCarnetOID oidEtat = new EtatCarnetOID();
		// A newly created carnet always starts in the state "_STOCK_".
		oidEtat.setIdEtatCarnet("_STOCK_");
		
		// Any TA already existing in the target range blocks the whole creation. With firstNum
		// 1234 and nbSouches 25, the range is "0000001234" to "0000001258".
		List l = getListTaExiste(formatNumTA.format(firstNum), formatNumTA.format(firstNum+nbSouches-1));
		if (l.size() != 0) {
			String msg="Le(s) TA";
			for(int i=0;i<l.size();i++) {
				Ta ta = (Ta) l.get(i);
				msg += "\n"+ta.getNumTa();
			}
			msg += "\nExiste(nt) déja.";
			// Without a validation result an error is thrown. With one, the message is recorded
			// and null is returned, so callers passing a result must check for null.
			if (result == null) 
				throw new TaException(msg); 
			result.reject(msg);
				return null;
		}		
														   	
		TaCarnet carnet = getBOManager().createTaCarnet();
		carnet.setNbSouches(nbSouches);
		carnet.setNumPremierTa(formatNumTA.format(firstNum));
		carnet.setNumDernierTa(formatNumTA.format(firstNum+nbSouches-1));
		carnet.setCouleur(couleur);
		carnet.setEtat(getBOManager().getEtatCarnetAccessor().get(oidEtat));
		if (dateReception != null)
			carnet.setDateReception(dateReception);		
		// One Ta is created per souche, numbered consecutively from firstNum, with the unknown
		// tariff until it is used. Nothing reaches the database until the single carnet.save()
		// below, which must also persist the added TA.
		for(int i=0;i<nbSouches;i++) {
			Ta ta = getBOManager().createTa();
			ta.setNumTa(formatNumTA.format(firstNum+i));
			ta.setTarif(null);
			carnet.addTa(ta);			
		}
		carnet.save();
		return carnet;
	}



	/**
	 * affecte le carnet donné à un agent et un service donné à une date donnée
	 * @param carnet le carnet à affecter
	 * @param date la date d'affection
	 * @param agent l'agent
	 * @param service le service
	 * @throws TaException en cas d'échec
	 */
	public void affectCarnet(TaCarnet carnet, Date date, Agent agent, Service service)
		throws DataAccessException, UnauthorizedOperationException, TaException	{

		// If agent or service is null, nothing is recorded and the carnet state is left unchanged,
		// with no error raised.
		if ((agent != null) && (service != null)) {
					// The history entry is only attached to the carnet here. Saving is left to the
					// caller, for example through saveCarnet.
					TaHistoriqueAffections hAffection = createTaHistoriqueAffectation();
					hAffection.setCarnet(carnet);
					hAffection.setAgent(agent);
					hAffection.setDateAffectation(date);
					hAffection.setService(service);
				
					/* maj de l'etat du carnet */
					carnet.addHistoriqueAffectations(hAffection);
					// This uses the cached state flagged isAffecte, which is null if no such state
					// exists.
					carnet.setEtat(getEtatAffecte());						
		}
	}


	/**
	 * renvoi d'un reglement de TA 
	 * @return un objet ReglementTa
	 */
	public ReglementTa createReglementTa(){
		return getBOManager().createReglementTa();
	}
	
	/**
	 * renvoi d'un reglement  
	 * @return un objet Reglement
	 */
	public Reglement createReglement(){
		return getBOManager().createReglement();
	}
	
	/**
	 * renvoi d'un cheque
	 * @return un objet Cheque
	 */
	public Cheque createCheque(){
		return getBOManager().createCheque();
	}

	/**
	 * renvoi d'un omp
	 * @return un objet Omp
	 */
	public Omp createOmp(){
		return getBOManager().createOmp();

	}
	
	/**
	 * renvoi un objet TaIdentité
	 * @return un objet TaIdentité
	 */
	public TaIdentite createTaIdentite(){
		TaIdentite taIdentite = getBOManager().createTaIdentite();
		// New identities start with the street flagged as local.
		taIdentite.setRueIsLocal(true);
		return taIdentite;
	}
	
	/**
	 * renvoi un objet TaTarif
	 * @return un objet TaTarif
	 */
	public TaTarif createTaTarif(){
		return getBOManager().createTaTarif();
	}

	/**
	 * renvoi un objet Ta
	 * @return un objet Ta
	 */
	public Ta createTa() {
		return getBOManager().createTa();
	}
	
	/**
	 * renvoi un objet PermisConduire
	 * @return un objet PermisConduire
	 */
	public PermisConduire createPermisConduire() {
		return getBOManager().createPermisConduire();
	}

    /**
     * renvoi un objet TaHistoriqueAffections
     * @return un objet TaHistoriqueAffections
     */
    public TaHistoriqueAffections createTaHistoriqueAffectation() {
        return getBOManager().createTaHistoriqueAffections();
    }
    
	/**
	 * renvoi un objet BordereauVersememt
	 * @return un objet BordereauVersememt
	 */
	public BordereauVersememt createBordereauVersememt() {
		return getBOManager().createBordereauVersememt();
	}


	/**
	 * sauvegarde un carnet de TA
	 * @param carnet le carnet de TA à sauver
	 * @throws TaException en cas d'échec
	 */	
	public void saveCarnet(TaCarnet carnet) throws TaException {
		try {
			carnet.save();
		} catch (DataAccessException e) {
			throw new TaException("Erreur de la base de données", e);
		} catch (UnauthorizedOperationException e) {
			throw new TaException("Erreur de la base de données", e);
		}		
	}
	
	public void saveTa(Ta ta) throws TaException {
		try {
			ta.save();
			// Saving the carnet too keeps its usage counter in step with the TA. The TA must
			// belong to a carnet.
			ta.getCarnet().save(); // mise a jour du compteur d'utilisation
		} catch (DataAccessException e) {
			throw new TaException("Erreur de la base de données", e);
		} catch (UnauthorizedOperationException e) {
			throw new TaException("Erreur d'autorisation", e);
		}		
	}	
	
	/**
	 * retourne une liste d'objets TaCarnet
	 * @return une liste d'objets TaCarnet
	 * @throws TaException en cas d'échec
	 */
	public List getListCarnet() throws TaException{
	  try {
	  	return getBOManager().getTaCarnetAccessor().get();		  
	   }
	catch(DataAccessException ex) {
	  	throw new TaException("Erreur de la base de données", ex);
	  }
	  catch(UnauthorizedOperationException ex) {
	  	throw new TaException("Erreur de la base de données", ex);
	  }
		
	}

	/**
	 *	retourne une liste d'objets TaCarnet par couleur
	 * @param couleur la couleur
	 * @param dateDebut date de debut
	 * @param dateFin date de fin 
	 * @return une liste d'objets TaCarnet
	 * @throws TaException en cas d'échec
	 */
	public List getListCarnetByCouleur(TaCouleur couleur, Date dateDebut, Date dateFin) throws TaException{
	  try {
	  		// Only the colour and the two dates vary. The other arguments are fixed for this
	  		// search.
	  		return getBOManager().getTaCarnetAccessor().getSearchByCriteria("", null, couleur, 0, false, false, null, dateDebut, dateFin );		  
	   }
	catch(DataAccessException ex) {
	  	throw new TaException("Erreur de la base de données", ex);
	  }
	  catch(UnauthorizedOperationException ex) {
	  	throw new TaException("Erreur de la base de données", ex);
	  }
		
	}

	   /**
     * Retourne la liste des Tarifs
     *
     * @return une liste d'objets TaTarif
     *
     * @throws TaException en cas de échec
     */
    public List getListTarif() throws TaException{
        try {
            return getBOManager().getTaTarifAccessor().get();
        } catch (DataAccessException ex) {
            throw new TaException("Erreur de la base de données", ex);
        } catch (UnauthorizedOperationException ex) {
            throw new TaException("Erreur de la base de données", ex);
        }
    }


	/**
	 * retour le numero de TA au format 10 nombre
	 * @param numero le numero de TA
	 * @return une chaine contenant le numero de TA
	 */
	public String calculateNumTa(long numero) {
		// The number is padded to 10 digits, so 42 gives "0000000042". Values longer than 10
		// digits are printed in full.
		return formatNumTA.format(numero);
	}
	
	/**
	 * retourne un objet Ta dont le numero est donné
	 * @param numero le numero de TA
	 * @return un objet Ta
	 * @throws TaException en cas d'échec
	 */
	public Ta getTa(long numero) throws TaException{
		return getTa(calculateNumTa(numero));
	}
	
	/**
	 * retourne un objet Ta dont le numero est donné 
	 * @param num le numero de TA
	 * @return un objet Ta
	 * @throws TaException en cas d'échec
	 */
	public Ta getTa(String num) throws TaException{
	 try{
	 	return getBOManager().getTaAccessor().getByNum(num);	 
	 	}
	 catch(DataAccessException ex) {
		throw new TaException("Erreur de la base de données", ex);
	 }	
	 catch(UnauthorizedOperationException ex) {
		 throw new TaException("Erreur de la base de données", ex);
	 }
	}

    
    /**
      * Retourne la liste des transferts du Ta a l'OMP suivant un critere
      * @param service le service de rattachement, si nul,critere non pris en compte
      * @param dateTransfert la date  de transfert du Ta a l'omp
     * @param sortis si vrai, on prends les TA sortis
     * @param nonSortis si vrai, on prends les TA non sortis
     * @param nonPaye si vrai, on prends les TA non payés
      * @return une liste de Ta 
      */
    public List getListTransfertOMP(Service service ,
    								Date dateTransfert,
									boolean sortis,
									boolean nonSortis,
									boolean nonPaye) throws TaException{
		try {
			return getBOManager().getTaAccessor().getListTransfertOMP(service, dateTransfert, sortis, nonSortis, nonPaye);
		}catch (DataAccessException ex) {
			 throw new TaException("Erreur pour récuperer la liste des transferts à l'OMP", ex);
		}
		catch(UnauthorizedOperationException ex) {
			 throw new TaException("Erreur pour récuperer la liste des transferts à l'OMP", ex);
		}
    }
    
    public List getListTransfertCia(Date dateTransfert) throws TaException{
      try {
        // The CIA list reuses the OMP query with no service filter and all three state flags set.
        return getBOManager().getTaAccessor().getListTransfertOMP(null, dateTransfert, true, true, true);
      }catch (DataAccessException ex) {
         throw new TaException("Erreur pour récuperer la liste des transferts vers le Commissariat", ex);
      }
      catch(UnauthorizedOperationException ex) {
         throw new TaException("Erreur pour récuperer la liste des transferts vers le Commissariat", ex);
      }      
    }


	public ParametreSystemeAccessor getParametreSystemeAccessor() {
		return getBOManager().getParametreSystemeAccessor();
	}

	public ParametreUtilisateurAccessor getParametreUtilisateurAccessor() {
		return getBOManager().getParametreUtilisateurAccessor();
	}

	/**
	 * Retourne la liste des codes état du TA
	 * @return une liste d'objets TaCodeEtat
	 * @throws TaException en cas d'échec sur la récupération
	 */
	public List getListCodeEtat() throws TaException {
		try {
			return getBOManager().getTaCodeEtatAccessor().get();	
		}catch (DataAccessException ex) {
			 throw new TaException("Erreur de la base de données", ex);
		}
		catch(UnauthorizedOperationException ex) {
			 throw new TaException("Erreur de la base de données", ex);
		}
	}

	public List getListBanque() throws TaException {
		try {
			return getBOManager().getBanqueAccessor().get();
		}catch (DataAccessException ex) {
			 throw new TaException("Erreur de la base de données", ex);
		}
		catch(UnauthorizedOperationException ex) {
			 throw new TaException("Erreur de la base de données", ex);
		}
	}

	/**
	 * retourne une liste d'objets ReglementTA
	 * @return une liste d'objets ReglementTA
	 * @throws TaException en cas d'échec
	 */
	public List getListReglementTa() throws TaException {
		try {
			return getBOManager().getReglementTaAccessor().get();
		}catch (DataAccessException ex) {
			 throw new TaException("Erreur de la base de données", ex);
		}
		catch(UnauthorizedOperationException ex) {
			 throw new TaException("Erreur de la base de données", ex);
		}		
	}

    /**
	 * retourne la liste des reglements portant sur un TA
	 * @param ta un objet TA
	 * @return une liste de reglements
	 * @throws TaException  en cas d'échec
	 */
	public List getListPaiement(Ta ta) throws TaException{
		try {
			TaOID taOID = (TaOID) ta.getOID();
			// The TA must already carry an OID of type TaOID, so it must be persisted.
			return getBOManager().getReglementTaAccessor().getListPaiement(taOID);
		}catch (DataAccessException ex) {
		 throw new TaException("Erreur de la base de données", ex);
		}
		catch(UnauthorizedOperationException ex) {
		 throw new TaException("Erreur de la base de données", ex);
		}
	}
	
	/**
	 * retourne une liste d'objets BordereauVersememt
	 * @return une liste d'objets BordereauVersememt
	 * @throws TaException
	 */
	public List getListBordereauVersement() throws TaException {
		try {
			return getBOManager().getBordereauVersememtAccessor().get();
		}catch (DataAccessException ex) {
		 throw new TaException("Erreur de la base de données", ex);
		}
		catch(UnauthorizedOperationException ex) {
		 throw new TaException("Erreur de la base de données", ex);
		}		
	}
	
	/**
	 * retourne une liste d'objets Reglement sans bordereau pour une régie et une date de
	 * reglement données, en tenant compte des paramètres ta.timbre.bordereau et
	 * ta.export.reglementNumeraire.
	 * @param regie la regie encaissant
	 * @param dateReglement la date d'encaissement retenue
	 * @return une liste d'objets Reglement
	 * @throws TaException en cas d'échec sur la recuperation
	 */
	public List getListReglementSansBordereau(Regie regie, Date dateReglement) throws TaException {
	    try {
	        // The régie's OID must be a RegieOID.
	        RegieOID roid = (RegieOID) regie.getOID();
	        // Both parameters default to "oui". The comparison is case-sensitive, so any other
	        // value, including "OUI", counts as false.
	        boolean timbreBordereau = getParametreSysteme("ta.timbre.bordereau", "oui").equals("oui");
	        boolean numerotationNumeraires = getParametreSysteme("ta.export.reglementNumeraire", "oui").equals("oui");
	        return getBOManager().getReglementAccessor().getListReglementSansBordereau(roid,timbreBordereau,numerotationNumeraires,dateReglement);
	    }catch (DataAccessException ex) {
	     throw new TaException("Erreur de la base de données", ex);
	    }
	    catch(UnauthorizedOperationException ex) {
	     throw new TaException("Erreur de la base de données", ex);
	    }
	}
	
	/**
	 * retourne la liste des regies de l'application
	 * @return une liste d'objets Regie
	 * @throws TaException en cas d'échec
	 */
	public List getListRegies() throws TaException {
		try {
			return getBOManager().getRegieAccessor().get();
		}catch (DataAccessException ex) {
		 throw new TaException(ex);
		}
		catch(UnauthorizedOperationException ex) {
		 throw new TaException(ex);
		}		
	}

	
	/**
	 * retourne l'objet Regie utilisé par le module TA
	 * @return un objet Regie
	 * @throws TaException en cas d'échec
	 */
	public Regie getRegieTa() throws TaException {
		if (this.regieTA == null) {
			try {
				RegieOID oid = new RegieOID();
				// The TA régie is always looked up by the fixed id "REGIE_TA".
				oid.setIdRegie("REGIE_TA");
				return getBOManager().getRegieAccessor().get(oid);		
			}catch (DataAccessException ex) {
			 throw new TaException(ex);
			}
			catch(UnauthorizedOperationException ex) {
			 throw new TaException(ex);
			}			
		}
		return this.regieTA;		
	}
	
	/**
	 * retourne la liste des reglements d'un borederau de versement donné
	 * @param bordereauVersememt le bordereau dont on veut la liste des reglements
	 * @return une liste d'objets Reglement
	 * @throws TaException en cas d'échec
	 */
	public List getListReglementByBordereau(BordereauVersememt bordereauVersememt) throws TaException {
		try {
			// The bordereau's OID must be a BordereauVersememtOID.
			BordereauVersememtOID oid = (BordereauVersememtOID) bordereauVersememt.getOID();
			return getBOManager().getReglementAccessor().getListReglementByBordereau(oid);
		}catch (DataAccessException ex) {
			 throw new TaException("Erreur de la base de données", ex);
		}
		catch(UnauthorizedOperationException ex) {
			 throw new TaException("Erreur de la base de données", ex);
		}
	}
	
	/**
	 * retourne la liste des total chaque date confondue des reglements par chèque,
	 * entre deux dates données.
	 * @param dateDebut date de début de période
	 * @param dateFin date de fin de période
	 * @return une liste d'objet DateDouble
	 * @throws TaException en cas d'échec
	 */
	public List getListTotalReglementChequesByDate(Date dateDebut,Date dateFin) throws TaException {
	    try {

	        // All totals and sums below are restricted to the TA régie.
	        return getBOManager().getReglementAccessor().getListTotalReglementChequesByDate((RegieOID)getRegieTa().getOID(), dateDebut, dateFin);
	    }catch (DataAccessException ex) {
	     throw new TaException("Erreur de la base de données", ex);
	    }
	    catch(UnauthorizedOperationException ex) {
	     throw new TaException("Erreur de la base de données", ex);
	    }
    }
	
	/**
	 * retourne la liste des total de chaque date confondue des reglements par timbres,
	 * entre deux dates données.
	 * @param dateDebut date de début de période
	 * @param dateFin date de fin de période
	 * @return une liste d'objet DateDouble
	 * @throws TaException en cas d'échec
	 */
	public List getListTotalReglementTimbresByDate(Date dateDebut,Date dateFin) throws TaException {
		try {
			
			return getBOManager().getReglementAccessor().getListTotalReglementTimbresByDate((RegieOID)getRegieTa().getOID(), dateDebut, dateFin);			
		}catch (DataAccessException ex) {
		 throw new TaException("Erreur de la base de données", ex);
		}
		catch(UnauthorizedOperationException ex) {
		 throw new TaException("Erreur de la base de données", ex);
		}
	}
    
	/**
	 * retourne la liste des total de chaque date confondue des reglements en numéraire,
	 * entre deux dates données.
	 * @param dateDebut date de début de période
	 * @param dateFin date de fin de période
	 * @return une liste d'objet DateDouble
	 * @throws TaException en cas d'échec
	 */
	public List getListTotalReglementNumerairesByDate(Date dateDebut,Date dateFin) throws TaException {
		try {
			
			return getBOManager().getReglementAccessor().getListTotalReglementNumerairesByDate((RegieOID)getRegieTa().getOID(), dateDebut, dateFin);
			
		}catch (DataAccessException ex) {
		 throw new TaException("Erreur de la base de données", ex);
		}
		catch(UnauthorizedOperationException ex) {
		 throw new TaException("Erreur de la base de données", ex);
		}
	}    

	/**
	 * retourne la liste des bordereaux de versement par date de versement.
	 * @param dateDebut date de début de période
	 * @param dateFin date de fin de période
	 * @return une liste d'objets BordereauVersememt
	 * @throws TaException en cas d'échec
	 */
	public List getListBordereauByDate(Date dateDebut, Date dateFin) throws TaException {
		try {
			return getBOManager().getBordereauVersememtAccessor().getSearchByDate((RegieOID) getRegieTa().getOID(), dateDebut, dateFin);
		}catch (DataAccessException ex) {
		 throw new TaException("Erreur de la base de données", ex);
		}
		catch(UnauthorizedOperationException ex) {
		 throw new TaException("Erreur de la base de données", ex);
		}
	}
	
	
	/**
	 * retourne le tarif à appliqué par rapport au cas traité et à la date d'infraction.
	 * @param casKey le type de cas 
	 * @param dateInfraction date a laquelle on cherche le tarif applicable
	 * @return un objet TaTarif
	 */
	public TaTarif getTarif(String casKey, Date dateInfraction) throws TaException {		
		// A null case returns null before the cache is touched, so no database access happens for
		// it.
		if(casKey == null)
			return null;
		
		// The tarif index is built once per module instance and never rebuilt, so tarifs saved
		// afterwards are not seen by getTarif until a new instance is created.
		if (this.hTarif == null) {
			List l = getListTarifs();
			
			// Sorting by date before grouping matters because each Vector keeps insertion order,
			// so every case's tarifs stay in ascending date order, which the selection loop below
			// relies on.
			Collections.sort(l, new Comparator() {
			    public int compare(Object o1, Object o2) {
				TaTarif tarif1 = (TaTarif) o1;
				TaTarif tarif2 = (TaTarif) o2;
				return tarif1.getDateTarif().compareTo(tarif2.getDateTarif());
			    }
			});			
			
			this.hTarif = new Hashtable();
			for (int i=0;i<l.size();i++) {
				TaTarif tarif = (TaTarif) l.get(i);
				// Tarifs are grouped by their case string, and casKey must match it exactly.
				String cas = tarif.getCas();
				Vector v = (Vector) this.hTarif.get(cas);
				if (v == null) {
					v = new Vector();
					this.hTarif.put(cas,v);
				}
				v.addElement(tarif);
			}
		}	
		
		TaTarif retour = null;
		Vector v = (Vector) this.hTarif.get(casKey);
		if (v != null) {
			// A case with a single tarif returns it whatever its date, so dateInfraction is not
			// read and may be null here.
			if(v.size() == 1) {
				retour = (TaTarif) v.get(0);
			} else {
				for(int i=0;i<v.size();i++) {
					TaTarif taT = (TaTarif) v.get(i);
					// The list is sorted by ascending date, so the last tarif whose date is not
					// after the infraction date is the one in force. With tarifs dated D1 < D2, an
					// infraction between them gets D1, one on or after D2 gets D2, and one before
					// D1 gets null.
					if (! taT.getDateTarif().after(dateInfraction))
						retour = taT;
				}
			}			
		}		
		return retour;
	}
	
	/**
	 * cree un constructeur de journal pour ce module
	 * @return un objet JournalBuilder
	 */
    public JournalBuilder createJournalBuilder() {
    	return new JournalBuilder(this);
    }
	
	
	/**
	 * retourne la somme des reglements en autres monnaies pour une date et une régie donnée.
	 * @param dateDebut date de début de période
	 * @param dateFin date de fin de période
	 * @return la somme du total des reglements en autres monnaies par jour, régie et périod
	 * @throws TaException en cas d'échec
	 */
	public double getSommeReglementAutreByDate(Date dateDebut, Date dateFin) throws TaException{
	    try {
	        
	      return getBOManager().getReglementAccessor().getSommeReglementAutreByDate((RegieOID)getRegieTa().getOID(), dateDebut, dateFin);      
	    }catch (DataAccessException ex) {
	     throw new TaException("Erreur de la base de données", ex);
	    }
	    catch(UnauthorizedOperationException ex) {
	     throw new TaException("Erreur de la base de données", ex);
	    }
	}
	
	/**
	 * retourne la somme des réglements pour une date donnée et une régie donné.
	 * @param dateDebut date de début de période
	 * @param dateFin date de fin de période
	 * @return la somme du total des reglements par jour, régie et période
	 * @throws TaException en cas d'échec
	 */
    public double getSommeReglementByDate(Date dateDebut, Date dateFin) throws TaException{
        try {
            
          return getBOManager().getReglementAccessor().getSommeReglementByDate((RegieOID)getRegieTa().getOID(), dateDebut, dateFin);                
        }catch (DataAccessException ex) {
         throw new TaException("Erreur de la base de données", ex);
        }
        catch(UnauthorizedOperationException ex) {
         throw new TaException("Erreur de la base de données", ex);
        }    
    }
    
    /**
     * retourne la somme des reglements par chèque pour une date donnée et une régie donné.
	 * @param dateDebut date de début de période
	 * @param dateFin date de fin de période
     * @return la somme du total des reglements par chèque par jour, régie et période
     * @throws TaException en cas d'échec
     */
    public double getSommeReglementChequeByDates(Date dateDebut, Date dateFin) throws TaException{
        try {
            
          return getBOManager().getReglementAccessor().getSommeReglementChequeByDate((RegieOID)getRegieTa().getOID(), dateDebut, dateFin);                
        }catch (DataAccessException ex) {
         throw new TaException("Erreur de la base de données", ex);
        }
        catch(UnauthorizedOperationException ex) {
         throw new TaException("Erreur de la base de données", ex);
        }        
    }
    
    /**
     * retourne la valeur du paramètre donné
     * @param param le paramètre
     * @return la valeur
     */
    public String getParametreSysteme(String param) {
        // A missing parameter returns an empty string, not null.
        return super.getParametreSysteme(param, "");
    }
	
	 /* (non-Javadoc)
	  * @see com.telroren.logipol.core.module.DefaultModule#patch()
	  */
	 protected void patch() {
    	String module = "ta";
    	
    	// Patches run in this fixed order. Each one is skipped once marked done, and it is marked
    	// done only when it completes. A failure is only printed, so that patch runs again at the
    	// next start.
    	doPatch1(module);
		doPatch2(module);
		doPatch3(module);
		doPatch4(module);
		doPatch5(module);
		doPatch6(module);
        doPatch7(module);
		doPatch8(module);
	 }
	
	 /**
	  * met a jour les tarifs des TA
	  * @param module module
	 */
	 private void doPatch1(String module) {
		int patch1 = 1;
		if(! doWeDoPatch(module, patch1)) return;
		
		try {
			int nbTarif = 0; 
			int nbErrorTarif = 0;
			int nbTaUpdate = 0;
			Hashtable hTarif = new Hashtable(20);
			List l = getBOManager().getTaTarifAccessor().get();
			for (int i=0;i<l.size();i++) {
				TaTarif t = (TaTarif) l.get(i);
				TaTarifOID toid = (TaTarifOID) t.getOID();
				hTarif.put(toid.getIdTarif(),t);
			}
			// The tarifs are already indexed by id, so the list is no longer needed.
			l.clear();
			List lTa = getBOManager().getTaAccessor().get();
			for (int i=0;i<lTa.size();i++) {
				boolean doUpdate = false;
				Ta ta = (Ta) lTa.get(i);
				String oldCode ="";
				TaCodeEtat taCodeEtat1 = ta.getCodeEtat();
				if (taCodeEtat1 !=null) oldCode = taCodeEtat1.getCodeEtat();
				// The code is recomputed and the TA is saved only if it changed to a non-null
				// code, or if a tarif was set below.
				ta.updateCodeEtat();
				TaCodeEtat taCodeEtat2 = ta.getCodeEtat();
				if ((taCodeEtat2 !=null) && !oldCode.equals(taCodeEtat2.getCodeEtat()))
					doUpdate = true;
				
				
				NatureInfractions nature = ta.getNatureInfractions();
				// Only TA with a nature and no tarif yet get a tarif, so TA that already have one
				// keep it.
				if ((nature != null) && (ta.getTarif() == null)){
					String cas = nature.getClasse();
					String surrogate = "";
					// Classes C/1 to C/5 map to the tarif ids TA-TARIF-001 to -005. Any other
					// class leaves the key empty, finds no tarif and is counted as an error.
					if ("C/1".equals(cas))
						surrogate = "TA-TARIF-001";
					if ("C/2".equals(cas))
						surrogate = "TA-TARIF-002";
					if ("C/3".equals(cas))
						surrogate = "TA-TARIF-003";						
					if ("C/4".equals(cas))
						surrogate = "TA-TARIF-004";					
					if ("C/5".equals(cas))
						surrogate = "TA-TARIF-005";
					
					TaTarif tarif = (TaTarif) hTarif.get(surrogate);
					if (tarif != null) {
						ta.setTarif(tarif);
						nbTarif += 1;	
						doUpdate = true;
					}else
						nbErrorTarif += 1;
				}
				if (doUpdate) {
					nbTaUpdate+=1;
					ta.save();
				}
				
			}
			// Journal entries for patches use the code 10001.
			journalize(10001L,"Patch 1 - "+nbTarif+" tarifs mis a jours");
			journalize(10001L,"Patch 1 - "+nbErrorTarif+" tarifs en erreurs");
			journalize(10001L,"Patch 1 - "+nbTaUpdate+" TA mis à jour");
			patchDone(module, patch1);			
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		} catch (DataAccessException e) {
			e.printStackTrace();
		} catch (LoggerException e) {
			e.printStackTrace();
		}
	 }

	 /**
	 * met a jour les codes etats des TA.
	 * @param module nom du module
	 */
	private void doPatch2(String module) {
		int patch2 = 2;
		if(! doWeDoPatch(module, patch2)) return;		
		
		try {
			List lTa = getBOManager().getTaAccessor().get();
			for (int i=0;i<lTa.size();i++) {
				Ta ta = (Ta) lTa.get(i);
				ta.updateCodeEtat();
				ta.save();
			}

			patchDone(module, patch2);			
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		} catch (DataAccessException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Patch de mise à jour la numérotation des bordereaux déjà créés
	 * @param module nom du module
	 */
	private void doPatch3(String module) {
		int patch3 = 3;
		if(! doWeDoPatch(module, patch3)) return;		
		
		try {
			List l = getBOManager().getBordereauVersememtAccessor().get();
			
			int numero = 0;
			// With no bordereau the counters are not touched, and the journal reports "0/0".
			if (l.size() != 0){
				// tri par date de la collection
				Collections.sort(l, new Comparator() {
				    public int compare(Object o1, Object o2) {
						BordereauVersememt b1 = (BordereauVersememt) o1;
						BordereauVersememt b2 = (BordereauVersememt) o2;
						return b1.getDateVersement().compareTo(b2.getDateVersement());
				    }
				});

				Calendar cal = Calendar.getInstance();
				
				// parcours des bordereau en ordre chronologique pour affecter chaque année commencé
				// numéro alloué par année + compteur
				int annee = 0;
				for(int i=0;i<l.size();i++){
					BordereauVersememt bv = (BordereauVersememt) l.get(i);
					cal.setTime(bv.getDateVersement());
					int newAnnee = cal.get(Calendar.YEAR);
					// Numbering restarts at 1 with each new year in chronological order. Two
					// bordereaux in year Y and one in Y+1 become "1/Y", "2/Y" and "1/Y+1".
					if (annee < newAnnee) {
						annee = newAnnee;	
						numero = 0;
					}						
					
					numero += 1;
					bv.setIdentifiant(numero+"/"+annee);
					bv.save();

				}
				// positionement du compteur pour le plus grand numero alloué à ce moment
				setParametreSysteme("identifiant.BordereauVersement", numero);
				// The counter parameters are left at the last number and year allocated, so the
				// identifier generator continues from there.
				setParametreSysteme("identifiant.BordereauVersement.year", annee);
			}
			journalize(10001L,"Patch 3 - Mise à jour numérotation bordereaux : " +numero +"/"+l.size());
			patchDone(module, patch3);
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		} catch (DataAccessException e) {
			e.printStackTrace();
		} catch (LoggerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * mise a jour de base : remet a '0' la colonne PAS_DE_RETRAIT_DE_POINTS de tous les TA.
	 * @param module nom du module
	 */
	private void doPatch4(String module) {
		int patch4 = 4;
		if(! doWeDoPatch(module, patch4)) return;				
		
		try {
			Query q = getBOManager().createQuery();
			PseudoQuery pq = new PseudoQuery();
			// This resets the flag on every TA in a single statement, with no filter.
			pq.setSql("update TA set PAS_DE_RETRAIT_DE_POINTS='0'");
			q.execute(pq);						
			patchDone(module, patch4);
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		} catch (DataAccessException e) {
			e.printStackTrace();
		}		
	}


	/**
	 * supprime les reglement et cheque sans objet Ta ou reglement
	 * @param module nom du module
	 */
	private void doPatch5(String module) {
		int patch5 = 5;
		if(! doWeDoPatch(module, patch5)) return;
		
		try {
            Query q = getBOManager().createQuery();
            PseudoQuery pq = new PseudoQuery();
            // The deletes are ordered: first règlements with no TA link, then links to missing
            // règlements, and last the chèques whose règlement no longer exists. This removes
            // chèques orphaned by the first delete too.
            pq.setSql("delete from REGLEMENT where REGLEMENT.ID_REGLEMENT not in (SELECT REGLEMENT_TA.ID_REGLEMENT from REGLEMENT_TA)");
			q.execute(pq);
			pq.setSql("delete from REGLEMENT_TA where REGLEMENT_TA.ID_REGLEMENT not in (SELECT REGLEMENT.ID_REGLEMENT from REGLEMENT)");
			q.execute(pq);
			pq.setSql("delete from CHEQUE where CHEQUE.ID_REGLEMENT not in (SELECT REGLEMENT.ID_REGLEMENT from REGLEMENT)");
			q.execute(pq);
			patchDone(module, patch5);
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		} catch (DataAccessException e) {
			e.printStackTrace();
		}		
	}

	/**
	 * mise à jour du compteur d'utilisation des carnets de types TA (nb ta actifs sur un
	 * carnet).
	 * @param module nom du module
	 */
	private void doPatch6(String module) {
		int patch6 = 6;
		if(! doWeDoPatch(module, patch6)) return;
		
		
		try {
			int nbCarnet = 0;
			List l = getBOManager().getTaCarnetAccessor().get();
			for(int i=0;i<l.size();i++) {
				TaCarnet carnet = (TaCarnet) l.get(i);
				// liste des TA du carnet
				List lTa = carnet.getListTa();
				long nbUtilise = 0;
				for(int j=0;j<lTa.size();j++) {
					Ta ta = (Ta) lTa.get(j);
					// A TA counts as used when it has an infraction date or an annulation date.
					if ((ta.getDateInfraction() != null) || (ta.getDateAnnulation() != null))
						nbUtilise += 1;
				}
				/* mise ajour si compteur faux */
				if (carnet.getNbTaUtilises() != nbUtilise) {
					carnet.setNbTaUtilises(nbUtilise);
					carnet.save();	
					nbCarnet+=1;
				}				
			}
			journalize(10001L,"Patch 6 - Mise à jour compteurs carnets : " +nbCarnet+" carnets mis à jour");	
			patchDone(module, patch6);
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		} catch (DataAccessException e) {
			e.printStackTrace();
		} catch (LoggerException e) {
			e.printStackTrace();
		}
	
	}

	/**
	 * ajout de la couleur de carnet orange
	 * @param module nom du module
	 */
    private void doPatch7(String module) {
        int patch7 = 7;
		if(! doWeDoPatch(module, patch7)) return;
		
		try {
			Query q = getBOManager().createQuery();
			PseudoQuery pq = new PseudoQuery();
			pq.setSql("insert into TA_COULEUR (ID_COULEUR_CARNET,LIBELLE,ACTIF) values ('_ORANGE_','Orange','1')");
			// If this insert fails, for example because the row already exists, the patch is not
			// marked done and is tried again at the next start.
			q.execute(pq);
			
			patchDone(module, patch7);	
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		} catch (DataAccessException e) {
			e.printStackTrace();
		}
    }
    
	/**
	 * creation des tarifs de stationnement "Cas 1S" (au 01/01/2002 et au 01/08/2011)
	 * @param module nom du module
	 */
	private void doPatch8(String module) {
        int patch8 = 8;
		if(! doWeDoPatch(module, patch8)) return;
		
		try {
			Calendar cal = Calendar.getInstance();

			// premier tarif daté du 01/01/2002 a 0h00
			cal.set(Calendar.YEAR, 2002);
			cal.set(Calendar.MONTH, 00);
			cal.set(Calendar.DATE, 1);			
			cal.set(Calendar.YEAR, 2002);
			cal.set(Calendar.HOUR,0);
			cal.set(Calendar.MINUTE,0);
			cal.set(Calendar.SECOND,0);			
			cal.set(Calendar.MILLISECOND,0);			
			Date dAvantReforme = cal.getTime();

			cal.set(Calendar.YEAR, 2011);
			cal.set(Calendar.MONTH, 7);
			cal.set(Calendar.DATE, 1);
			Date dApresReforme = cal.getTime();

			String CAS = "Cas 1 Stationnement";
			
			// tarif applicable avant le 01/08/2011
			TaTarif tarifAvantReforme = getBOManager().createTaTarif();
			// Both tarifs share the case "Cas 1S", so getTarif picks between them by infraction
			// date.
			tarifAvantReforme.setCas("Cas 1S");
			tarifAvantReforme.setMontantAfE(11.0D);
			tarifAvantReforme.setMontantAfmE(33.0D);			
			tarifAvantReforme.setDateTarif(dAvantReforme);
			tarifAvantReforme.setLibelle(CAS);
			tarifAvantReforme.save();
			
			// tarif applicable a partir du 01/08/2011
			TaTarif tarifApresReforme = getBOManager().createTaTarif();
			tarifApresReforme.setCas("Cas 1S");
			tarifApresReforme.setMontantAfE(17.0D);
			tarifApresReforme.setMontantAfmE(33.0D);
			tarifApresReforme.setDateTarif(dApresReforme);
			tarifApresReforme.setLibelle(CAS);
			tarifApresReforme.save();

			patchDone(module, patch8);
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		} catch (DataAccessException e) {
			e.printStackTrace();
		}
	}

	
    /**
     * retourne le livre journal pour la date donnée
     * @param cal la date
     * @return un objet LivreJournal
     * @throws TaException en cas d'échec
     */
    public LivreJournal getLivreJournal(Calendar cal) throws TaException {
        RegieOID oidRegie = (RegieOID) getRegieTa().getOID();
    	// The livre journal is built from the TA régie's id.
    	return new LivreJournal(this,oidRegie.getIdRegie(),cal);
    }


	/**
	 * retourne l'état du TA en français
	 * @param ta le Ta en question
	 * @return une chaine contenant l'etat
	 */
	public String getTaStatus(Ta ta) {
		// A null TA gives an empty string instead of an exception.
		if (ta != null)
			return ta.getStatusEnClair();
		else
			return "";
	}


	/**
	 * retout la liste des TA regles pour une période donnée
	 * @param mois le mois requis
	 * @param annee l'année requise
	 * @return un objet List contenant des objets Ta
	 * @throws TaException en cas d'échec
	 */
	public List getListTARegles(int mois,int annee) throws TaException {
		// The month is zero-based as in Calendar, so mois=1 means the second month. The range runs
		// from its first day at 00:00:00.000 to its last day at 23:59:59.999.
		Calendar cal = Calendar.getInstance();
		UtilToolkit.clearTime(cal);
		cal.set(Calendar.MONTH,mois);
		cal.set(Calendar.YEAR,annee);
		cal.set(Calendar.DAY_OF_MONTH,1);
		Date dateDebut = cal.getTime();
		// Adding one month and then subtracting one millisecond gives the end of the month
		// whatever its length, including leap years.
		cal.add(Calendar.MONTH,1);
		cal.add(Calendar.MILLISECOND,-1);
		Date dateFin = cal.getTime();
		
		try	{
			return getBOManager().getTaAccessor().getListTaRegles(dateDebut,dateFin);
		} catch (DataAccessException ex) {
			 throw new TaException("Erreur lors de la récupération des Ta", ex);
		}
		catch(UnauthorizedOperationException ex) {
			 throw new TaException("Erreur lors de la récupération des Ta", ex);
		}		
	}


	/**
	 * retourne l'objet TaHistoriqueAffections correspondant à la date donnée
	 * @param ta le TA dont on consulte le carnet
	 * @param date la date recherchée
	 * @return l'affectation en cours a cette date, ou null
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public TaHistoriqueAffections getAffectation(Ta ta, Date date)
		throws DataAccessException, UnauthorizedOperationException {
			
		TaHistoriqueAffections aff = null;
		List laff = ta.getCarnet().getListHistoriqueAffectations();
		// Sorting a copy leaves the carnet's own history list in its original order.
		List l = new ArrayList(laff);	
		// trie des historique par date
		Collections.sort(l, new Comparator() {
		    public int compare(Object o1, Object o2) {
				TaHistoriqueAffections t1 = (TaHistoriqueAffections) o1;
				TaHistoriqueAffections t2 = (TaHistoriqueAffections) o2;
				return UtilToolkit.compare(t1.getDateAffectation(), t2.getDateAffectation());
		    }
		});
		
		// A null date throws NullPointerException here.
		long time = date.getTime();
		
		for (int i=0;i<l.size();i++) {
			TaHistoriqueAffections aff1 = (TaHistoriqueAffections) l.get(i);
			long debut = aff1.getDateAffectation().getTime();
			long fin = Long.MAX_VALUE;
			Date dateRendu = aff1.getDateRendu();
			if (dateRendu != null) {
				 fin = dateRendu.getTime();
			}
			// Both bounds are inclusive, and a null return date means the affectation is still
			// open. Because the list is sorted by start date, when periods overlap the one that
			// started latest wins.
			if ((time >= debut) && (time <= fin)) 
				aff = aff1;				 
		}	
		return aff;
	}

    /**
     * retourne le comparateur de bordereau (generaer avec le générateur d'identifiant)
     * @return un comparateur
     */
    public Comparator getBordereauIdentifiantComparator(){
        // The generator is read from the context under the same key as the counter parameter set
        // by patch 3.
        IIdentifiantGenerator idGen = (IIdentifiantGenerator) getContext().get("identifiant.BordereauVersement");
        return idGen.getComparator();        
    }     
	 
}
