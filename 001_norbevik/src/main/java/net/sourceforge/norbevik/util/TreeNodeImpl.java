/*
 * Tree node holding an optional user object, a parent link and an ordered child list; add sets
 * each child's parent, which keeps the parent links that sibling lookup and the depth-first walk
 * in getNextNode rely on.
 */
package net.sourceforge.norbevik.util;

import java.util.ArrayList;
import java.util.List;

public class TreeNodeImpl implements TreeNode {
	private TreeNode parent;
	private List<TreeNode> children = new ArrayList<TreeNode>();
	private Object user_object;

	public TreeNodeImpl() {
	}

	public TreeNodeImpl(Object user_object) {
		this.user_object = user_object;
	}

	public Object getUserObject() {
		return user_object;
	}

	public void add(TreeNode node) {
		if (node != null) {
			((TreeNodeImpl) node).setParent(this);
			this.children.add(node);
		}
	}

	public List<TreeNode> getChildren() {
		return children;
	}

	public int getChildCount() {
		return children.size();
	}

	public TreeNode getParent() {
		return parent;
	}

	public void setParent(TreeNode parent) {
		this.parent = parent;
	}

	public TreeNode getNextSibling() {
		if (parent != null)
			return parent.getChildAt(getIndex() + 1);
		return null;
	}

	public int getIndex() {
		int i = -1;
		if (parent != null)
			i = ((TreeNodeImpl) parent).getChildIndex(this);
		return i;
	}

	public TreeNode getChildAt(int i) {
		if (children.size() > i)
			return children.get(i);
		return null;
	}

	public int getChildIndex(TreeNode node) {
		for (int i = 0; i < children.size(); i++)
			if (children.get(i).equals(node))
				return i;
		return -1;
	}

	/**
	 * Preorder successor: the first child if any, else the next sibling, else the nearest
	 * ancestor's next sibling, and null after the last node. Example: root A with children B
	 * (which holds C) and D walks A, B, C, D, then null.
	 */
	public TreeNodeImpl getNextNode() {
		if (getChildCount() == 0) {
			TreeNode node = getNextSibling();
			if (node == null) {
				node = getParent();
				while (node != null) {
					TreeNode temp = ((TreeNodeImpl)node).getNextSibling();
					if (temp != null)
						return (TreeNodeImpl) temp;
					node = node.getParent();
				}
				return null;
			} else
				return (TreeNodeImpl) node;
		} else
			return (TreeNodeImpl) getChildAt(0);
	}

	public boolean isLeaf() {
		return children.size() == 0;
	}

	public boolean isRoot() {
		if (parent == null)
			return true;
		return false;
	}

	@Override
	public String toString() {
		return String.valueOf(user_object);
	}

	public TreeNode getRoot() {
		TreeNode node;
		for (node = this; node.getParent() != null; node = node.getParent()) {
		}
		return node;
	}
}
