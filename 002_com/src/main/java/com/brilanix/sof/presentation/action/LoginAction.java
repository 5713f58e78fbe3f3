/*
 * Request-scoped CDI bean, exposed to views under the name login, whose login action only writes a
 * debug log entry.
 */
package com.brilanix.sof.presentation.action;

import java.io.Serializable;

import javax.annotation.PreDestroy;
import javax.enterprise.context.RequestScoped;
import javax.inject.Named;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@Named("login")
@RequestScoped
public class LoginAction implements Serializable {

	private final static long serialVersionUID = 1L;

	private static Log log = LogFactory.getLog(LoginAction.class);

	public void login() {
		log.debug("Calling login()");
	}

	/**
	 * The container calls this as the request scope ends; the body is empty.
	 */
	@PreDestroy
	public void destroy() {
	}

}
