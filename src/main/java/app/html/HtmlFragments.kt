/*
 * Turns an HTML string into a document by setting up a tree builder field by field, then pumping
 * tokens from its tokeniser into it until end of input.
 */
package app.html

import app.player.j0_2
import bb.j_2
import cb.c_2
import cb.d0_2
import cb.d_2
import cb.g0_2
import cb.n0_2
import cb.o0_2
import cb.q0_2
import cb.s0_2
import cb.w0_2
import java.io.StringReader

object HtmlFragments {
    /** Parses `html` with the HTML tree builder and returns the resulting document. */
    @JvmStatic
    fun parse(html: String): j_2 {
        // Every field set below must be in place before the loop, which reads b, c, e and g. e
        // starts as a list of capacity 32 that the end-of-input handling drains.
        val treeBuilder = d_2()
        val reader = StringReader(html)
        val parser = j0_2(treeBuilder)
        treeBuilder.k = n0_2(treeBuilder)
        treeBuilder.d = j_2("http://www.w3.org/1999/xhtml", "")
        treeBuilder.p().D = parser
        treeBuilder.a = parser
        treeBuilder.h = g0_2.c
        treeBuilder.b = c_2(reader)
        val input = treeBuilder.s()
        input.A = null
        treeBuilder.c = w0_2(treeBuilder)
        treeBuilder.e = ArrayList(32)
        treeBuilder.i = parser.o()
        val startTag = o0_2(treeBuilder)
        treeBuilder.j = startTag
        treeBuilder.g = startTag
        treeBuilder.f = ""
        treeBuilder.p()
        treeBuilder.l = d0_2.Initial
        treeBuilder.m = null
        treeBuilder.n = false
        treeBuilder.o = null
        treeBuilder.p = null
        treeBuilder.r = ArrayList()
        treeBuilder.s = ArrayList()
        treeBuilder.t = n0_2(treeBuilder)
        treeBuilder.u = true
        treeBuilder.v = false

        // Feed tokens to the tree builder until end of input, then close the open elements and finish.
        while (true) {
            // At EOF the list in e decides the step. While it is non-empty, L is called on each
            // pass. Once it is empty, p() is called and e becomes null. On the next pass the
            // reader from s() is closed when b is set, c and e are cleared, and p() is returned.
            if (treeBuilder.o().a_3 == q0_2.EOF) {
                val stack = treeBuilder.e
                if (stack == null) {
                    if (treeBuilder.b != null) {
                        treeBuilder.s().close()
                        treeBuilder.c = null
                        treeBuilder.e = null
                    }
                    return treeBuilder.p()
                }
                if (stack.isEmpty()) {
                    treeBuilder.p()
                    treeBuilder.e = null
                    continue
                }
                treeBuilder.L()
                continue
            }
            val tokeniser = treeBuilder.c!!
            val pending: cb.j0_2 = tokeniser.k
            var token: s0_2 = pending
            // The tokeniser steps its state c until its flag e is set. If the pending token's
            // d.d() check is false, e is reset and the emitted token d is taken instead; a null d
            // throws IllegalStateException.
            while (!tokeniser.e) {
                tokeniser.c.a(tokeniser, tokeniser.a_3)
            }
            if (!pending.d.d()) {
                tokeniser.e = false
                token = tokeniser.d ?: throw IllegalStateException("Required value was null.")
            }
            // g records the token before O processes it, and f() is called on that token before
            // the next one is pulled.
            treeBuilder.g = token
            treeBuilder.O(token)
            token.f()
        }
    }
}
