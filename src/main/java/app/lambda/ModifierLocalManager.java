/*
 * Keeps modifier-local bookkeeping for one owner: four growable vectors, each created empty with
 * room for 16 entries, an invalidation flag, and a static helper that finds the consumers of a key
 * below a node. scheduleInvalidation sets the flag and queues one InvalidationAction on the
 * owner's invalidations list, so repeated calls while the flag stays set add nothing.
 * collectConsumers fills a HashSet supplied by the caller, which also drops duplicates.
 */
package app.lambda;

import androidx.compose.runtime.collection.MutableVector;

import app.auth.ui.FuelEntryScreensKt;

import app.view.ModifierOwner;

import actions.InvalidationAction;

import androidx.compose.ui.modifier.ModifierLocalProvider;
import node.NodeLink;
import node.NodeTraversal;
import androidx.compose.ui.node.DelegatingNode;

import modifier.ModifierNode;

import java.util.HashSet;

public final class ModifierLocalManager {
    public boolean invalidated;
    public final ModifierOwner owner;
    public final MutableVector observers;
    public final MutableVector providers;
    public final MutableVector nodes;
    public final MutableVector pending;

    public ModifierLocalManager(ModifierOwner owner) {
        this.owner = owner;
        this.observers = new MutableVector(new ModifierLocalProvider[16]);
        this.providers = new MutableVector(new LambdaHolder[16]);
        this.nodes = new MutableVector(new NodeLink[16]);
        this.pending = new MutableVector(new LambdaHolder[16]);
    }

    // Walks the subtree below root and collects the providers whose consumers read the given key;
    // a branch is not descended further once a node there provides the key itself.
    public static void collectConsumers(ModifierNode root, final LambdaHolder key, HashSet consumers) {
        // The node field of root is what gets walked; an unattached node fails before anything is
        // visited.
        final ModifierNode node = root.node;
        if (!node.isAttached) {
            FuelEntryScreensKt.throwIllegalStateError("visitSubtreeIf called on an unattached node");
            throw null;
        }
        final MutableVector mutableVector = new MutableVector(new ModifierNode[16]);
        // Seeds the stack with the next node in the chain, or with whatever pushChildren adds for
        // the node when the chain has no next node.
        ModifierNode modifierNode = node.child;
        if (modifierNode == null) {
            NodeTraversal.pushChildren(mutableVector, node);
        } else {
            mutableVector.add(modifierNode);
        }
        outer:
        while (mutableVector.isNotEmpty()) {
            // Removing from the end makes the stack last-in first-out, so the walk is depth-first.
            ModifierNode modifierNode2 = (ModifierNode) mutableVector.removeAt(mutableVector.size - 1);
            // Only nodes whose own kindSet has bit 32 are scanned; the others just have their
            // children pushed.
            if ((modifierNode2.kindSet & 32) != 0) {
                ModifierNode modifierNode3 = modifierNode2;
                while (modifierNode3 != null) {
                    if ((modifierNode3.aggregateChildKindSet & 32) != 0) {
                        ModifierNode modifierNode4 = modifierNode3;
                        MutableVector mutableVector2 = null;
                        while (modifierNode4 != null) {
                            if (modifierNode4 instanceof ModifierLocalConsumer) {
                                ModifierLocalConsumer node2 = (ModifierLocalConsumer) modifierNode4;
                                // A consumer counts only if it is also a ModifierLocalProvider
                                // keyed by a ModifierLocalKey whose consumers hold the key.
                                if ((node2 instanceof ModifierLocalProvider) && (((ModifierLocalProvider) node2).key instanceof ModifierLocalKey)) {
                                    if (((ModifierLocalProvider) node2).consumers.contains(key)) {
                                        consumers.add(node2);
                                    }
                                }
                                // A node that provides the key itself shadows everything below it:
                                // continue outer skips both the rest of this chain and
                                // pushChildren, so that branch is not descended.
                                if (node2.getDefaultProvider().matches(key)) {
                                    continue outer;
                                }
                            } else if ((modifierNode4.aggregateChildKindSet & 32) != 0 && (modifierNode4 instanceof DelegatingNode)) {
                                DelegatingNode delegatingNode = (DelegatingNode) modifierNode4;
                                int i = 0;
                                for (ModifierNode modifierNode5 = delegatingNode.delegate; modifierNode5 != null; modifierNode5 = modifierNode5.child) {
                                    if ((modifierNode5.aggregateChildKindSet & 32) != 0) {
                                        i++;
                                        if (i == 1) {
                                            modifierNode4 = modifierNode5;
                                        } else {
                                            if (mutableVector2 == null) {
                                                mutableVector2 = new MutableVector(new ModifierNode[16]);
                                            }
                                            if (modifierNode4 != null) {
                                                mutableVector2.add(modifierNode4);
                                                modifierNode4 = null;
                                            }
                                            mutableVector2.add(modifierNode5);
                                        }
                                    }
                                }
                                if (i == 1) {
                                    continue;
                                }
                            }
                            modifierNode4 = NodeTraversal.popNode(mutableVector2);
                        }
                    }
                    modifierNode3 = modifierNode3.child;
                }
            }
            // Children go onto the stack above the siblings already waiting there, so deeper nodes
            // are examined first.
            NodeTraversal.pushChildren(mutableVector, modifierNode2);
        }
    }

    public final void scheduleInvalidation() {
        // The flag makes the method idempotent: once it is set, later calls return without
        // touching the owner's list.
        if (!this.invalidated) {
            this.invalidated = true;
            InvalidationAction action = new InvalidationAction(this, 8);
            MutableVector mutableVector = this.owner.invalidations;
            // Avoids queuing an action that the list already holds as equal.
            if (!mutableVector.contains(action)) {
                mutableVector.add(action);
            }
        }
    }
}
