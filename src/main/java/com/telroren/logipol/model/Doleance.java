/*
 * Represents a doléance business object. Its scalar fields live in a bean reached through
 * getBean(). Linked objects (main courante, origine, personne de transmission, rue, agent,
 * geometry) and three child lists are loaded lazily through accessors of the BusinessObjectManager
 * held by the context, then cached in fields. Static property descriptors expose these values
 * generically: each resolves its source to a Doleance, directly or through IAdaptable, and reads
 * it with the getters below. Changing the rue or the numéro de voie raises a flag that lets
 * geocode() recompute or drop the point, and geocode() raises a second flag that save() consumes
 * after writing the bean and replaying deletions and saves on each loaded child list.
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
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.StringPropertyDescriptor;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractDoleance;
import com.telroren.logipol.model.accessor.DoleanceDossierAccessor;
import com.telroren.logipol.model.accessor.DoleanceIdentiteAccessor;
import com.telroren.logipol.model.accessor.DoleanceMediationAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.DoleanceOID;
import com.telroren.logipol.model.oid.DoleancePersonneTransmissionOID;
import com.telroren.logipol.model.oid.GeoDoleanceOID;
import com.telroren.logipol.model.oid.McOID;
import com.telroren.logipol.model.oid.OrigineDoleanceOID;
import com.telroren.logipol.model.oid.RueOID;

import java.awt.geom.Point2D;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

/**
 * Implements IGeocodable through geocode(Geocoder). The descriptor constants are assigned in
 * static blocks that run in textual order, and DESCRIPTORS is declared after all of them, so its
 * array sees every constant already built.
 */
public class Doleance extends AbstractDoleance implements IGeocodable {
	
	/* 
	 * DESCRIPTION DES PROPRIETES
	 */
	
	public static final IStringPropertyDescriptor P_NUM_VOIE;
	static {
		// Scalar descriptors like this one report a value as set whenever the source resolves to a
		// Doleance, even when the bean field itself is null. Only a source that resolves to no
		// Doleance gives false.
		P_NUM_VOIE = new StringPropertyDescriptor(
				"NUM_VOIE", "Num. voie") {
			// Returns null both for an unresolvable source and for an empty bean field, so a
			// caller needs isPropertyValueSet to tell the two apart.
			public String stringValue(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null ? dol.getNumVoie() : null;
			}
			public boolean isPropertyValueSet(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null;
			}
		};
	}
	
	public static final IStringPropertyDescriptor P_LIBELLE_VOIE;
	static {
		// Reads the free-text libellé kept in the bean. It is separate from the idRue written by
		// setRue, so changing the Rue does not update it.
		P_LIBELLE_VOIE = new StringPropertyDescriptor(
				"LIBELLE_VOIE", "Libellé voie") {
			public String stringValue(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null ? dol.getLibelleVoie() : null;
			}
			public boolean isPropertyValueSet(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null;
			}
		};
	}
	
	public static final IStringPropertyDescriptor P_COMPLEMENT_ADRESSE;
	static {
		// Same pattern as P_NUM_VOIE, backed by the bean's complément d'adresse.
		P_COMPLEMENT_ADRESSE = new StringPropertyDescriptor(
				"COMPLEMENT_ADRESSE", "Cmplt. Adresse") {
			public String stringValue(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null ? dol.getComplementAdresse() : null;
			}
			public boolean isPropertyValueSet(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null;
			}
		};
	}
	
	public static final IStringPropertyDescriptor P_VILLE;
	static {
		// The city is stored as bean text, independent of the Rue link.
		P_VILLE = new StringPropertyDescriptor(
				"VILLE", "Ville") {
			public String stringValue(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null ? dol.getVille() : null;
			}
			public boolean isPropertyValueSet(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null;
			}
		};
	}
	
	public static final IStringPropertyDescriptor P_CODE_POSTAL;
	static {
		P_CODE_POSTAL = new StringPropertyDescriptor(
				"CODE_POSTAL", "Code postal") {
			public String stringValue(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null ? dol.getCodePostal() : null;
			}
			public boolean isPropertyValueSet(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null;
			}
		};
	}
    
	public static final IDatePropertyDescriptor P_DATE_FAIT;
	static {
		// dateValue yields null for an unresolvable source or an unset date, while
		// isPropertyValueSet still answers true in the second case.
		P_DATE_FAIT = new DatePropertyDescriptor(
				"DATE_FAIT", "Date de fait") {
			public Date dateValue(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null ? dol.getDateFait() : null;
			}
			public boolean isPropertyValueSet(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null;
			}
		};
	}
	
	public static final IStringPropertyDescriptor P_NATURE_AFFAIRE;
	static {
		// Plain text read from the bean through getNatureAffaire.
		P_NATURE_AFFAIRE = new StringPropertyDescriptor(
				"NATURE_AFFAIRE", "Nature de l'affaire") {
			public String stringValue(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null ? dol.getNatureAffaire() : null;
			}
			public boolean isPropertyValueSet(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null;
			}
		};
	}
	
	public static final IStringPropertyDescriptor P_RESUME;
	static {
		// Exposes getResumeDoleance under the name RESUME.
		P_RESUME = new StringPropertyDescriptor(
				"RESUME", "Résumé") {
			public String stringValue(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null ? dol.getResumeDoleance() : null;
			}
			public boolean isPropertyValueSet(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null;
			}
		};
	}
	
	public static final IStringPropertyDescriptor P_OBSERVATION;
	static {
		P_OBSERVATION = new StringPropertyDescriptor(
				"OBSERVATION", "Observation") {
			public String stringValue(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null ? dol.getObservation() : null;
			}
			public boolean isPropertyValueSet(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null;
			}
		};
	}
	
