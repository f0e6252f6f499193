/*
 * Turns a logipol URI into the roles it names. The authority picks the source: businessObject
 * loads the roles class named by the path and caches an instance, module asks
 * ModuleDescriptorConstants, and admin returns one AdminRoles role directly. For the first two,
 * the fragment lists modes joined by '+', and each one is mapped through getByLabel and then
 * getRole, in fragment order. An unknown scheme, authority, mode, class or identifier ends in
 * URISyntaxException.
 */
package com.telroren.logipol.model.auth;

import com.telroren.logipol.core.auth.IRole;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.WeakHashMap;

public class AuthUtil {
    
	/**
	 * Keyed by class name. Keys are weakly held, so the garbage collector may drop an entry, and
	 * the next lookup then loads and instantiates the class again.
	 */
	private static Map roleCache = new WeakHashMap();
	
    public static IRole[] getRoles(String uriString) throws URISyntaxException {
        
        URI uri = new URI(uriString);
        
        String scheme = uri.getScheme();
        
        String authority = uri.getAuthority();
        
        if(!scheme.equals("logipol")) {
            throw new URISyntaxException(uriString, new StringBuffer().append("Schema '").append(scheme).append("' non reconnu").toString());
        }
        
        String fragment = uri.getFragment();

        List masks = new ArrayList();
        
        if(authority.equals("businessObject") || authority.equals("module")) {
            
            // Empty tokens are skipped, so 'CREATION++IMPRESSION' yields two modes. A repeated
            // mode stays repeated and produces the same role twice.
            StringTokenizer t = new StringTokenizer(fragment, "+", false);

            while(t.hasMoreTokens()) {
                
                String mode_s = t.nextToken();
                
                BasicModeEnum beo = BasicModeEnum.getByLabel(mode_s);
     
                // The error message quotes the whole fragment, not just the rejected token.
                if(((authority.equals("businessObject") || authority.equals("module")) && beo == null)) 
                    throw new URISyntaxException(uriString, new StringBuffer().append("Mode '").append(fragment).append("' non reconnu").toString());
                
            	masks.add(beo);
            
            }
 
            // This is reached with an empty fragment such as a bare '#', which yields no tokens.
            if(masks.size() == 0) {
                throw new URISyntaxException(uriString, new StringBuffer().append("Mode manquant pour une autorité de type ").append(authority).toString());
            }
            
        }
        
  
        String objectDescriptor = uri.getPath().substring(1); 
        
        ILogipolRoles roleList = null;
        
        Object businessObjectInstance = null;
        
        if(authority.equals("businessObject")) {
            
            String classIdentifier = objectDescriptor;

            roleList = (ILogipolRoles)roleCache.get(classIdentifier);
            
            if(roleList == null) {

            	try {
					
                    // Class.forName initializes the class, which builds its static role constants.
                    // newInstance then needs an accessible no-argument constructor, and a class
                    // that is not an ILogipolRoles fails the cast with an uncaught
                    // ClassCastException.
                    Class boClass = Class.forName(classIdentifier);
                        
                    roleList =((ILogipolRoles) boClass.newInstance());

                    roleCache.put(classIdentifier, roleList);
                    
            	} catch (ClassNotFoundException e) {
                    throw new URISyntaxException(uriString, new StringBuffer().append("Classe '").append(classIdentifier).append("' introuvable").toString());  
                } catch (InstantiationException e) {
                    throw new URISyntaxException(uriString, new StringBuffer().append("Classe '").append(classIdentifier).append("' introuvable").toString());  
                } catch (IllegalAccessException e) {
                     throw new URISyntaxException(uriString, new StringBuffer().append("Classe '").append(classIdentifier).append("' introuvable").toString());  
                }

            }
            
        } else if(authority.equals("module")) {
            
            String moduleIdentifier = objectDescriptor;
            
            roleList = ModuleDescriptorConstants.getModuleDescriptor(moduleIdentifier);
            
            if(roleList == null) {
                throw new URISyntaxException(uriString, new StringBuffer().append("'").append(moduleIdentifier).append("' n'est pas un identifiant de module reconnu").toString());  
            }
        
        } else if(authority.equals("admin")) {
            
            String roleIdentifier = objectDescriptor;
        	
            IRole adminRole = AdminRoles.getRole(roleIdentifier);
            
        	if(adminRole == null) {
        		
                throw new URISyntaxException(uriString, new StringBuffer().append("'").append(roleIdentifier).append("' n'est pas un identifiant de role 'admin' reconnu").toString());

        	} else {
        		
        		// Admin URIs skip mode handling entirely, so any fragment is ignored.
        		return new IRole[]{adminRole};   
        		
        	}
        	    
        	
        } else {
        	
            throw new URISyntaxException(uriString, new StringBuffer().append("Authorité '").append(authority).append("' non reconnue").toString());
            
        }

        IRole[] roles = new IRole[masks.size()];
        
        for(int i = 0; i<masks.size();i++) {
        	
            // For the example above this fills [BanqueRoles.CREATION, BanqueRoles.CONSULTATION]. A
            // mode that the role list does not map leaves a null entry.
            roles[i] =  roleList.getRole((BasicModeEnum)masks.get(i));
            
        }
        
        return roles;
        
    }
    
}
