/*
 * Builds the UI side of the loaded modules from a Configuration. For each module descriptor it
 * picks the UI descriptor that matches the implementation name, loads and prepares that module UI
 * class, then makes an action factory for every action of the module and of its UI descriptor.
 * Each action is indexed by ident, and flagged ones are also registered in the ActionsRegistery
 * found in the context. initializeModuleUIs must run before getAction, getModuleUI or
 * dumpActionPourWiki, because it creates the maps they read. dispose empties and drops those maps
 * and the menu and toolbar lists.
 */
package com.telroren.logipol.ui;

import com.telroren.logipol.core.config.Action;
import com.telroren.logipol.core.config.ActionMap;
import com.telroren.logipol.core.config.Configuration;
import com.telroren.logipol.core.config.IWeightable;
import com.telroren.logipol.core.config.ModuleDescriptor;
import com.telroren.logipol.core.config.ModuleUIDescriptor;
import com.telroren.logipol.core.context.ContextException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.context.IContextualizable;
import com.telroren.logipol.core.module.IModularizable;
import com.telroren.logipol.core.module.IModule;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.DefaultActionFactory;
import com.telroren.logipol.core.ui.IActionFactory;
import com.telroren.logipol.core.ui.IModuleUI;
import com.telroren.logipol.core.ui.SingletonActionFactory;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.core.util.IInitializable;
import com.telroren.logipol.core.util.IValidationResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PresentationHelper implements IDisposable {

  Configuration m_configuration;

  /**
   * Implementation name used to choose each module's ModuleUIDescriptor.
   */
  String m_impl;

  IContext m_context;

  /**
   * Module ident to IModule, supplied by the caller; dispose leaves it untouched.
   */
  Map m_modulesMap;

  /**
   * Action ident to Action, filled by handleAction; when an ident repeats, the later action
   * replaces the earlier one.
   */
  Map m_actionMapping;

  /**
   * Module ident to loaded IModuleUI; only modules whose UI was created appear here.
   */
  Map m_moduleUIMapping;

  List menuList;

  List toolBarList;


  public PresentationHelper(IContext context, Configuration config, String impl,
      Map modulesMap) {
    m_configuration = config;
    m_impl = impl;
    m_context = context;
    m_modulesMap = modulesMap;
  }


  public String getImplName() {
    return m_impl;
  }

  protected Logger getLogger() {
    return Logger.getLogger("com.telroren.logipol.ui");
  }

  /**
   * The registry is looked up in the context on each call, keyed by its class.
   */
  protected ActionsRegistery getRegistery() {
    return (ActionsRegistery) m_context.get(ActionsRegistery.class);
  }

  protected IContext getContext() {
    return m_context;
  }

  /**
   * Each collection is emptied before it is dropped, so holders of the same list or map object see
   * it empty too; m_context and m_modulesMap are kept.
   */
  public void dispose() {
    if (menuList != null) {
      menuList.clear();
      menuList = null;
    }
    if (toolBarList != null) {
      toolBarList.clear();
      toolBarList = null;
    }
    if (m_actionMapping != null) {
      m_actionMapping.clear();
      m_actionMapping = null;
    }
    if (m_moduleUIMapping != null) {
      m_moduleUIMapping.clear();
      m_moduleUIMapping = null;
    }
    m_configuration = null;
    m_impl = null;
  }

  public Action getAction(String ident) {
    return (Action) m_actionMapping.get(ident);
  }

  protected IModule getModule(String ident) {
    return (IModule) m_modulesMap.get(ident);
  }

  protected IModuleUI getModuleUI(String ident) {
    return (IModuleUI) m_moduleUIMapping.get(ident);
  }

  /**
   * Prints the action mapping to standard output as a wiki table, one row per key in HashMap
   * order, not configuration order. x grows for every key, even one mapped to null, so printed
   * numbers can skip.
   */
  protected void dumpActionPourWiki() {
    Iterator iter = m_actionMapping.keySet().iterator();
    Action action;
    int x = 1;
    System.out.println("{| border=\"1\" cellspacing=\"0\"");
    System.out.println("!Num");
    System.out.println("!Clé");
    System.out.println("!Module");
    System.out.println("!Classe");
    System.out.println("!Role");
    System.out.println("!Unless");
    System.out.println("|-");
    while (iter.hasNext()) {
      action = (Action) m_actionMapping.get(iter.next());
      if (action != null) {
        System.out.println("|" + x);
        System.out.println("|" + action.getIdent());
        System.out.println("|" + action.getModuleIdent());
        System.out.println("|" + action.getActionClass());
        System.out.println("|" + action.getRole());
        System.out.println("|" + action.getUnlessValue());
        System.out.println("|-");
      }
      ++x;
    }
    System.out.println("|}");
  }

  /**
   * Both maps are recreated here, so a second call discards the mappings of the first.
   */
  public void initializeModuleUIs(IValidationResult vr) {
    System.out.println("PresentationHelper.initializeModuleUIs()");
    m_moduleUIMapping = new HashMap();
    m_actionMapping = new HashMap();
    menuList = m_configuration.getMenus();
    toolBarList = m_configuration.getToolbar();
    ModuleUIDescriptor mud;
    ModuleDescriptor descriptor;
    IModuleUI moduleUI;
    String ident;
    List mudList = m_configuration.getModuleDescriptors();
    Action action;
    for (int i = 0; i < mudList.size(); ++i) {
      descriptor = (ModuleDescriptor) mudList.get(i);
      ident = descriptor.getIdent();
      // On failure instanciateModuleUI has already reported to vr; the module is skipped, so none
      // of its actions get factories.
      moduleUI = instanciateModuleUI(descriptor, vr);
      if (moduleUI == null) {
        getLogger().log(Level.WARNING,
            "Impossible de charger le moduleUI pour le module: " + descriptor.getIdent());
        continue;
      }
      // Not null here, because instanciateModuleUI returns null whenever this lookup fails.
      mud = descriptor.getModuleUIDescriptorByImpl(getImplName());
      m_moduleUIMapping.put(ident, moduleUI);
      // Module-level actions are handled first, then the UI descriptor's actions; a UI action with
      // the same ident therefore replaces the module one in m_actionMapping, with a warning.
      List actionList = descriptor.getActions();
      for (int j = 0; j < actionList.size(); ++j) {
        action = (Action) actionList.get(j);
        handleAction(ident, moduleUI, action);
      }
      List moduleActionList = mud.getActions();
      for (int j = 0; j < moduleActionList.size(); ++j) {
        action = (Action) moduleActionList.get(j);
        handleAction(ident, moduleUI, action);
      }
    }
  }

  /**
   * Singleton actions get a SingletonActionFactory, others a DefaultActionFactory. Only actions
   * flagged as in the registry are registered, but every action goes into m_actionMapping. The
   * ident and moduleUI parameters are passed on only through the factory.
   */
  protected IActionFactory handleAction(String ident, IModuleUI moduleUI, Action action) {
    IActionFactory af;
    af = null;
    if (action.isSingleton()) {
      af = new SingletonActionFactory(moduleUI, action, m_context);
    } else {
      af = new DefaultActionFactory(moduleUI, action, m_context);
    }
    if (action.isInRegistery()) {
      getRegistery().register(action.getIdent(), af);
    }
    // Map.put returns the previous value, so a non-null result means the ident was already
    // present.
    if (m_actionMapping.put(action.getIdent(), action) != null) {
      getLogger().log(Level.WARNING, "Duplicate action key '" + action.getIdent() + "'");
    }
    return af;
  }

  /**
   * Loads the UI class named by the matching ModuleUIDescriptor with this class's class loader.
   * newInstance needs an accessible no-argument constructor. The instance is then given the
   * context, its module and the descriptor map, in that order, each only if it implements the
   * matching interface.
   */
  protected IModuleUI instanciateModuleUI(ModuleDescriptor modDesc, IValidationResult vr) {
    ModuleUIDescriptor mud = modDesc.getModuleUIDescriptorByImpl(getImplName());
    // A missing implementation is reported to vr and logged, and the caller gets null.
    if (mud == null) {
      vr.reject("Implementation '" + getImplName() + "' introuvable pour le module : " +
          modDesc.getIdent());
      getLogger().log(Level.WARNING,
          "Implementation '" + getImplName() + "' introuvable pour le module : " +
              modDesc.getIdent());
      return null;
    }
    String moduleUIClass = mud.getUIClass();
    IModuleUI ret = null;
    try {
      ClassLoader classLoader = PresentationHelper.this.getClass().getClassLoader();
      // A class that does not implement IModuleUI makes this cast throw ClassCastException, which
      // is not caught here.
      ret = (IModuleUI) classLoader.loadClass(moduleUIClass).newInstance();
      if (ret instanceof IContextualizable) {
        ((IContextualizable) ret).contextualize(m_context);
      }
      if (ret instanceof IModularizable) {
        ((IModularizable) ret).modularize((IModule) m_modulesMap.get(modDesc.getIdent()));
      }
      if (ret instanceof IInitializable) {
        ((IInitializable) ret).initialize(mud.toMap());
      }
    } catch (ClassNotFoundException e) {
      // Every caught failure is logged with its cause and rejected in vr with that same cause.
      getLogger().log(Level.SEVERE, "Unable to initialize the moduleUI '" + moduleUIClass + "'", e);
      vr.reject("Erreur à l'initialisation de la partie UI du module  : " + modDesc.getIdent(), e);
    } catch (InstantiationException e) {
      getLogger().log(Level.SEVERE, "Unable to initialize the moduleUI '" + moduleUIClass + "'", e);
      vr.reject("Erreur à l'initialisation de la partie UI du module  : " + modDesc.getIdent(), e);
    } catch (IllegalAccessException e) {
      getLogger().log(Level.SEVERE, "Unable to initialize the moduleUI '" + moduleUIClass + "'", e);
      vr.reject("Erreur à l'initialisation de la partie UI du module  : " + modDesc.getIdent(), e);
    } catch (ContextException e) {
      getLogger().log(Level.SEVERE, "Unable to initialize the moduleUI '" + moduleUIClass + "'", e);
      vr.reject("Erreur à l'initialisation de la partie UI du module  : " + modDesc.getIdent(), e);
    }
    return ret;
  }

  public List getMenus() {
    return menuList;
  }

  public List getToolbars() {
    return toolBarList;
  }

  /**
   * Holds a module ident together with an action and the factory that builds it.
   */
  public class ActionWrapper {

    ActionWrapper(String ident, Action action, IActionFactory actionFactory) {
      this.moduleIdent = ident;
      this.action = action;
      this.actionFactory = actionFactory;
    }

    public String moduleIdent;

    public Action action;

    public IActionFactory actionFactory;
  }

  /**
   * Orders an ActionMap of a module by weight through IWeightable.
   */
  public class ActionMapWrapper implements IWeightable {

    ActionMapWrapper(String moduleIdent, ActionMap actionMap) {
      this.moduleIdent = moduleIdent;
      this.actionMap = actionMap;
    }

    public String moduleIdent;

    public ActionMap actionMap;

    int weight;

    /**
     * Reads the weight from the wrapped ActionMap on each call rather than from the weight field.
     */
    public int getWeight() {
      return actionMap.getWeight();
    }

    public String getActionId() {
      return actionMap.getActionID();
    }
  }

  /**
   * Bit flags that can be combined with |: MENU is 2, GROUP is 4, SEPARATOR is 8, and NONE has no
   * bits set.
   */
  public static final int NONE = 0;

  public static final int MENU = 1 << 1;

  public static final int GROUP = 1 << 2;

  public static final int SEPARATOR = 1 << 3;

  /**
   * Marker object meant to be recognised by identity, since no other object equals it.
   */
  public static final Object SEP = new Object();
}
