/*
 * Shows a list of selected map elements in a single-selection tree inside a dialog owned by the
 * caller, and hands the picked element back through a callback. The owner builds the panel with
 * the dialog and the cartography UI, fills the tree with setSelection, registers an ICallback,
 * then shows the dialog. The Sélectionner button reports the chosen node's object as a one-element
 * list and closes the dialog. Fermer closes it without any report. Both buttons share the same
 * dialog reference, which they hide and dispose.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolTree;
import com.telroren.logipol.component.swing.renderer.CustomTreeNode;
import com.telroren.logipol.core.util.IBusinessObject;
import com.telroren.logipol.module.cartographie.ExternalAttributeElement;
import com.telroren.logipol.module.cartographie.SelectionElements;
import com.atthis.gis.applet.IDsigCartoElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.tree.TreeSelectionModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingCartographieSelection extends JPanel {

    private static final long serialVersionUID = 1L;

    private SwingCartographieUI m_cartoUI;
    private JDialog m_dialog;
    private ICallback m_callBack;

    private LogipolButton m_btFermer1;
    private LogipolButton m_btSelect;
    private LogipolTree m_treeSelection;


    /**
     * Receives the chosen object wrapped in a list of exactly one element, just before the dialog
     * is disposed.
     */
    public interface ICallback {
        public void selectedChanged(List elements);
    }

    public SwingCartographieSelection(JDialog parent, SwingCartographieUI cartoUI) {
        super();
        m_dialog = parent;
        m_cartoUI = cartoUI;
        initComponents();
    }

    /**
     * Each entry must be a SelectionElements, or the cast throws ClassCastException, and entries
     * reach the tree model in list order. This works only after the constructor has run, because
     * initComponents installs the SelectionCartographieTreeModel that is cast here.
     */
    public void setSelection(List vElementSelected) {

        SelectionCartographieTreeModel model = (SelectionCartographieTreeModel) m_treeSelection.getModel();

        for (int i=0;i<vElementSelected.size();i++) {
            SelectionElements elements = (SelectionElements) vElementSelected.get(i);
            model.addSelectionElement(elements);
        }

    }

    public void setCallback(ICallback callBack) {
        m_callBack = callBack;
    }

    private void initComponents() {
        m_treeSelection = new LogipolTree();
        m_btSelect = new LogipolButton();
        m_btFermer1 = new LogipolButton();

        setLayout(new AbsoluteLayout());

        setBackground(new Color(255, 255, 255));
        setMinimumSize(new Dimension(400, 300));
        setPreferredSize(new Dimension(400, 300));

// Single selection makes getLastSelectedPathComponent the one chosen node, so the select button
// never has to pick among several.
m_treeSelection.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        m_treeSelection.setBorder(new LineBorder(new Color(0, 0, 192)));
        m_treeSelection.setAutoscrolls(true);
        m_treeSelection.setCellRenderer(new SelectionCartographieTreeCellRenderer());
        // setSelection casts the model to this exact class, so replacing the model here breaks
        // that cast.
        m_treeSelection.setModel(new SelectionCartographieTreeModel());
        m_treeSelection.setPreferredSize(new Dimension(400, 300));
        // In the absolute layout of the 400x300 panel the tree covers x 5 to 395 and y 5 to 270,
        // which leaves the row at y 275, 20 high, for the two buttons.
        add(m_treeSelection, new AbsoluteConstraints(5, 5, 390, 265));

        m_btSelect.setName("Sélectionner");
        m_btSelect.setText("Sélectionner");
        m_btSelect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_btSelectActionPerformed(evt);
            }
        });
        add(m_btSelect, new AbsoluteConstraints(75, 275, 100, 20));

        m_btFermer1.setName("Fermer");
        m_btFermer1.setText("Fermer");
        m_btFermer1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btFermer1ActionPerformed(evt);
            }
        });
        add(m_btFermer1, new AbsoluteConstraints(240, 275, 100, 20));

    }

    /**
     * Closes without calling the callback, so a caller waiting for a result gets none.
     */
    private void btFermer1ActionPerformed(ActionEvent evt) {

        m_dialog.hide();
        m_dialog.dispose();

    }

    private void m_btSelectActionPerformed(ActionEvent evt) {

        // Null when no node is selected; the cast assumes the tree model builds CustomTreeNode
        // nodes.
        CustomTreeNode treeNode = (CustomTreeNode) m_treeSelection.getLastSelectedPathComponent();
        if (treeNode != null) {
            // The root is never a valid answer, and selecting it gives the same message as
            // selecting nothing.
            if (!treeNode.isRoot()) {

                // The user object is tested against three types in this order and the first match
                // wins, so an object that is both an IBusinessObject and an IDsigCartoElement is
                // reported by this branch. Any other type keeps the dialog open with a prompt.
                if (treeNode.getUserObject() instanceof IBusinessObject) {
                    IBusinessObject boElement = (IBusinessObject) treeNode.getUserObject();

                    List vReturn = new ArrayList();
                    vReturn.add(boElement);

                    // The dialog is closed even when no callback is set, and the choice is then
                    // dropped.
                    if (m_callBack!=null)
                        m_callBack.selectedChanged(vReturn);

                    m_dialog.hide();
                    m_dialog.dispose();

                } else if (treeNode.getUserObject() instanceof IDsigCartoElement) {
                    IDsigCartoElement cartoElement = (IDsigCartoElement) treeNode.getUserObject();

                    List vReturn = new ArrayList();
                    vReturn.add(cartoElement);

                    if (m_callBack!=null)
                        m_callBack.selectedChanged(vReturn);

                    m_dialog.hide();
                    m_dialog.dispose();

                } else if (treeNode.getUserObject() instanceof ExternalAttributeElement) {

                    ExternalAttributeElement cartoElement = (ExternalAttributeElement) treeNode.getUserObject();

                    List vReturn = new ArrayList();
                    vReturn.add(cartoElement);

                    if (m_callBack!=null)
                        m_callBack.selectedChanged(vReturn);

                    m_dialog.hide();
                    m_dialog.dispose();

                } else {
                    // The dialog stays open here, so the user can pick another node.
                    ToolsUI.showInfo(this, m_cartoUI, "Sélectionnez un élément.");
                }
            } else {
                ToolsUI.showInfo(this, m_cartoUI, "Aucun élément sélectionné dans la liste.");
            }

        } else {
            ToolsUI.showInfo(this, m_cartoUI, "Aucun élément sélectionné dans la liste.");
        }

    }

}
