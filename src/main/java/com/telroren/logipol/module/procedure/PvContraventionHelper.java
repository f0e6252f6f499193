/*
 * Opens and creates PV121 procedures: extraction adapts the input to RegistrePv and asks the
 * module for its getPvCodeRoute object, the same lookup the factory uses for PV020 and PV010,
 * while creation calls createPvContravention.
 */
package com.telroren.logipol.module.procedure;

import com.telroren.logipol.model.RegistrePv;

public class PvContraventionHelper extends DefaultProcedureHelper {

	protected PvContraventionHelper(ModuleProcedure module) {
		super(module);
	}

	/**
	 * PV. de contravention : la procédure BO est recherchée via le module
	 * à partir du RegistrePv (getPvCodeRoute).
	 */
	public Object extractRootProcedure(Object anyRegistreObject) throws ProcedureException {
		RegistrePv registre = (RegistrePv) ProcedureHelperFactory.getAdaptable(anyRegistreObject).getAdapter(registrePvClass == null ? (registrePvClass = loadClass("com.telroren.logipol.model.RegistrePv")) : registrePvClass);
		return module.getPvCodeRoute(registre);
	}

	public Object createRootProcedure() throws ProcedureException {
		return module.createPvContravention();
	}

	 /**
	  * Separate from the factory's field of the same name; loaded on the first extraction here and
	  * reused afterwards.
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
