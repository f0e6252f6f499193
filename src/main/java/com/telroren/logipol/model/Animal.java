/*
 * Represents one animal record as a business object over a persistent bean. It publishes its
 * fields through static property descriptors, so generic code can read them from an Animal or from
 * anything adaptable to one. Related reference objects (race, street, type, identification type,
 * restituting type, position and identity list) are looked up lazily through the
 * BusinessObjectManager held in the context, then cached in fields. save() copies their OIDs and
 * the street-derived address text back into the bean before writing it. Geocoding is a three-step
 * cycle: setRue or setNumVoie arms m_bOkGeocode, geocode() computes or detaches the position and
 * arms m_bSaveGeocode, and save() then stores or deletes the position record.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.BooleanPropertyDescriptor;
import com.telroren.logipol.core.util.DatePropertyDescriptor;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.core.util.IBooleanPropertyDescriptor;
import com.telroren.logipol.core.util.IDatePropertyDescriptor;
import com.telroren.logipol.core.util.IObjectPropertyDescriptor;
import com.telroren.logipol.core.util.IPropertyDescriptor;
import com.telroren.logipol.core.util.IPropertyDescriptorSet;
import com.telroren.logipol.core.util.IStringPropertyDescriptor;
import com.telroren.logipol.core.util.ObjectPropertyDescriptor;
import com.telroren.logipol.core.util.PropertyDescriptorSet;
import com.telroren.logipol.core.util.StringPropertyDescriptor;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractAnimal;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.AnimalOID;
import com.telroren.logipol.model.oid.RaceOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.TypeAnimalOID;
import com.telroren.logipol.model.oid.TypeIdentificationAnimalOID;
import com.telroren.logipol.model.oid.TypeRestituantAnimalOID;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

/**
 * Getters read straight from the bean, so the address fields reflect the last load or save rather
 * than the cached Rue; geocode(Geocoder) is the IGeocodable side of the class.
 */
