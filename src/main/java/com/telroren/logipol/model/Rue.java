package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractRue;
import com.telroren.logipol.model.oid.NatureVoiesOID;
import com.telroren.logipol.model.oid.SecteurOID;
import com.telroren.logipol.model.oid.VilleOID;

import java.util.logging.Level;

/**
 * Street business object. Sector, city and road nature are held as objects, and their ids are
 * written to the bean at save time; setting a null sector or road nature clears its id at once.
 */
public class Rue extends AbstractRue {
	private Secteur m_secteur;

	private Ville m_ville;

	private NatureVoies m_natureVoies;


	protected Rue(IContext context) {
		super(context);
	}

	/**
	 * @return Returns the libelleClair.
	 */
	public String getLibelleClair() {
		return getBean().getLibelleClair();
	}

	/**
	 * @return Returns the libelleStandard.
	 */
	public String getLibelleStandard() {
		return getBean().getLibelleStandard();
	}

	/**
	 * @return Returns the secteur.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public Secteur getSecteur() throws DataAccessException, UnauthorizedOperationException {
		if (m_secteur == null) {
			SecteurOID soid = new SecteurOID();
			soid.setIdSecteur(getBean().getIdSecteur());
			// No isValid check here, unlike the other lazy getters: the accessor is called even
			// when the stored id is null.
			m_secteur = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getSecteurAccessor().get(soid);
		}
		return m_secteur;
	}

	/**
	 * @return Returns the ville.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public Ville getVille() throws DataAccessException, UnauthorizedOperationException {
		if (m_ville == null) {
			VilleOID villeOID = new VilleOID();
			villeOID.setIdVille(getBean().getIdVille());
			m_ville = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getVilleAccessor().get(villeOID);
		}
		return m_ville;
	}

	/**
	 * @return Returns the denomination.
	 */
	public String getDenomination() {
		return getBean().getDenomination();
	}

	/**
	 * @return Returns the natureVoies.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public NatureVoies getNatureVoies() throws DataAccessException, UnauthorizedOperationException {
		if (m_natureVoies == null) {
			NatureVoiesOID noid = new NatureVoiesOID();
			noid.setIdNatureVoie(getBean().getIdNatureVoie());
			m_natureVoies = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getNatureVoiesAccessor().get(noid);
		}
		return m_natureVoies;
	}

	/**
	 * @return Returns the observations.
	 */
	public String getObservations() {
		return getBean().getObservations();
	}

	/**
	 * @param libelleClair The libelleClair to set.
	 */
	public void setLibelleClair(String libelleClair) {
		getBean().setLibelleClair(libelleClair);
	}

	/**
	 * @param libelleStandard The libelleStandard to set.
	 */
	public void setLibelleStandard(String libelleStandard) {
		getBean().setLibelleStandard(libelleStandard);
	}

	/**
	 * @param secteur The secteur to set.
	 * @throws DataAccessException
	 */
	public void setSecteur(Secteur secteur) throws DataAccessException {
		// The cached object changes. The bean keeps its old id until save, unless the sector is
		// cleared.
		m_secteur = secteur;
		if (secteur == null) {
			getBean().setIdSecteur(null);
		}
	}

	/**
	 * @param ville The ville to set.
	 * @throws DataAccessException
	 */
	public void setVille(Ville ville) throws DataAccessException {
		m_ville = ville;
	}

	/**
	 * @param denomination The denomination to set.
	 */
	public void setDenomination(String denomination) {
		getBean().setDenomination(denomination);
	}

	/**
	 * @param natureVoies The natureVoies to set.
	 */
	public void setNatureVoies(NatureVoies natureVoies) {
		m_natureVoies = natureVoies;
		if (natureVoies == null) {
			getBean().setIdNatureVoie(null);
		}
	}

	/**
	 * @param observations The observations to set.
	 */
	public void setObservations(String observations) {
		getBean().setObservations(observations);
	}

	/**
	 * @return Returns the actif.
	 */
	public boolean getActif() {
		return getBean().getActif();
	}

	/**
	 * @param actif The actif to set.
	 */
	public void setActif(boolean actif) {
		getBean().setActif(actif);
	}

	/**
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();

		// Copies the ids of the related objects into the bean just before saving. When a getter
		// returns null, the matching id is cleared.
		if (getNatureVoies() != null) {
			getBean().setIdNatureVoie(((NatureVoiesOID) getNatureVoies().getOID()).getIdNatureVoie());
		} else {
			getBean().setIdNatureVoie(null);
		}

		if (getSecteur() != null) {
			getBean().setIdSecteur(((SecteurOID) getSecteur().getOID()).getIdSecteur());
		} else {
			getBean().setIdSecteur(null);
		}

		// The city is required: a missing city throws NullPointerException here and nothing is
		// saved.
		getBean().setIdVille(((VilleOID) getVille().getOID()).getIdVille());

		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
			// rien
		}

		// on sauvegarde cette objet si tout vas bien
		getBeanAccessor().save(getBean());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telroren.logipol.core.model.AbstractObjet#delete()
	 */
	public void delete() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();

		try {
			deleteProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", e);
			// rien
		}

		getBeanAccessor().delete(getBean());
	}
}
