package com.telroren.logipol.module.otv;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.core.util.SearchCriteria;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.model.OtvEvenement;
import com.telroren.logipol.model.OtvIdentite;
import com.telroren.logipol.model.Pays;
import com.telroren.logipol.model.QualiteOtv;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.TypeHabitation;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.OtvAccessor;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Otv module facade: wraps the business object manager taken from the context and turns
 * DataAccessException into OtvException.
 */
public class ModuleOtv extends DefaultModule implements IContextualizable, IInitializable
{
	protected static final String MODULE_ID = "Otv";
	
	/** Le pays par défaut. */
    protected Pays m_defaultPays;

	/** Critère de recherche via le nom (identifiant 1). */
	public static final SearchCriteria CRITERIA_NOM = new SearchCriteria(1, "Habitation (Nom)");

	/** Critère de recherche par adresse (identifiant 2). */
	public static final SearchCriteria CRITERIA_ADRESSE = new SearchCriteria(2, "Adresse");

	/** Critère de recherche par ville (identifiant 3). */
	public static final SearchCriteria CRITERIA_VILLE = new SearchCriteria(3, "Ville");

	/** Critère de recherche par type d'habitation (identifiant 4). */
	public static final SearchCriteria CRITERIA_TYPE_HABITATION =
		new SearchCriteria(4, "Type Habitation");

	/** Critère de recherche par secteur (identifiant 5). */
	public static final SearchCriteria CRITERIA_SECTEUR =
		new SearchCriteria(5, "Secteur");
        
	/** Critère de recherche par proprietaire (identifiant 6). */
	public static final SearchCriteria CRITERIA_PROPRIETAIRE =
		new SearchCriteria(6, "Proprietaire (Nom)");

	/**
	 * @see com.telroren.logipol.core.util.IInitializable#initialize(java.util.Map)
	 */
	@Override
	public void initialize(Map properties)
	{
	}

	/**
	 * @see com.telroren.logipol.core.module.DefaultModule#getModuleID()
	 */
	@Override
	public String getModuleID()
	{
		return MODULE_ID;
	}
	
	/**
	 * @return Returns the businessObjectManager.
	 */
	protected BusinessObjectManager getBOManager()
	{
		// The manager is looked up in the context on every call, so the module needs its context
		// set before any data method is used.
		return (BusinessObjectManager) m_context.get(BusinessObjectManager.class);
	}

	public OtvAccessor getAccessor()
	{
		return getBOManager().getOtvAccessor();
	}

	public List getListSociete() throws OtvException, UnauthorizedOperationException
	{
		try
		{
			return getBOManager().getEtablissementAccessor().getEtablissementSurveillanceIfActif(true);
		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur de la base de données", e);
		}
	}

	public List getListTypeHabitation() throws OtvException, UnauthorizedOperationException
	{
		try
		{
			return getBOManager().getTypeHabitationAccessor().get();
		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur de la base de données", e);
		}

	}

	public List getListVilles() throws OtvException, UnauthorizedOperationException
	{
		try
		{
			return getBOManager().getVilleAccessor().getIfActif(true);
		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur de la base de données", e);
		}
	}

	public Ville getVille()
	{
		return (Ville) m_context.get("currentVille");
	}

	public Otv createOtv() throws OtvException
	{
		return getBOManager().createOtv();
	}

	/**
	 * @param theOtv
	 * @throws OtvException
	 */
	public void saveOtv(Otv theOtv) throws OtvException, UnauthorizedOperationException
	{
		try
		{
			theOtv.save();
			journalize(101L, "L'otv " + theOtv.getIdentifiant() + " est enregistré.");
		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur de la base de données", e);
		}

		catch (LoggerException ex)
		{
			throw new OtvException("Erreur du journal", ex);
		}
	}

