/*
 * Abstract base for the animals module's Swing interface. It fixes the module id to "Animaux" and
 * declares the screens a subclass must provide: creating, listing and editing animals, creating
 * and editing category 1 and 2 dogs, listing dangerous dogs, restitution, and listing animals not
 * yet returned. Each screen may fail with AnimauxException.
 */
package com.telroren.logipol.module.animaux.ui;

import com.telroren.logipol.model.Animal;
import com.telroren.logipol.model.ChienCategorie1;
import com.telroren.logipol.model.ChienCategorie2;
import com.telroren.logipol.module.animaux.AnimauxException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

/**
 * Interface graphique pour la gestion des animaux.
 */
public abstract class AnimauxUI extends DefaultModuleUI {

	/**
	 * Returned by getModuleID for every subclass.
	 */
	protected static final String MODULE_ID = "Animaux";

	public String getModuleID() {
		return MODULE_ID;
	}

	public abstract void creerAnimaux() throws AnimauxException;

	public abstract void listAnimaux() throws AnimauxException;

	public abstract void editAnimaux(Animal animal) throws AnimauxException;

	public abstract void createChienCat1() throws AnimauxException;

	public abstract void createChienCat2() throws AnimauxException;

	public abstract void listChienDangereux() throws AnimauxException;

	public abstract void editChien(ChienCategorie1 chien) throws AnimauxException;

	/**
	 * The editChien overload is chosen at compile time from the declared type of the argument.
	 */
	public abstract void editChien(ChienCategorie2 chien) throws AnimauxException;

	public abstract void openRestitution(Animal animal) throws AnimauxException;

	public abstract void displayListNonRestitue() throws AnimauxException;

}
