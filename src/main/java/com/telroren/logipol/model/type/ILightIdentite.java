package com.telroren.logipol.model.type;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.model.Adresse;
import com.telroren.logipol.model.Civilite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Pays;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.adapter.IQualite;

/**
 * Interface dénuée d'état civil d'un personne (simplifié)
 * 
 * 
 */
public interface ILightIdentite extends IAdaptable {

	/**
	 * Teste si il y a similarité entre cet objet et un autre
	 * 
	 * @param identite
	 *            Valeur à comparer
	 * @return <code>true</code> si la valeur en paramètre est
	 *         similaire/identique
	 */
	public boolean equals(ILightIdentite identite);

	/**
	 * Donne la civilité de cet objet
	 * 
	 * @return La civilité
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public Civilite getCivilite() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change la civilité de cet objet
	 * 
	 * @param civilite
	 *            La nouvelle civilité
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void setCivilite(Civilite civilite)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne la qualité de cet objet (moral ou physique)
	 * 
	 * @return la qualité de cet objet
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 * @see IQualite
	 */
	public IQualite getQualite() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change la qualité de cet objet
	 * 
	 * @param qualite
	 *            Nouvelle qualité
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void setQualite(IQualite qualite)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne la ville de cet objet
	 * @return La ville
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public Ville getVille() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne le nom d'usage de la ville de cet objet
	 * @return Le nom d'usage de la ville
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public String getNomVille() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change la ville de cet objet
	 * @param nomVille Ville à appliquer
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void setNomVille(String nomVille)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne le nom de cet objet
	 * @return Le nom de cet objet
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public String getNom() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change le nom
	 * @param nom Le nouveau nom de cet objet
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void setNom(String nom)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne le prénom de cet objet
	 * @return Le prénom de cet objet
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public String getPrenom() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change le prénom
	 * @param prenom Le prénom à appliquer
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void setPrenom(String prenom)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne si l'adresse de cet objet est inconnue
	 * @return <code>true</code> si elle l'est
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public boolean getAdresseInconnue() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Force le statut de l'adresse de cet objet
	 * @param adresseInconnue Statut inconnu
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void setAdresseInconnue(boolean adresseInconnue)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne le numéro de la rue de cet objet
	 * @return le numéro de la rue
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public String getNumVoie() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change le numéro de la rue de cet objet
	 * @param numVoie numéro demandé
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void setNumVoie(String numVoie)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne le libellé du numéro de la rue
	 * @return Le libellé
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public String getLibelleVoie() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change le libellé du numéro de la rue
	 * @param libelleVoie Nouveau libellé du numéro
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void setLibelleVoie(String libelleVoie)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne l'indication associée à l'objet <code>Rue</code> de savoir
	 * si la rue est locale
	 * @return <code>true</code> si la rue est locale
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public boolean getRueIsLocal() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change l'indication reliée à l'objet <code>Rue</code>
	 * @param rueIsLocal <code>true</code> si locale
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void setRueIsLocal(boolean rueIsLocal)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne la rue de cet objet
	 * @return La rue
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public Rue getRue() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change la rue de cet objet
	 * @param rue Nouvelle rue à associer
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void setRue(Rue rue)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne le code postal associé
	 * @return Le code postal
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public String getCodePostal() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change le code postal de cet objet
	 * @param codePostal Code postal à appliquer
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void setCodePostal(String codePostal)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne le numéro de téléphone de cet objet
	 * @return Le numéro de téléphone
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public String getTelephone() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change le numéro de téléphone
	 * @param telephone Le nouveau numéro de téléphone
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void setTelephone(String telephone)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne le pays associé
	 * @return Le pays associé
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 * @see Pays
	 */
	public Pays getPays() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change le pays associé
	 * @param pays Nouveau pays
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 * @see Pays
	 */
	public void setPays(Pays pays)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne l'adresse physique de cet objet
	 * @return L'adresse physique de cet objet
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 * @see Adresse
	 */
	public Adresse getAdresse() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change l'adresse physique de cet objet
	 * @param adresse Nouvelle adresse physique
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 * @see Adresse
	 */
	public void setAdresse(Adresse adresse)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne l'email associé à cet objet
	 * @return L'email associé à cet objet
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public String getEmail() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change l'email de cet objet
	 * @param email L'email à transmettre
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void setEmail(String email)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne le numéro de fax de cet objet
	 * @return Le numéro de fax de cet objet
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public String getFax() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change le numéro de fax
	 * @param fax Le nouveau numéro de fax
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void setFax(String fax)
			throws DataAccessException, UnauthorizedOperationException;
}