	/**
	 * @param theOtv
	 * @param theRue
	 * @param numeroVoie
	 * @param complementAdresse
	 * @param theHabitation
	 * @param theNomBatiment
	 * @param theCodePostal
	 * @throws OtvException
	 * @throws UnauthorizedOperationException 
	 */
	public Otv editOtv(Otv theOtv, Rue theRue, String numeroVoie, String complementAdresse, TypeHabitation theHabitation, String theNomBatiment, String theCodePostal) throws OtvException, UnauthorizedOperationException
	{
		try{
			theOtv.setRue(theRue);
			// The address complement is taken from the street's town, not from the
			// complementAdresse argument, which goes into the building code below; a null street
			// leaves the previous complement in place.
			if(theRue != null) theOtv.setComplementAdresse(theRue.getVille().getComplementAdresse());
			theOtv.setNumVoie(numeroVoie);
			theOtv.setCodeImmeuble(complementAdresse);
			theOtv.setNom(theNomBatiment);
			theOtv.setCodePostal(theCodePostal);
			theOtv.setTypeHabitation(theHabitation);
	}
	catch (DataAccessException e)
		{
			throw new OtvException("Erreur de la base de données", e);
		}
		return theOtv;
	}
	/**
	 * @return
	 * @throws OtvException
	 * @throws UnauthorizedOperationException 
	 */
	public List getListPays() throws OtvException, UnauthorizedOperationException
	{
		try
		{
			return getBOManager().getPaysAccessor().get();
		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur lors de la récupération des pays", e);
		}
	}

	/**
	 * @return Liste des secteurs
	 * @throws OtvException
	 * @throws UnauthorizedOperationException 
	 */
	public List getListSecteur() throws OtvException, UnauthorizedOperationException
	{
		try
		{
			return getBOManager().getSecteurAccessor().get();
		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur lors de la récupération des secteur", e);
		}
	}
    
    /**
     * Retourne le pays par défaut.
     * @return Pays le pays par défaut
     * @throws OtvException
     * @throws UnauthorizedOperationException 
     */
    public Pays getDefaultPays() throws OtvException, UnauthorizedOperationException
    {
        // The default country is read once and cached for the life of the module; later changes in
        // the database are not seen, and a null result is looked up again on the next call.
        if(m_defaultPays == null)
        {
            try 
            {
                m_defaultPays = Pays.extractDefault(this.getListPays());
            }
            catch(OtvException ex) {
                throw new OtvException("Erreur lors de la récupération du pays par défaut", ex);
            }
        }
        return m_defaultPays;
    }

	/**
	 * @return un objet identité.
	 * @throws OtvException
	 * @throws UnauthorizedOperationException 
	 */
	private OtvIdentite createOtvIdentite() throws OtvException, UnauthorizedOperationException
	{
		OtvIdentite theIdentite = getBOManager().createOtvIdentite();
		Pays thePays = getDefaultPays();
		// Without a default country the identity is left with no country set.
		if(thePays != null){
			theIdentite.setPays(thePays);
		}
		return theIdentite;
	}

	/**
	 * Retourne l'identité du propriétaire de l'otv.
	 * @param otv
	 * @return l'identité du propriétaire
	 * @throws OtvException
	 * @throws UnauthorizedOperationException 
	 */
	public static OtvIdentite getProprietaire(Otv otv) throws OtvException, UnauthorizedOperationException
	{
		// Returns the first identity whose quality marks an owner; null when the Otv is null or
		// has none. Every identity must carry a quality, since it is dereferenced without a check.
		try
		{
			if (otv != null)
			{
				 List listIdentites = otv.getListIdentites();
					// Parcours la liste des identités attachées à l'otv
					for (int i = 0; i < listIdentites.size(); i++)
					{
						OtvIdentite identite = (OtvIdentite) listIdentites.get(i);
	
						if(identite.getQualiteOtv().isProprietaire())
						{
							return identite;
						}
					}
					return null;
			} else {
				return null;
			}
		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur de la base de données", e);
		}
	}

	/**
	 * @return un objet identité.
	 * @throws OtvException
	 * @throws UnauthorizedOperationException 
	 */
	public OtvIdentite createIndentiteProprietaire() throws OtvException, UnauthorizedOperationException
	{		
		// Fresh identity with the default country and the first owner quality found in the shared
		// list; if none matches, the quality stays unset.
		OtvIdentite identite = createOtvIdentite();
		// récupère l'objet qualité concernant le propriétaire. 
		try
		{
			List listOfQualite = SwingListProvider.getQualitesOTV();
			for(int i=0; i<listOfQualite.size(); i++)
			{
				QualiteOtv qualite = (QualiteOtv) listOfQualite.get(i);
				if(qualite.isProprietaire())
				{
					identite.setQualiteOtv(qualite);
					break;
				}
			}			
		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur de la base de données", e);
		}
		return identite;
	}

