package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IParametreLicenceBean;
import com.telroren.logipol.model.oid.ParametreLicenceOID;
import com.telroren.util.HashToolkit;

/**
 * ParametreLicenceBean implementation.
 */
public class ParametreLicenceBean extends AbstractBean implements IParametreLicenceBean 
{
	/** OID colonnes factories */
	private OID m_oid;

	/** N'est jamais utilise si OID est utilise */
	private String m_strCle;

	/** Colonnes de la table */
	private String m_strValeur;
	private String m_strCommentaire;

	/**
	 * Constructeur
	 */
	ParametreLicenceBean()
	{
		//nothing to do
	}

	/**
	 * Has OID?
	 */
	public boolean hasOID() 
	{
		// The bean always reports an OID, even before setOID is called, so getOID may still return
		// null.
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
		// A null OID fails this check too, so the OID can never be cleared once set.
		if (!(oidI instanceof ParametreLicenceOID)) 
		{
			throw new InvalidOIDImplementationException("Error while setting OID ParametreLicence, ParametreLicenceOID implementation is expected");
		}
		// Only replacing an existing, different OID marks the bean modified; the first assignment
		// does not.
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
		// Fields are hashed in the same order equals compares them, so equal beans give equal hash
		// codes.
		hashcode = HashToolkit.hash(hashcode, getCle());
		hashcode = HashToolkit.hash(hashcode, getValeur());
		hashcode = HashToolkit.hash(hashcode, getCommentaire());
		return hashcode;
	}

	/**
	 * Retourne la cle.
	 */
	public String getCle() 
	{
		// Once an OID is set, the key comes from it and m_strCle is ignored.
		if (m_oid != null)
		{
			return ((ParametreLicenceOID) m_oid).getCle();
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
	 * Change la valeur de la colonne COMMENTAIRE.
	 */
	public void setCommentaire(String strCommentaireI) 
	{
		if (!areEqual(strCommentaireI, m_strCommentaire)) 
		{
			setModified();
			m_strCommentaire = strCommentaireI;
		}
	}

	/**
	 * Retourne la valeur de la colonne COMMENTAIRE.
	 */
	public String getCommentaire() 
	{
		return m_strCommentaire;
	}

	/**
	 * equals
	 */
	public boolean equals(Object oI) 
	{
		if (oI instanceof IParametreLicenceBean) 
		{
			IParametreLicenceBean lBean = (IParametreLicenceBean) oI;

			// Null keys compare equal to each other; a null on one side only gives false.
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
			if (getCommentaire() != null) 
			{
				if (!getCommentaire().equals(lBean.getCommentaire())) 
				{
					return false;
				}
			}
			else if (lBean.getCommentaire() != null) 
			{
				return false;
			}

			return true;
		}
		// Objects that are not IParametreLicenceBean fall back to the AbstractBean comparison.
		return super.equals(oI);
	}

    /*
     * Assure la copie du bean.
     */
    public IParametreLicenceBean copy() 
    {
        // The OID is not copied, so the copy reads its key from m_strCle, which stays null if the
        // source key only lived in its OID.
        ParametreLicenceBean lReturn = new ParametreLicenceBean();
        lReturn.m_strCle = m_strCle;
        lReturn.m_strValeur = m_strValeur;
        lReturn.m_strCommentaire = m_strCommentaire;
        
        return lReturn;
    }
}
