/*
 * Opens and creates PV120 procedures: extraction adapts the input to RegistrePv and passes it to
 * module.getPvExcesVitesse, creation calls createPvExcesVitesse, and neither uses the null
 * typeProcedure left by the one-argument constructor.
 */
package com.telroren.logipol.module.procedure;

import com.telroren.logipol.model.RegistrePv;

public class PvExcesVitesseHelper extends DefaultProcedureHelper {

	protected PvExcesVitesseHelper(ModuleProcedure procedure) {
		super(procedure);
	}

	@Override
	public Object extractRootProcedure(Object anyRegistreObject) throws ProcedureException {
		RegistrePv registre = (RegistrePv) ProcedureHelperFactory.getAdaptable(anyRegistreObject).getAdapter(registrePvClass == null ? (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")) : registrePvClass);
		return module.getPvExcesVitesse(registre);
	}

	@Override
	public Object createRootProcedure() throws ProcedureException {
		return module.createPvExcesVitesse();
	}

	 /**
	  * This helper's own lazily loaded Class for RegistrePv, independent of the other helpers'
	  * caches.
	  */
	 static Class registrePvClass;

	 static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