	/**
	 * Retourne l'identité de la personne autorisée de l'otv.
	 * @param otv
	 * @return l'identité de la personne autorisée
	 * @throws OtvException
	 * @throws UnauthorizedOperationException 
	 */
	public static OtvIdentite getPersonneAutorise(Otv otv) throws OtvException, UnauthorizedOperationException
	{
		// Same lookup as getProprietaire, on the authorized-person flag.
		try
		{
			if (otv != null)
			{
				 List listIdentites = otv.getListIdentites();
					// Parcours la liste des identités attachées à l'otv
					for (int i = 0; i < listIdentites.size(); i++)
					{
						OtvIdentite identite = (OtvIdentite) listIdentites.get(i);
	
						if(identite.getQualiteOtv().isPersonneAutorise())
						{
							return identite;
						}
					}
					return null;
			} else {
				return null;
			}
		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur de la base de données", e);
		}
	}

	/**
	 * @return un objet identité.
	 * @throws OtvException
	 * @throws UnauthorizedOperationException 
	 */
	public OtvIdentite createIndentitePersonneAutorise() throws OtvException, UnauthorizedOperationException
	{
		OtvIdentite identite = createOtvIdentite();
		// récupère l'objet qualité concernant la personne autorisé. 
		try
		{
			List listOfQualite = SwingListProvider.getQualitesOTV();
			for(int i=0; i<listOfQualite.size(); i++)
			{
				QualiteOtv qualite = (QualiteOtv) listOfQualite.get(i);
				if(qualite.isPersonneAutorise())
				{
					identite.setQualiteOtv(qualite);
					break;
				}
			}			
			
		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur de la base de données", e);
		}
		return identite;
	}

	/**
	 * Retourne l'identité de la personne à prévenir de l'otv.
	 * @param otv
	 * @return l'identité de la personne à prévenir
	 * @throws OtvException
	 * @throws UnauthorizedOperationException 
	 */
	public static OtvIdentite getPersonnePrevenir(Otv otv) throws OtvException, UnauthorizedOperationException
	{
		// Same lookup as getProprietaire, on the person-to-notify flag.
		try
		{
			if (otv != null)
			{
				 List listIdentites = otv.getListIdentites();
					// Parcours la liste des identités attachées à l'otv
					for (int i = 0; i < listIdentites.size(); i++)
					{
						OtvIdentite identite = (OtvIdentite) listIdentites.get(i);
	
						if(identite.getQualiteOtv().isPersonnePrevenir())
						{
							return identite;
						}
					}
					return null;
			} else {
				return null;
			}
		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur de la base de données", e);
		}
	}

	/**
	 * @return un objet identité.
	 * @throws OtvException
	 * @throws UnauthorizedOperationException 
	 */
	public OtvIdentite createIndentitePersonnePrevenir() throws OtvException, UnauthorizedOperationException
	{
		OtvIdentite identite = createOtvIdentite();
		// récupère l'objet qualité concernant la personne à prévenir
		try
		{
			List listOfQualite = SwingListProvider.getQualitesOTV();
			for(int i=0; i<listOfQualite.size(); i++)
			{
				QualiteOtv qualite = (QualiteOtv) listOfQualite.get(i);
				if(qualite.isPersonnePrevenir())
				{
					identite.setQualiteOtv(qualite);
					break;
				}
			}			

		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur de la base de données", e);
		}
		return identite;
	}

	/**
	 * Retourne l'identité lieu de contact en cas d'absence.
	 * @param otv
	 * @return l'identité lu lieu de contact en cas d'absence
	 * @throws OtvException
	 * @throws UnauthorizedOperationException 
	 */
	public static OtvIdentite getLieuContactIdent(Otv otv) throws OtvException, UnauthorizedOperationException
	{
		// Same lookup as getProprietaire, on the contact-while-absent flag.
		try
		{
			if (otv != null)
			{
				 List listIdentites = otv.getListIdentites();
					// Parcours la liste des identités attachées à l'otv
					for (int i = 0; i < listIdentites.size(); i++)
					{
						OtvIdentite identite = (OtvIdentite) listIdentites.get(i);
	
						if(identite.getQualiteOtv().isAbsenceProprietaire())
						{
							return identite;
						}
					}
					return null;
			} else {
				return null;
			}
		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur de la base de données", e);
		}
	}
	
