/*
 * Wraps the identifier of a carnet state as the key of an ETAT_CARNET bean. Equality, hash and
 * validity depend only on that identifier. The new-object flag is kept separately through isNew
 * and setNew.
 */
package com.telroren.logipol.model.oid;

import com.telroren.logipol.model.OID;
import com.telroren.util.HashToolkit;

public class EtatCarnetOID
    implements OID
{
    private String m_strIdEtatCarnet;
    private boolean m_isNew = false;
	
	public void setIdEtatCarnet(String p_strIdEtatCarnet)
	{
		m_strIdEtatCarnet = p_strIdEtatCarnet;
	}
	
	public String getIdEtatCarnet()
	{
		return m_strIdEtatCarnet;
	}

	public String getBeanId()
	{
		return "ETAT_CARNET";
	}

	public int hashCode()
	{
		return HashToolkit.hash(23 ,m_strIdEtatCarnet);
	}
	
	/**
	 * An unset identifier makes the key invalid; any non-null string, empty included, is accepted.
	 */
	public boolean isValid()
	{
		if (m_strIdEtatCarnet == null)
			return false;
		return true;
	}

    public boolean equals(Object p_obj)
    {
        if (p_obj instanceof EtatCarnetOID)
        {
            EtatCarnetOID oid = (EtatCarnetOID) p_obj;
            // When this identifier is null, equality requires the other identifier to be null too.
            if (m_strIdEtatCarnet == null)
            { if (oid.getIdEtatCarnet() != m_strIdEtatCarnet) return false; }
            else
            if (!(m_strIdEtatCarnet.equals(oid.getIdEtatCarnet()))) return false;
            return true;
        }
        else return super.equals(p_obj);
    }

    public String toString()
    {

        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        buffer.append("m_strIdEtatCarnet");
        buffer.append("=");
        buffer.append(m_strIdEtatCarnet);
        buffer.append("}");
        return buffer.toString();
    }
    
    /**
     * Copies only the identifier, so the result has m_isNew false.
     */
    public OID copy()
    {
    	EtatCarnetOID oid = new EtatCarnetOID();
    	oid.m_strIdEtatCarnet = m_strIdEtatCarnet;
    	return oid;
    }

	public boolean isNew() {
		return m_isNew;
	}

	public void setNew(boolean isNew) {
		this.m_isNew = isNew;
	}
}
