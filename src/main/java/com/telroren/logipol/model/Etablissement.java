/*
 * Represents an establishment as a business object: its plain fields live in the underlying bean,
 * and its linked objects (type, supervising establishment, street, geo record) are loaded on
 * demand through the BusinessObjectManager found in the context. The static property descriptors
 * let generic code read the fields of any object that is, or adapts to, an Etablissement. Changing
 * the street or the street number arms a geocoding flag; geocode() then computes or drops the geo
 * record and arms a save flag. save() writes the bean and then saves or deletes the geo record, so
 * the expected order is setters, then geocode, then save.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.core.util.IObjectPropertyDescriptor;
import com.telroren.logipol.core.util.IPropertyDescriptor;
import com.telroren.logipol.core.util.IPropertyDescriptorSet;
import com.telroren.logipol.core.util.IStringPropertyDescriptor;
import com.telroren.logipol.core.util.ObjectPropertyDescriptor;
import com.telroren.logipol.core.util.PropertyDescriptorSet;
import com.telroren.logipol.core.util.StringPropertyDescriptor;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractEtablissement;
import com.telroren.logipol.model.oid.EtablissementOID;
import com.telroren.logipol.model.oid.GeoEtablissementOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.TypeEtablissementOID;

import java.awt.geom.Point2D;
import java.util.logging.Level;

/**
 * Business object backed by a bean from AbstractEtablissement, with cached links to related
 * objects and two flags that chain geocoding to saving.
 */
public class Etablissement extends AbstractEtablissement implements IGeocodable {

    /**
     * Every string descriptor below follows the same pattern: resolve the target through
     * getEtablissement, return null when it cannot be resolved, and report the value as set
     * whenever the target resolves, even if the field itself holds null.
     */
    public static final IStringPropertyDescriptor P_NUM_VOIE = new StringPropertyDescriptor("NUM_VOIE", "Num. voie") {
		public String stringValue(Object object) throws WrappedException {
			Etablissement etablissement = Etablissement.getEtablissement(object);
			return etablissement != null? etablissement.getNumVoie() : null;
		};
		
		public boolean isPropertyValueSet(Object object) throws WrappedException {
			return Etablissement.getEtablissement(object) != null;
		}
    };

    public static final IStringPropertyDescriptor P_LIBELLE_VOIE = new StringPropertyDescriptor("LIBELLE_VOIE", "Libellé voie") {
		public String stringValue(Object object) throws WrappedException {
			Etablissement etablissement = Etablissement.getEtablissement(object);
			return etablissement != null? etablissement.getLibelleVoie() : null;
		};
		
		public boolean isPropertyValueSet(Object object) throws WrappedException {
			return Etablissement.getEtablissement(object) != null;
		}
    };
    
    public static final IStringPropertyDescriptor P_COMPLEMENT_ADRESSE = new StringPropertyDescriptor("COMPLEMENT_ADRESSE", "Cmplt. Adresse") {
		public String stringValue(Object object) throws WrappedException {
			Etablissement etablissement = Etablissement.getEtablissement(object);
			return etablissement != null? etablissement.getComplementAdresse() : null;
		};
		
		public boolean isPropertyValueSet(Object object) throws WrappedException {
			return Etablissement.getEtablissement(object) != null;
		}
    };

    public static final IStringPropertyDescriptor P_CODE_POSTAL = new StringPropertyDescriptor("CODE_POSTAL", "Code postal") {
		public String stringValue(Object object) throws WrappedException {
			Etablissement etablissement = Etablissement.getEtablissement(object);
			return etablissement != null? etablissement.getCodePostal(): null;
		};
		
		public boolean isPropertyValueSet(Object object) throws WrappedException {
			return Etablissement.getEtablissement(object) != null;
		}
    };

    public static final IStringPropertyDescriptor P_VILLE = new StringPropertyDescriptor("VILLE", "Ville") {
		public String stringValue(Object object) throws WrappedException {
			Etablissement etablissement = Etablissement.getEtablissement(object);
			return etablissement != null? etablissement.getVille(): null;
		};
		
		public boolean isPropertyValueSet(Object object) throws WrappedException {
			return Etablissement.getEtablissement(object) != null;
		}
    };

