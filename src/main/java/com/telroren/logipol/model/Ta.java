/*
 * Represents one Ta record and exposes it both as typed getters and setters and as a fixed set of
 * named property descriptors that generic code can read from any object adaptable to a Ta. Scalar
 * fields are read and written straight through the persisted bean, while linked objects (agent,
 * service, rue, tarif, code état and others) are cached in fields and loaded lazily by building an
 * OID from the bean's id and asking the BusinessObjectManager found in the context. Setting a new
 * rue or street number arms a geocoding flag; geocode then creates, updates or detaches the GeoTa,
 * and save persists or deletes it. save recomputes the état code, checks the carnet id, runs
 * processors, bumps the carnet counter on first entry, writes tracked identity changes and the geo
 * data, and saves the bean last.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.BooleanPropertyDescriptor;
import com.telroren.logipol.core.util.DatePropertyDescriptor;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.core.util.IBooleanPropertyDescriptor;
import com.telroren.logipol.core.util.IDatePropertyDescriptor;
import com.telroren.logipol.core.util.ILongPropertyDescriptor;
import com.telroren.logipol.core.util.IObjectPropertyDescriptor;
import com.telroren.logipol.core.util.IPropertyDescriptor;
import com.telroren.logipol.core.util.IPropertyDescriptorSet;
import com.telroren.logipol.core.util.IStringPropertyDescriptor;
import com.telroren.logipol.core.util.LongPropertyDescriptor;
import com.telroren.logipol.core.util.ObjectPropertyDescriptor;
import com.telroren.logipol.core.util.PropertyDescriptorSet;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.StringPropertyDescriptor;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractTa;
import com.telroren.logipol.model.accessor.ReglementTaAccessor;
import com.telroren.logipol.model.accessor.TaIdentiteAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.GeoTaOID;
import com.telroren.logipol.model.oid.MarqueVehiculeOID;
import com.telroren.logipol.model.oid.NatureInfractionsOID;
import com.telroren.logipol.model.oid.OmpOID;
import com.telroren.logipol.model.oid.PaysOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.ServiceOID;
import com.telroren.logipol.model.oid.TaCarnetOID;
import com.telroren.logipol.model.oid.TaCodeEtatOID;
import com.telroren.logipol.model.oid.TaOID;
import com.telroren.logipol.model.oid.TaTarifOID;
import com.telroren.logipol.model.oid.TypeVehiculeOID;

import java.awt.geom.Point2D;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

public class Ta extends AbstractTa implements IGeocodable {

	/**
	 * Shared formatter used by getStatusEnClair to render dates as two-digit day, month and year
	 * separated by slashes.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
	
	/**
	 * Each descriptor resolves its target through getTa, so it accepts a Ta or any IAdaptable that
	 * yields one; for this and the other plain descriptors, isPropertyValueSet is true as soon as
	 * a Ta is found, even when the field itself is null.
	 */
	public static final IStringPropertyDescriptor P_NUMERO = 
		new StringPropertyDescriptor("NUMERO", "Numéro") {
			public String stringValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				return ta!=null ? ta.getNumTa() : null;
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
    /**
     * The object descriptors rethrow DataAccessException and UnauthorizedOperationException
     * wrapped in WrappedException, unlike most string descriptors below, which print the failure
     * and return null.
     */
    public static final IObjectPropertyDescriptor P_AGENT_OBJECT =
        new ObjectPropertyDescriptor("AGENT_OBJECT", "Agent") {

			public boolean isPropertyValueSet(Object object)
					throws WrappedException {
				// Here the value counts as set only if a Ta is found and its agent resolves to a
				// non-null object through the lazy getAgent lookup.
				Ta ta = getTa(object);
				if (ta != null) {
					try {
						return ta.getAgent() != null;
					} catch (DataAccessException e) {
						throw new WrappedException(e);
					} catch (UnauthorizedOperationException e) {
						throw new WrappedException(e);
					}
				}
				return false;
			}

			public String valueAsString(Object object) throws WrappedException {
				Ta ta = getTa(object);
				if (ta != null) {
					try {
						Agent agent = ta.getAgent();
						// Builds the display text as nom, a single space, then prénom.
						return agent.getNom() + " " + agent.getPrenom();
					} catch (DataAccessException e) {
						throw new WrappedException(e);
					} catch (UnauthorizedOperationException e) {
						throw new WrappedException(e);
					}
				}
				return null;
			}

			public Object objectValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				if (ta != null) {
					try {
						return ta.getAgent();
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
     * Same shape as the agent descriptor, but for the service loaded lazily by getService; the
     * text form is the service's libellé.
     */
    public static final IObjectPropertyDescriptor P_SERVICE_VERBILISATEUR_OBJECT =
        new ObjectPropertyDescriptor("SERVICE_VERBILISATEUR_OBJECT", "Service verbilisateur") {

			public boolean isPropertyValueSet(Object object)
					throws WrappedException {
				Ta ta = getTa(object);
				if (ta != null) {
					try {
						// Reports set only when the service id in the bean resolves to a stored
						// Service.
						return ta.getService() != null;
					} catch (DataAccessException e) {
						throw new WrappedException(e);
					} catch (UnauthorizedOperationException e) {
						throw new WrappedException(e);
					}
				}
				return false;
			}

			public String valueAsString(Object object) throws WrappedException {
				Ta ta = getTa(object);
				if (ta != null) {
					try {
						return ta.getService().getLibelle();
					} catch (DataAccessException e) {
						throw new WrappedException(e);
					} catch (UnauthorizedOperationException e) {
						throw new WrappedException(e);
					}
				}
				return null;
			}

			public Object objectValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				if (ta != null) {
					try {
						return ta.getService();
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
	 * Reads the infraction date directly from the bean, with no lazy lookup involved.
	 */
	public static final IDatePropertyDescriptor P_DATE_INFRACTION = 
		new DatePropertyDescriptor("DATE_INFRACTION", "Date d'infraction") {
			public Date dateValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				return ta!=null ? ta.getBean().getDateInfraction() : null;
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
	/**
	 * Reads the natinf code of the linked NatureInfractions, which getNatureInfractions loads from
	 * the bean's code on first use.
	 */
	public static final IStringPropertyDescriptor P_NUMERO_NATINF = 
		new StringPropertyDescriptor("NUMERO_NATINF", "Natinf") {
			public String stringValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				try {
					if (ta.getNatureInfractions() == null) {
						return null;
					}
					return ta!=null ? ta.getNatureInfractions().getCodeNatinf() : null;
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
					return null;
				} catch (DataAccessException e) {
					e.printStackTrace();
					return null;
				}
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
	/**
	 * Produces a comma-separated list of the libellés of every code attached to the linked
	 * NatureInfractions.
	 */
	public static final IStringPropertyDescriptor P_CODE_NATINF = 
		new StringPropertyDescriptor("CODE_NATINF", "Natinf code") {
			public String stringValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				try {
					if (ta.getNatureInfractions() != null) {
						List codes = ta.getNatureInfractions().getCodes();
						StringBuffer sb = new StringBuffer();
						// The separator goes before every entry except the first, so libellés A, B
						// and C give "A, B, C".
						for (int i=0; i<codes.size(); i++) {
							if (i>0) sb.append(", ");
							sb.append(((NatureInfractions.Code)codes.get(i)).getLibelle());
						}
						return sb.toString();
					}
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				} catch (DataAccessException e) {
					e.printStackTrace();
				}
				// Reached when no nature is linked or when loading it failed.
				return null;
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
	/**
	 * Reads the classe of the linked NatureInfractions, with the same null and failure handling as
	 * the natinf code descriptor.
	 */
	public static final IStringPropertyDescriptor P_CLASSE_NATINF = 
		new StringPropertyDescriptor("CLASSE_NATINF", "Natinf classe") {
			public String stringValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				try {
					if (ta.getNatureInfractions() == null) {
						return null;
					}
					return ta!=null ? ta.getNatureInfractions().getClasse() : null;
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
					return null;
				} catch (DataAccessException e) {
					e.printStackTrace();
					return null;
				}
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
	/**
	 * Reads the simplified qualification of the linked NatureInfractions as its libellé.
	 */
	public static final IStringPropertyDescriptor P_LIBELLE_NATINF = 
		new StringPropertyDescriptor("LIBELLE_NATINF", "Natinf libellé") {
			public String stringValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				try {
					if (ta.getNatureInfractions() == null) {
						return null;
					}
					return ta!=null ? ta.getNatureInfractions().getQualifSimplifiee() : null;
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
					return null;
				} catch (DataAccessException e) {
					e.printStackTrace();
					return null;
				}
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
	/**
	 * Reads the street number stored in the bean, the same value that setNumVoie compares when
	 * deciding whether to re-geocode.
	 */
	public static final IStringPropertyDescriptor P_NUM_VOIE = 
		new StringPropertyDescriptor("NUM_VOIE", "Num. voie") {
			public String stringValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				return ta!=null ? ta.getNumVoie() : null;
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
	/**
	 * Reads the street label stored in the bean, which setRue fills from the rue's clear label.
	 */
	public static final IStringPropertyDescriptor P_LIBELLE_VOIE = 
		new StringPropertyDescriptor("LIBELLE_VOIE", "Libellé voie") {
			public String stringValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				return ta!=null ? ta.getLibelleVoie() : null;
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
	/**
	 * The city comes from the linked Rue through getVille, not from the free-text ville stored in
	 * the bean.
	 */
	public static final IStringPropertyDescriptor P_VILLE = 
		new StringPropertyDescriptor("VILLE", "Ville") {
			public String stringValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				try {
					// Both a missing Ta and a Ta without a resolvable rue give a null city.
					Ville ville = ta!=null ? ta.getVille() : null;
					return ville!=null ? ville.getLibelleVille() : null;
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				} catch (DataAccessException e) {
					e.printStackTrace();
				}
				return null;
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
	/**
	 * Reads the postal code stored in the bean, which setRue copies from the rue's city.
	 */
	public static final IStringPropertyDescriptor P_CODE_POSTAL = 
		new StringPropertyDescriptor("CODE_POSTAL", "Code postal") {
			public String stringValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				return ta!=null ? ta.getCodePostal() : null;
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
	/**
	 * Reads the bean's retrait-de-points flag.
	 */
	public static final IBooleanPropertyDescriptor P_RETRAIT_POINT = 
		new BooleanPropertyDescriptor("RETRAIT_POINT", "Retrait de point") {
			public boolean booleanValue(Object object) throws WrappedException {
				return getTa(object).getRetraitPoint();
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
    /**
     * Exposes the linked TaTarif; it counts as set only when the tarif id resolves to a stored
     * tarif.
     */
    public static final IObjectPropertyDescriptor P_TARIF_OBJECT =
        new ObjectPropertyDescriptor("TARIF_OBJECT", "Tarif") {

			public boolean isPropertyValueSet(Object object)
					throws WrappedException {
				Ta ta = getTa(object);
				if (ta != null) {
					try {
						return ta.getTarif() != null;
					} catch (DataAccessException e) {
						throw new WrappedException(e);
					} catch (UnauthorizedOperationException e) {
						throw new WrappedException(e);
					}
				}
				return false;
			}

			public String valueAsString(Object object) throws WrappedException {
				Ta ta = getTa(object);
				if (ta != null) {
					try {
						TaTarif tarif = ta.getTarif();
						// The text form shows the normal amount after "Mt=" and the increased
						// amount after " Mt majoré=".
						return "Mt="+tarif.getMontantAfE() + " Mt majoré=" + tarif.getMontantAfmE(); 
					} catch (DataAccessException e) {
						throw new WrappedException(e);
					} catch (UnauthorizedOperationException e) {
						throw new WrappedException(e);
					}
				}
				return null;
			}

			public Object objectValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				if (ta != null) {
					try {
						return ta.getTarif();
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
	 * Reads the authorised speed stored in the bean as a long.
	 */
	public static final ILongPropertyDescriptor P_VITESSE_AUTORISEE = 
		new LongPropertyDescriptor("VITESSE_AUTORISEE", "Vitesse autorisee") {
			public long longValue(Object object) throws WrappedException {
				return getTa(object).getVitesseAutorisee();
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
	/**
	 * Reads the recorded speed stored in the bean as a long.
	 */
	public static final ILongPropertyDescriptor P_VITESSE_RETENUE = 
		new LongPropertyDescriptor("VITESSE_RETENUE", "Vitesse retenue") {
			public long longValue(Object object) throws WrappedException {
				return getTa(object).getVitesseRetenue();
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
	/**
	 * Reads the registration from the bean, whose accessor is spelled getImatriculation.
	 */
	public static final IStringPropertyDescriptor P_IMMATRICULATION = 
		new StringPropertyDescriptor("IMMATRICULATION", "Immatriculation") {
			public String stringValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				return ta!=null ? ta.getImmatriculation() : null;
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
	/**
	 * Reads the name of the registration country loaded lazily from the bean's country code.
	 */
	public static final IStringPropertyDescriptor P_PAYS = 
		new StringPropertyDescriptor("PAYS", "Pays") {
			public String stringValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				Pays pays = null;
				try {
					pays = ta.getPays();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				} catch (DataAccessException e) {
					e.printStackTrace();
				}
				// A failed lookup leaves pays null, so the result is null as well.
				if (pays!=null) {
					return ta!=null ? pays.getNom() : null;
				}
				return null;
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
	/**
	 * Backed by the bean's immatriculationSpeciale flag.
	 */
	public static final IBooleanPropertyDescriptor P_IMMATRICULATION_ETRANGERE = 
		new BooleanPropertyDescriptor("IMMATRICULATION_ETRANGERE", "Immatriculation étrangère") {
			public boolean booleanValue(Object object) throws WrappedException {
				return getTa(object).getImmatriculationEtrangere();
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
	/**
	 * Reads the libellé of the vehicle brand loaded lazily from the bean's brand id.
	 */
	public static final IStringPropertyDescriptor P_MARQUE = 
		new StringPropertyDescriptor("MARQUE", "Marque") {
			public String stringValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				MarqueVehicule marqueVehicule = null;
				try {
					marqueVehicule = ta.getMarqueVehicule();
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				if (marqueVehicule!=null) {
					return ta!=null ? marqueVehicule.getLibelle() : null;
				}
				return null;
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
	/**
	 * Reads the libellé of the vehicle type loaded lazily from the bean's type id.
	 */
	public static final IStringPropertyDescriptor P_TYPE = 
		new StringPropertyDescriptor("TYPE", "Type") {
			public String stringValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				TypeVehicule typeVehicule = null;
				try {
					typeVehicule = ta.getTypeVehicule();
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				if (typeVehicule!=null) {
					return ta!=null ? typeVehicule.getLibelle() : null;
				}
				return null;
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
	/**
	 * Joins the nom and prénom of every identity linked to the Ta into one comma-separated string.
	 */
	public static final IStringPropertyDescriptor P_PERSONNE_CONCERNEE = 
		new StringPropertyDescriptor("PERSONNE_CONCERNEE", "Personnes concernées") {
			public String stringValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				List personnesConcernees = null;
				try {
					personnesConcernees = ta.getListIdentites();
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				if (personnesConcernees!=null) {
					String pConcername = null;
					// An empty list leaves pConcername null, so a Ta with no identities yields
					// null rather than text.
					for (int i=0; i<personnesConcernees.size(); i++) {
						TaIdentite identite = (TaIdentite)personnesConcernees.get(i);
						// The first identity starts the string; each later one is appended after
						// ", ", so two people give "N1 P1, N2 P2".
						if (pConcername==null) {
							pConcername =  identite.getNom() + " " + identite.getPrenom();
						}
						else {
							pConcername+=", "+ identite.getNom() + " " + identite.getPrenom();
						}
					}
					return pConcername;
				}
				return null;
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
		
	/**
	 * Reads the libellé of the état code loaded lazily from the bean's code.
	 */
	public static final IStringPropertyDescriptor P_CODE_ETAT = 
		new StringPropertyDescriptor("CODE_ETAT", "Etat") {
			public String stringValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				TaCodeEtat codeEtat = null;
				try {
					codeEtat = ta.getCodeEtat();
				} catch (DataAccessException e) {
					e.printStackTrace();
				} catch (UnauthorizedOperationException e) {
					e.printStackTrace();
				}
				if (codeEtat!=null) {
					return ta!=null ? codeEtat.getLibelle() : null;
				}
				return null;
			}
			public boolean isPropertyValueSet(Object object) throws WrappedException {
				return getTa(object) != null;
			}
		};
	
    /**
     * Exposes the geographic description by adapting the linked GeoTa to IGeoObject.
     */
    public static final IObjectPropertyDescriptor P_GEO_OBJECT =
        new ObjectPropertyDescriptor("GEO_OBJECT", "Description géographique") {

			public boolean isPropertyValueSet(Object object)
					throws WrappedException {
				Ta ta = getTa(object);
				if (ta != null) {
					try {
						GeoTa geoTa = ta.getGeoTa();
						// The IGeoObject Class is resolved once by name and kept in a static
						// field, so later calls reuse it; set requires both a GeoTa and a non-null
						// adapter.
						return (geoTa != null && geoTa.getAdapter(geoObjectClass == null ? (geoObjectClass = classForName("com.telroren.logipol.model.IGeoObject")) : geoObjectClass) != null);
					} catch (DataAccessException e) {
						throw new WrappedException(e);
					} catch (UnauthorizedOperationException e) {
						throw new WrappedException(e);
					}
				}
				return false;
			}

			public String valueAsString(Object object) throws WrappedException {
				Ta ta = getTa(object);
				if (ta != null) {
					try {
						GeoTa geoTa = ta.getGeoTa();
						if (geoTa == null) return null;
						// geoAsText gives the text form; a GeoTa that cannot be adapted gives
						// null.
						IGeoObject geoObject = (IGeoObject)geoTa.getAdapter(geoObjectClass == null ? (geoObjectClass = classForName("com.telroren.logipol.model.IGeoObject")) : geoObjectClass);
						return (geoObject == null ? null : geoObject.geoAsText());
					} catch (DataAccessException e) {
						throw new WrappedException(e);
					} catch (UnauthorizedOperationException e) {
						throw new WrappedException(e);
					}
				}
				return null;
			}

			public Object objectValue(Object object) throws WrappedException {
				Ta ta = getTa(object);
				if (ta != null) {
					try {
						GeoTa geoTa = ta.getGeoTa();
						if (geoTa == null) return null;
						return (IGeoObject)geoTa.getAdapter(geoObjectClass == null ? (geoObjectClass = classForName("com.telroren.logipol.model.IGeoObject")) : geoObjectClass);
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
	 * The descriptor set used for every instance of this class.
	 */
    public static IPropertyDescriptorSet DESCRIPTORS = new PropertyDescriptorSet(
		// The descriptors
		new IPropertyDescriptor[] {
			P_NUMERO,
			P_AGENT_OBJECT,
			P_SERVICE_VERBILISATEUR_OBJECT,
			P_DATE_INFRACTION,
			P_NUMERO_NATINF,
			P_CODE_NATINF,
			P_LIBELLE_NATINF,
			P_CLASSE_NATINF,
			P_NUM_VOIE,
			P_LIBELLE_VOIE,
			P_VILLE,
			P_CODE_POSTAL,
			P_RETRAIT_POINT,
			P_TARIF_OBJECT,
			P_VITESSE_AUTORISEE,
			P_VITESSE_RETENUE,
			P_IMMATRICULATION,
			P_PAYS,
			P_IMMATRICULATION_ETRANGERE,
			P_MARQUE,
			P_TYPE,
			P_PERSONNE_CONCERNEE,
			P_CODE_ETAT,
			P_GEO_OBJECT
		}
	);

    ///////////////////////////////////////////////////
	// Properties relationnelles
	///////////////////////////////////////////////////
	// Relation vers TaCarnet
	protected TaCarnet m_carnet;

	// Relation vers agent
	protected Agent m_agent;
	
	// Relation vers l'agent ayant annulé
	protected Agent m_agentAnnulation;

	// Relation vers l'agent ayant noté une réponse à une demande d'exoneration
	protected Agent m_agentReponseExo;
	
	// Relation vers l'agent ayant notée une demande d'exoneration
	protected Agent m_agentDemandeExo;
	
	// Relation vers la marque du vehicule
	protected MarqueVehicule m_marqueVehicule;
	
	// Relation vers le type de vehicule
	protected TypeVehicule m_typeVehicule;
	
	// Relation vers la rue
	protected Rue m_rue;
	
	// Relation vers le pays d'immatriculation
	protected Pays m_pays;
	
	// Relation vers la nature infraction
	protected NatureInfractions m_natureInfraction;
	
	// Relation vers le code etat
	protected TaCodeEtat m_codeEtat;
	
	// Relation vers l'OMP
	protected Omp m_omp;

	// Relation vers le tarif
	protected TaTarif m_tarif;

	// Relation vers le service verbilisateur
	protected Service m_service;

	// Informations de géocodage
	protected GeoTa m_geo;

	// Identité des personnes concernées par la Ta
	protected SmartList m_identitesPermis = null;
	
	// Reglement de la Ta
	protected SmartList m_reglementTa = null;
	
	// Pour géolocalisation
	protected boolean m_bOkGeocode = false;
	/**
	 * Set by geocode once a rue was present; save reads it to decide whether geo data must be
	 * written or removed, then clears it.
	 */
	protected boolean m_bSaveGeocode = false;
	// Première saisie : incrémente le compteur du carnet à la sauvegarde
	protected boolean m_bFirstSaisie;
	
	//////////////////////////////////////////////////
	// Initialisation de l'objet
	//////////////////////////////////////////////////
	protected Ta(IContext context) {
		super(context);
	}

	protected void initObject() {
		m_bFirstSaisie = false;
		if (getBean()!=null && getBean().getOID() != null && getDateInfraction()==null) m_bFirstSaisie = false;
	}

    //////////////////////////////////////////////////////////////////
	// IGeocodable
	//////////////////////////////////////////////////////////////////
	public void geocode(Geocoder geocoder) {
		// Runs only after setRue or setNumVoie armed m_bOkGeocode, and clears that flag at the end
		// whatever happens, so a second call without a new change does nothing.
		try {
			if (m_bOkGeocode) {
				GeoTa geo = getGeoTa();
				boolean bCreate = geo == null ;
				// A missing GeoTa is created up front, but it is attached to this Ta only if the
				// geocoder returns a point.
				if (bCreate) geo = getBusinessObjectManager().createGeoTa();
				Rue rue = getRue();
				// Without a rue there is nothing to geocode, and m_bSaveGeocode is left untouched.
				if (rue!=null) {
					geocoder.setRue(rue);
					geocoder.setNumero(getNumVoie());
					String codePostal = null;
					Point2D point = geocoder.geocode();
					if (point!=null) {
						// setGeoTa links the new object back to this Ta, and the lock is cleared
						// first so the coordinates below are written.
						if (bCreate) {
							geo.setLock(false);
							setGeoTa(geo);
						}
						// A locked GeoTa keeps its coordinates; only unlocked ones take the
						// geocoder's point.
						if (!geo.isLocked()) {
							geo.setX(point.getX());
							geo.setY(point.getY());
						}
					}
					else {
						// When geocoding fails, an existing unlocked GeoTa is detached; save then
						// loads the stored one and deletes it.
						if (!bCreate && !geo.isLocked()) setGeoTa(null);
					}
					// Tells save that the geo data changed, whether it was created, moved or
					// detached.
					m_bSaveGeocode = true;
				}
			}
		}
		catch (DataAccessException e) {
			// Failures are only logged as warnings, so geocoding never stops the caller.
			defaultLogger().log(Level.WARNING, new StringBuffer().append("Erreur géocoadge : ").append(e.getMessage()).toString(), e);
		} catch (UnauthorizedOperationException e) {
			defaultLogger().log(Level.WARNING, new StringBuffer().append("Erreur géocoadge : ").append(e.getMessage()).toString(), e);
		} catch (WrappedException e) {
			Throwable cause = e.getCause();
			// For a WrappedException the message logged comes from its cause.
			defaultLogger().log(Level.WARNING, new StringBuffer().append("Erreur géocoadge : ").append(cause.getMessage()).toString(), e);
		}
		m_bOkGeocode = false;
	}
	
	/** Static helper to obtain a Ta from any object if possible or null
	 * otherwise.
	 * @param obj the candidate for providing access to a Ta
	 * @return the Ta or null if none could be obtained from obj.
	 */
	static protected Ta getTa(Object obj) {
		// Resolution order: null gives null, a Ta is returned as is, and an IAdaptable is asked
		// for a Ta adapter; any other object gives null.
		if (obj == null) {
			return null;
		}
		else if (obj instanceof Ta) {
			return (Ta)obj;
		}
		else if (obj instanceof IAdaptable) {
			// The adapter result is cast to Ta, and the adaptable may return null if it has no Ta.
			return (Ta)((IAdaptable)obj).getAdapter((taClass == null ? (taClass = classForName("com.telroren.logipol.model.Ta")) : taClass));
		}
		return null;
	}
	

	protected BusinessObjectManager getBusinessObjectManager() {
		// Looks the manager up in the context by its Class, resolved once by name and cached in a
		// static field.
		return (BusinessObjectManager)getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass));
	}
	
	///////////////////////////////////////////////////////
	// Accesseurs aux descripteurs
	///////////////////////////////////////////////////////
	
	protected IPropertyDescriptorSet createPropertyDescriptorSet() {
		// Every instance shares the static DESCRIPTORS set.
		return DESCRIPTORS;
	}
	
	/** Stocke la référence à un carnet de TA
	 * @param carnet
	 */
	public void setCarnet(TaCarnet carnet) {
		// A null carnet also clears the bean's carnet id; a non-null carnet's id is copied into
		// the bean only during save.
		m_carnet = carnet;
		if (m_carnet==null) {
			getBean().setIdCarnet(null);
		}
	}
	
	// Getters sur les objets liés
	public TaCarnet getCarnet() throws DataAccessException, UnauthorizedOperationException {
		// Lazy pattern used by the linked-object getters: build an OID from the bean's id, and
		// only if it is valid fetch the object through the manager's accessor and cache it; a null
		// result stays uncached and is retried next call.
		if (m_carnet==null) {
			TaCarnetOID oid = new TaCarnetOID();
			oid.setIdCarnet(getBean().getIdCarnet());
			if (oid.isValid()) {
				BusinessObjectManager mgr = (BusinessObjectManager)getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass));
				m_carnet = mgr.getTaCarnetAccessor().get(oid);
			}
		}
		return m_carnet;
	}
	
	public MarqueVehicule getMarqueVehicule() throws DataAccessException, UnauthorizedOperationException {
		// Brand lookup by the bean's brand id, following the same lazy caching pattern.
		if (m_marqueVehicule==null) {
			MarqueVehiculeOID oid = new MarqueVehiculeOID();
			oid.setIdMarqueVehicule(getBean().getIdMarqueVehicule());
			if (oid.isValid()) {
				BusinessObjectManager mgr = (BusinessObjectManager)getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass));
				m_marqueVehicule = mgr.getMarqueVehiculeAccessor().get(oid);
			}
		}
		return m_marqueVehicule;
	}
	
	public TypeVehicule getTypeVehicule() throws DataAccessException, UnauthorizedOperationException {
		// Vehicle type lookup by the bean's type id, following the same lazy caching pattern.
		if (m_typeVehicule==null) {
			TypeVehiculeOID oid = new TypeVehiculeOID();
			oid.setIdTypeVehicule(getBean().getIdTypeVehicule());
			if (oid.isValid()) {
				BusinessObjectManager mgr = (BusinessObjectManager)getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass));
				m_typeVehicule = mgr.getTypeVehiculeAccessor().get(oid);
			}
		}
		return m_typeVehicule;
	}
	
	public TaCodeEtat getCodeEtat() throws DataAccessException, UnauthorizedOperationException {
		// État code lookup by the bean's code; setCodeEtat and updateCodeEtat replace the cached
		// value.
		if (m_codeEtat==null) {
			TaCodeEtatOID oid = new TaCodeEtatOID();
			oid.setCodeEtat(getBean().getCodeEtat());
			if (oid.isValid()) {
				BusinessObjectManager mgr = (BusinessObjectManager)getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass));
				m_codeEtat = mgr.getTaCodeEtatAccessor().get(oid);
			}
		}
		return m_codeEtat;
	}
	
	public Omp getOmp() throws DataAccessException, UnauthorizedOperationException {
		// OMP lookup by the bean's OMP id; getStatusEnClair reads it when a transmission date is
		// set.
		if (m_omp==null) {
			OmpOID oid = new OmpOID();
			oid.setIdOmp(getBean().getIdOmp());
			if (oid.isValid()) {
				BusinessObjectManager mgr = (BusinessObjectManager)getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass));
				m_omp = mgr.getOmpAccessor().get(oid);
			}
		}
		return m_omp;
	}
	
	public TaTarif getTarif() throws DataAccessException, UnauthorizedOperationException {
		// Tarif lookup by the bean's tarif id; this also runs when the bean holds the literal id
		// that setTarif writes for a null tarif.
		if (m_tarif==null) {
			TaTarifOID oid = new TaTarifOID();
			oid.setIdTarif(getBean().getIdTarif());
			if (oid.isValid()) {
				BusinessObjectManager mgr = (BusinessObjectManager)getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass));
				m_tarif = mgr.getTaTarifAccessor().get(oid);
			}
		}
		return m_tarif;
	}
	
	public Service getService() throws DataAccessException, UnauthorizedOperationException {
		// Service lookup by the bean's service id, used by the service descriptor.
		if (m_service==null) {
			ServiceOID oid = new ServiceOID();
			oid.setIdService(getBean().getIdService());
			if (oid.isValid()) {
				BusinessObjectManager mgr = (BusinessObjectManager)getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass));
				m_service = mgr.getServiceAccessor().get(oid);
			}
		}
		return m_service;
	}
	
	/**
	 * Rattache une géolocalisation
	 * @param geo
	 * @throws DataAccessException
	 */
	public void setGeoTa(GeoTa geo) throws DataAccessException {
		// Keeps the GeoTa and gives it a back-reference to this Ta; passing null only drops the
		// cached reference.
		m_geo = geo;
		if (m_geo!=null) m_geo.setTa(this);
	}
	
	public GeoTa getGeoTa() throws DataAccessException, UnauthorizedOperationException {
		// Unlike the other lazy getters, the OID is built from this Ta's own id and the lookup
		// runs without a validity check.
		if (m_geo==null) {
			GeoTaOID oid = new GeoTaOID();
			oid.setIdTa(getBean().getIdTa());
			BusinessObjectManager mgr = (BusinessObjectManager)getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass));
			m_geo = mgr.getGeoTaAccessor().get(oid);
		}
		return m_geo;
	}

	
	/** Stocke la reférence à un numéro TA
	 * @param numero
	 */
	public void setNumTa(String numero) {
		getBean().setNumTa(numero);
	}
	
	public String getNumTa () {
		return getBean().getNumTa();
	}
	
	/**
	 * The bean field is spelled imatriculation; this getter and setImmatriculation map the two
	 * names.
	 */
	public String getImmatriculation () {
		return getBean().getImatriculation();
	}
	
	public boolean getImmatriculationEtrangere() {
		// The foreign-registration flag is stored in the bean as immatriculationSpeciale.
		return getBean().getImmatriculationSpeciale();
	}
	
	public String getLibelleVille() {
		return getBean().getVille();
	}
	
	public String getLibelleVoie() {
		return getBean().getLibelleVoie();
	}
	
	public String getNumVoie() {
		return getBean().getNumVoie();
	}
	
	public String getComplementAdresse() {
		return getBean().getComplementAdresse();
	}
	
	public void setComplementAdresse(String adr) {
		getBean().setComplementAdresse(adr);
	}
	
	public long getVitesseAutorisee() {
		return getBean().getVitesseAutorisee();
	}
	
	public void setVitesseAutorisee(long vtse) {
		getBean().setVitesseAutorisee(vtse);
	}
	
	public long getVitesseRetenue() {
		return getBean().getVitesseRetenue();
	}
	
	public void setVitesseRetenue(long vtse) {
		getBean().setVitesseRetenue(vtse);
	}
	
	public double getConsignation() {
		return getBean().getConsignation();
	}
	
	public void setConsignation(double mnt) {
		getBean().setConsignation(mnt);
	}
	
	public String getReferenceConsignation() {
		return getBean().getReferenceConsignation();
	}
	
	public void setReferenceConsignation(String ref) {
		getBean().setReferenceConsignation(ref);
	}
	
	public Date getDateTransmitionOmp() {
		return getBean().getDateTransmitionOmp();
	}
	
	public void setDateTransmitionOmp(Date date) {
		getBean().setDateTransmitionOmp(date);
	}
	
	public Date getDateEcheance() {
		return getBean().getDateEcheance();
	}
	
	public void setDateEcheance(Date date) {
		getBean().setDateEcheance(date);
	}


	public Date getDatePaiement() {
		return getBean().getDatePaiement();
	}
	
	public void setDatePaiement(Date date) {
		getBean().setDatePaiement(date);
	}

	public double getMontantPercu() {
		return getBean().getMontantPercu();
	}
	
	public void setMontantPercu(double mnt) {
		getBean().setMontantPercu(mnt);
	}

	public boolean getPaiementParCheque() {
		return getBean().getPaiementParCheque();
	}
	
	public boolean getStatusExoneration() {
		return getBean().getStatusExoneration();
	}
	
	public void setPaiementParCheque(boolean bCheque) {
		getBean().setPaiementParCheque(bCheque);
	}
	
	public void setStatusExoneration(boolean bStatus) {
		getBean().setStatusExoneration(bStatus);
	}
	
	public Date getDateAnnulation() {
		return getBean().getDateAnnulation();
	}
	
	public void setDateAnnulation(Date date) {
		getBean().setDateAnnulation(date);
	}
	
	public Date getDateDestruction () {
		return getBean().getDateDestruction();
	}
	
	public void setDateDestruction (Date date) {
		getBean().setDateDestruction(date);
	}
	
	public String getCommentaire () {
		return getBean().getCommentaire();
	}
	
	public void setCommentaire (String value) {
		getBean().setCommentaire(value);
	}
	
	public void setMotifDemandeExoneration(String value) {
		getBean().setMotifDemandeExoneration(value);
	}
	
	public void setReponseExoneration(String value) {
		getBean().setReponseExoneration(value);
	}

	public void setMotifAnnulation(String value) {
		getBean().setMotifAnnulation(value);
	}
	
	public void setDateDemandeExoneration (Date date) {
		getBean().setDateDemandeExoneration(date);
	}
	
	public void setDateReponseExoneration (Date date) {
		getBean().setDateReponseExoneration(date);
	}
	
	public void setExoneration (boolean exoneration) {
		getBean().setExoneration(exoneration);
	}
	
	public void setCodePostal(String code) {
		getBean().setCodePostal(code);
	}
	
	public void setImmatriculation(String imma) {
		getBean().setImatriculation(imma);
	}
	
	public void setImmatriculationEtrangere(boolean bFlag) {
		getBean().setImmatriculationSpeciale(bFlag);
	}
	
	public void setCodeNatinf(NatureInfractions natinf) {
		// Keeps the nature object cached and writes only its natinf code into the bean; null
		// clears the code.
		m_natureInfraction = natinf; 
		if (natinf!=null) {
			getBean().setCodeNatinf(natinf.getCodeNatinf());
		}
		else {
			getBean().setCodeNatinf(null);
		}
	}
	
	public NatureInfractions getNatureInfractions () throws UnauthorizedOperationException, DataAccessException {
		// A null code in the bean short-circuits the lookup, so no OID is built.
		if (m_natureInfraction==null) {
			String natinf = getBean().getCodeNatinf();
			if (natinf != null) {
				NatureInfractionsOID oid = new NatureInfractionsOID();
				oid.setCodeNatinf(natinf);
				if (oid.isValid()) {
					BusinessObjectManager mgr = (BusinessObjectManager)getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass));
					m_natureInfraction = mgr.getNatureInfractionsAccessor().get(oid);
				}
			}
		}
		return m_natureInfraction;
	}
	
	public String getMotifDemandeExoneration () {
		return getBean().getMotifDemandeExoneration();
	}

	public String getReponseExoneration () {
		return getBean().getReponseExoneration();
	}

	public String getMotifAnnulation () {
		return getBean().getMotifAnnulation();
	}
	
	public Date getDateDemandeExoneration () {
		return getBean().getDateDemandeExoneration();
	}

	public Date getDateReponseExoneration () {
		return getBean().getDateReponseExoneration();
	}
	
	public boolean getExoneration () {
		return getBean().getExoneration();
	}
	
	public Date getDateInfraction () {
		return getBean().getDateInfraction();
	}
	
	public void setDateInfraction (Date value) {
		getBean().setDateInfraction(value);
	}
	
	public void setRetraitPoint (boolean bFlag) {
		getBean().setRetraitDePoints(bFlag);
	}
	
	public boolean getRetraitPoint() {
		return getBean().getRetraitDePoints();
	}
	
	public void setPasRetraitPoint (boolean bFlag) {
		getBean().setPasDeRetraitDePoints(bFlag);
	}
	
	public boolean getPasRetraitPoint() {
		return getBean().getPasDeRetraitDePoints();
	}
	
	public Pays getPays() throws UnauthorizedOperationException, DataAccessException {
		// Country lookup by the bean's country code, cached after the first successful fetch.
		if (m_pays==null) {
			PaysOID oid = new PaysOID();
			oid.setCodePays(getBean().getCodePays());
			if (oid.isValid()) {
				BusinessObjectManager mgr = (BusinessObjectManager)getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass));
				m_pays = mgr.getPaysAccessor().get(oid);
			}
		}
		return m_pays;
	}
	
	public void setPays(Pays pays) throws UnauthorizedOperationException, DataAccessException {
		// Caches the country and mirrors its code into the bean, or clears the code for null.
		m_pays = pays;
		if (m_pays!=null) {
			getBean().setCodePays(pays.getCodePays());
		}
		else {
			getBean().setCodePays(null);
		}
	}
	
	public void setIdMarqueVehicule (MarqueVehicule marqueVehicule) {
		// Caches the brand and copies the id from its OID into the bean; null clears the bean id.
		m_marqueVehicule = marqueVehicule;
		if (m_marqueVehicule!=null) {
			MarqueVehiculeOID oid = (MarqueVehiculeOID)marqueVehicule.getOID();
			getBean().setIdMarqueVehicule(oid.getIdMarqueVehicule());
		} else {
			getBean().setIdMarqueVehicule(null);
		}
	}
	
	public void setTypeVehicule (TypeVehicule type) {
		// Same as the brand setter, for the vehicle type id.
		m_typeVehicule = type;
		if (m_typeVehicule!=null) {
			TypeVehiculeOID oid = (TypeVehiculeOID)type.getOID();
			getBean().setIdTypeVehicule(oid.getIdTypeVehicule());
		} else {
			getBean().setIdTypeVehicule(null);
		}
	}
	
	public void setCodeEtat (TaCodeEtat codeEtat) {
		// Caches the état code and stores its code in the bean; updateCodeEtat calls this with the
		// freshly looked-up code.
		m_codeEtat = codeEtat;
		if (m_codeEtat!=null) {
			TaCodeEtatOID oid = (TaCodeEtatOID)codeEtat.getOID();
			getBean().setCodeEtat(oid.getCodeEtat());
		} else {
			getBean().setCodeEtat(null);
		}
	}
	
	public void setOmp (Omp omp) {
		m_omp = omp;
		// The OMP's id is read from its OID and written to the bean.
		OmpOID oid = (OmpOID)omp.getOID();
		getBean().setIdOmp(oid.getIdOmp());
	}
	
	public void setTarif (TaTarif tarif) {
		// A non-null tarif stores its id; null stores the fixed literal id shown below instead of
		// clearing the field.
		m_tarif = tarif;
		if (m_tarif!=null) {
			TaTarifOID oid = (TaTarifOID)tarif.getOID();
			getBean().setIdTarif(oid.getIdTarif());
		}
		else {
			getBean().setIdTarif("_TARIF_INCONNU_");
		}
	}
	
	public void setService (Service service) {
		// Caches the service and stores its id, or clears the bean id for null.
		m_service = service;
		if (m_service!=null) {
			ServiceOID oid = (ServiceOID)service.getOID();
			getBean().setIdService(oid.getIdService());
		} else {
			getBean().setIdService(null);
		}
		
	}
	public void setLibelleVoie(String libelle) {
		getBean().setLibelleVoie(libelle);
	}
	
	public void setLibelleVille(String ville) {
		getBean().setVille(ville);
	}
	public void setNumVoie(String numVoie) {
		// Only a non-null value that differs from the current one arms geocoding, so repeating the
		// same number does not trigger a new lookup.
		if (numVoie!=null && !numVoie.equals(getNumVoie())) m_bOkGeocode = true;
		getBean().setNumVoie(numVoie);
	}

	public void setRue(Rue rue) throws UnauthorizedOperationException, DataAccessException {
		// Geocoding is armed only for a non-null rue that differs from the cached one under
		// Rue.equals.
		if (rue!=null && !rue.equals(m_rue)) m_bOkGeocode = true;
		m_rue = rue;
		if (m_rue!=null) {
			RueOID rueoid = (RueOID)m_rue.getOID();
			getBean().setIdRue(rueoid.getIdRue());
			// The street label, city and postal code are overwritten from the rue and its Ville,
			// keeping the bean's address text in line with the chosen street; a null rue leaves
			// them as they were.
			setLibelleVoie(m_rue.getLibelleClair());
			setLibelleVille(m_rue.getVille().getLibelleVille());
			setCodePostal(m_rue.getVille().getCodePostal());
		}
	}	
	
	public Rue getRue() throws UnauthorizedOperationException, DataAccessException {
		if (m_rue==null) {
			RueOID oid = new RueOID();
			oid.setIdRue(getBean().getIdRue());
			if (oid.isValid()) {
				BusinessObjectManager mgr = (BusinessObjectManager)getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass));
				m_rue = mgr.getRueAccessor().get(oid);
			}
		}
		return m_rue;
	}	
	
	public Ville getVille() throws UnauthorizedOperationException, DataAccessException {
		// The city is derived from the linked rue, so a Ta without a resolvable rue has no Ville.
		Rue rue = getRue();
		if (rue!=null) {
			return rue.getVille();
		}
		return null;
	}	
	
	public String getCodePostal() {
		return getBean().getCodePostal();
	}
	
	// Getters divers	
	public Agent getAgent() throws DataAccessException, UnauthorizedOperationException {
		// Loads the recording agent from the bean's agent id, with the same lazy caching pattern.
		if (m_agent==null) {
			AgentOID oid = new AgentOID();
			oid.setIdAgent(getBean().getIdAgent());
			if (oid.isValid()) {
				BusinessObjectManager mgr = (BusinessObjectManager)getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass));
				m_agent = mgr.getAgentAccessor().get(oid);
			}
		}
		return m_agent;
	}
	
	public Agent getAgentAnnulation() throws DataAccessException, UnauthorizedOperationException {
		// Same lookup for the agent stored as having cancelled the Ta.
		if (m_agentAnnulation==null) {
			AgentOID oid = new AgentOID();
			oid.setIdAgent(getBean().getIdAgentAnnulation());
			if (oid.isValid()) {
				BusinessObjectManager mgr = (BusinessObjectManager)getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass));
				m_agentAnnulation = mgr.getAgentAccessor().get(oid);
			}
		}
		return m_agentAnnulation;
	}

	public Agent getAgentDemandeExoneration() throws DataAccessException, UnauthorizedOperationException {
		// Same lookup for the agent who recorded the exemption request.
		if (m_agentDemandeExo==null) {
			AgentOID oid = new AgentOID();
			oid.setIdAgent(getBean().getIdAgentDemandeExoneration());
			if (oid.isValid()) {
				BusinessObjectManager mgr = (BusinessObjectManager)getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass));
				m_agentDemandeExo = mgr.getAgentAccessor().get(oid);
			}
		}
		return m_agentDemandeExo;
	}
	
	public Agent getAgentReponseExoneration() throws DataAccessException, UnauthorizedOperationException {
		// Same lookup for the agent who recorded the exemption answer.
		if (m_agentReponseExo==null) {
			AgentOID oid = new AgentOID();
			oid.setIdAgent(getBean().getIdAgentReponseExoneration());
			if (oid.isValid()) {
				BusinessObjectManager mgr = (BusinessObjectManager)getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass));
				m_agentReponseExo = mgr.getAgentAccessor().get(oid);
			}
		}
		return m_agentReponseExo;
	}

	// Setters divers	
	public void setAgentAnnulation(Agent agent) throws DataAccessException, UnauthorizedOperationException {
		m_agentAnnulation = agent;
		// The agent's OID supplies the id written into the bean.
		AgentOID oid = (AgentOID)m_agentAnnulation.getOID();
		getBean().setIdAgentAnnulation(oid.getIdAgent());
	}

	public void setAgentReponseExoneration(Agent agent) throws DataAccessException, UnauthorizedOperationException {
		// Caches the answering agent and stores its id, or clears it for null.
		m_agentReponseExo = agent;
		if (m_agentReponseExo!=null) {
			AgentOID oid = (AgentOID)m_agentReponseExo.getOID();
			getBean().setIdAgentReponseExoneration(oid.getIdAgent());
		}
		else {
			getBean().setIdAgentReponseExoneration(null);
		}
		
	}
	
	public void setAgentDemandeExoneration(Agent agent) throws DataAccessException, UnauthorizedOperationException {
		m_agentDemandeExo = agent;
		AgentOID oid = (AgentOID)m_agentDemandeExo.getOID();
		getBean().setIdAgentDemandeExoneration(oid.getIdAgent());
	}
	
	// Setters divers	
	public void setAgent(Agent agent) throws DataAccessException, UnauthorizedOperationException {
		// Caches the recording agent and stores its id, or clears it for null.
		m_agent = agent;
		if (m_agent!=null) {
			AgentOID oid = (AgentOID)m_agent.getOID();
			getBean().setIdAgent(oid.getIdAgent());
		}
		else {
			getBean().setIdAgent(null);
		}	
	}
	
	/** Renvoie la liste des identités associées au permis
	 * @return			the list of linked TaIdentite items
	 */
	public List getListIdentites() throws DataAccessException, UnauthorizedOperationException {
		// Returns a read-only view so that callers go through addIdentite and removeIdentite,
		// whose changes the SmartList records for save.
		return Collections.unmodifiableList(listIdentites());
	}
	
	protected List listIdentites() throws DataAccessException, UnauthorizedOperationException {
		// Loaded once and then kept; later changes are applied to this same tracked list.
		if (m_identitesPermis == null) {
			TaOID oid = (TaOID)getOID();
			// A Ta without an OID starts with an empty list and issues no query.
			if (oid==null) {
				m_identitesPermis = new SmartList();
			}
			else {
				TaIdentiteAccessor acc = getBusinessObjectManager().getTaIdentiteAccessor();
				m_identitesPermis = new SmartList(acc.getByTa(oid));
				// Each loaded identity gets a back-reference to this Ta instance.
				for (int i=0; i<m_identitesPermis.size(); i++) ((TaIdentite)m_identitesPermis.get(i)).setTa(this);
			}
		}
		return m_identitesPermis;
	}
	
	public void addIdentite(TaIdentite identite) throws DataAccessException, UnauthorizedOperationException {
       // The back-reference is set before adding so the identity is linked to this Ta when save
       // writes it.
       identite.setTa(this);
       listIdentites().add(identite);
	}
	
	public void removeIdentite(TaIdentite identite) throws DataAccessException, UnauthorizedOperationException {
       // The SmartList records the removal so that save can delete the identity.
       listIdentites().remove(identite);
	}
	
	protected List listReglementTa() throws DataAccessException, UnauthorizedOperationException {
		// Same lazy loading as the identities: no OID gives an empty list, otherwise payments are
		// fetched and linked back to this Ta.
		TaOID oid = (TaOID)getOID();
		if (m_reglementTa == null) {
			if (oid==null) {
				m_reglementTa = new SmartList();
			}
			else {
				ReglementTaAccessor acc = getBusinessObjectManager().getReglementTaAccessor();
				m_reglementTa = new SmartList(acc.getListPaiement(oid));
				for (int i=0; i<m_reglementTa.size(); i++) ((ReglementTa)m_reglementTa.get(i)).setTa(this);
			}
		}
		return m_reglementTa;
	}
	
	public void addReglementTa(ReglementTa reglementTa) throws DataAccessException, UnauthorizedOperationException {
		// Links the payment to this Ta before adding it to the tracked list.
		reglementTa.setTa(this);
		listReglementTa().add(reglementTa);
	}
	
	public void removeReglementTa(ReglementTa reglementTa) throws DataAccessException, UnauthorizedOperationException {
		listReglementTa().remove(reglementTa);
	}
	
	public void updateCodeEtat() throws  DataAccessException, UnauthorizedOperationException {
		// Derives the expected état code from the dates, the identities and the points flag; the
		// first matching branch wins and "1" is the default.
		String codeEtatN1 = "1";
		// With a transmission date set, "30" is chosen even if a payment or cancellation date is
		// also set; with no dates, one identity and no points withdrawal the result is "2".
		if (getDateTransmitionOmp() != null)  {  codeEtatN1 = "30"; }
		else if (getDatePaiement() != null )  {  codeEtatN1 = "31"; }
		else if (getDateAnnulation() != null)  { codeEtatN1 = "-1"; }
		else if (getListIdentites().size() != 0 && !getRetraitPoint()) { codeEtatN1 = "2"; }
		else if (getListIdentites().size() == 0 && getRetraitPoint()) { codeEtatN1 = "3"; }
		else if (getListIdentites().size() != 0 && getRetraitPoint()) { codeEtatN1 = "4"; }
		
		// When no code is loaded, the comparison uses a fixed literal that matches none of the
		// codes chosen above, so the lookup below runs.
		String codeEtat = "gjsg";
		if (getCodeEtat() != null) codeEtat = getCodeEtat().getCodeEtat();
		if (!codeEtat.equals(codeEtatN1)) {
			TaCodeEtatOID oid = new TaCodeEtatOID();
			oid.setCodeEtat(codeEtatN1);
			// The code is replaced only when it changed and its OID is valid; the new object comes
			// from the état-code accessor.
			if (oid.isValid()) {
				setCodeEtat((((BusinessObjectManager)getContext().get((businessObjectManagerClass == null ? (businessObjectManagerClass = classForName("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass))).getTaCodeEtatAccessor().get(oid)));
			}
		}
	}   
	
	public void save() throws DataAccessException,
	UnauthorizedOperationException {
		// The plain save also persists geocoding changes.
		save(true);
	}

	public void save(boolean isGeoCodeSaved) throws DataAccessException,
			UnauthorizedOperationException {
		// Authorization is checked before any state is changed or written.
		checkSaveAuthorization();
		// The état code is recomputed first so that the bean written last carries it.
		updateCodeEtat();
		
		// A carnet without an OID cannot supply an id, so saving is refused.
		if (m_carnet!=null) {
			TaCarnetOID oid = (TaCarnetOID)m_carnet.getOID();
			if (oid==null) {
				throw new DataAccessException("Id carnet manquant..."); // Si nouveau carnet
			}
			// An id already in the bean is kept; the carnet's id only fills an empty one.
			if (getBean().getIdCarnet()==null) {
				getBean().setIdCarnet(oid.getIdCarnet());
			}
		}
		
		// Every Ta must belong to a carnet, whether set as an object or as an id.
		if (getBean().getIdCarnet()==null) {
			throw new DataAccessException("Id carnet manquant...");
		}
		try {
			// Processor failures are logged as severe and do not stop the save.
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		// On first entry the carnet's used-Ta counter goes up by one and the carnet is saved, for
		// example from 4 to 5.
		if (m_bFirstSaisie) {
			if (m_carnet==null) getCarnet();
			long nbUse = m_carnet.getNbTaUtilises() + 1;
			m_carnet.setNbTaUtilises(nbUse);
			m_carnet.save();
		}
		
		// Identities are written only if the list was loaded; an untouched Ta skips this block.
		if (m_identitesPermis!=null) {
			// On délette d'abord ce qu'il y a à faire
			List removed = m_identitesPermis.getRemoved();
			for (int i=0; i<removed.size(); i++) {
				TaIdentite identite = (TaIdentite)removed.get(i);
				identite.delete();
			}
			List contents = m_identitesPermis.getContents();
			for (int i=0; i<contents.size(); i++) {
				TaIdentite identite = (TaIdentite)contents.get(i);
				identite.save();
			}
			m_identitesPermis.resetChange();
		}

		// Geo data is written only when geocode changed it and the caller asked for geo data to be
		// saved.
		if (m_bSaveGeocode && isGeoCodeSaved) {
			if (m_geo!=null) {
				m_geo.save();
			}
			else {
				// A detached GeoTa leaves m_geo null, so the stored one is reloaded by id and
				// deleted.
				GeoTa geo = getGeoTa();
				if (geo!=null) {
					geo.delete();
					m_geo = null;
				}
			}
			m_bSaveGeocode = false;
		}
		// The bean is saved last, after the carnet id and état code have been put into it.
		getBeanAccessor().save(getBean());
	}   
	
	public void delete() throws  DataAccessException,
			UnauthorizedOperationException {
		// Deletion requires the same authorization as saving.
		checkSaveAuthorization();
		try {
			deleteProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la suppression", e);
		}
		// Only a GeoTa already loaded in memory is deleted with the Ta.
		if (m_geo!=null) {
			m_geo.delete();
		}
		// The bean itself is removed after processors and geo data.
		getBeanAccessor().delete(getBean());
	}   
	
	public String getStatusEnClair() {
		// Builds a readable status from fragments that each start with ", "; if the état code is
		// missing the result is empty.
		String status = "Indefini";
		try {
			status = "";
			// Only a Ta with a resolvable état code gets a description.
			if (getCodeEtat() != null) {
				if (getDateAnnulation() != null) {
					Agent agentAnnulation = getAgentAnnulation();
					status += ", annulé le " + sdf.format(getDateAnnulation());
					status += " par " + agentAnnulation.getNom() + " " + agentAnnulation.getPrenom();
				}
				if ( getDateTransmitionOmp() != null)  {
					Omp omp = getOmp();
					status += ", transféré le " + sdf.format(getDateTransmitionOmp());
					status += " prés de l'OMP " + omp.getCodeAutorite();
				}
				if (getDatePaiement() != null) {
					status += ", reglé le " + sdf.format(getDatePaiement());
				} 
				else {
					// The waiting-for-payment note appears only when the Ta is neither paid,
					// transmitted nor cancelled.
					if (getDateTransmitionOmp() == null && getDateAnnulation() == null) status += ", en attente de réglement";
				}
				// The points fragment depends on the nature's retraitPoints flag; " non retenus"
				// is added when the Ta's pas-de-retrait flag is set.
				if (getNatureInfractions() != null && getNatureInfractions().getRetraitPoints()) {
					status += ", faisant l'objet d'un retrait de points";
					if (getPasRetraitPoint()) {
						status += " non retenus";
					}
				}
				if (getDateDemandeExoneration()!=null) {
					status += ", avec demande d'exonération le " + sdf.format(getDateDemandeExoneration());
				} 
			}
			// Drops the leading ", " of the first fragment, so fragments ", a" and ", b" give "a,
			// b".
			if (!status.equals("")) status = status.substring(2, status.length());
		} catch (DataAccessException e) {
			// Load failures replace the whole status with an error text embedding the exception.
			status = "En erreur [" + e + "]";
		} catch (UnauthorizedOperationException e) {
			status = "En erreur [" + e + "]";
		}
		return status;
	}

    /**
     * Lazily filled Class caches shared by all instances; each is set by classForName on first
     * use.
     */
    static Class taClass;
    static Class geoObjectClass;
    static Class businessObjectManagerClass;

    /**
     * Resolves a class by its fully qualified name for the caches above.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A missing class is rethrown as NoClassDefFoundError with the original exception kept
            // as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
