/*
 * AspectJ around-closure that PermissionsAspect runs to proceed; its state array must hold the
 * LoginActivity at index 0 and its JoinPoint at index 1.
 */
package com.telnetec.tool.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetPermissionClosure extends AroundClosure {
	public GetPermissionClosure(Object[] args) {
		super(args);
	}
	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		LoginActivity.doGetPermission((LoginActivity) state[0], (JoinPoint) state[1]);
		return null;
	}
}
