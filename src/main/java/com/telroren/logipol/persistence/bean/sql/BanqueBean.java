/*
 * Holds one Banque row: an identifier taken from a BanqueOID when one is set, a label and an
 * active flag. Setters call setModified only when areEqual sees a change, and hashCode and equals
 * cover the same three properties, the identifier included.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBanqueBean;
import com.telroren.logipol.model.oid.BanqueOID;
import com.telroren.util.HashToolkit;

/**
 * Bean relatif à l'entité Banque.
 */
public class BanqueBean extends AbstractBean implements IBanqueBean
{

	private OID m_oid;

	/**
	 * Read by getIdBanque only while m_oid is null; only copy writes it.
	 */
	private String m_strIdBanque;

	private String m_strLibelle;
	private boolean m_bActif;


	// Constructeur
	BanqueBean() {}

    public boolean hasOID() { return true; }

	/**
	 * {@inheritDoc}
	 */
	public OID getOID() {

		return m_oid;

	}

	/**
	 * {@inheritDoc}
	 */
	public void setOID(OID oid) {

		// A null OID fails instanceof too, so it raises the same exception.
		if (!(oid instanceof BanqueOID))
			throw new InvalidOIDImplementationException("Error while setting OID Banque, BanqueOID implementation is expected");
			
		// Assigning the first OID does not call setModified; replacing a stored OID with an
		// unequal one does.
		if(m_oid!=null && !m_oid.equals(oid))	setModified();
		
		m_oid = oid;

	}

	public int hashCode()
	{
		// Starts from 23 and chains HashToolkit.hash over identifier, label and flag, in the order
		// equals compares them.
		int hashCode = HashToolkit.hash(23, getIdBanque());
		hashCode = HashToolkit.hash(hashCode, getLibelle());
		hashCode = HashToolkit.hash(hashCode, getActif());
		return hashCode;
	}

    // Propriétés

	public String getIdBanque() {

		// With an OID present its identifier is returned, whatever m_strIdBanque holds.
		if (m_oid != null)
			return ((BanqueOID)m_oid).getIdBanque();
			
		return m_strIdBanque;

	}

    public void setLibelle(String libelle)
    {
		if ( !areEqual(libelle, m_strLibelle) )
		{
			setModified();
			m_strLibelle = libelle;
		}
    }

    public String getLibelle()
    {
		return m_strLibelle;
    }

    public void setActif(boolean actif)
    {
		if ( !areEqual(actif, m_bActif) )
		{
			setModified();
			m_bActif = actif;
		}
    }

    public boolean getActif()
    {
		return m_bActif;
    }

    public boolean equals(Object obj)
    {
		// Any IBanqueBean implementation can compare equal; references use a null-aware test and
		// the flag uses !=.
		if (obj instanceof IBanqueBean)
		{
			IBanqueBean other = (IBanqueBean) obj;


			if (getIdBanque() != null)
			{
				if (!getIdBanque().equals(other.getIdBanque()))
					return false;
			}
			else if (other.getIdBanque() != null)
				return false;

			if (getLibelle() != null)
			{
				if (!getLibelle().equals(other.getLibelle()))
					return false;
			}
			else if (other.getLibelle() != null)
				return false;

			if ( m_bActif != other.getActif() )
				return false;

			return true;
		}
		return super.equals(obj);
	}

    /**
     * The OID is not copied, so the copy's getIdBanque returns m_strIdBanque, which takes the
     * source's getIdBanque, OID-derived or not.
     */
    public IBanqueBean copy()
    {
		BanqueBean newBean = new BanqueBean();

		newBean.m_strIdBanque = getIdBanque();
		newBean.m_strLibelle = m_strLibelle;
		newBean.m_bActif = m_bActif;

		return newBean;
	}
}
