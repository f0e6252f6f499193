/*
 * Builds one locked role set in which each of eleven model classes, from Agent through Documents,
 * is granted the same mask combining the CREATION, MODIFICATION, CONSULTATION and IMPRESSION
 * modes. The constructor passes the set name to DefaultRoleSet and then calls onReset. onReset
 * builds a Mask per class and registers a DefaultRole for it with put. Each class is looked up by
 * name through loadClass only the first time and then kept in a static field. Callers get the
 * instance through sharedInstance, which locks it right after construction.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class AgentPackRoleSet extends DefaultRoleSet {

	/**
	 * Null until the first sharedInstance() call, then the same object for every later call.
	 */
	static AgentPackRoleSet sharedInstance;

	/**
	 * Cache for the resolved Agent class; it stays null until onReset first needs it. The other
	 * Class fields below work the same way, so a later reset reuses the stored Class instead of
	 * calling Class.forName again.
	 */
	static Class agentClass = null;
	
	static Class typePatrouilleClass = null;
	
	static Class brigadeClass = null;
	
	static Class equipageClass = null;
	
	static Class gradeClass = null;
	
	static Class historiqueAgentClass = null;
	
	static Class historiqueChefBrigadeClass = null;
	
	static Class historiqueChefEquipageClass = null;
	
	static Class agentRegistreCarteProClass = null;
	
	static Class documentsAgentsClass = null;
	
	static Class documentsClass = null;
	
	/**
	 * Construction runs onReset in full, so all eleven roles are in place before lock() is called
	 * and before the instance is returned.
	 */
	public static AgentPackRoleSet sharedInstance() {
		if (sharedInstance == null) {
			sharedInstance = new AgentPackRoleSet();
			sharedInstance.lock();
		}
		
		return sharedInstance;
	}
	
	/**
	 * Protected, so code outside the package and its subclasses reaches the set only through
	 * sharedInstance().
	 */
	protected AgentPackRoleSet() {
		super("AgentPackRoleSet");
		onReset();
	}
	
	/**
	 * Runs from the constructor before the instance is locked. Adding a model class needs three
	 * changes here: a cache field, a mask and a put call, following the same pattern.
	 */
	protected void onReset() {

		// Each or(...) returns a Mask, which lets the four modes be chained. The result allows all
		// four modes, and every mask in this method is built the same way.
		Mask agentMask = new Mask()
			.or(BasicModeEnum.CREATION)
			.or(BasicModeEnum.MODIFICATION)
			.or(BasicModeEnum.CONSULTATION)
			.or(BasicModeEnum.IMPRESSION);

		// The conditional assigns the cache field inside the same expression that reads it. On the
		// first call the name is loaded and stored; later calls skip the lookup. An unknown name
		// throws NoClassDefFoundError here, which stops construction before the set is locked.
		put(new DefaultRole(agentClass != null ? agentClass : (agentClass = loadClass("com.telroren.logipol.model.Agent")), agentMask));
		
		Mask typePatrouilleMask = new Mask()
				.or(BasicModeEnum.CREATION)
				.or(BasicModeEnum.MODIFICATION)
				.or(BasicModeEnum.CONSULTATION)
				.or(BasicModeEnum.IMPRESSION);

			put(new DefaultRole(typePatrouilleClass != null ? typePatrouilleClass : (typePatrouilleClass = loadClass("com.telroren.logipol.model.TypePatrouille")), typePatrouilleMask));
			
		Mask brigadeMask = new Mask()
				.or(BasicModeEnum.CREATION)
				.or(BasicModeEnum.MODIFICATION)
				.or(BasicModeEnum.CONSULTATION)
				.or(BasicModeEnum.IMPRESSION);

			put(new DefaultRole(brigadeClass != null ? brigadeClass : (brigadeClass = loadClass("com.telroren.logipol.model.Brigade")), brigadeMask));
			
		Mask equipageMask = new Mask()
				.or(BasicModeEnum.CREATION)
				.or(BasicModeEnum.MODIFICATION)
				.or(BasicModeEnum.CONSULTATION)
				.or(BasicModeEnum.IMPRESSION);

			put(new DefaultRole(equipageClass != null ? equipageClass : (equipageClass = loadClass("com.telroren.logipol.model.Equipage")), equipageMask));
			
		Mask gradeMask = new Mask()
				.or(BasicModeEnum.CREATION)
				.or(BasicModeEnum.MODIFICATION)
				.or(BasicModeEnum.CONSULTATION)
				.or(BasicModeEnum.IMPRESSION);

			put(new DefaultRole(gradeClass != null ? gradeClass : (gradeClass = loadClass("com.telroren.logipol.model.Grade")), gradeMask));
			
		Mask historiqueAgentMask = new Mask()
				.or(BasicModeEnum.CREATION)
				.or(BasicModeEnum.MODIFICATION)
				.or(BasicModeEnum.CONSULTATION)
				.or(BasicModeEnum.IMPRESSION);

			put(new DefaultRole(historiqueAgentClass != null ? historiqueAgentClass : (historiqueAgentClass = loadClass("com.telroren.logipol.model.HistoriqueAgent")), historiqueAgentMask));
			
		Mask historiqueChefBrigadeMask = new Mask()
				.or(BasicModeEnum.CREATION)
				.or(BasicModeEnum.MODIFICATION)
				.or(BasicModeEnum.CONSULTATION)
				.or(BasicModeEnum.IMPRESSION);

			put(new DefaultRole(historiqueChefBrigadeClass != null ? historiqueChefBrigadeClass : (historiqueChefBrigadeClass = loadClass("com.telroren.logipol.model.HistoriqueChefBrigade")), historiqueChefBrigadeMask));
			
		Mask historiqueChefEquipageMask = new Mask()
				.or(BasicModeEnum.CREATION)
				.or(BasicModeEnum.MODIFICATION)
				.or(BasicModeEnum.CONSULTATION)
				.or(BasicModeEnum.IMPRESSION);

			put(new DefaultRole(historiqueChefEquipageClass != null ? historiqueChefEquipageClass : (historiqueChefEquipageClass = loadClass("com.telroren.logipol.model.HistoriqueChefEquipage")), historiqueChefEquipageMask));
			
		Mask agentRegistreCarteProMask = new Mask()
				.or(BasicModeEnum.CREATION)
				.or(BasicModeEnum.MODIFICATION)
				.or(BasicModeEnum.CONSULTATION)
				.or(BasicModeEnum.IMPRESSION);

			put(new DefaultRole(agentRegistreCarteProClass != null ? agentRegistreCarteProClass : (agentRegistreCarteProClass = loadClass("com.telroren.logipol.model.AgentRegistreCartePro")), agentRegistreCarteProMask));
			
		Mask documentsAgentsMask = new Mask()
				.or(BasicModeEnum.CREATION)
				.or(BasicModeEnum.MODIFICATION)
				.or(BasicModeEnum.CONSULTATION)
				.or(BasicModeEnum.IMPRESSION);

			put(new DefaultRole(documentsAgentsClass != null ? documentsAgentsClass : (documentsAgentsClass = loadClass("com.telroren.logipol.model.DocumentsAgents")), documentsAgentsMask));
			
		Mask documentsMask = new Mask()
				.or(BasicModeEnum.CREATION)
				.or(BasicModeEnum.MODIFICATION)
				.or(BasicModeEnum.CONSULTATION)
				.or(BasicModeEnum.IMPRESSION);

			put(new DefaultRole(documentsClass != null ? documentsClass : (documentsClass = loadClass("com.telroren.logipol.model.Documents")), documentsMask));
			
	}
	
	/**
	 * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError so the lookup
	 * can sit inside expressions without a throws clause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// initCause returns Throwable, so the cast is needed to rethrow it as the error type,
			// with the original exception kept as its cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
	
}
