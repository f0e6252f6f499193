/*
 * Tree model with a three-level shape: root, then one group node per selection name, then one leaf
 * per element of that selection. addSelectionElement merges new selections into existing groups
 * rather than duplicating them.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.component.swing.renderer.CustomTreeNode;
import com.telroren.logipol.module.cartographie.SelectionElements;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public class SelectionCartographieTreeModel extends DefaultTreeModel
{
  private static final long serialVersionUID = 1L;
  
  public SelectionCartographieTreeModel()
	{
    // Default root node whose label is the text shown at the top of the tree.
    super(new CustomTreeNode("Résultat de la sélection"));
  }
  
	public SelectionCartographieTreeModel(TreeNode root, boolean asksAllowsChildren)
	{
    super(root, asksAllowsChildren);
  }

  public SelectionCartographieTreeModel(TreeNode root)
	{
    super(root);
  }

  /**
   * A null argument is ignored. Adding the same selection name twice reuses its group, and
   * elements already present under the group, as judged by isNodeChild, are skipped.
   */
  public void addSelectionElement(SelectionElements selectionElements)
	{
  	if(selectionElements != null)
  	{
    	CustomTreeNode root = (CustomTreeNode)this.getRoot();
    	
    	String name = selectionElements.getName();
    	
    	CustomTreeNode selectionNode = new CustomTreeNode(name);
    	
    	int indexSelectionNode = root.getIndex(name); 
  		// A negative index means no group of this name exists yet, so the new node is appended and
  		// looked up again.
  		if(indexSelectionNode < 0) 
  		{
    		root.add(selectionNode);
    		indexSelectionNode = root.getIndex(name);
  		}

    	// Switches to the child actually stored in the tree; when the group already existed, the
    	// node built above is discarded.
    	selectionNode = (CustomTreeNode)root.getChildAt(indexSelectionNode);
    	
      for(int i = 0; i < selectionElements.getCountElements(); i++)
      {
    		CustomTreeNode node = new CustomTreeNode(selectionElements.getElements(i));
    		if(!selectionNode.isNodeChild(selectionElements.getElements(i)))
    		{
    			selectionNode.add(node);
    		}
    	}
    	
    	// Setting the same root fires a structure-changed event, so attached JTree views reload
    	// the new nodes.
    	this.setRoot(root);
  	}
  }
}