	/**
	 * @return un objet identité.
	 * @throws OtvException
	 * @throws UnauthorizedOperationException 
	 */
	public OtvIdentite createIndentiteLieuContact() throws OtvException, UnauthorizedOperationException
	{
		OtvIdentite identite = createOtvIdentite();
		
		// récupère l'objet qualité concernant le lieu de contact en cas d'absence
		try
		{
			List listOfQualite = SwingListProvider.getQualitesOTV();
			for(int i=0; i<listOfQualite.size(); i++)
			{
				QualiteOtv qualite = (QualiteOtv) listOfQualite.get(i);
				if(qualite.isAbsenceProprietaire())
				{
					identite.setQualiteOtv(qualite);
					break;
				}
			}			
		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur de la base de données", e);
		}
		return identite;
	}

	/**
	 * @param nomHabitation 
	 * @param adresse 
	 * @param ville 
	 * @param typeHabitation 
	 * @param dateDebut 
	 * @param dateFin 
	 * @return
	 * @throws OtvException
	 */
	public List getListOtv(
		String nomHabitation,
		String adresse,
		String ville,
		TypeHabitation typeHabitation,
        Date dateDebut, Date dateFin)  throws OtvException, UnauthorizedOperationException
	{
		try{
			return getBOManager().getOtvAccessor().getSearchByCriteria(nomHabitation,adresse,ville,typeHabitation,dateDebut,dateFin);
		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur de la base de données", e);
		}
	}
	/**
	 * @param secteur 
	 * @param dateDebut 
	 * @param dateFin 
	 * @return
	 * @throws OtvException
	 */
	public List getListOtvBySecteur(Secteur secteur, Date dateDebut , Date dateFin) throws OtvException, UnauthorizedOperationException
	{
		try
		{
			return getBOManager().getOtvAccessor().getSearchBySecteur(secteur, dateDebut, dateFin);
		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur de la base de données", e);
		}
	}
	/**
	 * @param proprietaire 
	 * @param dateDebut 
	 * @param dateFin 
	 * @return
	 * @throws OtvException
	 */
	public List getListOtvByProprietaire(String proprietaire, Date dateDebut , Date dateFin) throws OtvException, UnauthorizedOperationException
	{
		try
		{
			return getBOManager().getOtvAccessor().getSearchByProprietaire(proprietaire, dateDebut, dateFin);
		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur de la base de données", e);
		}
	}
    /**
     * @param dateDebut 
     * @param dateFin 
     * @return
     * @throws OtvException
	 * @throws UnauthorizedOperationException 
     */
    public List getListOtvRas(Date dateDebut , Date dateFin) throws OtvException, UnauthorizedOperationException
    {
        try
        {
            return getBOManager().getOtvAccessor().getOtvWithoutEvenement(dateDebut, dateFin);
        }
        catch (DataAccessException e)
        {
            throw new OtvException("Erreur de la base de données", e);
        }
    }

	/**
	 * @return un évènement.
	 */
	public OtvEvenement createOtvEvenement() throws OtvException {
	    return getBOManager().createOtvEvenement();      
	}
	
	/**
	 * @return Liste des évènements
	 * @throws OtvException
	 * @throws UnauthorizedOperationException 
	 */
	public List getListOtvEvenement() throws OtvException, UnauthorizedOperationException
	{
		try
		{
			return getBOManager().getOtvEvenementAccessor().get();
		}
		catch (DataAccessException e)
		{
			// The message names countries although the list read is the events.
			throw new OtvException("Erreur lors de la récupération des pays", e);
		}
	}
    
    public Comparator getOtvIdentifiantComparator()
    {
        // Needs an IIdentifiantGenerator stored under "identifiant.Otv" in the context, otherwise
        // the cast or call fails.
        return ((IIdentifiantGenerator)getContext().get("identifiant.Otv")).getComparator();
    }


