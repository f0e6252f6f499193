/*
 * Pairs an OTV id with a document id as a two-part key bean. Once a DocumentOtvOID is set, both
 * ids come from it; otherwise they come from fields. Only the OTV id has a setter, which throws
 * once an OID exists. equals and hashCode use the two ids via the getters.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDocumentOtvBean;
import com.telroren.logipol.model.oid.DocumentOtvOID;
import com.telroren.util.HashToolkit;

public class DocumentOtvBean 
	extends AbstractBean
	implements IDocumentOtvBean
{

	private OID 	m_oid 				= null;

	/**
	 * Used only before an OID is set. setIdOtv writes it, and it is ignored afterwards.
	 */
	private String	m_strIdOtv 			= null;
	private String	m_strIdDocument 			= null;
	
	DocumentOtvBean() 
	{
	}
	

	public boolean hasOID() {
		return true;
	}

	public OID getOID() {
		return m_oid;
	}

	public void setOID(OID oid)
	{
		if( !(oid instanceof DocumentOtvOID) )
		{
			throw new InvalidOIDImplementationException("Error while setting OID DocumentOtv, DocumentOtvOID implementation is expected");
		}
		
		// Flags the bean only when an existing OID is replaced by a non-equal one.
		if( m_oid != null && !m_oid.equals(oid) )
		{
			setModified();
		}
		m_oid = oid;
	}

	public int hashCode() 
	{
		return HashToolkit.hash(
				HashToolkit.hash(
						23, 
						getIdOtv()), 
						getIdDocument());
	}

	
	public void setIdOtv(String idOtv) 
	{
		if( m_oid != null )
		{
			// Key fields are locked after setOID, so call setIdOtv first.
			throw new IllegalStateException("Can't do a set on a pk field when object already exist");
		}
		
		if( !areEqual(idOtv,m_strIdOtv) )
		{
			setModified();
			m_strIdOtv = idOtv;
		}
	}

	public String getIdOtv() 
	{
		if( m_oid != null )
		{
			// With an OID present, this returns the OID's value regardless of m_strIdOtv.
			return ((DocumentOtvOID)m_oid).getIdOtv();
		}
		return m_strIdOtv;
	}

	public String getIdDocument() 
	{
		if( m_oid != null )
		{
			return ((DocumentOtvOID)m_oid).getIdDocument();
		}

		return m_strIdDocument;
	}

	public boolean equals(Object object) {
		if( object instanceof IDocumentOtvBean )
		{
			IDocumentOtvBean objTmp = (IDocumentOtvBean)object;
			// Null-aware comparison per id: both null counts as equal, only one null fails.
			if(getIdOtv() != null)
			{
				if(!getIdOtv().equals(objTmp.getIdOtv()))
				{
					return false;
				}
			}
			else if(objTmp.getIdOtv() != null)
			{
				return false;
			}

			if(getIdDocument() != null)
			{
				if(!getIdDocument().equals(objTmp.getIdDocument()))
				{
					return false;
				}
			}
			else if(objTmp.getIdDocument() != null)
			{
				return false;
			}

			return true;
		}
		else
		{
			return super.equals(object);
		}
	}

	/**
	 * Copies both key values through the getters but not the OID. The copy therefore reports the
	 * same ids and can still have setIdOtv called on it.
	 */
	public IDocumentOtvBean copy()
	{
		DocumentOtvBean bean = new DocumentOtvBean();
		bean.m_strIdOtv = getIdOtv();
		bean.m_strIdDocument = getIdDocument();

		return bean;
	}

}
