/*
 * Keeps a fixed registry of 22 module descriptors. Each descriptor is an anonymous ModuleDesc
 * constant that writes itself into a static array slot when the class is initialized. Lookups go
 * by slot index or by scanning for a matching module string ID. getModuleRole then asks the found
 * descriptor for one of its four per-mode roles, which each descriptor builds once at creation.
 * The array field is declared before the constants, so it exists by the time their constructors
 * store into it.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.IRoleSet;

public class ModuleDescriptorConstants {
	private ModuleDescriptorConstants() {
	}
	/**
	 * Slots 0 to 21 are each filled by exactly one constant below, so the size must stay above the
	 * highest index used.
	 */
	private static IModuleDescriptor[] moduleDescriptors = new IModuleDescriptor[22] ;
	public static IModuleDescriptor getModuleDescriptor(int index) {
		// There is no bounds check: an index outside 0 to 21 throws ArrayIndexOutOfBoundsException
		// rather than returning null.
		return moduleDescriptors[index] ;
	}
	public static IRole getModuleRole(String moduleId,BasicModeEnum bme) {
		// Returns null when the ID is null or unknown, and also when the descriptor has no role
		// for the given mode, so callers cannot tell these cases apart.
		IModuleDescriptor imd = getModuleDescriptor(moduleId) ;
		if(imd != null) return imd.getRole(bme);
		else
		return null ;
	}
	public static IModuleDescriptor getModuleDescriptor(String moduleId) {
		if(moduleId != null) {
			// The scan compares the string ID, not the constant's field name, so
			// MDESC_ARRETE_MUNICIPAL is found only with "ARRETES". Null slots are skipped and the
			// first match wins.
			for(int i = 0 ; i < 22 ; i ++) {
				if(moduleDescriptors[i] != null && moduleDescriptors[i].getModuleStringID().equals(moduleId)) return moduleDescriptors[i];
			}
		}
		return null ;
	}
	/**
	 * Holds the index, the string ID and one role per basic mode, while each anonymous subclass
	 * supplies the inherited role set.
	 */
	private abstract static class ModuleDesc implements IModuleDescriptor {
		private int moduleIndex;
		private String moduleStringID;
		/**
		 * These initializers run before the constructor body, so moduleStringID is still null
		 * here. This does no harm, because the role's toString reads it only when called.
		 */
		private IRole CREATION = createRole(BasicModeEnum.CREATION) ;
		private IRole CONSULTATION = createRole(BasicModeEnum.CONSULTATION) ;
		private IRole IMPRESSION = createRole(BasicModeEnum.IMPRESSION) ;
		private IRole MODIFICATION = createRole(BasicModeEnum.MODIFICATION) ;
		private ModuleDesc (int aModuleIndex, String aModuleStringId) {
			this.moduleIndex = aModuleIndex;
			this.moduleStringID =  aModuleStringId;
			// Registering in the constructor makes a descriptor findable as soon as it exists. A
			// second descriptor with the same index would replace the first.
			moduleDescriptors[moduleIndex] = this ;
		}
		
		public String getModuleStringID() {
			return this.moduleStringID;
		}
		public int getModuleIndex() {
			return this.moduleIndex;
		}
		protected IRole createRole(BasicModeEnum bme) {
			// The anonymous subclass only changes toString, giving for example ModuleRole@ANIMAUX
			// followed by the mask text in brackets.
			return new DefaultRole(getRoleType(),bme) {
				
				public String toString() {
					return new StringBuffer().append("ModuleRole@").append(moduleStringID).append("[").append(getMask().asText()).append("]").toString() ;
				}
			} ;
		}
		public Class getRoleType() {
			// getClass() yields each constant's own anonymous subclass, so every descriptor has a
			// distinct role type.
			return getClass() ;
		}
		public IRole getRole(BasicModeEnum bme) {
			// Any other mode, including null, falls through to return null.
			if(BasicModeEnum.CREATION.equals(bme)) return CREATION;
			else if(BasicModeEnum.MODIFICATION.equals(bme)) return MODIFICATION;
			else if(BasicModeEnum.CONSULTATION.equals(bme)) return CONSULTATION;
			else if(BasicModeEnum.IMPRESSION.equals(bme)) return IMPRESSION;
			
			return null ;
		}
	}
	
	public static final IModuleDescriptor MDESC_APPEL_TELEPHONIQUE = new ModuleDesc(15,"APPEL_TELEPHONIQUE") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackAppelTelephoniqueRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_TIMBRE_AMENDE = new ModuleDesc(16,"TIMBRE_AMENDE") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackTARoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_ARRETE_MUNICIPAL = new ModuleDesc(17,"ARRETES") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackArreteMunicipalRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_REGIE_RECETTE = new ModuleDesc(18,"REGIE_RECETTE") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackRegieRecetteRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_ANIMAUX = new ModuleDesc(0,"ANIMAUX") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackAnimauxRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_OBJETS = new ModuleDesc(1,"OBJETS") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackObjetRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_OTV = new ModuleDesc(2,"OTV") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackOTVRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_FOURRIERE = new ModuleDesc(3,"FOURRIERE") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackFourriereRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_PROCEDURES = new ModuleDesc(4,"PROCEDURES") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackProcedureRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_COURRIER = new ModuleDesc(5,"COURRIER") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackCourrierRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_MAIN_COURANTE = new ModuleDesc(6,"MAIN_COURANTE") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackMcRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_CARTOGRAPHIE = new ModuleDesc(7,"CARTOGRAPHIE") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackCartographieRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_MODULE_CARTO = new ModuleDesc(20,"MODULE_CARTO") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackModulesCartoRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_REQUETES_STATS = new ModuleDesc(8,"REQUETES_STATS") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackRequeteStatRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_GESTION_SERVICE = new ModuleDesc(9,"GESTION_SERVICE") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackGestionServiceRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_PLANNING = new ModuleDesc(10,"PLANNING") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackPlanningRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_RAPPORT_ACTIVITE = new ModuleDesc(11,"RAPPORT_ACTIVITE") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackRapportActiviteRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_DOLEANCES = new ModuleDesc(12,"DOLEANCES") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackDoleanceRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_WEB_DOLEANCES = new ModuleDesc(13,"WEB_DOLEANCES") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackWebDoleanceRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_COMMERCE = new ModuleDesc(14,"COMMERCE") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackCommerceRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_ARMES = new ModuleDesc(19,"ARMES") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackArmeRoleSet.sharedInstance();
		}
	} ;
	public static final IModuleDescriptor MDESC_VEHICULES = new ModuleDesc(21,"VEHICULES") {
		public IRoleSet getInheritRoleSet() {
			return ModulePackCommerceRoleSet.sharedInstance();
		}
	} ;

}