    /**
     * The raison sociale is also what P_SURVEILLANCE_OBJECT shows as the text form of the
     * supervising establishment.
     */
    public static final IStringPropertyDescriptor P_RAISON_SOCIALE = new StringPropertyDescriptor("RAISON_SOCIALE", "Raison sociale") {
		public String stringValue(Object object) throws WrappedException {
			Etablissement etablissement = Etablissement.getEtablissement(object);
			return etablissement != null? etablissement.getRaisonSociale(): null;
		};
		
		public boolean isPropertyValueSet(Object object) throws WrappedException {
			return Etablissement.getEtablissement(object) != null;
		}
    };
    
    public static final IStringPropertyDescriptor P_NOM_DIRECTEUR = new StringPropertyDescriptor("NOM_DIRECTEUR", "Nom directeur") {
		public String stringValue(Object object) throws WrappedException {
			Etablissement etablissement = Etablissement.getEtablissement(object);
			return etablissement != null? etablissement.getNomDirecteur(): null;
		};
		
		public boolean isPropertyValueSet(Object object) throws WrappedException {
			return Etablissement.getEtablissement(object) != null;
		}
    };

    public static final IStringPropertyDescriptor P_TEL_PRO = new StringPropertyDescriptor("TEL_PRO", "Tel. Professionnel") {
		public String stringValue(Object object) throws WrappedException {
			Etablissement etablissement = Etablissement.getEtablissement(object);
			return etablissement != null? etablissement.getTelPro(): null;
		};
		
		public boolean isPropertyValueSet(Object object) throws WrappedException {
			return Etablissement.getEtablissement(object) != null;
		}
    };

    public static final IStringPropertyDescriptor P_TEL_FAX = new StringPropertyDescriptor("TEL_FAX", "Tel. Fax") {
		public String stringValue(Object object) throws WrappedException {
			Etablissement etablissement = Etablissement.getEtablissement(object);
			return etablissement != null? etablissement.getTelFax(): null;
		};
		
		public boolean isPropertyValueSet(Object object) throws WrappedException {
			return Etablissement.getEtablissement(object) != null;
		}
    };
    
    public static final IStringPropertyDescriptor P_TEL_MOBILE = new StringPropertyDescriptor("TEL_MOBILE", "Tel. Mobile") {
		public String stringValue(Object object) throws WrappedException {
			Etablissement etablissement = Etablissement.getEtablissement(object);
			return etablissement != null? etablissement.getTelMobile(): null;
		};
		
		public boolean isPropertyValueSet(Object object) throws WrappedException {
			return Etablissement.getEtablissement(object) != null;
		}
    };

    public static final IStringPropertyDescriptor P_TEL_DOMICILE = new StringPropertyDescriptor("TEL_DOMICILE", "Tel. Domicile") {
		public String stringValue(Object object) throws WrappedException {
			Etablissement etablissement = Etablissement.getEtablissement(object);
			return etablissement != null? etablissement.getTelDomicile(): null;
		};
		
		public boolean isPropertyValueSet(Object object) throws WrappedException {
			return Etablissement.getEtablissement(object) != null;
		}
    };

    public static final IStringPropertyDescriptor P_ADRESSE_DOMICILE = new StringPropertyDescriptor("ADRESSE_DOMICILE", "Adresse domicile") {
		public String stringValue(Object object) throws WrappedException {
			Etablissement etablissement = Etablissement.getEtablissement(object);
			return etablissement != null? etablissement.getAdresseDomicile(): null;
		};
		
		public boolean isPropertyValueSet(Object object) throws WrappedException {
			return Etablissement.getEtablissement(object) != null;
		}
    };