	public static final IBooleanPropertyDescriptor P_SUIVI_PM;
	static {
		// A boolean cannot express absence, so an unresolvable source gives false, the same as a
		// doléance whose suivi PM is off. isPropertyValueSet is what separates them.
		P_SUIVI_PM = new BooleanPropertyDescriptor(
				"SUIVI_PM", "Suivi PM") {
			public boolean booleanValue(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null ? dol.getSuiviPm() : false;
			}
			public boolean isPropertyValueSet(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null;
			}
		};
	}
	
	public static final IBooleanPropertyDescriptor P_MEDIATION_MEP;
    static {
        // Derived rather than stored: true when the mediation list holds at least one entry.
        // Reading it triggers the lazy load in listMediations, so the first read for a doléance
        // with an OID queries the mediation accessor and caches the list.
        P_MEDIATION_MEP = new BooleanPropertyDescriptor(
                "MEDIATION_MEP", "Médiation mise en place") {
            public boolean booleanValue(Object source) throws WrappedException {
            	
            	// Unlike the object descriptors, load and authorization failures are not wrapped
            	// here. The stack trace is printed and the property reads as false, the same
            	// answer as for a doléance with no mediation.
            	try {
            		Doleance dol = getDoleance(source);
            		// Counts the cached list being edited, so mediations added with addMediation
            		// but not yet saved already make this true, and removed ones no longer count.
            		return dol != null ? dol.getListMediations().size() > 0 : false;
            	
            	} catch (DataAccessException e) {
                    e.printStackTrace();
            		return false;
            	} catch (UnauthorizedOperationException e) {
                    e.printStackTrace();
            		return false;
            	}
            }
            public boolean isPropertyValueSet(Object source) throws WrappedException {
                Doleance dol = getDoleance(source);
                return dol != null;
            }
        };
    }
	
	public static final IBooleanPropertyDescriptor P_AFFAIRE_TRANSMISE;
	static {
		// Derived from the link: true when getPersonneTransmission returns an object, either from
		// the cache or from the accessor lookup by the bean's id.
		P_AFFAIRE_TRANSMISE = new BooleanPropertyDescriptor(
				"AFFAIRE_TRANSMISE", "Affaire transmise") {
			public boolean booleanValue(Object source) throws WrappedException {

				// Failures are printed and turned into false, as in P_MEDIATION_MEP.
				try {
					Doleance dol = getDoleance(source);
					return dol != null ? dol.getPersonneTransmission() != null : false;
				
				} catch (DataAccessException e) {
					e.printStackTrace();
					return false;
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
					return false;
				}
			}
			public boolean isPropertyValueSet(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null;
			}
		};
	}
	
	public static final IStringPropertyDescriptor P_COURRIEL;
	static {
		// Text read through getCourriel.
		P_COURRIEL = new StringPropertyDescriptor(
				"COURRIEL", "Courriel") {
			public String stringValue(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null ? dol.getCourriel() : null;
			}
			public boolean isPropertyValueSet(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null;
			}
		};
	}
	
	public static final IStringPropertyDescriptor P_IDENTIFIANT;
	static {
		P_IDENTIFIANT = new StringPropertyDescriptor(
				"IDENTIFIANT", "Identifiant") {
			public String stringValue(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null ? dol.getIdentifiant() : null;
			}
			public boolean isPropertyValueSet(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null;
			}
		};
	}
	
	public static final IDatePropertyDescriptor P_DATE_TRANSMISSION;
	static {
		// Backed by the bean's DateTransmition property through getDateTransmission.
		P_DATE_TRANSMISSION = new DatePropertyDescriptor(
				"DATE_TRANSMISSION", "Date de transmission") {
			public Date dateValue(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null ? dol.getDateTransmission() : null;
			}
			public boolean isPropertyValueSet(Object source) throws WrappedException {
				Doleance dol = getDoleance(source);
				return dol != null;
			}
		};
	}
	
	public static final IObjectPropertyDescriptor P_MC_OBJECT;
    static {
        // Object descriptors differ from the scalar ones: isPropertyValueSet is true only when the
        // linked object itself exists, and load or authorization failures propagate wrapped in
        // WrappedException instead of being swallowed.
        P_MC_OBJECT = new ObjectPropertyDescriptor(
                "MC_OBJECT", "Main courante") {
            public boolean isPropertyValueSet(Object source) throws WrappedException {
                boolean b = false;
                
                Doleance doleance = getDoleance(source);
                if (doleance != null) {
                    try {
                        // getMc skips the accessor when the bean's McOID is not valid, so a
                        // doléance with no main courante answers false without a query.
                        b = doleance.getMc() != null;
                    
                    } catch (DataAccessException de) {
                        throw new WrappedException(de);
                    } catch (UnauthorizedOperationException uoe) {
                        throw new WrappedException(uoe);
                    }
                }
                
                return b;
            }
            public String valueAsString(Object source) throws WrappedException {
                String result = null;
                
                Doleance doleance = getDoleance(source);
                if (doleance != null) {
                
                    try {
                        Mc mc = doleance.getMc();
                        if (mc != null) {
                            // The main courante is displayed by its identifiant; the result stays
                            // null when nothing is linked.
                            result = mc.getIdentifiant();
                        }
                    
                    } catch (DataAccessException de) {
                        throw new WrappedException(de);
                    } catch (UnauthorizedOperationException uoe) {
                        throw new WrappedException(uoe);
                    }
                }
                
                return result;
            }
            // Returns the Mc itself, typed as Object, for callers that navigate into the linked
            // object.
            public Object objectValue(Object source) throws WrappedException {
                Mc object = null;
                
                Doleance doleance = getDoleance(source);
                if (doleance != null) {
                    try {
                        object = doleance.getMc();
                    
                    } catch (DataAccessException de) {
                        throw new WrappedException(de);
                    } catch (UnauthorizedOperationException uoe) {
                        throw new WrappedException(uoe);
                    }
                }
                
                return object;
            }
        };
    }
    
