/*
 * Models one PV register entry whose plain fields live in the bean returned by getBean(), and adds
 * associations loaded lazily through the BusinessObjectManager held in the context. Static
 * property descriptors expose chosen fields to generic consumers, and each one resolves its
 * argument through getRegistrePv, which accepts a RegistrePv or anything adaptable to one. Child
 * collections (redactors, identities, distribution entries, natinf links) load into SmartLists on
 * first access and are edited through the add/remove methods. save() writes them after the bean,
 * deleting removed entries before saving current ones. Changing the street or street number arms
 * geocode(), whose result save() then persists.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.DatePropertyDescriptor;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.core.util.IDatePropertyDescriptor;
import com.telroren.logipol.core.util.IObjectPropertyDescriptor;
import com.telroren.logipol.core.util.IPropertyDescriptor;
import com.telroren.logipol.core.util.IPropertyDescriptorSet;
import com.telroren.logipol.core.util.IStringPropertyDescriptor;
import com.telroren.logipol.core.util.ObjectPropertyDescriptor;
import com.telroren.logipol.core.util.PropertyDescriptorSet;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.StringPropertyDescriptor;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractRegistrePv;
import com.telroren.logipol.model.accessor.ListeDiffusionPvAccessor;
import com.telroren.logipol.model.accessor.PvIdentiteAccessor;
import com.telroren.logipol.model.accessor.PvNatinfAccessor;
import com.telroren.logipol.model.accessor.RedacteurPvAccessor;
import com.telroren.logipol.model.bean.IRegistrePvBean;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.GeoRegistrePvOID;
import com.telroren.logipol.model.oid.NatureInfractionsOID;
import com.telroren.logipol.model.oid.RegistrePvOID;
import com.telroren.logipol.model.oid.RueOID;
import com.telroren.logipol.model.oid.TypeProcedureOID;

import java.awt.geom.Point2D;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements IGeocodable through geocode(Geocoder). Read-only fields delegate to the bean, and
 * object-valued fields are cached in the m_ fields below.
 */
public class RegistrePv extends AbstractRegistrePv implements IGeocodable {
	/**
	 * Contains the descriptor of the RegistrePv property NUM_VOIE
	 */
	public static final IStringPropertyDescriptor P_NUM_VOIE = new StringPropertyDescriptor(
		"NUM_VOIE", "Num. voie") {
		/**
		 * {@inheritDoc}
		 */
		public String stringValue(Object object) throws WrappedException {
			// getNumVoie declares DataAccessException and UnauthorizedOperationException. This
			// descriptor catches both, prints the stack trace and falls through to the null
			// return, where the other descriptors wrap them in WrappedException.
			try {
				RegistrePv registrePv = getRegistrePv(object);
				return registrePv != null ? registrePv.getNumVoie() : null;
			} catch (DataAccessException e) {
				e.printStackTrace();
			} catch (UnauthorizedOperationException e) {
				e.printStackTrace();
			}
			return null;

		}

		/**
		 * {@inheritDoc}
		 */
		public boolean isPropertyValueSet(Object object)
				throws WrappedException {
			// Reports "set" as soon as the argument resolves to a RegistrePv, even when the number
			// itself is null. The other string descriptors and the date descriptor use the same
			// test.
			RegistrePv registrePv = getRegistrePv(object);
			return registrePv != null;
		}
	};

