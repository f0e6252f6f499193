/*
 * Exposes a RegistrePv through the adaptable lookup. getAdapter answers two class objects: it
 * returns a lazily made IRegistrePv facade or the register itself, and leaves every other type to
 * AdapterMap. The facade forwards every call straight to the register, including save and
 * getRootObject. It fires bean events after changes to writers, identities and recipients. Factory
 * wraps each RegistrePv it receives in a new adapter.
 */
package com.telroren.logipol.model.adapter;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.AdapterMap;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.core.util.IAdapterFactory;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.ListeDiffusionPv;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.PvIdentite;
import com.telroren.logipol.model.PvNatinf;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.RegistrePvInvalidStateException;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeProcedure;
import com.telroren.logipol.model.Ville;

import java.beans.PropertyChangeSupport;
import java.util.Date;

/**
 * Holds only the register passed in and the facade built on demand. The constructor stores the
 * reference without any lookup, so a null register is accepted here and fails at the first facade
 * call that uses it.
 */
public class RegistrePvAdapter extends AdapterMap implements IAdaptable {
    /**
     * Null until getIRegistrePv runs; there is one facade per adapter, so listeners added through
     * it persist.
     */
    protected IRegistrePv   m_iregistrePv;
    protected RegistrePv    m_registrePv;

    public RegistrePvAdapter(RegistrePv registrePv) {
        super();
        m_registrePv = registrePv;
    }

