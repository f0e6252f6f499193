/*
 * Pairs a document id with a mail id as a two-part key bean. Once a DocumentCourrierOID is set,
 * both ids are read from it; before that, they come from plain fields. Only the mail id has a
 * setter, and that setter refuses to run once an OID exists. equals and hashCode both use exactly
 * the two ids.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDocumentCourrierBean;
import com.telroren.logipol.model.oid.DocumentCourrierOID;
import com.telroren.util.HashToolkit;

public class DocumentCourrierBean 
	extends AbstractBean
	implements IDocumentCourrierBean
{

	private OID 	m_oid 				= null;

	/**
	 * Read only while m_oid is null. Within this class only copy writes it.
	 */
	private String	m_strIdDocument 			= null;
	private String	m_strIdCourrier 			= null;
	
	DocumentCourrierBean() 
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
		if( !(oid instanceof DocumentCourrierOID) )
		{
			throw new InvalidOIDImplementationException("Error while setting OID DocumentCourrier, DocumentCourrierOID implementation is expected");
		}
		
		// A first OID does not mark the bean modified. Only replacing it with a non-equal OID
		// does.
		if( m_oid != null && !m_oid.equals(oid) )
		{
			setModified();
		}
		m_oid = oid;
	}

	public int hashCode() 
	{
		// Seed 23 is hashed with the document id and then with the mail id, both taken through the
		// getters so they reflect the OID when one is set.
		return HashToolkit.hash(
				HashToolkit.hash(
						23, 
						getIdDocument()), 
						getIdCourrier());
	}

	public String getIdDocument() 
	{
		if( m_oid != null )
		{
			return ((DocumentCourrierOID)m_oid).getIdDocument();
		}

		return m_strIdDocument;
	}

	
	public void setIdCourrier(String idCourrier) 
	{
		if( m_oid != null )
		{
			// Key fields are frozen once an OID exists. To set them, call setIdCourrier before
			// setOID.
			throw new IllegalStateException("Can't do a set on a pk field when object already exist");
		}
		
		if( !areEqual(idCourrier,m_strIdCourrier) )
		{
			setModified();
			m_strIdCourrier = idCourrier;
		}
	}

	public String getIdCourrier() 
	{
		if( m_oid != null )
		{
			// After setOID, m_strIdCourrier is ignored even if it holds another value.
			return ((DocumentCourrierOID)m_oid).getIdCourrier();
		}
		return m_strIdCourrier;
	}

	public boolean equals(Object object) {
		if( object instanceof IDocumentCourrierBean )
		{
			IDocumentCourrierBean objTmp = (IDocumentCourrierBean)object;
			// Null-aware per id: both null counts as equal, and only one null fails.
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

			if(getIdCourrier() != null)
			{
				if(!getIdCourrier().equals(objTmp.getIdCourrier()))
				{
					return false;
				}
			}
			else if(objTmp.getIdCourrier() != null)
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
	 * Copies the key values and not the OID, so the copy can still have its key set.
	 */
	public IDocumentCourrierBean copy()
	{
		DocumentCourrierBean bean = new DocumentCourrierBean();
		bean.m_strIdDocument = getIdDocument();
		bean.m_strIdCourrier = getIdCourrier();

		return bean;
	}

}
