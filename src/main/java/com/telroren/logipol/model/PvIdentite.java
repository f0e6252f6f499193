/*
 * Represents a person's identity attached to a PV record, wrapping a bean from the abstract base
 * class. Plain text, date and flag fields pass straight through to the bean. Reference objects
 * (the PV record, country, nationality, qualité, street, family situation and civilité) are loaded
 * lazily: each one's id is resolved through the BusinessObjectManager accessors and cached in a
 * field. Setters write the object's id back, and most clear it on null. Address fields are read
 * into a cached Adresse value by getAdresse and written back from one by setAdresse. save fills
 * the PV id for a new bean before persisting, and delete only removes a bean that has an OID.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractPvIdentite;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.bean.IPvIdentiteBean;
import com.telroren.logipol.model.oid.CiviliteOID;
import com.telroren.logipol.model.oid.PaysOID;
import com.telroren.logipol.model.oid.QualiteMcOID;
import com.telroren.logipol.model.oid.RegistrePvOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.SituationFamilleOID;
import com.telroren.logipol.model.type.IIdentite;

import java.util.Date;
import java.util.logging.Level;

public class PvIdentite extends AbstractPvIdentite implements IIdentite
{
	/**
	 * Caches for related objects. Null means not yet loaded or unset, so each getter retries the
	 * lookup while its field stays null.
	 */
	private RegistrePv			m_pv;
	private QualiteMc				m_qualiteMc;
	private Rue						m_rue;
	private SituationFamille	m_situationFamille;
	private Civilite				m_civilite;
	/**
	 * Built once by getAdresse. Setters such as setNumVoie or setRue do not refresh it, so it
	 * keeps its earlier values until setAdresse replaces it.
	 */
	private Adresse				m_adresse;
	private Pays					m_pays;
	private Pays					m_nationalitePays;

	protected PvIdentite(IContext context) 
	{
		super(context);
	}

	@Override
	protected void initObject()
	{
		super.initObject();
	}
	
	public RegistrePv getRegistrePv() throws DataAccessException, UnauthorizedOperationException
	{
		if (m_pv == null)
		{
			RegistrePvOID oid = new RegistrePvOID();
			oid.setIdPv(this.getBean().getIdPv());
			if (oid.isValid())
			{
				m_pv = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getRegistrePvAccessor().get(oid);
			}
		}
		return m_pv;
	}

	/**
	 * A one-time link: it throws if a PV record is already cached, including one that
	 * getRegistrePv has already loaded. The bean's idPv is copied only when the record has an OID.
	 */
	void setRegistrePv(RegistrePv pv)
	{
		if (m_pv != null) throw new IllegalStateException("RegistrePv déjà défini...");
		m_pv = pv;
		RegistrePvOID oid = (RegistrePvOID) m_pv.getOID();
		if (oid != null) this.getBean().setIdPv(oid.getIdPv());
	}

	public Pays getPays() throws UnauthorizedOperationException, DataAccessException
	{
		if (m_pays == null)
		{
			PaysOID oid = new PaysOID();
			oid.setCodePays(this.getBean().getCodePays());
			if (oid.isValid())
			{
				m_pays = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getPaysAccessor().get(oid);
			}
		}
		return m_pays;
	}

	/**
	 * The parameter shadows the field, hence the explicit this. The cached country and the bean's
	 * codePays are set or cleared together.
	 */
	public void setPays(Pays m_pays)
	{
		this.m_pays = m_pays;
		if (this.m_pays != null)
		{
			PaysOID oid = (PaysOID) this.m_pays.getOID();
			this.getBean().setCodePays(oid.getCodePays());
		}
		else
		{
			this.getBean().setCodePays(null);
		}
	}

	public String getCodePostal()
	{
		return this.getBean().getCodePostal();
	}

	public String getCommuneNaissance()
	{
		return this.getBean().getCommuneNaissance();
	}

	public String getCpNaissance()
	{
		return this.getBean().getCpNaissance();
	}

	public Date getDateNaissance()
	{
		return this.getBean().getDateNaissance();
	}

	public boolean getDateNaissanceInconnue() throws DataAccessException,
			UnauthorizedOperationException
	{
		return this.getBean().getDateNaissanceInconnue();
	}

	public String getFiliation() throws DataAccessException, UnauthorizedOperationException
	{
		return this.getBean().getFiliation();
	}

	public String getLibelleVoie()
	{
		return this.getBean().getLibelleVoie();
	}

	public boolean getMajeur()
	{
		return this.getBean().getMajeur();
	}

	/**
	 * The nationality has its own cache and code, separate from getPays. An identity can therefore
	 * have a country of address different from its nationality.
	 */
	public Pays getNationalite() throws UnauthorizedOperationException,
			DataAccessException
	{
		if (m_nationalitePays == null)
		{
			PaysOID oid = new PaysOID();
			oid.setCodePays(this.getBean().getCodePaysNationalite());
			if (oid.isValid())
			{
				m_nationalitePays = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getPaysAccessor().get(oid);
			}
		}
		return m_nationalitePays;
	}

	public String getNom()
	{
		return this.getBean().getNom();
	}

	public String getNumVoie()
	{
		return this.getBean().getNumVoie();
	}

	public String getPrenom()
	{
		return this.getBean().getPrenom();
	}

	public String getProfession()
	{
		return this.getBean().getProfession();
	}

	public QualiteMc getQualiteMc() throws DataAccessException, UnauthorizedOperationException
	{
		if (m_qualiteMc == null)
		{
			QualiteMcOID oid = new QualiteMcOID();
			oid.setIdQualiteMc(this.getBean().getIdQualiteMc());
			if (oid.isValid())
			{
				m_qualiteMc = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getQualiteMcAccessor().get(oid);
			}
		}
		return m_qualiteMc;
	}

	/**
	 * Expects a non-null qualité because it reads the OID directly. setQualite(QualiteMc) is the
	 * variant that clears the id on null.
	 */
	public void setQualityMc(QualiteMc qualiteMc)
	{
		m_qualiteMc = qualiteMc;
		this.getBean().setIdQualiteMc(((QualiteMcOID) m_qualiteMc.getOID()).getIdQualiteMc());
	}

	public Rue getRue() throws DataAccessException, UnauthorizedOperationException
	{
		if (m_rue == null)
		{
			RueOID oid = new RueOID();
			oid.setIdRue(this.getBean().getIdRue());
			if (oid.isValid())
			{
				m_rue = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getRueAccessor().get(oid);
			}
		}
		return m_rue;
	}

	public void setRue(Rue rue)
	{
		m_rue = rue;
		if (m_rue != null)
		{
			this.getBean().setIdRue(((RueOID) m_rue.getOID()).getIdRue());
		}
		else
		{
			this.getBean().setIdRue(null);
		}
	}

	public boolean getRueIsLocal()
	{
		return this.getBean().getRueIsLocal();
	}

	public SituationFamille getSituation() throws DataAccessException, UnauthorizedOperationException
	{
		if (m_situationFamille == null)
		{
			SituationFamilleOID oid = new SituationFamilleOID();
			oid.setIdSituationDeFamille(this.getBean().getIdSituationDeFamille());
			if (oid.isValid())
			{
				m_situationFamille = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getSituationFamilleAccessor().get(oid);
			}
		}
		return m_situationFamille;
	}

	public String getTelephone()
	{
		return this.getBean().getTelephone();
	}
	public String getFaxMobile()
	{
		return this.getBean().getFax();
	}
	public String getEmail()
	{
		return this.getBean().getEmail();
	}

	public String getVilleName()
	{
		return this.getBean().getVille();
	}
	
	/**
	 * Derived from the linked street rather than from the free-text town name in getVilleName. It
	 * is null when no street resolves.
	 */
	public Ville getVille() throws DataAccessException, UnauthorizedOperationException
	{
		Rue rue = getRue();
		if (rue != null) return rue.getVille();
		return null;
	}
	
	public boolean getAdresseInconnue()
	{
		return this.getBean().getAdresseInconnue();
	}
	
	public void setAdresseInconnue(boolean value)
	{
		this.getBean().setAdresseInconnue(value);
	}

	public void setCodePostal(String codePostal)
	{
		this.getBean().setCodePostal(codePostal);
	}

	public void setCommuneNaissance(String communeNaissance)
	{
		this.getBean().setCommuneNaissance(communeNaissance);
	}

	public void setCpNaissance(String cpNaissance)
	{
		this.getBean().setCpNaissance(cpNaissance);
	}

	public void setDateNaissance(Date date)
	{
		this.getBean().setDateNaissance(date);
	}

	public void setDateNaissanceInconnue(boolean dateNaissanceInconnu)
	{
		this.getBean().setDateNaissanceInconnue(dateNaissanceInconnu);
	}

	public void setFiliation(String filiation)
	{
		this.getBean().setFiliation(filiation);
	}

	public void setLibelleVoie(String libelleVoie)
	{
		this.getBean().setLibelleVoie(libelleVoie);
	}

	public void setMajeur(boolean majeur)
	{
		this.getBean().setMajeur(majeur);
	}

	public void setNationalite(Pays nationalite)
	{
		this.m_nationalitePays = nationalite;
		if (this.m_nationalitePays != null)
		{
			PaysOID oid = (PaysOID) this.m_nationalitePays.getOID();
			this.getBean().setCodePaysNationalite(oid.getCodePays());
		}
		else
		{
			this.getBean().setCodePaysNationalite(null);
		}
	}

	public void setNom(String nom)
	{
		this.getBean().setNom(nom);
	}

	public void setNumVoie(String numVoie)
	{
		this.getBean().setNumVoie(numVoie);
	}

	public void setPrenom(String prenom)
	{
		this.getBean().setPrenom(prenom);
	}

	public void setProfession(String profession)
	{
		this.getBean().setProfession(profession);
	}

	public void setQualite(QualiteMc qualite)
	{
		m_qualiteMc = qualite;
		if (m_qualiteMc != null)
		{
			this.getBean().setIdQualiteMc(((QualiteMcOID) m_qualiteMc.getOID()).getIdQualiteMc());
		}
		else
		{
			this.getBean().setIdQualiteMc(null);
		}
	}

	public void setRueIsLocal(boolean rueIsLocal)
	{
		this.getBean().setRueIsLocal(rueIsLocal);
	}

	public void setSituation(SituationFamille situation)
	{
		m_situationFamille = situation;
		if (m_situationFamille != null)
		{
			this.getBean().setIdSituationDeFamille(((SituationFamilleOID) m_situationFamille.getOID()).getIdSituationDeFamille());
		}
		else
		{
			this.getBean().setIdSituationDeFamille(null);
		}
	}

	public void setTelephone(String telephone)
	{
		this.getBean().setTelephone(telephone);
	}

	public void setVilleName(String villeName)
	{
		this.getBean().setVille(villeName);
	}

	public Civilite getCivilite() throws DataAccessException, UnauthorizedOperationException
	{
		if (m_civilite == null)
		{
			CiviliteOID oid = new CiviliteOID();
			oid.setIdCivilite(this.getBean().getIdCivilite());
			if (oid.isValid())
			{
				m_civilite = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getCiviliteAccessor().get(oid);
			}
		}
		return m_civilite;
	}

	public void setCivilite(Civilite civilite) throws DataAccessException, UnauthorizedOperationException
	{
		m_civilite = civilite;
		if (civilite != null)
		{
			CiviliteOID oid = (CiviliteOID) civilite.getOID();
			this.getBean().setIdCivilite(oid.getIdCivilite());
		}
		else
		{
			this.getBean().setIdCivilite(null);
		}
	}

	public boolean equals(IIdentite identite)
	{
		// FIXME implement
		return false;
	}

	/**
	 * remplie is the inverse of the adresseInconnue flag. pays and rue come from the lazy getters,
	 * so the first call can trigger two lookups.
	 */
	public Adresse getAdresse() throws DataAccessException, UnauthorizedOperationException
	{
		if (m_adresse == null)
		{
			m_adresse = new Adresse();
			m_adresse.codePostal = this.getCodePostal();
			m_adresse.isLocal = this.getRueIsLocal();
			m_adresse.nomVoie = this.getLibelleVoie();
			m_adresse.numVoie = this.getNumVoie();
			m_adresse.complement = this.getBean().getComplementAdresse();
			m_adresse.commune = this.getVilleName();
			m_adresse.remplie = !this.getAdresseInconnue();
			m_adresse.pays = this.getPays();
			m_adresse.rue = this.getRue();
		}
		return m_adresse;
	}

	public IQualite getQualite() throws DataAccessException, UnauthorizedOperationException
	{
		return this.getQualiteMc();
	}

	/**
	 * adresse must be non-null. In the local and non-local branches, only the isLocal flag and the
	 * street differ: a non-local address keeps its text fields but drops the linked street. For an
	 * unknown address, the text fields are set to empty strings and the country and street to
	 * null. numVoie and the complement are not changed in that case.
	 */
	public void setAdresse(Adresse adresse)
	{
		m_adresse = adresse;
		if (adresse.remplie)
		{
			this.setAdresseInconnue(false);
			this.setNumVoie(adresse.numVoie);
			this.getBean().setComplementAdresse(adresse.complement);
			if (adresse.isLocal)
			{
				this.setRueIsLocal(true);
				this.setRue(adresse.rue);
				this.setLibelleVoie(adresse.nomVoie);
				this.setVilleName(adresse.commune);
				this.setCodePostal(adresse.codePostal);
				this.setPays(adresse.pays);
			}
			else
			{
				this.setRueIsLocal(false);
				this.setRue(null);
				this.setLibelleVoie(adresse.nomVoie);
				this.setVilleName(adresse.commune);
				this.setCodePostal(adresse.codePostal);
				this.setPays(adresse.pays);
			}
		}
		else
		{
			this.setAdresseInconnue(true);
			this.setRueIsLocal(false);
			this.setRue(null);
			this.setLibelleVoie("");
			this.setVilleName("");
			this.setCodePostal("");
			this.setPays(null);
		}
	}

	/**
	 * The argument is cast to QualiteMc, so any other IQualite implementation raises
	 * ClassCastException before setQualityMc runs.
	 */
	public void setQualite(IQualite qualite) throws DataAccessException, UnauthorizedOperationException
	{
		this.setQualityMc((QualiteMc) qualite);
	}

	public void setSituationDeFamille(SituationFamille SituationDeFamille) throws DataAccessException, UnauthorizedOperationException
	{
		this.setSituation(SituationDeFamille);	
	}

	/**
	 * A bean without an OID takes its idPv from getRegistrePv. A new identity therefore needs a PV
	 * record linked or resolvable from the bean first. Processor errors are logged and the bean is
	 * saved anyway.
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException
	{
		this.checkSaveAuthorization();
		IPvIdentiteBean bean = this.getBean();
		if (bean.getOID() == null)
		{
			bean.setIdPv(((RegistrePvOID) this.getRegistrePv().getOID()).getIdPv());
		}
		try
		{
			this.saveProcess();
		}
		catch (WrappedException e)
		{
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		getBeanAccessor().save(bean);
	}

	/**
	 * Uses the same authorization check as save. The delete processors run even for a bean that
	 * was never persisted, but the accessor delete happens only when the bean has an OID.
	 */
	public void delete() throws DataAccessException, UnauthorizedOperationException
	{
		this.checkSaveAuthorization();
		try
		{
			this.deleteProcess();
		}
		catch (WrappedException e)
		{
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", e);
		}
		IPvIdentiteBean bean = this.getBean();
		if (bean.getOID() != null)
		{
			getBeanAccessor().delete(bean);
		}
	}

}
