/*
 * Builds the Swing menu bar and toolbar from the menus and toolbars given by getMenus and
 * getToolbars, and leaves out each entry whose action getAction cannot resolve. handleAction
 * records each action's factory and module ident under the action ident, and canExecute and
 * ActionRunner read those maps. The enabled state of an entry comes from canExecute: menu items
 * are checked each time their menu opens, and toolbar buttons once when built and again after each
 * "currentAgent" context change. A click creates a fresh action from its factory, runs it, and
 * reports failures in a dialog.
 */
package com.telroren.logipol.ui.impl.swing;

import com.telroren.logipol.core.config.Action;
import com.telroren.logipol.core.config.Configuration;
import com.telroren.logipol.core.config.Menu2;
import com.telroren.logipol.core.config.MenuElements;
import com.telroren.logipol.core.config.MenuItem;
import com.telroren.logipol.core.config.Toolbar;
import com.telroren.logipol.core.config.ToolbarElement;
import com.telroren.logipol.core.context.ContextChangeEvent;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextChangeListener;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.ActionUI;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.ui.IActionFactory;
import com.telroren.logipol.core.ui.IActionUI;
import com.telroren.logipol.core.ui.IActionUIDelegate;
import com.telroren.logipol.core.ui.IModuleUI;
import com.telroren.logipol.ui.PresentationHelper;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Construction Swing des menus et de la barre d'outils à partir de la configuration des menus.
 * Une entrée dont l'action n'a pas été chargée (module absent ou filtré) n'est pas affichée ;
 * une entrée dont l'agent courant n'a pas les droits est grisée.
 */
public class SwingPresentationHelper extends PresentationHelper {

	/** Fabriques des actions, par identifiant d'action */
	Map m_factories = new HashMap();

	/** Identifiant de module des actions, par identifiant d'action */
	Map m_actionModules = new HashMap();

	/** Boutons de la barre d'outils et identifiant de leur action */
	List m_toolbarButtons = new ArrayList();

	/** Groupes des actions de style radio */
	Map m_groups = new HashMap();

	/**
	 * Set by createMenuBar and createToolbar. ActionRunner uses its frame as the parent of error
	 * dialogs.
	 */
	SwingPresentationUI m_presentationUI;

	public SwingPresentationHelper(IContext context, Configuration config, String impl, Map modulesMap) {
		super(context, config, impl, modulesMap);
	}

	/**
	 * Keeps the superclass's factory and also records it, with the module ident, under the action
	 * ident. canExecute returns false for an action ident that has no recorded factory.
	 */
	protected IActionFactory handleAction(String ident, IModuleUI moduleUI, Action action) {
		IActionFactory af = super.handleAction(ident, moduleUI, action);
		m_factories.put(action.getIdent(), af);
		m_actionModules.put(action.getIdent(), ident);
		return af;
	}

	/**
	 * Barre de menus ; l'état des entrées est recalculé à chaque ouverture d'un menu.
	 */
	public JMenuBar createMenuBar(SwingPresentationUI presentationUI) {
		m_presentationUI = presentationUI;
		JMenuBar menuBar = new JMenuBar();
		List menus = getMenus();
		for (int i = 0; i < menus.size(); i++) {
			// createMenu returns null for a menu with no displayable entry, so the bar leaves out
			// such menus.
			JMenu menu = createMenu((Menu2) menus.get(i));
			if (menu != null) {
				menuBar.add(menu);
			}
		}
		return menuBar;
	}

