/*
 * Chooses, from a procedure type id, the helper that finds or creates that procedure's root
 * object, and routes any registre-like object to it. extractRootProcedure adapts the input to
 * IRegistrePv, reads its TypeProcedure, asks getHelper for a helper and delegates to it. getHelper
 * builds a fresh helper on each call: dedicated classes for PV120 and PV121, anonymous
 * DefaultProcedureHelper subclasses for the other listed ids, and a plain DefaultProcedureHelper
 * otherwise. Class objects for the adapter lookups are loaded by name on first use and kept in
 * static fields shared with the anonymous helpers.
 */
package com.telroren.logipol.module.procedure;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IAdaptable;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.TypeProcedure;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.model.adapter.ModelAdapterFactory;

public class ProcedureHelperFactory {
	/**
	 * Module passed to every helper built here; the helpers call its get and create methods to
	 * reach the root objects.
	 */
	ModuleProcedure module;
	
	protected ProcedureHelperFactory(ModuleProcedure procedure) {
		this.module = procedure;
	}

	/**
	 * Objects that already implement IRegistrePv are returned as they are, so they are not wrapped
	 * again; anything else goes through the model adapter factory singleton.
	 */
	public static IAdaptable getAdaptable(Object object) {
		IAdaptable adaptable = null;
		if (object instanceof IRegistrePv) {
			adaptable = (IRegistrePv) object;
		} else {
			adaptable = ModelAdapterFactory.getInstance().createAdapter(object);
		}
		return adaptable;
	}
	

	/**
	 * A partir d'un objet représentant un RegistrePv, retrouve l'objet racine
	 * de la procédure à ouvrir, à l'aide du helper correspondant à son type
	 * de procédure.
	 * @param anyRegistreObject
	 * @return
	 */
	public Object extractRootProcedure(Object anyRegistreObject) throws ProcedureException {
		try {
			// The IRegistrePv Class is loaded once by name and cached in iRegistrePvClass, then
			// reused. The adapter answers null when the object cannot be seen as a registre, which
			// the next check turns into a ProcedureException.
			IRegistrePv iRegistre = (IRegistrePv) getAdaptable(anyRegistreObject).getAdapter(iRegistrePvClass == null ? (iRegistrePvClass = loadClass("com.telroren.logipol.model.adapter.IRegistrePv")) : iRegistrePvClass);
			if (iRegistre == null) {
				throw new ProcedureException("Impossible d'ouvrir une non-procédure");
			}
			// The helper is chosen from the registre's own procedure type and is then given the
			// adapted registre, not the raw input, so every helper receives an IRegistrePv.
			IProcedureHelper helper = getHelper(iRegistre.getTypeProcedure());
			if (helper == null) {
				throw new ProcedureException("Type de procédure non supporté");
			}
			return helper.extractRootProcedure(iRegistre);
		} catch (DataAccessException e) {
			throw new ProcedureException("Erreur lors de l'analyse du type de procédure", e);
		} catch (UnauthorizedOperationException e) {
			throw new ProcedureException("Erreur lors de l'analyse du type de procédure", e);
		}
	}

