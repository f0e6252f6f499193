/*
 * Holds one BulletinAgent link as a change-tracked bean whose Id, IdBulletin and TypeRelation
 * together form its key. Before an OID is attached the getters return the plain fields. Afterwards
 * each getter reads from the BulletinAgentOID, and setIdBulletin throws. equals, hashCode and copy
 * all use the getters, so a bean and its OID-less copy compare equal and hash alike.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IBulletinAgentBean;
import com.telroren.logipol.model.oid.BulletinAgentOID;
import com.telroren.util.HashToolkit;

public class BulletinAgentBean extends AbstractBean implements IBulletinAgentBean
{
	private OID m_oid;
	private String m_strId;
	private String m_strIdBulletin;
	private long m_lTypeRelation;	
	
	BulletinAgentBean()
	{
		
	}
	
	public boolean hasOID()
	{
		return true;
	}

	public OID getOID()
	{
		return m_oid;
	}
	
	public void setOID(OID oid)
	{
		if(oid instanceof BulletinAgentOID == false)
			throw new InvalidOIDImplementationException("Error while setting OID BulletinAgent, " +
				"BulletinAgentOID implementation is expected");
		// Only replacing an existing OID with an unequal one marks the bean modified. A null OID
		// or a wrong OID type has already thrown above.
		if(m_oid != null && m_oid.equals(oid) == false)
			setModified();
		m_oid = oid;
	}

	public int hashCode()
	{
		int h = 23;
		h = HashToolkit.hash(h, getId());
		h = HashToolkit.hash(h, getIdBulletin());
		// The long is folded in after the two strings, in the same order equals checks them.
		h = HashToolkit.hash(h, getTypeRelation());
		return h;
	}

	public String getId()
	{
		if(m_oid != null)
			return ((BulletinAgentOID)m_oid).getId();
		else
			return m_strId;
	}

	public void setIdBulletin(String idBulletin)
	{
		if(m_oid != null)
			throw new IllegalStateException("Can't do a set on a pk field when object already exist");
		// Setting the value already held leaves both the field and the modified state unchanged.
		if(areEqual(idBulletin, m_strIdBulletin) == false)
		{
			setModified();
			m_strIdBulletin = idBulletin;
		}	
	}
	
	public String getIdBulletin()
	{
		if(m_oid != null)
			return ((BulletinAgentOID)m_oid).getIdBulletin();
		else
			return m_strIdBulletin;
	}

	public long getTypeRelation()
	{
		if(m_oid != null)
			return ((BulletinAgentOID)m_oid).getTypeRelation();
		else
			return m_lTypeRelation;
	}

	public boolean equals(Object o)
	{
		if(o instanceof IBulletinAgentBean)
		{
			IBulletinAgentBean otherBean = (IBulletinAgentBean)o;
			if(getId() != null)
			{
				if(getId().equals(otherBean.getId()) == false)
					return false;				
			}
			else if(otherBean.getId() != null)
				return false;
			if(getIdBulletin() != null)
			{
				if(getIdBulletin().equals(otherBean.getIdBulletin()) == false)
					return false;				
			}
			else if(otherBean.getIdBulletin() != null)
				return false;
			// TypeRelation is a primitive long, so it is compared with != and needs no null
			// handling.
			if(getTypeRelation() != otherBean.getTypeRelation())
				return false;			
			return true;
		}
		else
			return super.equals(o);
	}

	/**
	 * The copy has no OID; its getters fall back to the plain fields, which take this bean's key
	 * getters.
	 */
	public IBulletinAgentBean copy()
	{
		BulletinAgentBean copy = new BulletinAgentBean();
		copy.m_strId = getId();
		copy.m_strIdBulletin = getIdBulletin();
		copy.m_lTypeRelation = getTypeRelation();
		return copy;
	}

}