    public static final IObjectPropertyDescriptor P_ORIGINE_OBJECT;
    static {
        // Same three-method pattern as P_MC_OBJECT, built on getOrigineDoleance.
        P_ORIGINE_OBJECT = new ObjectPropertyDescriptor(
                "ORIGINE_OBJECT", "Origine") {
            public boolean isPropertyValueSet(Object source) throws WrappedException {
                boolean b = false;
                
                Doleance doleance = getDoleance(source);
                if (doleance != null) {
                    try {
                        // getOrigineDoleance caches only a non-null result, so a doléance with no
                        // origine queries the accessor on every call.
                        b = doleance.getOrigineDoleance() != null;
                    
                    } catch (DataAccessException de) {
                        throw new WrappedException(de);
                    } catch (UnauthorizedOperationException uoe) {
                        throw new WrappedException(uoe);
                    }
                }
                
                return b;
            }
            public String valueAsString(Object source) throws WrappedException {
                String result = null;
                
                Doleance doleance = getDoleance(source);
                if (doleance != null) {
                
                    try {
                        OrigineDoleance origine = doleance.getOrigineDoleance();
                        if (origine != null) {
                            // The origine is displayed by its libellé.
                            result = origine.getLibelle();
                        }
                    
                    } catch (DataAccessException de) {
                        throw new WrappedException(de);
                    } catch (UnauthorizedOperationException uoe) {
                        throw new WrappedException(uoe);
                    }
                }
                
                return result;
            }
            public Object objectValue(Object source) throws WrappedException {
                OrigineDoleance object = null;
                
                Doleance doleance = getDoleance(source);
                if (doleance != null) {
                    try {
                        object = doleance.getOrigineDoleance();
                    
                    } catch (DataAccessException de) {
                        throw new WrappedException(de);
                    } catch (UnauthorizedOperationException uoe) {
                        throw new WrappedException(uoe);
                    }
                }
                
                return object;
            }
        };
    }

    public static final IObjectPropertyDescriptor P_PERSONNE_TRANSMISSION_OBJECT;
    static {
        // Same pattern, built on getPersonneTransmission.
        P_PERSONNE_TRANSMISSION_OBJECT = new ObjectPropertyDescriptor(
                "PERSONNE_TRANSMISSION_OBJECT", "Personne transmission") {
            public boolean isPropertyValueSet(Object source) throws WrappedException {
                boolean b = false;
                
                Doleance doleance = getDoleance(source);
                if (doleance != null) {
                    try {
                        b = doleance.getPersonneTransmission() != null;
                    
                    } catch (DataAccessException de) {
                        throw new WrappedException(de);
                    } catch (UnauthorizedOperationException uoe) {
                        throw new WrappedException(uoe);
                    }
                }
                
                return b;
            }
            public String valueAsString(Object source) throws WrappedException {
                String result = null;
                
                Doleance doleance = getDoleance(source);
                if (doleance != null) {
                
                    try {
                        DoleancePersonneTransmission transmission = doleance.getPersonneTransmission();
                        if (transmission != null) {
                            // The transmission record is displayed by its getNomPrenom text.
                            result = transmission.getNomPrenom();
                        }
                    
                    } catch (DataAccessException de) {
                        throw new WrappedException(de);
                    } catch (UnauthorizedOperationException uoe) {
                        throw new WrappedException(uoe);
                    }
                }
                
                return result;
            }
            public Object objectValue(Object source) throws WrappedException {
                DoleancePersonneTransmission object = null;
                
                Doleance doleance = getDoleance(source);
                if (doleance != null) {
                    try {
                        object = doleance.getPersonneTransmission();
                    
                    } catch (DataAccessException de) {
                        throw new WrappedException(de);
                    } catch (UnauthorizedOperationException uoe) {
                        throw new WrappedException(uoe);
                    }
                }
                
                return object;
            }
        };
    }

    public static final IObjectPropertyDescriptor P_AGENT_OBJECT;
    static {
        // Same pattern, built on getAgent, which skips the query when the bean's AgentOID is not
        // valid.
        P_AGENT_OBJECT = new ObjectPropertyDescriptor(
                "AGENT_OBJECT", "Agent") {
            public boolean isPropertyValueSet(Object source) throws WrappedException {
                boolean b = false;
                
                Doleance doleance = getDoleance(source);
                if (doleance != null) {
                    try {
                        b = doleance.getAgent() != null;
                    
                    } catch (DataAccessException de) {
                        throw new WrappedException(de);
                    } catch (UnauthorizedOperationException uoe) {
                        throw new WrappedException(uoe);
                    }
                }
                
                return b;
            }
            public String valueAsString(Object source) throws WrappedException {
                String result = null;
                
                Doleance doleance = getDoleance(source);
                if (doleance != null) {
                
                    try {
                        Agent agent = doleance.getAgent();
                        if (agent != null) {
                            // Joins nom and prénom with one space, e.g. nom X and prénom Y give "X
                            // Y". Java string concatenation writes a null part as the text null.
                            result = agent.getNom() + " " + agent.getPrenom();
                        }
                    
                    } catch (DataAccessException de) {
                        throw new WrappedException(de);
                    } catch (UnauthorizedOperationException uoe) {
                        throw new WrappedException(uoe);
                    }
                }
                
                return result;
            }
            public Object objectValue(Object source) throws WrappedException {
                Agent object = null;
                
                Doleance doleance = getDoleance(source);
                if (doleance != null) {
                    try {
                        object = doleance.getAgent();
                    
                    } catch (DataAccessException de) {
                        throw new WrappedException(de);
                    } catch (UnauthorizedOperationException uoe) {
                        throw new WrappedException(uoe);
                    }
                }
                
                return object;
            }
        };
    }

