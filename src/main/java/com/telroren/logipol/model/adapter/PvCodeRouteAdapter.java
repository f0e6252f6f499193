/*
 * Wraps a PvCodeRoute so that callers can ask for a view of it by Class key: the PV itself, its
 * RegistrePv, or an IRegistrePv view. Any other key falls through to AdapterMap. The constructor
 * looks up the registre once and keeps it. The inner InternalRegistrePv forwards nearly every call
 * to that registre and notifies listeners after changes to redactors, identities and recipients.
 * Factory builds an adapter for each PvCodeRoute, and the Class keys are loaded by name and cached
 * in static fields shared by every instance.
 */
package com.telroren.logipol.model.adapter;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.AdapterMap;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.core.util.IAdapterFactory;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Destinataires;
import com.telroren.logipol.model.ListeDiffusionPv;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.PvCodeRoute;
import com.telroren.logipol.model.PvIdentite;
import com.telroren.logipol.model.PvNatinf;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.RegistrePvInvalidStateException;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.TypeProcedure;
import com.telroren.logipol.model.Ville;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;
import java.util.List;

/**
 * Adaptateur de PVCodeRoute
 */
public class PvCodeRouteAdapter extends AdapterMap implements IAdaptable {

   /**
    * Created lazily by getIRegistrePv and then reused. Null until IRegistrePv is first requested.
    */
   protected IRegistrePv m_iregistrePv;

   /**
    * Registre read from the PV in the constructor and never reassigned afterwards. Every
    * InternalRegistrePv data call except save goes to this object.
    */
   protected RegistrePv m_registrePv;

   /**
    * The adapted PV. getRootObject and save use it directly, and getAdapter returns it for the
    * PvCodeRoute key.
    */
   protected PvCodeRoute m_pvCodeRoute;

   /**
    * Constructeur
    * @param cr PV de code de la route à adapter
    */
   public PvCodeRouteAdapter( PvCodeRoute cr ) {
      // AdapterMap is initialised first, so super.getAdapter can serve keys this class does not
      // handle.
      super();

      // If getRegistrePv throws, the cause is rethrown wrapped in an IllegalStateException.
      // No adapter is built after a failed lookup, so callers see the original cause
      // rather than a later failure in a delegating call on InternalRegistrePv.
      try {
         // The PV is stored before the lookup, so the field is already set if getRegistrePv
         // throws.
         m_pvCodeRoute = cr;
         m_registrePv = m_pvCodeRoute.getRegistrePv();
      } catch (DataAccessException e) {
         throw (IllegalStateException) new IllegalStateException( e.getMessage() ).initCause( e );
      } catch (UnauthorizedOperationException e) {
         throw (IllegalStateException) new IllegalStateException( e.getMessage() ).initCause( e );
      }
   }

