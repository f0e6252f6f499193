package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractFunIdentiteSimple;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.oid.CiviliteOID;
import com.telroren.logipol.model.oid.DefuntIdentiteOID;
import com.telroren.logipol.model.oid.PaysOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.type.ILightIdentite;

import java.util.logging.Level;

/**
 * Homme d'identité simplifié rattachable à un registre
 * 
 */
public class FunIdentiteSimple extends AbstractFunIdentiteSimple implements
		ILightIdentite {

	/**
	 * Identité par défaut sans rien.
	 * 
	 */
	public static final long NONE = 0x0;
	/**
	 * Identité ayant déposé la demande du fichier.
	 * 
	 */
	public static final long DEMANDEUR = 0x2;
	/**
	 * Identité ayant exhumé un defunt d'un réemploi
	 * 
	 */
	public static final long REMPLACANT_EXHUMATION = 0x4;
	/**
	 * Identité ayant été le lieu de résidence du défunt
	 * 
	 */
	public static final long RESIDENCE_MISE_EN_BIERE = 0x8;

	private Rue m_oRue;

	private Pays m_pays;

	private Civilite m_civilite;

	private DefuntIdentite m_defuntIdentite;

	private Adresse m_adresse;

	/**
	 * Création d'un FunIdentiteSimple
	 * 
	 * @param context
	 *            Contexte d'execution
	 */
	protected FunIdentiteSimple(IContext context) {
		super(context);
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractFunIdentiteSimple#initObject()
	 */
	@Override
	protected void initObject() {

	}

	/**
	 * @return the adresseInconnue
	 */
	public boolean getAdresseInconnue() {
		return getBean().getAdresseInconnue();
	}

	/**
	 * @return the codePostal
	 */
	public String getCodePostal() {
		return getBean().getCodePostal();
	}

	/**
	 * @return the complementAdresse
	 */
	public String getComplementAdresse() {
		return getBean().getComplementAdresse();
	}

	/**
	 * @param oRue
	 *            the oRue to set
	 */
	public void setRue(Rue oRue) {
		this.m_oRue = oRue;
	}

	/**
	 * @return the oRue
	 * @throws UnauthorizedOperationException
	 * @throws DataAccessException
	 */
	public Rue getRue() throws DataAccessException,
			UnauthorizedOperationException {
		// Loaded on first access and then cached. setRue never updates the stored street id, so
		// save() is where the bean is brought in line with the cached street.
		if (m_oRue == null) {
			RueOID rueKey = new RueOID();
			rueKey.setIdRue(getBean().getIdRue());

			m_oRue = ((BusinessObjectManager) getContext().get(
					BusinessObjectManager.class)).getRueAccessor().get(rueKey);

		}
		return m_oRue;
	}

	/**
	 * @return the libelleVoie
	 */
	public String getLibelleVoie() {
		return getBean().getLibelleVoie();
	}

	/**
	 * @return the nom
	 */
	public String getNom() {
		return getBean().getNom();
	}

	/**
	 * @return the numVoie
	 */
	public String getNumVoie() {
		return getBean().getNumVoie();
	}

	/**
	 * @return the pays
	 * @throws UnauthorizedOperationException
	 * @throws DataAccessException
	 */
	public Pays getPays() throws UnauthorizedOperationException,
			DataAccessException {
		if (m_pays == null) {
			PaysOID paysKey = new PaysOID();
			paysKey.setCodePays(getBean().getCodePays());

			// An unset country code leaves the result null. Because of that, the lookup is retried
			// on every call until a country is found.
			if (paysKey.isValid())
				m_pays = ((BusinessObjectManager) getContext().get(
						BusinessObjectManager.class)).getPaysAccessor().get(
						paysKey);

		}
		return m_pays;
	}

	/**
	 * @param pays
	 *            the pays to set
	 */
	public void setPays(Pays pays) {
		this.m_pays = pays;
		// Keeps the bean's country code in step with the cached object. Passing null clears both.
		if (pays != null)
			getBean().setCodePays(((PaysOID) pays.getOID()).getCodePays());
		else
			getBean().setCodePays(null);

	}

	/**
	 * @return the prenom
	 */
	public String getPrenom() {
		return getBean().getPrenom();
	}

	/**
	 * @return the rueIsLocal
	 */
	public boolean getRueIsLocal() {
		return getBean().getRueIsLocal();
	}

	/**
	 * @return the telephone
	 */
	public String getTelephone() {
		return getBean().getTelephone();
	}

	/**
	 * @param adresseInconnue
	 *            the adresseInconnue to set
	 */
	public void setAdresseInconnue(boolean adresseInconnue) {
		getBean().setAdresseInconnue(adresseInconnue);
	}

	/**
	 * @param codePostal
	 *            the codePostal to set
	 */
	public void setCodePostal(String codePostal) {
		getBean().setCodePostal(codePostal);
	}

	/**
	 * @param complementAdresse
	 *            the complementAdresse to set
	 */
	public void setComplementAdresse(String complementAdresse) {
		getBean().setComplementAdresse(complementAdresse);
	}

	/**
	 * @param libelleVoie
	 *            the libelleVoie to set
	 */
	public void setLibelleVoie(String libelleVoie) {
		getBean().setLibelleVoie(libelleVoie);
	}

	/**
	 * @param nom
	 *            the nom to set
	 */
	public void setNom(String nom) {
		getBean().setNom(nom);
	}

	/**
	 * @param numVoie
	 *            the numVoie to set
	 */
	public void setNumVoie(String numVoie) {
		getBean().setNumVoie(numVoie);
	}

	/**
	 * @param prenom
	 *            the prenom to set
	 */
	public void setPrenom(String prenom) {
		getBean().setPrenom(prenom);
	}

	/**
	 * @param rueIsLocal
	 *            the rueIsLocal to set
	 */
	public void setRueIsLocal(boolean rueIsLocal) {
		getBean().setRueIsLocal(rueIsLocal);
	}

	/**
	 * @param telephone
	 *            the telephone to set
	 */
	public void setTelephone(String telephone) {
		getBean().setTelephone(telephone);
	}

	/**
	 * @param ville
	 *            the ville to set
	 */
	public void setVille(String ville) {
		getBean().setVille(ville);
	}

	public void setCivilite(Civilite civilite) throws DataAccessException,
			UnauthorizedOperationException {
		this.m_civilite = civilite;
		if (civilite != null) {
			CiviliteOID oid = (CiviliteOID) civilite.getOID();
			getBean().setIdCivilite(oid.getIdCivilite());
		} else
			getBean().setIdCivilite(null);
	}

	/**
	 * Loaded on first access from the stored civility id, and only when that id is valid.
	 * Otherwise the result is null.
	 */
	public Civilite getCivilite() throws DataAccessException,
			UnauthorizedOperationException {
		if (m_civilite == null) {
			CiviliteOID oid = new CiviliteOID();
			oid.setIdCivilite(getBean().getIdCivilite());
			if (oid.isValid()) {
				m_civilite = ((BusinessObjectManager) getContext().get(
						BusinessObjectManager.class)).getCiviliteAccessor()
						.get(oid);
			}
		}
		return m_civilite;
	}

	/**
	 * Concatène un type d'identié simple à celle déjà existant.
	 * 
	 * @param type
	 *            Type d'Identite simple
	 */
	public void addTypeIdentite(long type) {
		// Sets the given flag bits without clearing the existing ones. For example, 0x2
		// (DEMANDEUR) | 0x8 (RESIDENCE_MISE_EN_BIERE) gives 0xA, and adding the same type twice
		// leaves the value unchanged.
		long typeIdentite = getBean().getTypeIdentite();
		getBean().setTypeIdentite(typeIdentite | type);
	}

	/**
	 * Enlève le type d'identité
	 * 
	 * @param type
	 *            Type d'Identite simple
	 */
	public void removeTypeIdentite(long type) {
		// Clears only the given bits. For example, 0xA & ~0x2 gives 0x8, and removing a type that
		// is not set changes nothing.
		long typeIdentite = getBean().getTypeIdentite();
		getBean().setTypeIdentite(typeIdentite & ~type);
	}

	/**
	 * Positionne le type de l'intervenant.
	 * 
	 * @param typeIdentite
	 */
	public void setTypeIdentite(long typeIdentite) {
		// Overwrites the whole combination of flags. Use addTypeIdentite to keep the roles already
		// set.
		getBean().setTypeIdentite(typeIdentite);
	}

	/**
	 * Retourne la combinatoire des roles.
	 * 
	 * @return Le champ
	 */
	public long getTypeIdentite() {
		return getBean().getTypeIdentite();
	}

	/**
	 * Est il l'un des types d'identités.
	 * 
	 * @param type
	 *            Type d'identité
	 * @return Relation de l'intervenant
	 */
	public boolean isTypeIdentite(long type) {
		// True only when every bit of type is set. With a stored 0xA, asking for 0x2 or 0xA gives
		// true, but 0x6 gives false. NONE (0) always gives true.
		return ((this.getTypeIdentite() & type) == type);
	}

	/**
	 * The lookup uses the stored deceased id of this record.
	 */
	public DefuntIdentite getDefuntIdentite() throws DataAccessException,
			UnauthorizedOperationException {
		if (m_defuntIdentite == null) {
			DefuntIdentiteOID oid = new DefuntIdentiteOID();
			oid.setIdIdentite(this.getBean().getIdDefunt());
			if (oid.isValid()) {
				m_defuntIdentite = ((BusinessObjectManager) getContext().get(
						BusinessObjectManager.class)).getDefuntIdentiteAccessor()
						.get(oid);
			}
		}
		return m_defuntIdentite;
	}

	public void setDefuntIdentite(DefuntIdentite identite)
			throws DataAccessException, UnauthorizedOperationException {
		this.m_defuntIdentite = identite;

		handleDefuntIdentite();
	}

	/**
	 * Traitrer le defunt Identite.
	 * 
	 * @throws DataAccessException
	 */
	protected void handleDefuntIdentite() throws DataAccessException {
		// With no linked deceased there is nothing to reconcile, so an id already on the bean is
		// left untouched.
		if (m_defuntIdentite == null)
			return;

		DefuntIdentiteOID oid = (DefuntIdentiteOID) m_defuntIdentite.getOID();
		if (oid != null) {
			String identite = oid.getIdIdentite();
			String bean = this.getBean().getIdDefunt();
			// Once the bean carries a deceased id, it may only be reconfirmed with the same id. A
			// different deceased makes the method throw instead of replacing the link.
			if (bean != null) {
				if (!UtilToolkit.equals(identite, bean))
					throw new DataAccessException(
							"Un defunt a déjà été rattaché à cette fiche");
			} else {
				// A deceased object whose OID has no id yet, for example one that is not yet
				// saved, leaves the bean unlinked. The next save call runs this step again.
				if (identite != null)
					this.getBean().setIdDefunt(identite);
			}
		}
	}

	/**
	 * @see com.telroren.logipol.model.abstracted.AbstractFunIdentiteSimple#save()
	 */
	@Override
	public void save() throws DataAccessException,
			UnauthorizedOperationException {
		this.checkSaveAuthorization();

		// Recalage pour les adresses
		if (getRue() != null && getRueIsLocal()) {
			getBean().setIdRue(((RueOID) getRue().getOID()).getIdRue());
			getBean().setVille(getRue().getVille().getLibelleVille());
			getBean().setCodePostal(getRue().getVille().getCodePostal());
			getBean().setLibelleVoie(getRue().getLibelleClair());
		}
		

		// Processor failures are only logged, so the save still goes ahead.
		try {
			saveProcess();
		} catch (WrappedException ex) {
			defaultLogger().log(Level.SEVERE,
					"Erreur de processeurs à la sauvegarde", ex);
		}

		// Coup de synchronisation à la fin.
		this.handleDefuntIdentite();

		getBeanAccessor().save(getBean());
	}

	void delete() throws DataAccessException,
			UnauthorizedOperationException {
		this.checkSaveAuthorization();

		// A record that was never stored has nothing to delete, so only an existing OID triggers
		// the accessor.
		if (this.getOID() != null && !this.getOID().isNew())
			getBeanAccessor().delete(getBean());
	}

	/**
	 * @see com.telroren.logipol.model.type.ILightIdentite#equals(com.telroren.logipol.model.type.ILightIdentite)
	 */
	public boolean equals(ILightIdentite identite) {
		// Never reports two identities as equal, even the same instance.
		return false;
	}

	/**
	 * @see com.telroren.logipol.model.type.ILightIdentite#getAdresse()
	 */
	public Adresse getAdresse() throws DataAccessException,
			UnauthorizedOperationException {
		// Built once from the bean fields and cached. Later setters do not rebuild it, except
		// setAdresse, which replaces it.
		if (m_adresse == null) {
			m_adresse = new Adresse();
			m_adresse.codePostal = this.getCodePostal();
			m_adresse.commune = this.getNomVille();
			m_adresse.isLocal = this.getRueIsLocal();
			m_adresse.nomVoie = this.getLibelleVoie();
			m_adresse.numVoie = this.getNumVoie();
			m_adresse.remplie = !this.getAdresseInconnue();
			m_adresse.pays = this.getPays();
			m_adresse.rue = this.getRue();
			m_adresse.complement = this.getBean().getComplementAdresse();
		}
		return m_adresse;
	}

	/**
	 * @see com.telroren.logipol.model.type.ILightIdentite#getEmail()
	 */
	public String getEmail() throws DataAccessException,
			UnauthorizedOperationException {
		return getBean().getEmail();
	}

	/**
	 * @see com.telroren.logipol.model.type.ILightIdentite#setEmail(java.lang.String)
	 */
	public void setEmail(String email) throws DataAccessException,
			UnauthorizedOperationException {
		getBean().setEmail(email);
	}

	/**
	 * @see com.telroren.logipol.model.type.ILightIdentite#getFax()
	 */
	public String getFax() throws DataAccessException,
			UnauthorizedOperationException {
		return getBean().getFax();
	}

	/**
	 * @see com.telroren.logipol.model.type.ILightIdentite#setFax(java.lang.String)
	 */
	public void setFax(String fax) throws DataAccessException,
			UnauthorizedOperationException {
		getBean().setFax(fax);
	}

	/**
	 * @see com.telroren.logipol.model.type.ILightIdentite#getNomVille()
	 */
	public String getNomVille() throws DataAccessException,
			UnauthorizedOperationException {
		return getBean().getVille();
	}

	/**
	 * @see com.telroren.logipol.model.type.ILightIdentite#getQualite()
	 */
	public IQualite getQualite() throws DataAccessException,
			UnauthorizedOperationException {
		return null;
	}

	/**
	 * @see com.telroren.logipol.model.type.ILightIdentite#getVille()
	 */
	public Ville getVille() throws DataAccessException,
			UnauthorizedOperationException {
		// Goes through the referenced street, so it throws a NullPointerException when no street
		// is linked. For non-local addresses, use getNomVille instead.
		return this.getRue().getVille();
	}

	/**
	 * @see com.telroren.logipol.model.type.ILightIdentite#setAdresse(com.telroren.logipol.model.Adresse)
	 */
	public void setAdresse(Adresse adresse) throws DataAccessException,
			UnauthorizedOperationException {
		m_adresse = adresse;
		// The object passed in is cached as is, so a null address fails at this check. The
		// complement is written only when the address is filled in, and clearing the address
		// leaves any earlier complement and street number on the bean.
		if(adresse.remplie){
			this.setAdresseInconnue(false);
			this.setNumVoie(adresse.numVoie);
			this.getBean().setComplementAdresse(adresse.complement);
			if(adresse.isLocal){
				this.setRueIsLocal(true);
				this.setRue(adresse.rue);
				this.setLibelleVoie(adresse.nomVoie);
				this.setNomVille(adresse.commune);
				this.setCodePostal(adresse.codePostal);
				this.setPays(adresse.pays);
			}else{
				this.setRueIsLocal(false);
				// A non-local address drops the cached street. The bean's street id is kept until
				// it is overwritten.
				this.setRue(null);
				this.setLibelleVoie(adresse.nomVoie);
				this.setNomVille(adresse.commune);
				this.setCodePostal(adresse.codePostal);
				this.setPays(adresse.pays);
			}
		}else{
			this.setAdresseInconnue(true);
			this.setRueIsLocal(false);
			this.setRue(null);
			this.setLibelleVoie("");
			this.setNomVille("");
			this.setCodePostal("");
			this.setPays(null);
		}
	}

	/**
	 * @see com.telroren.logipol.model.type.ILightIdentite#setNomVille(java.lang.String)
	 */
	public void setNomVille(String ville) throws DataAccessException,
			UnauthorizedOperationException {
		getBean().setVille(ville);
	}

	/**
	 * @see com.telroren.logipol.model.type.ILightIdentite#setQualite(com.telroren.logipol.model.adapter.IQualite)
	 */
	public void setQualite(IQualite qualite) throws DataAccessException,
			UnauthorizedOperationException {
		
	}

}
