/*
 * Callback for code whose execute may return any result or throw.
 */
package org.apache.myfaces.test.webapp.api.tester;

public interface ServerSideCode {
    Object execute() throws Exception;
}