	/**
	 * iTypeProcedure and its id must be non-null, since the id is compared with equals against
	 * literals. Comparison is exact and case-sensitive, and the first matching branch wins.
	 */
	public IProcedureHelper getHelper(TypeProcedure iTypeProcedure) {
		IProcedureHelper helper = null;
		final String typeID = iTypeProcedure.getIdProcedureType();
		/* Procès-verbal d'excès de vitesse */
		if (typeID.equals("PV120")) {
			// Dedicated helpers get only the module, so their typeProcedure stays null; they
			// override createRootProcedure and therefore never reach the default null check.
			helper = new PvExcesVitesseHelper(module);
		} else
		/* Procès-verbal de contraventions */
		if (typeID.equals("PV121")) {
			helper = new PvContraventionHelper(module);
		} else
			
		/* Délit - Rapport de contravention */
		if (typeID.equals("PV020") || typeID.equals("PV010")) {
			// PV020 and PV010 share one helper class; the captured final typeID chooses what
			// createRootProcedure builds, e.g. "PV020" gives a rapport de contravention and
			// "PV010" a rapport de délit.
			helper = new DefaultProcedureHelper(module, iTypeProcedure) {
				public Object extractRootProcedure(Object anyRegistreObject) throws ProcedureException {
					// registrePvClass and loadClass here resolve to the factory's static members,
					// so every anonymous helper shares one cached Class for RegistrePv.
					RegistrePv registre = (RegistrePv) getAdaptable(anyRegistreObject).getAdapter(registrePvClass == null ? (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")) : registrePvClass);
					return module.getPvCodeRoute(registre);
				}
				public Object createRootProcedure() throws ProcedureException {
					if (typeID.equals("PV020")) {
						return module.createRapportContravention();
					} else {
						return module.createRapportDelit();
					}
				}
			};
		} else
		if (typeID.equals("PV112")) {
			// This helper and the ones after it only open existing procedures: each extracts its
			// root through one module getter, and creation throws UnsupportedOperationException,
			// which is unchecked and so escapes callers that only catch ProcedureException.
			helper = new DefaultProcedureHelper(module, iTypeProcedure) {
				public Object createRootProcedure() throws ProcedureException {
					throw new UnsupportedOperationException();
				}
				public Object extractRootProcedure(Object anyRegistreObject) throws ProcedureException {
					RegistrePv registre = (RegistrePv) getAdaptable(anyRegistreObject).getAdapter(registrePvClass == null ? (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")) : registrePvClass);
					return module.getFunAutorisationInhumer(registre);
				}
			};
		} else
		if (typeID.equals("PV090")) {
			helper = new DefaultProcedureHelper(module, iTypeProcedure) {
				public Object createRootProcedure() throws ProcedureException {
					throw new UnsupportedOperationException();
				}
				public Object extractRootProcedure(Object anyRegistreObject) throws ProcedureException {
					RegistrePv registre = (RegistrePv) getAdaptable(anyRegistreObject).getAdapter(registrePvClass == null ? (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")) : registrePvClass);
					return module.getFunMiseEnBiere(registre);
				}
			};
		} else
			if (typeID.equals("PV114")) {
				helper = new DefaultProcedureHelper(module, iTypeProcedure) {
					public Object createRootProcedure() throws ProcedureException {
						throw new UnsupportedOperationException();
					}
					public Object extractRootProcedure(Object anyRegistreObject) throws ProcedureException {
						RegistrePv registre = (RegistrePv) getAdaptable(anyRegistreObject).getAdapter(registrePvClass == null ? (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")) : registrePvClass);
						return module.getFunAutorisationCremation(registre);
					}
				};
			} else
			if (typeID.equals("PV110")) {
				helper = new DefaultProcedureHelper(module, iTypeProcedure) {
					public Object createRootProcedure() throws ProcedureException {
						throw new UnsupportedOperationException();
					}
					public Object extractRootProcedure(Object anyRegistreObject) throws ProcedureException {
						RegistrePv registre = (RegistrePv) getAdaptable(anyRegistreObject).getAdapter(registrePvClass == null ? (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")) : registrePvClass);
						return module.getFunSoinsConservation(registre);
					}
				};
			} else
				if (typeID.equals("PV113")) {
					helper = new DefaultProcedureHelper(module, iTypeProcedure) {
						public Object createRootProcedure() throws ProcedureException {
                                                        throw new UnsupportedOperationException();
						}
						public Object extractRootProcedure(Object anyRegistreObject) throws ProcedureException {
							RegistrePv registre = (RegistrePv) getAdaptable(anyRegistreObject).getAdapter(registrePvClass == null ? (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")) : registrePvClass);
							return module.getFunAutorisationExhumer(registre);
						}
					};
				} else
					if (typeID.equals("PV103")) {
						helper = new DefaultProcedureHelper(module, iTypeProcedure) {
							public Object createRootProcedure() throws ProcedureException {
								throw new UnsupportedOperationException();
							}
							public Object extractRootProcedure(Object anyRegistreObject) throws ProcedureException {
								RegistrePv registre = (RegistrePv) getAdaptable(anyRegistreObject).getAdapter(registrePvClass == null ? (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")) : registrePvClass);
								return module.getFunTransApresMiseEnBiere(registre);
							}
						};
					} else
						if (typeID.equals("PV102")) {
							helper = new DefaultProcedureHelper(module, iTypeProcedure) {
								public Object createRootProcedure() throws ProcedureException {
									throw new UnsupportedOperationException();
								}
								public Object extractRootProcedure(Object anyRegistreObject) throws ProcedureException {
									RegistrePv registre = (RegistrePv) getAdaptable(anyRegistreObject).getAdapter(registrePvClass == null ? (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")) : registrePvClass);
									return module.getFunTransAvantMiseEnBiere(registre);
								}
							};
						} else
							if (typeID.equals("PV101")) {
								helper = new DefaultProcedureHelper(module, iTypeProcedure) {
									public Object createRootProcedure() throws ProcedureException {
										throw new UnsupportedOperationException();
									}
									public Object extractRootProcedure(Object anyRegistreObject) throws ProcedureException {
										RegistrePv registre = (RegistrePv) getAdaptable(anyRegistreObject).getAdapter(registrePvClass == null ? (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")) : registrePvClass);
										return module.getFunTransSansMiseEnBiere(registre);
									}
								};
							} else
								if (typeID.equals("PV100")) {
									helper = new DefaultProcedureHelper(module, iTypeProcedure) {
										public Object createRootProcedure() throws ProcedureException {
											throw new UnsupportedOperationException();
										}
										public Object extractRootProcedure(Object anyRegistreObject) throws ProcedureException {
											RegistrePv registre = (RegistrePv) getAdaptable(anyRegistreObject).getAdapter(registrePvClass == null ? (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")) : registrePvClass);
											return module.getFunTransportDeCorps(registre);
										}
									};
								} else
		{
			/* Default Helper fournit une expérience de base... */
			helper = new DefaultProcedureHelper(module, iTypeProcedure);
		}
		// For an id not listed, e.g. "PV030", the result is a default helper holding the type:
		// extraction returns the input unchanged and creation asks the module for a new RegistrePv
		// of that type.
		return helper;
	}
	
	 /**
	  * Filled lazily by extractRootProcedure; null until its first call.
	  */
	 static Class iRegistrePvClass;

	 /**
	  * Filled by the first anonymous helper that extracts a RegistrePv, then reused by all of
	  * them.
	  */
	 static Class registrePvClass;

	 /**
	  * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the lazy
	  * lookups need no try block; the original exception is kept as cause.
	  */
	 static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
