/*
 * Resolves a modifier-local value for a node by searching its ancestors for the nearest consumer
 * whose default provider matches the key. The search climbs parents within the current chain. It
 * then moves along NodeLink.next() to the tail of each enclosing holder and climbs again, so
 * nearer providers shadow farther ones. Implementers must also be ModifierNode subclasses, because
 * the lookup casts this. When nothing matches, the key's cachedLambda supplies the default value.
 */
package app.lambda;

import runtime.NodeHolder;

import androidx.compose.runtime.collection.MutableVector;

import modifier.ModifierNode;

import app.auth.ui.FuelEntryScreensKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.LayoutNode;
import node.LocalAwareNode;
import node.NodeLink;
import node.NodeTraversal;

public interface ModifierLocalConsumer extends ModifierLocalSource, LocalAwareNode {
    @Override
    default Object getModifierLocal(final LambdaHolder key) {
        // Attachment is read from the node field of this node, and an unattached node is rejected
        // before any traversal starts.
        final ModifierNode node = ((ModifierNode) this).node;
        boolean isAttached = node.isAttached;
        if (!isAttached) {
            FuelEntryScreensKt.throwIllegalArgument("ModifierLocal accessed from an unattached node");
            throw null;
        }
        if (!isAttached) {
            throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        // Walks up through the ancestors, continuing in each enclosing node chain, until a provider of the key is found.
        ModifierNode modifierNode2 = node.parent;
        NodeLink nodeLink = NodeTraversal.linkOf(this);
        while (nodeLink != null) {
            ModifierNode modifierNode = (ModifierNode) nodeLink.holder.modifierNode;
            // When the holder's node lacks bit 32 in aggregateChildKindSet, this link's nodes are not searched.
            if ((modifierNode.aggregateChildKindSet & 32) != 0) {
                // The climb starts at the parent of node, so node itself is not consulted for its
                // own lookup.
                for (; modifierNode2 != null; modifierNode2 = modifierNode2.parent) {
                    if ((modifierNode2.aggregateChildKindSet & 32) != 0) {
                        MutableVector mutableVector = null;
                        ModifierNode modifierNode3 = modifierNode2;
                        // Depth-first walk over a node and its delegates. The first delegate
                        // carrying bit 32 is followed in place, and from the second one on, every
                        // delegate carrying it is queued in mutableVector. With three such
                        // delegates, i reaches 3, the vector holds all three, and the walk resumes
                        // from popNode.
                        while (modifierNode3 != null) {
                            if (modifierNode3 instanceof ModifierLocalConsumer) {
                                ModifierLocalConsumer modifierLocalConsumer = (ModifierLocalConsumer) modifierNode3;
                                // The first matching consumer wins and its value is returned at
                                // once; consumers keeping the default NoLocalValue never match.
                                if (modifierLocalConsumer.getDefaultProvider().matches(key)) {
                                    return modifierLocalConsumer.getDefaultProvider().valueFor(key);
                                }
                            } else if ((modifierNode3.aggregateChildKindSet & 32) != 0 && (modifierNode3 instanceof DelegatingNode)) {
                                DelegatingNode delegatingNode = (DelegatingNode) modifierNode3;
                                int i = 0;
                                for (ModifierNode modifierNode4 = delegatingNode.delegate; modifierNode4 != null; modifierNode4 = modifierNode4.child) {
                                    if ((modifierNode4.aggregateChildKindSet & 32) != 0) {
                                        i++;
                                        if (i == 1) {
                                            modifierNode3 = modifierNode4;
                                        } else {
                                            if (mutableVector == null) {
                                                mutableVector = new MutableVector(new ModifierNode[16]);
                                            }
                                            if (modifierNode3 != null) {
                                                mutableVector.add(modifierNode3);
                                                modifierNode3 = null;
                                            }
                                            mutableVector.add(modifierNode4);
                                        }
                                    }
                                }
                                if (i == 1) {
                                    continue;
                                }
                            }
                            modifierNode3 = NodeTraversal.popNode(mutableVector);
                        }
                    }
                }
            }
            // Once a link is exhausted, the climb restarts from the tail of the next holder, or
            // ends when there is no further holder.
            nodeLink = nodeLink.next();
            if (nodeLink != null) {
                NodeHolder holder = nodeLink.holder;
                if (holder != null) {
                    modifierNode2 = (LayoutNode) holder.tail;
                    continue;
                }
            }
            modifierNode2 = null;
        }
        // No ancestor provides the key, so the fallback lambda is invoked again on every such
        // lookup.
        return ((Function0) key.cachedLambda).invoke();
    }

    default Bounds getDefaultProvider() {
        return NoLocalValue.INSTANCE;
    }
}
