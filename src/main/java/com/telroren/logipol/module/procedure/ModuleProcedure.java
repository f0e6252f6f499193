/*
 * Gives the procedure screens one entry point for reference lists, searches over the procedure
 * register, and the creation and reloading of procedure records, all delegated to the
 * BusinessObjectManager held in the module context. Accessor failures, both DataAccessException
 * and UnauthorizedOperationException, are rewrapped as ProcedureException, except in the rights
 * and parameter checks, which log them and fall back to a default. Creation methods build a
 * RegistrePv stamped with the current date and agent, then hang typed records (road reports, speed
 * reports, funeral vacations) off it. Reload methods fetch those records by the register's idPv
 * and relink them to the caller's RegistrePv instance. initialize subscribes to context changes so
 * that a change of the current town is re-broadcast to registered procedure listeners, and
 * finalize unsubscribes; procedure types are cached by code after their first lookup.
 */
package com.telroren.logipol.module.procedure;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.ContextChangeEvent;
import com.telroren.logipol.core.context.IContextChangeListener;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.CertificatImmatriculation;
import com.telroren.logipol.model.ContratsAssurance;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DefuntIdentite;
import com.telroren.logipol.model.FunAutorisationCremation;
import com.telroren.logipol.model.FunAutorisationExhumer;
import com.telroren.logipol.model.FunAutorisationInhumer;
import com.telroren.logipol.model.FunIdentiteSimple;
import com.telroren.logipol.model.FunMiseEnBiere;
import com.telroren.logipol.model.FunSoinsConservation;
import com.telroren.logipol.model.FunTransApresMiseEnBiere;
import com.telroren.logipol.model.FunTransAvantMiseEnBiere;
import com.telroren.logipol.model.FunTransSansMiseEnBiere;
import com.telroren.logipol.model.FunTransportDeCorps;
import com.telroren.logipol.model.IIdentifiantGenerator;
import com.telroren.logipol.model.IVacationFuneraire;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.PermisConduire;
import com.telroren.logipol.model.PvCodeRoute;
import com.telroren.logipol.model.PvExcesVitesse;
import com.telroren.logipol.model.PvIdentite;
import com.telroren.logipol.model.PvVacationFuneraire;
import com.telroren.logipol.model.QualiteMc;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.RegistrePvInvalidStateException;
import com.telroren.logipol.model.TypeProcedure;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.model.accessor.NatureInfractionsAccessor;
import com.telroren.logipol.model.accessor.ParametreSystemeAccessor;
import com.telroren.logipol.model.accessor.RegistrePvAccessor;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.model.oid.DefuntIdentiteOID;
import com.telroren.logipol.model.oid.FunAutorisationCremationOID;
import com.telroren.logipol.model.oid.FunAutorisationExhumerOID;
import com.telroren.logipol.model.oid.FunAutorisationInhumerOID;
import com.telroren.logipol.model.oid.FunMiseEnBiereOID;
import com.telroren.logipol.model.oid.FunSoinsConservationOID;
import com.telroren.logipol.model.oid.FunTransApresMiseEnBiereOID;
import com.telroren.logipol.model.oid.FunTransAvantMiseEnBiereOID;
import com.telroren.logipol.model.oid.FunTransSansMiseEnBiereOID;
import com.telroren.logipol.model.oid.FunTransportDeCorpsOID;
import com.telroren.logipol.model.oid.PvCodeRouteOID;
import com.telroren.logipol.model.oid.PvExcesVitesseOID;
import com.telroren.logipol.model.oid.RegistrePvOID;
import com.telroren.logipol.model.oid.TypeProcedureOID;
import com.telroren.logipol.util.swing.SwingListProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Module de gestion des procédures.
 * 
 */
public class ModuleProcedure extends DefaultModule implements IInitializable {
	/** Identifier du module */
	protected static final String MODULE_ID = "Procedure";

	/**
	 * Listener that initialize registers on the module context; keeping it in a field is what lets
	 * finalize pass the same instance to removeContextChangeListener.
	 */
	protected IContextChangeListener m_contextChangeListener;

	/**
	 * IProcedureChangeListener instances to notify. Vector synchronizes its own add and remove on
	 * itself, which is the same monitor that fireContextChangeEvent locks while iterating.
	 */
	protected Vector m_listeners = new Vector();

	/**
	 * Cache of TypeProcedure objects keyed by type code, filled by getTypeProcedure after each
	 * successful lookup. Nothing in this class removes entries, so a type loaded once is reused
	 * for the module's lifetime. Hashtable rejects null keys and values.
	 */
	protected Map m_typeProcedures = new Hashtable();
	
	/**
	 * Built during field initialisation with this module as argument, so the factory receives the
	 * module before initialize has run.
	 */
	protected ProcedureHelperFactory m_procedureHelperFactory = new ProcedureHelperFactory(this);
	
	/**
	 * Document generation mode value returned by getDocumentGenerationMode;
	 * fromDocumentGenerationModeToClotureMode maps it to closure mode 3.
	 */
	public static final int MODE_ASK = 0;
	
	/**
	 * Maps to closure mode 2 in fromDocumentGenerationModeToClotureMode.
	 */
	public static final int MODE_REGEN = 1;
	
	/**
	 * Default returned by getDocumentGenerationMode when the parameter is absent, unreadable or
	 * not an integer; maps to closure mode 1. In hasOpenRights it makes the open right depend on
	 * whether the procedure is closed.
	 */
	public static final int MODE_OPEN = 2;

	/**
	 * @see com.telroren.logipol.core.module.DefaultModule#getModuleID()
	 */
	public String getModuleUI() {
		// Returns the same identifier as getModuleID.
		return MODULE_ID;
	}

	/**
	 * Initialisation
	 */
	public void initialize(Map parameters) {
		// Turns a context change of the currentVille key into EVENT_VILLE_CHANGED for this
		// module's own listeners. Changes to other keys, and keys that are not Strings, produce no
		// event.
		m_contextChangeListener = new IContextChangeListener() {
			public void contextChange(ContextChangeEvent event) {
				Object key = event.getKey();
				if (key instanceof String) {
					String stringValue = (String) key;
					if (stringValue.equals("currentVille")) {
						// changement de la ville courante
						fireContextChangeEvent(ProcedureChangeEvent.EVENT_VILLE_CHANGED);
					}
				}
			}
		};
		// m_context must already be set when initialize is called. Because registration happens
		// here, no town events are forwarded until initialize has run.
		m_context.addContextChangeListener(m_contextChangeListener);
	}

	/**
	 * @return le comparateur des identifiants de procédures du contexte
	 */
	public Comparator getRegistrePvIdentifiantComparator() {
		// Expects the context entry identifiant.Procedure to hold an IIdentifiantGenerator, or the
		// cast throws ClassCastException. The comparator is taken from that generator on every
		// call rather than kept here.
		return ((IIdentifiantGenerator)getContext().get("identifiant.Procedure")).getComparator();
	}
	