    public static final IObjectPropertyDescriptor P_GEO_OBJECT;
    static {
        // The geometry counts as set only when the GeoDoleance can adapt itself to IGeoObject. A
        // stored geometry that yields no adapter reads as unset, with a null text and a null
        // value.
        P_GEO_OBJECT = new ObjectPropertyDescriptor(
                "GEO_OBJECT", "Description géographique") {
            public boolean isPropertyValueSet(Object source) throws WrappedException {
                boolean b = false;
                
                Doleance doleance = getDoleance(source);
                if (doleance != null) {
                    try {
                        GeoDoleance geo = doleance.getGeoDoleance();
                        // Short-circuit: getAdapter is only called on a non-null GeoDoleance.
                        b = geo != null && geo.getAdapter(IGeoObject.class) != null;
                    
                    } catch (DataAccessException de) {
                        throw new WrappedException(de);
                    } catch (UnauthorizedOperationException uoe) {
                        throw new WrappedException(uoe);
                    }
                }
                
                return b;
            }
            public String valueAsString(Object source) throws WrappedException {
                String result = null;
                
                Doleance doleance = getDoleance(source);
                if (doleance != null) {
                
                    try {
                        GeoDoleance geo = doleance.getGeoDoleance();
                        if (geo != null) {
                            // geoAsText supplies the textual form. The cast relies on getAdapter
                            // returning an IGeoObject, or null, for that class key.
                            IGeoObject go = (IGeoObject) geo.getAdapter(IGeoObject.class);
                            if (go != null) {
                                result = go.geoAsText();
                            }
                        }
                    
                    } catch (DataAccessException de) {
                        throw new WrappedException(de);
                    } catch (UnauthorizedOperationException uoe) {
                        throw new WrappedException(uoe);
                    }
                }
                
                return result;
            }
            // Returns the IGeoObject adapter, not the GeoDoleance, so callers get the geometric
            // view.
            public Object objectValue(Object source) throws WrappedException {
                IGeoObject go = null;
                
                Doleance doleance = getDoleance(source);
                if (doleance != null) {
                    try {
                        GeoDoleance geo = doleance.getGeoDoleance();
                        if (geo != null) {
                            go = (IGeoObject) geo.getAdapter(IGeoObject.class);
                        }
                    
                    } catch (DataAccessException de) {
                        throw new WrappedException(de);
                    } catch (UnauthorizedOperationException uoe) {
                        throw new WrappedException(uoe);
                    }
                }
                
                return go;
            }
        };
    }

    /**
     * Descriptors this class exposes, in the order handed to PropertyDescriptorSet. It is returned
     * for each instance by createPropertyDescriptorSet.
     */
    public static IPropertyDescriptorSet DESCRIPTORS = new PropertyDescriptorSet(
            new IPropertyDescriptor[] {
                    P_NUM_VOIE,
                    P_LIBELLE_VOIE,
                    P_COMPLEMENT_ADRESSE,
                    P_VILLE,
                    P_CODE_POSTAL,
                    P_DATE_FAIT,
                    P_NATURE_AFFAIRE,
                    P_RESUME,
                    P_OBSERVATION,
                    P_OBSERVATION,
                    P_SUIVI_PM,
                    P_COURRIEL,
                    P_IDENTIFIANT,
                    P_DATE_TRANSMISSION,
                    P_MEDIATION_MEP,
                    P_AFFAIRE_TRANSMISE,
                    P_MC_OBJECT,
                    P_ORIGINE_OBJECT,
                    P_PERSONNE_TRANSMISSION_OBJECT,
                    P_AGENT_OBJECT,
                    P_GEO_OBJECT
            }
        );
	
	
	/* 
	 * PROPRIETES LIEES
	 */
	
	protected Mc m_mc;
	
	/**
	 * Link caches, m_mc included. A null field means either not loaded yet or nothing linked, and
	 * the matching getter then queries again. Setters replace the cache and write the linked
	 * object's id into the bean.
	 */
	protected OrigineDoleance m_origine;
	protected DoleancePersonneTransmission m_personneTransmission;
	
	/**
	 * setRue compares the incoming Rue with this field to decide whether to geocode. If getRue has
	 * not run yet, the field is null and any non-null Rue raises the flag.
	 */
	protected Rue m_rue;
	
	protected Agent m_agent;
	
	/**
	 * Geometry attached to this doléance. When it is null during a flagged save, the stored
	 * geometry is looked up and deleted.
	 */
	protected GeoDoleance m_oGeoDoleance;

    /**
     * Child lists stay null until first accessed. save only touches non-null lists, so children
     * that were never read are not rewritten.
     */
    protected SmartList m_dolIdentites;
  	protected SmartList m_dolDossiers;
  	protected SmartList m_dolMediations;
  	
  	
	/* 
	 * VARIABLES DIVERSES
	 */
	
	protected boolean m_bOkGeocode = false;
    /**
     * m_bOkGeocode is raised by setRue and setNumVoie and consumed by geocode. m_bSaveGeocode is
     * raised by geocode and consumed by save, so in this class the geometry is written or deleted
     * only after a geocode run that followed an address change.
     */
    protected boolean m_bSaveGeocode = false;
	
	/* 
	 * CONSTRUCTEURS
	 */
	
	protected Doleance(IContext context) {
	    // Protected, so instances are built by subclasses or code in this package. The context is
	    // kept by the superclass and later supplies the BusinessObjectManager.
	    super(context);
	}
	
	
	/**
	 * Empty hook: this class needs no extra setup when the object is initialized.
	 */
	protected void initObject() {
	}
	