    /**
     * Type tests use equals on Class objects, so only the exact IRegistrePv or RegistrePv class
     * matches. Example: getAdapter(RegistrePv.class) loads and caches the IRegistrePv class, fails
     * the first test, then returns m_registrePv. There is no PV branch, so a request for
     * PvExcesVitesse goes to AdapterMap. A null adapterType throws at the first equals.
     */
    public Object getAdapter(Object adapterType) {
        if (adapterType.equals(iRegistrePvClass == null? (iRegistrePvClass = loadClass("com.telroren.logipol.model.adapter.IRegistrePv")):iRegistrePvClass)) {
            return(getIRegistrePv());
        }
        if (adapterType.equals(registrePvClass == null? (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")):registrePvClass)) {
            return(m_registrePv);
        }
        return super.getAdapter(adapterType);
    }
    
    // Class objects resolved lazily on first use
    static Class iRegistrePvClass;
    /**
     * These statics are separate from PvExcesVitesseAdapter's fields of the same names; each class
     * caches its own lookups.
     */
    static Class registrePvClass;

    /**
     * Creates the facade once and reuses it; getAdapter and the facade's own getAdapter both go
     * through here.
     */
    protected IRegistrePv getIRegistrePv() {
        if (m_iregistrePv == null) {
            m_iregistrePv = new InternalRegistrePv();
        }
        return(m_iregistrePv);
    }

    /**
     * canAdapt accepts any RegistrePv instance, subclasses included. createAdapter casts
     * unchecked, so call canAdapt first. Each call returns a new adapter with its own facade and
     * listener list.
     */
    static public class Factory implements IAdapterFactory {
        public boolean canAdapt(Object obj) {
            return obj instanceof RegistrePv;
        }

        public IAdaptable createAdapter(Object obj) {
            return(new RegistrePvAdapter((RegistrePv)obj));
        }
    }



    /**
     * Inner, so it reads m_registrePv from the enclosing adapter. Its only state of its own is the
     * PropertyChangeSupport, which names this facade as the event source.
     */
    class InternalRegistrePv implements IRegistrePv {
        protected PropertyChangeSupport support;

        public InternalRegistrePv() {
            super();
            support = new PropertyChangeSupport(this);
        }

        /**
         * Returns the register, the same object getAdapter hands out for RegistrePv.
         */
        public Object getRootObject() {
            return(m_registrePv);
        }

        public PvNatinf addNatinf(com.telroren.logipol.model.NatureInfractions arg0)
                                                                               throws DataAccessException,
                                                                                      UnauthorizedOperationException {
            return(m_registrePv.addNatinf(arg0));
        }

        public java.util.List getListPvNatinf()throws DataAccessException,                                                                   UnauthorizedOperationException {
            return(m_registrePv.getListPvNatinf());
        }

        public void removeNatinf(com.telroren.logipol.model.NatureInfractions arg0)
                                                                                              throws DataAccessException,
                                                                                                     UnauthorizedOperationException {
            m_registrePv.removeNatinf(arg0);
        }

        public java.lang.String getAffaire() {
            return(m_registrePv.getAffaire());
        }

        public void setAffaire(java.lang.String arg0) {
            m_registrePv.setAffaire(arg0);
        }

        public void resetCloture() {
            m_registrePv.resetCloture();
        }

        /**
         * Routing through the outer adapter lets another facade's equals ask this one for
         * RegistrePv and get m_registrePv.
         */
        public Object getAdapter(Object adapterType) {
            return(RegistrePvAdapter.this.getAdapter(adapterType));
        }

        /**
         * Non-facade objects reach Object.equals, which can only be true for this same instance, a
         * case already handled above.
         */
        public boolean equals(Object obj) {
            if (obj == null) {
                return(false);
            }
            if (obj == this) {
                return(true);
            }
            if (obj instanceof IRegistrePv) {
                return(equals((IRegistrePv)obj));
            }
            return(super.equals(obj));
        }

        /**
         * Equal when the other facade's RegistrePv equals this register. For example, a facade
         * from PvExcesVitesseAdapter whose PV belongs to this register compares equal. Calling
         * this overload with null throws.
         */
        public boolean equals(IRegistrePv obj) {
            RegistrePv rv = (RegistrePv)obj.getAdapter(registrePvClass == null? (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")):registrePvClass);
            if (rv != null) {
                return(rv.equals(m_registrePv));
            }
            return(false);
        }

        /**
         * Consistent with equals, because equality rests on the register alone.
         */
        public int hashCode() {
            return(m_registrePv.hashCode());
        }

        public java.lang.String getIdentifiant() throws DataAccessException,UnauthorizedOperationException {
            return(m_registrePv.getIdentifiant());
        }

        public void addPropertyChangeListener(java.beans.PropertyChangeListener arg0) {
            support.addPropertyChangeListener(arg0);
        }

        public void removePropertyChangeListener(java.beans.PropertyChangeListener arg0) {
            support.removePropertyChangeListener(arg0);
        }

        public TypeProcedure getTypeProcedure() throws DataAccessException,UnauthorizedOperationException {
            return(m_registrePv.getTypeProcedure());
        }

        public TypeProcedure getTypeProcedureRef() throws DataAccessException,UnauthorizedOperationException {
            return(m_registrePv.getTypeProcedureRef());
        }

        public void setTypeProcedureRef(TypeProcedure procedure) throws DataAccessException,UnauthorizedOperationException {
            m_registrePv.setTypeProcedureRef(procedure);
        }

        /**
         * Fires only when addRedacteurPv returns true. Null old and new values are still delivered
         * by PropertyChangeSupport, so listeners reread getListRedacteurPv.
         */
        public boolean addRedacteurPv(com.telroren.logipol.model.Agent procedure)
                                                                            throws DataAccessException,
                                                                                   UnauthorizedOperationException {
            boolean rv = m_registrePv.addRedacteurPv(procedure);
            if (rv == true) {
                support.firePropertyChange("redacteursPv", null, null);
            }
            return(rv);
        }

        public boolean removeRedacteurPv(com.telroren.logipol.model.Agent procedure)
                                                                               throws DataAccessException,
                                                                                      UnauthorizedOperationException {
            boolean rv = m_registrePv.removeRedacteurPv(procedure);
            if (rv == true) {
                support.firePropertyChange("redacteursPv", null, null);
            }
            return(rv);
        }

        public Date getDateFait() {
            return(m_registrePv.getDateFait());
        }

        public java.util.List getListRedacteurPv() throws DataAccessException,UnauthorizedOperationException {
            return(m_registrePv.getListRedacteurPv());
        }

        public void setDateFait(Date date) {
            m_registrePv.setDateFait(date);
        }

        /**
         * Fires PvIdentite after the register call; an exception from addIdentite skips the event.
         */
        public void addPvIdentite(com.telroren.logipol.model.PvIdentite pvIdentite)
                                                                               throws DataAccessException,
                                                                                      UnauthorizedOperationException {
            m_registrePv.addIdentite(pvIdentite);
            support.firePropertyChange("PvIdentite", null, null);
        }

        public java.util.List getListIdentites() throws DataAccessException,UnauthorizedOperationException {
            return(m_registrePv.getListIdentites());
        }

        /**
         * pvansforgcp goes to the register as is; adding and removing recipients both announce
         * destinatairePv.
         */
        public void addDestinataires(
            com.telroren.logipol.model.Destinataires destinataires, int pvansforgcp)
                                                                     throws DataAccessException,
                                                                            UnauthorizedOperationException {
            m_registrePv.addDestinataires(destinataires, pvansforgcp);
            support.firePropertyChange("destinatairePv", null, null);
        }

        public java.util.List getListListeDiffusionPv()
                                                   throws DataAccessException,
                                                          UnauthorizedOperationException {
            return(m_registrePv.getListListeDiffusionPv());
        }

        public Agent getAgentRedacteur()
                                       throws DataAccessException,
                                              UnauthorizedOperationException {
            return(m_registrePv.getAgentRedacteur());
        }

        public NatureInfractions getNatureInfractions()
                                                       throws DataAccessException,
                                                              UnauthorizedOperationException {
            return(m_registrePv.getNatureInfractions());
        }

        /**
         * The procedure, address, text, date and closure setters fire nothing; listeners hear only
         * of writer, identity and recipient changes.
         */
        public void setNatureInfractions(
            NatureInfractions natureInfractions)
                                                 throws DataAccessException,
                                                        UnauthorizedOperationException {
            m_registrePv.setNatureInfractions(natureInfractions);
        }

        public Rue getRue()
                          throws DataAccessException,
                                 UnauthorizedOperationException {
            return(m_registrePv.getRue());
        }

        public Ville getVille()
                              throws DataAccessException,
                                     UnauthorizedOperationException {
            return(m_registrePv.getVille());
        }

        public void setRue(Rue rue)
                           throws DataAccessException,
                                  UnauthorizedOperationException {
            m_registrePv.setRue(rue);
        }

        public void setVille(Ville ville)
                             throws DataAccessException,
                                    UnauthorizedOperationException {
            m_registrePv.setVille(ville);
        }

        public java.lang.String getNumVoie()
                                           throws DataAccessException,
                                                  UnauthorizedOperationException {
            return(m_registrePv.getNumVoie());
        }

        public void setNumVoie(java.lang.String voie)
                                                    throws DataAccessException,
                                                           UnauthorizedOperationException {
            m_registrePv.setNumVoie(voie);
        }

  

        public void removeDestinataires(ListeDiffusionPv listeDiffusionPv) throws DataAccessException,UnauthorizedOperationException {
        	m_registrePv.removeDestinataires(listeDiffusionPv);
            support.firePropertyChange("destinatairePv", null, null);
        }

        public void removePvIdentite(
        		PvIdentite pvIdentite)
                                           throws DataAccessException,
                                                  UnauthorizedOperationException {
            m_registrePv.removeIdentite(pvIdentite);
            support.firePropertyChange("PvIdentite", null, null);
        }

        public String getExposeDesFaits()
        {
            return(m_registrePv.getExposeDesFaits());
        }

        public String getObservations()
        {
            return(m_registrePv.getObservations());
        }

        public void setExposeDesFaits(String corps)
        {
            m_registrePv.setExposeDesFaits(corps);
        }

        public void setObservations(String observations)
        {
            m_registrePv.setObservations(observations);
        }

        /**
         * Closure is stored by the register; getModeCloture, getDateCloture and isClos read it
         * back.
         */
        public void cloture(int mode)
        {
            m_registrePv.cloture(mode);
        }

        public int getModeCloture()
        {
            return(m_registrePv.getModeCloture());
        }

        public Date getDateCloture()
        {
            return(m_registrePv.getDateCloture());
        }

        public boolean isClos()
        {
            return(m_registrePv.isClos());
        }



		/**
		 * Saves the register itself, whereas the PvExcesVitesseAdapter facade saves its PV.
		 */
		@Override
		public void save() throws DataAccessException,
				UnauthorizedOperationException, RegistrePvInvalidStateException {
			m_registrePv.save();
		}

    }
    
    /**
     * A missing class surfaces as a NoClassDefFoundError carrying the ClassNotFoundException as
     * its cause.
     */
    static Class loadClass(String name) {
        try {
            return(Class.forName(name));
        } catch(ClassNotFoundException ex) {
            throw((NoClassDefFoundError) new NoClassDefFoundError().initCause(ex));
        }	
    	}
}
