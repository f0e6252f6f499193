/*
 * Holds one record of text, date and flag values together with an identifier object, and tracks
 * whether any value has changed. Each setter compares the new value with the stored one through
 * areEqual and calls setModified only when they differ, so the modified state reflects real
 * changes rather than calls. The identifier comes from the OID when one is set and otherwise from
 * a stored string, and equals, hashCode and copy all read it through getIdWebDoleance so that the
 * two sources stay consistent. equals and hashCode cover the same 24 values in the same order, and
 * copy produces a detached bean that keeps those values but no OID.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IWebDoleancesBean;
import com.telroren.logipol.model.oid.WebDoleancesOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * setModified and areEqual are called throughout but not defined here, so they come from the
 * supertypes; every change-tracking rule below depends on how they behave.
 */
public class WebDoleancesBean extends AbstractBean implements IWebDoleancesBean
{
	/**
	 * Only a WebDoleancesOID can be stored here, because setOID rejects anything else. When it is
	 * non-null, it supplies the identifier returned by getIdWebDoleance and overrides
	 * m_strIdWebDoleance.
	 */
	private OID    m_oid; 

	/**
	 * Fallback identifier, read only when m_oid is null. Within this class, only copy() writes it,
	 * which is how a copy keeps its identifier without carrying an OID.
	 */
	private String m_strIdWebDoleance;
	private String m_strIdDoleance;
	private String m_strHoroAgentCreation;
	private String m_strHoroAgentModification;
	private Date   m_dtHoroDateCreation;
	private Date   m_dtHoroDateModification;
	private String m_strObjet;
	private String m_strDescription;
	private Date   m_dtDateFait;
	private Date   m_dtDateSaisie;
	private String m_strNomInternaute;
	private String m_strPrenomInternaute;
	private String m_strEmailInternaute;
	private String m_strTelephoneInternaute;
	private String m_strAdrNumero;
	private String m_strAdrVoie;
	private String m_strAdrCpmt;
	private String m_strAdrCp;
	private String m_strAdrVille;
	private String m_strIp;
	private String m_strAgentWeb;
	/**
	 * Defaults to false on a new bean. Unlike the other values it cannot be null, so equals
	 * compares it with != instead of the null-checked pattern.
	 */
	private boolean   m_bActif;
	private String m_strIdOrigine;
	private String m_strReference;		


	/**
	 * Package-private, so beans are created from within this package. A new bean starts with every
	 * reference null, m_bActif false and no OID.
	 */
	WebDoleancesBean()
	{		
	}
	
	/**
	 * Returns true whether or not m_oid has been assigned, so a caller that trusts this can still
	 * receive null from getOID on a fresh bean.
	 */
	public boolean hasOID(){
		return true;
	}

	public OID getOID(){
		return m_oid;
	}

