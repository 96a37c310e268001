/*
 * Holds one constant URL for the app's service page.
 */
package com.welravia.xm.sqh.config;

public class ServiceUrlConfig {
	public static final String SHEQ_O2O_URL = "http://app.open.portal.example/area_p/index.html";
}