    /**
     * Does work only when an address change raised m_bOkGeocode; otherwise it just clears that
     * flag. Load, authorization and WrappedException errors are logged at WARNING and not
     * rethrown. The flag is cleared after those handled errors too, so a failed attempt is not
     * retried until the address changes again.
     */
    public void geocode(Geocoder geocoder) {
        GeoDoleance oGeo = null;
        boolean bCreate = false;
        
        try {
        
            if (m_bOkGeocode) {

                // Chargement "lazy" de la géométrie
                oGeo = getGeoDoleance();
                
                // Création d'une géométrie si pas déjà présente
                bCreate = oGeo == null;
                if (bCreate) {
                    // The new geometry is not attached yet; it is attached below only if a point
                    // is found, otherwise it is dropped without being saved.
                    oGeo = getBusinessObjectManager().createGeoDoleance();
                }
                
                // getRue may query the accessor. The geocoder receives the Rue and numéro as they
                // stand at this moment, including values just set by setRue or setNumVoie.
                geocoder.setRue(getRue());
                geocoder.setNumero(getNumVoie());
    
                Point2D oPoint = null;
                // A null point means the address could not be located.
                Point2D oGeocodedPoint = geocoder.geocode();
                if (oGeocodedPoint != null) {
                    
                    oPoint = oGeocodedPoint;
                    
                    if (bCreate) {
                        // A freshly created geometry is explicitly unlocked, so the isLocked check
                        // below lets the new coordinates through.
                        oGeo.setLock(false);
                        // setGeoDoleance also sets the geometry's back-reference to this doléance.
                        setGeoDoleance(oGeo);
                    }
                    
                    // A locked geometry keeps its existing X and Y even when a new point is found.
                    if (!oGeo.isLocked()) {
                        oGeo.setX(oPoint.getX());
                        oGeo.setY(oPoint.getY());
                    }
    
                } else {
                
                    // A geometry created in this run was never attached, so there is nothing to
                    // detach for it.
                    if (!bCreate) {
                        // A locked geometry survives a failed geocode. An unlocked one is
                        // detached, and the next save then looks up the stored row and deletes it.
                        if (!oGeo.isLocked()) {
                            // Suppression de cette géométrie...
                            setGeoDoleance(null);
                        }
                    }
                }
                
                // Indiquer la sauvegarde de la géométrie
                m_bSaveGeocode = true;
            }
        
        } catch (DataAccessException he) {
            defaultLogger().log(Level.WARNING, "Erreur géocoadge : " + he.getMessage(), he);
        } catch (UnauthorizedOperationException e) {
            defaultLogger().log(Level.WARNING, "Erreur géocoadge : " + e.getMessage(), e);
        } catch (WrappedException e) {
            // The message text comes from the cause, while the whole wrapper is passed to the log
            // as the throwable.
            Throwable cause = e.getCause();
            defaultLogger().log(Level.WARNING, "Erreur géocoadge : " + cause.getMessage(), e);
        }
        
        // Reached after normal completion and after any of the three handled exceptions.
        m_bOkGeocode = false;
    }
    
    /**
     * Resolves a descriptor source. A Doleance is used as is, an IAdaptable is asked for a
     * Doleance adapter, and anything else, null included, gives null.
     */
    protected static Doleance getDoleance(Object source) {
        Doleance result = null;
        
        if (source instanceof Doleance) {
            result = (Doleance) source;
        } else if (source instanceof IAdaptable) {
            IAdaptable adaptable = (IAdaptable) source;
            // The cast assumes the adapter returned for Doleance.class is a Doleance or null.
            result = (Doleance) adaptable.getAdapter(Doleance.class);
        }
        
        return result;
    }
    
	/**
	 * Returns the static shared set, so all instances expose the same descriptors.
	 */
	protected IPropertyDescriptorSet createPropertyDescriptorSet() {
	    return DESCRIPTORS;
	}
	
	/**
	 * Accepts null to detach the geometry. A non-null one gets its back-reference set to this
	 * doléance. Nothing is persisted here; save handles that when m_bSaveGeocode is raised.
	 */
	public void setGeoDoleance(GeoDoleance or) throws DataAccessException {
		m_oGeoDoleance = or;
		if (m_oGeoDoleance != null) {
		    m_oGeoDoleance.setDoleance(this);
		}
	}

	/**
	 * Loads the geometry keyed by this doléance's id on first use and caches it. When none is
	 * stored, the field stays null and the next call queries again. save relies on this reload to
	 * find a stored geometry after it was detached.
	 */
	public GeoDoleance getGeoDoleance() throws DataAccessException, UnauthorizedOperationException {
        
        if (m_oGeoDoleance == null) {
            // The id is taken straight from the bean, with no isValid check as in getMc or
            // getAgent.
            GeoDoleanceOID oid = new GeoDoleanceOID();
            oid.setIdDoleance(getBean().getIdDoleance());
            m_oGeoDoleance = getBusinessObjectManager().getGeoDoleanceAccessor().get(oid);
        }
        
        return m_oGeoDoleance;
    }
	
	/**
	 * Caches the main courante. When the bean's McOID is not valid, the accessor is not called and
	 * null is returned, so the check runs again on the next call.
	 */
	public Mc getMc() throws DataAccessException, UnauthorizedOperationException{
	    if (m_mc == null) {
    	    McOID oid = new McOID();
    	    oid.setIdMc(getBean().getIdMc());
    	    if (oid.isValid()) {
    	        m_mc = getBusinessObjectManager().getMcAccessor().get(oid);
    	    }
	    }
	    return m_mc;
	}
	
