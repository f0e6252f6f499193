/*
 * Holds a named collection of roles and answers whether it covers a requested role or set.
 * DefaultRole entries live in a map keyed by class, one per class, and their masks are merged by
 * OR when the same class is added again. Any other IRole is appended to a list and checked by
 * asking each listed role. Nested DefaultRoleSets are flattened into the map when added. After
 * lock, adding a role throws IllegalStateException.
 */
package com.telroren.logipol.core.auth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DefaultRoleSet implements IRole, IRoleSet {

	protected Map m_roleMap;

	protected List m_roleList;

	protected String m_name;
	
	public DefaultRoleSet(String name) {
		super();
		m_roleMap = createMap();
		m_roleList = createList();
		m_name = name;
	}

	private boolean m_lock = false;

	public final void lock() {
		m_lock = true;
	}

	private final void unlock() {
		m_lock = false;
	}

	protected Map createMap() {
		return new HashMap();
	}

	protected List createList() {
		return new ArrayList();
	}

	/**
	 * Builds a new, unlocked set under the given name in which each mapped role keeps only the
	 * bits it shares with mask; roles left with zero are dropped by put, and listed roles are not
	 * carried over. Example: 0110 with mask 0011 becomes 0010.
	 */
	public DefaultRoleSet and(String name, Mask mask) {
		DefaultRoleSet result = new DefaultRoleSet(name);
		for (Iterator i = m_roleMap.values().iterator(); i.hasNext();) {
			DefaultRole role = (DefaultRole) i.next();
			result.put(role, role.getMask().and(mask));
		}
		return result;
	}

	/**
	 * Clears only the mapped roles, so listed roles remain. onReset runs while the set is unlocked
	 * so a subclass can refill it, and the set always ends up locked, whatever its state before.
	 */
	protected void reset() {
		unlock();
		m_roleMap.clear();
		onReset();
		lock();
	}

	protected void onReset() {

	}

	/**
	 * A mask of zero or less adds nothing. Note that put(IRole) merges nested sets with each
	 * role's own mask instead.
	 */
	public void put(DefaultRoleSet roleSet, Mask mask) {
		if (mask.getMask() > 0) {
			for (Iterator i = roleSet.m_roleMap.values().iterator(); i
					.hasNext();) {
				DefaultRole role = (DefaultRole) i.next();
				put(role, role.getMask().and(mask));
			}
		}
	}

	public void put(DefaultRole role, Mask mask) {
		if (m_lock) {
			throw new IllegalStateException("RoleSet locked");
		}
		// A zero or negative mask adds nothing, so a role without rights never enters the map.
		if (mask.getMask() > 0) {
			Class type = role.getType();
			DefaultRole existing = (DefaultRole) m_roleMap.get(type);
			// Combine les droits
			if (existing != null) {
				// Example: an existing 0101 plus a new 0011 stores 0111.
				Mask eMask = existing.getMask();
				role = new DefaultRole(type, eMask.or(mask));
			} else {
				role = new DefaultRole(type, mask);
			}
			m_roleMap.put(type, role);
		}
	}

	public void put(DefaultRole role) {
		put(role, role.getMask());
	}

	public void put(IRole role) {
		if (role instanceof DefaultRole) {
			put((DefaultRole) role);
		} else if (role instanceof DefaultRoleSet) {
			for (Iterator i = ((DefaultRoleSet) role).m_roleMap.values()
					.iterator(); i.hasNext();) {
				put((DefaultRole) i.next());
			}
		} else {
			if (m_lock) {
				throw new IllegalStateException("RoleSet locked");
			}
			m_roleList.add(role);
		}
	}

	/**
	 * Mapped roles come first in the map's iteration order, then listed roles in insertion order;
	 * an empty set gives an empty array, not null.
	 */
	public IRole[] getRoles() {
		@SuppressWarnings("unused")
		Object cleared = null;
		IRole[] mapRoles, listRoles;
		Collection mapValues = m_roleMap.values();
		int mapSize = mapValues.size();
		if (mapSize > 0) {
			mapRoles = new IRole[mapSize];
			mapValues.toArray(mapRoles);
		} else {
			mapRoles = null;
		}
		int listSize = m_roleList.size();
		if (listSize > 0) {
			listRoles = new IRole[listSize];
			m_roleList.toArray(listRoles);
		} else {
			listRoles = null;
		}
		IRole[] all = new IRole[mapSize + listSize];
		if (mapSize > 0) {
			System.arraycopy(mapRoles, 0, all, 0, mapSize);
			Arrays.fill(mapRoles, null);
			cleared = null;
		}
		if (listSize > 0) {
			System.arraycopy(listRoles, 0, all, mapSize, listSize);
			Arrays.fill(listRoles, null);
			cleared = null;
		}
		return all;
	}

	public boolean fullfills(IRole role) {
		if (role instanceof DefaultRole) {
			return fullfills((DefaultRole) role);
		} else if (role instanceof DefaultRoleSet) {
			DefaultRoleSet roleSet = (DefaultRoleSet) role;
			// Quick rejection: a set with more mapped classes or more listed roles than this one
			// fails before any role is compared.
			if (roleSet.m_roleMap.size() > m_roleMap.size()) {
				return false;
			}
			if (roleSet.m_roleList.size() > m_roleList.size()) {
				return false;
			}
			for (Iterator i = roleSet.m_roleMap.values().iterator(); i
					.hasNext();) {
				DefaultRole dRole = (DefaultRole) i.next();
				if (!fullfills(dRole)) {
					return false;
				}
			}
			for (int i = 0; i < roleSet.m_roleList.size(); i++) {
				if (!checkRoleList((IRole) roleSet.m_roleList.get(i))) {
					return false;
				}
			}
			return true;
		} else {
			// Any other IRole kind passes only if some listed role fulfils it; mapped roles are
			// not consulted.
			return checkRoleList(role);
		}
	}

	protected boolean checkRoleList(IRole role) {
		for (int i = 0; i < m_roleList.size(); i++) {
			if (((IRole) m_roleList.get(i)).fullfills(role)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Needs a held role of the same class whose mask contains every requested bit. Example: held
	 * 0111 fulfils 0101 but not 1000.
	 */
	public boolean fullfills(DefaultRole role) {
		DefaultRole heldRole = (DefaultRole) m_roleMap.get(role.getType());
		if (heldRole != null) {
			Mask rMask = role.getMask();
			return heldRole.getMask().fullfills(rMask);
		} else {
			return false;
		}
	}

	public String getName() {
		return m_name;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer(getName());
		buf.append('@').append(getClass().getName());
		for (Iterator i = m_roleMap.values().iterator(); i.hasNext();) {
			DefaultRole role = (DefaultRole) i.next();
			buf.append("\n").append("  ").append(role.getName()).append('[')
					.append(role.getMask().asText()).append(']');
		}
		return buf.toString();
	}

}