    public static final IStringPropertyDescriptor P_OBSERVATIONS = new StringPropertyDescriptor("OBSERVATIONS", "Observations") {
		public String stringValue(Object object) throws WrappedException {
			Etablissement etablissement = Etablissement.getEtablissement(object);
			return etablissement != null? etablissement.getObservations(): null;
		};
		
		public boolean isPropertyValueSet(Object object) throws WrappedException {
			return Etablissement.getEtablissement(object) != null;
		}
    };

    /**
     * The geographic value counts as set only when a geo record exists and adapts to IGeoObject.
     * The checked data and authorization exceptions are wrapped because the descriptor methods may
     * only throw WrappedException.
     */
    public static final IObjectPropertyDescriptor P_GEO_OBJECT = new ObjectPropertyDescriptor("GEO_OBJECT", "Description géographique"){
    	@Override
    	public boolean isPropertyValueSet(Object object) throws WrappedException {
    		Etablissement etablissement = Etablissement.getEtablissement(object);
    		if(etablissement != null) {
    			try {
    				GeoEtablissement geo = etablissement.getGeoEtablissement();
    				if(geo != null) {
    					// A geo record whose adapter returns null is treated as no geographic
    					// value, the same as a missing record.
    					Object geoObject = geo.getAdapter(IGeoObject.class);
    					return geoObject != null;
    				}
    			} catch (DataAccessException e) {
    				throw new WrappedException(e);
    			} catch (UnauthorizedOperationException e) {
    				throw new WrappedException(e);
    			}
    		}
    		return false;
    	}
    	
    	@Override
    	public String valueAsString(Object object) throws WrappedException{
    		Etablissement etablissement = Etablissement.getEtablissement(object);
    		if(etablissement != null) {
    			try {
    				GeoEtablissement geo = etablissement.getGeoEtablissement();
    				if(geo == null) {
    					return null;
    				}
    				IGeoObject geoObject = (IGeoObject)geo.getAdapter(IGeoObject.class);
    				if(geoObject == null) {
    					return null;
    				}
    				// The text form is the geometry's own text rendering, not the coordinates
    				// formatted here.
    				return geoObject.geoAsText();
    			} catch (DataAccessException e) {
    				throw new WrappedException(e);
    			} catch (UnauthorizedOperationException e) {
    				throw new WrappedException(e);
    			}
    		}
    		return null;
    	}
    	
    	@Override
    	public Object objectValue(Object object) throws WrappedException {
    		Etablissement etablissement = Etablissement.getEtablissement(object);
    		if(etablissement != null) {
    			try {
    				GeoEtablissement geo = etablissement.getGeoEtablissement();
    				if(geo == null) {
    					return null;
    				}
    				// May return null when the record exists but does not adapt to IGeoObject.
    				return (IGeoObject) geo.getAdapter(IGeoObject.class);
    			} catch (DataAccessException e) {
    				throw new WrappedException(e);
    			} catch (UnauthorizedOperationException e) {
    				throw new WrappedException(e);
    			}
    		}
    		return null;
    	}

    };

    /**
     * Exposes the establishment type as an object, displayed by its libelle.
     */
    public static final IObjectPropertyDescriptor P_TYPE_ETABLISSEMENT_OBJECT = new ObjectPropertyDescriptor("TYPE_ETABLISSEMENT_OBJECT", "Type etablissement"){
    	public boolean isPropertyValueSet(Object object) throws WrappedException {
    		Etablissement etablissement = Etablissement.getEtablissement(object);
    		if(etablissement != null) {
    			try {
    				// Calling the getter loads and caches the type on first use, so checking
    				// whether the value is set can hit the data store.
    				return (etablissement.getTypeEtablissement() != null);
    			} catch (DataAccessException e) {
    				throw new WrappedException(e);
    			} catch (UnauthorizedOperationException e) {
    				throw new WrappedException(e);
    			}
    		}
    		return false;
    	}
    	
    	@Override
    	public String valueAsString(Object object) throws WrappedException{
    		Etablissement etablissement = Etablissement.getEtablissement(object);
    		if(etablissement != null) {
    			try {
    				TypeEtablissement typeEtablissement = etablissement.getTypeEtablissement();
    				return typeEtablissement != null ? typeEtablissement.getLibelle() : null;
    			} catch (DataAccessException e) {
    				throw new WrappedException(e);
    			} catch (UnauthorizedOperationException e) {
    				throw new WrappedException(e);
    			}
    		}
    		return null;
    	}
    	
    	@Override
    	public Object objectValue(Object object) throws WrappedException {
    		Etablissement etablissement = Etablissement.getEtablissement(object);
    		if(etablissement != null) {
    			try {
    				return etablissement.getTypeEtablissement();
    			} catch (DataAccessException e) {
    				throw new WrappedException(e);
    			} catch (UnauthorizedOperationException e) {
    				throw new WrappedException(e);
    			}
    		}
    		return null;
    	}

    };
    
