/*
 * Holds one Otv record on top of a bean reached through getBean(). Scalar getters and setters read
 * and write that bean directly. The street, monitoring establishment, habitation type, geocoding,
 * identities and events are loaded lazily through the BusinessObjectManager held by the context,
 * and cached in fields. The static property descriptors, gathered in DESCRIPTORS, give generic
 * code read access to these values on any bean that is an Otv or adapts to one. Changing the
 * street or street number arms m_bOkGeocode. geocode(Geocoder) then computes or clears the GeoOtv
 * position and arms m_bSaveGeocode, which save() consumes after writing the bean and its child
 * records.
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
import com.telroren.logipol.model.abstracted.AbstractOtv;
import com.telroren.logipol.model.accessor.OtvEvenementAccessor;
import com.telroren.logipol.model.accessor.OtvIdentiteAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.EtablissementOID;
import com.telroren.logipol.model.oid.GeoOtvOID;
import com.telroren.logipol.model.oid.OtvOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.TypeHabitationOID;

import java.awt.geom.Point2D;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

/**
 * Objet métier OTV
 */
public class Otv
	extends AbstractOtv
	implements IGeocodable {

	/** property NOM */
	public final static IStringPropertyDescriptor P_NOM = new StringPropertyDescriptor("NOM","Nom"){
		// Resolves the bean through getOtv, so an IAdaptable wrapper around an Otv works as well
		// as the Otv itself. A bean that is neither yields null rather than an exception.
		@Override
		public String stringValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getNom():null;
		}
		// Reports the value as set whenever the bean resolves to an Otv, even when the name itself
		// is null. Only a bean that does not resolve gives false. Every scalar descriptor below
		// follows this same rule.
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}		
	};
	
	/** property IDENTIFIANT */
	public final static IStringPropertyDescriptor P_IDENTIFIANT = new StringPropertyDescriptor("IDENTIFIANT","Identifiant"){
		// Same resolution as P_NOM: a non-resolving bean reads as null and an Otv reads its bean's
		// identifier unchanged.
		@Override
		public String stringValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getIdentifiant():null;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}		
	};

	/** property NUM_VOIE */
	public final static IStringPropertyDescriptor P_NUM_VOIE = new StringPropertyDescriptor("NUM_VOIE","Num. voie"){
		// Reads the stored street number. Writing it through setNumVoie, not through this
		// descriptor, is what arms geocoding.
		@Override
		public String stringValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getNumVoie():null;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}		
	};

	/** property LIBELLE_VOIE */
	public final static IStringPropertyDescriptor P_LIBELLE_VOIE = new StringPropertyDescriptor("LIBELLE_VOIE","Libellé voie"){
		// The label returned here is whatever the bean holds, which setRue overwrites with the
		// street's clear label when a street is assigned.
		@Override
		public String stringValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getLibelleVoie():null;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}		
	};

	/** property COMPLEMENT_ADRESSE */
	public final static IStringPropertyDescriptor P_COMPLEMENT_ADRESSE = new StringPropertyDescriptor("COMPLEMENT_ADRESSE","Cmplt. Adresse"){
		@Override
		public String stringValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getComplementAdresse():null;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}		
	};

	/** property VILLE */
	public final static IStringPropertyDescriptor P_VILLE = new StringPropertyDescriptor("VILLE","Ville"){
		// The city, like the postal code below, is copied from the street's city by setRue, but it
		// can also be set by hand through setVille.
		@Override
		public String stringValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getVille():null;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}		
	};

	/** property CODE_POSTAL */
	public final static IStringPropertyDescriptor P_CODE_POSTAL = new StringPropertyDescriptor("CODE_POSTAL","Code postal"){
		@Override
		public String stringValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getCodePostal():null;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}		
	};
	
	/** property CODE_IMMEUBLE */
	public final static IStringPropertyDescriptor P_CODE_IMMEUBLE = new StringPropertyDescriptor("CODE_IMMEUBLE","Code immeuble"){
		@Override
		public String stringValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getCodeImmeuble():null;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}		
	};
	
	/** property NOMBRE_CLE */
	public final static ILongPropertyDescriptor P_NOMBRE_CLE = new LongPropertyDescriptor("NOMBRE_CLE","Nombre de clé"){
		// A non-resolving bean reads as 0, which cannot be told apart from a real count of zero
		// without calling isPropertyValueSet.
		@Override
		public long longValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getNombreCle():0L;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}		
	};

	/** property DATE_DEPART */
	public final static IDatePropertyDescriptor P_DATE_DEPART = new DatePropertyDescriptor("DATE_DEPART","Date de départ"){
		// Returns the bean's Date as is, or null for a non-resolving bean; an Otv with no
		// departure date also gives null yet still counts as set.
		@Override
		public Date dateValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getDateDepart():null;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}		
	};
	
	/** property DATE_RETOUR */
	public final static IDatePropertyDescriptor P_DATE_RETOUR = new DatePropertyDescriptor("DATE_RETOUR","Date de retour"){
		@Override
		public Date dateValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getDateRetour():null;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}		
	};
	
	/** property OBSERVATIONS */
	public final static IStringPropertyDescriptor P_OBSERVATIONS = new StringPropertyDescriptor("OBSERVATIONS","Observations"){
		@Override
		public String stringValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getObservations():null;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}				
	};

	/** property ALARME */
	public final static IBooleanPropertyDescriptor P_ALARME = new BooleanPropertyDescriptor("ALARME","Alarme"){
		// A non-resolving bean reads as false, the same as an Otv whose alarm flag is off;
		// isPropertyValueSet is what separates the two cases.
		@Override
		public boolean booleanValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getAlarme():false;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}				
	};
	
	/** property PIEGES */
	public final static IBooleanPropertyDescriptor P_PIEGES = new BooleanPropertyDescriptor("PIEGES","Pieges"){
		@Override
		public boolean booleanValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getPieges():false;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}				
	};
	
	/** property ANIMAUX_CHIEN */
	public final static IBooleanPropertyDescriptor P_ANIMAUX_CHIEN = new BooleanPropertyDescriptor("CHIEN","Chien"){
		// The descriptor key is CHIEN rather than the constant's name, so lookups by key must use
		// that shorter string. The same holds for CHAT and AUTRES below.
		@Override
		public boolean booleanValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getAnimauxChien():false;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}				
	};

	/** property ANIMAUX_CHAT */
	public final static IBooleanPropertyDescriptor P_ANIMAUX_CHAT = new BooleanPropertyDescriptor("CHAT","Chat"){
		@Override
		public boolean booleanValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getAnimauxChat():false;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}				
	};
	
	/** property ANIMAUX_AUTRES */
	public final static IBooleanPropertyDescriptor P_ANIMAUX_AUTRES = new BooleanPropertyDescriptor("AUTRES","Autres"){
		@Override
		public boolean booleanValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getAnimauxAutres():false;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}				
	};
	
	/** property ANIMAUX_AUTRES_DESCRIPTION */
	public final static IStringPropertyDescriptor P_ANIMAUX_AUTRES_DESCRIPTION = new StringPropertyDescriptor("ANIMAUX_AUTRES_DESCRIPTION","Autres description"){
		// Unlike the three animal flags above, this descriptor's key matches its constant name.
		@Override
		public String stringValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getAnimauxAutresDescription():null;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}				
	};

	/** property AUTORISATION_PENETRER */
	public final static IBooleanPropertyDescriptor P_AUTORISATION_PENETRER = new BooleanPropertyDescriptor("AUTORISATION_PENETRER","Autorisation de pénétrer"){
		@Override
		public boolean booleanValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getAutorisationPenetrer():false;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}				
	};

	/** property PERSONNE_DEPOSITAIRE_CLES */
	public final static IBooleanPropertyDescriptor P_PERSONNE_DEPOSITAIRE_CLES = new BooleanPropertyDescriptor("PERSONNE_DEPOSITAIRE_CLES","Personne dépositaire des clés"){
		@Override
		public boolean booleanValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getPersonneDepositaireCles():false;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}				
	};

	/** property PERSONNE_IDENTIQUE_AUTORISEE */
	public final static IBooleanPropertyDescriptor P_PERSONNE_IDENTIQUE_AUTORISEE = new BooleanPropertyDescriptor("PERSONNE_IDENTIQUE_AUTORISEE","Personne identique autorisée à entrer"){
		@Override
		public boolean booleanValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null?otv.getPersonneIdentiqueAutorisee():false;
		}
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			return otv!=null;
		}				
	};


	/**
	 * Exposes the geocoding as the IGeoObject obtained by adapting the Otv's GeoOtv. Unlike the
	 * scalar descriptors, it may reach the database through getGeoOtv. Checked data and
	 * authorization exceptions are rethrown wrapped in WrappedException, the only exception these
	 * descriptor methods declare.
	 */
	public final static IObjectPropertyDescriptor P_GEO_OBJECT = new ObjectPropertyDescriptor("GEO_OBJECT", "Description géographique"){
		
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);			
			if ( otv != null ){
				try {
					GeoOtv geoOtv = otv.getGeoOtv();
					// Counts as set only when a GeoOtv exists and it adapts to IGeoObject. A
					// GeoOtv that offers no IGeoObject adapter counts as unset.
					return geoOtv != null && geoOtv.getAdapter( IGeoObject.class ) != null;
				} catch (DataAccessException e) {
					throw new WrappedException(e);
				} catch (UnauthorizedOperationException e) {
					throw new WrappedException(e);
				}				
			}			
			return false;
		}
		
		@Override
		public String valueAsString(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			if ( otv != null ){
				try {
					GeoOtv geoOtv = otv.getGeoOtv();
					if ( geoOtv == null ) {
						return null;
					}
						
					// The adapter result is cast to IGeoObject. A null adapter ends with null
					// instead of text.
					IGeoObject oGeoObject = (IGeoObject) 
						geoOtv.getAdapter( IGeoObject.class );
					if ( oGeoObject == null ) {
						return null;
					}
					// geoAsText supplies the text form of the geometry for this descriptor.
					return oGeoObject.geoAsText();
				} catch (DataAccessException e) {
					throw new WrappedException(e);
				} catch (UnauthorizedOperationException e) {
					throw new WrappedException(e);
				}				
			}
			return null;
		}
		
		
		
		@Override
		public Object objectValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			if ( otv != null ){
				try {
					GeoOtv geoOtv = otv.getGeoOtv();
					if ( geoOtv == null ) {
						return null;
					}
					
					// Returns the adapter itself, or null when the GeoOtv offers none; a missing
					// Otv or GeoOtv also gives null.
					return (IGeoObject) 
						geoOtv.getAdapter( IGeoObject.class );
				} catch (DataAccessException e) {
					throw new WrappedException(e);
				} catch (UnauthorizedOperationException e) {
					throw new WrappedException(e);
				}				
			}
			return null;
		}
		
	};
	
	/** property TYPE_HABITATION_OBJECT */
	public final static IObjectPropertyDescriptor P_TYPE_HABITATION_OBJECT = new ObjectPropertyDescriptor("TYPE_HABITATION_OBJECT", "Type habitation"){
		
		// Presence is tested by actually loading the type through getTypeHabitation. On the first
		// call for a bean with a valid type id, this queries the TypeHabitation accessor.
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			if ( otv != null ) {
				// FIXME (descripteurs) je ne veux pas provoquer de chargement d'un objet déclaré comme lien ==> il faudrait avoir une méthode "isLoaded" pour vérifier que
				// c'est bien une proxy-chose avec un OID renseigné ==> l'utiliser ensuite dans cette classe
				try {
					// A null result covers both an invalid stored id and an id the accessor could
					// not find.
					TypeHabitation typeHabitation = otv.getTypeHabitation();
					return typeHabitation != null; 
				} catch (DataAccessException e) {
					throw new WrappedException(e);
				} catch (UnauthorizedOperationException e) {
					throw new WrappedException(e);
				}
			}
			return false;
		}
		
		@Override
		public String valueAsString(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			if ( otv != null ){
				
				try {
					// Like objectValue, this returns null when the OTV has no habitation type.
					TypeHabitation typeHabitation = otv.getTypeHabitation();
					return typeHabitation != null ? typeHabitation.getLibelle() : null;
				} catch (DataAccessException e) {
					throw new WrappedException(e);
				} catch (UnauthorizedOperationException e) {
					throw new WrappedException(e);
				}				
			}
			return null;
		}
		
		@Override
		public Object objectValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			if ( otv != null ){
				
				try {
					// Returns the cached or freshly loaded TypeHabitation. It is null when no
					// valid type id is stored.
					return otv.getTypeHabitation();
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
	 * Mirrors the habitation-type descriptor for the monitoring establishment, using the
	 * establishment's raison sociale as its text form.
	 */
	public final static IObjectPropertyDescriptor P_ETABLISSEMENT_OBJECT = new ObjectPropertyDescriptor("ETABLISSEMENT_OBJECT", "Etablissement de surveillance"){
		
		@Override
		public boolean isPropertyValueSet(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			if ( otv != null ) {
				// FIXME (descripteurs) je ne veux pas provoquer de chargement d'un objet déclaré comme lien ==> il faudrait avoir une méthode "isLoaded" pour vérifier que
				// c'est bien une proxy-chose avec un OID renseigné ==> l'utiliser ensuite dans cette classe
				try {
					// Loading the establishment may query the Etablissement accessor the first
					// time. After that the cached m_surveillance answers.
					Etablissement etablissement = otv.getEtablissementSurveillance();
					return etablissement != null; 
				} catch (DataAccessException e) {
					throw new WrappedException(e);
				} catch (UnauthorizedOperationException e) {
					throw new WrappedException(e);
				}
			}
			return false;
		}
		
		@Override
		public String valueAsString(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			if ( otv != null ){
				
				try {
					Etablissement etablissement = otv.getEtablissementSurveillance();
					// The text form is the raison sociale. A missing establishment gives null,
					// just as objectValue does.
					return etablissement != null ? etablissement.getRaisonSociale() : null;
				} catch (DataAccessException e) {
					throw new WrappedException(e);
				} catch (UnauthorizedOperationException e) {
					throw new WrappedException(e);
				}				
			}
			return null;
		}
		
		@Override
		public Object objectValue(Object bean) throws WrappedException {
			Otv otv = getOtv(bean);
			if ( otv != null ){
				
				try {
					// Returns the establishment object itself, or null when the bean holds no
					// valid establishment id.
					return otv.getEtablissementSurveillance();
				} catch (DataAccessException e) {
					throw new WrappedException(e);
				} catch (UnauthorizedOperationException e) {
					throw new WrappedException(e);
				}				
			}
			return null;
		}
		
		
	};

	
	/** descripteurs de proprietes */
	public static IPropertyDescriptorSet DESCRIPTORS = new PropertyDescriptorSet(new IPropertyDescriptor[]{ 
			P_IDENTIFIANT, 
			P_NOM,
			P_NUM_VOIE,
			P_LIBELLE_VOIE,
			P_COMPLEMENT_ADRESSE,
			P_VILLE,
			P_CODE_POSTAL,
			P_CODE_IMMEUBLE,
			P_NOMBRE_CLE,
			P_DATE_DEPART,
			P_DATE_RETOUR,
			P_OBSERVATIONS,
			P_ALARME,
			P_PIEGES,
			P_ANIMAUX_CHIEN,
			P_ANIMAUX_CHAT,
			P_ANIMAUX_AUTRES,
			P_ANIMAUX_AUTRES_DESCRIPTION,
			P_AUTORISATION_PENETRER,
			P_PERSONNE_DEPOSITAIRE_CLES,
			P_PERSONNE_IDENTIQUE_AUTORISEE,
			P_TYPE_HABITATION_OBJECT,
			P_ETABLISSEMENT_OBJECT,
			P_GEO_OBJECT
	});
	
	// Integrity (constraintes) elements
	
	protected Rue m_rue;
	/**
	 * Cached establishment. It is filled on the first getEtablissementSurveillance call or by its
	 * setter, which also writes the matching id into the bean.
	 */
	protected Etablissement m_surveillance;
	/**
	 * Cached habitation type. It is kept in step with the bean's type id by setTypeHabitation.
	 */
	protected TypeHabitation m_typeHabitation;
	
	/** géocodage */
	protected GeoOtv m_oGeoOtv;
	
	// non editable data
		
	protected SmartList m_otvIdentites;
	
	/**
	 * Null until listEvenements first runs. save() skips event persistence entirely while it stays
	 * null, so events that were never loaded are not re-saved.
	 */
	protected SmartList m_otvEvenement;
	
	// evenement du jour ?
	protected boolean m_bEvenement = false;

	// ok geocodage () ... permet de déclancher le géocodage // voir setRue
	protected boolean m_bOkGeocode = false;
	// si m_oGeoOtv, initialiser à true pour sauver.
	protected boolean m_bSaveGeocode = false;

	/**
	 * Constructeur
	 * @param context
	 */
	protected Otv(IContext context) {
		// The context passed here later supplies the BusinessObjectManager that every lazy loader
		// in this class looks up.
		super(context);
	}

	/**
	 * Does nothing; the fields keep their declared defaults.
	 */
	protected void initObject(){
	}

	/** tente de geocoder  */
	public void geocode(Geocoder geocoder) {
		// Data, authorization and wrapped failures are all logged as warnings instead of
		// propagating. The caller gets no signal of whether a position was found.
		try {
			GeoOtv oGeoOtv =null;
			boolean bCreate = false;
			Point2D point = null;
			// Nothing happens unless setRue or setNumVoie armed m_bOkGeocode since the last call.
			// The flag is cleared at the end in every case, so a second call without a new change
			// does no work.
			if(m_bOkGeocode) {
				oGeoOtv = getGeoOtv();
				// A missing GeoOtv is created fresh, but it is attached to this Otv only once the
				// geocoder returns a point.
				bCreate = (oGeoOtv==null);
				if(bCreate) {
					oGeoOtv = getBusinessObjectManager().createGeoOtv();
				}
							
					// The geocoder receives the current street, loaded lazily if needed, and the
					// street number before geocode() runs.
					geocoder.setRue(getRue());
					geocoder.setNumero(getNumVoie());
					point = null;
					point = geocoder.geocode();
					if(point!=null) {
						// A newly created GeoOtv starts unlocked and is linked through setGeoOtv,
						// so save() later finds it in m_oGeoOtv.
						if(bCreate){
								oGeoOtv.setLock(false);
								setGeoOtv(oGeoOtv);
						}
						if(!oGeoOtv.isLocked()){
							// la position n'est mise à jour que si le géocodage n'est pas verrouillé
							oGeoOtv.setX(point.getX());
							oGeoOtv.setY(point.getY());
						}
					} else {
						// When the geocoder returns no point, a GeoOtv created in this call stays
						// unattached. An existing one is dropped from the cache only if unlocked,
						// and save() then turns that into a deletion of the stored row.
						if(!bCreate) {
							if(!oGeoOtv.isLocked()){
								// si on ne peut pas géocoder, on supprimera le précédent géocodage s'il n'était pas verrouillé
								setGeoOtv(null);
							}
						}
					}
					// Armed after every attempt that reached the geocoder, so the next save()
					// either writes m_oGeoOtv or deletes the stored geocoding.
					m_bSaveGeocode = true;
			}
		}
		catch (DataAccessException e) {
			defaultLogger().log(Level.WARNING, "Erreur géocoadge : "+e.getMessage(), e);
		} catch (UnauthorizedOperationException e) {
			defaultLogger().log(Level.WARNING, "Erreur géocoadge : "+e.getMessage(), e);
		} catch (WrappedException e){
			// The log message uses the wrapped cause's message, while the whole WrappedException
			// is still attached to the log record.
			Throwable orgException = e.getCause();
			defaultLogger().log(Level.WARNING, "Erreur géocoadge : "+orgException.getMessage(), e);
		}		
		// Cleared even after a logged failure, so a failed geocode is not retried until the street
		// or number changes again.
		m_bOkGeocode = false;
	}

	/**
	 * Accepts an Otv, or an IAdaptable that can supply one. Any other value, including null, gives
	 * null, which the descriptors treat as "not set".
	 */
	protected static Otv getOtv(Object bean) {
		if (bean instanceof Otv){
			return (Otv)bean;
		}
		if (bean instanceof IAdaptable){
			// The adapter's answer is cast to Otv, so an adapter returning some other type for
			// Otv.class would throw ClassCastException here.
			return (Otv)((IAdaptable)bean).getAdapter( Otv.class );
		}
		return null;
	}


	// Properties descriptors  /////////////////////////////////////////////////

	/** @return les descripteurs de la classe. */
	protected IPropertyDescriptorSet createPropertyDescriptorSet() {
		// Every instance returns the shared static DESCRIPTORS; no set is built per object.
		return DESCRIPTORS;
	}
	

	// Business methods  ///////////////////////////////////////////////////////
	
	
	/** determine s'il y a un evenement du jour pour cette adrresse  */
	public boolean getEvenementToday(){ return m_bEvenement; }
	/** fixe l'existence d'un evenement du jour pour cette adresse  */
	public void setEvenementToday(boolean bFlag){ m_bEvenement = bFlag; }

	/** fixe le geocodage */
	public void setGeoOtv(GeoOtv oGeoOtv) throws DataAccessException {
		// Also points the GeoOtv back at this Otv. Passing null only drops the cached reference.
		// The stored row is not touched until save() runs with m_bSaveGeocode set.
		m_oGeoOtv = oGeoOtv;
		if(m_oGeoOtv!=null) {
			m_oGeoOtv.setOtv(this);
		}		
	}
	/** recupere le geocodage si existe  */		
	public GeoOtv getGeoOtv() throws DataAccessException, UnauthorizedOperationException  {
		// An empty cache triggers a lookup keyed by this Otv's id through the GeoOtv accessor. If
		// that lookup finds nothing, the cache stays null and the lookup runs again on the next
		// call.
		if(m_oGeoOtv==null) {
			GeoOtvOID geo_oid = new GeoOtvOID();
			geo_oid.setIdOtv(getBean().getIdOtv());
			m_oGeoOtv = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).getGeoOtvAccessor().get(geo_oid);
		}
		return m_oGeoOtv;
	}

	/** retourne le gestionnaire des objets métier */
	protected BusinessObjectManager getBusinessObjectManager(){
		return (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
	}

	/** les identitées des responsables de cet OTV */
	public List getListIdentites() throws DataAccessException, UnauthorizedOperationException {
		// Returns a read-only view of the cached list. Changes must go through addIdentite and
		// removeIdentite so that save() sees them.
		return Collections.unmodifiableList(listIdentites());
	}
	
	/** les identitées des responsables de cet OTV */
	protected List listIdentites() throws DataAccessException, UnauthorizedOperationException {
		// Loads only once. An Otv without an OID gets an empty list; otherwise its identities are
		// fetched by OID and each is pointed back at this instance. Later calls return the same
		// SmartList.
		OtvOID otv_oid = (OtvOID)getOID();
		if (m_otvIdentites == null) {
			if(otv_oid==null) {
				m_otvIdentites = new SmartList();
			} else {
				OtvIdentiteAccessor acc = getBusinessObjectManager().getOtvIdentiteAccessor();
				m_otvIdentites = new SmartList( acc.getByOtv(otv_oid) );
				// Setting the back-reference makes every loaded identity share this exact Otv
				// instance rather than a separately loaded copy.
				for(int i=0; i<m_otvIdentites.size(); i++){
					OtvIdentite otv_identite = ((OtvIdentite)m_otvIdentites.get(i));
					otv_identite.setOtv(this);
				}				
			}
		}
		return m_otvIdentites;
	}

	/** ajoute une identité */
	public void addIdentite(OtvIdentite otv_identite) throws DataAccessException, UnauthorizedOperationException {
		// The back-reference is set before the identity joins the list, so it is already linked
		// when save() persists it.
		otv_identite.setOtv(this);
		listIdentites().add(otv_identite);
	}
	
	/** retire une identité */
	public void removeIdentite(OtvIdentite otv_identite) throws DataAccessException, UnauthorizedOperationException {
		// Removal goes through the SmartList, whose getRemoved() later feeds the deletions
		// performed in save().
		listIdentites().remove(otv_identite);
	}
	
	/** la liste des evenements declaré pour cet OTV */
	public List getListEvenements() throws DataAccessException, UnauthorizedOperationException {
		// Sorts the cached list itself, so the stored order of m_otvEvenement changes too. Only
		// then is a read-only view returned.
		List list = listEvenements();
		Collections.sort(list,  new Comparator() {
	        public int compare(Object arg0, Object arg1) {
	        	OtvEvenement e0 = (OtvEvenement)arg0;
	        	OtvEvenement e1 = (OtvEvenement)arg1;

	        	Date d0 = e0.getDateFait();
	        	Date d1 = e1.getDateFait();

	        	// Ascending by getDateFait, so the earliest event comes first. For example, events
	        	// dated the 3rd and the 1st come back in the order 1st, 3rd.
	        	return d0.compareTo(d1);
	        }
		});
		return Collections.unmodifiableList(list);
	}
	
	/** la liste des evenements declaré pour cet OTV */
	protected List listEvenements() throws DataAccessException, UnauthorizedOperationException {
		// Same lazy pattern as listIdentites: empty for an Otv without an OID, otherwise fetched
		// by OID once, with every event pointed back at this instance.
		OtvOID otv_oid = (OtvOID)getOID();
		if (m_otvEvenement == null) {
			if(otv_oid==null) {
				m_otvEvenement = new SmartList();
			} else {
				OtvEvenementAccessor acc = getBusinessObjectManager().getOtvEvenementAccessor();
				m_otvEvenement = new SmartList( acc.getByOtv(otv_oid) );
				for(int i=0; i<m_otvEvenement.size(); i++){
					OtvEvenement otv_event = ((OtvEvenement)m_otvEvenement.get(i));
					otv_event.setOtv(this);
				}				
			}
		}
		return m_otvEvenement;
	}

	/** ajout un evenement */
	public void addEvenement(OtvEvenement otv_event) throws DataAccessException, UnauthorizedOperationException {
		// The event is linked to this Otv before it is added, so it is saved with the right
		// parent.
		otv_event.setOtv(this);
		
		listEvenements().add(otv_event);
	}	

	/** retire un evenement */
	public void removeEvenement(OtvEvenement otv_event) throws DataAccessException, UnauthorizedOperationException {
		// The removed event is tracked by the SmartList and deleted during the next save().
		listEvenements().remove(otv_event);
	}	
	
	public Etablissement getEtablissementSurveillance() throws DataAccessException, UnauthorizedOperationException {
		// The establishment is loaded only when the bean's establishment id makes the OID valid.
		// Otherwise null is returned and the check repeats on the next call.
		if(m_surveillance==null) {
			EtablissementOID oid = new EtablissementOID();
			oid.setIdEtablissement(getBean().getIdEtablissement());
			if(oid.isValid()){
				m_surveillance = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).getEtablissementAccessor().get(oid);
			}
		}
		return m_surveillance;
	}
	
	/**
	 * Keeps the cached object and the bean's foreign id in step. Passing null clears both.
	 */
	public void setEtablissementSurveillance(Etablissement oEtab) throws DataAccessException, UnauthorizedOperationException {
		m_surveillance = oEtab;
		if(oEtab!=null){
			// The establishment's OID is cast to EtablissementOID and its id is copied into the
			// bean.
			EtablissementOID oid =(EtablissementOID)oEtab.getOID();
			getBean().setIdEtablissement(oid.getIdEtablissement());
		} else {
			getBean().setIdEtablissement(null);
		}
	}									
	
	/**
	 * Same pattern as the establishment: the type is loaded only for a valid stored id, and the
	 * loaded object is cached.
	 */
	public TypeHabitation getTypeHabitation() throws DataAccessException, UnauthorizedOperationException {
		if(m_typeHabitation==null) {
			TypeHabitationOID oid = new TypeHabitationOID();
			oid.setIdTypeHabitation(getBean().getIdTypeHabitation());
			if(oid.isValid()){
				m_typeHabitation = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).getTypeHabitationAccessor().get(oid);
			}
		}
		return m_typeHabitation;
	}
	
	/**
	 * Keeps the cached type and the bean's type id in step. Passing null clears both.
	 */
	public void setTypeHabitation(TypeHabitation oTyp) throws DataAccessException, UnauthorizedOperationException {
		m_typeHabitation = oTyp;
		if(oTyp!=null){
			TypeHabitationOID oid =(TypeHabitationOID)oTyp.getOID();
			getBean().setIdTypeHabitation(oid.getIdTypeHabitation());
		} else {
			getBean().setIdTypeHabitation(null);
		}
	}	
	
	
	/**
	 * Retourne la rue associée à l'otv (null s'il n'y en a pas).
	 * @return Rue
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public Rue getRue() throws DataAccessException, UnauthorizedOperationException {
		// On an empty cache, builds a RueOID from the bean's street id and asks the Rue accessor
		// for it. A null answer leaves the cache empty, so the lookup repeats on later calls.
		if(m_rue==null) {
			RueOID rue_oid = new RueOID();
			rue_oid.setIdRue(getBean().getIdRue());
			m_rue = ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).getRueAccessor().get(rue_oid);
		}
		return m_rue;		 
	}

	/**
	 * Affecte une rue à l'otv	
	 * @param rue
	 */
	public void setRue(Rue rue) {

		// Compares against the cached m_rue only, so on an Otv whose street was never loaded, any
		// non-null street arms geocoding. Setting the same street again, or clearing it with null,
		// leaves the flag unchanged.
		if ( rue != null && ! rue.equals( this.m_rue ) ) {
			m_bOkGeocode = true;
		}

		this.m_rue = rue;
		if( this.m_rue!=null ) {
			try {			
				// Copies the street id, clear label, postal code and city name into the bean, so
				// the address fields follow the chosen street. A failure partway is printed, and
				// the fields already copied stay as they are.
				getBean().setIdRue( ((RueOID)this.m_rue.getOID()).getIdRue() );
				getBean().setLibelleVoie( this.m_rue.getLibelleClair() );
				getBean().setCodePostal( this.m_rue.getVille().getCodePostal() );
				getBean().setVille( this.m_rue.getVille().getLibelleVille() );			
			} catch (DataAccessException e) {
				e.printStackTrace();
			} catch (UnauthorizedOperationException e) {
				e.printStackTrace();
			}
		} else {
			// Clearing the street nulls only the id. The label, postal code and city keep their
			// previous values.
			getBean().setIdRue(null);
		}
	}	
	
	public String getNumVoie(){
		return getBean().getNumVoie();
	}
	
	public void setNumVoie(String v){
		// A non-null number that differs from the stored one arms geocoding. For example, changing
		// "12" to "12 bis" arms it, while setting null clears the number without arming it.
		if ( v != null && ! v.equals( getNumVoie() ) ) {
			m_bOkGeocode = true;
		}
		getBean().setNumVoie(v);
	}
	
	/** Retourne l'identifiant de l'OTV */
	public String getIdentifiant(){
		return getBean().getIdentifiant();
	}	
	
	/** Retourne le libellé de la voie concernée par l'OTV */
	public String getLibelleVoie(){
		return getBean().getLibelleVoie();
	}
	
	/** Saisit le libellé de la voie concernée par l'OTV */
	public void setLibelleVoie(String v) {
		getBean().setLibelleVoie(v);
	}
	
	/** Retourne le complément d'adresse (ex : batiment) */
	public String getComplementAdresse(){
		return getBean().getComplementAdresse();
	}
	
	/** Saisit le complément d'adresse (ex : batiment) */
	public void setComplementAdresse(String v) {
		getBean().setComplementAdresse(v);
	}
	
	/** Retourne le code postal de l'adresse de l'OTV */
	public String getCodePostal() {
		return getBean().getCodePostal();
	}	
	
	/** Saisit le code postal de l'adresse de l'OTV */
	public void setCodePostal(String v) {
		getBean().setCodePostal(v);
	}	
	
	/** Retourne la ville de l'OTV */
	public String getVille() {
		return getBean().getVille();
	}	
	
	/** Saisit la ville de l'OTV */
	public void setVille(String v) {
		getBean().setVille(v);
	}	
	
	/** Retourne le nom associé à l'OTV */
	public String getNom() {
		return getBean().getNom();
	}	
	
	/** Saisit de le nom associé à l'OTV */
	public void setNom(String v) {
		getBean().setNom(v);
	}	
	
	/** Retourne le code de l'immeuble */
	public String getCodeImmeuble() {
		return getBean().getCodeImmeuble();
	}	
	
	/** Saisit le code immeuble */ 
	public void setCodeImmeuble(String v) {
		getBean().setCodeImmeuble(v);
	}	
	
	/** Retourne le nombre de clés */
	public long getNombreCle() {
		return getBean().getNombreCle();
	}	
	
	/** Saisit le nombre de clés */
	public void setNombreCle(long v) {
		getBean().setNombreCle(v);
	}
	
	/** Retourne la date de départ sous surveillance */
	public Date getDateDepart() {
		return getBean().getDateDepart();
	}
	
	/** Saisit la date de départ sous surveillance */
	public void setDateDepart(Date d) {
		getBean().setDateDepart(d);
	}
	
	/** Retourne la date de la fin de la surveillance */
	public Date getDateRetour() {
		return getBean().getDateRetour();
	}
	
	/** Saisit la date de la fin de la surveillance */
	public void setDateRetour(Date d) {
		getBean().setDateRetour(d);
	}
	
	/** Retourne l'observation */
	public String getObservations() {
		return getBean().getObservations();
	}	
	
	/** Saisit le commentaire/l'obervation */
	public void setObservations(String v) {
		getBean().setObservations(v);
	}	
	
	/** Retourne true s'il y a une alarme */
	public boolean getAlarme() {
		return getBean().getAlarme();
	}
	
	/** Indique s'il y a une alarme */
	public void setAlarme(boolean b) {
		getBean().setAlarme(b);
	}
	
	/** Retourne true s'il y a des pièges */
	public boolean getPieges(){
		return getBean().getPieges();
	}
	
	/** Indique s'il y a des pièges */
	public void setPieges(boolean b) {
		getBean().setPieges(b);	
	}
	
	/** Retourne true s'il y a des chiens */
	public boolean getAnimauxChien() {
		return getBean().getAnimauxChien();
	}
	
	/** Indique s'il y a des chiens */
	public void setAnimauxChien(boolean b) {
		getBean().setAnimauxChien(b);
	}
	
	/** Retourne true s'il y a des chats */
	public boolean getAnimauxChat() {
		return getBean().getAnimauxChat();
	}	
	
	/** Indique s'il y a des chats */
	public void setAnimauxChat(boolean b) {
		getBean().setAnimauxChat(b);
	}
	
	/** Retourne true s'il y a d'autres animaux */
	public boolean getAnimauxAutres() {
		return getBean().getAnimauxAutres();
	}
	
	/** Indique s'il y a d'autres animaux */
	public void setAnimauxAutres(boolean b) {
		getBean().setAnimauxAutres(b);
	}
	
	/** Retourne true si les agents de polices sont autorisés à pénétrer */
	public boolean getAutorisationPenetrer() {
		return getBean().getAutorisationPenetrer();
	}	
	
	/** Indique si les agents de police sont autorisés à pénétrer */
	public void setAutorisationPenetrer(boolean b) {
		getBean().setAutorisationPenetrer(b);
	}
	
	/** Retourne la description des autres animauxx */
	public String getAnimauxAutresDescription() {
		return getBean().getAnimauxAutresDescription();
	}	
	
	/** Saisit la description des autres animaux */
	public void setAnimauxAutresDescription(String v) {
		getBean().setAnimauxAutresDescription(v);
	}	
	
	/** Retourne true s'il y une personnes déposites des clés */
	public boolean getPersonneDepositaireCles() {
		return getBean().getPersonneDepositaireCles();
	}
	
	
	/**
	 * Retourne la personne autorisée (null s'il n'y en a pas)
	 */
	public OtvIdentite getPersonneAutorisee() throws DataAccessException, UnauthorizedOperationException {
		// Returns the first identity, in list order, whose quality marks it as the authorised
		// person. Later identities with the same mark are ignored.
		List listIdentites = listIdentites();
		OtvIdentite oID = null; 
		for( int i=0; i<listIdentites.size(); i++ ){
			OtvIdentite oCur = (OtvIdentite)listIdentites.get( i );
			// Each identity's getQualiteOtv() is dereferenced directly, so every loaded identity
			// is expected to carry a quality.
			if(oCur.getQualiteOtv().isPersonneAutorise()){
				oID = oCur;
				break;
			}
		}
		return oID;
	}
	
	/**
	 * Retourne la personne à prévenir (null s'il n'y en a pas)
	 */
	public OtvIdentite getPersonnePrevenir() throws DataAccessException, UnauthorizedOperationException {
		// Same first-match scan as getPersonneAutorisee, this time for the person to notify.
		List listIdentites = listIdentites();
		OtvIdentite oID = null; 
		for( int i=0; i<listIdentites.size(); i++ ){
			OtvIdentite oCur = (OtvIdentite)listIdentites.get( i );
			if(oCur.getQualiteOtv().isPersonnePrevenir()){
				oID = oCur;
				break;
			}
		}
		return oID;
	}
	
	/**
	 * Retourne le lieu où se trouve le propriétaire pendant son absence (null s'il n'y en a pas)
	 */
	public OtvIdentite getLieuAbsence() throws DataAccessException, UnauthorizedOperationException {
		// First-match scan for the identity whose quality flags it as the owner's location during
		// absence.
		List listIdentites = listIdentites();
		OtvIdentite oID = null; 
		for( int i=0; i<listIdentites.size(); i++ ){
			OtvIdentite oCur = (OtvIdentite)listIdentites.get( i );
			if(oCur.getQualiteOtv().isAbsenceProprietaire()){
				oID = oCur;
				break;
			}
		}
		return oID;
	}
	
	/**
	 * Recupere le propriétaire (null s'il n'y en a pas)
	 */
	public OtvIdentite getProprietaire() throws DataAccessException, UnauthorizedOperationException {
		// First-match scan for the owner. null means no identity in the list carries the owner
		// quality.
		List listIdentites = listIdentites();
		OtvIdentite oID = null; 
		for( int i=0; i<listIdentites.size(); i++ ){
			OtvIdentite oCur = (OtvIdentite)listIdentites.get( i );
			if(oCur.getQualiteOtv().isProprietaire()){
				oID = oCur;
				break;
			}
		}
		return oID;
	}
	
	/**
	 * Indique s'il y a une personne dépositaire des clés
	 * @param b
	 */
	public void setPersonneDepositaireCles( boolean b ) {
		getBean().setPersonneDepositaireCles(b);
	}
	
	public boolean getPersonneIdentiqueAutorisee() {
		return getBean().getPersonneIdentiqueAutorisee();
	}
	
	/**
	 * Indique s'il existe des tiers identiques (identitée, voiture, ....) autorisé à rentrer  
	 * @param b
	 */
	public void setPersonneIdentiqueAutorisee( boolean b ) {
		getBean().setPersonneIdentiqueAutorisee(b);
	}
	
	/**
	 * Recupere la date de création/horodatage   
	 */
	public Date getHoroDateCreation() {
		return getBean().getHoroDateCreation();
	}
	
	/**
	 * Recupere l'agent créateur  
	 */
	public Agent getHoroAgentCreation() throws DataAccessException, UnauthorizedOperationException {
		// Not cached: each call builds an OID from the bean's creator id and queries the agent
		// accessor only when that OID is valid.
		AgentOID oid = new AgentOID();
		oid.setIdAgent( getBean().getHoroAgentCreation() );
		if( oid.isValid() ){
			return ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
		}
		return null;
	}
	
	/**
	 * Recupere l'agent modificateur  
	 */
	public Agent getHoroAgentModification() throws DataAccessException, UnauthorizedOperationException {
		// Same uncached lookup as the creator, using the bean's modifying-agent id.
		AgentOID oid = new AgentOID();
		oid.setIdAgent( getBean().getHoroAgentModification() );
		if( oid.isValid() ){
			return ((BusinessObjectManager)getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
		}
		return null;
	}
		
	// Saving methods  /////////////////////////////////////////////////////////

	/** Sauvegarde de l'objet et de ses relations dans la base de donnees. */
	public void save() throws DataAccessException, UnauthorizedOperationException {

		// Authorization is checked first, so a refused save runs no processor and writes nothing.
		checkSaveAuthorization();
		
        try {
            // Processor failures wrapped in WrappedException are logged as severe, and the save
            // still goes on to write the bean.
            saveProcess();
        }
        catch (WrappedException e){
            defaultLogger().log(Level.SEVERE,"Erreur de processeurs à la sauvegarde", e);
        }

		// This Otv's own bean is written before any event, identity or geocoding record is
		// touched.
		getBeanAccessor().save(getBean());

		// Events are handled only if their list was ever loaded. Removed ones are deleted first,
		// then every remaining event is saved whether it changed or not. resetChange clears the
		// tracking so the same removals are not replayed on the next save.
		if(m_otvEvenement != null){
			List listDel = m_otvEvenement.getRemoved();
			for(int i=0; i<listDel.size(); i++) {
				((OtvEvenement)listDel.get(i)).delete();
			}
			List listSave = m_otvEvenement.getContents();
			for(int i=0; i<listSave.size(); i++) {
				((OtvEvenement)listSave.get(i)).save();
			}
			m_otvEvenement.resetChange();
		}

		// Identities follow the same steps as events: delete the removed ones, save all the rest,
		// then reset the change tracking.
		if(m_otvIdentites != null){
			List listDel = m_otvIdentites.getRemoved();
			for(int i=0; i<listDel.size(); i++) {
				((OtvIdentite)listDel.get(i)).delete();
			}
			List listSave = m_otvIdentites.getContents();
			for(int i=0; i<listSave.size(); i++) {
				((OtvIdentite)listSave.get(i)).save();
			}
			m_otvIdentites.resetChange();
		}
		
		// sauver ou supprimer le géocodage
		if( m_bSaveGeocode ) {			
			// With the flag set, a cached GeoOtv is saved. When geocode cleared the cache,
			// getGeoOtv reloads the stored row by id so it can be deleted, and the cache is reset
			// to null afterwards.
			if(m_oGeoOtv!=null){ 
				m_oGeoOtv.save();
			} else {
				GeoOtv oTmp = getGeoOtv();
				if(oTmp!=null){ 
					oTmp.delete();
					m_oGeoOtv = null;
				}
			}
			// Cleared so a later save() does not repeat the geocoding write unless geocode() runs
			// again.
			m_bSaveGeocode=false;
		}
		
	}

}
