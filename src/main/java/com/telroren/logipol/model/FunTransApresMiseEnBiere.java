/*
 * Holds the conditions for transporting a body after it has been placed in the coffin. Its fields
 * are stored in a bean reached through getBean(), and the convoy and destination views read and
 * write that same bean. The linked funeral vacation record is either loaded lazily from the id
 * held in the bean or attached through the setter, which copies the record's id into the bean and
 * rejects a conflicting one. save checks authorization, runs the processors, saves the attached
 * vacation, re-syncs its id and writes the bean last.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractFunTransApresMiseEnBiere;
import com.telroren.logipol.model.accessor.DepartementAccessor;
import com.telroren.logipol.model.oid.DepartementOID;
import com.telroren.logipol.model.oid.PvVacationFuneraireOID;

import java.util.Date;
import java.util.logging.Level;

/**
 * Renseignement des conditions de transport après la mise en bière
 * 
 */
public class FunTransApresMiseEnBiere extends
		AbstractFunTransApresMiseEnBiere implements IVacationFuneraire,
		IPvTransportDeCorp {

	/**
	 * Cached vacation record. It stays null until it is loaded or set, and once filled it is
	 * reused without reloading.
	 */
	protected PvVacationFuneraire m_pvVacationFuneraire;

	/**
	 * Département du convoyeur, chargé à la demande
	 */
	protected Departement m_departement;

	/**
	 * Initialisation
	 * 
	 * @param context
	 *            un contexte
	 * 
	 */
	protected FunTransApresMiseEnBiere(IContext context) {
		super(context);
	}

	protected void initObject() {

	}

	/**
	 * Needs a linked vacation record, because getPvVacationFuneraire returns null when the bean
	 * holds no usable id.
	 */
	public DefuntIdentite getDefuntIdentite() throws DataAccessException,
			UnauthorizedOperationException {
		return getPvVacationFuneraire().getDefuntIdentite();
	}

	public PvVacationFuneraire getPvVacationFuneraire()
			throws DataAccessException, UnauthorizedOperationException {
		// Loads only once, so a later change to the bean's id does not refresh this cache.
		if (m_pvVacationFuneraire == null) {
			PvVacationFuneraireOID oid = new PvVacationFuneraireOID();
			oid.setIdPv(getBean().getIdPv());
			// An invalid OID, for example one built from a null id, leaves nothing cached and
			// returns null, so the next call tries the load again.
			if (oid.isValid()) {

				// The accessor comes from the business object manager kept in the shared context.
				BusinessObjectManager mgr = (BusinessObjectManager) getContext()
						.get(BusinessObjectManager.class);
				m_pvVacationFuneraire = mgr.getPvVacationFuneraireAccessor()
						.get(oid);
			}
		}
		return m_pvVacationFuneraire;
	}

	public RegistrePv getRegistrePv() throws DataAccessException,
			UnauthorizedOperationException {
		return getPvVacationFuneraire().getRegistrePv();
	}

	public void setPvVacationFuneraire(PvVacationFuneraire pvVacationFuneraire)
			throws DataAccessException, UnauthorizedOperationException {
		m_pvVacationFuneraire = pvVacationFuneraire;
		// The id check runs at once, so a record whose id conflicts with the bean's throws here,
		// after the field has already been replaced.
		handleVacationFuneraire();
	}

	protected void handleVacationFuneraire()
			throws UnauthorizedOperationException, DataAccessException {
		// A null record changes nothing in the bean; the stored id stays as it was.
		if (m_pvVacationFuneraire == null) {
			return;
		}
		// Rattacher l'identifiant du PV de la vacation au bean

		PvVacationFuneraireOID oid = (PvVacationFuneraireOID) m_pvVacationFuneraire
				.getOID();
		// A record with no OID or no id is skipped here; save calls this method again after saving
		// the record, so an id the record gains then can still reach the bean.
		if (oid != null) {
			String voidIdPv = oid.getIdPv();
			String myIdPv = getBean().getIdPv();
			// With bean id null and record id "A", the bean takes "A". With both equal to "A",
			// nothing changes. With bean "A" and record "B", a DataAccessException is thrown.
			if (myIdPv == null) {
				if (voidIdPv != null) {
					getBean().setIdPv(voidIdPv);
				}
			} else if (!UtilToolkit.equals(voidIdPv, myIdPv)) {
				throw new DataAccessException(
						"Une vacation funéraire a déjà été rataché à la procédure");
			}

		}
	}

	// Implementation de l'interface IConvoyeur
	public IConvoyeur getConvoyeur() throws DataAccessException,
			UnauthorizedOperationException {
		// Each call builds a new view, but every view writes through to the one bean and shares
		// m_departement.
		return new IConvoyeur() {
			public void setVilleConvoyeur(String villeConvoyeur) {
				getBean().setFunVille(villeConvoyeur);
			}

			public String getVilleConvoyeur() {
				return getBean().getFunVille();
			}

			public void setPrenomConvoyeur(String prenomConvoyeur) {
				getBean().setPrenomConvoyeur(prenomConvoyeur);
			}

			public String getPrenomConvoyeur() {
				return getBean().getPrenomConvoyeur();
			}

			public void setNomConvoyeur(String nomConvoyeur) {
				getBean().setNomConvoyeur(nomConvoyeur);
			}

			public String getNomConvoyeur() {
				return getBean().getNomConvoyeur();
			}

			public void setImmatriculation(String immatriculation) {
				getBean().setImmatriculationDuVehicule(immatriculation);
			}

			public String getImmatriculation() {
				return getBean().getImmatriculationDuVehicule();
			}

			public void setCertificat(String certificat) {
				getBean().setNumeroDeCertificat(certificat);
			}

			public String getCertificat() {
				return getBean().getNumeroDeCertificat();
			}

			public void setDateHabilitation(Date dateHabilitation) {
				getBean().setDateHabilitation(dateHabilitation);

			}

			public Date getDateHabilitation() {
				return getBean().getDateHabilitation();
			}

			public void setDepartement(Departement departement)
					throws DataAccessException,
					UnauthorizedOperationException {
				// Caches the object and copies its id into the bean. A null departement or a null
				// OID throws before the id is stored.
				m_departement = departement;
				DepartementOID departementOID = (DepartementOID) departement
						.getOID();
				getBean().setIdDepartement(departementOID.getIdDepartement());
			}

			public Departement getDepartement() throws DataAccessException,
					UnauthorizedOperationException {
				// Follows the same lazy, load-once pattern as the vacation record, keyed by the
				// bean's department id.
				if (m_departement == null) {
					DepartementOID oid = new DepartementOID();
					oid.setIdDepartement(getBean().getIdDepartement());
					if (oid.isValid()) {

						BusinessObjectManager mgr = (BusinessObjectManager) getContext()
								.get(BusinessObjectManager.class);
						DepartementAccessor dpta = mgr.getDepartementAccessor();
						m_departement = dpta.get(oid);
					}
				}
				return m_departement;
			}
		};
	}

	public IDestination getDestination() throws DataAccessException,
			UnauthorizedOperationException {

		// Maps the destination address onto the bean's address fields; the view holds no state of
		// its own.
		return new IDestination() {
			public void setLibelleVille(String libelleVille) {
				getBean().setVille(libelleVille);
			}

			public String getLibelleVille() {
				return getBean().getVille();
			}

			public void setNumero(String numero) {
				getBean().setNumVoie(numero);
			}

			public String getNumero() {
				return getBean().getNumVoie();
			}

			public void setLibelleVoie(String libelleVoie) {
				getBean().setLibelleVoie(libelleVoie);
			}

			public String getLibelleVoie() {
				return getBean().getLibelleVoie();
			}

			public void setCodePostal(String codePostal) {
				getBean().setCodePostal(codePostal);
			}

			public String getCodePostal() {
				return getBean().getCodePostal();
			}

			public void setCmpltAdresse(String cmpltAdresse) {
				getBean().setComplementAdresse(cmpltAdresse);
			}

			public String getCmpltAdresse() {
				return getBean().getComplementAdresse();
			}
		};
	}

	public void save() throws UnauthorizedOperationException,
			DataAccessException, RegistrePvInvalidStateException {
		// Vérifier l'autorisation de mise à jour
		checkSaveAuthorization();
		// Executer la batterie de processeurs
		try {
			// Processor errors wrapped in WrappedException are logged and the save goes on; other
			// exceptions propagate.
			saveProcess();
		}
		catch (WrappedException ex) {
			defaultLogger().log(Level.SEVERE, 
					"Erreur de processeurs à la sauvegarde",
					ex);
		}
		// Traiter la vacation
		if (m_pvVacationFuneraire != null) {
			// The record is saved before the id check, so the check sees the record as it is after
			// its own save. The bean is written afterwards so that it carries the synced id.
			m_pvVacationFuneraire.save();
			handleVacationFuneraire();
		}
		// Mettre à jour le modèle physique;
		getBeanAccessor().save(getBean());
	}
}
