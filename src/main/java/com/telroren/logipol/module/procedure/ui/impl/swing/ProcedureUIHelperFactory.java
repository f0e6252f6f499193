/*
 * Chooses, per procedure type, how a stored report is printed through the Swing procedure UI.
 * printProcedure turns any element into an IRegistrePv adapter, reads its TypeProcedure and asks
 * getUIHelper for a helper. getUIHelper matches the type id against fixed codes and returns a
 * DefaultProcedureUIHelper whose printProcedure is overridden: it adapts the report to one model
 * class and passes it to the matching print method of moduleUI. Adapter Class objects are loaded
 * by name on first use and kept in static fields shared by every instance of the factory.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunAutorisationCremation;
import com.telroren.logipol.model.FunAutorisationExhumer;
import com.telroren.logipol.model.FunAutorisationInhumer;
import com.telroren.logipol.model.FunMiseEnBiere;
import com.telroren.logipol.model.FunSoinsConservation;
import com.telroren.logipol.model.FunTransApresMiseEnBiere;
import com.telroren.logipol.model.FunTransAvantMiseEnBiere;
import com.telroren.logipol.model.FunTransSansMiseEnBiere;
import com.telroren.logipol.model.FunTransportDeCorps;
import com.telroren.logipol.model.PvCodeRoute;
import com.telroren.logipol.model.PvExcesVitesse;
import com.telroren.logipol.model.TypeProcedure;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.module.procedure.ProcedureHelperFactory;

public class ProcedureUIHelperFactory {

	/**
	 * Cached Class for IRegistrePv, null until printProcedure first needs it; being static, one
	 * load serves every factory instance.
	 */
	static Class iRegistrePvClass;

	/**
	 * Cached Class objects for the model types the helpers adapt to; each stays null until a
	 * helper using it first prints, then is reused.
	 */
	static Class funTransportDeCorpsClass;
	static Class funTransApresMiseEnBiereClass;
	static Class funSoinsConservationClass;
	static Class funTransSansMiseEnBiereClass;
	static Class funMiseEnBiereClass;
	static Class funAutorisationExhumerClass;
	static Class funAutorisationInhumerClass;
	static Class funAutorisationCremationClass;
	static Class funTransAvantMiseEnBiereClass;
	static Class pvCodeRouteClass;
	static Class pvExcesVitesseClass;

	/**
	 * Swing procedure UI given to every helper; the overridden printProcedure bodies call its
	 * print methods.
	 */
	SwingProcedureUI moduleUI;

	ProcedureUIHelperFactory(final SwingProcedureUI pModuleUI) {
		moduleUI = pModuleUI;
	}

	/**
	 * Casts the UI's module to ModuleProcedure; a ClassCastException follows if the UI holds
	 * another module type.
	 */
	protected ModuleProcedure getModule(){
		return (ModuleProcedure) moduleUI.getModule();
	}
	/**
	 * Compares the type id with each code in turn and returns a new helper on every call. For
	 * example "PV121" gives a helper printing through printRegistrePvCodeRoute, "PV020" one using
	 * printRapportContravention on the same PvCodeRoute adapter, and an unmatched id such as
	 * "PV999" falls through to a plain DefaultProcedureUIHelper.
	 */
	public IProcedureUIHelper getUIHelper(final TypeProcedure pTypeProcedure){
		// A null id fails on the first equals call with a NullPointerException.
		String idTypeProcedure = pTypeProcedure.getIdProcedureType();
		if (idTypeProcedure.equals("PV120")){
			return
			new DefaultProcedureUIHelper(moduleUI, pTypeProcedure){
				public void printProcedure(final IRegistrePv pIPV) throws ProcedureException {
					// The ternary loads the class only while the cache field is null and assigns
					// it in place, so later prints reuse it; the adapter result is then cast to
					// the model type the print method expects.
					moduleUI.printRegistrePvExcesVitesse((PvExcesVitesse) pIPV.getAdapter(pvExcesVitesseClass == null
							? (pvExcesVitesseClass = loadClass("com.telroren.logipol.model.PvExcesVitesse"))
							: pvExcesVitesseClass));
				}
			};
		} else if (idTypeProcedure.equals("PV121")){
			// PV121, PV020 and PV010 all adapt to PvCodeRoute and share pvCodeRouteClass, so
			// whichever prints first fills the cache for the other two; they differ only in the
			// print method called.
			return new DefaultProcedureUIHelper(moduleUI, pTypeProcedure){
				public void printProcedure(final IRegistrePv pIPV) throws ProcedureException {
					moduleUI.printRegistrePvCodeRoute((PvCodeRoute) pIPV.getAdapter(pvCodeRouteClass == null
							? (pvCodeRouteClass = loadClass("com.telroren.logipol.model.PvCodeRoute"))
							: pvCodeRouteClass));
				}
			};
		} else if (idTypeProcedure.equals("PV020")){
			return new DefaultProcedureUIHelper(moduleUI,pTypeProcedure){
				public void printProcedure(final IRegistrePv pIPV) throws ProcedureException {
					moduleUI.printRapportContravention((PvCodeRoute) pIPV.getAdapter(pvCodeRouteClass == null
							? (pvCodeRouteClass = loadClass("com.telroren.logipol.model.PvCodeRoute"))
							: pvCodeRouteClass));
				}
			};
		} else if (idTypeProcedure.equals("PV010")){
			return new DefaultProcedureUIHelper(moduleUI,pTypeProcedure){
				public void printProcedure(final IRegistrePv pIPV) throws ProcedureException {
					moduleUI.printRapportDelit((PvCodeRoute) pIPV.getAdapter(pvCodeRouteClass == null
							? (pvCodeRouteClass = loadClass("com.telroren.logipol.model.PvCodeRoute"))
							: pvCodeRouteClass));				}
			};
		} else if (idTypeProcedure.equals("PV112")){
			// The remaining branches follow the same pattern, each with its own cache field and
			// print method.
			return
			new DefaultProcedureUIHelper(moduleUI, pTypeProcedure){
				public void printProcedure(final IRegistrePv pIPV) throws ProcedureException {
					moduleUI.printAutorisationInhumer((FunAutorisationInhumer) pIPV.getAdapter(funAutorisationInhumerClass == null
							? (funAutorisationInhumerClass = loadClass("com.telroren.logipol.model.FunAutorisationInhumer"))
							: funAutorisationInhumerClass));
				}
			};
		} else if (idTypeProcedure.equals("PV090")){
			return
			new DefaultProcedureUIHelper(moduleUI,pTypeProcedure){
				public void printProcedure(final IRegistrePv pIPV) throws ProcedureException {
					moduleUI.printMiseEnBiere((FunMiseEnBiere) pIPV.getAdapter(funMiseEnBiereClass == null
							? (funMiseEnBiereClass = loadClass("com.telroren.logipol.model.FunMiseEnBiere"))
							: funMiseEnBiereClass));
				}
			};
		} else if (idTypeProcedure.equals("PV114")){
			return
			new DefaultProcedureUIHelper(moduleUI,pTypeProcedure){
				public void printProcedure(final IRegistrePv pIPV) throws ProcedureException {
					moduleUI.printAutorisationCremation((FunAutorisationCremation) pIPV.getAdapter(funAutorisationCremationClass == null
							? (funAutorisationCremationClass = loadClass("com.telroren.logipol.model.FunAutorisationCremation"))
							: funAutorisationCremationClass));
				}
			};
		} else if (idTypeProcedure.equals("PV110")){
			return
			new DefaultProcedureUIHelper(moduleUI,pTypeProcedure){
				public void printProcedure(final IRegistrePv pIPV) throws ProcedureException {
					moduleUI.printSoinsConservation((FunSoinsConservation)	pIPV.getAdapter(funSoinsConservationClass == null
							? (funSoinsConservationClass = loadClass("com.telroren.logipol.model.FunSoinsConservation"))
							: funSoinsConservationClass));
				}
			};
		} else if (idTypeProcedure.equals("PV113")){
			return
			new DefaultProcedureUIHelper(moduleUI,pTypeProcedure){
				public void printProcedure(final IRegistrePv pIPV) throws ProcedureException {
					moduleUI.printAutorisationExhumer((FunAutorisationExhumer) pIPV.getAdapter(funAutorisationExhumerClass == null
							? (funAutorisationExhumerClass = loadClass("com.telroren.logipol.model.FunAutorisationExhumer"))
							: funAutorisationExhumerClass));
				}
			};
		} else if (idTypeProcedure.equals("PV100")){
			return
			new DefaultProcedureUIHelper(moduleUI,pTypeProcedure){
				public void printProcedure(final IRegistrePv pIPV) throws ProcedureException {
					moduleUI.printTransportDeCorps((FunTransportDeCorps) pIPV.getAdapter(funTransportDeCorpsClass == null
							? (funTransportDeCorpsClass = loadClass("com.telroren.logipol.model.FunTransportDeCorps"))
							: funTransportDeCorpsClass));
				}
			};
		} else if (idTypeProcedure.equals("PV101")){
			return
			new DefaultProcedureUIHelper(moduleUI,pTypeProcedure){
				public void printProcedure(final IRegistrePv pIPV) throws ProcedureException {
					moduleUI.printTransportDeCorpsSansMiseEnBiere((FunTransSansMiseEnBiere) pIPV.getAdapter(funTransSansMiseEnBiereClass == null
							? (funTransSansMiseEnBiereClass = loadClass("com.telroren.logipol.model.FunTransSansMiseEnBiere"))
							: funTransSansMiseEnBiereClass));
				}
			};
		} else if (idTypeProcedure.equals("PV102")){
			return
			new DefaultProcedureUIHelper(moduleUI,pTypeProcedure){
				public void printProcedure(final IRegistrePv pIPV) throws ProcedureException {
					moduleUI.printTransportDeCorpsAvantMiseEnBiere((FunTransAvantMiseEnBiere)	pIPV.getAdapter(funTransAvantMiseEnBiereClass == null
							? (funTransAvantMiseEnBiereClass = loadClass("com.telroren.logipol.model.FunTransAvantMiseEnBiere"))
							: funTransAvantMiseEnBiereClass));
				}
			};
		} else if (idTypeProcedure.equals("PV103")){
			return
			new DefaultProcedureUIHelper(moduleUI,pTypeProcedure ){
				public void printProcedure(final IRegistrePv pIPV) throws ProcedureException {
					moduleUI.printTransportDeCorpsApresMiseEnBiere(	(FunTransApresMiseEnBiere) pIPV.getAdapter(funTransApresMiseEnBiereClass == null
							? (funTransApresMiseEnBiereClass = loadClass("com.telroren.logipol.model.FunTransApresMiseEnBiere"))
							: funTransApresMiseEnBiereClass));
				}
			};
		}
		// Types with no dedicated branch get the default helper, whose printProcedure is not
		// overridden here.
		return new DefaultProcedureUIHelper(moduleUI,pTypeProcedure);

	}

	/**
	 * The element must be adaptable through ProcedureHelperFactory.getAdaptable and yield an
	 * IRegistrePv; that report's type then selects the helper.
	 */
	public void printProcedure(Object pElement) throws ProcedureException {
		try {
			IRegistrePv pIPV = (IRegistrePv)
				( ProcedureHelperFactory.getAdaptable(pElement) ).getAdapter(  iRegistrePvClass == null
				? (iRegistrePvClass = loadClass("com.telroren.logipol.model.adapter.IRegistrePv"))
				: iRegistrePvClass);
			IProcedureUIHelper uiHelper = getUIHelper(pIPV.getTypeProcedure());
			if ( uiHelper!=null )
				uiHelper.printProcedure(pIPV);

		} catch (final DataAccessException e) {
			// Data access and authorization failures are both rethrown as ProcedureException with
			// the same message and the original as cause; a ProcedureException from the helper
			// itself is not caught and propagates unchanged.
			throw new ProcedureException("Erreur lors de la récupération de la procédure",e);
		} catch (final UnauthorizedOperationException e) {
			throw new ProcedureException("Erreur lors de la récupération de la procédure",e);
		}
	};

	/**
	 * Loads a class by fully qualified name; a missing class becomes an unchecked
	 * NoClassDefFoundError, so the ternaries that call it need no try block.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// initCause attaches the ClassNotFoundException but returns Throwable, hence the cast
			// back to NoClassDefFoundError before throwing.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