    /**
     * Exposes the supervising establishment, displayed by its raison sociale.
     */
    public static final IObjectPropertyDescriptor P_SURVEILLANCE_OBJECT = new ObjectPropertyDescriptor("SURVEILLANCE_OBJECT", "Etablissement de surveillance"){
    	@Override
    	public boolean isPropertyValueSet(Object object) throws WrappedException {
    		Etablissement etablissement = Etablissement.getEtablissement(object);
    		if(etablissement != null) {
    			try {
    				return (etablissement.getEtablissementSurveillance() != null);
    			} catch (DataAccessException e) {
    				throw new WrappedException(e);
    			} catch (UnauthorizedOperationException e) {
    				throw new WrappedException(e);
    			}
    		}
    		return false;
    	}
    	
    	@Override
    	public String valueAsString(Object object) throws WrappedException{
    		Etablissement etablissement = Etablissement.getEtablissement(object);
    		if(etablissement != null) {
    			try {
    				Etablissement surveillance = etablissement.getEtablissementSurveillance();
    				return surveillance != null ? surveillance.getRaisonSociale() : null;
    			} catch (DataAccessException e) {
    				throw new WrappedException(e);
    			} catch (UnauthorizedOperationException e) {
    				throw new WrappedException(e);
    			}
    		}
    		return null;
    	}
    	
    	@Override
    	public Object objectValue(Object object) throws WrappedException {
    		Etablissement etablissement = Etablissement.getEtablissement(object);
    		if(etablissement != null) {
    			try {
    				return etablissement.getEtablissementSurveillance();
    			} catch (DataAccessException e) {
    				throw new WrappedException(e);
    			} catch (UnauthorizedOperationException e) {
    				throw new WrappedException(e);
    			}
    		}
    		return null;
    	}

    };

	/**
	 * Built in the static block below, which must stay after the descriptor fields: static
	 * initializers run in textual order, so moving it up would fill the array with nulls. The
	 * array order is the order of the set.
	 */
	public static IPropertyDescriptorSet DESCRIPTORS;
	
	static {
		DESCRIPTORS = new PropertyDescriptorSet(
				new IPropertyDescriptor[] {
				P_NUM_VOIE,
				P_LIBELLE_VOIE,
				P_COMPLEMENT_ADRESSE,
				P_CODE_POSTAL,
				P_VILLE,
				P_RAISON_SOCIALE,
				P_NOM_DIRECTEUR,
				P_TEL_PRO,
				P_TEL_FAX,
				P_TEL_MOBILE,
				P_TEL_DOMICILE,
				P_ADRESSE_DOMICILE,
				P_OBSERVATIONS,
				P_TYPE_ETABLISSEMENT_OBJECT,
				P_SURVEILLANCE_OBJECT,
				P_GEO_OBJECT});
	}
    
	/**
	 * Geocodage de l'etablissement.
	 */
    private GeoEtablissement m_oGeoEtablissement;

	/**
	 * Type de l'établissement
	 * 
	 */
    private TypeEtablissement m_typeEtablissement;

	/**
	 * Établissement de surveillance
	 */
    private Etablissement m_surveillance;

    /**
	 * Instance de la rue.
	 */
    private Rue m_rue;
    
    /**
	 * Flag du besoin du géocodage.
	 * 
	 */
    private boolean m_bOkGeocode = false;

