/*
 * Wraps a TaskOwner as a tree node. TaskOwner calls pass to the delegate, while the parent, the
 * children and a children hint are kept in the proxy itself. The open state is stored as the
 * "node.open" attribute.
 */
package com.telroren.logipol.module.planning;

import com.telroren.logipol.core.util.UtilToolkit;

import java.util.ArrayList;
import java.util.List;

public class TaskOwnerNodeProxy extends TaskOwnerProxy implements TaskOwnerNode
{
    TaskOwnerNode parent;
    List children;
    /**
     * Lets a node report children before any have been added.
     */
    boolean hasNodeChildren;
    public TaskOwnerNodeProxy(TaskOwner delegate, TaskOwnerNode parent)
    {
        super(delegate);
        this.parent = parent;
        children = new ArrayList();
    }
    
    public void setHasNodeChildren(boolean v)
    {
        hasNodeChildren = v;        
    }
    
    public void addNodeChild(TaskOwnerNode node)
    {
        children.add(node);
    }

	public void removeNodeChild(TaskOwnerNode node)
	{
		children.remove(node);
	}
    
    
    /**
     * Linear search that returns the first child whose root object is equal by UtilToolkit.equals,
     * or null if none is.
     */
    public TaskOwnerNode getNodeChild(Object rootObject)
    {
        int i;
        for (i=0; i<children.size(); i++)
        {
            TaskOwnerNode ton = (TaskOwnerNode) children.get(i);
            if (UtilToolkit.equals(rootObject, ton.getRootObject()))
            {
                return ton;
            }
        }   
        
        return null;
    }
    
    
    /**
     * Returns a new list, so changes to it do not alter the children.
     */
    public List getNodeChildren()
    {
        return new ArrayList(children);
    }
    
    public boolean hasNodeChildren()
    {
        // True if any child is present or the flag is set.
        return children.size() > 0 || hasNodeChildren;
    }
    
    public TaskOwnerNode getNodeParent()
    {
        return parent;
    }

    public boolean isNodeOpen()
    {
        // A missing attribute reads as closed.
        Boolean val = (Boolean) getAttribute("node.open");
        return val == null ? false : val.booleanValue();
    }

    public boolean setNodeOpen(boolean b)
    {
        // The boolean is boxed to be stored. Returns the previous state, with false when none was
        // set.
        Boolean old = (Boolean) setAttribute("node.open", b);
        return old == null ? false : old.booleanValue();
    }
}