public class Animal extends  AbstractAnimal implements IGeocodable
{
		/**
		 * Each string descriptor resolves its argument with getAnimal and returns null when no
		 * Animal resolves. isPropertyValueSet only reports whether an Animal was found, so it is
		 * true even when the underlying bean field is null.
		 */
		public static final IStringPropertyDescriptor P_NOM 					=
		    new StringPropertyDescriptor("NOM", "Nom")
				  {
          public String stringValue(Object file) throws WrappedException
		      {
		      	Animal animal = getAnimal(file);
		      	if (animal != null) {
		      		return animal.getNom();
		      	} else {
		      		return null;
		      	}
		      }
					public boolean isPropertyValueSet(Object file) throws WrappedException
		      {
						return getAnimal(file) != null;
		      }					
				};
		public static final IStringPropertyDescriptor P_NUMERO_IDENTIFICATION 					=
		    new StringPropertyDescriptor("NUMERO_IDENTIFICATION", "N° identification")
				  {
          public String stringValue(Object file) throws WrappedException
		      {
		      	Animal animal = getAnimal(file);
		      	if (animal != null) {
		      		return animal.getNumeroIdentification();
		      	} else {
		      		return null;
		      	}
		      }
					public boolean isPropertyValueSet(Object file) throws WrappedException
		      {
						return getAnimal(file) != null;
		      }					
				};	
		public static final IStringPropertyDescriptor P_OBSERVATIONS 					=
		    new StringPropertyDescriptor("OBSERVATIONS", "Observations")
				  {
          public String stringValue(Object file) throws WrappedException
		      {
		      	Animal animal = getAnimal(file);
		      	if (animal != null) {
		      		return animal.getObservations();
		      	} else {
		      		return null;
		      	}
		      }
					public boolean isPropertyValueSet(Object file) throws WrappedException
		      {
						return getAnimal(file) != null;
		      }					
				};	
		/**
		 * When no Animal resolves, this returns false rather than null, so a missing animal reads
		 * the same as one not found; isPropertyValueSet is what tells the two cases apart.
		 */
		public static final IBooleanPropertyDescriptor P_TROUVE					= 
		    new BooleanPropertyDescriptor("TROUVE", "Trouvé") 
			    {
            public boolean booleanValue(Object file) throws WrappedException
			      {
			      	Animal animal = getAnimal(file);
			      	if (animal != null) {
			      		return animal.getTrouve();
			      	} else {
			      		return false;
			      	}
			      }
						public boolean isPropertyValueSet(Object file) throws WrappedException
			      {
							return getAnimal(file) != null;
			      }
			    };							
			/**
			 * Dates follow the string pattern: null when no Animal resolves, otherwise the bean
			 * date, which may itself be null.
			 */
			public static final IDatePropertyDescriptor P_DATE_FAIT = 
	      new DatePropertyDescriptor("DATE_FAIT", "Date de fait")
	      {
	        public Date dateValue(Object file) throws WrappedException
	        {
		      	Animal animal = getAnimal(file);
		      	if (animal != null) {
		      		return animal.getDateFait();
		      	} else {
		      		return null;
		      	}
	        }
					public boolean isPropertyValueSet(Object file) throws WrappedException
		      {
						return getAnimal(file) != null;
		      }
	      };	
			public static final IDatePropertyDescriptor P_DATE_RESTITUTION = 
	      new DatePropertyDescriptor("DATE_RESTITUTION", "Date de restitution")
	      {
	        public Date dateValue(Object file) throws WrappedException
	        {
		      	Animal animal = getAnimal(file);
		      	if (animal != null) {
		      		return animal.getDateRestitution();
		      	} else {
		      		return null;
		      	}
	        }
					public boolean isPropertyValueSet(Object file) throws WrappedException
		      {
						return getAnimal(file) != null;
		      }
	      };	
			public static final IStringPropertyDescriptor P_IDENTIFIANT 					=
		    new StringPropertyDescriptor("IDENTIFIANT", "Identifiant")
				  {
          public String stringValue(Object file) throws WrappedException
		      {
		      	Animal animal = getAnimal(file);
		      	if (animal != null) {
		      		return animal.getIdentifiant();
		      	} else {
		      		return null;
		      	}
		      }
					public boolean isPropertyValueSet(Object file) throws WrappedException
		      {
						return getAnimal(file) != null;
		      }					
				};					
			/**
			 * Reads the street number stored in the bean; only a change made through setNumVoie,
			 * not through the bean directly, arms geocoding.
			 */
			public static final IStringPropertyDescriptor P_NUM_VOIE 					=
		    new StringPropertyDescriptor("NUM_VOIE", "Num. voie")
				  {
          public String stringValue(Object file) throws WrappedException
		      {
		      	Animal animal = getAnimal(file);
		      	if (animal != null) {
		      		return animal.getNumVoie();
		      	} else {
		      		return null;
		      	}
		      }
					public boolean isPropertyValueSet(Object file) throws WrappedException
		      {
						return getAnimal(file) != null;
		      }					
				};		
			/**
			 * Street label, city and postal code are bean copies that save() refreshes from the
			 * current Rue, so after setRue these descriptors still show the old street until the
			 * next save.
			 */
			public static final IStringPropertyDescriptor P_LIBELLE_VOIE 					=
		    new StringPropertyDescriptor("LIBELLE_VOIE", "Libellé voie")
				  {
          public String stringValue(Object file) throws WrappedException
		      {
		      	Animal animal = getAnimal(file);
		      	if (animal != null) {
		      		return animal.getLibelleVoie();
		      	} else {
		      		return null;
		      	}
		      }
					public boolean isPropertyValueSet(Object file) throws WrappedException
		      {
						return getAnimal(file) != null;
		      }					
				};			
			public static final IStringPropertyDescriptor P_COMPLEMENT_ADRESSE 					=
		    new StringPropertyDescriptor("COMPLEMENT_ADRESSE", "Cmplt. Adresse")
				  {
          public String stringValue(Object file) throws WrappedException
		      {
		      	Animal animal = getAnimal(file);
		      	if (animal != null) {
		      		return animal.getComplementAdresse();
		      	} else {
		      		return null;
		      	}
		      }
					public boolean isPropertyValueSet(Object file) throws WrappedException
		      {
						return getAnimal(file) != null;
		      }					
				};			
			public static final IStringPropertyDescriptor P_VILLE 					=
		    new StringPropertyDescriptor("VILLE", "Ville")
				  {
          public String stringValue(Object file) throws WrappedException
		      {
		      	Animal animal = getAnimal(file);
		      	if (animal != null) {
		      		return animal.getVille();
		      	} else {
		      		return null;
		      	}
		      }
					public boolean isPropertyValueSet(Object file) throws WrappedException
		      {
						return getAnimal(file) != null;
		      }					
				};		
			public static final IStringPropertyDescriptor P_CODE_POSTAL 					=
		    new StringPropertyDescriptor("CODE_POSTAL", "Code postal")
				  {
          public String stringValue(Object file) throws WrappedException
		      {
		      	Animal animal = getAnimal(file);
		      	if (animal != null) {
		      		return animal.getCodePostal();
		      	} else {
		      		return null;
		      	}
		      }
					public boolean isPropertyValueSet(Object file) throws WrappedException
		      {
						return getAnimal(file) != null;
		      }					
				};												
			/**
			 * Reaches the IGeoObject through getGeoAnimal and then the GeoAnimal's adapter, so a
			 * position that geocode has detached but save has not yet deleted reports as unset.
			 * The checked persistence and authorization exceptions are wrapped because descriptor
			 * methods may only throw WrappedException.
			 */
			public static final IObjectPropertyDescriptor P_GEO_OBJECT = new ObjectPropertyDescriptor("GEO_OBJECT", "Description géographique")
			{
        public boolean isPropertyValueSet(Object element) throws WrappedException
        {
          Animal animal = getAnimal(element);
          if (animal != null) {
            try {
              GeoAnimal geoAnimal = animal.getGeoAnimal();
              // Both a GeoAnimal and its IGeoObject adapter must exist; a GeoAnimal that has no
              // geometry counts as unset.
              return geoAnimal != null 
                      && geoAnimal.getAdapter(IGeoObject.class) != null; 
            } catch(DataAccessException daEx) {
              throw new WrappedException(daEx);
            } catch(UnauthorizedOperationException uoEx) {
              throw new WrappedException(uoEx);
            }
          } else {
            return false;
          }
        }
        
        public String valueAsString(Object element) throws WrappedException
        {
          Animal animal = getAnimal(element);
          if (animal != null) {
            try {
              GeoAnimal geoAnimal = animal.getGeoAnimal();
              if (geoAnimal == null) {
                return null;
              }
              IGeoObject oGeoObj = (IGeoObject) geoAnimal.getAdapter(IGeoObject.class);
              // The text form comes from geoAsText, and is null when the GeoAnimal has no
              // IGeoObject adapter.
              return (oGeoObj == null ? null : oGeoObj.geoAsText());
            } catch(DataAccessException daEx) {
              throw new WrappedException(daEx);
            } catch(UnauthorizedOperationException uoEx) {
              throw new WrappedException(uoEx);
            }
          } else {
            return null;
          }
        }
        
        public Object objectValue(Object element) throws WrappedException
        {
          Animal animal = getAnimal(element);
          if (animal != null) {
            try {
              GeoAnimal geoAnimal = animal.getGeoAnimal();
              if (geoAnimal == null) {
                return null;
              }
              return (IGeoObject) geoAnimal.getAdapter(IGeoObject.class);
            } catch(DataAccessException daEx) {
              throw new WrappedException(daEx);
            } catch(UnauthorizedOperationException uoEx) {
              throw new WrappedException(uoEx);
            }
          } else {
            return null;
          }
        }
      };			
			/**
			 * The type, race and identification-type descriptors share one shape:
			 * isPropertyValueSet checks that the lazily loaded reference is non-null,
			 * valueAsString returns its libelle, and objectValue returns the reference itself.
			 */
			public static final IObjectPropertyDescriptor P_TYPE_OBJECT = new ObjectPropertyDescriptor("TYPE_OBJECT", "Type")
			{
        public boolean isPropertyValueSet(Object element) throws WrappedException
        {
          Animal animal = getAnimal(element);
          if (animal != null) {
            try {
              // The first call may query the accessor; getTypeAnimal then caches a non-null result
              // for later reads.
              return animal.getTypeAnimal() != null;
            } catch(DataAccessException daEx) {
              throw new WrappedException(daEx);
            } catch(UnauthorizedOperationException uoEx) {
              throw new WrappedException(uoEx);
            }
          } else {
            return false;
          }
        }
        
        public String valueAsString(Object element) throws WrappedException
        {
          Animal animal = getAnimal(element);
          if (animal != null) {
            try {
              return animal.getTypeAnimal().getLibelle();
            } catch(DataAccessException daEx) {
              throw new WrappedException(daEx);
            } catch(UnauthorizedOperationException uoEx) {
              throw new WrappedException(uoEx);
            }
          } else {
            return null;
          }
        }
        
        public Object objectValue(Object element) throws WrappedException
        {
          Animal animal = getAnimal(element);
          if (animal != null) {
            try {
              return animal.getTypeAnimal();
            } catch(DataAccessException daEx) {
              throw new WrappedException(daEx);
            } catch(UnauthorizedOperationException uoEx) {
              throw new WrappedException(uoEx);
            }
          } else {
            return null;
          }
        }
      };	
			public static final IObjectPropertyDescriptor P_RACE_OBJECT = new ObjectPropertyDescriptor("RACE_OBJECT", "Race")
			{
        public boolean isPropertyValueSet(Object element) throws WrappedException
        {
          Animal animal = getAnimal(element);
          if (animal != null) {
            try {
              return animal.getRace() != null;
            } catch(DataAccessException daEx) {
              throw new WrappedException(daEx);
            } catch(UnauthorizedOperationException uoEx) {
              throw new WrappedException(uoEx);
            }
          } else {
            return false;
          }
        }
        
        public String valueAsString(Object element) throws WrappedException
        {
          Animal animal = getAnimal(element);
          if (animal != null) {
            try {
              return animal.getRace().getLibelle();
            } catch(DataAccessException daEx) {
              throw new WrappedException(daEx);
            } catch(UnauthorizedOperationException uoEx) {
              throw new WrappedException(uoEx);
            }
          } else {
            return null;
          }
        }
        
        public Object objectValue(Object element) throws WrappedException
        {
          Animal animal = getAnimal(element);
          if (animal != null) {
            try {
              return animal.getRace();
            } catch(DataAccessException daEx) {
              throw new WrappedException(daEx);
            } catch(UnauthorizedOperationException uoEx) {
              throw new WrappedException(uoEx);
            }
          } else {
            return null;
          }
        }
      };	
			public static final IObjectPropertyDescriptor P_TYPE_IDENTIFICATION_OBJECT = new ObjectPropertyDescriptor("TYPE_IDENTIFICATION_OBJECT", "Type identification")
			{
        public boolean isPropertyValueSet(Object element) throws WrappedException
        {
          Animal animal = getAnimal(element);
          if (animal != null) {
            try {
              return animal.getTypeIdentification() != null;
            } catch(DataAccessException daEx) {
              throw new WrappedException(daEx);
            } catch(UnauthorizedOperationException uoEx) {
              throw new WrappedException(uoEx);
            }
          } else {
            return false;
          }
        }
        
        public String valueAsString(Object element) throws WrappedException
        {
          Animal animal = getAnimal(element);
          if (animal != null) {
            try {
              return animal.getTypeIdentification().getLibelle();
            } catch(DataAccessException daEx) {
              throw new WrappedException(daEx);
            } catch(UnauthorizedOperationException uoEx) {
              throw new WrappedException(uoEx);
            }
          } else {
            return null;
          }
        }
        
        public Object objectValue(Object element) throws WrappedException
        {
          Animal animal = getAnimal(element);
          if (animal != null) {
            try {
              return animal.getTypeIdentification();
            } catch(DataAccessException daEx) {
              throw new WrappedException(daEx);
            } catch(UnauthorizedOperationException uoEx) {
              throw new WrappedException(uoEx);
            }
          } else {
            return null;
          }
        }
      };	
	/**
	 * Shared by every Animal through createPropertyDescriptorSet. It holds 16 entries, with the
	 * scalar fields first and the geographic object last. Couleur, sexe and emplacement
	 * d'identification have getters but no descriptor in this set.
	 */
	public static IPropertyDescriptorSet DESCRIPTORS 					=
	  new PropertyDescriptorSet(new IPropertyDescriptor[] {
			                                     P_NOM, 													
			                                     P_NUMERO_IDENTIFICATION,
			                                     P_OBSERVATIONS,
			                                     P_TROUVE,
			                                     P_DATE_FAIT,
			                                     P_DATE_RESTITUTION,
			                                     P_IDENTIFIANT,
                                           P_NUM_VOIE,
                                           P_LIBELLE_VOIE,
                                           P_COMPLEMENT_ADRESSE,
                                           P_VILLE,
                                           P_CODE_POSTAL,
                                           P_TYPE_OBJECT,
                                           P_RACE_OBJECT,
                                           P_TYPE_IDENTIFICATION_OBJECT,
                                           P_GEO_OBJECT
		  								               });

