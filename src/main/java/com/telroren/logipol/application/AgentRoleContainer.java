/*
 * Builds and caches the set of roles held by the current agent, and answers role checks against
 * that cache. It listens to the application context and to the license manager. A new license
 * manager, a change of "currentAgent" or a license change only raises an invalidation flag and
 * asks the authorization manager to reload. contains() rebuilds the cache lazily on the next
 * check: the shared role set under a four-mode mask, then each licensed and enabled module's role
 * and inherited role set from the agent's profile rights, then the profile's admin roles. The
 * finished set is locked before it replaces the previous one.
 */
package com.telroren.logipol.application;

import com.telroren.logipol.core.auth.DefaultRole;
import com.telroren.logipol.core.auth.DefaultRoleSet;
import com.telroren.logipol.core.auth.ExecutionException;
import com.telroren.logipol.core.auth.IAuthorizationManager;
import com.telroren.logipol.core.auth.ILicenseChangeListener;
import com.telroren.logipol.core.auth.ILicenseManager;
import com.telroren.logipol.core.auth.IPrivilegedAction;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.IRoleContainer;
import com.telroren.logipol.core.auth.IRoleSet;
import com.telroren.logipol.core.auth.LicenseChangeEvent;
import com.telroren.logipol.core.auth.Mask;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.ContextChangeEvent;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextChangeListener;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Profil;
import com.telroren.logipol.model.auth.AdminRoles;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.IModuleDescriptor;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.model.auth.SharedRoleSet;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

class AgentRoleContainer implements IRoleContainer, IContextChangeListener, ILicenseChangeListener{
    
    //Cache du role Set de l'agent.
	protected Agent m_currentAgent;
	/**
	 * Set by invalidateContents() and cleared when contains() starts a rebuild; while true, the
	 * next check rebuilds even for the same agent.
	 */
	protected boolean m_invalidateContents;
	
	//Contexte de l'application.
	protected IContext m_context;
	
	//Contenu du containeur de role.
	private DefaultRoleSet m_roleSet;
	
	/**
	 * Recreated on every rebuild, so it reflects the license manager and the embedded-mode flag as
	 * they were at that moment.
	 */
	private Licenses licenses;
	
    //Instanciation du rôle container
	AgentRoleContainer(IContext context) {
		m_roleSet=null;
		m_context=context;
		//On invalide au depart le contenu du containeur de rôle.
		m_roleSet=new DefaultRoleSet("");
		// This empty, locked set answers no role; the first contains() call with an agent always
		// rebuilds because m_currentAgent is still null.
		m_roleSet.lock();

		m_context.addContextChangeListener(this);
		// Besides registering with the current license manager, this also calls
		// invalidateContents().
		hookLicenseManager();
	}
	
	public void licenseChanged(LicenseChangeEvent event){
		invalidateContents();
	}
	
	/**
	 * Only two keys matter: the ILicenseManager class key re-registers with the new manager, and
	 * "currentAgent" marks the cache stale; any other key is ignored.
	 */
	public void contextChange(ContextChangeEvent event){
		Object key=event.getKey();
		if (UtilToolkit.equals(key,ILicenseManager.class))
			hookLicenseManager();
		else if (UtilToolkit.equals(key,"currentAgent"))
			invalidateContents();
	}

	/**
	 * License manager this container is registered with, kept so the listener can be removed when
	 * the context holds a new one.
	 */
	ILicenseManager hooked;
	
	private void hookLicenseManager(){
		// The old manager is detached first, so its events stop reaching this container once it is
		// replaced.
		if (hooked!=null) hooked.removeLicenseChangeListener(this);
		hooked = (ILicenseManager)m_context.get(ILicenseManager.class);
		if (hooked!=null) hooked.addLicenseChangeListener(this);
		invalidateContents();
	}
	
	/**
	 * Invalide le contenu du role Container (Agent change par exemple).
	 * Dans ce cas, le role container est vidé et les rôles sont rechargés au prochain test des autorisation ( fullfills() ).
	 * Attention : cette fonction ne fait rien de plus que de demander l'actualisation (différée) du role container.
	 */
	void invalidateContents(){
		// Only raises the flag; the roles are rebuilt later, inside contains().
		m_invalidateContents=true;
		
		// Demarrage du rafraischissement
		IAuthorizationManager am=(IAuthorizationManager) m_context.get(IAuthorizationManager.class);
		// The reload is requested only when an authorization manager is present in the context.
		if (am!=null)
			am.reload();
	}

