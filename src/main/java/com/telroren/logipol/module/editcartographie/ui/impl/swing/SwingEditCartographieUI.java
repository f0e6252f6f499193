/*
 * Opens the cartographic editing module and the windows and tools around it. Configuration-driven
 * entry points first validate the configuration and show any rejections instead of opening. Valid
 * configurations are either installed as main and side panels in the shared presentation UI, or
 * used to create and start a frame loaded by class name. The other operations look up a named
 * action in the registry, fill in a setting object, execute it and, where there is a result, read
 * it back from the same setting. The static Class fields are filled lazily on the first external
 * frame opening and reused afterwards.
 */
package com.telroren.logipol.module.editcartographie.ui.impl.swing;

import com.telroren.logipol.common.setting.CartoOpenGrandFormatSetting;
import com.telroren.logipol.common.setting.CartoOpenLocalisationSetting;
import com.telroren.logipol.common.setting.CartoOpenParametersSetting;
import com.telroren.logipol.common.setting.CartoOpenPrintSetting;
import com.telroren.logipol.common.setting.CartoOpenSelectionSetting;
import com.telroren.logipol.common.setting.print.ILogipolPrint;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.common.setting.print.PrintDocumentSetting;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.registery.ActionsRegistery;
import com.telroren.logipol.core.ui.ActionException;
import com.telroren.logipol.core.ui.IAction;
import com.telroren.logipol.core.util.ILogipolFrame;
import com.telroren.logipol.core.util.LogipolFrameException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.cartographie.config.ConfigurationCarto;
import com.telroren.logipol.module.editcartographie.EditCartographieException;
import com.telroren.logipol.module.editcartographie.ModuleEditCartographie;
import com.telroren.logipol.module.editcartographie.ui.EditCartographieUI;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implémentation Swing de l'UI du module d'édition cartographique.
 *
 */
public class SwingEditCartographieUI extends EditCartographieUI {
		
	/**
	 * Shows a wait cursor until the module is open or validation fails, whichever comes first.
	 */
	public void openConfig(ConfigurationCarto config) throws EditCartographieException {
		
		try {
			
			// The cursor is reset in the finally block, so it is restored on the early return
			// after rejections and on a caught authorization failure as well.
			getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			MessagesValidationResult result = new MessagesValidationResult("Erreur de configuration dans " + config.getNamesTables());
			// isValid records problems in result rather than returning them; a single rejection is
			// enough to stop before any panel is created.
			config.isValid(result);
			if(result.hasRejections()) {
				
				ValidationResultPane.showValidationResult(getFrame(), "Edition Cartographique", result);
				return;
				
			}		
			SwingPresentationUI ui = getSwingPresentationUI();
			// The module must be opened under its ID before its label and panels can be set on the
			// presentation UI.
			ui.open(getModuleID());
			ui.setLabel(getModuleID(), "Edition cartographique");
			ui.setMain(getModuleID(), new SwingEditCartographieMain(this, config));
			ui.setSide(getModuleID(), new SwingEditCartographieSide(this));
		} catch (UnauthorizedOperationException e) {
			
			// An authorization failure from any step is reported in a dialog and not rethrown, so
			// callers see a normal return.
			ToolsUI.showError(this, "Module de dessin");
			
		} finally {
			
			getFrame().setCursor(Cursor.getDefaultCursor());
			
		}
		
	}
	
