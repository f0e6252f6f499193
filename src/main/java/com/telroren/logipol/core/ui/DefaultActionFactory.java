/*
 * Builds actions by loading the configured class by name, injecting context, configuration map and
 * module, and wrapping the result in a proxy that enforces the configured roles. The role string
 * is parsed once in the constructor into m_roles, which every proxy reads through its enclosing
 * factory: an empty array means no restriction, and null means the action is unavailable. Proxies
 * around IActionUIDelegate instances also expose execute with the UI element.
 */
package com.telroren.logipol.core.ui;

import com.telroren.logipol.core.auth.IAuthorizationManager;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.config.Action;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.ISetting;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.auth.AuthUtil;

import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DefaultActionFactory implements IActionFactory {
	
	protected IModuleUI m_moduleUI ;
	protected Action m_action;
	protected IContext m_context;
	protected IRole[] m_roles ;
	
	public DefaultActionFactory(IModuleUI moduleUI, Action action, IContext context) {
		super();
		if (moduleUI == null) {
			throw new IllegalArgumentException() ;
		}
		if (action == null) {
			throw new IllegalArgumentException() ;
		}
		if (context == null) {
			throw new IllegalArgumentException() ;
		}
		m_moduleUI = moduleUI ;
		m_action = action ;
		m_context = context ;
		// A missing role yields IRole.EMPTY, so the action is open to everyone.
		String role = action.getRole();
		if (role != null) {
			try {
				m_roles = AuthUtil.getRoles(role) ;
			} catch (URISyntaxException use) {
				// a null role list marks the action as unavailable
				m_roles = null ;
				Logger.getLogger("com.telroren.logipol")
					.log(Level.SEVERE, "Role invalide, l'action '"+action.getIdent()+"' est non disponible", use );
			}
		} else {
			m_roles = IRole.EMPTY ;
		}
	}
	
	private String delegateToString() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("{")
					.append("class=")
					.append(m_action.getActionClass())
					.append(", ")
					.append("role=")
					.append(m_action.getRole())
					.append(", ")
					.append(m_action.getLabel())
					.append("}");
		return stringBuffer.toString();
	}
	
	/**
	 * Each call instantiates a new delegate through its public no-argument constructor, using this
	 * class's class loader. Injection runs context, then initialize with the configuration map,
	 * then module. Checked loading, instantiation and context failures are rethrown as
	 * ActionException with the original cause; a class that does not implement IAction fails with
	 * ClassCastException.
	 */
	public IAction createAction() throws ActionException {
		IAction newAction = null ;
		try {
			Class factoryClass = getClass().getClassLoader().loadClass(m_action.getActionClass()) ;
			IAction delegate = (IAction) factoryClass.newInstance() ;
			if (delegate instanceof IContextualizable) {
				((IContextualizable)delegate).contextualize(m_context) ;
			}
			if (delegate instanceof IInitializable) {
				((IInitializable)delegate).initialize(m_action.toMap()) ;
			}
			delegate.modularize(m_moduleUI) ;
			// The proxy type is chosen here so that execute(IActionUI) stays reachable through the
			// returned action.
			if ( delegate instanceof IActionUIDelegate ) {
				newAction = new ActionDelegateProxy( (IActionUIDelegate)delegate ) ;
			} else {
				newAction = new ActionProxy( delegate ) ;
			}
		} catch (ClassNotFoundException ce) {
			ActionException ae = new ActionException(ce.getMessage())  ;
			ae.initCause(ce) ;
			throw ae ;
		} catch (InstantiationException ie) {
			ActionException ae = new ActionException(ie.getMessage())  ;
			ae.initCause(ie) ;
			throw ae ;
		} catch (IllegalAccessException iae) {
			ActionException ae = new ActionException(iae.getMessage())  ;
			ae.initCause(iae) ;
			throw ae ;
		} catch (ContextException ce) {
			ActionException ae = new ActionException(ce.getMessage())  ;
			ae.initCause(ce) ;
			throw ae ;
		}
		return newAction ;
	}
	
	class ActionProxy implements IAction, IContextualizable {
		IAction delegate ;
		ActionProxy(IAction delegate) {
			super();
			this.delegate = delegate ;
		}
		
		/**
		 * Unavailable actions fail first; with no roles configured, execute proceeds without
		 * calling canExecute, so the delegate's own canExecute is not consulted; otherwise
		 * canExecute(null) checks both role membership and the delegate.
		 */
		protected void checkAccess() throws ActionException {
			boolean accessOk = true ;
			if (m_roles==null) {
				throw new ActionException("Acc\u00e8s refus\u00e9 : La commande n'est pas disponible") ;
			}
			if (m_roles.length > 0) {
				accessOk = canExecute(null) ;
			}
			if (!accessOk) {
				throw new ActionException("Acc\u00e8s refus\u00e9 : L'agent ne dispose pas des droits suffisants") ;
			}		}
		
		/**
		 * Grants authorization when the user holds any one of the roles: for roles A and B with
		 * only B held, A gives false, B gives true and the loop stops. The context must hold an
		 * IAuthorizationManager under its class key whenever roles are non-empty. The delegate's
		 * canExecute runs even when authorization fails.
		 */
		public boolean canExecute(IValidationResult valResult) throws ActionException {
			if (m_roles == null) {
				if (valResult != null) {
					valResult.reject("La commande n'est pas disponible") ;
				}
				return false ;
			}
			boolean useAuthorization = m_roles.length == 0 ;
			for (int i=0; i<m_roles.length;i++) {
				IAuthorizationManager authorizationManager = (IAuthorizationManager) m_context.get(IAuthorizationManager.class) ;
				useAuthorization = authorizationManager.isInRole(m_roles[i]) ;
				if (useAuthorization) break ;
			}
			if (!useAuthorization && valResult != null) {
				valResult.reject("L'agent ne dispose pas des droits suffisants") ;
			}
			
			return delegate.canExecute(valResult) && useAuthorization ;
		}
		
		public void execute() throws ActionException {
			checkAccess() ;
			delegate.execute() ;
		}
		
		public void modularize(IModuleUI module) {
			delegate.modularize(module) ;
		}
		
		public void setSetting(ISetting setting) {
			delegate.setSetting(setting) ;
		}
		
		/**
		 * Passes a context on only when the delegate accepts one.
		 */
		public void contextualize(IContext context) throws ContextException {
			if (delegate instanceof IContextualizable ) {
				((IContextualizable)delegate).contextualize(context) ;
			}
		}
	}
	
	/**
	 * Created only for delegates implementing IActionUIDelegate, which the cast in execute relies
	 * on.
	 */
	class ActionDelegateProxy extends ActionProxy implements IActionUIDelegate {
		ActionDelegateProxy(IAction delegate) {
			super(delegate) ;
		}

		public void execute(IActionUI actionUI) throws ActionException {
			checkAccess() ;
			((IActionUIDelegate)delegate).execute(actionUI) ;
		}
	}
}