	/**
	 * Permet de dupliquer une Otv
	 * 
	 * @param oldOtv
	 * @return Otv
	 */
	public Otv duplicateOtv(Otv oldOtv) throws OtvException
	{
		// Builds an unsaved copy of the Otv; any failure is thrown as an OtvException, so no
		// partly filled copy is returned.
		Otv newOtv = null;
		try
		{
			newOtv = createOtv();
			newOtv.setRue(oldOtv.getRue());
			// Optional fields are copied only when set, so the defaults of the new Otv stay
			// otherwise.
			if (oldOtv.getEtablissementSurveillance() != null)
			{
				newOtv.setEtablissementSurveillance(oldOtv.getEtablissementSurveillance());
			}
			newOtv.setTypeHabitation(oldOtv.getTypeHabitation());
			newOtv.setNumVoie(oldOtv.getNumVoie());
			newOtv.setLibelleVoie(oldOtv.getLibelleVoie());
			if (oldOtv.getComplementAdresse() != null)
			{
				newOtv.setComplementAdresse(oldOtv.getComplementAdresse());
			}
			newOtv.setCodePostal(oldOtv.getCodePostal());
			newOtv.setVille(oldOtv.getVille());
			newOtv.setNom(oldOtv.getNom());
			if (oldOtv.getCodeImmeuble() != null)
			{
				newOtv.setCodeImmeuble(oldOtv.getCodeImmeuble());
			}
			newOtv.setNombreCle(oldOtv.getNombreCle());
			newOtv.setDateDepart(oldOtv.getDateDepart());
			newOtv.setDateRetour(oldOtv.getDateRetour());
			newOtv.setObservations(oldOtv.getObservations());
			newOtv.setAlarme(oldOtv.getAlarme());
			newOtv.setPieges(oldOtv.getPieges());
			newOtv.setAnimauxChien(oldOtv.getAnimauxChien());
			newOtv.setAnimauxChat(oldOtv.getAnimauxChat());
			newOtv.setAnimauxAutres(oldOtv.getAnimauxAutres());
			if (oldOtv.getAnimauxAutresDescription() != null)
			{
				newOtv.setAnimauxAutresDescription(oldOtv.getAnimauxAutresDescription());
			}
			newOtv.setAutorisationPenetrer(oldOtv.getAutorisationPenetrer());

			newOtv.setPersonneDepositaireCles(oldOtv.getPersonneDepositaireCles());

			newOtv.setPersonneIdentiqueAutorisee(oldOtv.getPersonneIdentiqueAutorisee());		
			List listeDesIdentites = oldOtv.getListIdentites();

			// Each identity is copied into a new object rather than shared, so editing the copy
			// leaves the source untouched.
			for(int i=0;i<listeDesIdentites.size();i++){
				newOtv.addIdentite(duplicateOtvIdentite((OtvIdentite)listeDesIdentites.get(i)));
			}
		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur de la base de données", e);
		}
		catch (UnauthorizedOperationException e)
		{
			throw new OtvException("Erreur lors de la duplication de l'otv", e);
		}
		return newOtv;
	}

	private OtvIdentite duplicateOtvIdentite(OtvIdentite oldOtvIdentite) throws OtvException
	{
		OtvIdentite newOtvIdentite = null;
		try
		{
			// The new identity first gets the default country, then is overwritten by the source
			// country below.
			newOtvIdentite = createOtvIdentite();

			newOtvIdentite.setAdresseInconnue(oldOtvIdentite.getAdresseInconnue());

			newOtvIdentite.setCivilite(oldOtvIdentite.getCivilite());
			newOtvIdentite.setCodePostal(oldOtvIdentite.getCodePostal());
			newOtvIdentite.setComplementAdresse(oldOtvIdentite.getComplementAdresse());

			newOtvIdentite.setLibelleVoie(oldOtvIdentite.getLibelleVoie());
			newOtvIdentite.setNom(oldOtvIdentite.getNom());
			newOtvIdentite.setNumVoie(oldOtvIdentite.getNumVoie());
			newOtvIdentite.setPays(oldOtvIdentite.getPays());
			newOtvIdentite.setPrenom(oldOtvIdentite.getPrenom());

			newOtvIdentite.setQualiteOtv(oldOtvIdentite.getQualiteOtv());
			newOtvIdentite.setRue(oldOtvIdentite.getRue());
			newOtvIdentite.setRueIsLocal(oldOtvIdentite.getRueIsLocal());
			newOtvIdentite.setTelephone(oldOtvIdentite.getTelephone());
			newOtvIdentite.setNomVille(oldOtvIdentite.getNomVille());
		}
		catch (DataAccessException e)
		{
			throw new OtvException("Erreur de la base de données", e);
		}
		catch (UnauthorizedOperationException e)
		{
			throw new OtvException("Erreur lors de la duplication de l'otv", e);
		}
		return newOtvIdentite;
	}
}
