/*
 * Stand-in for com.aretha.net.parser.Parser of the aretha loader library (served by no registry):
 * turns what the server answered (I) into a result (O); E is the kind of error it may throw.
 */
package com.aretha.net.parser;

public abstract class Parser<I, O, E extends Exception> {
    public abstract O parse(I input) throws E;
}