    /**
     * Flag du besoin d'enregistrer le géocodage.
     * 
     */
    private boolean m_bSaveGeocode = false;

    /**
     * Class objects used as context keys, loaded by name on first use and cached. If two threads
     * race on the first call, each simply performs the same lookup.
     */
    static Class classBusinessObjectManager;
    static Class classEtablissement;
    
    /**
     * Constructeur.
     */
    protected Etablissement(IContext context) {
        super(context);
    }

    protected void initObject() {
    	super.initObject();
	}
    
    protected BusinessObjectManager getBusinessObjectManager() {
    	// The context is keyed by Class, so the manager is fetched by its class object rather than
    	// by a string.
    	return (BusinessObjectManager) getContext().get(classBusinessObjectManager == null ? classBusinessObjectManager = loadClass("com.telroren.logipol.model.BusinessObjectManager") : classBusinessObjectManager);
    }
    
    /**
     * Implementation de la methode d'interface {@link com.telroren.logipol.model.IGeocodable#geocode(com.telroren.logipol.model.Geocoder)}.
     */
    public void geocode(final Geocoder geocoder) {
        // Si on doit geocoder
        try {
            // Geocoding runs only after setRue or setNumVoie reported a change; otherwise the call
            // does nothing except clear the flag.
            if (m_bOkGeocode) {                
				final boolean bCreate;                

                // Init
                GeoEtablissement oGeoEtablissement = getGeoEtablissement();
                // Remembers whether the record is new, because a new record is kept only if a
                // point is found.
                bCreate = (oGeoEtablissement == null);

                // Si on doit creer
                if (bCreate) {
                    // Creation de l'instance
                    oGeoEtablissement = getBusinessObjectManager().createGeoEtablissement();
                }

                // Geocodage de l'etablissement
                geocoder.setRue(getRue());
                // The geocoder works from the street object plus the street number, not from the
                // text address fields.
                geocoder.setNumero(getNumVoie());

                Point2D pt = null;

                // A null point means the address could not be located.
                pt = geocoder.geocode();

                // Si on a un point
                if (pt != null) {
                    // Si on doit creer
                    if (bCreate) {
                        // Deverrouillage du geo
                        oGeoEtablissement.setLock(false);

                        // Assignation de l'instance au conteneur
                        setGeoEtablissement(oGeoEtablissement);
                    }

                    // Si le geo n'est pas locke
                    if (!oGeoEtablissement.isLocked()) {
                        // On a un point valide
                        oGeoEtablissement.setX(pt.getX());
                        // A locked record keeps its stored coordinates even when a new point is
                        // found. For example, an existing locked record at (10, 20) stays at (10,
                        // 20) after geocoding returns (15, 25).
                        oGeoEtablissement.setY(pt.getY());
                    }
                }
                // Sinon
                else {
                    // Si on ne doit pas creer
                    if (!bCreate) {
                        // Si le geo n'est pas locke
                        if (!oGeoEtablissement.isLocked()) {
                            // Retrait du geo du parent
                            setGeoEtablissement(null);
                        }
                    }
                }
                // Arms save() to persist or delete the geo record. This is reached only if
                // geocoding completed without one of the caught exceptions.
                m_bSaveGeocode = true;
            }
        } catch (DataAccessException e) {
        	// Geocoding failures are logged and swallowed so that the caller can still save the
        	// establishment.
        	defaultLogger().log(Level.WARNING, "Erreur géocoadge : "+e.getMessage(), e);
        } catch (UnauthorizedOperationException e) {
        	defaultLogger().log(Level.WARNING, "Erreur géocoadge : "+e.getMessage(), e);
        } catch (WrappedException e) {
    		Throwable cause = e.getCause();
        	defaultLogger().log(Level.WARNING, "Erreur géocoadge : "+cause.getMessage(), e);
        }
        // Cleared whether or not geocoding succeeded, so a failed attempt is not retried until the
        // address changes again.
        m_bOkGeocode = false;
    }