	/**
	 * These cached related objects are filled on the first getter call from the id stored in the
	 * bean. The setters replace them without touching the bean, and they are written back as ids
	 * only in save().
	 */
	private Race							m_race;
	private Rue							m_rue;
	private	TypeAnimal					m_typeAnimal;
	private TypeIdentificationAnimal      m_typeIdentificationAnimal;
        /**
         * The position record for this animal. A null value means either not loaded yet or, while
         * m_bSaveGeocode is set, deliberately detached.
         */
        private GeoAnimal						m_geoAnimal;
        
        /* Positionne quand la rue ou le numero de voie change */
        private boolean							m_bOkGeocode = false;
        /**
         * Set by geocode() once it completes without a caught error, and cleared at the end of
         * save(). While it is true, save() writes or deletes the position record, and getGeoAnimal
         * does not reload a null m_geoAnimal.
         */
        private boolean							m_bSaveGeocode = false;

    /**
     * Lazily loaded identity records. The field stays null until getAnimalIdentite is called;
     * while it is null, save() leaves identities untouched.
     */
    private List m_lstAnimalIdentite;

	/**
	 * Protected, so instances come from subclasses or from code in this package. The context
	 * supplies the BusinessObjectManager that every lookup below relies on.
	 */
	protected Animal(IContext context)
	{
		super(context);
	}

