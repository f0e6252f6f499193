/*
 * Holds the two key values of a DocumentsChiens link, idChien and idDocument. Both are read from
 * the DocumentsChiensOID once one is set, and from local fields before that. After that point
 * setIdChien is refused. equals and hashCode use only these two values, read through the getters,
 * and copy gives a bean with no key that carries them.
 */
package com.telroren.logipol.persistence.bean.sql;

import com.telroren.logipol.model.InvalidOIDImplementationException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IDocumentsChiensBean;
import com.telroren.logipol.model.oid.DocumentsChiensOID;
import com.telroren.util.HashToolkit;

/**
 * La classe des beans de type DocumentsChiens.
 */
public class DocumentsChiensBean extends AbstractBean implements IDocumentsChiensBean
{
	/**
	 * Only a DocumentsChiensOID is ever stored here. While it is null, the getters return the two
	 * fields below.
	 */
	private OID oid;
	private String idChien;
	private String idDocument;


    DocumentsChiensBean()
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
          if (!(oid instanceof DocumentsChiensOID))
          {
                throw new InvalidOIDImplementationException(
                      "Error while setting OID DocumentsChiens, DocumentsChiensOID implementation is expected");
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
        // The hash starts at 23 and folds in idChien and then idDocument. It reads through the
        // getters, as equals does, so keys held in the OID and keys held in fields hash alike.
        int result = 23;
        result = HashToolkit.hash(result, getIdChien());
        result = HashToolkit.hash(result, getIdDocument());
        return result;
    }

    public void setIdChien(String idChien)
    {
        // Once an OID exists, getIdChien reads from it and a value written here would not be seen,
        // so the call fails with IllegalStateException. Setting an unchanged value before that
        // point does not mark the bean modified.
        if (this.oid != null)
            throw new IllegalStateException("Can't do a set on a pk field when object already exist");

        if (!areEqual(idChien, this.idChien))
        {
            this.setModified();
            this.idChien = idChien;
        }
    }

    public String getIdChien()
    {
        if (this.oid != null)
            return ((DocumentsChiensOID) this.oid).getIdChien();
        return idChien;
    }

    public String getIdDocument()
    {
        if (this.oid != null)
            return ((DocumentsChiensOID) this.oid).getIdDocument();
        return idDocument;
    }

	/**
     * {@inheritDoc}
     */
    public boolean equals(final Object obj)
    {
        if (obj instanceof IDocumentsChiensBean)
        {
            final IDocumentsChiensBean casted = (IDocumentsChiensBean) obj;
            // Any IDocumentsChiensBean can match. Each id matches only an equal value, and null
            // matches only null. Objects of other types go to the inherited equals.
            if (getIdChien() != null)
            {
                if (!getIdChien().equals(casted.getIdChien()))
                    return false;
            }
            else if (casted.getIdChien() != null)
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

	public IDocumentsChiensBean copy()
    {
        // The copy has no OID; key values held only in this bean's OID go through the getters.
        DocumentsChiensBean copy = new DocumentsChiensBean();
        copy.idChien = this.getIdChien();
        copy.idDocument = this.getIdDocument();
        return copy;
    }

}
