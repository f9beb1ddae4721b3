/*
 * Wraps one TreeNode reference, set at construction and handed back unchanged.
 */
package app.zulrah.tasks;

public class NodeHolder {
    private TreeNode node;

    public NodeHolder(TreeNode node) {
        this.node = node;
    }

    public TreeNode getNode() {
        return this.node;
    }
}
