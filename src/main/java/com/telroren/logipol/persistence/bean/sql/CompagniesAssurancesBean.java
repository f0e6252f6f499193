/*
 * Holds one CompagniesAssurances record and tracks changes: setLibelle and setActif call
 * setModified only when areEqual reports a new value. The IdCompagnieAssurance key comes from the
 * CompagniesAssurancesOID once one is set, and equals, hashCode and copy read it through the
 * getter.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ICompagniesAssurancesBean;
import com.telroren.logipol.model.oid.CompagniesAssurancesOID;
import com.telroren.util.HashToolkit;

public class CompagniesAssurancesBean extends AbstractBean implements ICompagniesAssurancesBean {

	private OID		m_oid;						// la clé

	private String 	m_strIdCompagnieAssurance;	// <IdCompagnieAssurance>
	private String 	m_strLibelle;				// <Libelle>
	private boolean	m_bActif;					// <Actif>

	CompagniesAssurancesBean() { }

	public boolean hasOID() { return true; }

	public OID	getOID() { return m_oid; }

	public void setOID( OID	oid) {
		// Null also throws, failing the instanceof test. The first OID leaves the bean unmodified,
		// while an unequal replacement marks it.
		if (!(oid instanceof CompagniesAssurancesOID)) {
			throw new InvalidOIDImplementationException("Error while setting OID CompagniesAssurances, CompagniesAssurancesOID implementation is expected");
		}
		if (m_oid != null && !m_oid.equals(oid)) setModified();
		m_oid = oid;
	}

	@Override
	public int hashCode() {
		// Uses the seed 23, then folds in the id, libelle and actif in that order through
		// HashToolkit.hash.
		return HashToolkit.hash(HashToolkit.hash(HashToolkit.hash(23, getIdCompagnieAssurance()), getLibelle()), getActif());
	}

	public String getIdCompagnieAssurance()
	{
		if (m_oid != null) return ((CompagniesAssurancesOID) m_oid).getIdCompagnieAssurance();

		return m_strIdCompagnieAssurance;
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

    @Override
    public boolean equals(Object obj)
    {
        // Any ICompagniesAssurancesBean can match: the id and libelle compare null-safe and actif
        // by value, and other objects use the inherited equals.
        if (obj instanceof ICompagniesAssurancesBean)
        {
        	ICompagniesAssurancesBean bean = (ICompagniesAssurancesBean) obj;
			if (getIdCompagnieAssurance() != null) { if (!getIdCompagnieAssurance().equals(bean.getIdCompagnieAssurance())) return false; }
			else if (bean.getIdCompagnieAssurance() != null) return false;
			if (getLibelle() != null) { if (!getLibelle().equals(bean.getLibelle())) return false; }
			else if (bean.getLibelle() != null) return false;
			if (m_bActif != bean.getActif()) return false;
            return true;
        }
        return super.equals(obj);
    }

	/**
	 * The copy has no OID, so the id is taken from getIdCompagnieAssurance into its field. No
	 * setter runs, so the copy is not marked modified.
	 */
	public ICompagniesAssurancesBean copy() {
		CompagniesAssurancesBean copy = new CompagniesAssurancesBean();

		copy.m_strIdCompagnieAssurance = getIdCompagnieAssurance();
		copy.m_strLibelle = m_strLibelle;
		copy.m_bActif = m_bActif;

		return copy;
	}
}
