/*
 * Represents a funeral vacation PV linking three other objects: the deceased's identity, the
 * requester and the PV record. Each link is loaded lazily from the BusinessObjectManager in the
 * context, using the id stored in the bean, and is then cached in a field. Each setter stores its
 * object and runs a matching handle method. That method copies the object's id into the bean only
 * when the bean has none yet, and refuses a different id. save persists each linked object that is
 * set, then reruns its handle method, so ids assigned by that save reach the bean before the bean
 * itself is written.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractPvVacationFuneraire;
import com.telroren.logipol.model.oid.DefuntIdentiteOID;
import com.telroren.logipol.model.oid.FunIdentiteSimpleOID;
import com.telroren.logipol.model.oid.RegistrePvOID;

import java.util.Date;
import java.util.logging.Level;

public class PvVacationFuneraire extends AbstractPvVacationFuneraire {
	protected RegistrePv m_registrePv;
	protected DefuntIdentite m_defuntIdentite;
	protected FunIdentiteSimple m_demandeur;
	
	protected PvVacationFuneraire(IContext context) {
		super(context);
	}

	@Override
	protected void initObject() {}

    public DefuntIdentite getDefuntIdentite() throws UnauthorizedOperationException, DataAccessException {
        // The lookup happens only while nothing is cached. An invalid OID built from the bean's id
        // leaves null, and the lookup is tried again on later calls. getDemandeur and
        // getRegistrePv follow the same pattern.
        if(m_defuntIdentite == null) {
            DefuntIdentiteOID oID = new DefuntIdentiteOID();
            oID.setIdIdentite(getBean().getIdIdentite());
            if(oID.isValid()) {
                BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
                m_defuntIdentite = bom.getDefuntIdentiteAccessor().get(oID);
            }
        }
        return m_defuntIdentite;
    }
    public void setDefuntIdentite(DefuntIdentite defunt) throws UnauthorizedOperationException, DataAccessException {
        m_defuntIdentite = defunt;
        handleDefuntIdentite();
    }
	/**
	 * An unsaved identity without an OID changes nothing here. save calls this again after saving
	 * the identity, so its new id is copied at that point. Once the bean holds an id, linking an
	 * identity with another id throws.
	 */
	protected void handleDefuntIdentite() throws DataAccessException {
        if(m_defuntIdentite == null) {
            return;
        }
		DefuntIdentiteOID oID = (DefuntIdentiteOID)m_defuntIdentite.getOID();
        if(oID != null) {
            String toSet = oID.getIdIdentite();
            String actual = getBean().getIdIdentite();
            if(actual != null) {
            	if(UtilToolkit.equals(toSet, actual) == false) {
            		throw new DataAccessException("Un défunt a déjà été rataché à la vacation funéraire");
            	}
            } else if(toSet != null) {
                getBean().setIdIdentite(toSet);
            }
        }
	}

    public FunIdentiteSimple getDemandeur() throws UnauthorizedOperationException, DataAccessException {
        if(m_demandeur == null) {
            FunIdentiteSimpleOID oID = new FunIdentiteSimpleOID();
            oID.setIdIdentite(getBean().getIdDemandeur());
            if(oID.isValid()) {
                BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
                m_demandeur = bom.getFunIdentiteSimpleAccessor().get(oID);
            }
        }
        return m_demandeur;
    }
    public void setDemandeur(FunIdentiteSimple demandeur) throws UnauthorizedOperationException, DataAccessException {
        m_demandeur = demandeur;
        handleDemandeur();
    }
	protected void handleDemandeur() throws DataAccessException {
        if(m_demandeur == null) {
            return;
        }
        // Type 2 is added to the requester on every call, including the one made by save, before
        // any id check.
        m_demandeur.addTypeIdentite(2L);
		FunIdentiteSimpleOID oID = (FunIdentiteSimpleOID)m_demandeur.getOID();
        if(oID != null) {
            String toSet = oID.getIdIdentite();
            String actual = getBean().getIdDemandeur();
            // Same rule as for the deceased: a bean already holding requester 'X' accepts only 'X'
            // and throws for any other id.
            if(actual != null) {
            	if(UtilToolkit.equals(toSet, actual) == false) {
            		throw new DataAccessException("Un demandeur a déjà été rataché à la vacation funéraire");
            	}
            } else if(toSet != null) {
                getBean().setIdDemandeur(toSet);
            }
        }
	}
    
    public RegistrePv getRegistrePv() throws UnauthorizedOperationException, DataAccessException {
        if(m_registrePv == null) {
            RegistrePvOID oID = new RegistrePvOID();
            oID.setIdPv(getBean().getIdPv());
            if(oID.isValid()) {
                BusinessObjectManager bom = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
                m_registrePv = bom.getRegistrePvAccessor().get(oID);
            }
        }
        return m_registrePv;
    }
    public void setRegistrePv(RegistrePv registrePv) throws UnauthorizedOperationException, DataAccessException {
        m_registrePv = registrePv;
        handleRegistrePv();
    }
    /**
     * With bean id null and record id 'P1', the bean takes 'P1'; a later record with 'P2' then
     * throws.
     */
    protected void handleRegistrePv() throws UnauthorizedOperationException, DataAccessException {
        if(m_registrePv == null) {
            return;
        }
        RegistrePvOID oID = (RegistrePvOID)m_registrePv.getOID();
        if(oID != null) {
            String toSet = oID.getIdPv();
            String actual = getBean().getIdPv();
            if(actual != null) {
                if(UtilToolkit.equals(toSet, actual) == false) {
                    throw new DataAccessException("Un registre pv a déjà été rataché à la vacation funéraire");
                }
            } else if(toSet != null) {
                getBean().setIdPv(toSet);
            }
        }
    }

    public Date getDateAutorisation() {
        return getBean().getDateAutorisation();
    }

    public void setDateAutorisation(Date dateAutorisation) {
        getBean().setDateAutorisation(dateAutorisation);
    }
	
    /**
     * Order matters. The bean's own processors run first, and their errors are only logged. Then
     * each linked object is saved and its id is pulled into the bean, so the final bean save
     * carries the ids of objects created in the same call.
     */
    void save() throws UnauthorizedOperationException, DataAccessException,
    RegistrePvInvalidStateException {
        checkSaveAuthorization();
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		if(m_defuntIdentite != null) {
			m_defuntIdentite.save();
			handleDefuntIdentite();
		}
        if(m_registrePv != null) {
            m_registrePv.save();
            handleRegistrePv();
        }
		if(m_demandeur != null) {
			m_demandeur.save();
			handleDemandeur();
		}
        getBeanAccessor().save(getBean());
    }
}
