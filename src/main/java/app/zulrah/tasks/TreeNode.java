/*
 * A tree node that holds one NodeValue, a parent link fixed at construction and a growing list of
 * children.
 */
package app.zulrah.tasks;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    private final List<TreeNode> children = new ArrayList<>();
    private final TreeNode parent;
    private final NodeValue value;

    /**
     * Creates the child with this node as its parent and appends it, so the child's parent link
     * and this node's child list agree; the new child is returned.
     */
    public TreeNode addChild(NodeValue value) {
        TreeNode node = new TreeNode(value, this);
        this.children.add(node);
        return node;
    }

    public TreeNode(NodeValue value, TreeNode parent) {
        this.value = value;
        this.parent = parent;
    }

    /**
     * Returns the live list, so changes made through it alter the tree directly.
     */
    public List<TreeNode> getChildren() {
        return this.children;
    }

    public TreeNode getParent() {
        return this.parent;
    }

    public NodeValue getValue() {
        return this.value;
    }
}