    /**
     * Accepts either an Etablissement or an adaptable object that can supply one; returns null for
     * null and for any other object, which the descriptors turn into null values.
     */
    protected static Etablissement getEtablissement(Object object) {
    	
    	if(object instanceof Etablissement) {
			return (Etablissement) object;
		}
    	if(object instanceof IAdaptable) {
    		return (Etablissement) ((IAdaptable)object).getAdapter(classEtablissement == null ? classEtablissement = loadClass("com.telroren.logipol.model.Etablissement") : classEtablissement);
    	}
    	return null;
    }
    
    /**
     * Every instance shares the same static descriptor set.
     */
    protected IPropertyDescriptorSet createPropertyDescriptorSet() {
    	return DESCRIPTORS;
    }

    /**
	 * Retourne l'établissement de surveillance.
	 * 
	 * @return L'établissement de surveillance
	 * @throws DataAccessException 
	 * @throws UnauthorizedOperationException 
	 */
    public Etablissement getEtablissementSurveillance() throws DataAccessException, UnauthorizedOperationException {
    	// Only a non-null result is cached. When the bean has no valid id, nothing is cached and
    	// the id is checked again on the next call.
    	if( m_surveillance == null) {
    		EtablissementOID oid = new EtablissementOID();
    		// The bean stores the supervising establishment under the IdCommerceSurveillance
    		// column.
    		oid.setIdEtablissement(getBean().getIdCommerceSurveillance());
    		if(oid.isValid()) {
    			BusinessObjectManager mgr = (BusinessObjectManager) getContext().get(classBusinessObjectManager == null ? classBusinessObjectManager = loadClass("com.telroren.logipol.model.BusinessObjectManager") : classBusinessObjectManager);
    			m_surveillance = mgr.getEtablissementAccessor().get(oid);
    		}
    	}
    	return m_surveillance;
    }
    
    /**
     * Keeps the cached object and the bean's foreign key in step; passing null clears both.
     */
    public void setEtablissementSurveillance(Etablissement surveillance) throws DataAccessException, UnauthorizedOperationException {
    	m_surveillance = surveillance;
    	if(m_surveillance != null) {
    		EtablissementOID oid = (EtablissementOID) m_surveillance.getOID();
    		getBean().setIdCommerceSurveillance(oid.getIdEtablissement());
    	}
    	else {
    		getBean().setIdCommerceSurveillance(null);
    	}
    	
    }
    
    /**
	 * Retourne le type d'établissement.
	 * 
	 * @return Le type d'établissement
	 * @throws DataAccessException 
	 * @throws UnauthorizedOperationException 
	 */
    public TypeEtablissement getTypeEtablissement() throws DataAccessException, UnauthorizedOperationException {
    	// Lazy load with the same caching rule as the supervising establishment: the value stays
    	// null while the bean's type id is invalid.
    	if( m_typeEtablissement == null) {
    		TypeEtablissementOID oid = new TypeEtablissementOID();
    		oid.setIdTypeEtablissement(getBean().getIdTypeEtablissement());
    		if(oid.isValid()) {
    			BusinessObjectManager mgr = (BusinessObjectManager) getContext().get(classBusinessObjectManager == null ? classBusinessObjectManager = loadClass("com.telroren.logipol.model.BusinessObjectManager") : classBusinessObjectManager);
    			m_typeEtablissement = mgr.getTypeEtablissementAccessor().get(oid);
    		}
    	}
    	return m_typeEtablissement;
    }
    
    /**
     * Writes the type's id into the bean so that the link survives save(); null clears it.
     */
    public void setTypeEtablissement(TypeEtablissement typeEtablissement) throws DataAccessException, UnauthorizedOperationException {
    	m_typeEtablissement = typeEtablissement;
    	if(m_typeEtablissement != null) {
    		TypeEtablissementOID oid = (TypeEtablissementOID) m_typeEtablissement.getOID();
    		getBean().setIdTypeEtablissement(oid.getIdTypeEtablissement());
    	}
    	else {
    		getBean().setIdTypeEtablissement(null);
    	}
    	
    }
    