    /**
     * Accepts either an Animal or an IAdaptable that adapts to Animal.class. Any other argument,
     * including null, yields null, which every descriptor treats as no value.
     */
    protected static Animal getAnimal(Object object)
    {
        if (object instanceof Animal) {
            return(Animal) object;
        } else if (object instanceof IAdaptable) {
            return(Animal) ((IAdaptable) object).getAdapter(Animal.class);
        }
        return null;
    }
    
        /**
         * Looks the manager up in the context by its class on each call; several methods below
         * repeat the same lookup inline.
         */
        protected BusinessObjectManager getBusinessObjectManager()
        {
            return (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
        }
	
	/**
	 * Unless a street or street-number change armed m_bOkGeocode, this only clears the flag.
	 * Example: a saved animal with no stored position gets a fresh GeoAnimal here. If the geocoder
	 * returns a point, that object is unlocked, attached and given the coordinates; if it returns
	 * null, the fresh object is dropped. For an animal with no OID, getGeoAnimal already creates
	 * and links one, so the existing-record branch applies.
	 */
	public void geocode(Geocoder oGeocoder)
	{
                if (m_bOkGeocode)
                {
                    try {
                        GeoAnimal geoAnimal = getGeoAnimal();
                        // Remembers whether the object was made here, because only such an object
                        // is attached on success, and only a pre-existing one may be detached on
                        // failure.
                        boolean bCreatedLocal = (geoAnimal == null);
                        if (bCreatedLocal) {
                            geoAnimal = getBusinessObjectManager().createGeoAnimal();
                        } 
                        // Uses the cached or lazily loaded Rue and the bean street number, so the
                        // address setters must run before geocode.
                        oGeocoder.setRue(getRue()); 
                        oGeocoder.setNumero(getNumVoie());
                        Point2D point = null;
                        if ((point = oGeocoder.geocode()) != null) {
                            if (bCreatedLocal) { 
                                // A freshly created position starts unlocked, so the check below
                                // lets the new point be written into it.
                                geoAnimal.setLock(false);
                                setGeoAnimal(geoAnimal); 
                            }
                            // A locked position keeps its coordinates even when the address
                            // geocodes; only an unlocked one is overwritten with the new point.
                            if (!geoAnimal.isLocked()) {
                                geoAnimal.setX(point.getX());
                                geoAnimal.setY(point.getY());  
                            }
                        } else if ((!bCreatedLocal) && (!geoAnimal.isLocked())) {
                            // No point was found, so an existing unlocked position is detached,
                            // and save() will then delete the stored record; a locked position
                            // stays as it is.
                            setGeoAnimal(null);
                        }
                        // Set even when the coordinates did not change, so the next save() goes
                        // through the position step.
                        m_bSaveGeocode = true;
                    } catch (DataAccessException daEx) { 
                        // Caught failures are logged at WARNING and do not reach the caller; in
                        // that case m_bSaveGeocode keeps its earlier value.
                        defaultLogger().log(Level.WARNING, "Erreur géocoadge : " + daEx.getMessage(), daEx);
                    } catch(UnauthorizedOperationException uoEx) {
                        defaultLogger().log(Level.WARNING, "Erreur géocoadge : " + uoEx.getMessage(), uoEx);
                    } catch(WrappedException wEx) {
                        Throwable t = wEx.getCause();
                        defaultLogger().log(Level.WARNING, "Erreur géocoadge : " + t.getMessage(), wEx);
                    }
                }
                // Cleared after success and after the caught failures alike, so geocoding runs
                // again only after another address change.
                m_bOkGeocode = false;
	}
	
	/**
	 * Returns the shared static set rather than a per-instance one.
	 */
	protected IPropertyDescriptorSet createPropertyDescriptorSet()
	{
		return DESCRIPTORS;
	}

    /**
     * Permet de recuperer l'animal identite
     */
    public List getAnimalIdentite() throws DataAccessException, UnauthorizedOperationException
    {
        if (m_lstAnimalIdentite == null)
        {
            if (getBean().getOID() == null)
            {
                // With no OID there is nothing to look up by, so an empty mutable list is used,
                // letting callers add identities before the first save.
                m_lstAnimalIdentite = new ArrayList();
            } else
            {
                BusinessObjectManager oBusinessObjectManager = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);

                // The result is cached, so records added in storage after this call are not seen
                // through this instance.
                m_lstAnimalIdentite = oBusinessObjectManager.getAnimalIdentiteAccessor().getByAnimal((AnimalOID) getBean().getOID());
            }
        }
        return m_lstAnimalIdentite;
    }