	/**
	 * Contains the descriptor of the RegistrePv property LIBELLE_VOIE
	 */
	public static final IStringPropertyDescriptor P_LIBELLE_VOIE = new StringPropertyDescriptor(
		"LIBELLE_VOIE", "Libellé voie") {
		/**
		 * {@inheritDoc}
		 */
		public String stringValue(Object object) throws WrappedException {
			// getLibelleVoie reads the bean directly and declares no checked exception, so no try
			// block is needed here.
			RegistrePv registrePv = getRegistrePv(object);
			return registrePv != null ? registrePv.getLibelleVoie() : null;
		}

		/**
		 * {@inheritDoc}
		 */
		public boolean isPropertyValueSet(Object object)
				throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			return registrePv != null;
		}
	};

	/**
	 * Contains the descriptor of the RegistrePv property COMPLEMENT_ADRESSE
	 */
	public static final IStringPropertyDescriptor P_COMPLEMENT_ADRESSE = new StringPropertyDescriptor(
		"COMPLEMENT_ADRESSE", "Cmplt. Adresse") {
		/**
		 * {@inheritDoc}
		 */
		public String stringValue(Object object) throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			return registrePv != null ? registrePv.getComplementAdresse()
							: null;
		}

		/**
		 * {@inheritDoc}
		 */
		public boolean isPropertyValueSet(Object object)
				throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			return registrePv != null;
		}
	};

	/**
	 * Contains the descriptor of the RegistrePv property CODE_POSTAL
	 */
	public static final IStringPropertyDescriptor P_CODE_POSTAL = new StringPropertyDescriptor(
		"CODE_POSTAL", "Code postal") {
		/**
		 * {@inheritDoc}
		 */
		public String stringValue(Object object) throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			return registrePv != null ? registrePv.getCodePostal() : null;
		}

		/**
		 * {@inheritDoc}
		 */
		public boolean isPropertyValueSet(Object object)
				throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			return registrePv != null;
		}
	};

	/**
	 * Contains the descriptor of the RegistrePv property VILLE
	 */
	public static final IStringPropertyDescriptor P_VILLE = new StringPropertyDescriptor(
		"VILLE", "Ville") {
		/**
		 * {@inheritDoc}
		 */
		public String stringValue(Object object) throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			// Returns the city label stored in the bean, not the Ville object from getVille(). The
			// label is filled in by setRue or setVille.
			return registrePv != null ? registrePv.getLibelleVille() : null;
		}

		/**
		 * {@inheritDoc}
		 */
		public boolean isPropertyValueSet(Object object)
				throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			return registrePv != null;
		}
	};

	/**
	 * Contains the descriptor of the RegistrePv property IDENTIFIANT
	 */
	public static final IStringPropertyDescriptor P_IDENTIFIANT = new StringPropertyDescriptor(
		"IDENTIFIANT", "Identifiant") {
		/**
		 * {@inheritDoc}
		 */
		public String stringValue(Object object) throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			// The identifiant comes straight from the bean. This class has no setter for it.
			return registrePv != null ? registrePv.getIdentifiant() : null;
		}

		/**
		 * {@inheritDoc}
		 */
		public boolean isPropertyValueSet(Object object)
				throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			return registrePv != null;
		}
	};

	/**
	 * Contains the descriptor of the RegistrePv property DATE_FAIT
	 */
	public static final IDatePropertyDescriptor P_DATE_FAIT = new DatePropertyDescriptor(
		"DATE_FAIT", "Date de fait") {
		/**
		 * {@inheritDoc}
		 */
		public Date dateValue(Object object) throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			// The same bean date is exposed under the string constant P_DATEFAIT declared further
			// down.
			return registrePv != null ? registrePv.getDateFait() : null;
		}

		/**
		 * {@inheritDoc}
		 */
		public boolean isPropertyValueSet(Object object)
				throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			return registrePv != null;
		}
	};

	/**
	 * Contains the descriptor of the RegistrePv property P_EXPOSE_FAITS
	 */
	public static final IStringPropertyDescriptor P_EXPOSE_FAITS = new StringPropertyDescriptor(
		"P_EXPOSE_FAITS", "Exposé des faits") {
		/**
		 * {@inheritDoc}
		 */
		public String stringValue(Object object) throws WrappedException {
			// The key given to this descriptor's constructor is "P_EXPOSE_FAITS", prefix included,
			// so any lookup by key must use that exact string.
			RegistrePv registrePv = getRegistrePv(object);
			return registrePv != null ? registrePv.getExposeDesFaits() : null;
		}

		/**
		 * {@inheritDoc}
		 */
		public boolean isPropertyValueSet(Object object)
				throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			return registrePv != null;
		}
	};

	/**
	 * Contains the descriptor of the RegistrePv property GEO_OBJECT
	 */
	public static final IObjectPropertyDescriptor P_GEO_OBJECT = new ObjectPropertyDescriptor(
		"GEO_OBJECT", "Description géographique") {
		/**
		 * {@inheritDoc}
		 */
		public boolean isPropertyValueSet(Object object)
				throws WrappedException {
			// Counts as set only when a GeoRegistrePv exists and adapts to IGeoObject. The
			// IGeoObject class is loaded by name on first use and cached in the static
			// geoObjectClass.
			RegistrePv registrePv = getRegistrePv(object);
			if (registrePv != null) {
				try {
					GeoRegistrePv geoRegistrePv = registrePv
							.getGeoRegistrePv();
					return geoRegistrePv != null
							&& geoRegistrePv.getAdapter(geoObjectClass == null ? geoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")
									: geoObjectClass) != null;
				} catch (DataAccessException e) {
					// Checked access errors are rethrown as WrappedException, so callers of the
					// descriptor see only the descriptor's declared exception.
					throw new WrappedException(e);
				} catch (UnauthorizedOperationException e) {
					throw new WrappedException(e);
				}
			}
			return false;
		}

		/**
		 * {@inheritDoc}
		 */
		public String valueAsString(Object object) throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			if (registrePv != null) {
				try {
					GeoRegistrePv geoRegistrePv = registrePv
							.getGeoRegistrePv();

					if (geoRegistrePv == null)
						return null;

					// Each missing step (no RegistrePv, no geo record, no IGeoObject adapter)
					// returns null. Otherwise the text comes from geoAsText().
					IGeoObject geoObject = (IGeoObject) geoRegistrePv
							.getAdapter(geoObjectClass == null ? geoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")
									: geoObjectClass);
					if (geoObject == null)
						return null;

					return geoObject.geoAsText();
				} catch (DataAccessException e) {
					throw new WrappedException(e);
				} catch (UnauthorizedOperationException e) {
					throw new WrappedException(e);
				}
			}
			return null;
		}

		/**
		 * {@inheritDoc}
		 */
		public Object objectValue(Object object) throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			if (registrePv != null) {
				try {
					GeoRegistrePv geoRegistrePv = registrePv
							.getGeoRegistrePv();
					if (geoRegistrePv == null)
						return null;
					// Returns the IGeoObject adapter itself rather than the GeoRegistrePv record.
					return (IGeoObject) geoRegistrePv
							.getAdapter(geoObjectClass == null ? geoObjectClass = loadClass("com.telroren.logipol.model.IGeoObject")
									: geoObjectClass);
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
	 * Contains the descriptor of the RegistrePv property TypeProcedure
	 */
	public static final IObjectPropertyDescriptor P_TYPE_PROCEDURE_OBJECT = new ObjectPropertyDescriptor(
		"TYPE_PROCEDURE_OBJECT", "Type de procédure") {
		/**
		 * {@inheritDoc}
		 */
		public boolean isPropertyValueSet(Object object)
				throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			if (registrePv != null) {
				try {
					// getTypeProcedure may query the accessor on first call, which is why access
					// errors can surface from this test.
					return registrePv.getTypeProcedure() != null;
				} catch (DataAccessException e) {
					throw new WrappedException(e);
				} catch (UnauthorizedOperationException e) {
					throw new WrappedException(e);
				}
			}
			return false;
		}

		/**
		 * {@inheritDoc}
		 */
		public String valueAsString(Object object) throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			if (registrePv != null) {
				try {
					// A missing procedure type yields null.
					TypeProcedure typeProcedure = registrePv.getTypeProcedure();
					return typeProcedure != null ? typeProcedure.getLibelle() : null;
				} catch (DataAccessException e) {
					throw new WrappedException(e);
				} catch (UnauthorizedOperationException e) {
					throw new WrappedException(e);
				}
			}
			return null;
		}

		/**
		 * {@inheritDoc}
		 */
		public Object objectValue(Object object) throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			if (registrePv != null) {
				try {
					return registrePv.getTypeProcedure();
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
	 * Contains the descriptor of the RegistrePv property Agent
	 */
	public static final IObjectPropertyDescriptor P_AGENT_OBJECT = new ObjectPropertyDescriptor(
		"AGENT_OBJECT", "Agent") {
		/**
		 * {@inheritDoc}
		 */
		public boolean isPropertyValueSet(Object object)
				throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			if (registrePv != null) {
				try {
					// Set means an agent resolves from the bean's idAgent. An invalid or absent id
					// gives false.
					return registrePv.getAgentRedacteur() != null;
				} catch (DataAccessException e) {
					throw new WrappedException(e);
				} catch (UnauthorizedOperationException e) {
					throw new WrappedException(e);
				}
			}
			return false;
		}

		/**
		 * {@inheritDoc}
		 */
		public String valueAsString(Object object) throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			if (registrePv != null) {
				try {
					// A missing agent yields null. The result is "nom prenom" with one space
					// between.
					Agent agent = registrePv.getAgentRedacteur();
					if (agent == null)
						return null;
					// The name is built as nom, one space, prenom. For example, nom "A" and prenom
					// "B" give "A B". StringBuffer appends a null part as the text "null".
					StringBuffer sb = new StringBuffer();
					sb.append(agent.getNom()).append(" ").append(
						agent.getPrenom());
					return sb.toString();
				} catch (DataAccessException e) {
					throw new WrappedException(e);
				} catch (UnauthorizedOperationException e) {
					throw new WrappedException(e);
				}
			}
			return null;
		}

		/**
		 * {@inheritDoc}
		 */
		public Object objectValue(Object object) throws WrappedException {
			RegistrePv registrePv = getRegistrePv(object);
			if (registrePv != null) {
				try {
					return registrePv.getAgentRedacteur();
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
	 * Contains meta information about properties 
	 */
	public static IPropertyDescriptorSet DESCRIPTORS = new PropertyDescriptorSet(
		new IPropertyDescriptor[] { P_NUM_VOIE, P_LIBELLE_VOIE,
				P_COMPLEMENT_ADRESSE, P_CODE_POSTAL, P_VILLE, P_IDENTIFIANT,
				P_DATE_FAIT, P_EXPOSE_FAITS, P_TYPE_PROCEDURE_OBJECT,
				P_AGENT_OBJECT, P_GEO_OBJECT });

	/**
	 * Returns the shared static DESCRIPTORS set, so every instance reports the same eleven
	 * descriptors in the same order. DESCRIPTORS is declared after the descriptor fields, which
	 * keeps them non-null when the array is built.
	 */
	@Override
	protected IPropertyDescriptorSet createPropertyDescriptorSet() {
		return DESCRIPTORS;
	}
	
	/**
	 * Name of identites property.
	 * A list of PvIdentite objects.
	 */
	public static final String P_IDENTITES = "pvIdentites";

	/**
	 * Name of dateFait property.
	 */
	public static final String P_DATEFAIT= "pvDateFait";

	/**
	 * Closing modes stored through setModeCreation. cloture(Date, Agent, int) stores any other
	 * value as MODE_CLOTURE_ONCE.
	 */
	public static final int MODE_CLOTURE_NONE = 0;
	public static final int MODE_CLOTURE_ONCE = 1;
	public static final int MODE_CLOTURE_ALWAYS = 2;
	public static final int MODE_CLOTURE_ASK = 3;

	/**
	 * The context passed up is later queried for the BusinessObjectManager and, in cloture(int),
	 * for "currentAgent".
	 */
	protected RegistrePv(IContext context) {
		super(context);
	}

	/**
	 * The collection caches stay null until their list method first runs. save() skips a null
	 * cache, so untouched collections are neither reloaded nor rewritten.
	 */
	protected SmartList m_redacteursAssistants;
	protected SmartList m_pvIdentites;
	protected SmartList m_listeDiffusionPvs;
	protected SmartList m_listePvNatinf;
	/**
	 * Association caches. Each is filled either by its setter or by its getter from an id held in
	 * the bean.
	 */
	protected Agent m_redacteur;
	protected TypeProcedure m_typeProcedure, m_typeProcedureRef;
	protected NatureInfractions m_natureInfraction;
	protected Ville m_ville;
	protected Rue m_rue;
	protected Mc m_mc;

	/**
	 * m_bOkGeocode is set when setRue or setNumVoie changes the address, and geocode() does
	 * nothing unless it is true. m_bSaveGeocode is set by geocode() and consumed by save().
	 */
	protected boolean m_bOkGeocode = false;
	protected boolean m_bSaveGeocode = false;
	
	/**
	 * A null value means either not loaded yet or detached by geocode(). getGeoRegistrePv()
	 * re-queries when it is null, and save() relies on that to find a stored record to delete.
	 */
	private GeoRegistrePv m_oGeoRegistrePv;

	/**
	 * A direct instance is returned as is, and an IAdaptable is asked for a RegistrePv adapter.
	 * Any other input, including null (instanceof is false for null), gives null, which the
	 * descriptors treat as unset.
	 */
	protected static RegistrePv getRegistrePv(Object o) {
		if (o instanceof RegistrePv) {
			return (RegistrePv) o;
		}

		if (o instanceof IAdaptable) {
			return (RegistrePv) ((IAdaptable) o).getAdapter(registrePvClass == null ? registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv") : registrePvClass);
		}
		return null;

	}

	/**
	 * Runs only after the address changed. It looks up or creates a geo record, feeds the street
	 * and number to the geocoder, and updates or detaches the record depending on the result.
	 */
	public void geocode(Geocoder geo) {
		try {
			if (!m_bOkGeocode) {
				return;
			}

			// The initial true is overwritten at once. created ends up true only when no geo
			// record exists for this PV.
			boolean created = true;
			GeoRegistrePv oGeoRegistrePv = getGeoRegistrePv();
			created = (oGeoRegistrePv == null);

			// A new record is created before geocoding but attached to this PV only if the
			// geocoder returns a point. Otherwise it is dropped.
			if (created) {
				oGeoRegistrePv = getBusinessObjectManager()
						.createGeoRegistrePv();
			}

			geo.setRue(getRue());
			geo.setNumero(getNumVoie());

			Point2D pt = geo.geocode();
			if (pt != null) {
				if (created) {
					oGeoRegistrePv.setLock(false);
					this.setGeoRegistrePv(oGeoRegistrePv);
				}

				// A locked record keeps its coordinates even when a new point is found.
				if (!oGeoRegistrePv.isLocked()) {
					oGeoRegistrePv.setX(pt.getX());
					oGeoRegistrePv.setY(pt.getY());
				}
			} else {
				// With no point, an existing unlocked record is detached. save() then reloads the
				// stored record by idPv and deletes it.
				if (!created && !oGeoRegistrePv.isLocked()) {
					setGeoRegistrePv(null);
				}
			}
			// Set after every completed attempt, even when nothing changed (for example a new
			// record discarded for lack of a point), so the next save() checks the geo record.
			m_bSaveGeocode = true;
		} catch (DataAccessException e) {
			defaultLogger().log(Level.WARNING, "Erreur géocoadge : " + e.getMessage(), e);
		} catch (UnauthorizedOperationException e) {
			defaultLogger().log(Level.WARNING, "Erreur géocoadge : " + e.getMessage(), e);
		} catch (WrappedException e) {
			// Only the cause's message is logged for WrappedException, while the full exception is
			// passed as the log record's throwable.
			Throwable cause = e.getCause();
			defaultLogger().log(Level.WARNING, "Erreur géocoadge : " + cause.getMessage(), e);
		}
		// Cleared after any of the caught errors too. A second call does nothing until setRue or
		// setNumVoie arms it again.
		m_bOkGeocode = false;
	}

	protected void initObject() {
		// RAS
	}

	public Date getDateFait() {
		return getBean().getDateFait();
	}

	public void setDateFait(Date value) {
		getBean().setDateFait(value);
	}

	/**
	 * The manager is fetched from the context using its Class object as key. The Class is loaded
	 * by name once and cached in businessObjectManagerClass.
	 */
	protected BusinessObjectManager getBusinessObjectManager() {
		return (BusinessObjectManager) getContext().get(businessObjectManagerClass == null ? businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager") : businessObjectManagerClass);
	}

	/**
	 * Returns a read-only view of the cached SmartList. Callers must change it through
	 * addRedacteurPv/removeRedacteurPv, and the view reflects those changes.
	 */
	public List getListRedacteurPv() throws DataAccessException,
			UnauthorizedOperationException {
		return Collections.unmodifiableList(listRedacteurPv());
	}

	protected List listRedacteurPv() throws DataAccessException,
			UnauthorizedOperationException {
		// Loaded once per instance. Without an OID (a PV not yet stored) the list starts empty.
		// Otherwise each loaded RedacteurPv gets its back-reference set to this PV.
		if (m_redacteursAssistants == null) {
			RegistrePvOID oid = (RegistrePvOID) getOID();
			if (oid == null) {
				m_redacteursAssistants = new SmartList();
			} else {
				RedacteurPvAccessor aac = getBusinessObjectManager()
						.getRedacteurPvAccessor();
				m_redacteursAssistants = new SmartList(aac
						.getByRegistrePv(oid));
				for (int i = 0; i < m_redacteursAssistants.size(); i++) {
					((RedacteurPv) m_redacteursAssistants.get(i))
							.setRegistrePv(this);
				}
			}
		}
		return m_redacteursAssistants;
	}

	/**
	 * 
	 * @param agent
	 *            à retirer
	 * @return true si l'agent est trouvé et retiré
	 */
	public boolean removeRedacteurPv(Agent agent) throws DataAccessException,
			UnauthorizedOperationException {
		// Removes only the first entry whose agent equals the argument and returns true. save()
		// later deletes entries reported by the SmartList's getRemoved().
		List list = listRedacteurPv();
		for (int i = 0; i < list.size(); i++) {
			RedacteurPv o = (RedacteurPv) list.get(i);
			if (o.getAgent().equals(agent)) {
				list.remove(i);
				return true;
			}
		}
		return false;
	}

	/**
	 * Adding an agent already present changes nothing and returns false. A new link is created
	 * unsaved and is persisted by save().
	 */
	public boolean addRedacteurPv(Agent agent) throws DataAccessException,
			UnauthorizedOperationException {
		List list = listRedacteurPv();
		for (int i = 0; i < list.size(); i++) {
			RedacteurPv o = (RedacteurPv) list.get(i);
			if (o.getAgent().equals(agent)) {
				return false;
			}
		}
		RedacteurPv o = getBusinessObjectManager().createRedacteurPv();
		o.setRegistrePv(this);
		o.setAgent(agent);
		list.add(o);
		return true;
	}

	public List getListIdentites() throws DataAccessException,
			UnauthorizedOperationException {
		List list = listIdentites();
		return Collections.unmodifiableList(list);
	}

	/**
	 * Same lazy pattern as listRedacteurPv, with the OID read before the cache check.
	 */
	protected List listIdentites() throws DataAccessException,
			UnauthorizedOperationException {
		RegistrePvOID oid = (RegistrePvOID) getOID();
		if (m_pvIdentites == null) {
			if (oid == null) {
				m_pvIdentites = new SmartList();
			} else {
				// Fournir la liste des personnes impliquées dans le PV
				PvIdentiteAccessor aac = getBusinessObjectManager()
						.getPvIdentiteAccessor();
				m_pvIdentites = new SmartList(aac.getByRegistrePv(oid));
				for (int i = 0; i < m_pvIdentites.size(); i++) {
					((PvIdentite) m_pvIdentites.get(i)).setRegistrePv(this);
				}
			}
		}
		return m_pvIdentites;
	}

	/**
	 * The back-reference is set before the add. There is no duplicate check, so adding the same
	 * identity twice lists it twice.
	 */
	public void addIdentite(PvIdentite identite)
			throws DataAccessException, UnauthorizedOperationException {
		identite.setRegistrePv(this);
		List list = listIdentites();
		list.add(identite);
	}

	/**
	 * A null identity is ignored. Otherwise removal relies on the list's equality test.
	 */
	public void removeIdentite(PvIdentite identite)
			throws DataAccessException, UnauthorizedOperationException {
		if (identite == null) {
			return;
		}
		List list = listIdentites();
		list.remove(identite);
	}

	public List getListListeDiffusionPv() throws DataAccessException,
			UnauthorizedOperationException {
		return Collections.unmodifiableList(listListeDiffusionPv());
	}

	protected List listListeDiffusionPv() throws DataAccessException,
			UnauthorizedOperationException {
		RegistrePvOID oid = (RegistrePvOID) getOID();
		if (m_listeDiffusionPvs == null) {
			if (oid == null) {
				m_listeDiffusionPvs = new SmartList();
			} else {
				ListeDiffusionPvAccessor aac = getBusinessObjectManager()
						.getListeDiffusionPvAccessor();
				m_listeDiffusionPvs = new SmartList(aac
						.getByRegistrePv(oid));
				for (int i = 0; i < m_listeDiffusionPvs.size(); i++) {
					((ListeDiffusionPv) m_listeDiffusionPvs.get(i))
							.setRegistrePv(this);
				}
			}
		}
		return m_listeDiffusionPvs;
	}

	/**
	 * Each call creates a new diffusion entry, even for destinataires already listed, holding the
	 * given number of copies.
	 */
	public void addDestinataires(Destinataires destinataires,
			int nombreCopies) throws DataAccessException,
			UnauthorizedOperationException {
		ListeDiffusionPv o = getBusinessObjectManager()
				.createListeDiffusionPv();
		o.setNombreCopies(nombreCopies);
		o.setDestinataires(destinataires);
		o.setRegistrePv(this);
		listListeDiffusionPv().add(o);
	}

	/**
	 * A null entry is ignored. Removal works on the ListeDiffusionPv link, not on the
	 * Destinataires.
	 */
	public void removeDestinataires(ListeDiffusionPv destinataires)
			throws DataAccessException, UnauthorizedOperationException {
		if (destinataires == null) {
			return;
		}
		List list = listListeDiffusionPv();
		list.remove(destinataires);
	}

	public List getListPvNatinf() throws DataAccessException,
			UnauthorizedOperationException {
		return Collections.unmodifiableList(listPvNatinf());
	}

	protected List listPvNatinf() throws DataAccessException,
			UnauthorizedOperationException {
		RegistrePvOID oid = (RegistrePvOID) getOID();
		if (m_listePvNatinf == null) {
			if (oid == null) {
				m_listePvNatinf = new SmartList();
			} else {
				PvNatinfAccessor aac = getBusinessObjectManager()
						.getPvNatinfAccessor();
				m_listePvNatinf = new SmartList(aac.getByRegistrePv(oid));
				for (int i = 0; i < m_listePvNatinf.size(); i++) {
					((PvNatinf) m_listePvNatinf.get(i))
							.setRegistrePv(this);
				}
			}
		}
		return m_listePvNatinf;
	}

	/**
	 * Matches by comparing the link's natinf OID with the argument's OID through
	 * UtilToolkit.equals. An existing link is returned instead of adding a second one, so the
	 * method always returns the link in the list.
	 */
	public PvNatinf addNatinf(NatureInfractions natinfOID) throws DataAccessException,
			UnauthorizedOperationException {
		List list = listPvNatinf();
		for (int i = 0; i < list.size(); i++) {
			PvNatinf temp = (PvNatinf) list.get(i);
			if (UtilToolkit.equals(temp.getNatinfOID(), natinfOID.getOID())) {
				return temp;
			}
		}
		PvNatinf o = getBusinessObjectManager().createPvNatinf();
		o.setNatinf(natinfOID);
		o.setRegistrePv(this);
		list.add(o);
		return o;
	}

	/**
	 * Removes at most one link. The break stops after the first OID match.
	 */
	public void removeNatinf(NatureInfractions natinf)
			throws DataAccessException, UnauthorizedOperationException {
		List list = listPvNatinf();
		for (int i = 0; i < list.size(); i++) {
			PvNatinf temp = (PvNatinf) list.get(i);
			if (UtilToolkit.equals(temp.getNatinfOID(), natinf.getOID())) {
				list.remove(temp);
				break;
			}
		}
	}

	/**
	 * Removes the exact link object given, using the list's equality test.
	 */
	public void removeNatinf(PvNatinf natinf) throws DataAccessException,
			UnauthorizedOperationException {
		List list = listPvNatinf();
		list.remove(natinf);
	}

	/**
	 * Obtenir l'agent de terrain qui a établi le procès-verbal
	 * 
	 * @return l'agent de terrain responsable de l'établissement de ce
	 *         procès-verbal.
	 */
	public Agent getAgentRedacteur() throws DataAccessException,
			UnauthorizedOperationException {
		// Resolved from the bean's idAgent only while the cache is null. An invalid OID leaves
		// null, so the lookup is retried on every call.
		if (m_redacteur == null) {
			AgentOID oid = new AgentOID();
			oid.setIdAgent(getBean().getIdAgent());
			if (oid.isValid()) {
				BusinessObjectManager bom = (BusinessObjectManager) getContext()
						.get(businessObjectManagerClass == null ? businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager") : businessObjectManagerClass);
				m_redacteur = bom.getAgentAccessor().get(oid);
			}
		}
		return m_redacteur;
	}

	/**
	 * Fixe l'agent de terrain qui a établi le procès-verbal.
	 * 
	 * @param agent
	 *            l'agent de terrain qui a établi le procès-verbal
	 */
	public void setAgentRedacteur(Agent agent) throws DataAccessException,
			UnauthorizedOperationException {
		// When the cached agent has the same OID, nothing is written. Otherwise the cache and the
		// bean's idAgent are both replaced.
		if (m_redacteur == null || !m_redacteur.getOID().equals(agent.getOID())) {
			m_redacteur = agent;
			getBean().setIdAgent(
				((AgentOID) agent.getOID()).getIdAgent());
		}
	}

	/**
	 * Fixe le type de procédure associé à ce procès-verbal
	 * 
	 * @param typeProcedure
	 *            le type de procédure associé à ce procès-verbal
	 */
	public void setTypeProcedure(TypeProcedure typeProcedure)
			throws DataAccessException, UnauthorizedOperationException {
		// The cache and the bean id are updated together, so getTypeProcedure returns this object
		// without querying.
		m_typeProcedure = typeProcedure;
		TypeProcedureOID oid = (TypeProcedureOID) typeProcedure.getOID();
		getBean().setIdTypeProcedure(oid.getIdTypeProcedure());
	}

	/**
	 * Obtenir le type de procédure attaché à ce procès-verbal
	 * 
	 * @return le type de procédure attaché à ce procès-verbal, ou
	 *         <code>null</code> si ce procès-verbal ne comprend pas encore
	 *         le type de procédure
	 */
	public TypeProcedure getTypeProcedure() throws DataAccessException,
			UnauthorizedOperationException {
		// The lazy load follows the same rule as getAgentRedacteur: an invalid id is retried on
		// each call.
		if (m_typeProcedure == null) {
			TypeProcedureOID oid = new TypeProcedureOID();
			oid.setIdTypeProcedure(getBean().getIdTypeProcedure());
			if (oid.isValid()) {
				BusinessObjectManager bom = (BusinessObjectManager) getContext()
						.get(businessObjectManagerClass == null ? businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager") : businessObjectManagerClass);
				m_typeProcedure = bom
						.getTypeProcedureAccessor().get(oid);
			}
		}
		return m_typeProcedure;
	}

	/**
	 * Fixe le type de procédure de référence de ce procès-verbal
	 * 
	 * @param typeProcedureRef
	 *            le type de procédure de référence, ou <code>null</code>
	 */
	public void setTypeProcedureRef(TypeProcedure typeProcedureRef)
			throws DataAccessException, UnauthorizedOperationException {
		// A null reference type is allowed and clears the bean's idTypeProcedureRef.
		m_typeProcedureRef = typeProcedureRef;
		if (m_typeProcedureRef != null) {
			TypeProcedureOID oid = (TypeProcedureOID) m_typeProcedureRef
					.getOID();
			getBean().setIdTypeProcedureRef(oid.getIdTypeProcedure());
		} else {
			getBean().setIdTypeProcedureRef(null);
		}
	}

	/**
	 * @return le type de procédure de référence de ce procès-verbal
	 */
	public TypeProcedure getTypeProcedureRef()
			throws DataAccessException, UnauthorizedOperationException {
		if (m_typeProcedureRef == null) {
			TypeProcedureOID oid = new TypeProcedureOID();
			oid.setIdTypeProcedure(getBean().getIdTypeProcedureRef());
			if (oid.isValid()) {
				BusinessObjectManager bom = (BusinessObjectManager) getContext()
						.get(businessObjectManagerClass == null ? businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager") : businessObjectManagerClass);
				m_typeProcedureRef = bom
						.getTypeProcedureAccessor().get(oid);
			}
		}
		return m_typeProcedureRef;
	}

	public NatureInfractions getNatureInfractions()
			throws DataAccessException, UnauthorizedOperationException {
		if (m_natureInfraction == null) {
			// Resolved by natinf code. A null code skips building the OID, and an invalid OID
			// leaves the cache null.
			String codeNatinf = getBean().getCodeNatinf();
			if (codeNatinf != null) {
				NatureInfractionsOID oid = new NatureInfractionsOID();
				oid.setCodeNatinf(codeNatinf);
				if (oid.isValid()) {
					m_natureInfraction = ((BusinessObjectManager) getContext().get(businessObjectManagerClass == null ? businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager") : businessObjectManagerClass)).getNatureInfractionsAccessor()
							.get(oid);
				}
			}
		}
		return m_natureInfraction;
	}

	public void setNatureInfractions(NatureInfractions natureInfraction)
			throws DataAccessException, UnauthorizedOperationException {
		// The bean keeps only the natinf code. Passing null clears both the cache and the code.
		m_natureInfraction = natureInfraction;
		if (m_natureInfraction != null) {
			getBean()
					.setCodeNatinf(m_natureInfraction.getCodeNatinf());
		} else {
			getBean().setCodeNatinf(null);
		}
	}

	public String getIdentifiant() {
		return getBean().getIdentifiant();
	}

	public Rue getRue() throws DataAccessException,
			UnauthorizedOperationException {
		// The street is resolved from the bean's idRue. The libelle, city and postal code in the
		// bean are copies written by setRue.
		if (m_rue == null) {
			String rueId = getBean().getIdRue();
			RueOID oid = new RueOID();
			oid.setIdRue(rueId);
			if (oid.isValid()) {
				m_rue = ((BusinessObjectManager) getContext().get(businessObjectManagerClass == null ? businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager") : businessObjectManagerClass)).getRueAccessor().get(oid);
			}
		}
		return m_rue;
	}

	public String getLibelleVoie() {
		return getBean().getLibelleVoie();
	}

	public String getLibelleVille() {
		return getBean().getVille();
	}

	public String getCodePostal() {
		return getBean().getCodePostal();
	}

	public String getComplementAdresse() {
		return getBean().getComplementAdresse();
	}

	/**
	 * Closes with the current time and the Agent stored in the context under "currentAgent". A
	 * missing agent closes with no closing agent.
	 */
	public void cloture(int mode) {
		Agent selectedAgent = (Agent) getContext().get("currentAgent");
		cloture(new Date(), selectedAgent, mode);
	}

	/**
	 * Réinitialiser les informations de clôture du PV
	 */
	public void resetCloture() {
		// Clearing the date makes isClos() false again, so cloture can be called once more.
		getBean().setDateCloture(null);
		getBean().setAgentCloture(null);
		getBean().setModeCreation(MODE_CLOTURE_NONE);
	}

	/**
	 * Closes the PV. If date is null, oAgent must be null too. A null oAgent stores no closing
	 * agent. A PV that already has a closing date is rejected with
	 * IllegalStateException. A mode outside the four MODE_CLOTURE_* values is stored as
	 * MODE_CLOTURE_ONCE, for example 7 becomes 1.
	 */
	public void cloture(Date date, Agent oAgent, int mode) {
		// The argument check runs before the closed-state check, so a null date with an agent
		// fails with IllegalArgumentException even on a closed PV.
		if (date == null && oAgent != null) {
			throw new IllegalArgumentException();
		}
		if (isClos()) {
			throw new IllegalStateException("PV déjà clos");
		}
		getBean().setDateCloture(date);
		if (oAgent != null) {
			AgentOID oid = (AgentOID) oAgent.getOID();
			getBean().setAgentCloture(oid.getIdAgent());
		} else {
			getBean().setAgentCloture(null);
		}
		// The four known modes pass unchanged. Any other value, such as -1, is replaced by
		// MODE_CLOTURE_ONCE before being stored.
		switch (mode) {
		case MODE_CLOTURE_NONE:
		case MODE_CLOTURE_ALWAYS:
		case MODE_CLOTURE_ONCE:
		case MODE_CLOTURE_ASK:
			break;
		default:
			mode = MODE_CLOTURE_ONCE;
		}
		getBean().setModeCreation(mode);
	}

	/**
	 * Obtenir l'indicateur mode création
	 * @return le mode de clôture (une des constantes MODE_CLOTURE_*)
	 */
	public int getModeCloture() {
		// The mode is stored in the bean's modeCreation field, which resetCloture sets back to
		// MODE_CLOTURE_NONE.
		return (int) getBean().getModeCreation();
	}

	/**
	 * Obtenir la date de clôture d'un Registre des PV
	 * 
	 * @return la date de clôture ou <code>null</code> si le registre est
	 *         ouvert.
	 */
	public Date getDateCloture() {
		return getBean().getDateCloture();
	}

	/**
	 * Obtenir l'état d'un Registre des PV
	 * 
	 * @return <code>true</code> si le registre est clos ou
	 *         <code>false</code>s'il est ouvert
	 * @see #getDateCloture()
	 */
	public boolean isClos() {
		// Only the closing date decides the state, and the closing agent and mode play no part.
		return getBean().getDateCloture() != null;
	}

	/**
	 * Obtenir l'expose des faits du procès-verbal
	 */
	public String getExposeDesFaits() {
		return getBean().getExposeDesFaits();
	}

	/**
	 * Fixer l'expose des faits du procès-verbal
	 * 
	 * @param value
	 *            Texte à associer au PV
	 */
	public void setExposeDesFaits(String value) {
		getBean().setExposeDesFaits(value);
	}

	/**
	 * Obtenir un texte quelconque à associer au PV
	 * 
	 * @return un texte pouvant servir à stocker des observations sur le PV
	 */
	public String getObservations() {
		return getBean().getObservations();
	}

	/**
	 * Fixer un texte quelconque à associer au PV
	 * 
	 * @param value
	 *            un texte pouvant servir à stocker des observations sur le PV
	 */
	public void setObservations(String value) {
		getBean().setObservations(value);
	}

	public void setRue(Rue rue) throws DataAccessException,
			UnauthorizedOperationException {

		// Geocoding is armed only for a non-null street that differs from the cached one. Clearing
		// the street does not arm it.
		if (rue != null && !rue.equals(m_rue))
			m_bOkGeocode = true;

		m_rue = rue;
		if (rue != null) {
			// The bean keeps the street id plus copies of its label, city label and postal code,
			// which the string descriptors and getters read.
			getBean().setIdRue(
					((RueOID) rue.getOID()).getIdRue());
			getBean().setLibelleVoie(rue.getLibelleClair());
			getBean().setVille(rue.getVille().getLibelleVille());
			getBean().setCodePostal(rue.getVille().getCodePostal());
		} else {
			getBean().setIdRue(null);
			getBean().setLibelleVoie(null);
			getBean().setVille(null);
			getBean().setCodePostal(null);
		}

	}

	public Ville getVille() throws DataAccessException,
			UnauthorizedOperationException {
		// When no city was set explicitly, it is derived from the street and then cached.
		if (m_ville == null) {
			Rue rue = getRue();
			if (rue != null) {
				m_ville = rue.getVille();
			}
		}
		return m_ville;
	}

	/**
	 * Association avec MC non encore implémentée
	*/
	public Mc getMc() {
		// Always returns null, and logs a severe message while no Mc has been set.
		if (m_mc == null) {
			Logger.getLogger("com.telroren.logipol").severe(
				"MC liée non supportée par la base de données...");
		}
		return null;
	}

	/**
	 * Association avec MC non encore implémentée
	 */
	public void setMc(Mc mc) {
		// The value is kept only in m_mc, and every call logs the severe message.
		m_mc = mc;
		Logger.getLogger("com.telroren.logipol").severe(
			"MC liée non supportée par la base de données...");
	}

	/**
	 * Passing null detaches the geo record. A non-null record gets its back-reference, and a
	 * DataAccessException from that step is printed, not thrown.
	 */
	public void setGeoRegistrePv(GeoRegistrePv value) {
		m_oGeoRegistrePv = value;
		if (m_oGeoRegistrePv != null) {
			try {
				m_oGeoRegistrePv.setRegistrePv(this);
			} catch (DataAccessException e) {
				e.printStackTrace();
			}
		}
	}

	public GeoRegistrePv getGeoRegistrePv() throws DataAccessException,
			UnauthorizedOperationException {
		// Looked up by the bean's idPv. When no record exists the cache stays null, and the
		// accessor is queried again on each call.
		if (m_oGeoRegistrePv == null) {
			GeoRegistrePvOID oid = new GeoRegistrePvOID();
			oid.setIdPv(getBean().getIdPv());
			m_oGeoRegistrePv = ((BusinessObjectManager) getContext().get(businessObjectManagerClass == null ? businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager") : businessObjectManagerClass)).getGeoRegistrePvAccessor()
					.get(oid);
		}
		return m_oGeoRegistrePv;
	}

	/**
	 * Updates the bean's city label and postal code but not idRue, so the stored street is left
	 * unchanged.
	 */
	public void setVille(Ville ville) throws DataAccessException,
			UnauthorizedOperationException {
		m_ville = ville;
		getBean().setVille(m_ville.getLibelleVille());
		getBean().setCodePostal(m_ville.getCodePostal());
	}

	public void setNumVoie(String numVoie) throws DataAccessException,
			UnauthorizedOperationException {
		// Arms geocoding only when the new non-null number differs from the stored one. For
		// example "12" then "12" arms nothing, and "12" then "12b" arms it.
		if (numVoie != null && !numVoie.equals(getNumVoie())) {
			m_bOkGeocode = true;
		}
		getBean().setNumVoie(numVoie);
	}

	public String getNumVoie() throws DataAccessException,
			UnauthorizedOperationException {
		return getBean().getNumVoie();
	}

	/**
	 * Saves in a fixed order: the authorization check, the required-field checks, processors, the
	 * bean, then each loaded child collection, then the geo record.
	 */
	public void save() throws DataAccessException,
			UnauthorizedOperationException, RegistrePvInvalidStateException {

		checkSaveAuthorization();

		// Vérifier si le PV est "correctement" déclaré
		IRegistrePvBean bean = getBean();
		// Required fields are checked in order and the first missing one decides the code. For
		// example, a PV without a date and without an agent fails with code 1.
		if (bean.getDateFait() == null) {
			throw new RegistrePvInvalidStateException(1);
		}
		if (bean.getIdAgent() == null) {
			throw new RegistrePvInvalidStateException(2);
		}
		if (bean.getIdTypeProcedure() == null) {
			throw new RegistrePvInvalidStateException(3);
		}

		// A processor failure is logged and does not stop the save.
		try {
			saveProcess();
		} catch (WrappedException e) {
			// Pas de blocage de sauvegarde...
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}

		// The bean is written before the child records.
		getBeanAccessor().save(getBean());

		// Sauvegarder les rédacteurs associés à ce PV
		if (m_redacteursAssistants != null) {
			// For each loaded collection, removed entries are deleted first, current entries are
			// then saved, and resetChange() clears the SmartList's change tracking so the next
			// save does not repeat the deletions.
			List list = m_redacteursAssistants.getRemoved();
			for (int i = 0; i < list.size(); i++) {
				((RedacteurPv) list.get(i))
						.delete();
			}
			list = m_redacteursAssistants.getContents();
			for (int i = 0; i < list.size(); i++) {
				((RedacteurPv) list.get(i)).save();
			}
			m_redacteursAssistants.resetChange();
		}

		// Sauvegarder le diffusion associée à ce PV
		if (m_listeDiffusionPvs != null) {
			List list = m_listeDiffusionPvs.getRemoved();
			for (int i = 0; i < list.size(); i++) {
				((ListeDiffusionPv) list.get(i))
						.delete();
			}
			list = m_listeDiffusionPvs.getContents();
			for (int i = 0; i < list.size(); i++) {
				((ListeDiffusionPv) list.get(i)).save();
			}
			m_listeDiffusionPvs.resetChange();
		}

		// sauvegarder les identitées associées à ce PV
		if (m_pvIdentites != null) {
			List list = m_pvIdentites.getRemoved();
			for (int i = 0; i < list.size(); i++) {
				((PvIdentite) list.get(i)).delete();
			}
			list = m_pvIdentites.getContents();
			for (int i = 0; i < list.size(); i++) {
				((PvIdentite) list.get(i)).save();
			}
			m_pvIdentites.resetChange();
		}

		// Sauvegarder les natinf associés à ce PV
		if (m_listePvNatinf != null) {
			List list = m_listePvNatinf.getRemoved();
			for (int i = 0; i < list.size(); i++) {
				((PvNatinf) list.get(i))
						.delete();
			}
			list = m_listePvNatinf.getContents();
			for (int i = 0; i < list.size(); i++) {
				((PvNatinf) list.get(i)).save();
			}
			m_listePvNatinf.resetChange();
		}

		// Sauvegarder le géocodage
		if (m_bSaveGeocode) {

			if (m_oGeoRegistrePv != null) {
				m_oGeoRegistrePv.save();
			} else {
				GeoRegistrePv oGeoRegistrePv = getGeoRegistrePv();
				if (oGeoRegistrePv != null) {
					oGeoRegistrePv.delete();
					m_oGeoRegistrePv = null;
				}
			}

			m_bSaveGeocode = false;
		}
	}

	public Date getHoroDateModification() {
		return getBean().getHoroDateModification();
	}

	public String getAffaire() {
		return getBean().getAffaire();
	}

	public void setAffaire(String value) {
		getBean().setAffaire(value);
	}

	/**
	 * A missing class is rethrown as NoClassDefFoundError with the ClassNotFoundException as its
	 * cause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	/**
	 * Class caches, filled on first use by the inline null checks in the descriptors,
	 * getRegistrePv and the manager lookups.
	 */
	static Class registrePvClass;
	static Class geoObjectClass;
	static Class businessObjectManagerClass;


}
