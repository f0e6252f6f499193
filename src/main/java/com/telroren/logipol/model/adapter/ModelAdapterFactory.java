/*
 * Composite adapter factory that collects the model's adapter factories into one process-wide
 * instance. Building the instance registers the five adapter factories once.
 */
package com.telroren.logipol.model.adapter;

import com.telroren.logipol.core.util.CompositeAdapterFactory;
import com.telroren.logipol.core.util.IAdapterFactory;

public class ModelAdapterFactory extends CompositeAdapterFactory {

	protected static ModelAdapterFactory INSTANCE;
	
	/**
	 * Lazily creates the instance on the first call; later calls return that same object.
	 */
	public static IAdapterFactory getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ModelAdapterFactory();
		}
		return INSTANCE;
	}
	
	protected ModelAdapterFactory() {
		super();
		// Called from the constructor, so a subclass override of initAdapterFactories runs before
		// that subclass's own fields are initialised.
		initAdapterFactories();
	}
	
	protected void initAdapterFactories() {
		register(new SituationFamilleAdapter.Factory());
		register(new RegistrePvAdapter.Factory());
		register(new PvCodeRouteAdapter.Factory());
		register(new PvExcesVitesseAdapter.Factory());
		register(new VacationFuneraireAdapter.Factory());
	}
}