    /**
     * Sets the back-link so the geo record points to this establishment. Setting null leaves the
     * field empty, which makes the next getGeoEtablissement reload the stored record; save()
     * relies on this to delete it.
     */
    public void setGeoEtablissement(GeoEtablissement geoEtablissement) throws DataAccessException {
		m_oGeoEtablissement = geoEtablissement;
		if(m_oGeoEtablissement != null) {
			m_oGeoEtablissement.setEtablissement(this);
		}
	}
    
	/**
	 * The geo record shares the establishment's id. A null result is not cached, so every later
	 * call repeats the lookup until a record is attached or found.
	 */
	public GeoEtablissement getGeoEtablissement() throws DataAccessException, UnauthorizedOperationException {
    	if( m_oGeoEtablissement == null) {
    		GeoEtablissementOID oid = new GeoEtablissementOID();
    		oid.setIdEtablissement(getBean().getIdEtablissement());
			BusinessObjectManager mgr = (BusinessObjectManager) getContext().get(classBusinessObjectManager == null ? classBusinessObjectManager = loadClass("com.telroren.logipol.model.BusinessObjectManager") : classBusinessObjectManager);
    		m_oGeoEtablissement = mgr.getGeoEtablissementAccessor().get(oid);
    	}
    	return m_oGeoEtablissement;
    }
    
    /**
     * Retourne la rue.
     * 
     * @return La rue.
     * @throws UnauthorizedOperationException 
     */
    public Rue getRue() throws DataAccessException, UnauthorizedOperationException {
        // Loaded from the bean's street id on first use and cached.
        if( m_rue == null) {
       		RueOID oid = new RueOID();
       		oid.setIdRue(getBean().getIdRue());
       		BusinessObjectManager mgr = (BusinessObjectManager) getContext().get(classBusinessObjectManager == null ? classBusinessObjectManager = loadClass("com.telroren.logipol.model.BusinessObjectManager") : classBusinessObjectManager);
       		m_rue = mgr.getRueAccessor().get(oid);
       	}
        return m_rue;
    }

	/**
	 * Marks geocoding as needed only when a non-null street differs from the cached one. If the
	 * street was never loaded, the cached value is null, so any non-null street counts as a
	 * change. Passing null neither arms geocoding nor clears the copied address text.
	 */
	public void setRue(Rue rue) throws DataAccessException, UnauthorizedOperationException {
		
		if(rue != null) {
			if(!rue.equals(m_rue)) {
				m_bOkGeocode = true;
			}
		}
		
		m_rue = rue;
		if(m_rue != null) {
			
			// Copies the street label, postal code and city name into the bean, so the text
			// address fields follow the street object.
			setLibelleVoie(m_rue.getLibelleClair());
			setCodePostal(m_rue.getVille().getCodePostal());
			setVille(m_rue.getVille().getLibelleVille());
			
			// Stores the street's id in the bean so that getRue can reload it later.
			getBean().setIdRue(((RueOID)m_rue.getOID()).getIdRue());
		}
		else {
			getBean().setIdRue(null);
		}
		
	}
	
	public String getNumVoie() {
		return getBean().getNumVoie();
	}
    /**
     * A change is detected by comparison with the value stored in the bean: "12" to "12" does
     * nothing, "12" to "14" arms geocoding. Setting null never arms it.
     */
    public void setNumVoie(final String sNumVoie) {
		if(sNumVoie != null) {
			if(!sNumVoie.equals(getNumVoie())) {
				m_bOkGeocode = true;
			}
		}
		getBean().setNumVoie(sNumVoie);
	}

	/**
	 * Set to true by save and to false by delete.
	 */
	public boolean getActif() {
		return getBean().getActif();
	}

	public String getAdresseDomicile() {
		return getBean().getAdresseDomicile();
	}
	
	public void setAdresseDomicile(String adresseDomicile) {
		getBean().setAdresseDomicile(adresseDomicile);
	}
	
	public String getCodePostal() {
		return getBean().getCodePostal();
	}
	
	public void setCodePostal(String codePostal) {
		getBean().setCodePostal(codePostal);
	}
	
