/*
 * Holds the conditions for transporting a body before it is placed in the coffin, in a bean
 * reached through getBean(). Convoy and destination views, and the vacation record linking, work
 * the same way as in the after-coffin transport. A case code records where the body lay, and only
 * the Residence case keeps a linked residence identity. That identity is loaded lazily from the
 * bean's residence id or attached through a setter that syncs the id. save checks authorization,
 * runs the processors, then either saves the identity or deletes it, depending on the case. It
 * then saves the vacation, re-syncs both ids and persists the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractFunTransAvantMiseEnBiere;
import com.telroren.logipol.model.accessor.DepartementAccessor;
import com.telroren.logipol.model.oid.DepartementOID;
import com.telroren.logipol.model.oid.FunIdentiteSimpleOID;
import com.telroren.logipol.model.oid.PvVacationFuneraireOID;

import java.util.Date;
import java.util.logging.Level;

/**
 * Renseignement des conditions de transport avant la mise en bière
 * 
 */
public class FunTransAvantMiseEnBiere extends
		AbstractFunTransAvantMiseEnBiere implements IVacationFuneraire,
		IPvTransportDeCorp {

	/**
	 * Cached vacation record, filled either lazily from the bean's id or through
	 * setPvVacationFuneraire.
	 */
	protected PvVacationFuneraire m_pvVacationFuneraire;

	/**
	 * Département du convoyeur, chargé à la demande
	 */
	protected Departement m_departement;

	/**
	 * The four case codes accepted by getCas and setCas. They are stored in the bean as a long.
	 */
	public final static int ChambreDefunt = 0;

	public final static int ChambreFuneraire = 1;

	public final static int ChambreMortuaire = 2;

	public final static int Residence = 3;

	/**
	 * Initialisation
	 * 
	 * @param context
	 *            un contexte
	 * 
	 */
	protected FunTransAvantMiseEnBiere(IContext context) {
		super(context);
	}

	protected void initObject() {

	}

	public DefuntIdentite getDefuntIdentite() throws DataAccessException,
			UnauthorizedOperationException {
		return getPvVacationFuneraire().getDefuntIdentite();
	}

	public PvVacationFuneraire getPvVacationFuneraire()
			throws DataAccessException, UnauthorizedOperationException {
		if (m_pvVacationFuneraire == null) {
			PvVacationFuneraireOID oid = new PvVacationFuneraireOID();
			oid.setIdPv(getBean().getIdPv());
			if (oid.isValid()) {
				// Loaded once from the bean's id; an invalid OID leaves the cache null and returns
				// null.
				m_pvVacationFuneraire = ((BusinessObjectManager) getContext()
						.get(BusinessObjectManager.class))
						.getPvVacationFuneraireAccessor().get(oid);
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
		// The conflicting-id check runs at once and throws DataAccessException after the field has
		// been replaced.
		handleVacationFuneraire();
	}

	protected void handleVacationFuneraire()
			throws UnauthorizedOperationException, DataAccessException {

		if (m_pvVacationFuneraire == null) {
			return;
		}
		// Rattacher l'identifiant du PV de la vacation au bean

		PvVacationFuneraireOID oid = (PvVacationFuneraireOID) m_pvVacationFuneraire
				.getOID();
		// Id sync: a bean id that is null takes the record's id, an equal id is kept, and a
		// different id throws. A record with no OID is skipped until save calls this again.
		if (oid != null) {
			String voidIdPv = oid.getIdPv();
			String myIdPv = getBean().getIdPv();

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

	public IConvoyeur getConvoyeur() throws DataAccessException,
			UnauthorizedOperationException {

		// New view on each call; all views share the bean and the m_departement cache.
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
				// Stores the id from the departement's OID in the bean. A null argument or a null
				// OID throws before the bean is touched.
				m_departement = departement;
				DepartementOID departementOID = (DepartementOID) departement
						.getOID();
				getBean().setIdDepartement(departementOID.getIdDepartement());
			}

			public Departement getDepartement() throws DataAccessException,
					UnauthorizedOperationException {
				// Loads the department lazily from the bean's id, only once.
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
		// The address fields write straight into the bean.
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

	public int getCas() {
		long lcas = getBean().getCas();
		// The cast keeps the low 32 bits, so a stored 4294967297 reads as 1. Stored 3 returns 3,
		// while any value outside 0 to 3, such as 7, falls back to ChambreDefunt (0).
		int icas = (int) lcas;
		switch (icas) {
		case ChambreDefunt:
		case ChambreFuneraire:
		case ChambreMortuaire:
		case Residence:
			return icas;
		}
		return ChambreDefunt;
	}

	public void setCas(int cas) {
		// Only the four codes are stored; anything else, for example 5, throws
		// IllegalArgumentException and leaves the bean unchanged.
		switch (cas) {
		case ChambreDefunt:
		case ChambreFuneraire:
		case Residence:
		case ChambreMortuaire:
			getBean().setCas(cas);
			break;
		default:
			throw new IllegalArgumentException("Valeur non supportée");
		}
	}

	/**
	 * The hospital entry date is kept in the bean's generic entry date field.
	 */
	public Date getDateEntreeEtablissementHospitalisation() {
		return getBean().getDateEntree();
	}

	public void setDateEntreeEtablissementHospitalisation(Date dateEntree) {
		getBean().setDateEntree(dateEntree);
	}

	public String getNomEtablissementHospitalisation() {
		return getBean().getNomEtablissementHospital();
	}

	public void setNomEtablissementHospitalisation(String nomEtablissement) {
		getBean().setNomEtablissementHospital(nomEtablissement);
	}

	public String getServiceEtablissementHospitalisation() {
		return getBean().getService();
	}

	public void setServiceEtablissementHospitalisation(String service) {
		getBean().setService(service);
	}

	/**
	 * The funeral room establishment name shares the bean's health establishment name field.
	 */
	public String getNomEtablissementChambreFuneraire() {
		return getBean().getNomEtablissementSante();
	}

	public void setNomEtablissementChambreFuneraire(String nomEtablissement) {
		getBean().setNomEtablissementSante(nomEtablissement);
	}

	/**
	 * Cached residence identity, null until loaded or set. save clears it when the case is not
	 * Residence.
	 */
	FunIdentiteSimple m_residenceIdentite;

	public FunIdentiteSimple getResidenceIdentite()
			throws UnauthorizedOperationException, DataAccessException {
		if (m_residenceIdentite == null) {
			FunIdentiteSimpleOID oid = new FunIdentiteSimpleOID();
			oid.setIdIdentite(getBean().getIdResidence());
			// Fetched through the identity accessor from the bean's residence id. With no valid
			// id, null is returned and nothing is cached.
			if (oid.isValid()) {
				m_residenceIdentite = ((BusinessObjectManager) getContext()
						.get(BusinessObjectManager.class)).getFunIdentiteSimpleAccessor().get(oid);
			}
		}
		return m_residenceIdentite;
	}

	public void setResidenceIdentite(FunIdentiteSimple v)
			throws UnauthorizedOperationException, DataAccessException {
		m_residenceIdentite = v;
		// The id check runs immediately, so an identity whose id conflicts with the bean's throws
		// here.
		handleResidenceIdentite();
	}

	/**
	 * Procédure de mise à jour de l'identité de résidence
	 * 
	 * @throws DataAccessException
	 */
	protected void handleResidenceIdentite() throws DataAccessException {
		if (m_residenceIdentite == null) {
			return;
		}
		// Type d'identité : résidence
		m_residenceIdentite.addTypeIdentite(8L);
		FunIdentiteSimpleOID oid = (FunIdentiteSimpleOID) m_residenceIdentite
				.getOID();
		if (oid != null) {
			String voidIdIdentite = oid.getIdIdentite();
			String myResidenceIdentite = getBean().getIdResidence();
			// Same rule as the vacation id: a null bean id takes the identity's id, an equal id is
			// kept, and a different id throws.
			if (myResidenceIdentite == null) {
				if (voidIdIdentite != null) {
					getBean().setIdResidence(voidIdIdentite);
				}
			} else if (!UtilToolkit.equals(voidIdIdentite,
					myResidenceIdentite)) {
				throw new DataAccessException(
						"Une identité de résidence a déjà été ratachée à la vacation funéraire");
			}

		}
	}

	public void save() throws UnauthorizedOperationException,
			DataAccessException, RegistrePvInvalidStateException {
		// Vérifier l'autorisation de mise à jour
		checkSaveAuthorization();
		// Executer la batterie de processeurs
		try {
			// Wrapped processor errors are only logged, so saving goes on past them.
			saveProcess();
		}
		catch (WrappedException ex) {
			defaultLogger().log(Level.SEVERE, 
					"Erreur de processeurs à la sauvegarde",
					ex);
		}
		// Only the Residence case keeps an identity. It is saved first, so the id sync sees its
		// state after the save.
		if (getCas() == Residence) {
			// Processus de mise à jour de l'identité de résidence
			if (m_residenceIdentite != null) {
				m_residenceIdentite.save();
				handleResidenceIdentite();
			}
		} else {
			// Destruction de l'identité si nécessaire
			FunIdentiteSimple identite = getResidenceIdentite();
			if (identite != null) {
				identite.delete();
			}
			// The id and cache are cleared so the bean written below no longer refers to the
			// deleted identity.
			getBean().setIdResidence(null);
			m_residenceIdentite = null;
		}
		// Traiter la vacation
		if (m_pvVacationFuneraire != null) {
			// The vacation is saved and re-synced before the bean is persisted, so the bean
			// carries its id.
			m_pvVacationFuneraire.save();
			handleVacationFuneraire();
		}
		// Mettre à jour le modèle physique;
		getBeanAccessor().save(getBean());
	}
}