	/**
	 * @return le type de procédure correspondant au type passé en paramètre
	 */
	public TypeProcedure getTypeProcedure(String typeCode) throws ProcedureException {
		// typeCode must be non-null, because Hashtable.get throws NullPointerException on a null
		// key. A cached entry is returned with no database access.
		TypeProcedure typeProcedure = (TypeProcedure) m_typeProcedures.get(typeCode);
		if (typeProcedure == null) {
			try {
				TypeProcedureOID oid = new TypeProcedureOID();
				oid.setIdTypeProcedure(typeCode);
				// An OID that reports itself invalid for this code is refused before any query is
				// made.
				if (!oid.isValid()) {
					throw new ProcedureException("Type de procédure invalide");
				}
				// A null result from the accessor is reported below as an unknown type.
				typeProcedure = getBOManager().getTypeProcedureAccessor().get(oid);
			} catch (DataAccessException e) {
				// Both access failures are rewrapped, with the original exception kept as cause,
				// so callers only have to handle ProcedureException.
				throw new ProcedureException(e);
			} catch (UnauthorizedOperationException e) {
				throw new ProcedureException(e);
			}
			if (typeProcedure == null) {
				throw new ProcedureException("Type de procédure '" + typeCode + "' inconnue");
			} else {
				// Only successful lookups are cached, so an unknown or failing code is queried
				// again on the next call.
				m_typeProcedures.put(typeCode, typeProcedure);
			}
		}
		return typeProcedure;
	}

	/**
	 * @return liste des types de procédures
	 */
	public List getListTypeProcedure() throws ProcedureException {
		try {
			// Goes to the accessor on each call; this list neither reads nor feeds the
			// m_typeProcedures cache.
			return getBOManager().getTypeProcedureAccessor().get();
		} catch (DataAccessException e) {
			throw new ProcedureException("Erreur lors de la récupération des types de procédures", e);
		} catch (UnauthorizedOperationException e) {
			throw new ProcedureException("Erreur lors de la récupération des types de procédures", e);
		}
	}
	
	/**
	 * @see com.telroren.logipol.core.module.IModule#getModuleId()
	 */
	public String getModuleID() {
		return MODULE_ID;
	}
	
	/**
	 * Ajoute l'écouteur d'évènement.
	 */
	public void addProcedureChangeListener(IProcedureChangeListener procedureChangeListener) {
		// Vector does not filter duplicates, so a listener added twice is notified twice per
		// event.
		m_listeners.add(procedureChangeListener);
	}

	/**
	 * Supprime l'écouteur d'évènement.
	 */
	public void removeProcedureChangeListener(IProcedureChangeListener procedureChangeListener) {
		// Vector.remove drops only the first occurrence that matches by equals.
		m_listeners.remove(procedureChangeListener);
	}

	/**
	 * Notifie les écouteurs d'un changement de procédure.
	 */
	protected void fireContextChangeEvent(int type) {
		// One event object is built, and that same instance is delivered to each listener in
		// registration order.
		ProcedureChangeEvent event = new ProcedureChangeEvent(this, type);
		// Locking the Vector blocks add and remove from other threads for the whole loop, since
		// Vector synchronizes its methods on the same monitor. Listeners therefore run while that
		// lock is held.
		synchronized (m_listeners) {
			for (int i = 0; i < m_listeners.size(); i++) {
				IProcedureChangeListener listener = (IProcedureChangeListener) m_listeners.get(i);
				// A listener that throws ends the loop, and listeners after it do not receive this
				// event.
				listener.procedureChange(event);
			}
		}
	}

	/**
	 * Finalisation.
	 */
	protected void finalize() throws Throwable {
		// Unsubscribes the listener registered by initialize before the superclass finalisation
		// runs.
		m_context.removeContextChangeListener(m_contextChangeListener);
		super.finalize();
	}

	protected BusinessObjectManager getBOManager() {
		// The manager is looked up in the context by its class on every call rather than stored.
		// Most data access in this class goes through it.
		return (BusinessObjectManager) m_context.get(BusinessObjectManager.class);
	}

	/**
	 * @see com.telroren.logipol.model.BusinessObjectManager#getNatureInfractionsAccessor()
	 */
	public NatureInfractionsAccessor getNatureInfractionsAccessor() {
		// Hands out the manager's accessor directly, so calls made on it are not wrapped in
		// ProcedureException the way the methods of this class are.
		return getBOManager().getNatureInfractionsAccessor();
	}