	/**
	 * A null argument also fails the instanceof test and throws. The bean is marked modified only
	 * when an existing OID is replaced by an unequal one. Assigning the first OID to a bean whose
	 * m_oid is null, or re-assigning an equal OID, leaves the modified state as it was.
	 */
	public void setOID(OID oid){
		if(!(oid instanceof WebDoleancesOID)){
			throw new InvalidOIDImplementationException("Error while setting OID WebDoleances, WebDoleancesOID implementation is expected");
		}

		if(m_oid!=null && !m_oid.equals(oid)){
			this.setModified();
		}

		m_oid = oid;
	}
	
	
	/**
	 * Starts from 23 and folds each value into the running result in a fixed order, so reordering
	 * these calls changes every hash. The identifier is read through its getter, matching equals,
	 * so two beans that equals accepts (one backed by an OID, one by the stored string) are hashed
	 * from the same identifier value.
	 */
	public int hashCode()
	{
		int i = 23;

		
		i = HashToolkit.hash(i, this.getIdWebDoleance());
		i = HashToolkit.hash(i, this.getIdDoleance());
		i = HashToolkit.hash(i, this.getHoroAgentCreation());
		i = HashToolkit.hash(i, this.getHoroAgentModification());
		i = HashToolkit.hash(i, this.getHoroDateCreation());
		i = HashToolkit.hash(i, this.getHoroDateModification());
		i = HashToolkit.hash(i, this.getObjet());
		i = HashToolkit.hash(i, this.getDescription());
		i = HashToolkit.hash(i, this.getDateFait());
		i = HashToolkit.hash(i, this.getDateSaisie());
		i = HashToolkit.hash(i, this.getNomInternaute());
		i = HashToolkit.hash(i, this.getPrenomInternaute());
		i = HashToolkit.hash(i, this.getEmailInternaute());
		i = HashToolkit.hash(i, this.getTelephoneInternaute());
		i = HashToolkit.hash(i, this.getAdrNumero());
		i = HashToolkit.hash(i, this.getAdrVoie());
		i = HashToolkit.hash(i, this.getAdrCpmt());
		i = HashToolkit.hash(i, this.getAdrCp());
		i = HashToolkit.hash(i, this.getAdrVille());
		i = HashToolkit.hash(i, this.getIp());
		i = HashToolkit.hash(i, this.getAgentWeb());
		i = HashToolkit.hash(i, this.getActif());
		i = HashToolkit.hash(i, this.getIdOrigine());
		i = HashToolkit.hash(i, this.getReference());

		return i;
	}

	/**
	 * The cast cannot fail on a stored value because setOID accepts only WebDoleancesOID. For
	 * example, with an OID whose identifier is "A" and a stored string "B", this returns "A";
	 * after the OID is cleared (never done here), it would return "B".
	 */
	public String getIdWebDoleance(){
		if(m_oid!=null){
			return ((WebDoleancesOID)m_oid).getIdWebDoleance();
		}
	
		return m_strIdWebDoleance;
	}	

	/**
	 * Every setter below follows this pattern. Assigning an equal value again neither rewrites the
	 * field nor marks the bean modified, so repeated identical calls after a save do not cause it
	 * to be written again. Null handling depends on areEqual.
	 */
	public void setIdDoleance(String s){
		if(!areEqual(s, m_strIdDoleance)){
			setModified();

			m_strIdDoleance = s;
		}
	}

	public String getIdDoleance(){
		return m_strIdDoleance;
	}	

	public void setHoroAgentCreation(String s){
		if(!areEqual(s, m_strHoroAgentCreation)){
			setModified();

			m_strHoroAgentCreation = s;
		}
	}

	public String getHoroAgentCreation(){
		return m_strHoroAgentCreation;
	}	

	public void setHoroAgentModification(String s){
		if(!areEqual(s, m_strHoroAgentModification)){
			setModified();

			m_strHoroAgentModification = s;
		}
	}

	public String getHoroAgentModification(){
		return m_strHoroAgentModification;
	}	

	/**
	 * The Date is stored by reference, so mutating that Date object later changes this bean's
	 * value without passing through the setter and without calling setModified.
	 */
	public void setHoroDateCreation(Date dt){
		if(!areEqual(dt, m_dtHoroDateCreation)){
			setModified();

			m_dtHoroDateCreation = dt;
		}
	}

	public Date getHoroDateCreation(){
		return m_dtHoroDateCreation;
	}	

	public void setHoroDateModification(Date dt){
		if(!areEqual(dt, m_dtHoroDateModification)){
			setModified();

			m_dtHoroDateModification = dt;
		}
	}

	public Date getHoroDateModification(){
		return m_dtHoroDateModification;
	}	

	public void setObjet(String s){
		if(!areEqual(s, m_strObjet)){
			setModified();

			m_strObjet = s;
		}
	}

	public String getObjet(){
		return m_strObjet;
	}	

	public void setDescription(String s){
		if(!areEqual(s, m_strDescription)){
			setModified();

			m_strDescription = s;
		}
	}

	public String getDescription(){
		return m_strDescription;
	}	

	public void setDateFait(Date dt){
		if(!areEqual(dt, m_dtDateFait)){
			setModified();

			m_dtDateFait = dt;
		}
	}

	public Date getDateFait(){
		return m_dtDateFait;
	}	

