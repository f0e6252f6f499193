/*
 * Holds the two key values of a DocumentsObjets link, idObjet and idDocument. Both are read from
 * the DocumentsObjetsOID once one is set, and from local fields before that. setIdObjet is refused
 * after that point. equals and hashCode use only these two values, read through the getters, and
 * copy gives a bean with no key that carries them.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDocumentsObjetsBean;
import com.telroren.logipol.model.oid.DocumentsObjetsOID;
import com.telroren.util.HashToolkit;

/**
 * La classe des beans de type DocumentsObjets.
 */
public class DocumentsObjetsBean extends AbstractBean implements IDocumentsObjetsBean
{
	/**
	 * Only a DocumentsObjetsOID is ever stored here. While it is null, the getters return the two
	 * fields below.
	 */
	private OID oid;
	private String idObjet;
	private String idDocument;


    DocumentsObjetsBean()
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
          if (!(oid instanceof DocumentsObjetsOID))
          {
                throw new InvalidOIDImplementationException(
                      "Error while setting OID DocumentsObjets, DocumentsObjetsOID implementation is expected");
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
        // The hash starts at 23 and folds in idObjet and then idDocument. It reads through the
        // getters, as equals does, so keys held in the OID and keys held in fields hash alike.
        int result = 23;
        result = HashToolkit.hash(result, getIdObjet());
        result = HashToolkit.hash(result, getIdDocument());
        return result;
    }

    public void setIdObjet(String idObjet)
    {
        // Once an OID exists, getIdObjet reads from it and a value written here would not be seen,
        // so the call fails with IllegalStateException. Before that, an unchanged value does not
        // mark the bean modified.
        if (this.oid != null)
            throw new IllegalStateException("Can't do a set on a pk field when object already exist");

        if (!areEqual(idObjet, this.idObjet))
        {
            this.setModified();
            this.idObjet = idObjet;
        }
    }

    public String getIdObjet()
    {
        if (this.oid != null)
            return ((DocumentsObjetsOID) this.oid).getIdObjet();
        return idObjet;
    }

    public String getIdDocument()
    {
        if (this.oid != null)
            return ((DocumentsObjetsOID) this.oid).getIdDocument();
        return idDocument;
    }

	/**
     * {@inheritDoc}
     */
    public boolean equals(final Object obj)
    {
        if (obj instanceof IDocumentsObjetsBean)
        {
            final IDocumentsObjetsBean casted = (IDocumentsObjetsBean) obj;
            // Any IDocumentsObjetsBean can match. Each id matches only an equal value, and null
            // matches only null. Objects of other types go to the inherited equals.
            if (getIdObjet() != null)
            {
                if (!getIdObjet().equals(casted.getIdObjet()))
                    return false;
            }
            else if (casted.getIdObjet() != null)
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

	public IDocumentsObjetsBean copy()
    {
        // The copy has no OID; ids that are held only in this bean's OID go through the getters.
        DocumentsObjetsBean copy = new DocumentsObjetsBean();
        copy.idObjet = this.getIdObjet();
        copy.idDocument = this.getIdDocument();
        return copy;
    }

}
