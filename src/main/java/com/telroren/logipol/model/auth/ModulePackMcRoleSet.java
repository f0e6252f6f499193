/*
 * Builds the access rules of the Mc module pack as one shared role set, pairing each model class,
 * plus the agent and address role sets, with a mask of allowed modes. sharedInstance constructs
 * the set on its first call, and the constructor fills it through onReset. lock is called only
 * after that. Model classes are resolved by name through classForName and cached in static fields,
 * so a missing class stops construction with a NoClassDefFoundError.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.Mask;

public class ModulePackMcRoleSet extends DefaultRoleSet {
	
	/** singleton instance */
	static ModulePackMcRoleSet sharedInstance;
	
	/**
	 * Accès à l'instance partagée de l'ensemble de roles associé au modulepack Mc
	 */
	public static ModulePackMcRoleSet sharedInstance() {
		// Created lazily on the first call; later calls return the same object.
		if (sharedInstance == null) {
			sharedInstance = new ModulePackMcRoleSet();
			// Locking follows construction, so every entry from onReset is already in place.
			sharedInstance.lock();
		}
		return sharedInstance;
	}
	
	/** constructeur protégé */
	protected ModulePackMcRoleSet() {
		super("ModulePackMcRoleSet");
		// Filling happens inside the constructor, before sharedInstance calls lock.
		onReset();
	}
	
	/**
	 * réinitialise les masques liés à l'ensemble de rôles
	 */
	protected void onReset() {
		// Each block below assigns m a new Mask before the put that uses it.
		Mask m;
		  
		// MC
		m = new Mask()
		.or(BasicModeEnum.CREATION)
		.or(BasicModeEnum.MODIFICATION)
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION);
		// Mc gets all four modes. The ternary resolves the class by name only while mcClass is
		// null and reuses the cached value on later runs.
		put(new DefaultRole(mcClass != null ? mcClass : (mcClass = classForName("com.telroren.logipol.model.Mc")), m));
        
		// GeoMc
		m = new Mask()
		.or(BasicModeEnum.CREATION)
		.or(BasicModeEnum.MODIFICATION)
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(geoMcClass != null ? geoMcClass :  (geoMcClass = classForName("com.telroren.logipol.model.GeoMc")), m));
        
		// McIdentite
		m = new Mask()
		.or(BasicModeEnum.CREATION)
		.or(BasicModeEnum.MODIFICATION)
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(mcIdentiteClass != null ? mcIdentiteClass :  (mcIdentiteClass = classForName("com.telroren.logipol.model.McIdentite")), m));
        
		//IntervenantMc
		m = new Mask()
		.or(BasicModeEnum.CREATION)
		.or(BasicModeEnum.MODIFICATION)
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(intervenantMcClass != null ? intervenantMcClass :  (intervenantMcClass = classForName("com.telroren.logipol.model.IntervenantMc")), m));
        
		//AgentPack
		m = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		// The agent role set is registered whole with read and print rights, reached through its
		// sharedInstance accessor like the address set below.
		put(AgentPackRoleSet.sharedInstance(), m);	
		
		//AdressePack
		m = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(AdressePackRoleSet.sharedInstance(), m);
       
		//NatureFaits
        m = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		// Reference classes such as NatureFaits, OrigineMainCourante, QualiteMc, SituationFamille
		// and Civilite get only CONSULTATION and IMPRESSION.
		put(new DefaultRole(natureFaitsClass != null ? natureFaitsClass :(natureFaitsClass = classForName("com.telroren.logipol.model.NatureFaits")), m));
        
		//OrigineMainCourante
		m = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(origineMainCouranteClass != null ? origineMainCouranteClass :   (origineMainCouranteClass = classForName("com.telroren.logipol.model.OrigineMainCourante")), m));
        
		//SuiteMainCourante
		m = new Mask()
		.or(BasicModeEnum.CREATION)
		.or(BasicModeEnum.MODIFICATION)
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION);
		// SuiteMainCourante differs from the other reference classes by also allowing CREATION and
		// MODIFICATION.
		put(new DefaultRole(suiteMainCouranteClass != null ? suiteMainCouranteClass :   (suiteMainCouranteClass = classForName("com.telroren.logipol.model.SuiteMainCourante")), m));
        
		// QualiteMc
		m = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(qualiteMcClass != null ? qualiteMcClass :(qualiteMcClass = classForName("com.telroren.logipol.model.QualiteMc")), m));
        
		//SituationFamille
		m = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(situationFamilleClass != null ? situationFamilleClass : (situationFamilleClass = classForName("com.telroren.logipol.model.SituationFamille")), m));
        
		//DocumentsMc
		m = new Mask()
		.or(BasicModeEnum.CREATION)
		.or(BasicModeEnum.MODIFICATION)
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(documentsMcClass != null ? documentsMcClass :  (documentsMcClass = classForName("com.telroren.logipol.model.DocumentsMc")), m));
        
		//Documents
		m = new Mask()
		.or(BasicModeEnum.CREATION)
		.or(BasicModeEnum.MODIFICATION)
		.or(BasicModeEnum.CONSULTATION)
		.or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(documentsClass != null ? documentsClass : (documentsClass = classForName("com.telroren.logipol.model.Documents")), m));
        
		// Civilite
		m = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(civiliteClass != null ? civiliteClass : (civiliteClass = classForName("com.telroren.logipol.model.Civilite")), m));
		
		//ParametreSysteme
		m = new Mask().or(BasicModeEnum.CONSULTATION);
		// ParametreSysteme is the only entry here with a single mode: CONSULTATION without
		// IMPRESSION.
		put(new DefaultRole(parametreSystemeClass != null ? parametreSystemeClass : (parametreSystemeClass = classForName("com.telroren.logipol.model.ParametreSysteme")), m));
		
		//registreMc
		m = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		// Both registry classes, RegistreMc and RegistreMcAcces, are read-only with printing.
		put(new DefaultRole(registreMcClass != null ? registreMcClass : (registreMcClass = classForName("com.telroren.logipol.model.RegistreMc")), m));
        
		//registreMcAcces
		m = new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.IMPRESSION);
		put(new DefaultRole(registreMcAccesClass != null ? registreMcAccesClass : (registreMcAccesClass = classForName("com.telroren.logipol.model.RegistreMcAcces")), m));
        
	}
	
	/**
	 * Static cache of resolved Class objects belonging to this class alone. Each field stays null
	 * until its entry in onReset first runs.
	 */
	static Class mcClass;
	static Class geoMcClass;
	static Class mcIdentiteClass;
	static Class intervenantMcClass;
	static Class natureFaitsClass;
	static Class origineMainCouranteClass;
	static Class suiteMainCouranteClass;
	static Class qualiteMcClass;
	static Class situationFamilleClass;
	static Class documentsMcClass;
	static Class documentsClass;
	static Class civiliteClass;
	static Class parametreSystemeClass;
	static Class registreMcClass;
	static Class registreMcAccesClass;
		
	/**
	 * Class.forName loads and initializes the named class. A ClassNotFoundException becomes the
	 * cause of an unchecked NoClassDefFoundError, which then propagates out of onReset and the
	 * constructor.
	 */
	static Class classForName(String name) {
		Class cls = null;
		try {
			cls = Class.forName(name);
		} catch (ClassNotFoundException e) {
			// The cast is needed because initCause returns Throwable.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
		return cls;
	}

}
