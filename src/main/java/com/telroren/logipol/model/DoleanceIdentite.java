/*
 * Stores the identity attached to a doleance (civility, name, phone, email, fax, quality and
 * postal address) in a bean from the parent class, and persists it through the bean accessor.
 * Linked objects (doleance, quality, street, country, civility) are loaded lazily from the
 * BusinessObjectManager in the context, using an OID built from the id kept in the bean, and
 * cached in fields. Their setters store the object and write its id into the bean. The address can
 * be read or written field by field or as one Adresse value. save re-derives a local street's
 * address before writing the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractDoleanceIdentite;
import com.telroren.logipol.model.adapter.IQualite;
import com.telroren.logipol.model.bean.IDoleanceIdentiteBean;
import com.telroren.logipol.model.oid.CiviliteOID;
import com.telroren.logipol.model.oid.DoleanceOID;
import com.telroren.logipol.model.oid.PaysOID;
import com.telroren.logipol.model.oid.QualiteDoleanceOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.type.ILightIdentite;

public class DoleanceIdentite extends AbstractDoleanceIdentite 
implements ILightIdentite{

	protected DoleanceIdentite(IContext context){
		super(context);
	}
	
	
	/**
	 * Parent doleance, cached after the first lookup or set once through setDoleance; while it
	 * stays null, getDoleance queries again on each call.
	 */
	protected Doleance m_doleance = null;
	
	private QualiteDoleance m_oQualite = null;
	private Rue m_oRue = null;
	private Civilite m_civilite = null;
	private Pays m_pays = null;
	
	/**
	 * Cached Adresse snapshot, filled by getAdresse or replaced by setAdresse.
	 */
	private Adresse m_adresse = null;
	
	@Override
	protected void initObject() {
	}
	
	
	/**
	 * Returns null without querying when the bean's doleance id does not form a valid OID.
	 */
	public Doleance getDoleance () throws DataAccessException, UnauthorizedOperationException{
		if (m_doleance == null){
			DoleanceOID doleanceOID = new DoleanceOID();
			doleanceOID.setIdDoleance(getBean().getIdDoleance());
			if (doleanceOID.isValid()){
				m_doleance = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getDoleanceAccessor().get(doleanceOID);
			}
		}
		return m_doleance;
	}

	/**
	 * May be called only once per instance: a second call throws IllegalStateException, even with
	 * the same doleance. The id is copied into the bean only when the doleance already has an OID;
	 * otherwise the bean id is written later by save.
	 */
	void setDoleance (Doleance doleance){
		if (m_doleance != null){
			throw new IllegalStateException("Doleance déjà défini...");
		}
		m_doleance = doleance;
		DoleanceOID oid = (DoleanceOID) m_doleance.getOID();
		if (oid != null){
			this.getBean().setIdDoleance(oid.getIdDoleance());
		}	
	}
	
	

	/**
	 * A null argument only clears the cached object. The bean keeps its previous quality id, so
	 * the next getQualiteDoleance loads that quality again.
	 */
	public void setQualiteDoleance(QualiteDoleance oQualite) {
		m_oQualite = oQualite;
		if (m_oQualite != null) {
			QualiteDoleanceOID oid = (QualiteDoleanceOID) m_oQualite.getOID();
			getBean().setIdQualiteDoleance(oid.getIdQualiteDoleance());
		}
	}

	/**
	 * Unlike the doleance lookup, the OID is not checked for validity before the accessor is
	 * called.
	 */
	public QualiteDoleance getQualiteDoleance() throws DataAccessException, UnauthorizedOperationException{
		if (m_oQualite == null) {
			QualiteDoleanceOID oid = new QualiteDoleanceOID();
			oid.setIdQualiteDoleance(getBean().getIdQualiteDoleance());
			m_oQualite = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getQualiteDoleanceAccessor().get(oid);
		}
		return m_oQualite;
	}
	
	
	public boolean getAdresseInconnue(){
		return this.getBean().getAdresseInconnue();
	}

	public String getCodePostal(){
		return this.getBean().getCodePostal();
	}
	
	public String getComplementAdresse(){
		return this.getBean().getComplementAdresse();
	}

	/**
	 * A non-null street overwrites the bean's street label, street id, city name and postal code
	 * with the street's own values. Null clears only the street id and leaves those copied texts
	 * in place.
	 */
	public void setRue (Rue rue) throws DataAccessException, UnauthorizedOperationException {
		m_oRue = rue;
		if (m_oRue != null){
			this.getBean().setLibelleVoie(m_oRue.getLibelleClair());
			this.getBean().setIdRue(((RueOID)m_oRue.getOID()).getIdRue());	
			this.getBean().setVille(m_oRue.getVille().getLibelleVille());
			this.getBean().setCodePostal(m_oRue.getVille().getCodePostal());
		} else {
			this.getBean().setIdRue(null);

		}
	}
	
	
	/**
	 * A null result is not cached, so each call with no street retries the lookup.
	 */
	public Rue getRue () throws DataAccessException, UnauthorizedOperationException{
		if (m_oRue == null){
			RueOID oid = new RueOID();
			oid.setIdRue(getBean().getIdRue());
			m_oRue = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getRueAccessor().get(oid);
		}
		return m_oRue;
	}
	
	public String getLibelleVoie(){
		return this.getBean().getLibelleVoie();
	}
	
	public String getNom(){
		return this.getBean().getNom();
	}
	public String getNumVoie(){
		return this.getBean().getNumVoie();
	}
	
	/**
	 * The country is looked up only when its code forms a valid OID; otherwise null is returned
	 * and the next call tries again.
	 */
	public Pays getPays() throws UnauthorizedOperationException, DataAccessException {
		if (m_pays == null){
			String codePays=this.getBean().getCodePays();
			PaysOID poid=new PaysOID();
			poid.setCodePays(codePays);
			if (poid.isValid()){
				m_pays=((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getPaysAccessor().get(poid);
			}
		}
		return m_pays;
	}
	
	/**
	 * Null clears the country code in the bean, unlike setQualiteDoleance, which leaves its id
	 * untouched.
	 */
	public void setPays(Pays pays) {
		m_pays = pays;
		if (m_pays != null) {
			PaysOID oid = (PaysOID) m_pays.getOID();
			String sId = oid.getCodePays();
			this.getBean().setCodePays(sId);
		} else {
			this.getBean().setCodePays(null);
		}	
	}

	public String getPrenom(){
		return this.getBean().getPrenom();
	}
	public boolean getRueIsLocal(){
		return this.getBean().getRueIsLocal();
	}
	public String getTelephone(){
		return this.getBean().getTelephone();
	}
	public void setAdresseInconnue(boolean adresseInconnue){
		this.getBean().setAdresseInconnue(adresseInconnue);
	}
	public void setCodePostal(String codePostal){
		this.getBean().setCodePostal(codePostal);
	}
	public void setComplementAdresse(String complementAdresse){
		this.getBean().setComplementAdresse(complementAdresse);
	}
	
	public void setLibelleVoie(String s){
		this.getBean().setLibelleVoie(s);
	}
	
	public void setNom(String nom){
		this.getBean().setNom(nom);
	}
	public void setNumVoie(String numVoie){
		this.getBean().setNumVoie(numVoie);
	}
	public void setPrenom(String prenom){
		this.getBean().setPrenom(prenom);
	}
	public void setRueIsLocal(boolean rueIsLocal){
		this.getBean().setRueIsLocal(rueIsLocal);
	}
	public void setTelephone(String telephone){
		this.getBean().setTelephone(telephone);
	}
	
	public void setVille(String ville){
		this.getBean().setVille(ville);
	}
	
	public Civilite getCivilite() throws DataAccessException, UnauthorizedOperationException {
		if (m_civilite == null){
			
			String idCivilite = this.getBean().getIdCivilite();
			CiviliteOID cOID = new CiviliteOID();
			cOID.setIdCivilite(idCivilite);
			if (cOID.isValid()){
				m_civilite = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getCiviliteAccessor().get(cOID);
			}
		}
		return m_civilite;
	}
	
	/**
	 * Same rule as setPays: null writes a null civility id into the bean.
	 */
	public void setCivilite (Civilite civilite) throws DataAccessException, UnauthorizedOperationException{
		m_civilite=civilite;
		
		if(m_civilite!=null){
			CiviliteOID oid = (CiviliteOID) m_civilite.getOID();
			String sId = oid.getIdCivilite();
			this.getBean().setIdCivilite(sId);
		}else {
			this.getBean().setIdCivilite(null);
		}
	}
	
	/**
	 * Checks authorization first, then resolves the doleance, street and quality through their
	 * lazy getters and rewrites their ids in the bean before saving. When the street is local,
	 * city, postal code and street label are copied again from the street, so values set with
	 * setNomVille, setCodePostal or setLibelleVoie are replaced. The doleance and quality must
	 * resolve to objects, since their OIDs are read directly.
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException{
		checkSaveAuthorization();
		
		//Vérifié que le doleance est définie
		getBean().setIdDoleance(((DoleanceOID)this.getDoleance().getOID()).getIdDoleance());
		
		//Rue locale : adresse reprise de la rue
		if(this.getRue()!=null && this.getRueIsLocal()){
			
			getBean().setIdRue(((RueOID)this.getRue().getOID()).getIdRue());
			getBean().setVille(this.getRue().getVille().getLibelleVille());
			getBean().setCodePostal(this.getRue().getVille().getCodePostal());
			
			getBean().setLibelleVoie(this.getRue().getLibelleClair());
		}
		
		//Vérifié que le qualité est définie
		QualiteDoleanceOID oidQ = (QualiteDoleanceOID) this.getQualiteDoleance().getOID();
		getBean().setIdQualiteDoleance(oidQ.getIdQualiteDoleance());
		
		getBeanAccessor().save(getBean());
	}
	
	/**
	 * The accessor is asked to delete only when the bean has an OID; otherwise nothing happens and
	 * no error is raised.
	 */
	public void delete() throws DataAccessException, UnauthorizedOperationException{
		checkSaveAuthorization();
		
		IDoleanceIdentiteBean bean = getBean();
		if (bean.getOID()!=null){
			getBeanAccessor().delete(bean);
		}
	}


	public boolean equals(ILightIdentite identite) {
		return false;
	}

	





	/**
	 * Built once from the bean's current values and then cached. Later setters such as
	 * setCodePostal or setNumVoie do not refresh it; only setAdresse replaces it. remplie is the
	 * inverse of the unknown-address flag, and country and street come through their lazy getters.
	 */
	public Adresse getAdresse() throws DataAccessException, UnauthorizedOperationException {
		if (m_adresse == null){
			m_adresse = new Adresse();
			m_adresse.codePostal=getCodePostal();
			m_adresse.commune=getNomVille();
			m_adresse.isLocal=getRueIsLocal();
			m_adresse.nomVoie=getLibelleVoie();
			m_adresse.numVoie=getNumVoie();
			m_adresse.complement=getBean().getComplementAdresse();
			m_adresse.remplie=!getAdresseInconnue();
			m_adresse.pays = getPays();
			m_adresse.rue = getRue();
		}
		return m_adresse;
	}

	public IQualite getQualite() throws DataAccessException, UnauthorizedOperationException { return this.getQualiteDoleance(); }
	/**
	 * The cast throws ClassCastException for any IQualite that is not a QualiteDoleance.
	 */
	public void setQualite(IQualite qualite) throws DataAccessException, UnauthorizedOperationException { this.setQualiteDoleance((QualiteDoleance) qualite); }

	/**
	 * Goes through the street, whereas getNomVille returns the city name stored in the bean.
	 */
	public Ville getVille() throws DataAccessException, UnauthorizedOperationException{
		return getRue().getVille();
	}
	
	public String getNomVille() throws DataAccessException, UnauthorizedOperationException {
		return getBean().getVille();
	}
	
	/**
	 * Keeps the given object as the cached address and writes its fields into the bean. For a
	 * filled local address, setRue runs before setLibelleVoie, setNomVille and setCodePostal, so
	 * the address's own texts overwrite those setRue copied from the street. A filled non-local
	 * address drops the street. An unknown address sets label, city and postal code to empty
	 * strings and clears street and country, while number and complement keep their earlier
	 * values.
	 */
	public void setAdresse(Adresse adresse) throws DataAccessException, UnauthorizedOperationException {
		m_adresse = adresse;
		if (m_adresse.remplie){
			setAdresseInconnue(false);
			setNumVoie(adresse.numVoie);
			this.getBean().setComplementAdresse(m_adresse.complement);
			if (m_adresse.isLocal) {		
				setRueIsLocal(true);
				setRue(m_adresse.rue);
				setLibelleVoie(m_adresse.nomVoie);
				setNomVille(m_adresse.commune);
				setCodePostal(adresse.codePostal);
				setPays(m_adresse.pays);
			} else {
				setRueIsLocal(false);
				setRue(null);
				setLibelleVoie(m_adresse.nomVoie);
				setNomVille(m_adresse.commune);
				setCodePostal(adresse.codePostal);
				setPays(m_adresse.pays);		
			}
		} else {
			setAdresseInconnue(true);
			setRueIsLocal(false);
			setRue(null);
			setLibelleVoie("");
			setNomVille("");
			setCodePostal("");
			setPays(null);
		}
	}
	
	public void setNomVille(String sNomVille) throws DataAccessException, UnauthorizedOperationException {
		this.getBean().setVille(sNomVille);
	}

	public String getEmail() throws DataAccessException, UnauthorizedOperationException {
		return this.getBean().getEmail();
	}

	public void setEmail(String sEmail) throws DataAccessException, UnauthorizedOperationException {
		this.getBean().setEmail(sEmail);
		
	}

	public String getFax() throws DataAccessException, UnauthorizedOperationException {
		return this.getBean().getFax();
	}

	public void setFax(String sFax) throws DataAccessException, UnauthorizedOperationException {
		this.getBean().setFax(sFax);
		
	}

	

}
