package com.telroren.logipol.module.procedure;

import com.telroren.logipol.model.TypeProcedure;

/**
 * Ce helper est utilisé si aucun helper spécifique à la procédure n'a été défini.
 * Il utilise pour seules références les ids RegistrePv propres à toutes les 
 * procédures. Il est donc sans danger sur de nouveaux types de procédures...
 */
public class DefaultProcedureHelper implements IProcedureHelper {
	ModuleProcedure module;
	TypeProcedure typeProcedure;
	/**
	 * Protected constructor to ensure correct instanciation by Factory.
	 */
	protected DefaultProcedureHelper(ModuleProcedure module) {
		// Without a type, createRootProcedure always throws here. Only extraction works unless a
		// subclass overrides creation.
		this(module, null);
	}

	/**
	 * Protected constructor to ensure correct instanciation by Factory.
	 */
	protected DefaultProcedureHelper(ModuleProcedure module, TypeProcedure typeProcedure) {
		this.module = module;
		this.typeProcedure = typeProcedure;
	}

	/* (non-Javadoc)
	 * @see com.telroren.logipol.module.procedure.IProcedureHelper#extractRootProcedure(java.lang.Object)
	 */
	public Object extractRootProcedure(Object procedure) throws ProcedureException {
		// By default the register object itself is the root, and no lookup through the module is
		// made.
		return procedure;
	}
	
	/* (non-Javadoc)
	 * @see com.telroren.logipol.module.procedure.IProcedureHelper#createRootProcedure()
	 */
	public Object createRootProcedure() throws ProcedureException {
		// Covers the one-argument constructor, where no type was given, before the module is asked
		// to create anything.
		if (typeProcedure == null) {
			throw new ProcedureException("Impossible de cr\u00E9er une proc\u00E9dure : type de proc\u00E9dure inconnu");
		}
		return module.createRegistrePv(typeProcedure);
	}

}
