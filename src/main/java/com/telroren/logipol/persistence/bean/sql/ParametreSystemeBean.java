package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IParametreSystemeBean;
import com.telroren.logipol.model.oid.ParametreSystemeOID;
import com.telroren.util.HashToolkit;

/**
 * ParametreSystemeBean implementation.
 */
public class ParametreSystemeBean extends AbstractBean implements IParametreSystemeBean 
{
	/** OID colonnes factories */
	private OID m_oid;

	/** N'est jamais utilise si OID est utilise */
	private String m_strCle;

	/** Colonnes de la table */
	private String m_strValeur;

	/**
	 * Constructeur
	 */
	ParametreSystemeBean()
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
		if (!(oidI instanceof ParametreSystemeOID)) 
		{
			throw new InvalidOIDImplementationException("Error while setting OID ParametreSysteme, ParametreSystemeOID implementation is expected");
		}
		// Only replacing an existing, different OID marks the bean modified; a null OID is
		// rejected above.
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
		// Hashing the key and the value keeps the hash code consistent with equals.
		hashcode = HashToolkit.hash(hashcode, getCle());
		hashcode = HashToolkit.hash(hashcode, getValeur());
		return hashcode;
	}

	/**
	 * Retourne la valeur de la colonne CLE.
	 */
	public String getCle() 
	{
		// When an OID is present it overrides m_strCle for the key.
		if (m_oid != null)
		{
			return ((ParametreSystemeOID) m_oid).getCle();
		}
		return m_strCle;
	}

	/**
	 * Change la valeur de la colonne VALEUR.
	 */
	public void setValeur(String strValeurI) 
	{
		// The bean is marked modified only when the value really changes; null counts as a value.
		if (!areEqual(strValeurI, m_strValeur)) 
		{
			setModified();
			m_strValeur = strValeurI;
		}
	}

	/**
	 * Retourne la valeur de la colonne VALEUR.
	 */
	public String getValeur() 
	{
		return m_strValeur;
	}

	/**
	 * equals
	 */
	public boolean equals(Object oI) 
	{
		if (oI instanceof IParametreSystemeBean) 
		{
			IParametreSystemeBean lBean = (IParametreSystemeBean) oI;

			// Keys are compared null-safely, and a bean whose key is on its OID can equal a copy
			// whose key is in m_strCle.
			if (getCle() != null) 
			{
				if (!getCle().equals(lBean.getCle())) 
				{
					return false;
				}
			}
			else if (lBean.getCle() != null) 
			{
				return false;
			}
			if (getValeur() != null) 
			{
				if (!getValeur().equals(lBean.getValeur())) 
				{
					return false;
				}
			}
			else if (lBean.getValeur() != null) 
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
    public IParametreSystemeBean copy() 
    {
        // The OID is left unset; the key is read through getCle(), so a copy of a bean that got its
        // key from its OID returns the same key.
        ParametreSystemeBean lReturn = new ParametreSystemeBean();
        lReturn.m_strCle = getCle();
        lReturn.m_strValeur = m_strValeur;
        
        return lReturn;
    }
}
