/*
 * Builds a small node chain by hand and checks what createNodeHolder and the helpers read from it.
 */
package app.rater.ui

import M0.A0_2
import M0.J_2
import M0.c0_2
import M0.m_2
import T0.B_2
import T0.j_2
import T0.o_2
import n0.o_2.c_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class NodeChainUtilsTest {

    /**
     * getNode returns the node itself, so assertSame can compare against this instance.
     */
    private class SemanticsNode : c_2(8, null), A0_2 {
        override fun getNode(): c_2 = this
    }

    @Test
    fun findsSemanticsBehindDelegatingNode() {
        val semantics = SemanticsNode()
        val chain = c0_2(c_2(0, m_2(8, c_2(2, semantics), null)))
        val role = j_2(1)
        val layoutNode = J_2(5, chain, o_2().apply { set(B_2.a_5.E(), role) })
        val node = createNodeHolder(layoutNode, true)
        // The semantics node sits nested inside the chain's other nodes, yet it must be found as
        // the outer one.
        assertSame(semantics, node.outerSemanticsNode)
        assertSame(role, configValue(node))
        assertEquals(2000000005, highOffsetId(node))
        assertEquals(1000000005, lowOffsetId(node))
    }
}
