/*
 * Module with the id analyseActivite that supplies its analysis tasks with the query accessor and
 * the command registry. Both are looked up in the module context each time they are requested, not
 * kept in fields.
 */
package com.telroren.logipol.module.analyseactivite;

import com.telroren.logipol.core.command.ICommandRegistry;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.accessor.QueryAccessor;

public class ModuleAnalyseActivite extends DefaultModule {

	public static final String MODULE_ID = "analyseActivite";

	public String getModuleID() {
		return MODULE_ID;
	}
	
	public QueryAccessor getQueryAccessor() {
		// The BusinessObjectManager is fetched on every call, so the accessor always comes from
		// whichever manager the context holds at that moment.
		BusinessObjectManager bom = (BusinessObjectManager) 
			getContext().get(BusinessObjectManager.class);
		return bom.getQueryAccessor();
	}
	
	public ICommandRegistry getCommandRegistry() {
		return (ICommandRegistry) getContext()
			.get(ICommandRegistry.class);
	}

}