    /**
     * Re-links every loaded identity to this animal and saves it. save() calls this right after
     * writing the animal bean, and it does nothing if the list was never loaded.
     */
    private void updateAnimalIdentite() throws DataAccessException, UnauthorizedOperationException
    {
        if (m_lstAnimalIdentite != null)
        {
            for (Iterator oIter = m_lstAnimalIdentite.iterator(); oIter.hasNext();)
            {
                AnimalIdentite oAnimalIdentite = (AnimalIdentite) oIter.next();

                oAnimalIdentite.setAnimal(this);
                oAnimalIdentite.save();
            }
        }
    }
	
	/**
	 * Loaded lazily and cached. An animal with no OID yet gets a new GeoAnimal already linked to
	 * it; otherwise the one stored for this animal is fetched, and the result may be null.
	 * While a position detached by geocode is waiting for save(), null is returned.
	 */
	public GeoAnimal getGeoAnimal() throws DataAccessException, UnauthorizedOperationException
	{
		if (m_geoAnimal == null && !m_bSaveGeocode) {
                    BusinessObjectManager oBusinessObjectManager = (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
                    if (getBean().getOID() == null) {
                        // The new record is linked at once, so geocode treats it as pre-existing
                        // rather than attaching it again.
                        m_geoAnimal = oBusinessObjectManager.createGeoAnimal();
                        m_geoAnimal.setAnimal(this);
                    } else {
                    	m_geoAnimal = oBusinessObjectManager.getGeoAnimalAccessor().getByAnimal((AnimalOID)getBean().getOID());
                    }
		}
		return m_geoAnimal;
	}
	
	/**
	 * Replaces the cached position and links a non-null one back to this animal. Passing null only
	 * clears the cache; save() deletes the stored record only when m_bSaveGeocode is set.
	 */
	public void setGeoAnimal(GeoAnimal geoAnimal) throws DataAccessException
	{
		m_geoAnimal = geoAnimal;
		if (m_geoAnimal != null) {
			m_geoAnimal.setAnimal(this);
		}
	}
    
	public String getCodePostal() {
		
		return getBean().getCodePostal();
	}


	public String getComplementAdresse() {
		
		return getBean().getComplementAdresse();
	}


	public String getCouleur() {
		
		return getBean().getCouleur();
	}


	public Date getDateFait() {
		
		return getBean().getDateFait();
	}


	public Date getDateRestitution() {
		
		return getBean().getDateRestitution();
	}


	public String getEmplacementIdentification() {
		
		return getBean().getEmplacementIdentification();
	}


	/**
	 * Not cached. Each call builds an AgentOID from the bean's creator id and queries the agent
	 * accessor only when that OID reports itself valid; otherwise it returns null.
	 */
	public Agent getHoroAgentCreation() throws DataAccessException, UnauthorizedOperationException {
	    AgentOID oid = new AgentOID();
	    oid.setIdAgent(getBean().getHoroAgentCreation());
	    
		return (oid.isValid() ? ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid) : null);
	}


