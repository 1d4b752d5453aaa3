/*
 * Declares the hook a Hilt component implements to inject RouteDetailFragment's fields.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.route;

public interface RouteDetailFragment_GeneratedInjector {
  void injectRouteDetailFragment(RouteDetailFragment routeDetailFragment);
}
