package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IParametreTableBean;
import com.telroren.logipol.model.oid.ParametreTableOID;
import com.telroren.util.HashToolkit;

import java.util.Date;

/**
 * ParametreTableBean implementation.
 */
public class ParametreTableBean extends AbstractBean implements IParametreTableBean 
{
	/** OID colonnes factories */
	private OID m_oid;

	/** N'est jamais utilise si OID est utilise */
	private String m_strNomTable;

	/** Colonnes de la table */
	private Date m_dtDerniereModification;

	/**
	 * Constructeur
	 */
	ParametreTableBean()
	{
		//nothing to do
	}

	/**
	 * Has OID?
	 */
	public boolean hasOID() 
	{
		return true;
	}

	/**
	 * Retourne l'OID utilise.
	 */
	public OID getOID() 
	{
		return m_oid;
	}

	/**
	 * Affecte un OID au bean.
	 */
	public void setOID(OID oidI) 
	{
		// Only a ParametreTableOID is accepted; null is rejected as well.
		if (!(oidI instanceof ParametreTableOID)) 
		{
			throw new InvalidOIDImplementationException("Error while setting OID ParametreTable, ParametreTableOID implementation is expected");
		}
		// Setting the first OID does not mark the bean modified; replacing it with a different one
		// does.
		if (m_oid != null && !m_oid.equals(oidI)) 
		{
			setModified();
		}
		m_oid = oidI;
	}

	/**
	 * Hash Code
	 */
	public int hashCode() 
	{
		int hashcode = 23;
		hashcode = HashToolkit.hash(hashcode, getNomTable());
		// The last-modification date is part of the hash, so changing it changes the hash of a
		// bean held in a hash collection.
		hashcode = HashToolkit.hash(hashcode, getDerniereModification());
		return hashcode;
	}

	/**
	 * Retourne la valeur de la colonne NOM_TABLE.
	 */
	public String getNomTable() 
	{
		if (m_oid != null)
		{
			// The table name is read from the OID whenever one is set.
			return ((ParametreTableOID) m_oid).getNomTable();
		}
		return m_strNomTable;
	}

	/**
	 * Change la valeur de la colonne DERNIERE_MODIFICATION.
	 */
	public void setDerniereModification(Date dtDerniereModificationI) 
	{
		// The date is kept by reference, so later changes to the same Date object bypass
		// setModified.
		if (!areEqual(dtDerniereModificationI, m_dtDerniereModification)) 
		{
			setModified();
			m_dtDerniereModification = dtDerniereModificationI;
		}
	}

	/**
	 * Retourne la valeur de la colonne DERNIERE_MODIFICATION.
	 */
	public Date getDerniereModification() 
	{
		return m_dtDerniereModification;
	}

	/**
	 * equals
	 */
	public boolean equals(Object oI) 
	{
		if (oI instanceof IParametreTableBean) 
		{
			IParametreTableBean lBean = (IParametreTableBean) oI;

			if (getNomTable() != null) 
			{
				if (!getNomTable().equals(lBean.getNomTable())) 
				{
					return false;
				}
			}
			else if (lBean.getNomTable() != null) 
			{
				return false;
			}
			if (getDerniereModification() != null) 
			{
				// Dates compare by Date.equals, that is by exact millisecond value.
				if (!getDerniereModification().equals(lBean.getDerniereModification())) 
				{
					return false;
				}
			}
			else if (lBean.getDerniereModification() != null) 
			{
				return false;
			}

			return true;
		}
		return super.equals(oI);
	}

    /*
     * Assure la copie du bean.
     */
    public IParametreTableBean copy() 
    {
        // The copy shares the same Date instance and has no OID.
        ParametreTableBean lReturn = new ParametreTableBean();
        lReturn.m_strNomTable = getNomTable();
        lReturn.m_dtDerniereModification = m_dtDerniereModification;
        
        return lReturn;
    }
}
