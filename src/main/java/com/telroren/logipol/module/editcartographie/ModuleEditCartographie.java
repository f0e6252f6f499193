/*
 * Resolves map elements (IDsigCartoElement) into business objects grouped by layer code, and
 * exposes lookups on system parameters, the current agent, the user's map filter and street
 * helpers. initialize reads every layer configuration once from the module context into a map.
 * getSelectionElements then handles each element in turn: it tries getBOByCouche, which maps the
 * layer code to an entity accessor and passes any hit through the helper from getHelper. Failing
 * that, it uses an ExternalAttributeElement built from the layer's configuration, and otherwise
 * keeps the raw element. The helper and the static Class fields are filled lazily on first use.
 * The context must be set before initialize, and initialize must run before any configuration
 * lookup.
 */
package com.telroren.logipol.module.editcartographie;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.util.BusinessObjectHelper;
import com.telroren.logipol.core.util.IBusinessObject;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.IStringFormat;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.Animal;
import com.telroren.logipol.model.CartoFiltre;
import com.telroren.logipol.model.ChienCategorie2;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Etablissement;
import com.telroren.logipol.model.Mc;
import com.telroren.logipol.model.Objet;
import com.telroren.logipol.model.Otv;
import com.telroren.logipol.model.RegistreFourriere;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.adapter.IHtmlDescriptor;
import com.telroren.logipol.model.helper.RueHelper;
import com.telroren.logipol.model.oid.AnimalOID;
import com.telroren.logipol.model.oid.ChienCategorie2OID;
import com.telroren.logipol.model.oid.EtablissementOID;
import com.telroren.logipol.model.oid.McOID;
import com.telroren.logipol.model.oid.ObjetOID;
import com.telroren.logipol.model.oid.OtvOID;
import com.telroren.logipol.model.oid.RegistreFourriereOID;
import com.telroren.logipol.model.oid.RegistrePvOID;
import com.telroren.logipol.model.oid.SecteurOID;
import com.telroren.logipol.model.oid.TaOID;
import com.telroren.logipol.module.cartographie.ExternalAttributeElement;
import com.telroren.logipol.module.cartographie.SelectionElements;
import com.telroren.logipol.module.cartographie.config.ConfigurationCarto;
import com.telroren.logipol.module.cartographie.config.ConfigurationCartoException;
import com.atthis.gis.applet.IDsigCartoElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleEditCartographie extends DefaultModule 
		implements IContextualizable, IInitializable {

	/**
	 * Layer configurations looked up by layer code in getConfigurationCarto. The field is null
	 * until initialize runs, so a lookup before that throws NullPointerException.
	 */
	private Map m_mapConfiguration;

	protected static final String MODULE_ID = "EdCartographie";

	/**
	 * Built once per module instance by getHelper. Every format it registers is defined there.
	 */
	private BusinessObjectHelper m_helper;

	/**
	 * If reading the configuration fails, the trace is printed and the map stays empty, so later
	 * calls to getConfigurationCarto return null.
	 */
	public void initialize(final Map initData) {
		try {
			// Needs m_context to be set already, because every configuration is read through it.
			m_mapConfiguration = ConfigurationCarto.readAll(m_context);
		} catch (ConfigurationCartoException e1) {
			e1.printStackTrace();
			m_mapConfiguration = new HashMap();
		}
	}

	public String getModuleID() {return MODULE_ID;}

	/**
	 * Reads one configuration fresh on each call and bypasses the map filled by initialize, so it
	 * can see changes made after startup.
	 */
	public ConfigurationCarto readConfigurationCarto(final String strId) throws ConfigurationCartoException {
		ConfigurationCarto c = null;
		c = ConfigurationCarto.read(strId, m_context);
		return c;
	}

	public String getParametreSysteme(final String key) 
	throws EditCartographieException, UnauthorizedOperationException {
		try {
			// Any DataAccessException is rethrown wrapped, so callers only handle the module's own
			// exception type.
			return getBOManager().getParametreSystemeAccessor().getValue(key);
		}	catch (DataAccessException e) {throw new EditCartographieException(e);}
	}

	public Agent getCurrentAgent() {
		// The cast fails with ClassCastException if the context holds anything other than an Agent
		// under this key.
		return (Agent)m_context.get("currentAgent");
	}

	public CartoFiltre getFiltreUser() 
	throws EditCartographieException, UnauthorizedOperationException {
		// Stays null when the accessor returns an empty list.
		CartoFiltre filtreUser = null;
		try {
			List filtres = getBOManager().getCartoFiltreAccessor().get();

			// with several filters, the first non-default one of the first two is taken
			if (filtres.size() >= 2) {
				filtreUser = (CartoFiltre)filtres.get(0);
				// The second filter is not itself checked for being default. For example, with
				// [default A, default B, C] the result is B, and with [A, default B] it is A.
				if (filtreUser.isDefault()) filtreUser = (CartoFiltre)filtres.get(1);
			} else if (filtres.size() == 1) {
				filtreUser = (CartoFiltre)filtres.get(0);
			}
		}	catch (DataAccessException e) {throw new EditCartographieException(e);}
		return filtreUser;
	}


	/**
	 * Lazily caches the IHtmlDescriptor Class, resolved through loadClass on first use and shared
	 * by all instances.
	 */
	static Class htmlDescriptorClass;
	
	/**
	 * Asks the business object for its IHtmlDescriptor adapter and has that adapter render the
	 * object as HTML. An adapter failure arrives as WrappedException and is rethrown as the
	 * module's exception.
	 */
	public String getHtmlAttributes(final IBusinessObject bo) 
	throws EditCartographieException {
		IHtmlDescriptor htmlDescriptor = null;
		try {
			htmlDescriptor = (IHtmlDescriptor)bo.getAdapter(ModuleEditCartographie.htmlDescriptorClass == null ? (ModuleEditCartographie.htmlDescriptorClass = loadClass("com.telroren.logipol.model.adapter.IHtmlDescriptor")) : ModuleEditCartographie.htmlDescriptorClass);
			return htmlDescriptor.toHtml(bo);
		}
		catch (WrappedException e) {
			throw new EditCartographieException(e);
		}
	}

	/**
	 * Maps a layer code to an entity type: "100" RegistrePv, "200" Ta, "300" Mc, "400"
	 * RegistreFourriere, "500" Animal, "600" Otv, "700" Objet, "800" Etablissement, "900" Secteur,
	 * "1000" ChienCategorie2. An unknown code, or an identifier its OID rejects, returns null. For
	 * example, ("500", "42") builds an AnimalOID with id "42" and, if it is valid, loads the
	 * animal.
	 */
	public IBusinessObject getBOByCouche(final String couche, final String ident) 
	throws EditCartographieException, UnauthorizedOperationException {
		IBusinessObject bo = null;
		try {
			if (couche.equals("100")) {
				RegistrePvOID oid = new RegistrePvOID();
				oid.setIdPv(ident);
				if (oid.isValid()) bo = getBOManager().getRegistrePvAccessor().get(oid);
			}	else if (couche.equals("200")) {
				TaOID oid = new TaOID();
				oid.setIdTa(ident);
				if (oid.isValid()) bo = getBOManager().getTaAccessor().get(oid);
			}	else if (couche.equals("300")) {
				McOID oid = new McOID();
				oid.setIdMc(ident);
				if (oid.isValid()) bo = getBOManager().getMcAccessor().get(oid);
			}	else if (couche.equals("400")) {
				RegistreFourriereOID oid = new RegistreFourriereOID();
				oid.setIdRegistreFourriere(ident);
				if (oid.isValid()) bo = getBOManager().getRegistreFourriereAccessor().get(oid);
			}	else if (couche.equals("500")) {
				AnimalOID oid = new AnimalOID();
				oid.setIdAnimal(ident);
				if (oid.isValid()) bo = getBOManager().getAnimalAccessor().get(oid);
			}	else if (couche.equals("600")) {
				OtvOID oid = new OtvOID();
				oid.setIdOtv(ident);
				if (oid.isValid()) bo = getBOManager().getOtvAccessor().get(oid);
			}	else if (couche.equals("700")) {
				ObjetOID oid = new ObjetOID();
				oid.setIdObjet(ident);
				if (oid.isValid()) bo = getBOManager().getObjetAccessor().get(oid);
			}	else if (couche.equals("800")) {
				EtablissementOID oid = new EtablissementOID();
				oid.setIdEtablissement(ident);
				if (oid.isValid()) bo = getBOManager().getEtablissementAccessor().get(oid);
			}	else if (couche.equals("900")) {
				SecteurOID oid = new SecteurOID();
				oid.setIdSecteur(ident);
				if (oid.isValid()) bo = getBOManager().getSecteurAccessor().get(oid);
			}	else if (couche.equals("1000")) {
				ChienCategorie2OID oid = new ChienCategorie2OID();
				oid.setIdChien(ident);
				if (oid.isValid()) bo = getBOManager().getChienCategorie2Accessor().get(oid);
			}
			
			// Only a found object goes through the helper from getHelper, which carries the
			// per-class string formats. A null result is returned as is.
			if(bo != null) bo = getHelper().createProxyUsingRoot(bo);
		} catch (DataAccessException e) {throw new EditCartographieException(e);}
		return bo;
	}

	/**
	 * Lazily filled caches of the model classes used as registration keys and adapter types in
	 * getHelper. Each is resolved through loadClass once and shared across instances.
	 */
	static Class animalClass;
	static Class mcClass;
	static Class etablissementClass;
	static Class registreFourriereClass;
	static Class objetClass;
	static Class registrePvClass;
	static Class otvClass;
	static Class chienCategorie2Class;
	static Class taClass;
	
	/**
	 * Builds the helper on the first call and reuses it afterwards. It registers a string format
	 * for nine classes, covering every type returned by getBOByCouche except Secteur. Each format
	 * first adapts the object to its class and returns null when the adapter is missing; Animal
	 * instead returns "???".
	 */
	protected BusinessObjectHelper getHelper() {
		if(m_helper == null) {
			m_helper = new BusinessObjectHelper();
			m_helper.register(ModuleEditCartographie.animalClass == null ? (ModuleEditCartographie.animalClass = loadClass("com.telroren.logipol.model.Animal")) : ModuleEditCartographie.animalClass, new IStringFormat(){
				public String format(final Object obj) {
					Animal animal = (Animal)((IBusinessObject)obj).getAdapter(ModuleEditCartographie.animalClass == null ? (ModuleEditCartographie.animalClass = loadClass("com.telroren.logipol.model.Animal")) : ModuleEditCartographie.animalClass);
					if(animal != null) {
						String statut = "perdu";
						if(animal.getTrouve()) statut = "trouv\u00e9";
						// Yields identifier_name_status; an animal "A12" named "Rex" that is not
						// found gives "A12_Rex_perdu", and once found gives "A12_Rex_trouvé".
						return new StringBuffer().append(animal.getIdentifiant()).append("_").append(animal.getNom()).append("_").append(statut).toString();
					} else return "???";
				}
			});
			m_helper.register(ModuleEditCartographie.mcClass == null ? (ModuleEditCartographie.mcClass = loadClass("com.telroren.logipol.model.Mc")) : ModuleEditCartographie.mcClass, new IStringFormat(){
				public String format(final Object obj) {
					Mc mainCourante = (Mc)((IBusinessObject)obj).getAdapter(ModuleEditCartographie.mcClass == null ? (ModuleEditCartographie.mcClass = loadClass("com.telroren.logipol.model.Mc")) : ModuleEditCartographie.mcClass);
					if(mainCourante != null) return mainCourante.getIdentifiant();
					else return null;
				}
			});
			m_helper.register(ModuleEditCartographie.etablissementClass == null ? (ModuleEditCartographie.etablissementClass = loadClass("com.telroren.logipol.model.Etablissement")) : ModuleEditCartographie.etablissementClass, new IStringFormat(){
				public String format(final Object obj) {
					Etablissement etablissement = (Etablissement)((IBusinessObject)obj).getAdapter(ModuleEditCartographie.etablissementClass == null ? (ModuleEditCartographie.etablissementClass = loadClass("com.telroren.logipol.model.Etablissement")) : ModuleEditCartographie.etablissementClass);
					if(etablissement != null) return etablissement.getRaisonSociale();
					else return null;
				}
			});
			m_helper.register(ModuleEditCartographie.registreFourriereClass == null ? (ModuleEditCartographie.registreFourriereClass = loadClass("com.telroren.logipol.model.RegistreFourriere")) : ModuleEditCartographie.registreFourriereClass, new IStringFormat(){
				public String format(final Object obj) {
					RegistreFourriere registreFourriere = (RegistreFourriere)((IBusinessObject)obj).getAdapter(ModuleEditCartographie.registreFourriereClass == null ? (ModuleEditCartographie.registreFourriereClass = loadClass("com.telroren.logipol.model.RegistreFourriere")) : ModuleEditCartographie.registreFourriereClass);
					if(registreFourriere != null) return registreFourriere.getImmatriculation();
					else return null;
				}
			});
			m_helper.register(ModuleEditCartographie.objetClass == null ? (ModuleEditCartographie.objetClass = loadClass("com.telroren.logipol.model.Objet")) : ModuleEditCartographie.objetClass, new IStringFormat(){
				public String format(final Object obj) {
					Objet objet = (Objet)((IBusinessObject)obj).getAdapter(ModuleEditCartographie.objetClass == null ? (ModuleEditCartographie.objetClass = loadClass("com.telroren.logipol.model.Objet")) : ModuleEditCartographie.objetClass);
					if(objet != null) return objet.getIdentifiant();
					else return null;
				}
			});
			m_helper.register(ModuleEditCartographie.registrePvClass == null ? (ModuleEditCartographie.registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")) : ModuleEditCartographie.registrePvClass, new IStringFormat(){
				public String format(final Object obj) {
					RegistrePv pv = (RegistrePv)((IBusinessObject)obj).getAdapter(ModuleEditCartographie.registrePvClass == null ? (ModuleEditCartographie.registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")) : ModuleEditCartographie.registrePvClass);
					if(pv != null) return pv.getIdentifiant();
					else return null;
				}
			});
			m_helper.register(ModuleEditCartographie.otvClass == null ? (ModuleEditCartographie.otvClass = loadClass("com.telroren.logipol.model.Otv")) : ModuleEditCartographie.otvClass, new IStringFormat(){
				public String format(final Object obj) {
					Otv otv = (Otv)((IBusinessObject)obj).getAdapter(ModuleEditCartographie.otvClass == null ? (ModuleEditCartographie.otvClass = loadClass("com.telroren.logipol.model.Otv")) : ModuleEditCartographie.otvClass);
					if(otv != null) return otv.getIdentifiant();
					else return null;
				}
			});
			m_helper.register(ModuleEditCartographie.chienCategorie2Class == null ? (ModuleEditCartographie.chienCategorie2Class = loadClass("com.telroren.logipol.model.ChienCategorie2")) : ModuleEditCartographie.chienCategorie2Class, new IStringFormat(){
				public String format(final Object obj) {
					ChienCategorie2 chien = (ChienCategorie2)((IBusinessObject)obj).getAdapter(ModuleEditCartographie.chienCategorie2Class == null ? (ModuleEditCartographie.chienCategorie2Class = loadClass("com.telroren.logipol.model.ChienCategorie2")) : ModuleEditCartographie.chienCategorie2Class);
					try {
						if(chien != null) {
							// Category defaults to 2 and becomes 1 only when isCategory1 is true.
							// A dog with identifier "C7" in category 1 gives "C7_Catégorie1".
							int cat = 2;
							if(chien.isCategory1()) cat = 1;
							return new StringBuffer().append(chien.getInfos().getIdentifiant()).append("_Catégorie").append(cat).toString();
						} else return null;
					} catch (DataAccessException e) {
						// getInfos can fail on data access or authorization; either failure is
						// printed and the format falls through to return null.
						e.printStackTrace();
					} catch (UnauthorizedOperationException e) {
						e.printStackTrace();
					}
					return null;
				}
			});
			m_helper.register(ModuleEditCartographie.taClass == null ? (ModuleEditCartographie.taClass = loadClass("com.telroren.logipol.model.Ta")) : ModuleEditCartographie.taClass, new IStringFormat(){
				public String format(final Object obj) {
					Ta tamicro = (Ta)((IBusinessObject)obj).getAdapter(ModuleEditCartographie.taClass == null ? (ModuleEditCartographie.taClass = loadClass("com.telroren.logipol.model.Ta")) : ModuleEditCartographie.taClass);
					if(tamicro != null) return tamicro.getNumTa();
					else return null;
				}
			});
		}
		return m_helper;
	}

	/**
	 * Creates a new RueHelper on every call, contextualized with this module's context and
	 * initialized with an empty map.
	 */
	public RueHelper getRueHelper() {
		RueHelper m_rueHelper = null;
		try {
			m_rueHelper = new RueHelper();
			UtilToolkit.contextualize(m_rueHelper, getContext());
			m_rueHelper.initialize(new HashMap());
		}	catch (ContextException e) {
			// If contextualizing fails, initialize is skipped, yet the uninitialized helper is
			// still returned rather than null.
			e.printStackTrace();
		}
		return m_rueHelper;
	}
	
	/**
	 * Groups the elements by layer code, keeping the order in which each layer first appears. For
	 * example, elements on layers "500", "100", "500" give two groups: 500 with two entries, then
	 * 100 with one. Null elements are skipped.
	 */
	public List getSelectionElements(final List elements, final HashMap rootMap)
	throws EditCartographieException, UnauthorizedOperationException {
		List couches = new ArrayList();
		HashMap couchesMap = new HashMap();
		for(int i = 0; i < elements.size(); i ++) {
			IDsigCartoElement el = (IDsigCartoElement)elements.get(i);
			if(el != null) {
				String ident = el.getIdent();
				String couche = el.getLayer();

				// Built before the business object lookup, but used only when that lookup returns
				// null. It is null when the layer has no configuration.
				ExternalAttributeElement extAttEl = getExternalAttributeElement(el, ident, couche);
				// Queries the data layer once per element, so large selections cost one accessor
				// call each.
				IBusinessObject bo = getBOByCouche(couche, ident);

				SelectionElements selcts = (SelectionElements)couchesMap.get(couche); 
				if(selcts == null) {
					selcts = new SelectionElements();
					// Integer.parseInt throws NumberFormatException for a non-numeric layer code.
					// That exception is unchecked and propagates to the caller.
					selcts.setNum(Integer.parseInt(couche));
					// The display name comes from the caller's rootMap keyed by layer code. It is
					// null when the layer is absent.
					selcts.setName((String)rootMap.get(couche));

					// Preference order per element: the resolved business object, then the
					// configured external attribute element, then the raw map element.
					if(bo != null) {
						selcts.addElement(bo);
					} else if(extAttEl != null) {
						selcts.addElement(extAttEl);
					} else selcts.addElement(el);

					couchesMap.put(couche, selcts);
					couches.add(selcts);
				} else {
					if(bo != null) {
						selcts.addElement(bo);
					} else if(extAttEl != null) {
						selcts.addElement(extAttEl);
					} else selcts.addElement(el);
				}
			}
		}
		
		// Only the local index is cleared; the returned list still holds the same
		// SelectionElements objects.
		couchesMap.clear(); 
		return couches;
	}

	/**
	 * Returns null for an unconfigured layer, and for every layer when initialize fell back to an
	 * empty map.
	 */
	public ConfigurationCarto getConfigurationCarto(final String couche) {
		return (ConfigurationCarto)m_mapConfiguration.get(couche);
	}
	
	/**
	 * Returns null when the layer has no configuration. Otherwise, the label is the element's
	 * attribute named by the configuration's identifier column.
	 */
	public ExternalAttributeElement getExternalAttributeElement(final IDsigCartoElement el, final String ident, final String couche) {
		ConfigurationCarto config = getConfigurationCarto(couche);
		ExternalAttributeElement extAttEl = null;
		if(config != null) {
			extAttEl = new ExternalAttributeElement();
			extAttEl.setIdent(ident);
			extAttEl.setCouche(couche);
			extAttEl.setLabel(el.getAttribute(config.getColumnIdentifiant()));
		}
		return extAttEl;
	}

	/**
	 * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, keeping the original
	 * as cause. This lets the lazy Class lookups sit inside expressions and anonymous formatters
	 * that declare no checked exceptions.
	 */
	static Class loadClass(java.lang.String className) {
		Class clazz;
		try {
			clazz = java.lang.Class.forName(className);
		}
		catch (java.lang.ClassNotFoundException e) {
			throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
		}
		return clazz;
	}
	
	public ModuleEditCartographie() {super();}
}
