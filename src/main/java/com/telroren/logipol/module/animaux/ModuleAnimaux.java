package com.telroren.logipol.module.animaux;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.SearchCriteria;
import com.telroren.logipol.model.Animal;
import com.telroren.logipol.model.AnimalIdentite;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.ChienAssurance;
import com.telroren.logipol.model.ChienCategorie1;
import com.telroren.logipol.model.ChienCategorie2;
import com.telroren.logipol.model.ChienCertificat;
import com.telroren.logipol.model.ChienComportement;
import com.telroren.logipol.model.ChienIdentite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DocumentsChiens;
import com.telroren.logipol.model.DocumentsHandler;
import com.telroren.logipol.model.DocumentsHandlerException;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.Pays;
import com.telroren.logipol.model.Race;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeAnimal;
import com.telroren.logipol.model.TypeIdentificationAnimal;
import com.telroren.logipol.model.TypeRestituantAnimal;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.AnimalAccessor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Module de gestion des animaux
 * 
 * @see DefaultModule
 */
public class ModuleAnimaux extends DefaultModule 
implements IContextualizable, IInitializable
{
	/**
	 * Identifiant du module.
	 */
	protected final static String MODULE_ID = "Animaux";
	
	/**
	 * Critere de recherche à 'Nom'
	 */
	public final static SearchCriteria CRITERIA_NOM = new SearchCriteria(1, "Nom de l'animal");
		
	/**
	 * Critere de recherche a 'TypeAnimal'
	 */
	public final static SearchCriteria CRITERIA_TYPEANIMAL = new SearchCriteria(2, "Type d'animal");
				
	/**
	 * Critere de recherche a 'Race'
	 */
	public final static SearchCriteria CRITERIA_RACE = new SearchCriteria(3, "Race");
	
	/**
	 * Critere de recherche a 'Numero identification'
	 */
	public final static SearchCriteria CRITERIA_IDENTIFICATION = new SearchCriteria(4, "Numéro tatouage");
	
	/**
	 * Critere de recherche a 'Declarant'
	 */
	public final static SearchCriteria CRITERIA_DECLARANT = new SearchCriteria(5, "Nom");
	
	/**
	 * Critere de recherche a 'Numero de fiche'
	 */
	public final static SearchCriteria CRITERIA_NUM_FICHE = new SearchCriteria(6, "Numéro fiche");
	
	
	protected Pays defaultPays;
	
	public Race getDefaultRace() {
		try {
			List listes = getListRace();
			for (int i=0; i < listes.size(); i++) {
				Race race = (Race) listes.get(i);
				// Returns the first race whose label matches "..." ignoring case, or null if none
				// matches or the race list cannot be read.
				if (race.getLibelle().equalsIgnoreCase("...")) return race;
			}
		} catch (AnimauxException e) {
			// A failure to read the list is swallowed and reported as "no default race".
			return null;
		}
		return null;
	}
	
	public void initialize(Map props) {
		// rien
	}

	public String getModuleID() {
		return MODULE_ID;
	}
	
	/**
	 * Renvoie l'accesseur vers les donnees
	 * 
	 * @return L'accesseur vers les donnees
	 */
	public AnimalAccessor getAccessor()
	{
		return getBOManager().getAnimalAccessor();		
	}
	
	/**
	 * Renvoie le BO manager
	 */
	protected BusinessObjectManager getBOManager() {
		// The manager is looked up in the context on every call, so each accessor reflects the
		// context current at that moment.
		BusinessObjectManager mgr = null;
		mgr = (BusinessObjectManager) 
			getContext().get(BusinessObjectManager.class);
		
		return mgr;
	}
	
	/**
	 * Méthode pour récupérer la liste des ville définit dans la base
	 * @return List des villes
	 * @throws AnimauxException
	 */
	public List getListVilles() throws AnimauxException  {
		try {
			return getBOManager().getVilleAccessor().getIfActif(true);
		} catch (DataAccessException e) {
			throw new AnimauxException(e);
		} catch (UnauthorizedOperationException e) {
			throw new AnimauxException(e);
		}
	}
	
	/**
	 * Récupère la ville dans le context
	 * @return Ville courante
	 */
	public Ville getVille() {
		// Returns null if no "currentVille" entry is in the context; the cast fails if the entry
		// is not a Ville.
		return (Ville) getContext().get("currentVille");
	}
	
	/**
	 * Récupere la liste des types d'animaux definis dans la base
	 * 
	 * @return La liste des types
	 */
	public List getListTypes() throws AnimauxException
	{
		try 
		{
			return getBOManager().getTypeAnimalAccessor().get();	
		}
		catch (DataAccessException dae) 
		{
			throw new AnimauxException(dae);
		}
		catch (UnauthorizedOperationException uoe)
		{
			throw new AnimauxException(uoe);
		}		
	}
	
	/**
	 * Récupere la liste des types d'identifications animaux definis dans la base
	 * 
	 * @return La liste des types
	 */
	public List getListTypesIdent() throws AnimauxException
	{
		try 
		{
			return getBOManager().getTypeIdentificationAnimalAccessor().get();	
		}
		catch (DataAccessException dae) 
		{
			throw new AnimauxException(dae);
		}
		catch (UnauthorizedOperationException uoe)
		{
			throw new AnimauxException(uoe);
		}		
	}
	
	/**
	 * Recupere la liste des races definies dans la base
	 * 
	 * @return La liste des races
	 */
	public List getListRace() throws AnimauxException
	{
		try 
		{
			return getBOManager().getRaceAccessor().get();	
		}
		catch (DataAccessException dae) 
		{
			throw new AnimauxException(dae);
		}
		catch (UnauthorizedOperationException uoe)
		{
			throw new AnimauxException(uoe);
		}		
	}

	/**
	 * Cree un nouvel animal
	 * 
	 * @return L'animal
	 * @throws AnimauxException
	 *             En cas d'erreur
	 */
	public Animal createAnimal() throws AnimauxException
	{
		return getBOManager().createAnimal();
	}
	
	/**
	 * Sauve un animal
	 */
	public void saveAnimal(Animal animal) throws AnimauxException
	{
		try {
			animal.save();
		}
		catch (DataAccessException dae) 
		{
			dae.printStackTrace();
			throw new AnimauxException(dae);
		}
		catch (UnauthorizedOperationException uoe)
		{
			uoe.printStackTrace();
			throw new AnimauxException(uoe);
		}
	}

    
	/**
	 * Cree un nouvel animal
	 */
	public Animal createAnimal(Date dateFait,
			Rue rue,
			TypeAnimal typeAnimal,
			Race race,
			String couleur,
			String nom,
			TypeIdentificationAnimal typeIdentificationAnimal,
			String numeroIdentification,
			String emplacementIdentification,
			String description,
			boolean trouve,
			boolean sexe) throws AnimauxException
	{
		Animal animal = getBOManager().createAnimal();
		try 
		{
			animal.setDateFait(dateFait);
			animal.setRue(rue);
			// rue and rue.getVille() must not be null here, or a NullPointerException escapes
			// without being wrapped in AnimauxException.
			animal.setComplementAdresse(rue.getVille().getComplementAdresse());
			animal.setTypeAnimal(typeAnimal);
			animal.setRace(race);
			animal.setCouleur(couleur);
			animal.setNom(nom);
			animal.setTypeIdentification(typeIdentificationAnimal);
			animal.setNumeroIdentification(numeroIdentification);
			animal.setEmplacementIdentification(emplacementIdentification);
			animal.setObservations(description);
			animal.setTrouve(trouve);
			animal.setSexe(sexe);				
			
			// The animal is persisted before being returned; if saving fails, the caller gets no
			// reference to the partly filled object.
			animal.save();
		}
		catch (DataAccessException dae) 
		{
			dae.printStackTrace();
			throw new AnimauxException(dae);
		}
		catch (UnauthorizedOperationException uoe)
		{
			uoe.printStackTrace();
			throw new AnimauxException(uoe);
		}

		return animal;
	}
	
	/**
	 * Cree un nouveau AnimalIdentite
	 * 
	 * @return L'animal
	 * @throws AnimauxException
	 *             En cas d'erreur
	 */
	public AnimalIdentite createAnimalIdentite() throws AnimauxException
	{
		AnimalIdentite dcl = getBOManager().createAnimalIdentite();
		
		// Uses the cached default country; the identity keeps its own country when none is found.
		Pays defaultPays = getDefaultPays();
		if (defaultPays != null)
		{
			dcl.setPays(defaultPays);
		}
		
		return dcl;
	}
	
	/**
	 * Recuperation de la liste des pays disponibles
	 * 
	 * @return La liste des pays
	 */
	public List getListPays() throws AnimauxException
	{
		try
		{
			return getBOManager().getPaysAccessor().get();
		}
		catch (DataAccessException dae)
		{
			throw new AnimauxException("Erreur lors de la récupération des pays", dae);
		}
		catch (UnauthorizedOperationException uoe)
		{
			throw new AnimauxException("Erreur lors de la récupération des pays", uoe);
		}
	}
	
	
	/**
	 * Recupere le pays par defaut
	 * 
	 * @return Le pays par defaut
	 * @throws AnimauxException
	 *             En cas d'erreur
	 */
	public Pays getDefaultPays() throws AnimauxException
	{
		// Caches the first non-null result; while extractDefault returns null, the country list is
		// queried again on each call.
		if (defaultPays == null)
		{
			try
			{
				List pays = getListPays();
				this.defaultPays = Pays.extractDefault(pays);
			}
			catch (AnimauxException aex)
			{
				throw new AnimauxException("Erreur lors de la récupération du pays par défaut", aex);
			}
		}
		
		return defaultPays;	
	}
	
	/**
	 * Retourne la liste des situations
	 * 
	 * @throws AnimauxException
	 */
	public List getListSituations() throws AnimauxException
	{
		try {
			return getBOManager().getSituationFamilleAccessor().getIfActif(true);	
		}
		catch (DataAccessException dae) 
		{
			throw new AnimauxException(dae);
		}
		catch (UnauthorizedOperationException uoe)
		{
			throw new AnimauxException(uoe);
		}	
	}
	
	/**
	 * Récupère la liste des qualités
	 * 
	 * @return La liste des qualités définies dans la base
	 */
	public List getListQualites() throws AnimauxException
	{
		try 
		{
			return getBOManager().getQualiteAnimauxAccessor().get();	
		}
		catch (DataAccessException dae) 
		{
			throw new AnimauxException(dae);
		}
		catch (UnauthorizedOperationException uoe)
		{
			throw new AnimauxException(uoe);
		}		
	}
	
	/**
	 * Récupère la liste des restituants
	 * 
	 * @return List de types
	 */
	public List getListRestituants() throws AnimauxException
	{
		try 
		{
			return getBOManager().getTypeRestituantAnimalAccessor().get();	
		}
		catch (DataAccessException dae) 
		{
			throw new AnimauxException(dae);
		}
		catch (UnauthorizedOperationException uoe)
		{
			throw new AnimauxException(uoe);
		}		
	}
	
	/**
	 * Permet de rendre l' animal.
	 * Stock la date de restitution et le type
	 * 
	 * @param animal
	 *            L'animal
	 * @param dateRestitution
	 *            La date de restitution
	 * @param typeRestituant
	 *            Le type restituant
	 * @throws AnimauxException
	 *             En cas d'erreur
	 */
	public void restitueAnimal(Animal animal, Date dateRestitution,
			TypeRestituantAnimal typeRestituant) throws AnimauxException
	{
		try 
		{
			// Date and type are set before saving; if the save fails, the in-memory animal still
			// holds the new values.
			animal.setDateRestitution(dateRestitution);
			animal.setTypeRestituantAnimal(typeRestituant);
			
			animal.save();	
		}
		catch (DataAccessException dae) 
		{
			throw new AnimauxException(dae);
		} 
		catch (UnauthorizedOperationException e) 
		{
			throw new AnimauxException(e);
		}
	}
	
	/**
	 * Recupere la liste des animaux selon ces criteres
	 * 
	 * @param criteria
	 *            Critere de selection
	 * @param strPattern
	 *            Motif de selection
	 * @param dateDebut
	 *            Date minimum
	 * @param dateFin
	 *            Date maximum
	 * @param bTrouve
	 *            La garde ou sans garde
	 * @param bDisplayRestitue
	 *            Specifie le mode d'affichage (restitue ou non)
	 * @return La liste des animaux
	 * @throws AnimauxException
	 *             En cas d'erreur
	 */
	public List getListAnimaux(SearchCriteria criteria, String strPattern,
			Date dateDebut, Date dateFin, boolean bTrouve,
			boolean bDisplayRestitue) throws AnimauxException
	{
		try 
		{
			// Without a criterion, only the date range and the found/restitution filters apply.
			if (criteria == null)
			{
				return getBOManager().getAnimalAccessor().getByDateDeFait(
						dateDebut, dateFin, bTrouve, bDisplayRestitue);
			}
			else
			{
				// The case values match the identifiers of the CRITERIA_* constants: 1 name, 2
				// type, 3 race, 4 identification number, 5 declarant, 6 record number.
				switch (criteria.getCriteria())
				{
					case 1:
						return getBOManager().getAnimalAccessor().getByNomAnimal(
								strPattern, dateDebut, dateFin, bTrouve,
								bDisplayRestitue);
						
					case 2:
						return getBOManager().getAnimalAccessor().getByTypeAnimal(
								strPattern, dateDebut, dateFin, bTrouve,
								bDisplayRestitue);
						
					case 3:
						return getBOManager().getAnimalAccessor().getByRace(
								strPattern, dateDebut, dateFin, bTrouve,
								bDisplayRestitue);
						
					case 4:
						return getBOManager().getAnimalAccessor().getByNumeroTatouage(
								strPattern, dateDebut, dateFin, bTrouve,
								bDisplayRestitue);
						
					case 5: 
						return getBOManager().getAnimalAccessor().getByAnimalIdentite(
								strPattern, dateDebut, dateFin, bTrouve,
								bDisplayRestitue);
					
					case 6: 
						List retValue = getBOManager().getAnimalAccessor().getByNumeroFiche(
								strPattern, dateDebut, dateFin, bTrouve,
								bDisplayRestitue);
						
						return retValue;
				}
			}
			
			// Reached only for an identifier outside 1 to 6; this is unchecked and is not wrapped
			// in AnimauxException.
			throw new RuntimeException("Critère de recherche invalide");

		} 
		catch (DataAccessException dae)
		{
			throw new AnimauxException(dae);
		}
		catch (UnauthorizedOperationException e)
		{
			throw new AnimauxException(e);
		}
	}
	
	/**
	 * Recupère la liste des declarants
	 * 
	 * @return Liste des AnimalIdentite
	 */
	public List getListDeclarant() throws AnimauxException
	{
		try
		{
			return getBOManager().getAnimalIdentiteAccessor().get();
		}
		catch (DataAccessException dae)
		{
			throw new AnimauxException(dae);
		}
		catch (UnauthorizedOperationException uoe)
		{
			throw new AnimauxException(uoe);
		}
	}
	
	/**
	 * Cree une nouvelle fiche d'identité de chien
	 * 
	 * @return ChienIdentite
	 */
	public ChienIdentite createChienIdentite()
	{
	    return getBOManager().createChienIdentite();   
	}
	
	/**
	 * Cree une nouvelle fiche Categorie 1
	 * 
	 * @return ChienCategorie1
	 */
	public ChienCategorie1 createChienCategorie1() 
	{
	    return getBOManager().createChienCategorie1();
	}
	
	/**
	 * Cree une nouvelle fiche Categorie 2
	 * 
	 * @return BusinessObject
	 */
	public ChienCategorie2 createChienCategorie2() 
	{
	    return getBOManager().createChienCategorie2();
	}
	
	/**
	 * Cree une nouvelle fiche certificat
	 * 
	 * @return BusinessObject
	 */
	public ChienCertificat createChienCertificat() 
	{
	    return getBOManager().createChienCertificat();
	}
	
	
	/**
	 * Cree une nouvelle fiche assurance
	 * 
	 * @return BusinessObject
	 */
	public ChienAssurance createChienAssurance() 
	{
	    return getBOManager().createChienAssurance();
	}
	
	/**
	 * Retourne la liste des chiens dangereux selon les critères de recherches
	 * 
	 * @param nom Nom du maître
	 * @param prenom Prénom du maître
	 * @param numero Numéro du champ recherche, peut être surEtablissement, reference, idIdentification
	 * @param ville Nom de la ville du maître
	 * @param rue Nom de la rue du maître
	 * @param pays Nom du pays du maître
	 * @param statutNonValide si non null, ne retourne que les dossiers non clos dont la date de validite est depassee
	 * @param statutClos si non null (et statutNonValide null), ne retourne que les dossiers clos
	 * @param dateCloDu debut de la periode demandée
	 * @param dateCloAu fin de la periode demandée
	 * @param races liste transmise a l'accesseur pour le filtrage
	 * @return La liste des infos des dossiers retenus
	 */
	public List getListChienDangereux(String nom, String prenom, String numero, String ville, String rue, String pays, String statutNonValide, String statutClos, Date dateCloDu, Date dateCloAu, List races)throws AnimauxException
	{
		// One reference time is taken for the whole loop so every record is compared against the
		// same instant.
		Date now = new Date();
		List retValue = null;
		try
		{
			List listChienCategorie2 = getBOManager().getChienCategorie2Accessor().getListChienCategorie2(nom, prenom, numero,ville, rue, pays, dateCloDu, dateCloAu, races);
			retValue = new ArrayList();

			int sizeLC2 = listChienCategorie2.size();
			for (int i=0; i< sizeLC2; i++) 
			{
				ChienCategorie2 dossierCategorie2 = (ChienCategorie2) listChienCategorie2.get(i);
				Date dateValidite = dossierCategorie2.getInfos().getDateValidite();
				
				// A missing validity date is treated as the epoch, so such records always count as
				// expired in the non-valid filter.
				if (dateValidite == null) dateValidite= new Date(1);
				// statutNonValide takes precedence: when set, statutClos is ignored and only open
				// records past their validity date are kept.
				if (statutNonValide != null)
				{
					if  (dateValidite.before(now) && !dossierCategorie2.getInfos().isDossierClos()) retValue.add(dossierCategorie2.getInfos());
				}
				else
				{
					// With only statutClos set, just closed records are kept; with neither set,
					// every record is kept.
					if (statutClos != null) 
					{
						if (dossierCategorie2.getInfos().isDossierClos()) retValue.add(dossierCategorie2.getInfos());
					}
					else retValue.add(dossierCategorie2.getInfos());
				}
			}
			
			// Empties the list returned by the accessor; this works only if the accessor returns a
			// modifiable list.
			listChienCategorie2.clear();
			listChienCategorie2 = null;
		}
		catch (DataAccessException e)
		{
			throw new AnimauxException("Erreur lors de l'extraction des déclarations", e);
		}
		catch (UnauthorizedOperationException e)
		{
			throw new AnimauxException("Erreur lors de l'extraction des déclarations", e);
		}
		
		return retValue;
	}
	
	/**
	 * Creer une nouvelle association entre document et le chien
	 * @return L'association creee, avec un nouveau document
	 */
	public DocumentsChiens createDocumentsChiens() throws AnimauxException
	{
		BusinessObjectManager bomgr = getBOManager();
		DocumentsChiens retVal = bomgr.createDocumentsChiens();
		// Each new association is given a new empty document, so the caller never has to attach
		// one.
		retVal.setDocument(bomgr.createDocuments());
		return retVal;
	}
	
	/**
	 * Creation d'un DocumentsHandler
	 * 
	 * @return Le DocumentsHandler
	 * @throws AnimauxException
	 */
	public DocumentsHandler createDocumentsHandler() throws AnimauxException
	{
		try
		{
			return new DocumentsHandler(getContext());
		}
		catch (DocumentsHandlerException dex)
		{
			throw new AnimauxException("Erreur d'initialisation", dex);
		}
	}
	
	public Comparator getAnimalIdentifiantComparator() {
		IIdentifiantGenerator gen = 
			(IIdentifiantGenerator)
			getContext().get("identifiant.Animaux");
		
		// The generator must be in the context under "identifiant.Animaux"; otherwise this throws
		// a NullPointerException.
		return gen.getComparator();
	}

	
	public Comparator getChienDangereuxIdentifiantComparator() {
		IIdentifiantGenerator gen = 
			(IIdentifiantGenerator)
			getContext().get("identifiant.chienDangereux");
		
		// Same lookup under "identifiant.chienDangereux"; a missing entry throws a
		// NullPointerException.
		return gen.getComparator();
	}
	
	public ChienComportement createEtudeComportementale()
	{
		return getBOManager().createChienComportement();
	}
}
