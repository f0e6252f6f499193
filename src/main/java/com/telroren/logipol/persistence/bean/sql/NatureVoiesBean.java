/*
 * Holds one road-type row: a key, a label and an active flag, with change tracking inherited from
 * AbstractBean. The key comes from the NatureVoiesOID when one is set and from a local field
 * otherwise. The setters call setModified only on an actual change. equals, hashCode and copy all
 * read the key through getIdNatureVoie, so they agree whether or not an OID is present.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.INatureVoiesBean;
import com.telroren.logipol.model.oid.NatureVoiesOID;
import com.telroren.util.HashToolkit;

public class NatureVoiesBean
extends AbstractBean
implements INatureVoiesBean
{
	/**
	 * When set, this supplies the key and m_strIdNatureVoie is bypassed.
	 */
	private OID m_oid;
	/**
	 * No setter exists for this field. Within the class only copy() writes it, for beans without
	 * an OID.
	 */
	private String m_strIdNatureVoie;
	private String m_strLibelle;
	private boolean m_bActif;
	
	NatureVoiesBean()
	{
	}
	
	//--- OID management
	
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
		// null fails this check as well, so the OID can be replaced but not removed.
		if( !(oid instanceof NatureVoiesOID) )
		{
			throw new InvalidOIDImplementationException( "Error while setting OID NatureVoies, NatureVoiesOID implementation is expected" );
		}
		
		// The first OID assignment does not mark the bean modified. Replacing it with an unequal
		// one does.
		if( m_oid != null && !m_oid.equals( oid ) )
		{
			setModified();
		}
		
		m_oid = oid;
	}	
	
	//--- Bean interface implementation 
	
	public int hashCode()
	{
		// Seeded with 23 and folding the key, label and flag in the order equals compares them.
		return HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( 23, getIdNatureVoie() ), getLibelle() ), getActif() );
	}
	public String getIdNatureVoie()
	{
		if( m_oid != null )
		{
			return ((NatureVoiesOID)m_oid).getIdNatureVoie();
		}
		else
		{
			return m_strIdNatureVoie;
		}
	}
	
		public void setLibelle( String strLibelle )
	{
		// Only a value that areEqual sees as different is stored and marks the bean modified.
		if( !areEqual( strLibelle, m_strLibelle ) )
		{
			setModified();
			
			m_strLibelle = strLibelle;
		}
	}
	
	public String getLibelle()
	{
		return m_strLibelle;
	}
	
		public void setActif( boolean bActif )
	{
		if( !areEqual( bActif, m_bActif ) )
		{
			setModified();
			
			m_bActif = bActif;
		}
	}
	
	public boolean getActif()
	{
		return m_bActif;
	}
	
	
	//--- Others
	
	public boolean equals( Object other )
	{
		// Any INatureVoiesBean is compared field by field, with two nulls treated as equal. For
		// example, ids "V1" and "V1" with labels "L" and null return false at the label check.
		if( other instanceof INatureVoiesBean )
		{
			INatureVoiesBean otherBean = (INatureVoiesBean)other;
			
			if( getIdNatureVoie() != null )
			{
				if( !getIdNatureVoie().equals( otherBean.getIdNatureVoie() ) )
				{
					return false;
				}
			}
			else if( otherBean.getIdNatureVoie() != null )
			{
				return false;
			}
				
			if( getLibelle() != null )
			{
				if( !getLibelle().equals( otherBean.getLibelle() ) )
				{
					return false;
				}
			}
			else if( otherBean.getLibelle() != null )
			{
				return false;
			}
				
			if( m_bActif != otherBean.getActif() )
			{
				return false;
			}
				
			return true;
		}
		else
		{
			// Other argument types, null included, fall back to AbstractBean's equals.
			return super.equals( other );
		}
	}
	
	public INatureVoiesBean copy()
	{
		// The copy has no OID and its id is the copied field, which takes this bean's
		// getIdNatureVoie().
		NatureVoiesBean copy = new NatureVoiesBean();
		
		copy.m_strIdNatureVoie = getIdNatureVoie();
		copy.m_strLibelle = m_strLibelle;
		copy.m_bActif = m_bActif;
	
		return copy;
	}	
}
