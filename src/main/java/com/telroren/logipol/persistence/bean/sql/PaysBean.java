package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IPaysBean;
import com.telroren.logipol.model.oid.PaysOID;
import com.telroren.util.HashToolkit;

/**
 * PaysBean implementation.
 */
public class PaysBean extends AbstractBean implements IPaysBean 
{
	/** OID colonnes factories */
	private OID m_oid;

	/** N'est jamais utilise si OID est utilise */
	private String m_strCodePays;

	/** Colonnes de la table */
	private String m_strNom;
	private String m_strNationaliteDeveloppee;
	private boolean m_bActif;

	/**
	 * Constructeur
	 */
	PaysBean()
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
		// Only a PaysOID is accepted; null throws too.
		if (!(oidI instanceof PaysOID)) 
		{
			throw new InvalidOIDImplementationException("Error while setting OID Pays, PaysOID implementation is expected");
		}
		// The first OID assignment leaves the modified flag alone.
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
		hashcode = HashToolkit.hash(hashcode, getCodePays());
		hashcode = HashToolkit.hash(hashcode, getNom());
		hashcode = HashToolkit.hash(hashcode, getNationaliteDeveloppee());
		// The boolean ACTIF flag is hashed along with the strings, in the same order equals checks
		// them.
		hashcode = HashToolkit.hash(hashcode, getActif());
		return hashcode;
	}

	/**
	 * Retourne la valeur de la colonne CODE_PAYS.
	 */
	public String getCodePays() 
	{
		if (m_oid != null)
		{
			// The country code comes from the OID once one is set.
			return ((PaysOID) m_oid).getCodePays();
		}
		return m_strCodePays;
	}

	/**
	 * Change la valeur de la colonne NOM.
	 */
	public void setNom(String strNomI) 
	{
		if (!areEqual(strNomI, m_strNom)) 
		{
			setModified();
			m_strNom = strNomI;
		}
	}

	/**
	 * Retourne la valeur de la colonne NOM.
	 */
	public String getNom() 
	{
		return m_strNom;
	}

	/**
	 * Change la valeur de la colonne NATIONALITE_DEVELOPPEE.
	 */
	public void setNationaliteDeveloppee(String strNationaliteDeveloppeeI) 
	{
		if (!areEqual(strNationaliteDeveloppeeI, m_strNationaliteDeveloppee)) 
		{
			setModified();
			m_strNationaliteDeveloppee = strNationaliteDeveloppeeI;
		}
	}

	/**
	 * Retourne la valeur de la colonne NATIONALITE_DEVELOPPEE.
	 */
	public String getNationaliteDeveloppee() 
	{
		return m_strNationaliteDeveloppee;
	}

	/**
	 * Change la valeur de la colonne ACTIF.
	 */
	public void setActif(boolean bActifI) 
	{
		// Equal booleans leave the bean unmodified; only a real change marks it.
		if (!areEqual(bActifI, m_bActif)) 
		{
			setModified();
			m_bActif = bActifI;
		}
	}

	/**
	 * Retourne la valeur de la colonne ACTIF.
	 */
	public boolean getActif() 
	{
		return m_bActif;
	}

	/**
	 * equals
	 */
	public boolean equals(Object oI) 
	{
		if (oI instanceof IPaysBean) 
		{
			IPaysBean lBean = (IPaysBean) oI;

			if (getCodePays() != null) 
			{
				if (!getCodePays().equals(lBean.getCodePays())) 
				{
					return false;
				}
			}
			else if (lBean.getCodePays() != null) 
			{
				return false;
			}
			if (getNom() != null) 
			{
				if (!getNom().equals(lBean.getNom())) 
				{
					return false;
				}
			}
			else if (lBean.getNom() != null) 
			{
				return false;
			}
			if (getNationaliteDeveloppee() != null) 
			{
				if (!getNationaliteDeveloppee().equals(lBean.getNationaliteDeveloppee())) 
				{
					return false;
				}
			}
			else if (lBean.getNationaliteDeveloppee() != null) 
			{
				return false;
			}
			// The other bean's flag is compared with this bean's field; unlike the string columns
			// there is no null case.
			if (m_bActif != lBean.getActif()) 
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
    public IPaysBean copy() 
    {
        // The copy gets no OID and keeps only m_strCodePays, which takes this bean's
        // getCodePays().
        PaysBean lReturn = new PaysBean();
        lReturn.m_strCodePays = getCodePays();
        lReturn.m_strNom = m_strNom;
        lReturn.m_strNationaliteDeveloppee = m_strNationaliteDeveloppee;
        lReturn.m_bActif = m_bActif;
        
        return lReturn;
    }
}
