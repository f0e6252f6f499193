/*
 * Holds a dossier record of three values (the id, an identifiant and a date) and reports changes
 * through setModified inherited from AbstractBean. The id has no setter: within this class only
 * copy assigns m_strIdDossier. On any other bean, getIdDossier therefore returns null before
 * setOID and the DossiersOID's key after. hashCode, equals and copy read all three values through
 * the getters.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDossiersBean;
import com.telroren.logipol.model.oid.DossiersOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

public class DossiersBean extends AbstractBean implements IDossiersBean
{
	/**
	 * Null until setOID; only DossiersOID instances are stored, which the cast in getIdDossier
	 * relies on.
	 */
	private OID 				m_oid;
	
	private String 	m_strIdDossier 	= null;
	private String 	m_strIdentifiant 	= null;
	private Date 	m_dtDateDossier 	= null;
	
	// *** ~ CONSTRUCTORS ~ ***
	DossiersBean(){
		super();
	}
	
	// *** ~ PUBLIC/PROTECTED METHODS ~ ***
	public boolean hasOID()
	{
		return true;
	}	
	
	public OID getOID()
	{
		return m_oid;
	}

	public void setOID(OID i_oid)
	{
		// A null or non-DossiersOID argument throws. setModified is called only when an existing
		// OID is replaced by an unequal one, not on the first assignment.
		if (i_oid instanceof DossiersOID) {
			if ((m_oid != null) && (! m_oid.equals(i_oid)))
				setModified();	
			m_oid = i_oid;
		}else{
			throw new InvalidOIDImplementationException("Error while setting OID Dossiers, DossiersOID implementation is expected");
		}
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode(){
		// Folds in the same three values that equals compares, reading the id through
		// getIdDossier.
		int hash = 23;
		
		hash = HashToolkit.hash(hash, getIdDossier());
		hash = HashToolkit.hash(hash, getIdentifiant());
		hash = HashToolkit.hash(hash, getDateDossier());
		
		return hash;
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDossiersBean#getIdDossier()
	 */
	public String getIdDossier(){
		// once an OID is set, the key is read from it
		if(m_oid != null){
			return ((DossiersOID) m_oid).getIdDossier();
		}else{
			// Reached only without an OID; the field can be non-null here only on a bean produced
			// by copy.
			return m_strIdDossier;
		}
	}
	
	/**
	 * @see com.telroren.logipol.model.bean.IDossiersBean#setIdentifiant(java.lang.String)
	 */
	public void setIdentifiant(final String i_strIdentifiant){
		if (! areEqual(i_strIdentifiant, m_strIdentifiant)){
			setModified();
			m_strIdentifiant = i_strIdentifiant;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossiersBean#getIdentifiant()
	 */
	public String getIdentifiant(){
		return m_strIdentifiant;
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossiersBean#setDateDossier(java.util.Date)
	 */
	public void setDateDossier(final Date i_dtDateDossier){
		if (! areEqual(i_dtDateDossier, m_dtDateDossier)){
			setModified();
			m_dtDateDossier = i_dtDateDossier;
		}
	}

	/**
	 * @see com.telroren.logipol.model.bean.IDossiersBean#getDateDossier()
	 */
	public Date getDateDossier(){
		return m_dtDateDossier;
	}
		
	
	public boolean equals(final Object i_obj)
	{	
		boolean equal = false;

		// Any IDossiersBean implementation is compared value by value, with two nulls counting as
		// a match; anything else, including null, goes to AbstractBean's equals.
		if (i_obj instanceof IDossiersBean) {
			IDossiersBean bean = (IDossiersBean)i_obj;
			equal = true;
			if (getIdDossier() != null) {
				if (! getIdDossier().equals(bean.getIdDossier()))
					equal = false;
			}else if (bean.getIdDossier() != null) {
				equal = false;
			}
			if (equal){
				if (getIdentifiant() != null) {
					if (! getIdentifiant().equals(bean.getIdentifiant()))
						equal = false;
				}else if (bean.getIdentifiant() != null) {
					equal = false;
				}
			}
			if (equal){
				if (getDateDossier() != null) {
					if (! getDateDossier().equals(bean.getDateDossier()))
						equal = false;
				}else if (bean.getDateDossier() != null) {
					equal = false;
				}
			}
			
		}else{
			return super.equals(i_obj);
		}
		
		return equal;
	}

	/**
	 * The OID is not copied, and the key is taken from getIdDossier(). The Date instance is shared
	 * with the original.
	 */
	public IDossiersBean copy()
	{
		DossiersBean dossiersbeanCopy = new DossiersBean();
		dossiersbeanCopy.m_strIdDossier 	= getIdDossier();
		dossiersbeanCopy.m_strIdentifiant 	= m_strIdentifiant;
		dossiersbeanCopy.m_dtDateDossier 	= m_dtDateDossier;
		return dossiersbeanCopy;
	}
}
