/*
 * A task owner placed in a tree, with a parent node, child nodes and an open state.
 */
package com.telroren.logipol.module.planning;

import java.util.List;

public interface TaskOwnerNode extends TaskOwner
{
    TaskOwnerNode getNodeParent();
    
    List getNodeChildren();
    
    boolean hasNodeChildren();
    
    boolean isNodeOpen();
    
    boolean setNodeOpen(boolean open);
}