	/**
	 * Keeps the cached Mc and the bean's idMc in step. If the given Mc has no OID, the bean keeps
	 * its previous idMc while the cache holds the new object.
	 */
	public void setMc(Mc mc) throws DataAccessException, UnauthorizedOperationException{
		m_mc = mc;
		if (m_mc != null) {
			McOID oid = (McOID) mc.getOID();
			if (oid != null) {
				getBean().setIdMc(oid.getIdMc());
			}
		} else {
			// Clearing the link nulls both the cache and the stored id.
			getBean().setIdMc(null);
		}
	}
	
	
	/**
	 * Same lazy, cached load as getMc, guarded by AgentOID.isValid.
	 */
	public Agent getAgent() throws DataAccessException, UnauthorizedOperationException{
	    if (m_agent == null) {
	        AgentOID oid = new AgentOID();
	        oid.setIdAgent(getBean().getIdAgent());
	        if (oid.isValid()) {
	            m_agent = getBusinessObjectManager().getAgentAccessor().get(oid);
	        }
	    }
	    return m_agent;
	}
	
	/**
	 * Links an agent by writing its idAgent into the bean; null clears both the cache and the id.
	 */
	public void setAgent(Agent agent) throws DataAccessException, UnauthorizedOperationException{
		m_agent = agent;
		if (m_agent != null) {
            AgentOID oid = (AgentOID) agent.getOID();
			getBean().setIdAgent(oid.getIdAgent());
		} else {
			getBean().setIdAgent(null);
		}
	}
	
	
	/**
	 * Loads the Rue by the bean's idRue without a validity check and caches a non-null result.
	 */
	public Rue getRue() throws DataAccessException, UnauthorizedOperationException{
		if (m_rue == null) {
	        RueOID oid = new RueOID();
	        oid.setIdRue(getBean().getIdRue());
	        m_rue = getBusinessObjectManager().getRueAccessor().get(oid);
		}
	    return m_rue;
	}
	
	/**
	 * Raises the geocode flag when a non-null Rue differs by equals from the cached one. A null
	 * Rue or the same Rue leaves the flag as it was.
	 */
	public void setRue(Rue rue) {
	    if (rue != null) {
        	if (!rue.equals(m_rue)) {
                m_bOkGeocode = true;
            }
	    }
	    
		// The cache and the bean's idRue are updated only after the comparison, so the comparison
		// sees the previous Rue.
		m_rue = rue;
	    if (m_rue != null) {
            RueOID oid = (RueOID) m_rue.getOID();
	        getBean().setIdRue(oid.getIdRue());
	    } else {
	        getBean().setIdRue(null);
	    }
	}
	
	
	/**
	 * Lazy load by the bean's idOrigineDoleance, cached once non-null.
	 */
	public OrigineDoleance getOrigineDoleance() throws DataAccessException, UnauthorizedOperationException{
		if (m_origine == null) {
	        OrigineDoleanceOID oid = new OrigineDoleanceOID();
	        oid.setIdOrigineDoleance(getBean().getIdOrigineDoleance());
	        m_origine = getBusinessObjectManager().getOrigineDoleanceAccessor().get(oid);
		}
	    return m_origine;
	}
	
	/**
	 * Writes the origine's id into the bean; null clears it.
	 */
	public void setOrigineDoleance(OrigineDoleance origine) {
		m_origine = origine;
	    if (m_origine != null) {
            OrigineDoleanceOID oid = (OrigineDoleanceOID) m_origine.getOID();
	        getBean().setIdOrigineDoleance(oid.getIdOrigineDoleance());
	    } else {
	        getBean().setIdOrigineDoleance(null);
	    }
	}
	
	
	/**
	 * Lazy load by the bean's idPersonneTransmission, cached once non-null; P_AFFAIRE_TRANSMISE
	 * depends on it.
	 */
	public DoleancePersonneTransmission getPersonneTransmission() throws DataAccessException, UnauthorizedOperationException{
		if (m_personneTransmission == null) {
	        DoleancePersonneTransmissionOID oid = new DoleancePersonneTransmissionOID();
	        oid.setIdPersonneTransmission(getBean().getIdPersonneTransmission());
	        m_personneTransmission = getBusinessObjectManager().getDoleancePersonneTransmissionAccessor().get(oid);
		}
	    return m_personneTransmission;
	}
	
	/**
	 * Writes the person's id into the bean; null clears it, and P_AFFAIRE_TRANSMISE then reads
	 * false unless the lookup by a null id returns an object.
	 */
	public void setPersonneTransmission(DoleancePersonneTransmission personneTransmission) {
		m_personneTransmission = personneTransmission;
	    if (m_personneTransmission != null) {
            DoleancePersonneTransmissionOID oid = (DoleancePersonneTransmissionOID) m_personneTransmission.getOID();
	        getBean().setIdPersonneTransmission(oid.getIdPersonneTransmission());
	    } else {
	        getBean().setIdPersonneTransmission(null);
	    }
	}


