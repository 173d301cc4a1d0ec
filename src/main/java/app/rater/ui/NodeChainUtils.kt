/*
 * Finds the first A0_2 node that carries the mask bits in a layout node's chain, then wraps that
 * node's node with the merging flag, the layout node and a config into a v_2. The search starts at
 * the head of the chain. It expands nodes of type m_2 into their delegates and keeps any extra
 * matching delegates on a stack. The id helpers add a fixed offset to node.q(). For q() = 5, the
 * low id is 1000000005 and the high id is 2000000005.
 */
package app.rater.ui

import M0.A0_2
import M0.J_2
import M0.c0_2
import M0.g0_2
import M0.k_2
import M0.m_2
import T0.B_2
import T0.j_2
import T0.o_2
import T0.p_2
import T0.v_2

fun createNodeHolder(layoutNode: J_2, mergingEnabled: Boolean): v_2 {
    val nodes: c0_2 = layoutNode.w0()
    val mask = g0_2.a(8)
    var found: n0.o_2.c_2? = null
    if ((c0_2.c(nodes) and mask) != 0) {
        // Walks the chain from its head, descending into delegating nodes, until a node of the kind is found.
        var node: n0.o_2.c_2? = nodes.k()
        search@ while (node != null) {
            if ((node.`getKindSet$ui`() and mask) != 0) {
                var current: n0.o_2.c_2? = node
                var stack: a0.c_2? = null
                while (current != null) {
                    // An A0_2 ends the whole search, even before its own kind bits are checked.
                    if (current is A0_2) {
                        found = current
                        break@search
                    }
                    if ((current.`getKindSet$ui`() and mask) != 0 && current is m_2) {
                        var delegate: n0.o_2.c_2? = current.P1()
                        var count = 0
                        // The first matching delegate replaces current. When a second one appears,
                        // the pending current and every later match are pushed instead. For
                        // example, matches D1 and D2 leave D1 and D2 on the stack and current
                        // null.
                        while (delegate != null) {
                            if ((delegate.`getKindSet$ui`() and mask) != 0) {
                                count++
                                if (count == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        // The stack is created lazily, only when a node has two or
                                        // more matching delegates.
                                        stack = a0.c_2(arrayOfNulls<n0.o_2.c_2>(16), 0)
                                    }
                                    if (current != null) {
                                        stack.d(current)
                                        current = null
                                    }
                                    stack.d(delegate)
                                }
                            }
                            delegate = delegate.`getChild$ui`()
                        }
                        // With exactly one match, the walk follows that delegate directly and
                        // leaves the stack untouched.
                        if (count == 1) {
                            continue
                        }
                    }
                    // Any other case takes the next candidate through k_2.b(stack). The inner loop
                    // ends once that yields null.
                    current = k_2.b(stack)
                }
            }
            // If no later node in the chain carries the mask bits, walking further cannot find a
            // match.
            if ((node.`getAggregateChildKindSet$ui`() and mask) == 0) {
                break
            }
            node = node.`getChild$ui`()
        }
    }
    val targetNode: n0.o_2.c_2 = (found!! as A0_2).node
    // When c() returns null, a fresh o_2 is used.
    val config: o_2 = layoutNode.c() ?: o_2()
    return v_2(targetNode, mergingEnabled, layoutNode, config)
}

fun highOffsetId(node: v_2): Int = computeHighOffsetId(node)

fun configValue(node: v_2): j_2? = readConfigValue(node)

fun lowOffsetId(node: v_2): Int = computeLowOffsetId(node)

private fun computeHighOffsetId(node: v_2): Int = node.q() + 2000000000

private fun readConfigValue(node: v_2): j_2? = p_2.a(node.y(), B_2.a_5.E()) as j_2?

private fun computeLowOffsetId(node: v_2): Int = node.q() + 1000000000
