/*
 * Holds one row describing a kind of fact: a code used as key, a label, an active flag, a counting
 * unit, a description and a register id, with change tracking inherited from AbstractBean. The
 * code is read from the NatureFaitsOID when one is set and from a local field otherwise. Each
 * setter updates its field and calls setModified only when areEqual sees a difference. equals and
 * hashCode use the same six values in the same order, and copy detaches the bean from its OID
 * while keeping the code.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.INatureFaitsBean;
import com.telroren.logipol.model.oid.NatureFaitsOID;
import com.telroren.util.HashToolkit;

public class NatureFaitsBean
extends AbstractBean
implements INatureFaitsBean
{
	/**
	 * When set, it supplies the code and m_strCodeFait is not consulted.
	 */
	private OID m_oid;
	/**
	 * Nothing but copy() assigns this field, so it only matters for beans without an OID.
	 */
	private String m_strCodeFait;
	private String m_strLibelle;
	private boolean m_bActif;
	private String m_strUniteCompte;
	private String m_strDescription;
	private String m_strIdRegistreMc;
	
	/**
	 * Package-private, so only classes in this package create these beans.
	 */
	NatureFaitsBean()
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
		// null fails instanceof too, so the OID cannot be reset to null through this method.
		if( !(oid instanceof NatureFaitsOID) )
		{
			throw new InvalidOIDImplementationException( "Error while setting OID NatureFaits, NatureFaitsOID implementation is expected" );
		}
		
		// Assigning the first OID leaves the modified state alone. Replacing it with an unequal
		// OID marks the bean modified.
		if( m_oid != null && !m_oid.equals( oid ) )
		{
			setModified();
		}
		
		m_oid = oid;
	}	
	
	//--- Bean interface implementation 
	
	public int hashCode()
	{
		// Six values are folded into a seed of 23 in the order equals checks them, so beans that
		// compare equal produce the same hash.
		return HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( 23, getCodeFait() ), getLibelle() ), getActif() ), getUniteCompte() ), getDescription() ), getIdRegistreMc() );
	}
	public String getCodeFait()
	{
		if( m_oid != null )
		{
			return ((NatureFaitsOID)m_oid).getCodeFait();
		}
		else
		{
			return m_strCodeFait;
		}
	}
	
		public void setLibelle( String strLibelle )
	{
		// The field is written only on a change, together with setModified. An identical value, or
		// null over null as far as areEqual treats them equal, is a no-op.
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
		// The boolean setters follow the same rule. For example, calling setActif(true) twice
		// marks the bean once, on the first call, if it started false.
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
	
		public void setUniteCompte( String strUniteCompte )
	{
		if( !areEqual( strUniteCompte, m_strUniteCompte ) )
		{
			setModified();
			
			m_strUniteCompte = strUniteCompte;
		}
	}
	
	public String getUniteCompte()
	{
		return m_strUniteCompte;
	}
	
		public void setDescription( String strDescription )
	{
		if( !areEqual( strDescription, m_strDescription ) )
		{
			setModified();
			
			m_strDescription = strDescription;
		}
	}
	
	public String getDescription()
	{
		return m_strDescription;
	}
	
		public void setIdRegistreMc( String strIdRegistreMc )
	{
		if( !areEqual( strIdRegistreMc, m_strIdRegistreMc ) )
		{
			setModified();
			
			m_strIdRegistreMc = strIdRegistreMc;
		}
	}
	
	public String getIdRegistreMc()
	{
		return m_strIdRegistreMc;
	}
	
	
	//--- Others
	
	public boolean equals( Object other )
	{
		// Works with any INatureFaitsBean. Each string pair must be both null or equal, so codes
		// "C1" and "C1" with labels "L" and null fail at the label check. The OID is not compared,
		// only the code obtained from it.
		if( other instanceof INatureFaitsBean )
		{
			INatureFaitsBean otherBean = (INatureFaitsBean)other;
			
			if( getCodeFait() != null )
			{
				if( !getCodeFait().equals( otherBean.getCodeFait() ) )
				{
					return false;
				}
			}
			else if( otherBean.getCodeFait() != null )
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
				
			// The active flag sits between the label and unit checks, reading this bean's field
			// and the other bean's getter.
			if( m_bActif != otherBean.getActif() )
			{
				return false;
			}
				
			if( getUniteCompte() != null )
			{
				if( !getUniteCompte().equals( otherBean.getUniteCompte() ) )
				{
					return false;
				}
			}
			else if( otherBean.getUniteCompte() != null )
			{
				return false;
			}
				
			if( getDescription() != null )
			{
				if( !getDescription().equals( otherBean.getDescription() ) )
				{
					return false;
				}
			}
			else if( otherBean.getDescription() != null )
			{
				return false;
			}
				
			if( getIdRegistreMc() != null )
			{
				if( !getIdRegistreMc().equals( otherBean.getIdRegistreMc() ) )
				{
					return false;
				}
			}
			else if( otherBean.getIdRegistreMc() != null )
			{
				return false;
			}
				
			return true;
		}
		else
		{
			// Non-INatureFaitsBean arguments, null included, are handed to AbstractBean's equals.
			return super.equals( other );
		}
	}
	
	public INatureFaitsBean copy()
	{
		// The copy has no OID, so its code is the copied field, which takes this bean's
		// getCodeFait().
		NatureFaitsBean copy = new NatureFaitsBean();
		
		copy.m_strCodeFait = getCodeFait();
		copy.m_strLibelle = m_strLibelle;
		copy.m_bActif = m_bActif;
		copy.m_strUniteCompte = m_strUniteCompte;
		copy.m_strDescription = m_strDescription;
		copy.m_strIdRegistreMc = m_strIdRegistreMc;
	
		return copy;
	}	
}