	public void setDateSaisie(Date dt){
		if(!areEqual(dt, m_dtDateSaisie)){
			setModified();

			m_dtDateSaisie = dt;
		}
	}

	public Date getDateSaisie(){
		return m_dtDateSaisie;
	}	

	public void setNomInternaute(String s){
		if(!areEqual(s, m_strNomInternaute)){
			setModified();

			m_strNomInternaute = s;
		}
	}

	public String getNomInternaute(){
		return m_strNomInternaute;
	}	

	public void setPrenomInternaute(String s){
		if(!areEqual(s, m_strPrenomInternaute)){
			setModified();

			m_strPrenomInternaute = s;
		}
	}

	public String getPrenomInternaute(){
		return m_strPrenomInternaute;
	}	

	public void setEmailInternaute(String s){
		if(!areEqual(s, m_strEmailInternaute)){
			setModified();

			m_strEmailInternaute = s;
		}
	}

	public String getEmailInternaute(){
		return m_strEmailInternaute;
	}	

	public void setTelephoneInternaute(String s){
		if(!areEqual(s, m_strTelephoneInternaute)){
			setModified();

			m_strTelephoneInternaute = s;
		}
	}

	public String getTelephoneInternaute(){
		return m_strTelephoneInternaute;
	}	

	public void setAdrNumero(String s){
		if(!areEqual(s, m_strAdrNumero)){
			setModified();

			m_strAdrNumero = s;
		}
	}

	public String getAdrNumero(){
		return m_strAdrNumero;
	}	

	public void setAdrVoie(String s){
		if(!areEqual(s, m_strAdrVoie)){
			setModified();

			m_strAdrVoie = s;
		}
	}

	public String getAdrVoie(){
		return m_strAdrVoie;
	}	

	public void setAdrCpmt(String s){
		if(!areEqual(s, m_strAdrCpmt)){
			setModified();

			m_strAdrCpmt = s;
		}
	}

	public String getAdrCpmt(){
		return m_strAdrCpmt;
	}	

	public void setAdrCp(String s){
		if(!areEqual(s, m_strAdrCp)){
			setModified();

			m_strAdrCp = s;
		}
	}

	public String getAdrCp(){
		return m_strAdrCp;
	}	

	public void setAdrVille(String s){
		if(!areEqual(s, m_strAdrVille)){
			setModified();

			m_strAdrVille = s;
		}
	}

	public String getAdrVille(){
		return m_strAdrVille;
	}	

	public void setIp(String s){
		if(!areEqual(s, m_strIp)){
			setModified();

			m_strIp = s;
		}
	}

	public String getIp(){
		return m_strIp;
	}	

	public void setAgentWeb(String s){
		if(!areEqual(s, m_strAgentWeb)){
			setModified();

			m_strAgentWeb = s;
		}
	}

	public String getAgentWeb(){
		return m_strAgentWeb;
	}	

	/**
	 * Uses the primitive boolean form of areEqual, so the flag is marked modified only when it
	 * actually flips.
	 */
	public void setActif(boolean b){
		if(!areEqual(b, m_bActif)){
			setModified();

			m_bActif = b;
		}
	}

	public boolean getActif(){
		return m_bActif;
	}	

	public void setIdOrigine(String s){
		if(!areEqual(s, m_strIdOrigine)){
			setModified();

			m_strIdOrigine = s;
		}
	}

	public String getIdOrigine(){
		return m_strIdOrigine;
	}	

	public void setReference(String s){
		if(!areEqual(s, m_strReference)){
			setModified();

			m_strReference = s;
		}
	}

	public String getReference(){
		return m_strReference;
	}	



