package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IParametreUtilisateurBean;
import com.telroren.logipol.model.oid.ParametreUtilisateurOID;
import com.telroren.util.HashToolkit;

/**
 * ParametreUtilisateurBean implementation.
 */
public class ParametreUtilisateurBean extends AbstractBean implements IParametreUtilisateurBean 
{
	/** OID colonnes factories */
	private OID m_oid;

	/** N'est jamais utilise si OID est utilise */
	private String m_strIdAgent;

	/** N'est jamais utilise si OID est utilise */
	private String m_strCle;

	/** Colonnes de la table */
	private String m_strValeur;

	/**
	 * Constructeur
	 */
	ParametreUtilisateurBean()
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
		// Any OID that is not a ParametreUtilisateurOID, null included, throws.
		if (!(oidI instanceof ParametreUtilisateurOID)) 
		{
			throw new InvalidOIDImplementationException("Error while setting OID ParametreUtilisateur, ParametreUtilisateurOID implementation is expected");
		}
		// Only replacing an OID with a different one marks the bean modified.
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
		// Agent id, key and value are hashed in equals order to stay consistent with it.
		hashcode = HashToolkit.hash(hashcode, getIdAgent());
		hashcode = HashToolkit.hash(hashcode, getCle());
		hashcode = HashToolkit.hash(hashcode, getValeur());
		return hashcode;
	}

	/**
	 * Change la valeur de la colonne ID_AGENT.
	 */
	public void setIdAgent(String strIdAgentI) 
	{
		// The agent id is part of the key, so once an OID exists it may not change; this throws
		// instead.
		if (m_oid != null)
		{
			throw new IllegalStateException("Can't do a set on a pk field when object already exist");
		}
		if (!areEqual(strIdAgentI, m_strIdAgent)) 
		{
			setModified();
			m_strIdAgent = strIdAgentI;
		}
	}

	/**
	 * Retourne la valeur de la colonne ID_AGENT.
	 */
	public String getIdAgent() 
	{
		if (m_oid != null)
		{
			// With an OID set, the agent id comes from it, not from m_strIdAgent.
			return ((ParametreUtilisateurOID) m_oid).getIdAgent();
		}
		return m_strIdAgent;
	}

	/**
	 * Retourne la valeur de la colonne CLE.
	 */
	public String getCle() 
	{
		if (m_oid != null)
		{
			// The key is read from the OID when there is one, otherwise from m_strCle.
			return ((ParametreUtilisateurOID) m_oid).getCle();
		}
		return m_strCle;
	}

	/**
	 * Change la valeur de la colonne VALEUR.
	 */
	public void setValeur(String strValeurI) 
	{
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
		if (oI instanceof IParametreUtilisateurBean) 
		{
			IParametreUtilisateurBean lBean = (IParametreUtilisateurBean) oI;

			// Each field is compared null-safely: two nulls match, a single null does not.
			if (getIdAgent() != null) 
			{
				if (!getIdAgent().equals(lBean.getIdAgent())) 
				{
					return false;
				}
			}
			else if (lBean.getIdAgent() != null) 
			{
				return false;
			}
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
    public IParametreUtilisateurBean copy() 
    {
        // The OID is not copied; key fields are read through the getters, so those held only in
        // the source OID are kept in the copy.
        ParametreUtilisateurBean lReturn = new ParametreUtilisateurBean();
        lReturn.m_strIdAgent = getIdAgent();
        lReturn.m_strCle = getCle();
        lReturn.m_strValeur = m_strValeur;
        
        return lReturn;
    }
}