	/**
	 * Validates the configuration, then creates the frame class it names and hands that frame its
	 * dependencies before opening it.
	 */
	public void openLogipolFrame(ConfigurationCarto config) throws EditCartographieException {
		
		try {
			
			getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			MessagesValidationResult result = new MessagesValidationResult("Erreur de configuration dans " + config.getNamesTables());
			config.isValid(result);
			if(result.hasRejections()) {
				
				ValidationResultPane.showValidationResult(getFrame(), "Edition Cartographique", result);
				return;
				
			}
			
			// Printer handed to the external frame: printing goes through this UI's print, and a
			// failure is shown as a dialog instead of reaching the frame as an exception.
			ILogipolPrint imprimante = new ILogipolPrint() {
				
				public void print(PrintDocumentSetting setting) throws ImpressionException {
					try {
				
						SwingEditCartographieUI.this.print(setting);
						
					} catch (EditCartographieException e) {
						
						ToolsUI.showError(SwingEditCartographieUI.this, "Erreur dans l'impression", e);
						
					}
				}

				// Grants printing only if the current user holds the print-mode role of the
				// cartography module.
				public boolean hasRole() throws ImpressionException {
					
					IRole role =  ModuleDescriptorConstants.MDESC_CARTOGRAPHIE.getRole(BasicModeEnum.IMPRESSION);
					return SwingEditCartographieUI.this.isInRole(role);
					
				}
				
			};
			
			// The class is loaded with this class's loader and built with its public no-argument
			// constructor; a class that does not implement ILogipolFrame fails the cast, which is
			// not caught here.
			ILogipolFrame frame = (ILogipolFrame) getClass().getClassLoader().loadClass(config.getClassName()).newInstance();
			// Dependencies are keyed by the Class of the expected type, plus one String key
			// "action"; the ExternalInstance entry is present but null.
			Map map = new HashMap();
			// Each key is resolved once through classForName and kept in its static field, so
			// later calls skip the lookup.
			map.put(externalArrayClass == null ? (externalArrayClass = classForName("[Lcom.telroren.logipol.model.External;")) : externalArrayClass, config.getListExternal());
			map.put(externalInstanceClass == null ? (externalInstanceClass = classForName("com.telroren.logipol.model.ExternalInstance")) : externalInstanceClass, null);
			map.put(jFrameClass == null ? (jFrameClass = classForName("javax.swing.JFrame")) : jFrameClass, getFrame());
			map.put(logipolPrintClass == null ? (logipolPrintClass = classForName("com.telroren.logipol.common.setting.print.ILogipolPrint")) : logipolPrintClass, imprimante);
			map.put("action", "consult");
			map.put(rueHelperClass == null ? (rueHelperClass = classForName("com.telroren.logipol.model.helper.RueHelper")) : rueHelperClass, ((ModuleEditCartographie) getModule()).getRueHelper());
			// init must receive the map before open is called.
			frame.init(map);
			frame.open();
			
			
		} catch (InstantiationException e) {
			
			// All four loading and frame failures show the same message and are swallowed rather
			// than rethrown.
			ToolsUI.showError(this, "Erreur dans l'overture d'une fenêtre Logipol");
			
		} catch (IllegalAccessException e) {
			
			ToolsUI.showError(this, "Erreur dans l'overture d'une fenêtre Logipol");
			
		} catch (ClassNotFoundException e) {
			
			ToolsUI.showError(this, "Erreur dans l'overture d'une fenêtre Logipol");
		} catch (LogipolFrameException e) {
			
			ToolsUI.showError(this, "Erreur dans l'overture d'une fenêtre Logipol");
		} finally {
			
			getFrame().setCursor(Cursor.getDefaultCursor());
			
		}
		
	}
	
	public void openParametersCartographie() throws EditCartographieException {
		
		// Unlike the two open methods, registry-based operations report failures to the caller: an
		// unregistered action and any ActionException both surface as EditCartographieException.
		ActionsRegistery registery = getRegistery();
		try {
			
			IAction action = registery.getAction("act.cartoOpenParameters");
			if(action == null) {
				
				throw new EditCartographieException("Unknown action called in 'act.cartoOpenParameters'");
				
			}
			CartoOpenParametersSetting setting = new CartoOpenParametersSetting();
			action.setSetting(setting);
			action.execute();
			
		} catch (ActionException e) {
			
			throw new EditCartographieException(e);
			
		}
		
	}
	
	/**
	 * The returned point is whatever the localisation action stored in its setting during execute;
	 * the setting is the only channel back from the action.
	 */
	public Point2D openLocalizeCartographie() throws EditCartographieException {
		
		Point2D point = null;
		ActionsRegistery registery = getRegistery();
		try {
			
			IAction action = registery.getAction("act.cartoOpenLocalisation");
			if(action == null) {
				
				throw new EditCartographieException("Unknown action called in 'act.cartoOpenLocalisation'");
				
			}
			CartoOpenLocalisationSetting setting = new CartoOpenLocalisationSetting();
			action.setSetting(setting);
			action.execute();
			point = setting.getPoint();
			
		} catch (ActionException e) {
			
			throw new EditCartographieException(e);
			
		}
		return point;
		
	}
	
