/*
 * Contract for a tree node that reaches its parent and ordered children and can add a child.
 */
package net.sourceforge.norbevik.util;

import java.util.List;

public interface TreeNode {
	public TreeNode getChildAt(int i);
	public TreeNode getParent();
	public List<TreeNode> getChildren();
	public int getChildCount();
	public boolean isLeaf();
	public void add(TreeNode childTreeNode);
}
