/*
 * Declares what code managing a reference list needs from each concrete list. That covers its
 * label and description, its elements, a table model for a given width with a preferred sort
 * column, and a component for editing one element. It also covers copying data between element and
 * component, validation, creation, the active flag, relabelling and saving. Elements are plain
 * Objects, so implementations cast them. The element fetch and every element-level operation
 * declare AdminException; the label, description, model, sort-column and component getters do not.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.module.admin.AdminException;

import java.awt.Component;
import java.util.List;

/**
 * Capacité du gestionnaire des listes réferentielles.
 *
 */
public interface IListeReferentielleHandler {

    public String getListeReferentielleLabel();

    public String getListeReferentielleDescription();

    public List getListeReferentielleElements() throws AdminException;

    public CustomTableModel getListeReferentielleTableModel (int tableWidth);

    public IColumn getPreferredSortColumn(CustomTableModel model);

    public Component getElementComponent();

    public void updateComponent(Object currentElement,Component component) throws AdminException;

    public void updateElement(Object currentElement, Component component) throws AdminException;

    public boolean isComponentFormValid(Object currentElement,Component component, IValidationResult result ) throws AdminException;

    public Object createElement() throws AdminException;

    public boolean isElementActif(Object element) throws AdminException;

    public void setElementActif(Object element, boolean actif) throws AdminException;

    public String getElementLabel(Object element) throws AdminException;

    public void setElementLabel(Object element, String newLabel) throws AdminException;

    public void saveElement (Object element) throws AdminException;
}
