package com.telroren.logipol.core.auth;

import java.util.Comparator;

public interface IRole {
	
	public static final IRole[] EMPTY = new IRole[0];

	/**
	 * En l'absence de roles dans un conteneur.
	 */
	public static final IRole NONE = new IRole() {

		public String getName() {
			return "Aucun";
		}
		public boolean fullfills(IRole role) {
			return role == null || role == this;
		}

	};
	
	/**
	 * Comparator pour trier les roles par nom.
	 */
	public static final Comparator ROLE_COMPARATOR = new Comparator() {

		public int compare(Object arg0, Object arg1) {
			IRole role1 = (IRole) arg0;
			IRole role2 = (IRole) arg1;
			return role1.getName().compareTo(role2.getName());
		}
		
	};
	
	/**
	 * Le role dit s'il verifie le role passe en parametre.
	 * 
	 * @param role 
	 * @return <code>true</code> si <code>this</code> verifie <code>role</code>. 
	 */
	public boolean fullfills(IRole role);
	
	public String getName();
	
}
