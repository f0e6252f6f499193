/*
 * Holds a veterinary certificate for a category-2 dog: date, reference, veterinarian and a kind
 * stored in the bean as a number. The nested Type class is a fixed set of four constants, and
 * setType and getType convert between a constant and its ordinal. The dog is loaded lazily and
 * cached, and its id is copied into the bean at save time when none is set. delete runs the
 * processors, logging their errors, and removes the bean only if it has an OID.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractChienCertificat;
import com.telroren.logipol.model.bean.IChienCertificatBean;
import com.telroren.logipol.model.oid.ChienCategorie2OID;

import java.util.logging.Level;

public class ChienCertificat extends AbstractChienCertificat
{
    ChienCategorie2 m_chien;

    protected ChienCertificat (IContext p_context)
    {
    	super(p_context);
    }

    protected void initObject () {
        // Nothing to do.
    }

    public java.util.Date getDateCertificat()
    {
        return getBean().getDateCertificat();
    }

    /**
     * A null reference comes back as an empty string, so callers never get null here;
     * getVeterinaire does the same.
     */
    public java.lang.String getReference()
    {
    	if(getBean().getReference() == null) return "";
        return getBean().getReference();
    }

    public java.lang.String getVeterinaire()
    {
    	if(getBean().getVeterinaire() == null) return "";
    	else return getBean().getVeterinaire();
    }

    public void setDateCertificat(java.util.Date p_dateCertificat)
    {
        getBean().setDateCertificat(p_dateCertificat);
    }

    public void setReference(java.lang.String p_reference)
    {
        getBean().setReference(p_reference);
    }

    /**
     * Stores only the ordinal; a null type throws NullPointerException.
     */
    public void setType(Type p_type)
    {
        getBean().setType(p_type.ordinal);
    }

    /**
     * Compares the stored number with each constant's ordinal: 3 gives TATOUAGE, and any value
     * outside 1 to 4 gives null.
     */
    public Type getType () {
        long l_type = getBean().getType();
        if (l_type == STERILISATION.ordinal) return STERILISATION;
        if (l_type == VACCINATION_RABIQUE.ordinal) return VACCINATION_RABIQUE;
        if (l_type == TATOUAGE.ordinal) return TATOUAGE;
        if (l_type == ATTESTATION_APTITUDE.ordinal) return ATTESTATION_APTITUDE;
        return null;
    }

    public void setVeterinaire(java.lang.String p_val)
    {
        getBean().setVeterinaire(p_val);
    }

    public ChienCategorie2 getChienCategorie2 ()
        throws DataAccessException, UnauthorizedOperationException
    {
        if (m_chien == null) {
            ChienCategorie2OID l_oid = new ChienCategorie2OID();
            l_oid.setIdChien(getBean().getIdChien());
            if (l_oid.isValid()) {
                BusinessObjectManager l_factory = (BusinessObjectManager)
                    getContext().get(BusinessObjectManager.class);
                m_chien = l_factory.getChienCategorie2Accessor().get(l_oid);
            }
        }
        return m_chien;
    }

    /**
     * Only caches the dog and checks it against an id already in the bean; a dog whose OID has no
     * id passes. The bean id itself is filled in by save.
     */
    void setChienCategorie2 (ChienCategorie2 p_chien)
        throws DataAccessException, UnauthorizedOperationException
    {
        m_chien = p_chien;
        String l_id = getBean().getIdChien();
        if (l_id != null) {
            ChienCategorie2OID l_oid = (ChienCategorie2OID) m_chien.getOID();
            String l_chien = l_oid.getIdChien();
            if (l_chien != null && !l_id.equals(l_chien))
                throw new IllegalArgumentException("Assurance d\u00e9j\u00e0 associ\u00e9e \u00e0 une d\u00e9claration.");
        }
    }

    public void save ()
        throws DataAccessException, UnauthorizedOperationException
    {
    	checkSaveAuthorization();
    	IChienCertificatBean l_bean = getBean ();
        // A certificate with no dog id yet needs a linked dog here, whose id becomes the bean's.
        if (l_bean.getIdChien () == null)
            l_bean.setIdChien (
                ((ChienCategorie2OID) m_chien.getOID()).getIdChien());

        getBeanAccessor ().save (getBean());
    }

    void delete ()
        throws DataAccessException, UnauthorizedOperationException
    {
    	checkSaveAuthorization();
    	try {
			deleteProcess();
		} catch (WrappedException ex) {
			// Processor errors are logged and the deletion continues.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs \u00e0 la supression", ex);
		}
    	IChienCertificatBean l_bean = getBean ();
        // création d'un objet non persistant : on ne détruit pas dans la base.
        if (l_bean.getOID () != null)
            getBeanAccessor ().delete (l_bean);
    }

    /**
     * Closed set of certificate kinds: the private constructor limits instances to the four
     * constants below, and equals compares ordinals only.
     */
    public static final class Type {
        /**
         * Numeric code written to the bean by setType and matched again by getType.
         */
        long ordinal;
        String description;
        private Type (long p_ordinal, String p_description) {
            ordinal = p_ordinal; description = p_description;
        }

        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof Type)) return false;
            Type l_other = (Type)obj;
            return l_other.ordinal == this.ordinal;
        }
    }
    public static final Type STERILISATION =
        new Type(1L, "St\u00e9rilisation");
    public static final Type VACCINATION_RABIQUE =
        new Type(2L, "Vaccination rabique");
    public static final Type TATOUAGE =
        new Type(3L, "Tatouage");
    public static final Type ATTESTATION_APTITUDE =
        new Type(4L, "Attestation d'aptitude");
}