	/**
	 * @return liste des rues de la ville courante
	 */
	public List getRues() throws ProcedureException {
		try {
		// The current town is read from the context key currentVille, the same key whose change
		// initialize forwards as EVENT_VILLE_CHANGED. The streets come from that Ville object.
		return ((Ville) m_context.get("currentVille")).getRue();
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}

	/**
	 * @return liste des Radar
	 */
	public List getListRadar() throws ProcedureException {
		try {
			// getIfActif(true) is used for radars, qualities, family situations, towns, brigades
			// and agents. Vehicle types, departments, licence categories, makes, insurers,
			// destinations and the register use the plain get().
			return getBOManager().getRadarAccessor().getIfActif(true);
		} catch (DataAccessException e) {
            // The radar and vehicle-related lists wrap failures with a short message; several
            // other lists pass only the cause.
            throw new ProcedureException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException("Accès refusé", e);
        }
	}
	/**
	 * @return liste des qualité mc
	 */
	public List getListQualites() throws ProcedureException {
		try {
			// Same active-only query as getListRadar, here on QualiteMc.
			// createIndentiteCivilementResp takes its quality list from SwingListProvider, not
			// from this method.
			return getBOManager().getQualiteMcAccessor().getIfActif(true);
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}
	/**
	 * @return liste des situations de la famille
	 */
	public List getListSituations() throws ProcedureException {
		try {
			// Family situations, active entries only; failures keep their cause but carry no
			// message of their own.
			return getBOManager().getSituationFamilleAccessor().getIfActif(true);
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}
	
	/**
	 * @return liste des villes
	 */
	public List getListVilles() throws ProcedureException {
		try {
			// Active towns only. The list is read independently of the currentVille context entry
			// that getVille returns.
			return getBOManager().getVilleAccessor().getIfActif(true);
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}
	
	/**
	 * @return ville courantes du contexte
	 */
	public Ville getVille() {
		// Reads the context entry directly, with no database access and no exception wrapping.
		return (Ville) m_context.get("currentVille");
	}
	
	/**
	 * @return liste des types de véhicules
	 */
	public List getListTypevehicule() throws ProcedureException {
		try {
			// Full list from get(), not filtered through getIfActif.
			return getBOManager().getTypeVehiculeAccessor().get();
		} catch (DataAccessException e) {
            throw new ProcedureException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException("Accès refusé", e);
        }
	}

	/**
	 * @return liste des départements
	 */
	public List getListPrefecture() throws ProcedureException {
		try {
			// Departments, unfiltered, with the same database-error and access-refused messages as
			// the vehicle lists.
			return getBOManager().getDepartementAccessor().get();
		} catch (DataAccessException e) {
            throw new ProcedureException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException("Accès refusé", e);
        }
	}

	/**
	 * @return liste des catégories de permis
	 */
	public List getListCategoriePermis() throws ProcedureException {
		try {
			// Licence categories, unfiltered.
			return getBOManager().getCategoriePermisAccessor().get();
		} catch (DataAccessException e) {
            throw new ProcedureException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException("Accès refusé", e);
        }
	}

	/**
	 * @return liste des marques de véhicules
	 */
	public List getListMarqueVehicule() throws ProcedureException {
		try {
			return getBOManager().getMarqueVehiculeAccessor().get();
		} catch (DataAccessException e) {
            throw new ProcedureException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException("Accès refusé", e);
        }
	}

	/**
	 * @return liste des compagnie d'assurance
	 */
	public List getListAssurance() throws ProcedureException {
		try {
			// Insurance companies, unfiltered.
			return getBOManager().getCompagniesAssurancesAccessor().get();
		} catch (DataAccessException e) {
            throw new ProcedureException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException("Accès refusé", e);
        }
	}

	/**
	 * @return liste des destinataires
	 */
	public List getListDestinataire() throws ProcedureException {
		try {
			// Destinations, unfiltered; failures keep only their cause.
			return getBOManager().getDestinatairesAccessor().get();
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}

	/**
	 * @return liste des différents proces verbaux
	 */
	public List getListRegistrePv() throws ProcedureException {
		try {
			// Whole register, with no date or other criterion. The overloads below narrow it by
			// template, by period or by one criterion.
			return getBOManager().getRegistrePvAccessor().get();
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}
	
	/**
	 * @return template pour la recherche des procédures.
	 */
	public RegistrePvAccessor.RegistrePvTemplate createRegistrePvTemplate() {
		// The template comes from a static factory on RegistrePvAccessor, so no manager or context
		// lookup is needed. Callers fill it and pass it to getListRegistrePv(template).
		return RegistrePvAccessor.createRegistrePvTemplate();
	}
	
	/**
	 * Récupération des proces verbaux correspondants au template.
	 */
	public List getListRegistrePv(RegistrePvAccessor.RegistrePvTemplate template) throws ProcedureException {
		try {
			// Searches by the filled template through the accessor's getByTemplate.
			return getBOManager().getRegistrePvAccessor().getByTemplate(template);
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}

	/**
	 * @return liste des différents proces verbaux pour une période donnée
	 */
	public List getListRegistrePv(Date startDate, Date endDate) throws ProcedureException {
		try {
			// Positional call to the thirteen-argument search. Across the By variants, the first
			// eleven slots carry in order: idAgent, natinf, the identity string, a list of type
			// ids, PV number, report identifier, affaire, rue, observation, exposé des faits, and
			// a list of code keys; start and end dates follow. Here all eleven are null and only
			// the period is passed.
			return getBOManager().getRegistrePvAccessor().getListRegistrePv(null, null, null, null, null, null, null, null, null, null, null, startDate, endDate);
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}

	/**
	 * @return liste des différents proces verbaux pour une période donnée triés
	 *         par type de procédure
	 */
	public List getListRegistrePvByType(TypeProcedure typeProcedure, Date startDate, Date endDate) throws ProcedureException {
		try {
			// The accessor takes types as a list, so the single id is wrapped; the initial
			// capacity of 2 only sizes the backing array. A null typeProcedure throws
			// NullPointerException here, before any query.
			List listTypeProcedure = new ArrayList(2);
			listTypeProcedure.add(typeProcedure.getIdProcedureType());
			// The type list goes in the fourth slot; every other criterion is null.
			return getBOManager().getRegistrePvAccessor().getListRegistrePv(null, null, null, listTypeProcedure, null, null, null, null, null, null, null, startDate, endDate);
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}

	/**
	 * @return liste des différents proces verbaux pour une période donnée triés
	 *         par agent
	 */
	public List getListRegistrePvByAgent(String idAgent, Date startDate, Date endDate) throws ProcedureException {
		try {
			// idAgent goes in the first slot.
			return getBOManager().getRegistrePvAccessor().getListRegistrePv(idAgent, null, null, null, null, null, null, null, null, null, null, startDate, endDate);
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}

	/**
	 * @return liste des différents proces verbaux pour une période donnée triés
	 *         par nom de l'identité
	 */
	public List getListRegistrePvByIdentite(String idAgent, Date startDate, Date endDate) throws ProcedureException {
		try {
			// This parameter, although named idAgent, is passed in the third slot, not in the
			// first slot that getListRegistrePvByAgent fills.
			return getBOManager().getRegistrePvAccessor().getListRegistrePv(null, null, idAgent, null, null, null, null, null, null, null, null, startDate, endDate);
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}

	/**
	 * @return liste des différents proces verbaux pour une période donnée triés
	 *         par NATINF
	 */
	public List getListRegistrePvByNatinf(String natinf, Date startDate, Date endDate) throws ProcedureException {
		try {
			// natinf goes in the second slot.
			return getBOManager().getRegistrePvAccessor().getListRegistrePv(null, natinf, null, null, null, null, null, null, null, null, null, startDate, endDate);
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}

	/**
	 * @return liste des différents proces verbaux pour une période donnée triés
	 *         par PV Numéro
	 */
	public List getListRegistrePvByNumNatinf(String num, Date startDate, Date endDate) throws ProcedureException {
		try {
			// num goes in the fifth slot.
			return getBOManager().getRegistrePvAccessor().getListRegistrePv(null, null, null, null, num, null, null, null, null, null, null, startDate, endDate);
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}

	/**
	 * @return liste des différents proces verbaux pour une période donnée triés
	 *         par Nr Rapport
	 */
	public List getListRegistrePvByNumRapport(String ridentifiant, Date startDate, Date endDate) throws ProcedureException {
		try {
			// The report identifier goes in the sixth slot.
			return getBOManager().getRegistrePvAccessor().getListRegistrePv(null, null, null, null, null, ridentifiant, null, null, null, null, null, startDate, endDate);
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}

	/**
	 * @return liste des différents proces verbaux pour une période donnée triés
	 *         par affaire
	 */
	public List getListRegistrePvByAffaire(String affaire, Date startDate, Date endDate) throws ProcedureException {
		try {
			// affaire goes in the seventh slot.
			return getBOManager().getRegistrePvAccessor().getListRegistrePv(null, null, null, null, null, null, affaire, null, null, null, null, startDate, endDate);
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}

	/**
	 * @return liste des différents proces verbaux pour une période donnée triés
	 *         par rue
	 */
	public List getListRegistrePvByRue(String rue, Date startDate, Date endDate) throws ProcedureException {
		try {
			// rue goes in the eighth slot.
			return getBOManager().getRegistrePvAccessor().getListRegistrePv(null, null, null, null, null, null, null, rue, null, null, null, startDate, endDate);
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}

	/**
	 * @return liste des différents proces verbaux pour une période donnée triés
	 *         par observation
	 */
	public List getListRegistrePvByObservation(String observation, Date startDate, Date endDate) throws ProcedureException {
		try {
			// observation goes in the ninth slot.
			return getBOManager().getRegistrePvAccessor().getListRegistrePv(null, null, null, null, null, null, null, null, observation, null, null, startDate, endDate);
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}

	/**
	 * @return liste des différents proces verbaux pour une période donnée triés
	 *         par exposé des faits
	 */
	public List getListRegistrePvByExposeFait(String exposeFait, Date startDate, Date endDate) throws ProcedureException {
		try {
			// exposeFait goes in the tenth slot.
			return getBOManager().getRegistrePvAccessor().getListRegistrePv(null, null, null, null, null, null, null, null, null, exposeFait, null, startDate, endDate);
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}

	/**
	 * @return liste des différents proces verbaux pour une période donnée triés
	 *         par code juridique
	 */
	public List getListRegistrePvByCodeJuridique(NatureInfractions.Code codeJuridique, Date startDate, Date endDate) throws ProcedureException {
		try {
			// As with the type, the code is wrapped in a list. The key of the
			// NatureInfractions.Code, not the Code object itself, goes into the eleventh slot.
			List listCode = new ArrayList(2);
			listCode.add(codeJuridique.getKey());
			return getBOManager().getRegistrePvAccessor().getListRegistrePv(null, null, null, null, null, null, null, null, null, null, listCode, startDate, endDate);
		} catch (DataAccessException e) {
            throw new ProcedureException(e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException(e);
        }
	}

	/**
	 * @return liste des brigades
	 */
	public List getListBrigades() throws ProcedureException {
		try {
			// Active brigades only; both failure kinds carry the same message.
			return getBOManager().getBrigadeAccessor().getIfActif(true);
		} catch (DataAccessException e) {
            throw new ProcedureException("Erreur lors de la récupération de la liste des brigades", e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException("Erreur lors de la récupération de la liste des brigades", e);
        }
	}

	/**
	 * @return liste des agents
	 */
	public List getListAgent() throws ProcedureException {
		try {
			// Active agents only; both failure kinds carry the same message.
			return getBOManager().getAgentAccessor().getIfActif(true);
		} catch (DataAccessException e) {
            throw new ProcedureException("Erreur lors de la récupération de la liste des agents", e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException("Erreur lors de la récupération de la liste des agents", e);
        }
	}

	/*
	 * Création d'un identité
	 */
	public PvIdentite createIdentitePv() throws ProcedureException {
		// Each PvIdentite from this module starts with these three defaults: date of birth
		// unknown, address unknown and street local. That includes identities made by
		// createIndentiteCivilementResp.
		PvIdentite identite = getBOManager().createPvIdentite();
		identite.setDateNaissanceInconnue(true);
		identite.setAdresseInconnue(true);
		identite.setRueIsLocal(true);
		return identite;
	}
	
	/**
	 * Création d'un identité PV et lui donne un qualité de civilement Responsable
	 */
	public PvIdentite createIndentiteCivilementResp() throws ProcedureException {
		PvIdentite identite = createIdentitePv();
		try {
			// Takes the first QualiteMc in SwingListProvider's list that is flagged civilly
			// responsible. If none is flagged, the identity is returned without a quality set by
			// this method.
			List listQual =SwingListProvider.getQualitesMC();
			for (int i = 0; i < listQual.size(); i++) {
				QualiteMc qualiteMc = (QualiteMc)listQual.get(i);
				if (qualiteMc.isQualiteCivilementResponsable()) {
					identite.setQualite(qualiteMc);
					break;
				}
			}
		} catch (DataAccessException e) {
            throw new ProcedureException("Erreur de la base de données", e);
        } catch (UnauthorizedOperationException e) {
        	throw new ProcedureException("Accès refusé", e);
        }
		return identite;
	}

	/**
	 * Static, so no module instance is needed. Scans the procedure's identities and returns the
	 * first whose QualiteMc is flagged civilly responsible. Each listed item is expected to be a
	 * PvIdentite with a non-null quality, since both the cast and getQualiteMc() are used without
	 * checks.
	 */
	public static PvIdentite getCivilementResp(IRegistrePv pv) throws ProcedureException {
		PvIdentite identite = null;
		try {
			List identites  = pv.getListIdentites();
			for (int i = 0; i < identites.size(); i++) {
				identite = (PvIdentite)identites.get(i);
				if (identite.getQualiteMc().isQualiteCivilementResponsable()) {
					return identite;
				}
			}
		} catch (DataAccessException e) {
			throw new ProcedureException("Erreur de la base de données", e);
		} catch (UnauthorizedOperationException e) {
			throw new ProcedureException("Accès refusé", e);
		}
		// Reached with an empty list or when no identity matches.
		return null;
	}

	/**
	 * Création d'un rapport
	 */
	public RegistrePv createRegistrePv(TypeProcedure procedureType) throws ProcedureException {
	    try {
	        // Each new register entry gets the given type, the current date and time as date of
	        // the facts, and the context's currentAgent as writing agent. hasModificationRights
	        // later compares the current user against that writing agent.
	        RegistrePv registrePv = getBOManager().createRegistrePv();
	        registrePv.setTypeProcedure(procedureType);
	        registrePv.setDateFait(new Date());
	        registrePv.setAgentRedacteur((Agent) getContext().get("currentAgent"));
	        return registrePv;
	    } catch (DataAccessException e) {
	        throw new ProcedureException(e);
	    } catch (UnauthorizedOperationException e) {
	        throw new ProcedureException(e);
	    }
	}
	
	/**
	 * @return le PvCodeRoute correspondant au RegistrePv passé en paramètre, null
	 *         si non trouvé
	 */
	public PvCodeRoute getPvCodeRoute(RegistrePv registrePv) throws ProcedureException {
		try {
			// The register must already carry a RegistrePvOID; its idPv becomes the key of the
			// PvCodeRoute lookup.
			RegistrePvOID registrePvOID = (RegistrePvOID) registrePv.getOID();
			PvCodeRouteOID oid = new PvCodeRouteOID();
			oid.setIdPv(registrePvOID.getIdPv());
			PvCodeRoute pvCodeRoute = getBOManager().getPvCodeRouteAccessor().get(oid);
			if (pvCodeRoute != null) {
				// Replaces the loaded register reference with the caller's instance, so the report
				// and the caller work on the same RegistrePv object.
				pvCodeRoute.setRegistrePv(registrePv);
			}
			return pvCodeRoute;
		} catch (DataAccessException e) {
			throw new ProcedureException("Erreur a la lecture du PvCodeRoute.", e);
		} catch (UnauthorizedOperationException e){
			throw new ProcedureException("Erreur a la lecture du PvCodeRoute.", e);
		}
	}

	/**
	 * @return le PvExcesVitesse correspondant au RegistrePv passé en paramètre, null
	 *         si non trouvé
	 */
	public PvExcesVitesse getPvExcesVitesse(RegistrePv registrePv) throws ProcedureException {
		try {
			// Speed reports are keyed by the same idPv as the register.
			RegistrePvOID registrePvOID = (RegistrePvOID) registrePv.getOID();
			PvExcesVitesseOID oid = new PvExcesVitesseOID();
			oid.setIdPv(registrePvOID.getIdPv());
			PvExcesVitesse pvExcesVitesse = getBOManager().getPvExcesVitesseAccessor().get(oid);
			if (pvExcesVitesse != null) {
				// The caller's register is linked through the nested PvCodeRoute rather than
				// directly on the speed report.
				pvExcesVitesse.getPvCodeRoute().setRegistrePv(registrePv);
			}
			return pvExcesVitesse;
		} catch (DataAccessException e) {
			throw new ProcedureException("Erreur a la lecture du PvCodeRoute.", e);
		} catch (UnauthorizedOperationException e){
			throw new ProcedureException("Erreur a la lecture du PvCodeRoute.", e);
		}
	}

	/**
	 * Création d'un PV contravention
	 */
	public PvCodeRoute createPvContravention() throws ProcedureException {
		// Type code PV121 is resolved through getTypeProcedure, so a code missing from the type
		// table raises ProcedureException before anything is created.
		return createPvCodeRoute(getTypeProcedure("PV121"));
	}

	/**
	 * Création d'un Rapport contravention
	 */
	public PvCodeRoute createRapportContravention() throws ProcedureException {
		// Same construction as createPvContravention, with type PV020.
		return createPvCodeRoute(getTypeProcedure("PV020"));
	}

	/**
	 * Création d'un Rapport Delit
	 */
	public PvCodeRoute createRapportDelit() throws ProcedureException {
		// Same construction as createPvContravention, with type PV010.
		return createPvCodeRoute(getTypeProcedure("PV010"));
	}

	private PvCodeRoute createPvCodeRoute(TypeProcedure typeProcedure) throws ProcedureException {
		// adjustPvCodeRoute fills the fresh PvCodeRoute with a register of the given type, a
		// registration certificate, an insurance contract and a driving licence.
		PvCodeRoute pvCodeRoute = getBOManager().createPvCodeRoute();
		adjustPvCodeRoute(pvCodeRoute, typeProcedure);
		return pvCodeRoute;
	}
	
	/**
	 * Création de la procédure racine via le helper associé au type de procédure
	 * 
	 * @param typeProcedure
	 * @return la procédure créée
	 * @throws ProcedureException
	 */
	public Object createPv(TypeProcedure typeProcedure) throws ProcedureException {
		// Delegates to the helper that the factory picks for this type; the concrete class of the
		// returned object depends on that helper.
		return m_procedureHelperFactory.getHelper(typeProcedure).createRootProcedure();
	}

	/**
	 * Création d'un PV excès de vitesse
	 */
	public PvExcesVitesse createPvExcesVitesse() throws ProcedureException {
		PvExcesVitesse pvExcesVitesse = getBOManager().createPvExcesVitesse();
		// Type PV120 is looked up before the speed report is completed; its PvCodeRoute gets its
		// own register of that type.
		adjustPvExcesVitesse(pvExcesVitesse, getTypeProcedure("PV120"));
		return pvExcesVitesse;
	}

	private void adjustPvExcesVitesse(PvExcesVitesse pvExcesVitesse, TypeProcedure typeProcedure) throws ProcedureException {
		try {
			// A complete PvCodeRoute, with its register and attached documents, is built and
			// attached to the speed report.
			pvExcesVitesse.setPvCodeRoute(createPvCodeRoute(typeProcedure));
		} catch (DataAccessException e) {
			throw new ProcedureException("Erreur lors de la creation du PvExcesVitesse");
		} catch (UnauthorizedOperationException e){
			throw new ProcedureException("Erreur lors de la creation du PvExcesVitesse");
		}
	}

	/**
	 * Création du certificat d'immatriculation d'une procédure
	 */
	public CertificatImmatriculation createCertificatImmatriculation() {
		// Blank object from the manager; nothing is read or saved here.
		return getBOManager().createCertificatImmatriculation();
	}

	/**
	 * Création du contrat d'assurance d'une procédure
	 */
	public ContratsAssurance createContratsAssurance() {
		return getBOManager().createContratsAssurance();
	}
	
	/**
	 * Création du permis de conduire d'une procédure
	 */
	public PermisConduire createPermisConduire() {
		return getBOManager().createPermisConduire();
	}

	private void adjustPvCodeRoute(PvCodeRoute pvCodeRoute, TypeProcedure typeProcedure) throws ProcedureException {
		try {
			// Each part is created only when it is missing, so calling this on a partly built
			// PvCodeRoute keeps the parts it already has. For a fresh object from
			// createPvCodeRoute, all four are created.
			if (pvCodeRoute.getRegistrePv() == null) {
				// The register is created with the requested type. A register that is already
				// present keeps its own type, even when that type differs.
				pvCodeRoute.setRegistrePv(createRegistrePv(typeProcedure));
			}
			if (pvCodeRoute.getCertificatImmatriculation() == null) {
				pvCodeRoute.setCertificatImmatriculation(createCertificatImmatriculation());
			}
			if (pvCodeRoute.getContratsAssurance() == null) {
				pvCodeRoute.setContratsAssurance(createContratsAssurance());
			}
			if (pvCodeRoute.getPermisConduire() == null) {
				pvCodeRoute.setPermisConduire(createPermisConduire());
			}
		} catch (DataAccessException e) {
			throw new ProcedureException("Erreur de la base de données", e);
		} catch (UnauthorizedOperationException e) {
			throw new ProcedureException("Accès refusé", e);
		}
	}
	
	/**
	 * Permet de terminer une procédure
	 */
	public void saveRapport(IRegistrePv registrePv) throws ProcedureException {
		try {
			// Validation and persistence are left to the register itself. An invalid state, a
			// database error and a refused access all surface as the same ProcedureException, with
			// the original exception as cause.
			registrePv.save();
		} catch (RegistrePvInvalidStateException e) {
			throw new ProcedureException("Impossible de terminer la procédure", e);
		} catch (DataAccessException e) {
			throw new ProcedureException("Impossible de terminer la procédure", e);
		} catch (UnauthorizedOperationException e) {
			throw new ProcedureException("Impossible de terminer la procédure", e);
		}
	}

	/**
	 * @return vrai si la procédure permet la modification des éléments
	 */
	public boolean hasModificationRights(IRegistrePv registrePv) throws ProcedureException {
		// Starts false, so a closed procedure, or a failure while reading the writing agent,
		// yields no rights.
		boolean rights = false;
		
		if (!registrePv.isClos()) {
			Agent currentAgent = getCurrentAgent();
			try {
				// Example: on an open procedure written by the current agent, the result is true
				// whatever the role. If someone else wrote it, the result is true only when the
				// user holds the procedures MODIFICATION role. The two agents are compared with
				// UtilToolkit.equals.
				if (UtilToolkit.equals(registrePv.getAgentRedacteur(), currentAgent)) {
					rights = true;
				} else {
					rights = isInRoleModification();
				}
			} catch (DataAccessException e) {
				// Failures are logged and not rethrown, leaving rights false.
				getLogger().log(Level.SEVERE, "Erreur à la récupération de l'agent, pour la vérification des droits de validation", e);
			} catch (UnauthorizedOperationException e) {
				getLogger().log(Level.SEVERE, "Erreur à la récupération de l'agent, pour la vérification des droits de validation", e);
			}
		}		
		
		return rights;
	}
	
	/**
	 * @return vrai si la procédure permet la validation des éléments
	 */
	public boolean hasValidationRights(IRegistrePv registrePv) throws ProcedureException {
		// Depends only on the MODIFICATION role of the procedures module descriptor. Unlike
		// hasModificationRights, it does not look at the given procedure or at whether it is
		// closed.
		return isInRoleModification();
	}
	
	private boolean isInRoleModification() {
		// Gets the role name for MODIFICATION from the procedures module descriptor and asks
		// isInRole whether the current user holds it.
		return isInRole(ModuleDescriptorConstants.MDESC_PROCEDURES.getRole(BasicModeEnum.MODIFICATION));
	}
	
	private ParametreSystemeAccessor getParametreSystemeAccessor() {
		// Taken from the manager on each call, like the other accessors.
		return getBOManager().getParametreSystemeAccessor();
	}
	
	/**
	 * Permet de savoir si la procédure peut être ouverte et non régénérée
	 */
	public boolean hasOpenRights(IRegistrePv registrePv) throws ProcedureException {
		// Reads the generation mode parameter on every call. In MODE_OPEN, a procedure may be
		// opened only once it is closed.
		int documentGenerationMode = getDocumentGenerationMode();
		if (documentGenerationMode == MODE_OPEN) {
			return registrePv.isClos();
		}
		// sinon, seule une procédure déjà enregistrée peut être ouverte
		OID oid = ((RegistrePv) registrePv.getAdapter(RegistrePv.class)).getOID();
		return oid != null && !oid.isNew();
	}

	/**
	 * @return true si le paramètre pv.auth.unlock vaut "1", false dans les autres cas
	 */
	public boolean isPvUnlockModeAvailable() throws ProcedureException {
		// Defaults to 0, so a failed read gives false. Only a value equal to 1, ignoring case,
		// gives true.
		String paramPvClose = "0";
		try {
			paramPvClose = getParametreSystemeAccessor().getValue("pv.auth.unlock");
		} catch (DataAccessException e) {
			getLogger().log(Level.SEVERE, "Erreur à la récupération du mode de génération des documents de procédures", e);
		} catch (UnauthorizedOperationException e) {
			getLogger().log(Level.SEVERE, "Erreur à la récupération du mode de génération des documents de procédures", e);
		}

		return UtilToolkit.equalsIgnoreCase(paramPvClose, "1");
	}
	
	/**
	 * @return le mode de génération des documents (MODE_OPEN par défaut)
	 */
	public int getDocumentGenerationMode() throws ProcedureException {
		// Stays null when the accessor throws, which leads to the MODE_OPEN default below.
		String paramPvClose = null;
		try {
			paramPvClose = getParametreSystemeAccessor().getValue("pv.gen.documents");
		} catch (DataAccessException e) {
			getLogger().log(Level.SEVERE, "Erreur à la récupération du mode de génération des documents de procédures", e);
		} catch (UnauthorizedOperationException e) {
			getLogger().log(Level.SEVERE, "Erreur à la récupération du mode de génération des documents de procédures", e);
		}

		// Example: a missing or unreadable parameter gives MODE_OPEN (2); "1" gives MODE_REGEN;
		// "abc" is logged and gives MODE_OPEN. "7" parses and is returned as 7, because the range
		// is not checked.
		int paramMode = MODE_OPEN;
		if( paramPvClose != null ){
			try{
				paramMode = Integer.parseInt(paramPvClose);
			}catch(NumberFormatException e){
				getLogger().log(Level.SEVERE, "Valeur de clé non valide pour le paramètre pv.gen.documents", e);
				paramMode = MODE_OPEN;
			}
		}
		return paramMode;
	}
	
	/**
	 * @return le mode de clôture correspondant au mode de génération des documents,
	 *         0 si le mode est inconnu
	 */
	public int fromDocumentGenerationModeToClotureMode(int documentGenerationMode) {
		// Example: MODE_ASK (0) gives 3, MODE_REGEN (1) gives 2 and MODE_OPEN (2) gives 1. Any
		// other value, such as 5, falls through to 0.
		int paramMode = 0;
		switch( documentGenerationMode ){
		case MODE_ASK:
			paramMode = 3;
			break;
		case MODE_REGEN:
			paramMode = 2;
			break;
		case MODE_OPEN:
			paramMode = 1;
			break;
		default:
			break;
		}
		return paramMode;
	}
	
	/**
	 * @return le mode de génération des documents correspondant au mode de clôture
	 */
	public int fromClotureModeToDocumentGenerationMode(int clotureMode) throws ProcedureException{
		// The current parameter mode is read first and kept as the result for unknown closure
		// modes. Example: 1 gives MODE_OPEN, 2 gives MODE_REGEN and 3 gives MODE_ASK, while 0 or 4
		// return whatever getDocumentGenerationMode yields. The two conversions are therefore each
		// other's inverse only between 0..2 and 1..3.
		int paramMode = getDocumentGenerationMode();
		switch( clotureMode ){
		case 1:
			paramMode = MODE_OPEN;
			break;
		case 2:
			paramMode = MODE_REGEN;
			break;
		case 3:
			paramMode = MODE_ASK;
			break;
		default:
			break;
		}
		return paramMode;
	}

	// -----------------------------------------------------------------
	// PV Funéraire

	/**
	 * Création d'une identité défunt
	 * 
	 * @throws ProcedureException
	 */
	public DefuntIdentite createDefuntIdentite() throws ProcedureException {
		// Unlike createIdentitePv, the date of birth is not flagged unknown here; address unknown
		// and street local are the two defaults this method sets.
		DefuntIdentite deceasedIdentity = getBOManager().createDefuntIdentite();
		deceasedIdentity.setAdresseInconnue(true);
		deceasedIdentity.setRueIsLocal(true);
		return deceasedIdentity;
	}

	/**
	 * @return la liste des identités de défunts correspondant aux critères
	 * @throws ProcedureException
	 */
	public List getListDefuntIdentite(String nom, String prenom, String commune, Date debut, Date fin) throws ProcedureException {
		try {
			// All five criteria, including the period, are passed unchanged to the accessor.
			return getBOManager().getDefuntIdentiteAccessor().getListDefuntIdentite(nom, prenom, commune, debut, fin);
		} catch (DataAccessException e) {
			throw new ProcedureException(e);
		} catch (UnauthorizedOperationException e) {
			throw new ProcedureException(e);
		}
	}

	/**
	 * Création d'une identité rattachée au défunt
	 * 
	 * @throws ProcedureException
	 */
	public FunIdentiteSimple createFunIdentiteSimple(DefuntIdentite deceasedIdentity) throws ProcedureException {
		try {
			// Same address defaults as createDefuntIdentite, plus a link to the deceased passed
			// in.
			FunIdentiteSimple funIdentity = getBOManager().createFunIdentiteSimple();
			funIdentity.setAdresseInconnue(true);
			funIdentity.setRueIsLocal(true);
			funIdentity.setDefuntIdentite(deceasedIdentity);
			return funIdentity;
		} catch (DataAccessException e) {
			throw new ProcedureException("Erreur lors de la création d'une identité rattachée au défunt", e);
		} catch (UnauthorizedOperationException e) {
			throw new ProcedureException("Erreur lors de la création d'une identité rattachée au défunt", e);
		}
	}

	/**
	 * @return la liste des vacations funéraires liées au défunt, vide si le défunt
	 *         n'a pas d'OID
	 * @throws ProcedureException
	 */
	public List getListPvVacationFuneraire(DefuntIdentite deceasedIdentity) throws ProcedureException {
		try {
			// When the deceased has no OID, no query is made and the shared Collections.EMPTY_LIST
			// is returned. That list is immutable, so add on it throws
			// UnsupportedOperationException.
			DefuntIdentiteOID defuntIdentiteOID = (DefuntIdentiteOID) deceasedIdentity.getOID();
			if (defuntIdentiteOID != null) {
				return getBOManager().getPvVacationFuneraireAccessor().getByDefunt(defuntIdentiteOID);
			} else {
				return Collections.EMPTY_LIST;
			}
		} catch (DataAccessException e) {
			throw new ProcedureException(e);
		} catch (UnauthorizedOperationException e) {
			throw new ProcedureException(e);
		}
	}

	/**
	 * Création d'une vacation d'un type donné (PV112, PV114...)
	 * 
	 * @param deceasedIdentity
	 * @param stringId
	 * @throws ProcedureException
	 */
	public Object createPvFuneraire(DefuntIdentite deceasedIdentity, String stringId) throws ProcedureException {
		BusinessObjectManager boManager = getBOManager();
		Object pvFuneraire = null;
		// Only the nine codes below are accepted, each mapping to one funeral record class. Any
		// other code ends in ProcedureException before anything is created, and a null stringId
		// throws NullPointerException on equals.
		if (stringId.equals("PV112")) {
			pvFuneraire = boManager.createFunAutorisationInhumer();
		} else if (stringId.equals("PV090")) {
			pvFuneraire = boManager.createFunMiseEnBiere();
		} else if (stringId.equals("PV114")) {
			pvFuneraire = boManager.createFunAutorisationCremation();
		} else if (stringId.equals("PV110")) {
			pvFuneraire = boManager.createFunSoinsConservation();
		} else if (stringId.equals("PV113")) {
			pvFuneraire = boManager.createFunAutorisationExhumer();
		} else if (stringId.equals("PV103")) {
			pvFuneraire = boManager.createFunTransApresMiseEnBiere();
		} else if (stringId.equals("PV102")) {
			pvFuneraire = boManager.createFunTransAvantMiseEnBiere();
		} else if (stringId.equals("PV101")) {
			pvFuneraire = boManager.createFunTransSansMiseEnBiere();
		} else if (stringId.equals("PV100")) {
			pvFuneraire = boManager.createFunTransportDeCorps();
		} else {
			throw new ProcedureException("Type de procédure '" + stringId + "' non reconnue comme PV funéraire...");
		}

		try {
			// The same code is then resolved as a TypeProcedure. A code accepted above but missing
			// from the type table still fails here, after the funeral object has been built.
			RegistrePv registrePv = createRegistrePv(getTypeProcedure(stringId));
			// The vacation ties the new register entry to the deceased. The record then receives
			// it through IVacationFuneraire, which each created class must implement for the cast
			// to succeed.
			PvVacationFuneraire vacationFuneraire = boManager.createPvVacationFuneraire();
			vacationFuneraire.setRegistrePv(registrePv);
			vacationFuneraire.setDefuntIdentite(deceasedIdentity);

			((IVacationFuneraire) pvFuneraire).setPvVacationFuneraire(vacationFuneraire);
		} catch (DataAccessException e) {
			throw new ProcedureException("Erreur lors de la création de la procédure", e);
		} catch (UnauthorizedOperationException e) {
			throw new ProcedureException("Erreur lors de la création de la procédure", e);
		}

		// Returned as Object; callers cast it according to the code they passed.
		return pvFuneraire;
	}
		
	/**
	 * Exposes the factory built at field initialisation, the same one that createPv uses.
	 */
	public ProcedureHelperFactory getProcedureHelperFactory(){
		return m_procedureHelperFactory;
	}
	
    public FunSoinsConservation getFunSoinsConservation(RegistrePv registrePv) throws ProcedureException {
        try {
            // Same reload pattern as getPvCodeRoute: the record is keyed by the register's idPv.
            // When found, its PvVacationFuneraire is relinked to the caller's RegistrePv; a null
            // result means no such record exists for this register.
            RegistrePvOID registrePvOID = (RegistrePvOID) registrePv.getOID();
            FunSoinsConservationOID oid = new FunSoinsConservationOID();
            oid.setIdPv(registrePvOID.getIdPv());
            FunSoinsConservation funSoinsConservation = getBOManager().getFunSoinsConservationAccessor().get(oid);
            if (funSoinsConservation != null) {
            	// For funeral records, the register hangs off the vacation, so the relink goes
            	// through PvVacationFuneraire rather than the record itself.
            	funSoinsConservation.getPvVacationFuneraire().setRegistrePv(registrePv);
            }
            return funSoinsConservation;
        } catch (DataAccessException e) {
            throw new ProcedureException("Erreur lors de la lecture du procès-verbal.", e);
        } catch (UnauthorizedOperationException e){
            throw new ProcedureException("Erreur lors de la lecture du procès-verbal.", e);
        }
    }
	
    public FunAutorisationInhumer getFunAutorisationInhumer(RegistrePv registrePv) throws ProcedureException {
        try {
            // Same reload pattern for FunAutorisationInhumer; the register must carry a
            // RegistrePvOID, or the cast throws ClassCastException.
            RegistrePvOID registrePvOID = (RegistrePvOID) registrePv.getOID();
            FunAutorisationInhumerOID oid = new FunAutorisationInhumerOID();
            oid.setIdPv(registrePvOID.getIdPv());
            FunAutorisationInhumer funAutorisationInhumer = getBOManager().getFunAutorisationInhumerAccessor().get(oid);
            if (funAutorisationInhumer != null) {
            	funAutorisationInhumer.getPvVacationFuneraire().setRegistrePv(registrePv);
            }
            return funAutorisationInhumer;
        } catch (DataAccessException e) {
            throw new ProcedureException("Erreur lors de la lecture du procès-verbal.", e);
        } catch (UnauthorizedOperationException e){
            throw new ProcedureException("Erreur lors de la lecture du procès-verbal.", e);
        }
    }
	
    public FunMiseEnBiere getFunMiseEnBiere(RegistrePv registrePv) throws ProcedureException {
        try {
            // Same reload pattern for FunMiseEnBiere, keyed by the register's idPv.
            RegistrePvOID registrePvOID = (RegistrePvOID) registrePv.getOID();
            FunMiseEnBiereOID oid = new FunMiseEnBiereOID();
            oid.setIdPv(registrePvOID.getIdPv());
            FunMiseEnBiere funMiseEnBiere = getBOManager().getFunMiseEnBiereAccessor().get(oid);
            if (funMiseEnBiere != null) {
            	funMiseEnBiere.getPvVacationFuneraire().setRegistrePv(registrePv);
            }
            return funMiseEnBiere;
        } catch (DataAccessException e) {
            throw new ProcedureException("Erreur lors de la lecture du procès-verbal.", e);
        } catch (UnauthorizedOperationException e){
            throw new ProcedureException("Erreur lors de la lecture du procès-verbal.", e);
        }
    }
	
    public FunAutorisationCremation getFunAutorisationCremation(RegistrePv registrePv) throws ProcedureException {
        try {
            // Same reload pattern for FunAutorisationCremation, keyed by the register's idPv.
            RegistrePvOID registrePvOID = (RegistrePvOID) registrePv.getOID();
            FunAutorisationCremationOID oid = new FunAutorisationCremationOID();
            oid.setIdPv(registrePvOID.getIdPv());
            FunAutorisationCremation funAutorisationCremation = getBOManager().getFunAutorisationCremationAccessor().get(oid);
            if (funAutorisationCremation != null) {
            	funAutorisationCremation.getPvVacationFuneraire().setRegistrePv(registrePv);
            }
            return funAutorisationCremation;
        } catch (DataAccessException e) {
            throw new ProcedureException("Erreur lors de la lecture du procès-verbal.", e);
        } catch (UnauthorizedOperationException e){
            throw new ProcedureException("Erreur lors de la lecture du procès-verbal.", e);
        }
    }
	
    public FunAutorisationExhumer getFunAutorisationExhumer(RegistrePv registrePv) throws ProcedureException {
        try {
            // Same reload pattern for FunAutorisationExhumer, keyed by the register's idPv.
            RegistrePvOID registrePvOID = (RegistrePvOID) registrePv.getOID();
            FunAutorisationExhumerOID oid = new FunAutorisationExhumerOID();
            oid.setIdPv(registrePvOID.getIdPv());
            FunAutorisationExhumer funAutorisationExhumer = getBOManager().getFunAutorisationExhumerAccessor().get(oid);
            if (funAutorisationExhumer != null) {
            	funAutorisationExhumer.getPvVacationFuneraire().setRegistrePv(registrePv);
            }
            return funAutorisationExhumer;
        } catch (DataAccessException e) {
            throw new ProcedureException("Erreur lors de la lecture du procès-verbal.", e);
        } catch (UnauthorizedOperationException e){
            throw new ProcedureException("Erreur lors de la lecture du procès-verbal.", e);
        }
    }
	
    public FunTransApresMiseEnBiere getFunTransApresMiseEnBiere(RegistrePv registrePv) throws ProcedureException {
        try {
            // Same reload pattern for FunTransApresMiseEnBiere, keyed by the register's idPv.
            RegistrePvOID registrePvOID = (RegistrePvOID) registrePv.getOID();
            FunTransApresMiseEnBiereOID oid = new FunTransApresMiseEnBiereOID();
            oid.setIdPv(registrePvOID.getIdPv());
            FunTransApresMiseEnBiere funTransApresMiseEnBiere = getBOManager().getFunTransApresMiseEnBiereAccessor().get(oid);
            if (funTransApresMiseEnBiere != null) {
            	funTransApresMiseEnBiere.getPvVacationFuneraire().setRegistrePv(registrePv);
            }
            return funTransApresMiseEnBiere;
        } catch (DataAccessException e) {
            throw new ProcedureException("Erreur lors de la lecture du procès-verbal.", e);
        } catch (UnauthorizedOperationException e){
            throw new ProcedureException("Erreur lors de la lecture du procès-verbal.", e);
        }
    }
	
    public FunTransAvantMiseEnBiere getFunTransAvantMiseEnBiere(RegistrePv registrePv) throws ProcedureException {
        try {
            // Same reload pattern for FunTransAvantMiseEnBiere, keyed by the register's idPv.
            RegistrePvOID registrePvOID = (RegistrePvOID) registrePv.getOID();
            FunTransAvantMiseEnBiereOID oid = new FunTransAvantMiseEnBiereOID();
            oid.setIdPv(registrePvOID.getIdPv());
            FunTransAvantMiseEnBiere funTransAvantMiseEnBiere = getBOManager().getFunTransAvantMiseEnBiereAccessor().get(oid);
            if (funTransAvantMiseEnBiere != null) {
            	funTransAvantMiseEnBiere.getPvVacationFuneraire().setRegistrePv(registrePv);
            }
            return funTransAvantMiseEnBiere;
        } catch (DataAccessException e) {
            throw new ProcedureException("Erreur lors de la lecture du procès-verbal.", e);
        } catch (UnauthorizedOperationException e){
            throw new ProcedureException("Erreur lors de la lecture du procès-verbal.", e);
        }
    }
	
    public FunTransSansMiseEnBiere getFunTransSansMiseEnBiere(RegistrePv registrePv) throws ProcedureException {
        try {
            // Same reload pattern for FunTransSansMiseEnBiere, keyed by the register's idPv.
            RegistrePvOID registrePvOID = (RegistrePvOID) registrePv.getOID();
            FunTransSansMiseEnBiereOID oid = new FunTransSansMiseEnBiereOID();
            oid.setIdPv(registrePvOID.getIdPv());
            FunTransSansMiseEnBiere funTransSansMiseEnBiere = getBOManager().getFunTransSansMiseEnBiereAccessor().get(oid);
            if (funTransSansMiseEnBiere != null) {
            	funTransSansMiseEnBiere.getPvVacationFuneraire().setRegistrePv(registrePv);
            }
            return funTransSansMiseEnBiere;
        } catch (DataAccessException e) {
            throw new ProcedureException("Erreur lors de la lecture du procès-verbal.", e);
        } catch (UnauthorizedOperationException e){
            throw new ProcedureException("Erreur lors de la lecture du procès-verbal.", e);
        }
    }
	
    public FunTransportDeCorps getFunTransportDeCorps(RegistrePv registrePv) throws ProcedureException {
        try {
            // Same reload pattern for FunTransportDeCorps. Both access failures are reported with
            // the same reading-error message and keep their cause.
            RegistrePvOID registrePvOID = (RegistrePvOID) registrePv.getOID();
            FunTransportDeCorpsOID oid = new FunTransportDeCorpsOID();
            oid.setIdPv(registrePvOID.getIdPv());
            FunTransportDeCorps funTransportDeCorps = getBOManager().getFunTransportDeCorpsAccessor().get(oid);
            if (funTransportDeCorps != null) {
            	funTransportDeCorps.getPvVacationFuneraire().setRegistrePv(registrePv);
            }
            return funTransportDeCorps;
        } catch (DataAccessException e) {
            throw new ProcedureException("Erreur lors de la lecture du procès-verbal.", e);
        } catch (UnauthorizedOperationException e){
            throw new ProcedureException("Erreur lors de la lecture du procès-verbal.", e);
        }
    }
}
