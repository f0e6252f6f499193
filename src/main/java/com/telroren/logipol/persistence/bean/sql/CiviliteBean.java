/*
 * Holds one Civilite record and tracks changes: each setter calls setModified only when areEqual
 * reports a new value. The IdCivilite key comes from the CiviliteOID once one is set, and equals
 * and hashCode read every property through the getters.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ICiviliteBean;
import com.telroren.logipol.model.oid.CiviliteOID;
import com.telroren.util.HashToolkit;

public class CiviliteBean extends AbstractBean implements ICiviliteBean {

	private OID		m_oid;						// la clé

	private String 	m_strIdCivilite;			// <IdCivilite>
	private String 	m_strLibelle;				// <Libelle>
	private boolean	m_bActif;					// <Actif>
	private String 	m_strAbreviation;			// <Abreviation>

	CiviliteBean() { }

	public boolean hasOID() { return true; }

	public OID	getOID() { return m_oid; }

	/**
	 * Null also throws, since it fails the instanceof test. A first OID does not mark the bean
	 * modified, but an unequal replacement does.
	 */
	public void setOID( OID	oid) {
		if (!(oid instanceof CiviliteOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID Civilite, CiviliteOID implementation is expected");
		}
		if (m_oid != null && !m_oid.equals(oid)) setModified();
		m_oid = oid;
	}

	@Override
	public int hashCode() {
		// Uses the seed 23, then folds in the id, libelle, actif and abreviation in that order;
		// the id comes from the OID when one is present.
		return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdCivilite()), getLibelle()), getActif()), getAbreviation());
	}

	public String getIdCivilite()
	{
		if (m_oid != null) return ((CiviliteOID) m_oid).getIdCivilite();

		return m_strIdCivilite;
	}		

	public void setLibelle (String libelle)
	{
		if (!(areEqual(libelle, m_strLibelle)))
		{
			setModified();
			m_strLibelle = libelle;
		}
	}

	public String getLibelle()
	{
		return m_strLibelle;
	}		


	public void setActif (boolean actif)
	{
		if (!(areEqual(actif, m_bActif)))
		{
			setModified();
			m_bActif = actif;
		}
	}
	public boolean getActif()
	{
		return m_bActif;
	}	

	public void setAbreviation (String abreviation)
	{
		if (!(areEqual(abreviation, m_strAbreviation)))
		{
			setModified();
			m_strAbreviation = abreviation;
		}
	}
	public String getAbreviation()
	{
		return m_strAbreviation;
	}		

    @Override
    public boolean equals(Object obj)
    {
        // Any ICiviliteBean can match. The strings compare null-safe, actif compares by value, and
        // other objects fall through to the inherited equals.
        if (obj instanceof ICiviliteBean)
        {
        	ICiviliteBean bean = (ICiviliteBean) obj;
			if (getIdCivilite() != null) { if (!getIdCivilite().equals(bean.getIdCivilite())) return false; }
			else if (bean.getIdCivilite() != null) return false;
			if (getLibelle() != null) { if (!getLibelle().equals(bean.getLibelle())) return false; }
			else if (bean.getLibelle() != null) return false;
			if (m_bActif != bean.getActif()) return false;
			if (getAbreviation() != null) { if (!getAbreviation().equals(bean.getAbreviation())) return false; }
			else if (bean.getAbreviation() != null) return false;
            return true;
        }
        return super.equals(obj);
    }

	/**
	 * The copy has no OID and is filled without setters, so it is not marked modified, and its
	 * getIdCivilite returns the copied field.
	 */
	public ICiviliteBean copy() {
		CiviliteBean copy = new CiviliteBean();

		copy.m_strIdCivilite = getIdCivilite();
		copy.m_strLibelle = m_strLibelle;
		copy.m_bActif = m_bActif;
		copy.m_strAbreviation = m_strAbreviation;

		return copy;
	}
}
