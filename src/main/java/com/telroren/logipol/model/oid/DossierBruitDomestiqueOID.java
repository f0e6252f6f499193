/*
 * Keys a DOSSIER_BRUIT_DOMESTIQUE bean by one dossier identifier. The identifier drives equality,
 * hashing and toString. The separate new-object flag is not copied and does not take part in
 * comparisons.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class DossierBruitDomestiqueOID
    implements OID
{
    private String m_strIdDossier;
    private boolean m_isNew = false;
	
	public void setIdDossier(String p_strIdDossier)
	{
		m_strIdDossier = p_strIdDossier;
	}
	
	public String getIdDossier()
	{
		return m_strIdDossier;
	}

	public String getBeanId()
	{
		return "DOSSIER_BRUIT_DOMESTIQUE";
	}

	public int hashCode()
	{
		return HashToolkit.hash(23 ,m_strIdDossier);
	}
	
	public boolean isValid()
	{
		// Empty strings count as valid; only null fails.
		if (m_strIdDossier == null)
			return false;
		return true;
	}

    public boolean equals(Object p_obj)
    {
        // Equal when the other object is a DossierBruitDomestiqueOID with the same identifier or
        // with null on both sides. A DossiersOID holding the same identifier still compares
        // unequal, because the type check fails.
        if (p_obj instanceof DossierBruitDomestiqueOID)
        {
            DossierBruitDomestiqueOID oid = (DossierBruitDomestiqueOID) p_obj;
            if (m_strIdDossier == null)
            { if (oid.getIdDossier() != m_strIdDossier) return false; }
            else
            if (!(m_strIdDossier.equals(oid.getIdDossier()))) return false;
            return true;
        }
        else return super.equals(p_obj);
    }

    public String toString()
    {

        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdDossier");
        buffer.append("=");
        buffer.append(m_strIdDossier);
        buffer.append("}");
        return buffer.toString();
    }
    
    /**
     * The copy keeps the identifier but not the isNew flag, which starts false again.
     */
    public OID copy()
    {
    	DossierBruitDomestiqueOID oid = new DossierBruitDomestiqueOID();
    	oid.m_strIdDossier = m_strIdDossier;
    	return oid;
    }

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		this.m_isNew = isNew;
	}
}