	/**
	 * Same lookup as for the creator, using the id of the last modifier.
	 */
	public Agent getHoroAgentModification() throws DataAccessException, UnauthorizedOperationException {
		AgentOID oid = new AgentOID();
		oid.setIdAgent(getBean().getHoroAgentModification());
		    
		return (oid.isValid() ? ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid) : null);
	}


	public Date getHoroDateCreation() {
		
		return getBean().getHoroDateCreation();
	}


	public Date getHoroDateModification() {
		
		return getBean().getHoroDateModification();
	}	

	
	public String getIdentifiant() {
		
		return getBean().getIdentifiant();
	}


	/**
	 * Only a non-null result stays cached, so a lookup that finds nothing is repeated on the next
	 * call; the street, type, identification and restituting-type getters behave the same way.
	 */
	public Race getRace() throws DataAccessException, UnauthorizedOperationException {
		if (m_race == null) {
                    RaceOID oid = new RaceOID();
                    oid.setIdRace(getBean().getIdRace());
                    
                    m_race =  ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getRaceAccessor().get(oid);
		}
		
		return m_race;
	}


	/**
	 * geocode and save both read the street through this getter, so an unset cache here means a
	 * lookup by the bean's stored street id.
	 */
	public Rue getRue() throws DataAccessException, UnauthorizedOperationException {
		if (m_rue == null) {
			RueOID oid = new RueOID();
		    oid.setIdRue(getBean().getIdRue());
                    m_rue =  ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getRueAccessor().get(oid);
		}

		return m_rue;
	}
	
	
	/**
	 * Resolves the type from the bean's type id; save() writes the id back from whatever this
	 * returns.
	 */
	public TypeAnimal getTypeAnimal() throws DataAccessException, UnauthorizedOperationException {
		if (m_typeAnimal == null) {
			TypeAnimalOID oid = new TypeAnimalOID();
		    oid.setIdTypeAnimal(getBean().getIdTypeAnimal());
                    m_typeAnimal = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getTypeAnimalAccessor().get(oid);
		}
		return m_typeAnimal;
	}
    
        /**
         * Same lazy lookup, using the bean's identification-type id.
         */
        public TypeIdentificationAnimal getTypeIdentification() throws DataAccessException, UnauthorizedOperationException {
            if (m_typeIdentificationAnimal == null) {
                TypeIdentificationAnimalOID oid = new TypeIdentificationAnimalOID();
                oid.setIdTypeIdent(getBean().getIdTypeIdent());
                m_typeIdentificationAnimal = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getTypeIdentificationAnimalAccessor().get(oid);
            }
            return m_typeIdentificationAnimal;
        }
	
	public String getLibelleVoie() {
		
		return getBean().getLibelleVoie();
	}


	public String getNom() {
		
		return getBean().getNom();
	}


	public String getNumeroIdentification() {
		
		return getBean().getNumeroIdentification();
	}


	public String getNumVoie() {
		
		return getBean().getNumVoie();
	}


	public String getObservations() {
		
		return getBean().getObservations();
	}


	public boolean getSexe() {
		
		return getBean().getSexe();
	}


	public boolean getTrouve() {
		
		return getBean().getTrouve();
	}


	public String getVille() {
		
		return getBean().getVille();
	}


	public void setComplementAdresse(String complementAdresse) {
		getBean().setComplementAdresse(complementAdresse);
	}


	public void setCouleur(String couleur) {
		getBean().setCouleur(couleur);
	}


	public void setDateFait(Date dateFait) {
		getBean().setDateFait(dateFait);
	}


	public void setDateRestitution(Date dateRestitution) {
		getBean().setDateRestitution(dateRestitution);
	}


	public void setEmplacementIdentification(String emplacementIdentification) {
		getBean().setEmplacementIdentification(emplacementIdentification);
	}

	
	/**
	 * Changes only the cache; save() updates the bean's race id from it.
	 */
	public void setRace(Race race) {
		m_race = race;
	}


	/**
	 * Arms geocoding when a non-null street differs, by equals, from the cached one. If the cache
	 * was never loaded it is null, so any non-null street arms it, even the same street. Passing
	 * null arms nothing and clears the cache, so the next getRue reloads the street from the
	 * bean's stored id.
	 */
	public void setRue(Rue rue) {
                if ((rue != null) && (!rue.equals(m_rue))) {
                    m_bOkGeocode = true;
                }
		m_rue = rue;
	}


	/**
	 * Changes only the cache; save() writes the type id to the bean.
	 */
	public void setTypeAnimal(TypeAnimal typeAnimal) {
		m_typeAnimal = typeAnimal;
	}
    
        public void setTypeIdentification(TypeIdentificationAnimal typeIdentificationAnimal) {
            m_typeIdentificationAnimal = typeIdentificationAnimal;
        }
	

	public void setNom(String nom) {
		getBean().setNom(nom);
	}


	public void setNumeroIdentification(String numeroIdentification) {
		getBean().setNumeroIdentification(numeroIdentification);
	}


	public void setNumVoie(String numVoie) {
                // Arms geocoding when a non-null value differs from the bean value. Example: going
                // from 12 to 14 arms it, but 12 to 12, or 12 to null, does not. The comparison has
                // to run before the bean is updated below.
                if ((numVoie != null) && (!numVoie.equals(getNumVoie()))) {
                    m_bOkGeocode = true;
                }
		getBean().setNumVoie(numVoie);
	}


	public void setObservations(String observations) {
		getBean().setObservations(observations);
	}


	public void setSexe(boolean sexe) {
		getBean().setSexe(sexe);
	}


	public void setTrouve(boolean trouve) {
		getBean().setTrouve(trouve);
	}		
        
    /**
     * Stored in the cache only; save() writes its id to the bean when it is non-null.
     */
    public void setTypeRestituantAnimal(TypeRestituantAnimal oTypeRestituantAnimal)
    {
        m_oTypeRestituantAnimal = oTypeRestituantAnimal;
    }
    
    /**
     * Cached restituting type, loaded by the getter below from the bean's restituant id.
     */
    private TypeRestituantAnimal m_oTypeRestituantAnimal;
    
    public TypeRestituantAnimal getTypeRestituantAnimal() throws DataAccessException, UnauthorizedOperationException
    {
        if (m_oTypeRestituantAnimal == null) {
            TypeRestituantAnimalOID oTypeRestituantAnimalOID = new TypeRestituantAnimalOID();
            oTypeRestituantAnimalOID.setIdRestituantAnim(getBean().getIdRestituantAnim());
            m_oTypeRestituantAnimal = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getTypeRestituantAnimalAccessor().get(oTypeRestituantAnimalOID);
        }
        return m_oTypeRestituantAnimal;
    }

	/**
	 * Authorization is checked before any bean field is rewritten. Steps run in order: reference
	 * ids and street-derived text go into the bean, processors run, the bean is written, then
	 * identities are saved, then the position record is handled.
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException {
	    checkSaveAuthorization();
		
		// Race, street, type and identification type are dereferenced here, so each must resolve
		// to an object with an OID before saving.
		getBean().setIdRace(((RaceOID)getRace().getOID()).getIdRace());
		getBean().setIdRue(((RueOID)getRue().getOID()).getIdRue());
		// City, postal code and street label are overwritten from the Rue, so they follow the
		// street and cannot be kept apart from it.
		getBean().setVille(getRue().getVille().getLibelleVille());
                getBean().setCodePostal(getRue().getVille().getCodePostal());
                getBean().setLibelleVoie(getRue().getLibelleClair());
                getBean().setIdTypeAnimal(((TypeAnimalOID)getTypeAnimal().getOID()).getIdTypeAnimal());
                // The restituting type is the only reference checked for null; when it is null,
                // the bean keeps its previous id.
                if (getTypeRestituantAnimal() != null) {
                    getBean().setIdRestituantAnim(((TypeRestituantAnimalOID)getTypeRestituantAnimal().getOID()).getIdRestituantAnim());
                }
                getBean().setIdTypeIdent(((TypeIdentificationAnimalOID)getTypeIdentification().getOID()).getIdTypeIdent());
		
        try {
            // A processor failure wrapped in WrappedException is logged as SEVERE and the save
            // continues; other exceptions are not caught here.
            saveProcess();
        } catch(WrappedException wEx) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", wEx);
        }
		getBeanAccessor().save(getBean());
        // Runs after the animal bean is written, so each identity is saved against the stored
        // animal.
        updateAnimalIdentite();
        
        /* Gestion de la geolocalisation */
        if (m_bSaveGeocode) {
            if (m_geoAnimal != null) {
                // The held position was linked to this animal by setGeoAnimal or getGeoAnimal, so
                // saving it stores the record for this animal.
                m_geoAnimal.save();
            } else {
                // When m_geoAnimal is null, the stored record is reloaded by animal and deleted.
                GeoAnimal geoAnimal = (getBean().getOID() == null ? null
                        : getBusinessObjectManager().getGeoAnimalAccessor().getByAnimal((AnimalOID) getBean().getOID()));
                if (geoAnimal != null) {
                    geoAnimal.delete();
                    m_geoAnimal = null;
                }
            }
            // Cleared only after the position step. If anything above throws, the flag stays set,
            // and the next save handles the position record again.
            m_bSaveGeocode = false;
        }
	}

}
