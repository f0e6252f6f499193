/*
 * A tree node that can find, test for and remove children by their user object, comparing with
 * equals. Removal also searches the whole subtree below the node.
 */
package com.telroren.logipol.component.swing.renderer;

import javax.swing.tree.DefaultMutableTreeNode;

public class CustomTreeNode extends DefaultMutableTreeNode {
	
	public CustomTreeNode() {
		super();
	}
	
	public CustomTreeNode (Object userObject, boolean allowsChildren) {
		super (userObject, allowsChildren);
	}
	
	public CustomTreeNode (Object userObject) {
		super (userObject);
	}
	/**
	 * Returns the position of the first direct child whose user object equals the argument, or -1.
	 * Each child must have a non-null user object for the equals call.
	 */
	public int getIndex (Object userObject) {
		int index = -1;
		for (int i = 0; i < getChildCount(); i++) {
			DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) getChildAt (i);
			if (childNode.getUserObject().equals (userObject)) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	public boolean isNodeChild (Object userObject) {
		boolean found = false;
		for (int i = 0; i < getChildCount(); i++) {
			DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) getChildAt (i);
			if (childNode.getUserObject().equals (userObject)) {
				found = true;
				break;
			}
		}
		return found;
	}
	
	public void removeRecursive (Object userObject) {
		int index = getIndex (userObject);
		// A direct match removes only that first child and stops. Otherwise the search goes down
		// every child, each of which must be a CustomTreeNode for the cast to succeed.
		if (index >= 0) {
			super.remove (index);
		}
		else {
			for (int i = 0; i < getChildCount(); i++) {
				CustomTreeNode childNode = (CustomTreeNode) getChildAt (i);
				childNode.removeRecursive (userObject);
			}
		}
	}

	 /**
	  * Two nodes are equal when their user objects are equal, whatever their position or children.
	  */
	 public boolean equals(Object object) {
		 if( object instanceof CustomTreeNode )
			 return getUserObject().equals(((CustomTreeNode) object).getUserObject());
		 return false;
	 }
}