	/**
	 * Barre d'outils suivie de l'horloge ; l'état des boutons suit l'agent courant.
	 */
	public JComponent createToolbar(SwingPresentationUI presentationUI) {
		m_presentationUI = presentationUI;
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		List toolbars = getToolbars();
		for (int i = 0; i < toolbars.size(); i++) {
			List elements = ((Toolbar) toolbars.get(i)).getToolbarElements();
			// A separator goes before each toolbar after the first, but only when that toolbar
			// lists elements.
			if (i > 0 && elements.size() > 0) {
				toolBar.addSeparator();
			}
			for (int j = 0; j < elements.size(); j++) {
				ToolbarElement element = (ToolbarElement) elements.get(j);
				Action action = getAction(element.getAction());
				// Skipping an unresolved action means no button appears for it, the same as for
				// menu entries.
				if (action == null) {
					continue;
				}
				JButton button = new JButton();
				// A button shows its icon if the resource is found, and falls back to the action
				// label as text otherwise.
				ImageIcon icon = getIcon(element.getIcon());
				if (icon != null) {
					button.setIcon(icon);
				} else {
					button.setText(action.getLabel());
				}
				button.setToolTipText(element.getTooltips() != null ? element.getTooltips() : action.getLabel());
				// The button does not take keyboard focus when clicked.
				button.setFocusable(false);
				button.addActionListener(new ActionRunner(action, button));
				// refreshToolbar reads this pair back as button at index 0 and action ident at
				// index 1.
				m_toolbarButtons.add(new Object[] { button, action.getIdent() });
				toolBar.add(button);
			}
		}
		// Sets the initial enabled state before any agent change arrives.
		refreshToolbar();
		// l'état des boutons change avec l'agent courant
		getContext().addContextChangeListener(new IContextChangeListener() {
			public void contextChange(ContextChangeEvent event) {
				if ("currentAgent".equals(event.getKey())) {
					// Posts the refresh to the Swing event thread, so button state is changed
					// there whatever thread fires the context event.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							refreshToolbar();
						}
					});
				}
			}
		});
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(toolBar, BorderLayout.CENTER);
		// The buttons take the centre and the ToolbarPanel sits at the east edge.
		panel.add(new ToolbarPanel(getRegistery(), presentationUI), BorderLayout.EAST);
		return panel;
	}

	/**
	 * Enables each recorded button exactly when canExecute allows its action ident.
	 */
	void refreshToolbar() {
		for (int i = 0; i < m_toolbarButtons.size(); i++) {
			Object[] entry = (Object[]) m_toolbarButtons.get(i);
			((JButton) entry[0]).setEnabled(canExecute((String) entry[1]));
		}
	}

	/**
	 * Menu Swing, ou null s'il ne contient aucune entrée affichable.
	 */
	JMenu createMenu(Menu2 menu2) {
		final JMenu menu = new JMenu(menu2.getLabel());
		ImageIcon icon = getIcon(menu2.getIcon());
		if (icon != null) {
			menu.setIcon(icon);
		}
		if (menu2.getTooltips() != null) {
			menu.setToolTipText(menu2.getTooltips());
		}
		// Maps each direct item of this menu to its action ident. Submenus are not put in the map,
		// so opening this menu leaves their enabled state alone.
		final Map itemActions = new HashMap();
		List elements = menu2.getMenuElements();
		// A separator is only kept if something was already added, and it is inserted just before
		// the next added item. For example, [SEP, A, SEP, SEP, B unresolved, C] gives A, one
		// separator, C, and a trailing separator is dropped.
		boolean pendingSeparator = false;
		for (int i = 0; i < elements.size(); i++) {
			MenuElements element = (MenuElements) elements.get(i);
			JMenuItem item = null;
			if (element.getType() == MenuElements.SEPARATOR) {
				pendingSeparator = menu.getMenuComponentCount() > 0;
				continue;
			} else if (element.getType() == MenuElements.MENU) {
				// Builds the nested menu recursively; it is null when nothing in it is
				// displayable.
				item = createMenu((Menu2) element);
			} else if (element.getType() == MenuElements.ITEM) {
				item = createMenuItem((MenuItem) element, itemActions);
			}
			if (item != null) {
				if (pendingSeparator) {
					menu.addSeparator();
					pendingSeparator = false;
				}
				menu.add(item);
			}
		}
		if (menu.getMenuComponentCount() == 0) {
			return null;
		}
		menu.addMenuListener(new MenuListener() {
			public void menuSelected(MenuEvent e) {
				// getItem returns null for a separator, and the map has no null key, so separators
				// are skipped.
				for (int i = 0; i < menu.getItemCount(); i++) {
					JMenuItem item = menu.getItem(i);
					String ident = (String) itemActions.get(item);
					if (ident != null) {
						item.setEnabled(canExecute(ident));
					}
				}
			}

			public void menuDeselected(MenuEvent e) {
			}

			public void menuCanceled(MenuEvent e) {
			}
		});
		return menu;
	}

	/**
	 * Returns null when the action is not resolved. The label falls back to the action's label,
	 * and the action style picks a radio, check or plain item.
	 */
	JMenuItem createMenuItem(MenuItem menuItem, Map itemActions) {
		Action action = getAction(menuItem.getAction());
		if (action == null) {
			return null;
		}
		String label = menuItem.getLabel() != null ? menuItem.getLabel() : action.getLabel();
		JMenuItem item;
		if (action.getStyle() == Action.STYLE_RADIO) {
			item = new JRadioButtonMenuItem(label);
			if (action.getGroupID() != null) {
				// m_groups is shared by every menu, so radio items with the same group ID are
				// mutually exclusive across menus. A radio item with no group ID joins no group.
				ButtonGroup group = (ButtonGroup) m_groups.get(action.getGroupID());
				if (group == null) {
					group = new ButtonGroup();
					m_groups.put(action.getGroupID(), group);
				}
				group.add(item);
			}
		} else if (action.getStyle() == Action.STYLE_CHECK) {
			item = new JCheckBoxMenuItem(label);
		} else {
			item = new JMenuItem(label);
		}
		ImageIcon icon = getIcon(menuItem.getIcon());
		if (icon != null) {
			item.setIcon(icon);
		}
		if (menuItem.getTooltips() != null) {
			item.setToolTipText(menuItem.getTooltips());
		}
		item.addActionListener(new ActionRunner(action, item));
		itemActions.put(item, action.getIdent());
		return item;
	}

	/**
	 * Vrai si l'agent courant peut lancer l'action.
	 */
	boolean canExecute(String ident) {
		// Each call creates a fresh action and asks it canExecute(null). Any Throwable is logged
		// at FINE and counts as false, so a failing check greys the entry out.
		IActionFactory factory = (IActionFactory) m_factories.get(ident);
		if (factory == null) {
			return false;
		}
		try {
			return factory.createAction().canExecute(null);
		} catch (Throwable t) {
			getLogger().log(Level.FINE, "Action '" + ident + "' indisponible", t);
			return false;
		}
	}

	ImageIcon getIcon(String path) {
		// A null or empty path gives no icon, and callers then use text.
		if (path == null || path.length() == 0) {
			return null;
		}
		// Class.getResource resolves a relative path against this class's package and a path
		// starting with '/' from the classpath root. A missing resource gives null.
		URL url = getClass().getResource(path);
		return url != null ? new ImageIcon(url) : null;
	}

	/**
	 * Lance l'action associée à une entrée de menu ou à un bouton.
	 */
	class ActionRunner implements ActionListener {

		Action m_action;

		IActionUI m_actionUI;

		ActionRunner(Action action, AbstractButton button) {
			m_action = action;
			// Looks up the module UI through the module ident that handleAction recorded for this
			// action.
			IModuleUI moduleUI = getModuleUI((String) m_actionModules.get(action.getIdent()));
			// Radio and check styles get the button as well, so their action UI can work with its
			// selected state.
			if (action.getStyle() == Action.STYLE_RADIO) {
				m_actionUI = new RadioBoxActionUI(moduleUI, action, getContext(), button);
			} else if (action.getStyle() == Action.STYLE_CHECK) {
				m_actionUI = new CheckBoxActionUI(moduleUI, action, getContext(), button);
			} else {
				m_actionUI = new ActionUI(moduleUI, action, getContext());
			}
		}

		/**
		 * Each click creates a new action. An action that is an IActionUIDelegate receives this
		 * runner's action UI.
		 */
		public void actionPerformed(ActionEvent e) {
			try {
				IActionFactory factory = (IActionFactory) m_factories.get(m_action.getIdent());
				IAction action = factory.createAction();
				if (action instanceof IActionUIDelegate) {
					((IActionUIDelegate) action).execute(m_actionUI);
				} else {
					action.execute();
				}
			} catch (ActionException ex) {
				getLogger().log(Level.WARNING, "Erreur lors de l'exécution de l'action '" + m_action.getIdent() + "'", ex);
				JOptionPane.showMessageDialog(m_presentationUI.getFrame(), ex.getMessage(), "Logipol+", JOptionPane.WARNING_MESSAGE);
			} catch (RuntimeException ex) {
				getLogger().log(Level.SEVERE, "Erreur lors de l'exécution de l'action '" + m_action.getIdent() + "'", ex);
				JOptionPane.showMessageDialog(m_presentationUI.getFrame(), "Erreur lors de l'exécution de l'action : " + ex, "Logipol+", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
