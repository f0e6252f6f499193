/*
 * Holds the two key values of a DocumentsMc link, idMc and idDocument. Both are read from the
 * DocumentsMcOID once one is set, and from local fields before that. setIdMc is refused after that
 * point. equals and hashCode use only these two values through the getters, and copy gives a bean
 * with no key that carries them.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDocumentsMcBean;
import com.telroren.logipol.model.oid.DocumentsMcOID;
import com.telroren.util.HashToolkit;

/**
 * La classe des beans de type DocumentsMc.
 */
public class DocumentsMcBean extends AbstractBean implements IDocumentsMcBean
{
	/**
	 * Only a DocumentsMcOID is ever stored here. While it is null, the getters return the fields
	 * below.
	 */
	private OID oid;
	private String idMc;
	private String idDocument;


    DocumentsMcBean()
    {

    }

    public boolean hasOID()
    {
          return true;
    }

    public OID getOID()
    {
          return this.oid;
    }

    public void setOID(OID oid)
    {
          // Null fails this check too, so the OID cannot be reset to null. A first assignment, or
          // setting an equal OID, leaves the modified state alone.
          if (!(oid instanceof DocumentsMcOID))
          {
                throw new InvalidOIDImplementationException(
                      "Error while setting OID DocumentsMc, DocumentsMcOID implementation is expected");
          }

          if ((this.oid != null) && (!this.oid.equals(oid)))
          {
            this.setModified();
          }

          this.oid = oid;
    }
    
	/** 
     * {@inheritDoc}
     */
    public int hashCode()
    {
        // The hash starts at 23 and folds in idMc and then idDocument through the getters,
        // matching equals for ids held either in the OID or in the fields.
        int result = 23;
        result = HashToolkit.hash(result, getIdMc());
        result = HashToolkit.hash(result, getIdDocument());
        return result;
    }

    public void setIdMc(String idMc)
    {
        // Once an OID exists, getIdMc reads from it, so a value set here would not be seen and the
        // call throws IllegalStateException instead.
        if (this.oid != null)
            throw new IllegalStateException("Can't do a set on a pk field when object already exist");

        if (!areEqual(idMc, this.idMc))
        {
            this.setModified();
            this.idMc = idMc;
        }
    }

    public String getIdMc()
    {
        if (this.oid != null)
            return ((DocumentsMcOID) this.oid).getIdMc();
        return idMc;
    }

    public String getIdDocument()
    {
        if (this.oid != null)
            return ((DocumentsMcOID) this.oid).getIdDocument();
        return idDocument;
    }

	/**
     * {@inheritDoc}
     */
    public boolean equals(final Object obj)
    {
        if (obj instanceof IDocumentsMcBean)
        {
            final IDocumentsMcBean casted = (IDocumentsMcBean) obj;
            // Any IDocumentsMcBean can match. Each id matches only an equal value, and null
            // matches only null. Other types go to the inherited equals.
            if (getIdMc() != null)
            {
                if (!getIdMc().equals(casted.getIdMc()))
                    return false;
            }
            else if (casted.getIdMc() != null)
                return false;
            if (getIdDocument() != null)
            {
                if (!getIdDocument().equals(casted.getIdDocument()))
                    return false;
            }
            else if (casted.getIdDocument() != null)
                return false;
            return true;
        }
        return super.equals(obj);
    }

	public IDocumentsMcBean copy()
    {
        // The copy has no OID; ids that are held only in this bean's OID go through the getters.
        DocumentsMcBean copy = new DocumentsMcBean();
        copy.idMc = this.getIdMc();
        copy.idDocument = this.getIdDocument();
        return copy;
    }

}