	/**
	 * Forwards the image URL and size to the print action, tagged with the fixed model name
	 * "EditionCartographie".
	 */
	public void openPrintCartographie(String url, int width, int height) throws EditCartographieException {
		
		ActionsRegistery registery = getRegistery();
		try {
			
			IAction action = registery.getAction("act.cartoOpenPrint");
			if(action == null) {
				
				throw new EditCartographieException("Unknown action called in 'act.cartoOpenLocalisation'");
				
			}
			CartoOpenPrintSetting setting = new CartoOpenPrintSetting();
			setting.setUrl(url);
			setting.setModele("EditionCartographie");
			setting.setWidth(width);
			setting.setHeight(height);
			action.setSetting(setting);
			action.execute();
			
		} catch (ActionException e) {
			
			throw new EditCartographieException(e);
			
		}
		
	}
	
	public void executePrintCartographie(String arg0, Image arg1) throws EditCartographieException {
		
		
		
	}
	
	/**
	 * Passes the map state (extents, home extents, layers, themes and model) through to the
	 * large-format action unchanged.
	 */
	public void openGrandFormatCartographie(String extents, String homeExtents, String layers, List listThemes, String modele) throws EditCartographieException {
		
		ActionsRegistery registery = getRegistery();
		try {
			
			IAction action = registery.getAction("act.cartoOpenGrandFormat");
			if(action == null) {
				
				throw new EditCartographieException("Unknown action called in 'act.cartoOpenParameters'");
				
			}
			CartoOpenGrandFormatSetting setting = new CartoOpenGrandFormatSetting();
			setting.setExtends(extents);
			setting.setHomeExtends(homeExtents);
			setting.setLayers(layers);
			setting.setListThemes(listThemes);
			setting.setModele(modele);
			action.setSetting(setting);
			action.execute();
			
		} catch (ActionException e) {
			
			throw new EditCartographieException(e);
			
		}
		
	}
	
	/**
	 * The empty list is only a placeholder: after execute it is replaced by the setting's return
	 * value, and on failure the method throws instead of returning it.
	 */
	public List openSelectionCartographie(List selection) throws EditCartographieException {
		
		ActionsRegistery registery = getRegistery();
		List selectionReturn = new ArrayList();
		try {
			
			IAction action = registery.getAction("act.cartoOpenSelection");
			if(action == null) {
				
				throw new EditCartographieException("Unknown action called in 'act.cartoOpenSelection'");
				
			}
			CartoOpenSelectionSetting setting = new CartoOpenSelectionSetting();
			setting.setSelection(selection);
			action.setSetting(setting);
			action.execute();
			selectionReturn = setting.getSelectionReturn();
			
		} catch (ActionException e) {
			
			throw new EditCartographieException(e);
			
		}
		return selectionReturn;
	}
	
	/**
	 * Also used by the printer given to external frames, so any document print from those frames
	 * goes through the same registry action.
	 */
	public void print(PrintDocumentSetting setting) throws EditCartographieException {
	
		try {
			
			IAction action = getRegistery().getAction("act.printDocumentAction");
			if(action == null) {
				
				throw new EditCartographieException("Service d'impression des documents introuvables");
				
			}
			action.setSetting(setting);
			action.execute();
			
		} catch (ActionException e) {
			
		    throw new EditCartographieException(e);
		    
		}
		
	}
	
	public void initialize(Map map) {

		
		
	}
	
	/**
	 * Lazily filled caches for the map keys built in openLogipolFrame.
	 */
	static Class externalArrayClass;
	static Class externalInstanceClass;
	static Class jFrameClass;
	static Class logipolPrintClass;
	static Class rueHelperClass;
	
	/**
	 * Charge une classe par son nom, en transformant l'absence de la classe en erreur.
	 */
	static Class classForName(String className) {
		// Turning the checked exception into an Error lets the map-building expressions call this
		// inline without their own try block.
		try {

			return Class.forName(className);

		} catch (ClassNotFoundException e) {

			// initCause returns Throwable, hence the cast; the original ClassNotFoundException
			// stays available as the cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);

		}
	}

}