   /* (non-Javadoc)
    * @see com.telroren.logipol.core.util.IAdaptable#getAdapter(java.lang.Object)
    */
   public Object getAdapter( Object adapter ) {
      // Keys are compared by equals against Class objects that are loaded on first use and then
      // cached. Checks run in order: IRegistrePv, then RegistrePv, then PvCodeRoute. For example,
      // passing RegistrePv.class skips the first branch and returns m_registrePv.
      if ( adapter.equals( iRegistrePvClass != null ? iRegistrePvClass :  (iRegistrePvClass = loadClass("com.telroren.logipol.model.adapter.IRegistrePv") ) ) ) {
         return getIRegistrePv();
      } else if ( adapter.equals( registrePvClass != null ? registrePvClass :  (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv") ) ) ) {
         return m_registrePv;
      } else  if ( adapter.equals( pvCodeRouteClass != null ? pvCodeRouteClass :  (pvCodeRouteClass = loadClass("com.telroren.logipol.model.PvCodeRoute") ) ) ) {
         return m_pvCodeRoute;
      }
      // Any key that matches none of the three classes, such as String.class, is resolved by
      // AdapterMap.
      return super.getAdapter( adapter );

   }

   /**
    * Optention de l'adaptateur IRegiste de PV
    * @return PV IRegiste PV
    */
   protected IRegistrePv getIRegistrePv() {
      // One view per adapter: listeners are held in the view's own PropertyChangeSupport. If a
      // fresh view were built on each request, listeners added through one getAdapter result would
      // miss events fired through another.
      if ( m_iregistrePv == null )
         m_iregistrePv = new InternalRegistrePv();
      return m_iregistrePv;
   }

   /**
    * Classe de Factory
    *
    */
   public static class Factory implements IAdapterFactory {

      /* (non-Javadoc)
       * @see com.telroren.logipol.core.util.IAdapterFactory#canAdapt(java.lang.Object)
       */
      public boolean canAdapt( Object o ) {
         // instanceof is false for null, so the factory never claims a null object.
         return (o instanceof PvCodeRoute );
      }

      /* (non-Javadoc)
       * @see com.telroren.logipol.core.util.IAdapterFactory#createAdapter(java.lang.Object)
       */
      public IAdaptable createAdapter( Object o ) {
         // The cast assumes canAdapt has accepted the object. Any other type makes the cast throw
         // ClassCastException before the constructor runs.
         return new PvCodeRouteAdapter( (PvCodeRoute) o );
      }

   }
   
   /**
    * Implantation de l'adaptateur IRegistrePv
    */
   class InternalRegistrePv implements IRegistrePv {
      /**
       * Events name this view as their source. Every firePropertyChange call in this class passes
       * null as both old and new value, and PropertyChangeSupport never suppresses such events as
       * unchanged, so each call reaches every listener.
       */
      protected PropertyChangeSupport support = new PropertyChangeSupport( this );

     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#getRootObject()
      */
     public Object getRootObject() {
         // Returns the PV, not the registre, as the root of this view.
         return m_pvCodeRoute;
     }

     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#addNatinf(com.telroren.logipol.model.NatureInfractions)
      */
     public PvNatinf addNatinf( NatureInfractions natinf ) throws DataAccessException, UnauthorizedOperationException {
        return m_registrePv.addNatinf( natinf );
     }

     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#getListPvNatinf()
      */
     public List getListPvNatinf() throws DataAccessException, UnauthorizedOperationException {
        return m_registrePv.getListPvNatinf();
     }

     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#removeNatinf(com.telroren.logipol.model.NatureInfractions)
      */
     public void removeNatinf( NatureInfractions natinf ) throws DataAccessException, UnauthorizedOperationException {
        m_registrePv.removeNatinf( natinf );
     }
     
     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#getAffaire()
      */
     public String getAffaire() {
        return m_registrePv.getAffaire();
     }

     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#setAffaire(java.lang.String)
      */
     public void setAffaire( String affaire ) {
         m_registrePv.setAffaire( affaire );
     }    

     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#resetCloture()
      */
     public void resetCloture() {
        m_registrePv.resetCloture();
     }

     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#getAdapter(java.lang.Object)
      */
     public Object getAdapter( Object arg0 ) {
         // Routes lookups back through the enclosing adapter. Code holding only the IRegistrePv
         // can therefore reach the RegistrePv or the PvCodeRoute, as equals(IRegistrePv) does.
         return PvCodeRouteAdapter.this.getAdapter( arg0 );
     }
     
     /**
      * @see java.lang.Object#equals(java.lang.Object)
      */
     public boolean equals( Object o ) {
         // Null is unequal and the same instance is equal. Any other IRegistrePv is compared by
         // its underlying registre.
         if ( o == null )
             return false;
         if ( o == this )
             return true;
         if ( o instanceof IRegistrePv )
             return equals( (IRegistrePv) o );
         // Reached only for objects that are not IRegistrePv. Object.equals is identity, which was
         // already ruled out above, so this returns false.
         return super.equals( o );
     }

     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#equals(com.telroren.logipol.model.adapter.IRegistrePv)
      */
     public boolean equals( IRegistrePv iregp ) {
        // Asks the other view for its RegistrePv through the shared class cache. Two adapters
        // built from the same PV, for example, both yield the registre that getRegistrePv
        // returned. They then compare equal even though the views are distinct objects.
        RegistrePv regp = (RegistrePv) iregp.getAdapter(registrePvClass != null ? registrePvClass : (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")));
        if ( regp != null )
            return regp.equals(m_registrePv);
        // A view that yields no RegistrePv for that key is treated as unequal.
        return false;
     }
      
     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#getIdentifiant()
      */
     public String getIdentifiant() throws DataAccessException, UnauthorizedOperationException {
         return m_registrePv.getIdentifiant();
     }
     
     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#addPropertyChangeListener(java.beans.PropertyChangeListener)
      */
     public void addPropertyChangeListener(PropertyChangeListener listener) {
         // Listeners attach to this view only and receive the events fired by the add and remove
         // methods below.
         support.addPropertyChangeListener( listener );
      
      }
      
     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#removePropertyChangeListener(java.beans.PropertyChangeListener)
      */
     public void removePropertyChangeListener(PropertyChangeListener listener) {
         support.removePropertyChangeListener( listener );
      }
      
     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#getTypeProcedure()
      */
     public TypeProcedure getTypeProcedure() throws DataAccessException, UnauthorizedOperationException {
         return m_registrePv.getTypeProcedure();
     }

     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#getTypeProcedureRef()
      */
     public TypeProcedure getTypeProcedureRef() throws DataAccessException, UnauthorizedOperationException {
         return m_registrePv.getTypeProcedureRef();
     }      
      
     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#setTypeProcedureRef(com.telroren.logipol.model.TypeProcedure)
      */
     public void setTypeProcedureRef( TypeProcedure type ) throws DataAccessException, UnauthorizedOperationException {
         m_registrePv.setTypeProcedureRef( type );
      }
      
     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#isClos()
      */
     public boolean isClos() {
        return m_registrePv.isClos();
     }

     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#cloture(int)
      */
     public void cloture( int mode ) {
         m_registrePv.cloture( mode );
     }

    /**
     * @see com.telroren.logipol.model.adapter.IRegistrePv#getModeCloture()
     */
     public int getModeCloture() {
        return m_registrePv.getModeCloture();
     }
      
     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#getDateCloture()
      */
     public java.util.Date getDateCloture() {
        return m_registrePv.getDateCloture();
     }
      
     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#addRedacteurPv(com.telroren.logipol.model.Agent)
      */
     public boolean addRedacteurPv(Agent redacteur) throws DataAccessException, UnauthorizedOperationException {
        // Listeners are notified only when the registre reports that the redactor list changed. A
        // false result, for example an agent already present, fires nothing.
        boolean results = m_registrePv.addRedacteurPv(redacteur);
        if ( results )
            support.firePropertyChange( "redacteursPv", null, null );
            
        return results;
     }

     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#removeRedacteurPv(com.telroren.logipol.model.Agent)
      */
     public boolean removeRedacteurPv(Agent redacteur) throws DataAccessException, UnauthorizedOperationException {
        // Same rule as addRedacteurPv: an event fires only when the registre reports a removal.
        boolean results = m_registrePv.removeRedacteurPv(redacteur);
        if ( results )
            support.firePropertyChange( "redacteursPv", null, null );
            
        return results;
     }
      
     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#getDateFait()
      */
     public java.util.Date getDateFait() {
        return  m_registrePv.getDateFait();
    }

    /**
     * @see com.telroren.logipol.model.adapter.IRegistrePv#getListRedacteurPv()
     */
    public List getListRedacteurPv() throws DataAccessException, UnauthorizedOperationException {
        return  m_registrePv.getListRedacteurPv();
    }

    /**
     * @see com.telroren.logipol.model.adapter.IRegistrePv#setDateFait(java.util.Date)
     */
     public void setDateFait(java.util.Date date) {
        m_registrePv.setDateFait(date);
    }
      
     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#addPvIdentite(com.telroren.logipol.model.PvIdentite)
      */
     public void addPvIdentite(PvIdentite pvid) throws DataAccessException, UnauthorizedOperationException {
        // The event fires after addIdentite returns normally. If the call throws, listeners hear
        // nothing.
        m_registrePv.addIdentite(pvid);
        support.firePropertyChange( "PvIdentite", null, null  );

     }

     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#removePvIdentite(com.telroren.logipol.model.PvIdentite)
      */
     public void removePvIdentite(PvIdentite pvid) throws DataAccessException, UnauthorizedOperationException {
        // Same ordering: if removeIdentite throws, no event fires.
        m_registrePv.removeIdentite(pvid);
        support.firePropertyChange( "PvIdentite", null, null  );

     }

    /**
    * @see com.telroren.logipol.model.adapter.IRegistrePv#getListIdentites()
    */
    public List getListIdentites() throws DataAccessException, UnauthorizedOperationException {
        return m_registrePv.getListIdentites();
    }
      
    /**
    * @see com.telroren.logipol.model.adapter.IRegistrePv#addDestinataires(com.telroren.logipol.model.Destinataires, int)
    */
    public void addDestinataires(Destinataires actor, int type) throws DataAccessException, UnauthorizedOperationException {
         // Fires on every normal return, with no check that the recipient list changed. Listeners
         // should re-read the list rather than assume an item was added.
         m_registrePv.addDestinataires( actor, type );
         support.firePropertyChange( "destinatairePv", null, null  );
    }
      
    /**
    * @see com.telroren.logipol.model.adapter.IRegistrePv#removeDestinataires(com.telroren.logipol.model.ListeDiffusionPv)
    */
    public void removeDestinataires(ListeDiffusionPv iddp) throws DataAccessException, UnauthorizedOperationException {
        // Same notification rule as addDestinataires, sharing the property name destinatairePv.
        m_registrePv.removeDestinataires( iddp );
        support.firePropertyChange( "destinatairePv", null, null  );
    }
      
    /**
    * @see com.telroren.logipol.model.adapter.IRegistrePv#getListListeDiffusionPv()
    */
    public List getListListeDiffusionPv() throws DataAccessException, UnauthorizedOperationException {
        return m_registrePv.getListListeDiffusionPv();
    }
      
    /**
    * @see com.telroren.logipol.model.adapter.IRegistrePv#getAgentRedacteur()
    */
    public Agent getAgentRedacteur() throws DataAccessException, UnauthorizedOperationException {
        return m_registrePv.getAgentRedacteur();
    }
      
    /**
    * @see com.telroren.logipol.model.adapter.IRegistrePv#getNatureInfractions()
    */
    public NatureInfractions getNatureInfractions() throws DataAccessException, UnauthorizedOperationException {
        return  m_registrePv.getNatureInfractions( );
    }
      
    /**
    * @see com.telroren.logipol.model.adapter.IRegistrePv#setNatureInfractions(com.telroren.logipol.model.NatureInfractions)
    */
    public void setNatureInfractions(NatureInfractions inf) throws DataAccessException, UnauthorizedOperationException {
        // Unlike the list mutators, these setters change the registre without notifying any
        // listener.
        m_registrePv.setNatureInfractions( inf );
    }
      
    /**
    * @see com.telroren.logipol.model.adapter.IRegistrePv#getRue()
    */
    public Rue getRue() throws DataAccessException, UnauthorizedOperationException {
        return  m_registrePv.getRue();
    }

    /**
    * @see com.telroren.logipol.model.adapter.IRegistrePv#getVille()
    */
    public Ville getVille() throws DataAccessException, UnauthorizedOperationException {
        // Writes the registre's string form to standard output on every call before delegating.
        System.out.println("InternalRegistrePv.getVille()" + m_registrePv);
        return m_registrePv.getVille();
    }
      
    /**
    * @see com.telroren.logipol.model.adapter.IRegistrePv#setRue(com.telroren.logipol.model.Rue)
    */
    public void setRue(Rue rue) throws DataAccessException, UnauthorizedOperationException {
        m_registrePv.setRue( rue );
    }
      
    /**
    * @see com.telroren.logipol.model.adapter.IRegistrePv#setVille(com.telroren.logipol.model.Ville)
    */
      public void setVille(Ville ville) throws DataAccessException, UnauthorizedOperationException {
        m_registrePv.setVille(ville);
    }

     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#getNumVoie()
      */
     public String getNumVoie() throws DataAccessException, UnauthorizedOperationException {
         return m_registrePv.getNumVoie();
     }

     /**
      * @see com.telroren.logipol.model.adapter.IRegistrePv#setNumVoie(java.lang.String)
      */
      public void setNumVoie( String num ) throws DataAccessException, UnauthorizedOperationException {
        m_registrePv.setNumVoie( num );
    }
      
    /**
    * @see com.telroren.logipol.model.adapter.IRegistrePv#getExposeDesFaits()
    */
    public String getExposeDesFaits() {
        return m_registrePv.getExposeDesFaits();
    }
      
    /**
    * @see com.telroren.logipol.model.adapter.IRegistrePv#getObservations()
    */
    public String getObservations() {
        return m_registrePv.getObservations();
    }
      
    /**
    * @see com.telroren.logipol.model.adapter.IRegistrePv#setExposeDesFaits(java.lang.String)
    */
    public void setExposeDesFaits(String faits) {
        m_registrePv.setExposeDesFaits( faits );
    }
      
    /**
    * @see com.telroren.logipol.model.adapter.IRegistrePv#setObservations(java.lang.String)
    */
    public void setObservations(String obs) {
        m_registrePv.setObservations( obs );
    }
      
    /**
    * @see com.telroren.logipol.model.adapter.IRegistrePv#save()
    */
    public void save() throws DataAccessException, UnauthorizedOperationException, RegistrePvInvalidStateException {
        // Persistence goes through the PV rather than the registre.
        // RegistrePvInvalidStateException from the PV's save reaches the caller unchanged.
        m_pvCodeRoute.save();
    }  
   }
   
   /* (non-Javadoc)
    * @see java.lang.Class#forName(java.lang.String)
    */
   static Class loadClass( String classname ) {
       // Used lazily by getAdapter and equals to resolve Class keys from fixed names.
       try {
           return Class.forName( classname );
       } catch ( ClassNotFoundException e) { 
           // Turns the checked ClassNotFoundException into an Error whose cause is kept. Callers
           // such as getAdapter then need no checked handling.
           throw (Error) new NoClassDefFoundError().initCause(e);
      }
   }
   
   /**
    * Shared by all adapters and views and null until the first lookup. Later lookups reuse the
    * loaded Class instead of calling Class.forName again.
    */
   static Class iRegistrePvClass;
   static Class registrePvClass;
   static Class pvCodeRouteClass;

}