	public String getComplementAdresse() {
		return getBean().getComplementAdresse();
	}
	
	public void setComplementAdresse(String complementAdresse) {
		getBean().setComplementAdresse(complementAdresse);
	}
	
	public String getLibelleVoie() {
		return getBean().getLibelleVoie();
	}
	
	public void setLibelleVoie(String libelleVoie) {
		getBean().setLibelleVoie(libelleVoie);
	}
	
	public String getNomDirecteur() {
		return getBean().getNomDirecteur();
	}
	
	public void setNomDirecteur(String nomDirecteur) {
		getBean().setNomDirecteur(nomDirecteur);
	}
	
	public String getObservations() {
		return getBean().getObservations();
	}
	
	public void setObservations(String observations) {
		getBean().setObservations(observations);
	}
	
	public String getRaisonSociale() {
		return getBean().getRaisonSociale();
	}
	
	public void setRaisonSociale(String raisonSociale) {
		getBean().setRaisonSociale(raisonSociale);
	}
	
	public String getTelDomicile() {
		return getBean().getTelDomicile();
	}
	
	public void setTelDomicile(String telDomicile) {
		getBean().setTelDomicile(telDomicile);
	}
	
	public String getTelFax() {
		return getBean().getTelFax();
	}
	
	public void setTelFax(String telFax) {
		getBean().setTelFax(telFax);
	}
	
	public String getTelMobile() {
		return getBean().getTelMobile();
	}

	public void setTelMobile(String telMobile) {
		getBean().setTelMobile(telMobile);
	}
	
	public String getTelPro() {
		return getBean().getTelPro();
	}
	
	public void setTelPro(String telPro) {
		getBean().setTelPro(telPro);
	}
	
	public String getVille() {
		return getBean().getVille();
	}
	
	public void setVille(String ville) {
		getBean().setVille(ville);
	}
    
    /**
	 * Sauvegarde des proprietes.
	 *
	 */
    public void save() throws DataAccessException, UnauthorizedOperationException {
		
    	// The authorization check runs before any state changes, so a refused save leaves the bean
    	// untouched.
    	checkSaveAuthorization();

		// Saving always reactivates the record, which undoes a previous delete().
		getBean().setActif(true);

        try {
        	// Processor errors are logged at SEVERE level but do not stop the bean from being
        	// written.
        	saveProcess(); 
        } catch(WrappedException e) {
        	defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
        }
		
		// The bean is written before the geo record is handled.
		getBeanAccessor().save(getBean());

		// The geo record is touched only after geocode() has run since the last save.
		if(m_bSaveGeocode) {
			
        	if(m_oGeoEtablissement != null) {
				m_oGeoEtablissement.save();
			}
        	else {
				// The field is null here after geocode detached the record, so this reloads what
				// is in the store and deletes it. If nothing was ever stored, the lookup returns
				// null and nothing is deleted.
				GeoEtablissement oGeoEtablissement = getGeoEtablissement();
	        	if(oGeoEtablissement != null) {
	        		oGeoEtablissement.delete();
	        		m_oGeoEtablissement = null;
	        	}
        	}
        	// Cleared so that a second save without new geocoding does not touch the geo record
        	// again.
        	m_bSaveGeocode = false;
		}
	}
    
    /**
     * Soft delete: the establishment is marked inactive and saved rather than removed.
     */
    public void delete() throws DataAccessException, UnauthorizedOperationException {
    	
    	checkSaveAuthorization();
		getBean().setActif(false);
		
		try {
        	deleteProcess(); 
        } catch(WrappedException e) {
        	defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", e);
        }

		// Only a geo record that is already loaded or attached is deleted; this method never loads
		// one from the store.
		if(m_oGeoEtablissement != null) {
			m_oGeoEtablissement.delete();
		}

		getBeanAccessor().save(getBean());
	}

	/**
	 * Turns a missing class into an unchecked NoClassDefFoundError with the original exception as
	 * its cause, so the lazy lookups above need no checked exception handling.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