	/**
	 * Calcul du l'ensemble des autorisation de l'utilisateur. L'ensemble
	 * des autorisation est ensuite mis en cache dans le Container de rôle.
	 * Revoie vrais si le role en questione appartient à l'utilisateur courant.
	 */
	public final boolean contains(IRole role) {
		Agent agent=(Agent)m_context.get("currentAgent");
		
		// With no current agent every role is refused and the cache is left as it is.
		if (agent==null) return false;
		
		// Agents are compared by reference, so a different Agent object triggers a rebuild even if
		// it describes the same person.
		if (m_invalidateContents || agent!=m_currentAgent){
			
			ILicenseManager lics=(ILicenseManager)m_context.get(ILicenseManager.class);
			
			//M-a-j systématique du cache
			m_invalidateContents=false;
				
			IAuthorizationManager autMa=(IAuthorizationManager)m_context.get(IAuthorizationManager.class);
			DefaultRoleSet roleCache= new DefaultRoleSet("currentAgent");

			Mask m=new Mask().or(BasicModeEnum.CONSULTATION).or(BasicModeEnum.CREATION).or(BasicModeEnum.MODIFICATION).or(BasicModeEnum.IMPRESSION);
			// Every agent gets the shared role set under the mask of the four basic modes,
			// whatever the profile grants.
			roleCache.put(SharedRoleSet.sharedInstance(),m);
			
			this.licenses=new Licenses(lics);
			
			Profil.DroitsModule[] droits=null;
			Profil profil=null;
			try {
				// The action can return only one object, so rights and profile travel as a
				// two-element array; on failure both stay null and only the shared role set is
				// granted.
				Object[] res=(Object[])autMa.doPrivileged(new IPrivilegedAction(){
					public Object run() throws ExecutionException {
						try {
							Profil p= agent.getProfil();
							Profil.DroitsModule[] d=p.getDroitsModules();
							return new Object[]{d, p};
						} catch (DataAccessException e1) {
							throw new ExecutionException(e1);
						} catch (UnauthorizedOperationException e1) {
							throw new ExecutionException(e1);
						}
					}
				});
				droits=(Profil.DroitsModule[])res[0];
				profil=(Profil)res[1];
			} catch (UnauthorizedOperationException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
			
			// Maps each module string id to a Boolean telling whether that module is enabled.
			IContext moduleContext=(IContext)m_context.get("moduleContext");
			
			if (droits!=null){
				for (int i=0 ; i< droits.length ; i++){
					if (droits[i]!=null){
						//Droit sur le module.
						Mask droitModule=droits[i].getMask();
						//Le descripteur de module.
						IModuleDescriptor md= ModuleDescriptorConstants.getModuleDescriptor(droits[i].getModuleIndex());
						
						// A null result means every required license is present; otherwise the
						// message is logged at fine level and the module grants nothing.
						String licErrorMsg=licenses.check(md);
						
						if (licErrorMsg==null){
							//Accès au module/
							Boolean cm=(Boolean)moduleContext.get(md.getModuleStringID());
							// Only an entry equal to true enables the module; a missing or false
							// entry skips it without logging.
							if (cm!=null && cm.booleanValue() ){
	                            
	                            //Le role du module
	                            Class moduleRole=md.getRoleType();
	                            //Ajoute le rôle du module.
	                            roleCache.put(new DefaultRole(moduleRole,droitModule));
	              
	                            //Propage des roles via l'utilisation d'un role Set
	                            IRoleSet inheritedRoles=md.getInheritRoleSet();
	                            
	                            //Ajout des roles du roleSet au role courant.
	                            if (inheritedRoles instanceof DefaultRoleSet){
	                            	Mask ModuleMask = droitModule;
	                                // Example: module rights holding CREATION but not CONSULTATION
	                                // give the inherited role set a mask that also holds
	                                // CONSULTATION, so the roles the module relies on can still be
	                                // read.
	                                if (droitModule.fullfills(BasicModeEnum.CREATION) || droitModule.fullfills(BasicModeEnum.MODIFICATION)) ModuleMask = droitModule.or(BasicModeEnum.CONSULTATION); 
	                                roleCache.put((DefaultRoleSet)inheritedRoles,ModuleMask );
	                                 
	                            }
	                            else Logger.getLogger("com.telroren.logipol").severe("Type de roleSet non supporté");
	                            
	                        }
	                    } else {
	                    	Logger.getLogger("com.telroren.logipol").fine(licErrorMsg);
	                    }
					}
				}
			}
			
			if (profil!=null) {
				// Fixed mask applied to every inherited role set of the admin rights below.
				Mask m1 = new Mask(0xFFFF);
				if (profil.hasAcces()) roleCache.put(AdminRoles.ACCES);
				if (profil.hasAccesAdmin()) roleCache.put(AdminRoles.ACCES_ADMIN);
				// Admin rights are checked by index 0 to 13; each right held adds its role and,
				// when one exists, its inherited role set.
				for (int i=0;i<14;i++) {
					IRole irole = AdminRoles.getAdminRole(i);
					if ( profil.hasDroitsAdmin(i) ) {
						roleCache.put(irole);
						IRoleSet iroleSet = AdminRoles.getAdminInheritRoleSet(i);
						if (iroleSet!=null) {
							if (iroleSet instanceof DefaultRoleSet) roleCache.put( (DefaultRoleSet) iroleSet , m1 );
							else Logger.getLogger("com.telroren.logipol").severe("Type de roleSet non supporté");
						}	
					}
				}
			}
			
			// Locked before assignment, so m_roleSet only ever refers to a locked, complete set.
			roleCache.lock();
			m_roleSet=roleCache;
			// Remembered so the next check for the same agent, with no invalidation, reuses the
			// cache.
			m_currentAgent=agent;
		}
		return m_roleSet.fullfills(role);
	}
	
	/**
	 * Maps module indexes to the license codes each needs; check() returns null when a module may
	 * be used, or a rejection message.
	 */
	private class Licenses{
		Map moduleLicMap;
		/**
		 * When false, check() rejects every module, whatever its licenses.
		 */
		boolean frontTest=true;
		
		ILicenseManager licMngr;
		
		Licenses(ILicenseManager licMngr){
			this.licMngr=licMngr;
			
			moduleLicMap=new HashMap();
			moduleLicMap.put(new Integer(0), new String[]{"CH0"});
			moduleLicMap.put(new Integer(15), new String[]{"AP0"});
			moduleLicMap.put(new Integer(17), new String[]{"AM0"});
			moduleLicMap.put(new Integer(7), new String[]{"CA0"});
			moduleLicMap.put(new Integer(14), new String[]{"MC0"});
			moduleLicMap.put(new Integer(5), new String[]{"CO0"});
			moduleLicMap.put(new Integer(12), new String[]{"DO0"});
			moduleLicMap.put(new Integer(3), new String[]{"FO0"});
			moduleLicMap.put(new Integer(9), new String[]{"PL0"});
			moduleLicMap.put(new Integer(6), new String[]{"MC0"});
			
			moduleLicMap.put(new Integer(1), new String[]{"PT0"});
			moduleLicMap.put(new Integer(2), new String[]{"OT0"});
			moduleLicMap.put(new Integer(10), new String[]{"PL0"});
			moduleLicMap.put(new Integer(4), new String[]{"RA0"});
			moduleLicMap.put(new Integer(11), new String[]{"AC0"});
			// An empty list needs no license, the same outcome as an index absent from the map.
			moduleLicMap.put(new Integer(18), new String[]{});
			//Statistiques => Recherche
			moduleLicMap.put(new Integer(8), new String[]{"STA"});
			moduleLicMap.put(new Integer(16), new String[]{"TA0"});
			// Both codes are required; check() reports the first one that is missing.
			moduleLicMap.put(new Integer(13), new String[]{"DO0","HE0"});
			moduleLicMap.put(new Integer(20), new String[]{"CC0"});
			// When the context flags embedded mode, one extra license must be available or every
			// module is rejected.
			Boolean pe=(Boolean)m_context.get("posteEmbarque.mode");
			if (pe!=null && pe.booleanValue())
				frontTest&=licMngr.isLicenseAvailable("PE0");
		}
		
		public String check(IModuleDescriptor md){
			if (!frontTest)
				return "Rejet systématique : mode de fonctionement incompatible";
			
			if (md==null) return "Module [????] rejeté license : Module inconus";
			
			// An unmapped index yields null and the module passes the license test.
			String[] lics=(String[])moduleLicMap.get(new Integer(md.getModuleIndex()));
			if (lics!=null){
				for (int i=0;i<lics.length;i++){
					if (!licMngr.isLicenseAvailable(lics[i]))
						return "Module ["+md.getModuleStringID()+"] rejeté license :"+lics[i]+" manquante";
				}
			}
			return null;
		}
		
	}
	
}