	/**
	 * Looks up the manager registered in the context under its class. Each lazy load and the
	 * geometry creation in this class go through it.
	 */
	protected BusinessObjectManager getBusinessObjectManager() {
	    return (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
	}
	

	/**
	 * Read-only view over the cached list. Edits go through addIdentite and removeIdentite, so the
	 * SmartList can report removals to save.
	 */
	public List getListIdentites() throws DataAccessException, UnauthorizedOperationException {
	    return Collections.unmodifiableList(listIdentites());
	}
	
	/**
	 * Loads once. A doléance without OID gets an empty list; one with an OID gets the accessor's
	 * identités, each given a back-reference to this object. The cached list is kept as is even if
	 * an OID appears later.
	 */
	protected List listIdentites() throws DataAccessException, UnauthorizedOperationException {
	    DoleanceOID oid = (DoleanceOID) getOID();
	    if (m_dolIdentites == null) {
	        if (oid == null) {
	            m_dolIdentites = new SmartList();
	        
	        } else {
	    
		        DoleanceIdentiteAccessor accessor = getBusinessObjectManager().getDoleanceIdentiteAccessor();
		        m_dolIdentites = new SmartList(accessor.getByDoleance(oid));
		        // The back-reference lets each loaded child reach this doléance without another
		        // query.
		        for (int i=0; i<m_dolIdentites.size(); i++) {
		            ((DoleanceIdentite) m_dolIdentites.get(i)).setDoleance(this);
		        }
		    }
        }
	    return m_dolIdentites;
	}
	
	
	/**
	 * Sets the back-reference before adding; the row is written only by save.
	 */
	public void addIdentite(DoleanceIdentite identite) throws DataAccessException, UnauthorizedOperationException {
	    identite.setDoleance(this);
	    listIdentites().add(identite);
	}
	
	/**
	 * The removal is recorded by the SmartList, and save deletes the items it reports through
	 * getRemoved.
	 */
	public void removeIdentite(DoleanceIdentite identite) throws DataAccessException, UnauthorizedOperationException {
	    listIdentites().remove(identite);
	}
	
	/**
	 * Returns the first identité, in list order, whose qualité marks the plaignant, or null when
	 * the list is empty or has none.
	 */
	public DoleanceIdentite getIdentitePlaignant() throws DataAccessException, UnauthorizedOperationException {
	    DoleanceIdentite result = null;
	    
	    List identites = listIdentites();
	    for (int i=0; i<identites.size(); i++) {
	        DoleanceIdentite identite = (DoleanceIdentite) identites.get(i);
	        if (identite.getQualiteDoleance().isPlaignant()) {
	            result = identite;
	            break;
	        }
	    }
	    
	    return result;
	}
	

	/**
	 * Read-only view; use addDossier and removeDossier to edit.
	 */
	public List getListDossiers() throws DataAccessException, UnauthorizedOperationException {
	    return Collections.unmodifiableList(listDossiers());
	}
	
	/**
	 * Same one-time load as listIdentites, through the dossier accessor.
	 */
	protected List listDossiers() throws DataAccessException, UnauthorizedOperationException {
	    DoleanceOID oid = (DoleanceOID) getOID();
	    if (m_dolDossiers == null) {
	        if (oid == null) {
	            m_dolDossiers = new SmartList();
	        
	        } else {
	    
		        DoleanceDossierAccessor accessor = getBusinessObjectManager().getDoleanceDossierAccessor();
		        m_dolDossiers = new SmartList(accessor.getByDoleance(oid));
		        for (int i=0; i<m_dolDossiers.size(); i++) {
		            ((DoleanceDossier) m_dolDossiers.get(i)).setDoleance(this);
		        }
		    }
        }
	    return m_dolDossiers;
	}

	/**
	 * Sets the back-reference, then adds to the tracked list; the row is written by save.
	 */
	public void addDossier(DoleanceDossier dossier) throws DataAccessException, UnauthorizedOperationException {
	    dossier.setDoleance(this);
	    listDossiers().add(dossier);
	}
	
	/**
	 * Tracked removal, deleted at the next save.
	 */
	public void removeDossier(DoleanceDossier dossier) throws DataAccessException, UnauthorizedOperationException {
	    listDossiers().remove(dossier);
	}
	
	
	/**
	 * Read-only view also read by P_MEDIATION_MEP.
	 */
	public List getListMediations() throws DataAccessException, UnauthorizedOperationException {
	    return Collections.unmodifiableList(listMediations());
	}
	
	/**
	 * Same one-time load as listIdentites, through the mediation accessor.
	 */
	protected List listMediations() throws DataAccessException, UnauthorizedOperationException {
	    DoleanceOID oid = (DoleanceOID) getOID();
	    if (m_dolMediations == null) {
	        if (oid == null) {
	            m_dolMediations = new SmartList();
	        
	        } else {
	    
	            DoleanceMediationAccessor accessor = getBusinessObjectManager().getDoleanceMediationAccessor();
		        m_dolMediations = new SmartList(accessor.getByDoleance(oid));
		        for (int i=0; i<m_dolMediations.size(); i++) {
		            ((DoleanceMediation) m_dolMediations.get(i)).setDoleance(this);
		        }
		    }
        }
	    return m_dolMediations;
	}

	/**
	 * Sets the back-reference, then adds; P_MEDIATION_MEP sees the new entry at once.
	 */
	public void addMediation(DoleanceMediation mediation) throws DataAccessException, UnauthorizedOperationException {
	    mediation.setDoleance(this);
	    listMediations().add(mediation);
	}
	
	/**
	 * Tracked removal, deleted at the next save.
	 */
	public void removeMediation(DoleanceMediation mediation) throws DataAccessException, UnauthorizedOperationException {
	    listMediations().remove(mediation);
	}


	/**
	 * Also the key getGeoDoleance uses to find the geometry.
	 */
	public String getIdDoleance() {
        return getBean().getIdDoleance();
    }
	
	public String getNumVoie() {
        return getBean().getNumVoie();
    }
	
	/**
	 * Raises the geocode flag when a non-null number differs from the stored one. For example,
	 * changing "12" to "14" raises it, while setting "12" again or setting null does not.
	 */
	public void setNumVoie(String numVoie) {
        if (numVoie != null) {
        	if (!numVoie.equals(getNumVoie())) {
                m_bOkGeocode = true;
            }
	    }
	    getBean().setNumVoie(numVoie);
    }
	
	public String getLibelleVoie() {
        return getBean().getLibelleVoie();
    }
	
	public void setLibelleVoie(String libelleVoie) {
	    getBean().setLibelleVoie(libelleVoie);
    }
	
	public String getComplementAdresse() {
        return getBean().getComplementAdresse();
    }
	
	public void setComplementAdresse(String complementAdresse) {
	    getBean().setComplementAdresse(complementAdresse);
    }
	
	public String getCodePostal() {
		return getBean().getCodePostal();
	}

	public void setCodePostal(String codePostal) {
    	getBean().setCodePostal(codePostal);
	}

	public String getVille() {
		return getBean().getVille();
	}

	public void setVille(String ville) {
    	getBean().setVille(ville);
	}

	public void setDateFait(Date dateFait) {
        this.getBean().setDateFait(dateFait);
    }
    
    public Date getDateFait() {
        return this.getBean().getDateFait();
    }
    
    /**
     * Backs P_DATE_TRANSMISSION; the value is held in the bean under its DateTransmition property.
     */
    public void setDateTransmission(Date value) {
        this.getBean().setDateTransmition(value);
    }
    
    public Date getDateTransmission() {
        return this.getBean().getDateTransmition();
    }

	public String getNatureAffaire() {
		return getBean().getNatureAffaire();
	}
	
	public void setNatureAffaire(String value) {
		getBean().setNatureAffaire(value);
	}
	
	public String getIdentifiant() {
		return getBean().getIdentifiant();
	}
	
	public void setIdentifiant(String value) {
		getBean().setIdentifiant(value);
	}
	
	public String getResumeDoleance() {
		return getBean().getResumeDoleance();
	}
	
	public void setResumeDoleance(String resumeDoleance) {
    	getBean().setResumeDoleance(resumeDoleance);
	}

	public String getObservation() {
		return getBean().getObservation();
	}
	
	public void setObservation(String observation) {
    	getBean().setObservation(observation);
	}

	/**
	 * Read by P_SUIVI_PM.
	 */
	public boolean getSuiviPm() {
		return getBean().getSuiviPm();
	}
	
	public void setSuiviPm(boolean value) {
    	getBean().setSuiviPm(value);
	}

	
	public String getCourriel() {
		return getBean().getCourriel();
	}
	
	public void setCourriel(String value) {
    	getBean().setCourriel(value);
	}

	/**
	 * Resolves the agent from the bean's HoroAgentCreation id on each call, without caching. An
	 * invalid id gives null without a query.
	 */
	public Agent getHoroAgentCreation() throws DataAccessException, UnauthorizedOperationException {
        AgentOID oid = new AgentOID();
        oid.setIdAgent(getBean().getHoroAgentCreation());
        return oid.isValid() ? getBusinessObjectManager().getAgentAccessor().get(oid) : null;
    }
	
	/**
	 * Same lookup, from the bean's HoroAgentModification id.
	 */
	public Agent getHoroAgentModification() throws DataAccessException, UnauthorizedOperationException {
        AgentOID oid = new AgentOID();
        oid.setIdAgent(getBean().getHoroAgentModification());
        return oid.isValid() ? getBusinessObjectManager().getAgentAccessor().get(oid) : null;
    }

	/**
	 * Writes the whole aggregate in a fixed order: authorization, processors, the bean, the loaded
	 * child lists, then the geometry when geocode flagged it.
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException {
		// Runs first, before any write.
		checkSaveAuthorization();
		
		// A WrappedException from the save processors is logged at SEVERE and the save goes on.
		try {
            saveProcess();
		} catch (WrappedException e) {
		    defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		
        // The bean is written before the child rows and the geometry.
        getBeanAccessor().save(getBean());

        // Sauvegarde des Identités de la doléance
        if (m_dolIdentites != null) {
            // Removed identités are deleted first; then each item still in the list is saved,
            // changed or not, and resetChange is called once both passes finish.
            List toRemove = m_dolIdentites.getRemoved();
            for (int i=0; i<toRemove.size(); i++) {
                DoleanceIdentite identite = (DoleanceIdentite) toRemove.get(i);
                identite.delete();
            }
            List contents = m_dolIdentites.getContents();
            for (int i=0; i<contents.size(); i++) {
                DoleanceIdentite identite = (DoleanceIdentite) contents.get(i);
                identite.save();
            }
            m_dolIdentites.resetChange();
        }

        // Sauvegarde des Dossiers de la doléance
        if (m_dolDossiers != null) {
            // Same delete-then-save pass for the dossiers.
            List toRemove = m_dolDossiers.getRemoved();
            for (int i=0; i<toRemove.size(); i++) {
                DoleanceDossier dossier = (DoleanceDossier) toRemove.get(i);
                dossier.delete();
            }
            List contents = m_dolDossiers.getContents();
            for (int i=0; i<contents.size(); i++) {
                DoleanceDossier dossier = (DoleanceDossier) contents.get(i);
                dossier.save();
            }
            m_dolDossiers.resetChange();
        }

        // Sauvegarde des Médiations de la doléance
        if (m_dolMediations != null) {
            // Same delete-then-save pass for the mediations.
            List toRemove = m_dolMediations.getRemoved();
            for (int i=0; i<toRemove.size(); i++) {
                DoleanceMediation mediation = (DoleanceMediation) toRemove.get(i);
                mediation.delete();
            }
            List contents = m_dolMediations.getContents();
            for (int i=0; i<contents.size(); i++) {
                DoleanceMediation mediation = (DoleanceMediation) contents.get(i);
                mediation.save();
            }
            m_dolMediations.resetChange();
        }
        
        // Runs only after a geocode run. An attached geometry is saved; otherwise any stored one
        // is looked up and deleted.
        if (m_bSaveGeocode) {
            if (m_oGeoDoleance != null) {
                m_oGeoDoleance.save();
            
            } else {
                // m_oGeoDoleance is null here, so getGeoDoleance queries the store by this
                // doléance's id. Finding a geometry means it was detached by geocode or
                // setGeoDoleance(null), and it is deleted.
                GeoDoleance oGeo = getGeoDoleance();
                if (oGeo != null) {
                    oGeo.delete();
                    m_oGeoDoleance = null;
                }
            }
            
            // Cleared only when the geometry step completes. An exception earlier in save leaves
            // the flag set for the next save.
            m_bSaveGeocode = false;
        }
	}
	
}
