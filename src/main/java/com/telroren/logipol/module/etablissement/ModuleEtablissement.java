package com.telroren.logipol.module.etablissement;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Etablissement;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeEtablissement;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.EtablissementAccessor;

import java.util.List;
import java.util.Map;

/**
 * Module gérant les différentes opérations sur les établissements
 *
 */
public class ModuleEtablissement extends DefaultModule implements 
							
					IContextualizable, IInitializable
{
	/**
	 * Same identifier string as EtablissementUI.MODULE_ID; the two must stay equal if either
	 * changes.
	 */
	final protected static String MODULE_ID = "Etablissement";

	/**
	 * Retourne le nom de l'identifiant du module
	 */
	public String getModuleID()
	{
		return MODULE_ID;
	}

	/**
	 * Paramétrage à l'initialisation du module
	 * 
	 * @param parameters : paramètres 
	 */
	public void initialize(Map parameters)
	{
		// nothing to do

	}
	
	/**
	 * Only active towns are returned, because the accessor is asked with getIfActif(true).
	 */
	public List /* Ville */ getVilles() throws EtablissementException
	{
		try
		{
			return getBOManager().getVilleAccessor().getIfActif(true);
		}
		catch (DataAccessException e)
		{
			throw new EtablissementException(e);
		}
		catch (UnauthorizedOperationException e)
		{
			throw new EtablissementException(e);
		}
	}
	
	/**
	 * Rues are read from the given Ville rather than through an accessor; a null ville fails with
	 * a NullPointerException, which is not wrapped.
	 */
	public List /* Rue */ getRues(Ville ville) throws EtablissementException
	{
		try
		{
			// Loading the rues can still raise data access or authorization errors, so both are
			// wrapped like the other lookups.
			return ville.getRue();
		}
		catch (DataAccessException e)
		{
			throw new EtablissementException(e);
		}
		catch (UnauthorizedOperationException e)
		{
			throw new EtablissementException(e);
		}
		
	}

	/**
	 * Retourne la liste des types d'établissements
	 * 
	 * @return liste des types d'établissements
	 * 
	 * @throws EtablissementException : erreur 
	 */
	public List /*TypeEtablissement*/ getListTypeEtablissement() throws EtablissementException
	{
		// Only active types are listed; inactive ones stay out of pick lists.
		try
		{
			return getBOManager().getTypeEtablissementAccessor().getIfActif(true);
		}
		catch (DataAccessException e)
		{
			throw new EtablissementException(e);
		}
		catch (UnauthorizedOperationException e)
		{
			throw new EtablissementException(e);
		}
	}


	/**
	 * Retourne la liste des établissements actifs
	 * 
	 * @return liste des établissements
	 * 
	 * @throws EtablissementException : erreur 
	 */
	public List getListEtablissement() throws EtablissementException
	{
		try
		{
			return getBOManager().getEtablissementAccessor().getIfActif(true);
		}
		catch (DataAccessException e)
		{
			throw new EtablissementException(e);
		}
		catch (UnauthorizedOperationException e)
		{
			throw new EtablissementException(e);
		}
	}
	
	/**
	 * Retourne la liste des établissements qui sont surveillés
	 * 
	 * @return liste des établissements surveillés
	 * 
	 * @throws EtablissementException : erreur 
	 */
	public List /*Etablissement*/ getListEtablissementSurveillance() throws EtablissementException
	{
	    // The accessor filters on both the surveillance link and the active flag.
	    try
        {
            return getBOManager().getEtablissementAccessor().getEtablissementSurveillanceIfActif(true);
        }
        catch (DataAccessException e)
        {
            throw new EtablissementException(e);
        }
        catch (UnauthorizedOperationException e)
        {
            throw new EtablissementException(e);
        }
	}
	
	/**
	 * Retourne la liste des établissements qui répondent aux critères transmis
	 * 
     * @param raisonSociale - raison sociale
     * @param typeEtablissement - type d'établissement
     * @param ville - ville
     * @param adresse - adresse (libellé de la voie)
     * 
     * @return liste des établissements correspondant aux critères
     * 
	 * @throws EtablissementException : erreur 
	 */
	public List getListEtablissementByCriteria(	String raisonSociale, TypeEtablissement typeEtablissement,
                                                String ville, String adresse) throws EtablissementException
	{
		// The criteria are passed to the accessor unchanged; any null or empty handling happens
		// there.
		try 
		{
			return getBOManager().getEtablissementAccessor().getSearchByCriteria(raisonSociale, typeEtablissement, ville, adresse);
		} 
		catch (DataAccessException e) 
		{
			throw new EtablissementException(e);
		}
		catch (UnauthorizedOperationException e)
		{
			throw new EtablissementException(e);
		}
	}
	
	 /**
     * Crée un nouvel établissement initialisé avec les valeurs transmises.
     * L'établissement n'est pas enregistré.
     * 
     * @return Etablissement
     * 
     * @throws EtablissementException : erreur 
     */	
	public Etablissement createEtablissement(String raisonSociale, TypeEtablissement typeEtablissement,
												String numVoie, Rue rue, String libelleVoie, String ville, 
												String codePostal, String complementAdresse, String nomDirecteur,
												String adresseDomicile, String telDomicile, String telPro,
												String telMobile, String telFax, String observations,
												Etablissement etablissementSurveillance) throws EtablissementException
	{
		// The object comes from the BO manager and is filled but not persisted; saveEtablissement
		// must be called to store it.
		Etablissement etablissement = null;
		
		try
		{
			// Creating through the BO manager can itself fail on authorization, so it sits inside
			// the try.
			etablissement = getBOManager().createEtablissement();
			etablissement.setRaisonSociale(raisonSociale);
			etablissement.setTypeEtablissement(typeEtablissement);
			etablissement.setNumVoie(numVoie);
			etablissement.setRue(rue);
			etablissement.setLibelleVoie(libelleVoie);
			etablissement.setVille(ville);
			etablissement.setCodePostal(codePostal);
			etablissement.setComplementAdresse(complementAdresse);
			etablissement.setNomDirecteur(nomDirecteur);
			etablissement.setAdresseDomicile(adresseDomicile);
			etablissement.setTelDomicile(telDomicile);
			etablissement.setTelPro(telPro);
			etablissement.setTelMobile(telMobile);
			etablissement.setTelFax(telFax);
			etablissement.setObservations(observations);
			etablissement.setEtablissementSurveillance(etablissementSurveillance);
			return etablissement;
		}
		catch (DataAccessException e)
		{
			throw new EtablissementException(e);
		}
		catch (UnauthorizedOperationException e)
		{
			throw new EtablissementException(e);
		}		
	}
	
	/**
     * Met à jour un établissement déjà créé.
     * 
     * @param etablissement - Etablissement
     * @param raisonSociale - raison sociale
     * @param typeEtablissement - type d'établissement
     * @param numVoie - numéro de voie (exemple : 2Bis)
     * @param rue
     * @param libelleVoie - Libellé de la voie
     * @param ville
     * @param codePostal
     * @param complementAdresse - Adresse complémentaire (exemple : Batiment H)
     * @param nomDirecteur
     * @param adresseDomicile
     * @param telDomicile - téléphone domicile
     * @param telPro - téléphone professionnel
     * @param telMobile - téléphone portable
     * @param telFax - téléphone télécopie
     * @param observations
     * @param etablissementSurveillance - Etablissement de surveillance associé (exemple : l'hôtel X est surveillé depuis tel lieu)
     * 
     * @throws EtablissementException : erreur 
     * @see createEtablissement			
     */
	public void updateEtablissement(Etablissement etablissement, String raisonSociale, 
									TypeEtablissement typeEtablissement, String numVoie, Rue rue, String libelleVoie,
									String ville, String codePostal, String complementAdresse,
									String nomDirecteur, String adresseDomicile, String telDomicile,
									String telPro, String telMobile, String telFax,
									String observations, Etablissement etablissementSurveillance) 
	throws EtablissementException
	{
		// Setters run in order and are not rolled back, so a failure partway leaves the object
		// partly updated in memory. Nothing is saved here.
		try
		{
			etablissement.setRaisonSociale(raisonSociale);
			etablissement.setTypeEtablissement(typeEtablissement);
			etablissement.setNumVoie(numVoie);
			etablissement.setRue(rue);
			etablissement.setLibelleVoie(libelleVoie);
			etablissement.setVille(ville);
			etablissement.setCodePostal(codePostal);
			etablissement.setComplementAdresse(complementAdresse);
			etablissement.setNomDirecteur(nomDirecteur);
			etablissement.setAdresseDomicile(adresseDomicile);
			etablissement.setTelDomicile(telDomicile);
			etablissement.setTelPro(telPro);
			etablissement.setTelMobile(telMobile);
			etablissement.setTelFax(telFax);
			etablissement.setObservations(observations);
			etablissement.setEtablissementSurveillance(etablissementSurveillance);
		}
		catch (DataAccessException e)
		{
			throw new EtablissementException(e);
		}
		catch (UnauthorizedOperationException e)
		{
			throw new EtablissementException(e);
		}
	}
	
	/**
	 * Enregistre les informations de l'établissement dans la base
	 * 
	 * 
	 * @throws EtablissementException : erreur
	 * 
	 */
	public void saveEtablissement(Etablissement etablissement) throws EtablissementException
	{
		try
		{
			// The journal entry is written only after save() succeeds, so a failed save leaves no
			// log line.
			etablissement.save();
			// Code 101 marks a save in the journal. A LoggerException here surfaces as an error
			// even though the record is already stored.
			journalize(101L, new StringBuffer().append(" Etablissement '").append(etablissement.getRaisonSociale()).append("' enregistré.").toString());
		}
		catch (DataAccessException e)
		{
			throw new EtablissementException(e);
		}
		catch (LoggerException e)
		{
			throw new EtablissementException(e);
		}
		catch (UnauthorizedOperationException e)
		{
			throw new EtablissementException(e);
		}

	}
	
	/**
	 * Supprime les informations de l'établissement dans la base
	 * 
	 * 
	 * @throws EtablissementException : erreur
	 * 
	 */
	public void deleteEtablissement(Etablissement etablissement) throws EtablissementException
	{
		try
		{
			// The raison sociale is read after delete() for the journal message, so the object
			// must still answer getters once deleted.
			etablissement.delete();
			// Code 102 marks a deletion. A logging failure is reported even though the delete has
			// already taken place.
			journalize(102L, new StringBuffer().append(" Etablissement '").append(etablissement.getRaisonSociale()).append("' effacé.").toString());
		}
		catch (DataAccessException e)
		{
			throw new EtablissementException(e);
		}
		catch (LoggerException e)
		{
			throw new EtablissementException(e);
		}
		catch (UnauthorizedOperationException e)
		{
			throw new EtablissementException(e);
		}

	}
	
	/**
	 * 
	 * Crée un template pour générer les critères de recherches des établissements
	 * 
	 * @return le template de recherches
	 
	 */
	public EtablissementAccessor.EtablissementTemplate createEtablissementTemplate()
	{
		// Accessor exceptions are not caught here, unlike the other methods, so only unchecked
		// failures can escape.
		return getBOManager().getEtablissementAccessor().createEtablissementTemplate();
	}
	
	/**
	 * 
	 * Retourne une liste d'établissement qui répond aux critères de rechercher
	 * @param template : critères de recherches
	 * @return : liste des établissements
	 * @throws EtablissementException : erreur sur la recherche des établissements
	 */
	public List /*Etablissement*/getListEtablissementByCriteria(EtablissementAccessor.EtablissementTemplate template) throws EtablissementException
	{
		try 
		{
			return getBOManager().getEtablissementAccessor().getByTemplate(template);
		} 
		catch (DataAccessException e) 
		{
			// This overload adds a message to the wrapped cause, unlike the other lookups that
			// wrap the cause alone.
			throw new EtablissementException("Erreur lors de l'extraction de la liste des établissements", e);
		}
		catch (UnauthorizedOperationException e)
		{
			throw new EtablissementException("Erreur lors de l'extraction de la liste des établissements", e);
		}
	}
}
