/*
 * Exposes a PvExcesVitesse through the adaptable lookup. Its register is found once, at
 * construction, through the PV's road-code record. getAdapter maps three requested class objects
 * to a lazily built IRegistrePv facade, the cached RegistrePv, or the PV itself, and passes every
 * other type to AdapterMap. The inner facade forwards almost every call to the cached RegistrePv
 * and fires bean events after changes to writers, identities and recipients. Its save and
 * getRootObject go to the PV instead of the register. Factory builds a new adapter for each PV it
 * is given.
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
import com.telroren.logipol.model.PvExcesVitesse;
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
 * m_registrePv is read once in the constructor and never refreshed, so every facade call works on
 * the register the PV had when this adapter was built.
 */
public class PvExcesVitesseAdapter extends AdapterMap implements IAdaptable {
    /**
     * Null until getIRegistrePv first runs; after that the same facade is returned, so listeners
     * added to it stay for the adapter's lifetime.
     */
    protected IRegistrePv   m_iregistrePv;
    protected RegistrePv    m_registrePv;
    protected PvExcesVitesse  m_pvExcesVitesse;
    
    /**
     * The PV is stored before the lookup. A null PV fails with a NullPointerException, which
     * neither catch clause wraps.
     */
    public PvExcesVitesseAdapter(PvExcesVitesse pvExcesVitesse) {
        super();
        try{
        	this.m_pvExcesVitesse = pvExcesVitesse;
            // If either lookup throws, the cause is rethrown wrapped in an IllegalStateException,
            // so no adapter is built with m_registrePv null.
            m_registrePv = m_pvExcesVitesse.getPvCodeRoute().getRegistrePv();
        }catch(DataAccessException ex){
        	throw (IllegalStateException) new IllegalStateException(ex.getMessage()).initCause(ex);
        }catch(UnauthorizedOperationException ex){
        	throw (IllegalStateException) new IllegalStateException(ex.getMessage()).initCause(ex);
        }
    }

    /**
     * Each test compares Class objects with equals, so only the exact class matches; a subclass of
     * RegistrePv falls through to AdapterMap. Each class is loaded by name at its first comparison
     * and cached in the statics shared by all instances. Example: getAdapter(PvExcesVitesse.class)
     * loads IRegistrePv and RegistrePv while failing the first two tests, then returns
     * m_pvExcesVitesse. A null adapterType throws at the first equals.
     */
    public Object getAdapter(Object adapterType) {
        if (adapterType.equals(iRegistrePvClass == null? (iRegistrePvClass = loadClass("com.telroren.logipol.model.adapter.IRegistrePv")):iRegistrePvClass)) {
            return(getIRegistrePv());
        }
        if (adapterType.equals(registrePvClass == null? (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")):registrePvClass)) {
            return(m_registrePv);
        }
        if (adapterType.equals(pvExcesVitesseClass == null? (pvExcesVitesseClass = loadClass("com.telroren.logipol.model.PvExcesVitesse")):pvExcesVitesseClass)) {
            return(m_pvExcesVitesse);
        }
        // Types not matched above are left to AdapterMap's own lookup.
        return super.getAdapter(adapterType);
    }
    
    // Class objects resolved lazily on first use
    static Class iRegistrePvClass;
    static Class registrePvClass;
    static Class pvExcesVitesseClass;

    /**
     * Creates this adapter's single facade on first use; both getAdapter and the facade's own
     * getAdapter reach it through here.
     */
    protected IRegistrePv getIRegistrePv() {
        if (m_iregistrePv == null) {
            m_iregistrePv = new InternalRegistrePv();
        }
        return(m_iregistrePv);
    }

    /**
     * createAdapter casts without checking, so callers must test canAdapt first, or another type
     * gives a ClassCastException. Every call builds a fresh adapter, so two adapters for one PV
     * have separate facades and listener lists.
     */
    static public class Factory implements IAdapterFactory {
        public boolean canAdapt(Object obj) {
            return obj instanceof PvExcesVitesse;
        }

        public IAdaptable createAdapter(Object obj)  {
                return(new PvExcesVitesseAdapter((PvExcesVitesse)obj));
        }
    }



     /**
      * Non-static so it reads the enclosing adapter's fields. Its only state of its own is the
      * listener support, which names this facade as the event source.
      */
     class InternalRegistrePv implements IRegistrePv {
        protected PropertyChangeSupport support;

        public InternalRegistrePv() {
            super();
            support = new PropertyChangeSupport(this);
        }

        /**
         * Returns the PV, not the register that the getters below delegate to.
         */
        public Object getRootObject() {
        	return m_pvExcesVitesse;
        }

        public PvNatinf addNatinf(com.telroren.logipol.model.NatureInfractions arg0)
                                                                               throws DataAccessException,
                                                                                      UnauthorizedOperationException {
            return(m_registrePv.addNatinf(arg0));
        }

        public java.util.List getListPvNatinf()throws DataAccessException,
                                                                   UnauthorizedOperationException {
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
         * Delegating to the enclosing adapter means the facade answers any type exactly as its
         * adapter does. Asking it for RegistrePv yields m_registrePv, which equals(IRegistrePv)
         * relies on.
         */
        public Object getAdapter(Object adapterType) {
            return(PvExcesVitesseAdapter.this.getAdapter(adapterType));
        }

        /**
         * Equality rests on the underlying register. Any other non-facade object falls to
         * Object.equals, which is false once the identity test above has failed.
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
         * Asks the other facade for its RegistrePv and compares it with this one's. For example,
         * this facade and one built by RegistrePvAdapter over the same register are equal, since
         * both return that register. obj must be non-null when this overload is called directly.
         */
        public boolean equals(IRegistrePv obj) {
            RegistrePv rv = (RegistrePv)obj.getAdapter(registrePvClass == null? (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")):registrePvClass);
            if (rv != null) {
                return(rv.equals(m_registrePv));
            }
            return(false);
        }

        /**
         * Agrees with equals: facades over the same register share this hash.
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
         * Fires only when the register reports a change. Old and new values are null, which
         * PropertyChangeSupport still delivers, so listeners must reread getListRedacteurPv
         * themselves.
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
         * Unlike the writer methods, this fires whenever addIdentite returns normally; if it
         * throws, no event is sent.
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
         * pvansforgcp is passed through unchanged; the event name destinatairePv is shared with
         * removeDestinataires.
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
         * This setter and the address, date, text and closure calls below fire no event, so
         * listeners learn only of writer, identity and recipient changes.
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
         * Closure state lives only in the register; the facade forwards the mode and reads it back
         * through getModeCloture, getDateCloture and isClos.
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
		 * Saves through the PV rather than the register; along with getRootObject, this is the
		 * only facade call that reaches m_pvExcesVitesse.
		 */
		@Override
		public void save() throws DataAccessException,
				UnauthorizedOperationException, RegistrePvInvalidStateException {
			m_pvExcesVitesse.save();
		}

    }
     
     /**
      * Turns a missing class into an unchecked NoClassDefFoundError with the lookup failure as
      * cause, so getAdapter need not declare a checked exception.
      */
     static Class loadClass(String name) {
         try {
             return(Class.forName(name));
         } catch(ClassNotFoundException ex) {
             throw((NoClassDefFoundError) new NoClassDefFoundError().initCause(ex));
         }	
     	}

}
