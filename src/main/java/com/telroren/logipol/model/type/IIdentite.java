package com.telroren.logipol.model.type;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.model.Adresse;
import com.telroren.logipol.model.Civilite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Pays;
import com.telroren.logipol.model.SituationFamille;
import com.telroren.logipol.model.adapter.IQualite;

import java.util.Date;

/**
 * Interface représentant et définissant tout objet pouvant être identifié
 * comme une personne physique au sein du modèle (selon l'état civil)
 * 
 * 
 */
public interface IIdentite extends IAdaptable {
	/**
	 * Teste si cet objet représente la même identité que celle spécifié par le
	 * paramètre.
	 * 
	 * @param identite Paramètre à tester
	 * @return <code>true</code> si c'est le cas
	 */
	public boolean equals(IIdentite identite);

	/**
	 * Donne la qualité de cet objet (moral ou physique)
	 * 
	 * @return la qualité de cet objet
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 * @see IQualite
	 */
	public IQualite getQualite() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change la qualité de cet objet
	 * 
	 * @param qualite
	 *            Qualité à appliquer
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 * @see IQualite
	 */
	public void setQualite(IQualite qualite)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne la situation de famille de cet objet
	 * 
	 * @return la situation de famille de cet objet
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 * 
	 * @see ISituation
	 */
	public SituationFamille getSituation() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change la situation de famille
	 * 
	 * @param situation
	 *            Nouvelle situation de famille
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 * 
	 * @see ISituation
	 */
	public void setSituationDeFamille(SituationFamille situation)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne la Civilite de cet objet
	 * 
	 * @return la Civilité
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public Civilite getCivilite() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change la Civilite de cet objet (M., Mme,...)
	 * 
	 * @param civilite
	 *            Civilité à appliquer
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public void setCivilite(Civilite civilite)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne le nom de cet objet
	 * 
	 * @return Le nom de cet objet
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public String getNom() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change le nom de cet objet
	 * 
	 * @param nom Le nouveau nom de cet objet
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public void setNom(String nom)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne le prénom de cet objet
	 * 
	 * @return Le prénom de cet objet
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public String getPrenom() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change le prénom de cet objet
	 * 
	 * @param prenom Le prénom à appliquer
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public void setPrenom(String prenom)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Flag for a birth date that is not known, kept separately from the date itself. Callers
	 * should check it before relying on getDateNaissance.
	 */
	public boolean getDateNaissanceInconnue() throws DataAccessException, UnauthorizedOperationException;

	public void setDateNaissanceInconnue(boolean dateNaissanceInconnue)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne la date de naissance de cet objet
	 * 
	 * @return Un Date représentant la date de naissance de cet objet
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public Date getDateNaissance() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change la date de naissance de cet objet
	 * 
	 * @param dateNaissance
	 *            Date de naissance de type <code>Date</code>
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public void setDateNaissance(Date dateNaissance)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne la ville de naissance de cet objet
	 * 
	 * @return Ville de naissance de cet objet
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public String getCommuneNaissance() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change la ville de naissance de cet objet
	 * 
	 * @param villeNaissance
	 *            La ville de naissance
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public void setCommuneNaissance(String villeNaissance)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Definit si cette objet représente une personne majeure (un majeur)
	 * 
	 * @return <code>true</code> si c'est le cas
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public boolean getMajeur() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change le statut de majorité de cet objet
	 * @param majeur <code>true</code> si la personne est majeure
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public void setMajeur(boolean majeur)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne le code postal du lieu de naissance de l'objet
	 * 
	 * @return Chaine représentant le code postal demandé
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public String getCpNaissance() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change le code postal du lieu de naissance de l'objet
	 * 
	 * @param codePostalNaissance Le code postal à appliquer
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public void setCpNaissance(String codePostalNaissance)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne la filiation de cet objet
	 * 
	 * @return Chaîne représentant la filiation de cet objet
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public String getFiliation() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change la filiation de cet objet
	 * 
	 * @param filiation Filiation à appliquer
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public void setFiliation(String filiation)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne la nationalité de l'objet
	 * 
	 * @return Un <code>Pays</code> représentant la nationalité de l'objet
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 * @see Pays
	 */
	public Pays getNationalite() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change la nationalité de cet objet
	 * 
	 * @param nationalite Pays de nationalité à appliquer
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 * @see Pays
	 */
	public void setNationalite(Pays nationalite)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Dit si l'adresse est non fournie
	 * 
	 * @return <code>true</code> si elle n'est pas fournie
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public boolean getAdresseInconnue() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne la profession de cet objet
	 * 
	 * @return Profession de cet objet
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public String getProfession() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change la profession de cet objet
	 * 
	 * @param profession Profession à appliquer
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public void setProfession(String profession)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne le numéro de téléphone de cet objet
	 * 
	 * @return Chaîne représentant le numéro de téléphone principal de cet objet
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public String getTelephone() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change le numéro de téléphone
	 * 
	 * @param numeroTelephone Numéro de téléphone
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public void setTelephone(String numeroTelephone)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne l'adresse de cet objet
	 * 
	 * @return L'adresse de cet objet
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public Adresse getAdresse() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Change l'adresse de cet objet
	 * 
	 * @param adresse L'adresse à appliquer
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public void setAdresse(Adresse adresse)
			throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne l'email de cet objet
	 * 
	 * @return Chaîne représentant l'adresse email de cet objet
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public String getEmail() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Donne le numéro de fax ou de téléphone mobile de cet objet
	 * 
	 * @return Un numéro sous forme de chaîne
	 * @throws DataAccessException
	 * @exception UnauthorizedOperationException
	 */
	public String getFaxMobile() throws DataAccessException, UnauthorizedOperationException;

	/**
	 * Family situation type nested inside the identity interface. getSituation returns
	 * SituationFamille, which is a separate type.
	 */
	public interface ISituation extends IAdaptable {

		/**
		 * Teste si la situation par défaut
		 * 
		 * @return <code>true</code> si c'est le cas
		 */
		abstract public boolean isDefault();

		/**
		 * Donne le libellé de la situation courante
		 * 
		 * @return la situation courante
		 */
		abstract public String getLabel();

		/**
		 * Test si cette situation est similaire à une autre
		 * 
		 * @param situation
		 *            Situation candidate à la similarité
		 * @return <code>true</code> si les attributs sont les mêmes
		 */
		abstract public boolean equals(IIdentite.ISituation situation);
	}

}
