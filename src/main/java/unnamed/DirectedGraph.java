/*
 * Stores a dependency graph as a map from each node to the list of nodes it depends on, and orders
 * the nodes so that each one comes after its dependencies. Nodes must be added with addNode before
 * addEdge links them. Edge lists are created lazily from a pool of ten reusable lists and handed
 * back to that pool by clear. topologicalSort works through visit on the shared sorted and
 * visiting fields, so the list it returns is overwritten by the next sort.
 */
package unnamed;

import android.support.v4.util.Pools;
import android.support.v4.util.SimpleArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class DirectedGraph<T> {
    public final ArrayList<T> sorted = new ArrayList<>();
    public final HashSet<T> visiting = new HashSet<>();
    /**
     * A null value means the node has no edges yet, and getEdges returns that null.
     */
    public final SimpleArrayMap<T, ArrayList<T>> nodes = new SimpleArrayMap<>();
    public final Pools.Pool<ArrayList<T>> pool = new Pools.SimplePool<>(10);

    public void addNode(T node) {
        if (!nodes.containsKey(node)) {
            nodes.put(node, null);
        }
    }

    public boolean containsNode(T node) {
        return nodes.containsKey(node);
    }

    /**
     * Records that node depends on incomingEdge. Repeating the call adds a duplicate entry.
     */
    public void addEdge(T node, T incomingEdge) {
        if (!nodes.containsKey(node) || !nodes.containsKey(incomingEdge)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before being added as an edge");
        }
        ArrayList<T> edges = nodes.get(node);
        if (edges == null) {
            edges = obtainList();
            nodes.put(node, edges);
        }
        edges.add(incomingEdge);
    }

    public List getEdges(T node) {
        return nodes.get(node);
    }

    /**
     * True when any node lists this one among its edges. Every edge list is scanned, so the cost
     * grows with the total edge count.
     */
    public boolean isDependency(T node) {
        int size = nodes.size();
        for (int i = 0; i < size; i++) {
            ArrayList<T> edges = nodes.valueAt(i);
            if (edges != null && edges.contains(node)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null rather than an empty list when nothing depends on node.
     */
    public List<T> getDependents(T node) {
        ArrayList<T> result = null;
        int size = nodes.size();
        for (int i = 0; i < size; i++) {
            ArrayList<T> edges = nodes.valueAt(i);
            if (edges != null && edges.contains(node)) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(nodes.keyAt(i));
            }
        }
        return result;
    }

    /**
     * Starts a visit from each key in map order. For example, if A depends on B, then B is
     * appended before A.
     */
    public ArrayList<T> topologicalSort() {
        this.sorted.clear();
        this.visiting.clear();
        int size = nodes.size();
        for (int i = 0; i < size; i++) {
            visit(nodes.keyAt(i), this.sorted, this.visiting);
        }
        return this.sorted;
    }

    // Depth-first visit: a node is appended only after all of its edges.
    public final void visit(T node, ArrayList<T> sorted, HashSet<T> visiting) {
        // A node that is already placed returns at once, so a shared dependency is output only
        // once.
        if (sorted.contains(node)) {
            return;
        }
        // A node still on the current path means a cycle, for example A depends on B and B depends
        // on A.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        ArrayList<T> edges = nodes.get(node);
        if (edges != null) {
            int size = edges.size();
            for (int i = 0; i < size; i++) {
                visit(edges.get(i), sorted, visiting);
            }
        }
        visiting.remove(node);
        sorted.add(node);
    }

    public final ArrayList<T> obtainList() {
        ArrayList<T> list = this.pool.acquire();
        // An empty pool yields a fresh list.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * The list is cleared before release so that a reused list starts empty.
     */
    public final void recycleList(ArrayList<T> list) {
        list.clear();
        this.pool.release(list);
    }

    public void clear() {
        int size = nodes.size();
        for (int i = 0; i < size; i++) {
            ArrayList<T> edges = nodes.valueAt(i);
            if (edges != null) {
                recycleList(edges);
            }
        }
        // The node entries are dropped only after their lists have gone back to the pool.
        nodes.clear();
    }
}
