/*
 * Holds one offence-nature row: a code used as key, two qualification texts, a class, two text
 * references, and two boolean flags, with change tracking inherited from AbstractBean. The code is
 * read from the NatureInfractionsOID when one is set and from a local field otherwise. Each setter
 * marks the bean modified only when the new value differs from the stored one. equals and hashCode
 * cover the same eight values in the same order. copy returns an OID-less bean that keeps the
 * current code.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.INatureInfractionsBean;
import com.telroren.logipol.model.oid.NatureInfractionsOID;
import com.telroren.util.HashToolkit;

public class NatureInfractionsBean
extends AbstractBean
implements INatureInfractionsBean
{
	/**
	 * When non-null, getCodeNatinf reads the key from here and m_strCodeNatinf is not used.
	 */
	private OID m_oid;
	/**
	 * No setter exists for the code; copy() is the only writer within the class.
	 */
	private String m_strCodeNatinf;
	private String m_strQualifSimplifiee;
	private String m_strQualifDeveloppee;
	private String m_strClasse;
	private String m_strTextesDef;
	private String m_strTextesReprimants;
	private boolean m_bActif;
	private boolean m_bRetraitPoints;
	
	/**
	 * Package-private constructor, so creation is confined to this package, as in copy().
	 */
	NatureInfractionsBean()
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
		// null also fails instanceof, so passing null throws instead of detaching the OID.
		if( !(oid instanceof NatureInfractionsOID) )
		{
			throw new InvalidOIDImplementationException( "Error while setting OID NatureInfractions, NatureInfractionsOID implementation is expected" );
		}
		
		// A first OID on a bean whose m_oid is null does not call setModified. Only a swap to an
		// unequal OID does.
		if( m_oid != null && !m_oid.equals( oid ) )
		{
			setModified();
		}
		
		m_oid = oid;
	}	
	
	//--- Bean interface implementation 
	
	public int hashCode()
	{
		// Eight values are folded into a seed of 23, each step passing the previous result on. The
		// order matches equals, so equal beans share a hash.
		return HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( HashToolkit.hash( 23, getCodeNatinf() ), getQualifSimplifiee() ), getQualifDeveloppee() ), getClasse() ), getTextesDef() ), getTextesReprimants() ), getActif() ), getRetraitPoints() );
	}
	public String getCodeNatinf()
	{
		if( m_oid != null )
		{
			return ((NatureInfractionsOID)m_oid).getCodeNatinf();
		}
		else
		{
			return m_strCodeNatinf;
		}
	}
	
		public void setQualifSimplifiee( String strQualifSimplifiee )
	{
		// Writes the field and marks the bean only if areEqual reports a change. Re-setting the
		// same text has no effect on the modified state.
		if( !areEqual( strQualifSimplifiee, m_strQualifSimplifiee ) )
		{
			setModified();
			
			m_strQualifSimplifiee = strQualifSimplifiee;
		}
	}
	
	public String getQualifSimplifiee()
	{
		return m_strQualifSimplifiee;
	}
	
		public void setQualifDeveloppee( String strQualifDeveloppee )
	{
		if( !areEqual( strQualifDeveloppee, m_strQualifDeveloppee ) )
		{
			setModified();
			
			m_strQualifDeveloppee = strQualifDeveloppee;
		}
	}
	
	public String getQualifDeveloppee()
	{
		return m_strQualifDeveloppee;
	}
	
		public void setClasse( String strClasse )
	{
		if( !areEqual( strClasse, m_strClasse ) )
		{
			setModified();
			
			m_strClasse = strClasse;
		}
	}
	
	public String getClasse()
	{
		return m_strClasse;
	}
	
		public void setTextesDef( String strTextesDef )
	{
		if( !areEqual( strTextesDef, m_strTextesDef ) )
		{
			setModified();
			
			m_strTextesDef = strTextesDef;
		}
	}
	
	public String getTextesDef()
	{
		return m_strTextesDef;
	}
	
		public void setTextesReprimants( String strTextesReprimants )
	{
		if( !areEqual( strTextesReprimants, m_strTextesReprimants ) )
		{
			setModified();
			
			m_strTextesReprimants = strTextesReprimants;
		}
	}
	
	public String getTextesReprimants()
	{
		return m_strTextesReprimants;
	}
	
		public void setActif( boolean bActif )
	{
		// Boolean setters use areEqual the same way. For example, setActif(false) on a fresh bean,
		// whose field defaults to false, does not mark it modified.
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
	
		public void setRetraitPoints( boolean bRetraitPoints )
	{
		// Same change test as setActif. The two flags are tracked and compared independently.
		if( !areEqual( bRetraitPoints, m_bRetraitPoints ) )
		{
			setModified();
			
			m_bRetraitPoints = bRetraitPoints;
		}
	}
	
	public boolean getRetraitPoints()
	{
		return m_bRetraitPoints;
	}
	
	
	//--- Others
	
	public boolean equals( Object other )
	{
		// Any INatureInfractionsBean is compared field by field, with null equal only to null. For
		// example, codes "N1" and "N1" with classes "A" and "B" pass the two qualification checks
		// and return false at the class check. The OID is not compared, only the code it yields.
		if( other instanceof INatureInfractionsBean )
		{
			INatureInfractionsBean otherBean = (INatureInfractionsBean)other;
			
			if( getCodeNatinf() != null )
			{
				if( !getCodeNatinf().equals( otherBean.getCodeNatinf() ) )
				{
					return false;
				}
			}
			else if( otherBean.getCodeNatinf() != null )
			{
				return false;
			}
				
			if( getQualifSimplifiee() != null )
			{
				if( !getQualifSimplifiee().equals( otherBean.getQualifSimplifiee() ) )
				{
					return false;
				}
			}
			else if( otherBean.getQualifSimplifiee() != null )
			{
				return false;
			}
				
			if( getQualifDeveloppee() != null )
			{
				if( !getQualifDeveloppee().equals( otherBean.getQualifDeveloppee() ) )
				{
					return false;
				}
			}
			else if( otherBean.getQualifDeveloppee() != null )
			{
				return false;
			}
				
			if( getClasse() != null )
			{
				if( !getClasse().equals( otherBean.getClasse() ) )
				{
					return false;
				}
			}
			else if( otherBean.getClasse() != null )
			{
				return false;
			}
				
			if( getTextesDef() != null )
			{
				if( !getTextesDef().equals( otherBean.getTextesDef() ) )
				{
					return false;
				}
			}
			else if( otherBean.getTextesDef() != null )
			{
				return false;
			}
				
			if( getTextesReprimants() != null )
			{
				if( !getTextesReprimants().equals( otherBean.getTextesReprimants() ) )
				{
					return false;
				}
			}
			else if( otherBean.getTextesReprimants() != null )
			{
				return false;
			}
				
			// Both flags are compared last, reading this bean's fields and the other bean's
			// getters.
			if( m_bActif != otherBean.getActif() )
			{
				return false;
			}
				
			if( m_bRetraitPoints != otherBean.getRetraitPoints() )
			{
				return false;
			}
				
			return true;
		}
		else
		{
			// Anything that is not an INatureInfractionsBean, null included, goes to
			// AbstractBean's equals.
			return super.equals( other );
		}
	}
	
	public INatureInfractionsBean copy()
	{
		// The copy omits the OID, so getCodeNatinf on it returns m_strCodeNatinf, which takes the
		// source's getCodeNatinf().
		NatureInfractionsBean copy = new NatureInfractionsBean();
		
		copy.m_strCodeNatinf = getCodeNatinf();
		copy.m_strQualifSimplifiee = m_strQualifSimplifiee;
		copy.m_strQualifDeveloppee = m_strQualifDeveloppee;
		copy.m_strClasse = m_strClasse;
		copy.m_strTextesDef = m_strTextesDef;
		copy.m_strTextesReprimants = m_strTextesReprimants;
		copy.m_bActif = m_bActif;
		copy.m_bRetraitPoints = m_bRetraitPoints;
	
		return copy;
	}	
}