	/**
	 * Accepts any IWebDoleancesBean implementation, not only this class, and compares each value
	 * through the other bean's getters. Both values null counts as a match; exactly one null is a
	 * mismatch. The first mismatching value returns false immediately.
	 */
	@Override
	public boolean equals(Object obj) {
		
		if(obj instanceof IWebDoleancesBean){
			IWebDoleancesBean bean = (IWebDoleancesBean)obj;
			
			// The identifier is compared through getIdWebDoleance on both sides. A bean whose OID
			// yields "A" therefore equals a copy whose stored string is "A", even though the copy
			// has no OID.
			if(getIdWebDoleance()!=null){
				if(!getIdWebDoleance().equals(bean.getIdWebDoleance())){
					return false;
				}
			}else{
				if(bean.getIdWebDoleance()!=null){
					return false;
				}
			}
			if(getIdDoleance()!=null){
				if(!getIdDoleance().equals(bean.getIdDoleance())){
					return false;
				}
			}else{
				if(bean.getIdDoleance()!=null){
					return false;
				}
			}
			if(getHoroAgentCreation()!=null){
				if(!getHoroAgentCreation().equals(bean.getHoroAgentCreation())){
					return false;
				}
			}else{
				if(bean.getHoroAgentCreation()!=null){
					return false;
				}
			}
			if(getHoroAgentModification()!=null){
				if(!getHoroAgentModification().equals(bean.getHoroAgentModification())){
					return false;
				}
			}else{
				if(bean.getHoroAgentModification()!=null){
					return false;
				}
			}
			// Date values use Date.equals, which compares the millisecond instant, so two distinct
			// Date objects holding the same instant match.
			if(getHoroDateCreation()!=null){
				if(!getHoroDateCreation().equals(bean.getHoroDateCreation())){
					return false;
				}
			}else{
				if(bean.getHoroDateCreation()!=null){
					return false;
				}
			}
			if(getHoroDateModification()!=null){
				if(!getHoroDateModification().equals(bean.getHoroDateModification())){
					return false;
				}
			}else{
				if(bean.getHoroDateModification()!=null){
					return false;
				}
			}
			if(getObjet()!=null){
				if(!getObjet().equals(bean.getObjet())){
					return false;
				}
			}else{
				if(bean.getObjet()!=null){
					return false;
				}
			}
			if(getDescription()!=null){
				if(!getDescription().equals(bean.getDescription())){
					return false;
				}
			}else{
				if(bean.getDescription()!=null){
					return false;
				}
			}
			if(getDateFait()!=null){
				if(!getDateFait().equals(bean.getDateFait())){
					return false;
				}
			}else{
				if(bean.getDateFait()!=null){
					return false;
				}
			}
			if(getDateSaisie()!=null){
				if(!getDateSaisie().equals(bean.getDateSaisie())){
					return false;
				}
			}else{
				if(bean.getDateSaisie()!=null){
					return false;
				}
			}
			if(getNomInternaute()!=null){
				if(!getNomInternaute().equals(bean.getNomInternaute())){
					return false;
				}
			}else{
				if(bean.getNomInternaute()!=null){
					return false;
				}
			}
			if(getPrenomInternaute()!=null){
				if(!getPrenomInternaute().equals(bean.getPrenomInternaute())){
					return false;
				}
			}else{
				if(bean.getPrenomInternaute()!=null){
					return false;
				}
			}
			if(getEmailInternaute()!=null){
				if(!getEmailInternaute().equals(bean.getEmailInternaute())){
					return false;
				}
			}else{
				if(bean.getEmailInternaute()!=null){
					return false;
				}
			}
			if(getTelephoneInternaute()!=null){
				if(!getTelephoneInternaute().equals(bean.getTelephoneInternaute())){
					return false;
				}
			}else{
				if(bean.getTelephoneInternaute()!=null){
					return false;
				}
			}
			if(getAdrNumero()!=null){
				if(!getAdrNumero().equals(bean.getAdrNumero())){
					return false;
				}
			}else{
				if(bean.getAdrNumero()!=null){
					return false;
				}
			}
			if(getAdrVoie()!=null){
				if(!getAdrVoie().equals(bean.getAdrVoie())){
					return false;
				}
			}else{
				if(bean.getAdrVoie()!=null){
					return false;
				}
			}
			if(getAdrCpmt()!=null){
				if(!getAdrCpmt().equals(bean.getAdrCpmt())){
					return false;
				}
			}else{
				if(bean.getAdrCpmt()!=null){
					return false;
				}
			}
			if(getAdrCp()!=null){
				if(!getAdrCp().equals(bean.getAdrCp())){
					return false;
				}
			}else{
				if(bean.getAdrCp()!=null){
					return false;
				}
			}
			if(getAdrVille()!=null){
				if(!getAdrVille().equals(bean.getAdrVille())){
					return false;
				}
			}else{
				if(bean.getAdrVille()!=null){
					return false;
				}
			}
			if(getIp()!=null){
				if(!getIp().equals(bean.getIp())){
					return false;
				}
			}else{
				if(bean.getIp()!=null){
					return false;
				}
			}
			if(getAgentWeb()!=null){
				if(!getAgentWeb().equals(bean.getAgentWeb())){
					return false;
				}
			}else{
				if(bean.getAgentWeb()!=null){
					return false;
				}
			}
			// Reads this bean's field directly, which gives the same value as getActif, and
			// compares it with the other bean's getter.
			if(this.m_bActif!=bean.getActif()){
				return false;
			}

			if(getIdOrigine()!=null){
				if(!getIdOrigine().equals(bean.getIdOrigine())){
					return false;
				}
			}else{
				if(bean.getIdOrigine()!=null){
					return false;
				}
			}
			if(getReference()!=null){
				if(!getReference().equals(bean.getReference())){
					return false;
				}
			}else{
				if(bean.getReference()!=null){
					return false;
				}
			}

			// Reached only when all 24 values matched; the OID object itself is never compared,
			// only the identifier it yields.
			return true;
		}else{
			// Anything that is not an IWebDoleancesBean reaches this branch, including null,
			// because instanceof is false for null. The result is left to the superclass.
			return super.equals(obj);
		}
	}

	
	/**
	 * The copy does not carry m_oid, so getIdWebDoleance() on the copy returns m_strIdWebDoleance,
	 * which takes this bean's getIdWebDoleance(). Date fields are assigned by reference, so both
	 * beans share the same Date instances. The copy's modified state is not set here.
	 */
	public IWebDoleancesBean copy(){
		WebDoleancesBean bean = new WebDoleancesBean();

		// The getter is used instead of the field so that an OID-backed identifier is carried into
		// the copy as a plain string.
		bean.m_strIdWebDoleance	=	getIdWebDoleance();
		bean.m_strIdDoleance	=	m_strIdDoleance;
		bean.m_strHoroAgentCreation	=	m_strHoroAgentCreation;
		bean.m_strHoroAgentModification	=	m_strHoroAgentModification;
		bean.m_dtHoroDateCreation	=	m_dtHoroDateCreation;
		bean.m_dtHoroDateModification	=	m_dtHoroDateModification;
		bean.m_strObjet	=	m_strObjet;
		bean.m_strDescription	=	m_strDescription;
		bean.m_dtDateFait	=	m_dtDateFait;
		bean.m_dtDateSaisie	=	m_dtDateSaisie;
		bean.m_strNomInternaute	=	m_strNomInternaute;
		bean.m_strPrenomInternaute	=	m_strPrenomInternaute;
		bean.m_strEmailInternaute	=	m_strEmailInternaute;
		bean.m_strTelephoneInternaute	=	m_strTelephoneInternaute;
		bean.m_strAdrNumero	=	m_strAdrNumero;
		bean.m_strAdrVoie	=	m_strAdrVoie;
		bean.m_strAdrCpmt	=	m_strAdrCpmt;
		bean.m_strAdrCp	=	m_strAdrCp;
		bean.m_strAdrVille	=	m_strAdrVille;
		bean.m_strIp	=	m_strIp;
		bean.m_strAgentWeb	=	m_strAgentWeb;
		// Because every compared value is copied, the original and the returned copy are equal
		// under equals as soon as this method returns.
		bean.m_bActif	=	m_bActif;
		bean.m_strIdOrigine	=	m_strIdOrigine;
		bean.m_strReference	=	m_strReference;		

		return bean;		
	}
}
