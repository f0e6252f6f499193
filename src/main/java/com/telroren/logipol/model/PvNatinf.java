/*
 * Binds a nature of infraction to a PV record (RegistrePv) through ids and an order value held in
 * the bean. The NatureInfractions is fetched lazily through the BusinessObjectManager in the
 * context and cached in a field. The record is only held in a field, and its id is copied into the
 * bean by handleRegistrePv, which both setRegistrePv and save call. save and delete check save
 * authorization before they touch the bean accessor.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractPvNatinf;
import com.telroren.logipol.model.oid.NatureInfractionsOID;
import com.telroren.logipol.model.oid.RegistrePvOID;

import java.util.logging.Level;

public class PvNatinf extends AbstractPvNatinf {

    private RegistrePv m_registrePv;

    private NatureInfractions m_natinf;
	
	protected PvNatinf(IContext context) {
		super(context);
	}

    @Override
	protected void initObject() { }
	
    /**
     * @return Returns the natinf.
     * @throws DataAccessException 
     * @throws UnauthorizedOperationException 
     */
    public NatureInfractions getNatinf() throws DataAccessException, UnauthorizedOperationException {
    	// The lookup runs only while nothing is cached. If the bean's code gives an invalid OID,
    	// the result is null and the lookup is tried again on the next call.
    	if(m_natinf==null) {
    		NatureInfractionsOID oid = new NatureInfractionsOID();
            oid.setCodeNatinf(getBean().getCodeNatinf());
            if(oid.isValid()) {
            	m_natinf = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getNatureInfractionsAccessor().get(oid);
            }
    	}
        return m_natinf;
    }
    public NatureInfractionsOID getNatinfOID(){
    	NatureInfractionsOID oid = new NatureInfractionsOID();
        oid.setCodeNatinf(getBean().getCodeNatinf());
    	return oid;
    }
    /**
     * @param natinf The natinf to set.
     * @throws DataAccessException 
     * @throws UnauthorizedOperationException 
     */
    public void setNatinf(NatureInfractions natinf) throws DataAccessException, UnauthorizedOperationException {
        m_natinf = natinf;
        // A null object, or one without an OID, is rejected, so the bean's code is only ever set
        // from a nature that has an OID.
        if(m_natinf != null && m_natinf.getOID() != null) {
            NatureInfractionsOID o = (NatureInfractionsOID)m_natinf.getOID();
            getBean().setCodeNatinf(o.getCodeNatinf());
        } else {
            throw new DataAccessException("Nature d'infractions invalide");
        }
    }
    
    
    public RegistrePv getRegistrePv() {
        return m_registrePv;
    }
    public void setRegistrePv(RegistrePv registrePv) throws UnauthorizedOperationException, DataAccessException {
        m_registrePv = registrePv;
        handleRegistrePv();
    }
    /**
     * Keeps the bean bound to one record. With bean id 'A', record 'A' passes and record 'B'
     * throws. With no bean id, the record's id is copied. A null record, or one without an OID,
     * changes nothing.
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
                    throw new DataAccessException("Une procédure a déjà été rataché à la liaison");
                }
            } else if(toSet != null) {
                getBean().setIdPv(toSet);
            }
        }
    }
    
    public int getOrder() {
        return (int)getBean().getOrdreNatinf();
    }
    public void setOrder(int order) {
        getBean().setOrdreNatinf(order);
    }
    

    /**
     * Processor errors are logged and do not stop the save. handleRegistrePv runs again first, so
     * a record whose OID was set after setRegistrePv still gets its id written.
     */
    void save() throws UnauthorizedOperationException, DataAccessException {
        checkSaveAuthorization();
        handleRegistrePv();
        try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
        getBeanAccessor().save(getBean());
    }
    void delete() throws UnauthorizedOperationException, DataAccessException {
        checkSaveAuthorization();
        // An object that never got an OID has no row to remove, so the method returns quietly once
        // authorization has passed.
        if(getOID() == null) {
            return;
        }
        getBeanAccessor().delete(getBean());
    }
    
}
